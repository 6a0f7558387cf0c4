/*
 * Binds the kefu screen layout, R.layout.activity_kefu, whose root is a LinearLayout, to a back
 * button, title, message list, text input and send button. inflate inflates the layout unattached
 * and attaches it only when asked, and bind finds each view by id in field order. If any view is
 * absent, bind throws a NullPointerException naming that id. Otherwise every view goes to the
 * private constructor, so all fields are non-null once an instance exists.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.syretra.lanrenjob.R;

/**
 * Binding for R.layout.activity_kefu.
 */
public final class ActivityKefuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout navBack;

  @NonNull
  public final TextView navTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final EditText txtMsg;

  @NonNull
  public final Button btnSend;

  private ActivityKefuBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout navBack, @NonNull TextView navTitle, @NonNull RecyclerView recyclerView, @NonNull EditText txtMsg, @NonNull Button btnSend) {
    this.rootView = rootView;
    this.navBack = navBack;
    this.navTitle = navTitle;
    this.recyclerView = recyclerView;
    this.txtMsg = txtMsg;
    this.btnSend = btnSend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKefuBinding inflate(@NonNull LayoutInflater inflater) {
    // Unattached, parentless inflation; this is the variant BaseActivity calls reflectively.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKefuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching in this call would return the parent, so attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_kefu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKefuBinding bind(@NonNull View rootView) {
    int id;
    // The break carries id out of the block; only a full run of lookups reaches the return.
    missingId: {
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

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.txt_msg;
      EditText txtMsg = rootView.findViewById(id);
      if (txtMsg == null) {
        break missingId;
      }

      id = R.id.btn_send;
      Button btnSend = rootView.findViewById(id);
      if (btnSend == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout for this cast to succeed.
      return new ActivityKefuBinding((LinearLayout) rootView, navBack, navTitle, recyclerView, txtMsg, btnSend);
    }
    // Reached only after a break, with id naming the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
