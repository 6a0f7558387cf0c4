/*
 * Binds the dialog_part_baoxian layout to its ConstraintLayout root and five required children:
 * imgBg, imgClose, lineBox, lineSubmit and txtCancel. Either inflate path ends in bind, which
 * searches for each ID beneath the root and throws on the first one not found. An instance
 * therefore always carries five non-null child references. DialogPartBaoxian2Binding repeats these
 * fields and IDs for the dialog_part_baoxian2 layout.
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

public final class DialogPartBaoxianBinding implements ViewBinding {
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

  private DialogPartBaoxianBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgBg,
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
  public static DialogPartBaoxianBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only while attachToParent is false; attaching calls parent.addView.
   */
  @NonNull
  public static DialogPartBaoxianBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns this layout's own root, so bind works on the
    // dialog tree and not on parent.
    View root = inflater.inflate(R.layout.dialog_part_baoxian, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPartBaoxianBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order; if imgClose is absent, id ends at R.id.img_close and the last
    // three lookups are skipped.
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

      // Requires a ConstraintLayout root; another root type fails this cast.
      return new DialogPartBaoxianBinding((ConstraintLayout) rootView, imgBg, imgClose, lineBox,
          lineSubmit, txtCancel);
    }
    // The first missing ID's resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
