/*
 * Binds the dialog_location layout to its root LinearLayout and two TextViews used as negative and
 * positive buttons. inflate creates the tree and passes it to bind, and bind throws unless both
 * views are found.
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

import com.syretra.lanrenjob.R;

public final class DialogLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Name spelled as the ID btn_negtive; renaming the field would not change the lookup.
   */
  @NonNull
  public final TextView btnNegtive;

  @NonNull
  public final TextView btnPositive;

  private DialogLocationBinding(@NonNull LinearLayout rootView, @NonNull TextView btnNegtive,
      @NonNull TextView btnPositive) {
    this.rootView = rootView;
    this.btnNegtive = btnNegtive;
    this.btnPositive = btnPositive;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent is allowed only with attachToParent false.
   */
  @NonNull
  public static DialogLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the LinearLayout root itself, which bind casts.
    View root = inflater.inflate(R.layout.dialog_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLocationBinding bind(@NonNull View rootView) {
    int id;
    // If btn_negtive is missing, id stays R.id.btn_negtive and btn_positive is never looked up.
    missingId: {
      id = R.id.btn_negtive;
      TextView btnNegtive = ViewBindings.findChildViewById(rootView, id);
      if (btnNegtive == null) {
        break missingId;
      }

      id = R.id.btn_positive;
      TextView btnPositive = ViewBindings.findChildViewById(rootView, id);
      if (btnPositive == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout for this cast to succeed.
      return new DialogLocationBinding((LinearLayout) rootView, btnNegtive, btnPositive);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
