/*
 * Binds the item_index_nav layout, a LinearLayout root with one required ImageView and one
 * required TextView. inflate creates the tree and hands it to bind, which looks up both ids and
 * returns a binding holding them, or throws a NullPointerException naming the absent one.
 */
package com.syretra.lanrenjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syretra.lanrenjob.R;

public final class ItemIndexNavBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgNav;

  @NonNull
  public final TextView txtNav;

  private ItemIndexNavBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgNav,
      @NonNull TextView txtNav) {
    this.rootView = rootView;
    this.imgNav = imgNav;
    this.txtNav = txtNav;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIndexNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIndexNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_index_nav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIndexNavBinding bind(@NonNull View rootView) {
    int id;
    // img_nav is checked first. If both views are missing, only img_nav is reported, since the
    // break happens before txt_nav is looked up.
    missingId: {
      id = R.id.img_nav;
      ImageView imgNav = rootView.findViewById(id);
      if (imgNav == null) {
        break missingId;
      }

      id = R.id.txt_nav;
      TextView txtNav = rootView.findViewById(id);
      if (txtNav == null) {
        break missingId;
      }

      // The view given to bind must itself be a LinearLayout; otherwise this cast throws
      // ClassCastException.
      return new ItemIndexNavBinding((LinearLayout) rootView, imgNav, txtNav);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
