/*
 * Binds the main layout, R.layout.activity_main, whose LinearLayout root holds a content frame and
 * two tab texts, tabHome and tabUser. inflate inflates unattached and attaches only when asked.
 * bind finds the three views by id and throws a NullPointerException naming the first one that is
 * missing.
 */
package com.syretra.lanrenjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syretra.lanrenjob.R;

/**
 * Binding for R.layout.activity_main.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout mainContent;

  @NonNull
  public final TextView tabHome;

  @NonNull
  public final TextView tabUser;

  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout mainContent, @NonNull TextView tabHome, @NonNull TextView tabUser) {
    this.rootView = rootView;
    this.mainContent = mainContent;
    this.tabHome = tabHome;
    this.tabUser = tabUser;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent, unattached form that BaseActivity uses through reflection.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root itself, which bind needs.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order; the first null breaks out with id still set to that view.
    missingId: {
      id = R.id.main_content;
      FrameLayout mainContent = rootView.findViewById(id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.tab_home;
      TextView tabHome = rootView.findViewById(id);
      if (tabHome == null) {
        break missingId;
      }

      id = R.id.tab_user;
      TextView tabUser = rootView.findViewById(id);
      if (tabUser == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout.
      return new ActivityMainBinding((LinearLayout) rootView, mainContent, tabHome, tabUser);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
