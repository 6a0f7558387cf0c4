/*
 * Binds the activity_zizhi layout to its root CoordinatorLayout, an AppBarLayout, five
 * LinearLayouts and a TextView. inflate builds the view tree detached, optionally adds it to a
 * parent, and hands it to bind. bind fetches each child by ID and returns a new instance only when
 * none is missing; otherwise it throws. The finished object holds fixed references into that one
 * tree.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.syretra.lanrenjob.R;

public final class ActivityZizhiBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final LinearLayout lineBeian;

  @NonNull
  public final LinearLayout lineDianxin;

  @NonNull
  public final LinearLayout lineRenli;

  @NonNull
  public final LinearLayout lineZhizhao;

  /**
   * R.id constants are app-wide, so this is the same nav_back ID that ActivityPermissionSetBinding
   * looks up; each bind still searches only beneath its own root.
   */
  @NonNull
  public final LinearLayout navBack;

  @NonNull
  public final TextView navTitle;

  private ActivityZizhiBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull LinearLayout lineBeian, @NonNull LinearLayout lineDianxin,
      @NonNull LinearLayout lineRenli, @NonNull LinearLayout lineZhizhao,
      @NonNull LinearLayout navBack, @NonNull TextView navTitle) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.lineBeian = lineBeian;
    this.lineDianxin = lineDianxin;
    this.lineRenli = lineRenli;
    this.lineZhizhao = lineZhizhao;
    this.navBack = navBack;
    this.navTitle = navTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityZizhiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, since attaching calls addView on it.
   */
  @NonNull
  public static ActivityZizhiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout root itself instead of parent, which bind
    // requires.
    View root = inflater.inflate(R.layout.activity_zizhi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityZizhiBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names the view that was absent.
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.line_beian;
      LinearLayout lineBeian = ViewBindings.findChildViewById(rootView, id);
      if (lineBeian == null) {
        break missingId;
      }

      id = R.id.line_dianxin;
      LinearLayout lineDianxin = ViewBindings.findChildViewById(rootView, id);
      if (lineDianxin == null) {
        break missingId;
      }

      id = R.id.line_renli;
      LinearLayout lineRenli = ViewBindings.findChildViewById(rootView, id);
      if (lineRenli == null) {
        break missingId;
      }

      // Missing line_zhizhao, the fifth check, leaves id at R.id.line_zhizhao and skips nav_back
      // and nav_title.
      id = R.id.line_zhizhao;
      LinearLayout lineZhizhao = ViewBindings.findChildViewById(rootView, id);
      if (lineZhizhao == null) {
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

      // The root must be a CoordinatorLayout; otherwise the cast throws ClassCastException.
      return new ActivityZizhiBinding((CoordinatorLayout) rootView, appbar, lineBeian, lineDianxin,
          lineRenli, lineZhizhao, navBack, navTitle);
    }
    // Builds the message from the absent view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
