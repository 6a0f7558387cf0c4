/*
 * Binds the dialog_sign_success layout to four TextViews, for a title, content and two buttons,
 * under a LinearLayout root. inflate builds the tree and calls bind. bind checks the ids in
 * alphabetical order and throws with the first missing one's name. It uses the same four ids as
 * DialogInfoBinding but checks them in a different order.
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

/** Binding for R.layout.dialog_sign_success. */
public final class DialogSignSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field and id keep the spelling btnNegtive and btn_negtive. The layout must match it
   * exactly or bind throws.
   */
  @NonNull
  public final TextView btnNegtive;

  @NonNull
  public final TextView btnPositive;

  @NonNull
  public final TextView txtContent;

  @NonNull
  public final TextView txtTitle;

  private DialogSignSuccessBinding(@NonNull LinearLayout rootView, @NonNull TextView btnNegtive,
      @NonNull TextView btnPositive, @NonNull TextView txtContent, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnNegtive = btnNegtive;
    this.btnPositive = btnPositive;
    this.txtContent = txtContent;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSignSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSignSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is consulted only for layout parameters during inflation. The view is attached
    // solely by the block below.
    View root = inflater.inflate(R.layout.dialog_sign_success, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this line throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSignSuccessBinding bind(@NonNull View rootView) {
    int id;
    // The ids are checked as btn_negtive, btn_positive, txt_content, txt_title. A break leaves id
    // on the first one whose lookup returned null.
    missingId: {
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

      id = R.id.txt_content;
      TextView txtContent = rootView.findViewById(id);
      if (txtContent == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      // A non-LinearLayout root makes this cast throw a ClassCastException.
      return new DialogSignSuccessBinding((LinearLayout) rootView, btnNegtive, btnPositive,
          txtContent, txtTitle);
    }
    // For example, if txt_title and btn_positive are both missing, btn_positive is reported.
    // dialog_info would report txt_title for the same gap, because its order is reversed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
