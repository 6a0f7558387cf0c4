/*
 * Gives typed access to the fragment_sign_tab layout: inflate builds the tree, then bind looks up
 * the list, the pull-to-refresh layout and the scroll layout in that order and wraps them with the
 * root. If any of them is missing, the whole bind ends in an exception, so a partly filled binding
 * is never returned.
 */
package com.syretra.lanrenjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.syretra.lanrenjob.R;

/** Binding for R.layout.fragment_sign_tab. */
public final class FragmentSignTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final NestedScrollView scrollLayout;

  private FragmentSignTabBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull NestedScrollView scrollLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.scrollLayout = scrollLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here and is done by addView below, so the view is added to parent exactly
    // once; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_sign_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignTabBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so the break leaves it naming the first missing view;
    // e.g. with refresh_layout absent the message names refresh_layout, and scroll_layout is never
    // checked.
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.scroll_layout;
      NestedScrollView scrollLayout = rootView.findViewById(id);
      if (scrollLayout == null) {
        break missingId;
      }

      // The root is cast to LinearLayout without a check, so a layout with another root type fails
      // here with a ClassCastException instead of the missing-view message.
      return new FragmentSignTabBinding((LinearLayout) rootView, recyclerView, refreshLayout,
          scrollLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
