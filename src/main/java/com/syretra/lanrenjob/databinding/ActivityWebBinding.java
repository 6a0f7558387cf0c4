/*
 * Binds the activity_web layout: three TextViews and a LinearLayout container under a LinearLayout
 * root. inflate builds the tree and passes it to bind. bind looks up the four ids in order and
 * returns the binding only when all are present. Otherwise it throws with the first missing id's
 * resource name.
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

/** Binding for R.layout.activity_web. */
public final class ActivityWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView headerTxt;

  @NonNull
  public final TextView iconBack;

  @NonNull
  public final TextView iconClose;

  /**
   * bind only requires webLayout to exist and stores it; nothing here adds children to it.
   */
  @NonNull
  public final LinearLayout webLayout;

  private ActivityWebBinding(@NonNull LinearLayout rootView, @NonNull TextView headerTxt,
      @NonNull TextView iconBack, @NonNull TextView iconClose, @NonNull LinearLayout webLayout) {
    this.rootView = rootView;
    this.headerTxt = headerTxt;
    this.iconBack = iconBack;
    this.iconClose = iconClose;
    this.webLayout = webLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. parent, when given, contributes layout
    // parameters only.
    View root = inflater.inflate(R.layout.activity_web, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id before checking for null, so a break leaves id pointing at the
    // first absent view.
    missingId: {
      id = R.id.header_txt;
      TextView headerTxt = rootView.findViewById(id);
      if (headerTxt == null) {
        break missingId;
      }

      id = R.id.icon_back;
      TextView iconBack = rootView.findViewById(id);
      if (iconBack == null) {
        break missingId;
      }

      id = R.id.icon_close;
      TextView iconClose = rootView.findViewById(id);
      if (iconClose == null) {
        break missingId;
      }

      id = R.id.web_layout;
      LinearLayout webLayout = rootView.findViewById(id);
      if (webLayout == null) {
        break missingId;
      }

      // This cast throws a ClassCastException if the root is not a LinearLayout.
      return new ActivityWebBinding((LinearLayout) rootView, headerTxt, iconBack, iconClose,
          webLayout);
    }
    // For example, with header_txt present and icon_back absent, the block breaks on the second
    // lookup and the message names icon_back. icon_close and web_layout are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
