/*
 * Binds the dialog_privacy layout to a content TextView and two button TextViews under a
 * LinearLayout root. inflate creates the tree and calls bind. bind checks three ids in order and
 * throws on the first one missing. Unlike DialogInfoBinding, it does not look up txt_title, so a
 * tree without a title view still binds here.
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

/**
 * Binding for R.layout.dialog_privacy.
 */
public final class DialogPrivacyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtContent;

  /**
   * The field and its id use the spelling btnNegtive and btn_negtive. A layout using any other
   * spelling makes bind throw.
   */
  @NonNull
  public final TextView btnNegtive;

  @NonNull
  public final TextView btnPositive;

  private DialogPrivacyBinding(@NonNull LinearLayout rootView, @NonNull TextView txtContent, @NonNull TextView btnNegtive, @NonNull TextView btnPositive) {
    this.rootView = rootView;
    this.txtContent = txtContent;
    this.btnNegtive = btnNegtive;
    this.btnPositive = btnPositive;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters during inflation. Attaching happens below, and
    // only when requested.
    View root = inflater.inflate(R.layout.dialog_privacy, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true and parent null throws a NullPointerException at this
      // line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivacyBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so the throw after the block names the view that was not
    // found.
    missingId: {
      id = R.id.txt_content;
      TextView txtContent = rootView.findViewById(id);
      if (txtContent == null) {
        break missingId;
      }

      id = R.id.btn_negtive;
      TextView btnNegtive = rootView.findViewById(id);
      if (btnNegtive == null) {
        break missingId;
      }

      id = R.id.btn_positive;
      TextView btnPositive = rootView.findViewById(id);
      if (btnPositive == null) {
        break missingId;
      }

      // This cast throws a ClassCastException if the root is not a LinearLayout.
      return new DialogPrivacyBinding((LinearLayout) rootView, txtContent, btnNegtive, btnPositive);
    }
    // For example, if both buttons are missing, the message names btn_negtive, because it is
    // looked up before btn_positive.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
