/*
 * Gives typed access to the item_favorite layout: its LinearLayout root plus two LinearLayouts and
 * three TextViews found by id. The inflate methods build the tree and call bind, which requires
 * all five ids and throws a NullPointerException naming the first missing one, so a returned
 * binding never has an unset field.
 */
package com.syretra.lanrenjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syretra.lanrenjob.R;

public final class ItemFavoriteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by id like the other fields, so it is whichever view in the tree carries item_view; that
   * is the root itself if the root has that id.
   */
  @NonNull
  public final LinearLayout itemView;

  @NonNull
  public final LinearLayout lineTag;

  @NonNull
  public final TextView txtPer;

  @NonNull
  public final TextView txtPrice;

  @NonNull
  public final TextView txtTitle;

  private ItemFavoriteBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout itemView,
      @NonNull LinearLayout lineTag, @NonNull TextView txtPer, @NonNull TextView txtPrice,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.itemView = itemView;
    this.lineTag = lineTag;
    this.txtPer = txtPer;
    this.txtPrice = txtPrice;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here. Attaching happens below, so the returned view is
    // always the item's root.
    View root = inflater.inflate(R.layout.item_favorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFavoriteBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order item_view, line_tag, txt_per, txt_price, txt_title. If line_tag is
    // missing, id holds R.id.line_tag when the block is left.
    missingId: {
      id = R.id.item_view;
      LinearLayout itemView = rootView.findViewById(id);
      if (itemView == null) {
        break missingId;
      }

      id = R.id.line_tag;
      LinearLayout lineTag = rootView.findViewById(id);
      if (lineTag == null) {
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

      id = R.id.txt_title;
      TextView txtTitle = rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      return new ItemFavoriteBinding((LinearLayout) rootView, itemView, lineTag, txtPer, txtPrice,
          txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
