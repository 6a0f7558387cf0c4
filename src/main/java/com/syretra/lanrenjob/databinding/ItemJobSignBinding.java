/*
 * Binds the item_job_sign layout, a LinearLayout root holding one required ShapeableImageView.
 * inflate creates the tree and calls bind, which returns a binding only when img_job_sign is found
 * beneath the root.
 */
package com.syretra.lanrenjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.syretra.lanrenjob.R;

public final class ItemJobSignBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView imgJobSign;

  private ItemJobSignBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView imgJobSign) {
    this.rootView = rootView;
    this.imgJobSign = imgJobSign;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemJobSignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemJobSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation returns the item root. Attaching by hand below needs a non-null parent
    // when requested.
    View root = inflater.inflate(R.layout.item_job_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemJobSignBinding bind(@NonNull View rootView) {
    int id;
    // There is a single lookup, so a missing img_job_sign leaves the block immediately with id set
    // to R.id.img_job_sign, and the NullPointerException below names that resource.
    missingId: {
      id = R.id.img_job_sign;
      ShapeableImageView imgJobSign = rootView.findViewById(id);
      if (imgJobSign == null) {
        break missingId;
      }

      // Requires the root itself to be a LinearLayout; a root of another class fails with
      // ClassCastException.
      return new ItemJobSignBinding((LinearLayout) rootView, imgJobSign);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
