/*
 * View binding for the activity_ask layout. It holds typed references to a CoordinatorLayout root
 * and thirteen child views. inflate creates the layout and hands it to bind. bind looks up every
 * required id and constructs the binding, or throws naming the first id it cannot find. Callers
 * get a fully populated binding or an exception, never a partly filled one.
 */
package com.syretra.lanrenjob.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.syretra.lanrenjob.R;
import com.syretra.lanrenjob.view.RichWebView;

public final class ActivityAskBinding implements ViewBinding {
    /**
     * The layout root; getRoot returns it to callers that need the content view.
     */
    private final CoordinatorLayout rootView;

    public final AppBarLayout appbar;

    public final ShapeableImageView imgAvatar;

    public final RichWebView jobTxtContent;

    public final LinearLayout lineJob;

    public final LinearLayout navBack;

    public final TextView navTitle;

    public final TextView txtAgreeSign;

    public final TextView txtBtn;

    public final TextView txtMsg;

    public final TextView txtPrice;

    public final TextView txtRefuseSign;

    public final TextView txtTime;

    public final TextView txtTitle;

    /**
     * Private constructor; instances come only from bind, after every view has been found.
     */
    private ActivityAskBinding(CoordinatorLayout rootView, AppBarLayout appbar,
            ShapeableImageView imgAvatar, RichWebView jobTxtContent, LinearLayout lineJob,
            LinearLayout navBack, TextView navTitle, TextView txtAgreeSign, TextView txtBtn,
            TextView txtMsg, TextView txtPrice, TextView txtRefuseSign, TextView txtTime,
            TextView txtTitle) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.imgAvatar = imgAvatar;
        this.jobTxtContent = jobTxtContent;
        this.lineJob = lineJob;
        this.navBack = navBack;
        this.navTitle = navTitle;
        this.txtAgreeSign = txtAgreeSign;
        this.txtBtn = txtBtn;
        this.txtMsg = txtMsg;
        this.txtPrice = txtPrice;
        this.txtRefuseSign = txtRefuseSign;
        this.txtTime = txtTime;
        this.txtTitle = txtTitle;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAskBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience overload with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAskBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated with attachToParent false, so a parent only supplies layout parameters.
        // The manual addView then attaches the view when requested.
        View root = inflater.inflate(R.layout.activity_ask, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs on the new root whether or not it was attached.
        return bind(root);
    }

    @NonNull
    public static ActivityAskBinding bind(@NonNull View rootView) {
        // Holds the id being looked up, so that after a break it names the view that was missing.
        int id;
// Each lookup leaves this labeled block on null, skipping the constructor and falling through to
// the throw. For example, if txt_price is absent, id is still R.id.txt_price when the block exits.
missingId: {
            id = R.id.appbar;
            // findChildViewById searches the root's descendants; a null result means the layout
            // lacks this id.
            AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
            if (appbar == null) {
                break missingId;
            }

            id = R.id.img_avatar;
            ShapeableImageView imgAvatar = ViewBindings.findChildViewById(rootView, id);
            if (imgAvatar == null) {
                break missingId;
            }

            id = R.id.job_txt_content;
            // RichWebView is a custom view class, so the layout must declare this exact type for
            // the assignment to succeed.
            RichWebView jobTxtContent = ViewBindings.findChildViewById(rootView, id);
            if (jobTxtContent == null) {
                break missingId;
            }

            id = R.id.line_job;
            LinearLayout lineJob = ViewBindings.findChildViewById(rootView, id);
            if (lineJob == null) {
                break missingId;
            }

            id = R.id.nav_back;
            LinearLayout navBack = ViewBindings.findChildViewById(rootView, id);
            if (navBack == null) {
                break missingId;
            }

            id = R.id.nav_title;
            TextView navTitle = ViewBindings.findChildViewById(rootView, id);
            if (navTitle == null) {
                break missingId;
            }

            id = R.id.txt_agree_sign;
            TextView txtAgreeSign = ViewBindings.findChildViewById(rootView, id);
            if (txtAgreeSign == null) {
                break missingId;
            }

            id = R.id.txt_btn;
            TextView txtBtn = ViewBindings.findChildViewById(rootView, id);
            if (txtBtn == null) {
                break missingId;
            }

            id = R.id.txt_msg;
            TextView txtMsg = ViewBindings.findChildViewById(rootView, id);
            if (txtMsg == null) {
                break missingId;
            }

            id = R.id.txt_price;
            TextView txtPrice = ViewBindings.findChildViewById(rootView, id);
            if (txtPrice == null) {
                break missingId;
            }

            id = R.id.txt_refuse_sign;
            TextView txtRefuseSign = ViewBindings.findChildViewById(rootView, id);
            if (txtRefuseSign == null) {
                break missingId;
            }

            id = R.id.txt_time;
            TextView txtTime = ViewBindings.findChildViewById(rootView, id);
            if (txtTime == null) {
                break missingId;
            }

            id = R.id.txt_title;
            TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root of the layout is not a
            // CoordinatorLayout.
            return new ActivityAskBinding((CoordinatorLayout) rootView, appbar, imgAvatar,
                    jobTxtContent, lineJob, navBack, navTitle, txtAgreeSign, txtBtn, txtMsg,
                    txtPrice, txtRefuseSign, txtTime, txtTitle);
        }
        // Converts the numeric id into its full resource name, in the form package:id/name, for
        // the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
