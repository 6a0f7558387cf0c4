/*
 * Gives typed access to the nine named views of the activity_forget layout under its
 * CoordinatorLayout root: app bar, two buttons, back row, title and four EditText fields. The
 * inflate overloads create the tree and delegate to bind, which searches every id below the root.
 * bind either returns a binding holding all nine views or throws, naming the first id that fails.
 */
package com.syretra.lanrenjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.syretra.lanrenjob.R;

public final class ActivityForgetBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final LinearLayout navBack;

  @NonNull
  public final TextView navTitle;

  @NonNull
  public final EditText txtCode;

  @NonNull
  public final EditText txtPwd;

  @NonNull
  public final EditText txtPwd2;

  @NonNull
  public final EditText txtTel;

  /**
   * Arguments are positional, four of them are EditText and two are Button. Reordering txtPwd and
   * txtPwd2, or btnSend and btnSubmit, still compiles but silently points fields at the wrong
   * views.
   */
  private ActivityForgetBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull Button btnSend, @NonNull Button btnSubmit, @NonNull LinearLayout navBack,
      @NonNull TextView navTitle, @NonNull EditText txtCode, @NonNull EditText txtPwd,
      @NonNull EditText txtPwd2, @NonNull EditText txtTel) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.btnSend = btnSend;
    this.btnSubmit = btnSubmit;
    this.navBack = navBack;
    this.navTitle = navTitle;
    this.txtCode = txtCode;
    this.txtPwd = txtPwd;
    this.txtPwd2 = txtPwd2;
    this.txtTel = txtTel;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view the layout root, which bind needs. When
    // attachToParent is true the root is added by hand, and parent must be non-null.
    View root = inflater.inflate(R.layout.activity_forget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = rootView.findViewById(id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.btn_send;
      // findViewById infers its result type from this assignment. If the view under btn_send is
      // not a Button, this line throws ClassCastException rather than taking the missing-view
      // path.
      Button btnSend = rootView.findViewById(id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      Button btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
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

      id = R.id.txt_code;
      EditText txtCode = rootView.findViewById(id);
      if (txtCode == null) {
        break missingId;
      }

      id = R.id.txt_pwd;
      EditText txtPwd = rootView.findViewById(id);
      if (txtPwd == null) {
        break missingId;
      }

      id = R.id.txt_pwd2;
      // txt_pwd sorts before txt_pwd2, keeping the alphabetical lookup order, so if both are
      // missing the message names txt_pwd.
      EditText txtPwd2 = rootView.findViewById(id);
      if (txtPwd2 == null) {
        break missingId;
      }

      id = R.id.txt_tel;
      EditText txtTel = rootView.findViewById(id);
      if (txtTel == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null; the root cast fails with
      // ClassCastException if the layout root is another type.
      return new ActivityForgetBinding((CoordinatorLayout) rootView, appbar, btnSend, btnSubmit,
          navBack, navTitle, txtCode, txtPwd, txtPwd2, txtTel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
