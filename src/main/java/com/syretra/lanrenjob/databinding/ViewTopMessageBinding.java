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

    private ViewTopMessageBinding(CardView rootView, ImageView ivAvatar, TextView tvMsg, TextView tvTitle) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.tvMsg = tvMsg;
        this.tvTitle = tvTitle;
    }

    /**
     * Each required child is looked up in order, and id holds the id being looked up, so the
     * exception names the first missing one. The root view must be a CardView or the cast fails.
     */
    public static ViewTopMessageBinding bind(View view) {
        int id = R.id.iv_avatar;
        ImageView ivAvatar = ViewBindings.findChildViewById(view, R.id.iv_avatar);
        if (ivAvatar != null) {
            id = R.id.tv_msg;
            TextView tvMsg = ViewBindings.findChildViewById(view, R.id.tv_msg);
            if (tvMsg != null) {
                id = R.id.tv_title;
                TextView tvTitle = ViewBindings.findChildViewById(view, R.id.tv_title);
                if (tvTitle != null) {
                    return new ViewTopMessageBinding((CardView) view, ivAvatar, tvMsg, tvTitle);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ViewTopMessageBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ViewTopMessageBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The layout is inflated unattached and added only when attachToParent is true. In that case
        // viewGroup must be non-null.
        View root = layoutInflater.inflate(R.layout.view_top_message, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override
    public CardView getRoot() {
        return this.rootView;
    }
}
