/*
 * Binds the activity_tousu_set layout, whose root is a CoordinatorLayout, to two LinearLayout
 * fields. inflate builds the tree and calls bind. bind checks line_jubao before nav_back and
 * throws with the name of the first one missing.
 */
package com.syretra.lanrenjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.syretra.lanrenjob.R;

/** Binding for R.layout.activity_tousu_set. */
public final class ActivityTousuSetBinding implements ViewBinding {
  /**
   * The root is typed as a CoordinatorLayout, so both getRoot and the cast in bind depend on the
   * layout keeping that root class.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout lineJubao;

  @NonNull
  public final LinearLayout navBack;

  private ActivityTousuSetBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout lineJubao, @NonNull LinearLayout navBack) {
    this.rootView = rootView;
    this.lineJubao = lineJubao;
    this.navBack = navBack;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTousuSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTousuSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only borrows layout parameters from parent. The view is added below, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_tousu_set, parent, false);
    if (attachToParent) {
      // attachToParent set to true with a null parent fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTousuSetBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so a break leaves it naming the failed view. If both
    // views are missing, the message names line_jubao, because it is checked first.
    missingId: {
      id = R.id.line_jubao;
      LinearLayout lineJubao = rootView.findViewById(id);
      if (lineJubao == null) {
        break missingId;
      }

      id = R.id.nav_back;
      LinearLayout navBack = rootView.findViewById(id);
      if (navBack == null) {
        break missingId;
      }

      // A root that is not a CoordinatorLayout makes this cast throw a ClassCastException after
      // both lookups have succeeded.
      return new ActivityTousuSetBinding((CoordinatorLayout) rootView, lineJubao, navBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
