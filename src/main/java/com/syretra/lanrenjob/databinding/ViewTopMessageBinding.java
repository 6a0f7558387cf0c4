package com.syretra.lanrenjob.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;

import com.syretra.lanrenjob.R;

public final class ViewTopMessageBinding implements ViewBinding {
    public final ImageView ivAvatar;
    private final CardView rootView;
    public final TextView tvMsg;
    public final TextView tvTitle;

    private ViewTopMessageBinding(CardView cardView, ImageView imageView, TextView textView, TextView textView2) {
        this.rootView = cardView;
        this.ivAvatar = imageView;
        this.tvMsg = textView;
        this.tvTitle = textView2;
    }

    /**
     * Each required child is looked up in order, and i2 holds the id being looked up, so the
     * exception names the first missing one. The root view must be a CardView or the cast fails.
     */
    public static ViewTopMessageBinding bind(View view) {
        int i2 = R.id.iv_avatar;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_avatar);
        if (imageView != null) {
            i2 = R.id.tv_msg;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_msg);
            if (textView != null) {
                i2 = R.id.tv_title;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_title);
                if (textView2 != null) {
                    return new ViewTopMessageBinding((CardView) view, imageView, textView, textView2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i2)));
    }

    public static ViewTopMessageBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ViewTopMessageBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z10) {
        // The layout is inflated unattached and added only when z10 is true. In that case
        // viewGroup must be non-null.
        View inflate = layoutInflater.inflate(R.layout.view_top_message, viewGroup, false);
        if (z10) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public CardView getRoot() {
        return this.rootView;
    }
}
