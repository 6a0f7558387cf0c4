/*
 * Holds typed references to the item_job layout: its LinearLayout root and eleven required child
 * views of image, frame, linear and text types. Both inflate methods create the tree from
 * resources and pass its root to bind, and callers holding an existing item view can call bind
 * directly. bind looks up all eleven ids in a fixed order and constructs the binding only when
 * every one is found, so no field of a built instance is null. The first missing id is reported by
 * name in a NullPointerException.
 */
package com.syretra.lanrenjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syretra.lanrenjob.R;

public final class ItemJobBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgRealType;

  @NonNull
  public final FrameLayout itemAdcontent;

  @NonNull
  public final LinearLayout itemView;

  @NonNull
  public final LinearLayout lineAddr;

  @NonNull
  public final LinearLayout lineTag;

  @NonNull
  public final TextView txtAddress;

  @NonNull
  public final TextView txtDistance;

  @NonNull
  public final TextView txtPer;

  @NonNull
  public final TextView txtPrice;

  @NonNull
  public final TextView txtShopName;

  @NonNull
  public final TextView txtTitle;

  /**
   * Private so that only bind, after all lookups succeed, can create an instance; it stores each
   * reference as given.
   */
  private ItemJobBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgRealType,
      @NonNull FrameLayout itemAdcontent, @NonNull LinearLayout itemView,
      @NonNull LinearLayout lineAddr, @NonNull LinearLayout lineTag, @NonNull TextView txtAddress,
      @NonNull TextView txtDistance, @NonNull TextView txtPer, @NonNull TextView txtPrice,
      @NonNull TextView txtShopName, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.imgRealType = imgRealType;
    this.itemAdcontent = itemAdcontent;
    this.itemView = itemView;
    this.lineAddr = lineAddr;
    this.lineTag = lineTag;
    this.txtAddress = txtAddress;
    this.txtDistance = txtDistance;
    this.txtPer = txtPer;
    this.txtPrice = txtPrice;
    this.txtShopName = txtShopName;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemJobBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemJobBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used only to derive LayoutParams. attachToRoot false makes the call
    // return the item root itself, which bind needs, and attaching is done separately below.
    View root = inflater.inflate(R.layout.item_job, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemJobBinding bind(@NonNull View rootView) {
    int id;
    // Eleven lookups run in the order written, and the first that returns null leaves the block
    // with id still set. For example, a tree lacking txt_distance passes the first six checks and
    // fails on the seventh, with id equal to R.id.txt_distance.
    missingId: {
      id = R.id.img_real_type;
      ImageView imgRealType = rootView.findViewById(id);
      if (imgRealType == null) {
        break missingId;
      }

      id = R.id.item_adcontent;
      // A view under this id of a class other than FrameLayout fails with ClassCastException at
      // this assignment, not at the null check.
      FrameLayout itemAdcontent = rootView.findViewById(id);
      if (itemAdcontent == null) {
        break missingId;
      }

      id = R.id.item_view;
      LinearLayout itemView = rootView.findViewById(id);
      if (itemView == null) {
        break missingId;
      }

      id = R.id.line_addr;
      LinearLayout lineAddr = rootView.findViewById(id);
      if (lineAddr == null) {
        break missingId;
      }

      id = R.id.line_tag;
      LinearLayout lineTag = rootView.findViewById(id);
      if (lineTag == null) {
        break missingId;
      }

      id = R.id.txt_address;
      TextView txtAddress = rootView.findViewById(id);
      if (txtAddress == null) {
        break missingId;
      }

      id = R.id.txt_distance;
      TextView txtDistance = rootView.findViewById(id);
      if (txtDistance == null) {
        break missingId;
      }

      id = R.id.txt_per;
      TextView txtPer = rootView.findViewById(id);
      if (txtPer == null) {
        break missingId;
      }

      id = R.id.txt_price;
      TextView txtPrice = rootView.findViewById(id);
      if (txtPrice == null) {
        break missingId;
      }

      id = R.id.txt_shop_name;
      TextView txtShopName = rootView.findViewById(id);
      if (txtShopName == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      return new ItemJobBinding((LinearLayout) rootView, imgRealType, itemAdcontent, itemView,
          lineAddr, lineTag, txtAddress, txtDistance, txtPer, txtPrice, txtShopName, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
