/*
 * Binds the dialog_sign_tip layout: a confirm Button, three LinearLayout containers and five
 * TextViews, under a LinearLayout root. Two containers each pair with a name TextView and a value
 * TextView, and the third pairs with a single tip TextView. inflate builds the tree and passes it
 * to bind. bind resolves all nine ids in alphabetical order and returns a complete binding, or
 * throws naming the first id that was missing. All references are final and belong to the one tree
 * given to bind.
 */
package com.syretra.lanrenjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syretra.lanrenjob.R;

/** Binding for R.layout.dialog_sign_tip. */
public final class DialogSignTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSignConfirm;

  /**
   * lineLimit1 is held apart from txtLimit1Name and txtLimit1Value. The container and the texts
   * inside it are separate references.
   */
  @NonNull
  public final LinearLayout lineLimit1;

  @NonNull
  public final LinearLayout lineLimit2;

  @NonNull
  public final LinearLayout lineSignTip;

  /**
   * The name and value TextViews of each limit are separate fields. Each must exist under its own
   * id for bind to succeed.
   */
  @NonNull
  public final TextView txtLimit1Name;

  @NonNull
  public final TextView txtLimit1Value;

  @NonNull
  public final TextView txtLimit2Name;

  @NonNull
  public final TextView txtLimit2Value;

  @NonNull
  public final TextView txtSignTip;

  private DialogSignTipBinding(@NonNull LinearLayout rootView, @NonNull Button btnSignConfirm,
      @NonNull LinearLayout lineLimit1, @NonNull LinearLayout lineLimit2,
      @NonNull LinearLayout lineSignTip, @NonNull TextView txtLimit1Name,
      @NonNull TextView txtLimit1Value, @NonNull TextView txtLimit2Name,
      @NonNull TextView txtLimit2Value, @NonNull TextView txtSignTip) {
    this.rootView = rootView;
    this.btnSignConfirm = btnSignConfirm;
    this.lineLimit1 = lineLimit1;
    this.lineLimit2 = lineLimit2;
    this.lineSignTip = lineSignTip;
    this.txtLimit1Name = txtLimit1Name;
    this.txtLimit1Value = txtLimit1Value;
    this.txtLimit2Name = txtLimit2Name;
    this.txtLimit2Value = txtLimit2Value;
    this.txtSignTip = txtSignTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSignTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSignTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forbidding attachment applies its layout parameters only. The branch
    // below is where the root is actually added.
    View root = inflater.inflate(R.layout.dialog_sign_tip, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSignTipBinding bind(@NonNull View rootView) {
    int id;
    // The order is btn_sign_confirm, then line_limit1, line_limit2 and line_sign_tip, then the
    // five text views. The containers are all checked before any text view.
    missingId: {
      id = R.id.btn_sign_confirm;
      Button btnSignConfirm = rootView.findViewById(id);
      if (btnSignConfirm == null) {
        break missingId;
      }

      id = R.id.line_limit1;
      LinearLayout lineLimit1 = rootView.findViewById(id);
      if (lineLimit1 == null) {
        break missingId;
      }

      id = R.id.line_limit2;
      LinearLayout lineLimit2 = rootView.findViewById(id);
      if (lineLimit2 == null) {
        break missingId;
      }

      id = R.id.line_sign_tip;
      LinearLayout lineSignTip = rootView.findViewById(id);
      if (lineSignTip == null) {
        break missingId;
      }

      id = R.id.txt_limit1_name;
      TextView txtLimit1Name = rootView.findViewById(id);
      if (txtLimit1Name == null) {
        break missingId;
      }

      id = R.id.txt_limit1_value;
      TextView txtLimit1Value = rootView.findViewById(id);
      if (txtLimit1Value == null) {
        break missingId;
      }

      id = R.id.txt_limit2_name;
      TextView txtLimit2Name = rootView.findViewById(id);
      if (txtLimit2Name == null) {
        break missingId;
      }

      id = R.id.txt_limit2_value;
      TextView txtLimit2Value = rootView.findViewById(id);
      if (txtLimit2Value == null) {
        break missingId;
      }

      id = R.id.txt_sign_tip;
      TextView txtSignTip = rootView.findViewById(id);
      if (txtSignTip == null) {
        break missingId;
      }

      // The cast throws a ClassCastException unless the supplied root is a LinearLayout, after all
      // nine lookups have passed.
      return new DialogSignTipBinding((LinearLayout) rootView, btnSignConfirm, lineLimit1,
          lineLimit2, lineSignTip, txtLimit1Name, txtLimit1Value, txtLimit2Name, txtLimit2Value,
          txtSignTip);
    }
    // For example, a tree missing both txt_limit2_value and line_sign_tip reports line_sign_tip,
    // the fourth lookup, and never reaches the eighth.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
