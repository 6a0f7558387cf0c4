/*
 * Binds the login layout, R.layout.activity_login, to the back button, the txtTel and txtPwd
 * inputs, the login button and the txtForget text. inflate inflates without attaching and adds the
 * view to the parent only on request, then bind checks each id in turn. A missing view aborts with
 * a NullPointerException carrying that id's resource name. A layout edit that drops or renames one
 * of these ids therefore fails as soon as the binding is built.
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
import androidx.viewbinding.ViewBinding;

import com.syretra.lanrenjob.R;

/**
 * Binding for R.layout.activity_login.
 */
public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout navBack;

  @NonNull
  public final EditText txtTel;

  @NonNull
  public final EditText txtPwd;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final TextView txtForget;

  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout navBack, @NonNull EditText txtTel, @NonNull EditText txtPwd, @NonNull Button btnLogin, @NonNull TextView txtForget) {
    this.rootView = rootView;
    this.navBack = navBack;
    this.txtTel = txtTel;
    this.txtPwd = txtPwd;
    this.btnLogin = btnLogin;
    this.txtForget = txtForget;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless and unattached; this is the overload BaseActivity looks up.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the layout root as the return value, which bind needs; attaching follows only
    // when requested.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    // Each id is set before its lookup, so a break leaves the missing view's id behind.
    missingId: {
      id = R.id.nav_back;
      LinearLayout navBack = rootView.findViewById(id);
      if (navBack == null) {
        break missingId;
      }

      id = R.id.txt_tel;
      EditText txtTel = rootView.findViewById(id);
      if (txtTel == null) {
        break missingId;
      }

      id = R.id.txt_pwd;
      EditText txtPwd = rootView.findViewById(id);
      if (txtPwd == null) {
        break missingId;
      }

      id = R.id.btn_login;
      Button btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.txt_forget;
      TextView txtForget = rootView.findViewById(id);
      if (txtForget == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws.
      return new ActivityLoginBinding((LinearLayout) rootView, navBack, txtTel, txtPwd, btnLogin, txtForget);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
