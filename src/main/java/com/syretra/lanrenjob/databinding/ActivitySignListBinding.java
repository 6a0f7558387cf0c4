/*
 * Binds the activity_sign_list layout to a back container, a Material TabLayout and a FrameLayout,
 * each resolved once. inflate creates the tree and delegates to bind. bind checks the three ids in
 * order and throws on the first one that is absent. getRoot returns the LinearLayout root that
 * bind cast.
 */
package com.syretra.lanrenjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.syretra.lanrenjob.R;

/**
 * Binding for R.layout.activity_sign_list.
 */
public final class ActivitySignListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout navBack;

  /**
   * The generic findViewById result is cast to TabLayout on assignment. A view with the tab_layout
   * id but a different class makes bind throw a ClassCastException.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final FrameLayout signContent;

  private ActivitySignListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout navBack, @NonNull TabLayout tabLayout, @NonNull FrameLayout signContent) {
    this.rootView = rootView;
    this.navBack = navBack;
    this.tabLayout = tabLayout;
    this.signContent = signContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Handing parent to the inflater with attach set to false applies the parent's layout
    // parameters without adding the view. The block below adds it only on request.
    View root = inflater.inflate(R.layout.activity_sign_list, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignListBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labelled block is the only way to reach the throw. id is set before
    // every lookup so that the throw can name the view that failed.
    missingId: {
      id = R.id.nav_back;
      LinearLayout navBack = rootView.findViewById(id);
      if (navBack == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.sign_content;
      FrameLayout signContent = rootView.findViewById(id);
      if (signContent == null) {
        break missingId;
      }

      return new ActivitySignListBinding((LinearLayout) rootView, navBack, tabLayout, signContent);
    }
    // This line is reached only through a break, so id holds the id whose lookup returned null,
    // for example R.id.tab_layout when the tabs are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
