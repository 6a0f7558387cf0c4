/*
 * Binds the item_ask layout to its root LinearLayout and seven children: an avatar
 * ShapeableImageView, an inner LinearLayout and five TextViews. inflate creates the row detached,
 * optionally adds it to a parent, and hands it to bind. bind looks up each ID beneath the root in
 * order and either returns a fully populated instance or throws for the first missing ID. All
 * references are final and tied to the one bound tree.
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

import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.syretra.lanrenjob.R;

public final class ItemAskBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView imgAvatar;

  /**
   * Found by R.id.item_view beneath the root, so it is a separate view from the LinearLayout that
   * getRoot returns.
   */
  @NonNull
  public final LinearLayout itemView;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtJobTitle;

  @NonNull
  public final TextView txtReceiveMsg;

  @NonNull
  public final TextView txtShopname;

  @NonNull
  public final TextView txtUnread;

  private ItemAskBinding(@NonNull LinearLayout rootView, @NonNull ShapeableImageView imgAvatar,
      @NonNull LinearLayout itemView, @NonNull TextView txtDate, @NonNull TextView txtJobTitle,
      @NonNull TextView txtReceiveMsg, @NonNull TextView txtShopname, @NonNull TextView txtUnread) {
    this.rootView = rootView;
    this.imgAvatar = imgAvatar;
    this.itemView = itemView;
    this.txtDate = txtDate;
    this.txtJobTitle = txtJobTitle;
    this.txtReceiveMsg = txtReceiveMsg;
    this.txtShopname = txtShopname;
    this.txtUnread = txtUnread;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent for the addView call.
   */
  @NonNull
  public static ItemAskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the item's own root rather than parent, which bind needs for its
    // LinearLayout cast.
    View root = inflater.inflate(R.layout.item_ask, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAskBinding bind(@NonNull View rootView) {
    int id;
    // id follows each lookup. If txt_job_title, the fourth, is missing, the block exits with id
    // equal to R.id.txt_job_title, and txt_receive_msg, txt_shopname and txt_unread are not
    // searched.
    missingId: {
      id = R.id.img_avatar;
      ShapeableImageView imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.item_view;
      LinearLayout itemView = ViewBindings.findChildViewById(rootView, id);
      if (itemView == null) {
        break missingId;
      }

      id = R.id.txt_date;
      TextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txt_job_title;
      TextView txtJobTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtJobTitle == null) {
        break missingId;
      }

      id = R.id.txt_receive_msg;
      TextView txtReceiveMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtReceiveMsg == null) {
        break missingId;
      }

      id = R.id.txt_shopname;
      TextView txtShopname = ViewBindings.findChildViewById(rootView, id);
      if (txtShopname == null) {
        break missingId;
      }

      id = R.id.txt_unread;
      TextView txtUnread = ViewBindings.findChildViewById(rootView, id);
      if (txtUnread == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout; any other type throws ClassCastException here.
      return new ItemAskBinding((LinearLayout) rootView, imgAvatar, itemView, txtDate, txtJobTitle,
          txtReceiveMsg, txtShopname, txtUnread);
    }
    // The missing ID is reported by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
