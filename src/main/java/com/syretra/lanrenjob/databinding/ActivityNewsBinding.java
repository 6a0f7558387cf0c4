/*
 * Binds the activity_news layout to typed references for its root CoordinatorLayout and seven
 * child views. Both inflate overloads end in bind, as does a caller that already holds an inflated
 * root. bind looks up every child by ID and builds the object only when all seven are found. The
 * references are fixed at construction, so they describe only the view tree that was bound.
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
import com.syretra.lanrenjob.view.RichWebView;

public final class ActivityNewsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final LinearLayout llNewsContent;

  @NonNull
  public final LinearLayout llNewsNavBack;

  /**
   * Typed as a RichWebView even though its ID and name begin with tv, so callers get that view
   * type, not a TextView.
   */
  @NonNull
  public final RichWebView tvNewsContent;

  @NonNull
  public final TextView tvNewsNavTitle;

  @NonNull
  public final TextView tvNewsTime;

  @NonNull
  public final TextView tvNewsTitle;

  private ActivityNewsBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull LinearLayout llNewsContent, @NonNull LinearLayout llNewsNavBack,
      @NonNull RichWebView tvNewsContent, @NonNull TextView tvNewsNavTitle,
      @NonNull TextView tvNewsTime, @NonNull TextView tvNewsTitle) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.llNewsContent = llNewsContent;
    this.llNewsNavBack = llNewsNavBack;
    this.tvNewsContent = tvNewsContent;
    this.tvNewsNavTitle = tvNewsNavTitle;
    this.tvNewsTime = tvNewsTime;
    this.tvNewsTitle = tvNewsTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null because the root is passed to addView; the
   * one-argument overload passes null and false.
   */
  @NonNull
  public static ActivityNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's own root rather than the parent, which
    // bind needs for its cast; parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewsBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so a break leaves it holding the ID that was not found.
    // If appbar exists but ll_news_content does not, the block exits with id equal to
    // R.id.ll_news_content, and no later lookups run.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.ll_news_content;
      LinearLayout llNewsContent = ViewBindings.findChildViewById(rootView, id);
      if (llNewsContent == null) {
        break missingId;
      }

      id = R.id.ll_news_nav_back;
      LinearLayout llNewsNavBack = ViewBindings.findChildViewById(rootView, id);
      if (llNewsNavBack == null) {
        break missingId;
      }

      id = R.id.tv_news_content;
      RichWebView tvNewsContent = ViewBindings.findChildViewById(rootView, id);
      if (tvNewsContent == null) {
        break missingId;
      }

      id = R.id.tv_news_nav_title;
      TextView tvNewsNavTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNewsNavTitle == null) {
        break missingId;
      }

      id = R.id.tv_news_time;
      TextView tvNewsTime = ViewBindings.findChildViewById(rootView, id);
      if (tvNewsTime == null) {
        break missingId;
      }

      id = R.id.tv_news_title;
      TextView tvNewsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNewsTitle == null) {
        break missingId;
      }

      // The layout's root must be a CoordinatorLayout; any other root type throws
      // ClassCastException here.
      return new ActivityNewsBinding((CoordinatorLayout) rootView, appbar, llNewsContent,
          llNewsNavBack, tvNewsContent, tvNewsNavTitle, tvNewsTime, tvNewsTitle);
    }
    // Turns the failing ID into its full resource name, ending in id/ll_news_content for the
    // example above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
