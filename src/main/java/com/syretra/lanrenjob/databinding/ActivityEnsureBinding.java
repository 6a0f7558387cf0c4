/*
 * Gives typed access to the views of the activity_ensure layout: its CoordinatorLayout root, app
 * bar, back row and title text. Both inflate overloads build the view tree and pass it to bind,
 * which can also wrap a tree inflated elsewhere. bind returns a binding only when all three views
 * are found; otherwise it throws, naming the first id that failed.
 */
package com.syretra.lanrenjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.syretra.lanrenjob.R;

public final class ActivityEnsureBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final LinearLayout navBack;

  @NonNull
  public final TextView navTitle;

  private ActivityEnsureBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull LinearLayout navBack, @NonNull TextView navTitle) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.navBack = navBack;
    this.navTitle = navTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEnsureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEnsureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the inflater returns the layout root rather than the parent,
    // which bind needs. The parent only supplies layout params, and it must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_ensure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEnsureBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in alphabetical order of id name and stop at the first null. So if nav_back is
    // absent, id stays R.id.nav_back and nav_title is never searched.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = rootView.findViewById(id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.nav_back;
      LinearLayout navBack = rootView.findViewById(id);
      if (navBack == null) {
        break missingId;
      }

      id = R.id.nav_title;
      TextView navTitle = rootView.findViewById(id);
      if (navTitle == null) {
        break missingId;
      }

      // This cast runs only after every lookup passes, so a root that is not a CoordinatorLayout
      // gives ClassCastException, not the missing-view message.
      return new ActivityEnsureBinding((CoordinatorLayout) rootView, appbar, navBack, navTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
