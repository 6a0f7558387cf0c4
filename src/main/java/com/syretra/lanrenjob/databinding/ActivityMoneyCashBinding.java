/*
 * Binds the money_cash layout, R.layout.activity_money_cash, to typed fields: back button,
 * txtMoney text, editMoney input, btnSubmit, a scroll view and a list. btnSubmit is looked up as a
 * TextView, so any TextView subclass with that id satisfies the lookup. inflate inflates
 * unattached and attaches afterwards only on request. bind looks up all six views in field order
 * and either builds the binding with every field non-null or throws a NullPointerException naming
 * the first id it could not find.
 */
package com.syretra.lanrenjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.syretra.lanrenjob.R;

/**
 * Binding for R.layout.activity_money_cash.
 */
public final class ActivityMoneyCashBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout navBack;

  @NonNull
  public final TextView txtMoney;

  @NonNull
  public final EditText editMoney;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final NestedScrollView scrollLayout;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityMoneyCashBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout navBack, @NonNull TextView txtMoney, @NonNull EditText editMoney, @NonNull TextView btnSubmit, @NonNull NestedScrollView scrollLayout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.navBack = navBack;
    this.txtMoney = txtMoney;
    this.editMoney = editMoney;
    this.btnSubmit = btnSubmit;
    this.scrollLayout = scrollLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMoneyCashBinding inflate(@NonNull LayoutInflater inflater) {
    // BaseActivity's reflective lookup targets this overload: no parent, not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMoneyCashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false returns the layout root; attaching in this call would return the parent instead
    // of the view bind needs.
    View root = inflater.inflate(R.layout.activity_money_cash, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMoneyCashBinding bind(@NonNull View rootView) {
    int id;
    // id always names the lookup in progress, so a break reports exactly the missing view.
    missingId: {
      id = R.id.nav_back;
      LinearLayout navBack = rootView.findViewById(id);
      if (navBack == null) {
        break missingId;
      }

      id = R.id.txt_money;
      TextView txtMoney = rootView.findViewById(id);
      if (txtMoney == null) {
        break missingId;
      }

      id = R.id.edit_money;
      EditText editMoney = rootView.findViewById(id);
      if (editMoney == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      // The generic findViewById result is assigned as TextView, so a view of another type with
      // this id fails with ClassCastException.
      TextView btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.scroll_layout;
      NestedScrollView scrollLayout = rootView.findViewById(id);
      if (scrollLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // Requires a LinearLayout root; a different root type fails this cast.
      return new ActivityMoneyCashBinding((LinearLayout) rootView, navBack, txtMoney, editMoney, btnSubmit, scrollLayout, recyclerView);
    }
    // e.g. a missing recycler_view puts its full resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
