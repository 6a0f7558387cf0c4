/*
 * Binds the activity_permission_set layout to a root CoordinatorLayout and nine required child
 * views, including a plain View divider and a Switch. A caller gets an instance either from
 * inflate, which inflates and then binds, or from bind on a root it already holds. bind resolves
 * each child by ID in a fixed order and stops at the first one missing, so an instance exists only
 * when every field can be filled. Fields are final and refer to the single view tree that was
 * bound.
 */
package com.syretra.lanrenjob.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.syretra.lanrenjob.R;

public final class ActivityPermissionSetBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  /**
   * Held as a plain View because only its identity is needed; its lookup fails the same way as the
   * typed ones if the ID is absent.
   */
  @NonNull
  public final View dividerWithdraw;

  @NonNull
  public final LinearLayout lineGexing;

  @NonNull
  public final LinearLayout linePush;

  @NonNull
  public final LinearLayout lineWithdrawPrivacy;

  @NonNull
  public final LinearLayout navBack;

  @NonNull
  public final TextView navTitle;

  /**
   * An android.widget.Switch, not a Material or AppCompat switch, so the layout element must be,
   * or extend, that class.
   */
  @NonNull
  public final Switch switchGexing;

  @NonNull
  public final TextView txtPush;

  private ActivityPermissionSetBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull View dividerWithdraw,
      @NonNull LinearLayout lineGexing, @NonNull LinearLayout linePush,
      @NonNull LinearLayout lineWithdrawPrivacy, @NonNull LinearLayout navBack,
      @NonNull TextView navTitle, @NonNull Switch switchGexing, @NonNull TextView txtPush) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.dividerWithdraw = dividerWithdraw;
    this.lineGexing = lineGexing;
    this.linePush = linePush;
    this.lineWithdrawPrivacy = lineWithdrawPrivacy;
    this.navBack = navBack;
    this.navTitle = navTitle;
    this.switchGexing = switchGexing;
    this.txtPush = txtPush;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPermissionSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, since the root is added to it directly.
   */
  @NonNull
  public static ActivityPermissionSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns this layout's root rather than parent; the
    // optional addView below does the attaching, and bind then runs on the right view.
    View root = inflater.inflate(R.layout.activity_permission_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every lookup must succeed; no field is optional, and a null result never reaches the
   * constructor.
   */
  @NonNull
  public static ActivityPermissionSetBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup. With nine checks, a missing line_push, the fourth, exits with
    // id equal to R.id.line_push, and the last five lookups are skipped.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.divider_withdraw;
      View dividerWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (dividerWithdraw == null) {
        break missingId;
      }

      id = R.id.line_gexing;
      LinearLayout lineGexing = ViewBindings.findChildViewById(rootView, id);
      if (lineGexing == null) {
        break missingId;
      }

      id = R.id.line_push;
      LinearLayout linePush = ViewBindings.findChildViewById(rootView, id);
      if (linePush == null) {
        break missingId;
      }

      id = R.id.line_withdraw_privacy;
      LinearLayout lineWithdrawPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (lineWithdrawPrivacy == null) {
        break missingId;
      }

      id = R.id.nav_back;
      LinearLayout navBack = ViewBindings.findChildViewById(rootView, id);
      if (navBack == null) {
        break missingId;
      }

      id = R.id.nav_title;
      TextView navTitle = ViewBindings.findChildViewById(rootView, id);
      if (navTitle == null) {
        break missingId;
      }

      id = R.id.switch_gexing;
      Switch switchGexing = ViewBindings.findChildViewById(rootView, id);
      if (switchGexing == null) {
        break missingId;
      }

      id = R.id.txt_push;
      TextView txtPush = ViewBindings.findChildViewById(rootView, id);
      if (txtPush == null) {
        break missingId;
      }

      // Casting requires a CoordinatorLayout root; a different root type in the layout throws
      // ClassCastException before any object is built.
      return new ActivityPermissionSetBinding((CoordinatorLayout) rootView, appbar,
          dividerWithdraw, lineGexing, linePush, lineWithdrawPrivacy, navBack, navTitle,
          switchGexing, txtPush);
    }
    // The resource name of the first missing ID goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
