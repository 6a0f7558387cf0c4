/*
 * Binds the views of the activity_set layout to final fields: a back container, three further
 * LinearLayouts and one TextView. The inflate overloads build the tree and pass it to bind. bind
 * looks each view up by id in a fixed order, then either returns a complete instance or throws an
 * exception naming the first id it could not find.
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
 * Binding for R.layout.activity_set.
 */
public final class ActivitySetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout navBack;

  @NonNull
  public final LinearLayout linePermission;

  @NonNull
  public final LinearLayout lineTousu;

  @NonNull
  public final LinearLayout lineZizhi;

  /**
   * btnLogout is typed as a plain TextView, not a Button. If the layout gives btn_logout any type
   * that is not a TextView, the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final TextView btnLogout;

  private ActivitySetBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout navBack, @NonNull LinearLayout linePermission, @NonNull LinearLayout lineTousu, @NonNull LinearLayout lineZizhi, @NonNull TextView btnLogout) {
    this.rootView = rootView;
    this.navBack = navBack;
    this.linePermission = linePermission;
    this.lineTousu = lineTousu;
    this.lineZizhi = lineZizhi;
    this.btnLogout = btnLogout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only lends its layout parameters here. The explicit addView below is the
    // only place the root gets attached.
    View root = inflater.inflate(R.layout.activity_set, parent, false);
    if (attachToParent) {
      // Passing attachToParent as true with a null parent makes this call throw a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before every lookup, so after a break it still holds the id that came back
    // null. The five lookups run in field order and stop at the first failure.
    missingId: {
      id = R.id.nav_back;
      LinearLayout navBack = rootView.findViewById(id);
      if (navBack == null) {
        break missingId;
      }

      id = R.id.line_permission;
      LinearLayout linePermission = rootView.findViewById(id);
      if (linePermission == null) {
        break missingId;
      }

      id = R.id.line_tousu;
      LinearLayout lineTousu = rootView.findViewById(id);
      if (lineTousu == null) {
        break missingId;
      }

      id = R.id.line_zizhi;
      LinearLayout lineZizhi = rootView.findViewById(id);
      if (lineZizhi == null) {
        break missingId;
      }

      id = R.id.btn_logout;
      TextView btnLogout = rootView.findViewById(id);
      if (btnLogout == null) {
        break missingId;
      }

      // This cast fails with a ClassCastException unless the supplied root is a LinearLayout.
      return new ActivitySetBinding((LinearLayout) rootView, navBack, linePermission, lineTousu, lineZizhi, btnLogout);
    }
    // If both line_tousu and line_zizhi are absent, only line_tousu is reported, because it is
    // checked first and the block exits there.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
