/*
 * Binds the dialog_part_baoxian2 layout to its ConstraintLayout root and five children: two
 * ImageViews, two LinearLayouts and a TextView. A caller obtains an instance through inflate,
 * which inflates detached, may attach to a parent, then binds. It can also call bind on a root it
 * already has. bind resolves the five IDs in order and builds the object only if all exist, else
 * throws naming the first absent one. DialogPartBaoxianBinding declares the same fields and IDs
 * but inflates dialog_part_baoxian.
 */
package com.syretra.lanrenjob.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.syretra.lanrenjob.R;

public final class DialogPartBaoxian2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final LinearLayout lineBox;

  @NonNull
  public final LinearLayout lineSubmit;

  @NonNull
  public final TextView txtCancel;

  private DialogPartBaoxian2Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgBg,
      @NonNull ImageView imgClose, @NonNull LinearLayout lineBox, @NonNull LinearLayout lineSubmit,
      @NonNull TextView txtCancel) {
    this.rootView = rootView;
    this.imgBg = imgBg;
    this.imgClose = imgClose;
    this.lineBox = lineBox;
    this.lineSubmit = lineSubmit;
    this.txtCancel = txtCancel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPartBaoxian2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because addView is called on it.
   */
  @NonNull
  public static DialogPartBaoxian2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes this return the dialog's ConstraintLayout root rather than parent.
    View root = inflater.inflate(R.layout.dialog_part_baoxian2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPartBaoxian2Binding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup; a missing line_box, the third, exits with id equal to
    // R.id.line_box.
    missingId: {
      id = R.id.img_bg;
      ImageView imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.line_box;
      LinearLayout lineBox = ViewBindings.findChildViewById(rootView, id);
      if (lineBox == null) {
        break missingId;
      }

      id = R.id.line_submit;
      LinearLayout lineSubmit = ViewBindings.findChildViewById(rootView, id);
      if (lineSubmit == null) {
        break missingId;
      }

      id = R.id.txt_cancel;
      TextView txtCancel = ViewBindings.findChildViewById(rootView, id);
      if (txtCancel == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout; otherwise ClassCastException is thrown here.
      return new DialogPartBaoxian2Binding((ConstraintLayout) rootView, imgBg, imgClose, lineBox,
          lineSubmit, txtCancel);
    }
    // The exception names the missing view by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
