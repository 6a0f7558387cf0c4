/*
 * Binds the dialog_sign_pay layout: a confirm Button, two ImageViews and two LinearLayout rows
 * under a LinearLayout root. inflate creates the tree and hands it to bind. bind resolves the five
 * ids and builds the binding only when all exist, otherwise throwing with the missing id's name.
 */
package com.syretra.lanrenjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syretra.lanrenjob.R;

/** Binding for R.layout.dialog_sign_pay. */
public final class DialogSignPayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind checks the ids in alphabetical order rather than field-declaration order, and that order
   * decides which missing id is reported.
   */
  @NonNull
  public final Button btnPayConfirm;

  @NonNull
  public final ImageView imgAlipay;

  @NonNull
  public final ImageView imgWxpay;

  @NonNull
  public final LinearLayout lineAlipay;

  @NonNull
  public final LinearLayout lineWxpay;

  private DialogSignPayBinding(@NonNull LinearLayout rootView, @NonNull Button btnPayConfirm,
      @NonNull ImageView imgAlipay, @NonNull ImageView imgWxpay, @NonNull LinearLayout lineAlipay,
      @NonNull LinearLayout lineWxpay) {
    this.rootView = rootView;
    this.btnPayConfirm = btnPayConfirm;
    this.imgAlipay = imgAlipay;
    this.imgWxpay = imgWxpay;
    this.lineAlipay = lineAlipay;
    this.lineWxpay = lineWxpay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSignPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSignPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, parent only supplies layout parameters. Attaching is left to the
    // branch below.
    View root = inflater.inflate(R.layout.dialog_sign_pay, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSignPayBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup. The order is btn_pay_confirm, img_alipay, img_wxpay,
    // line_alipay, line_wxpay.
    missingId: {
      id = R.id.btn_pay_confirm;
      Button btnPayConfirm = rootView.findViewById(id);
      if (btnPayConfirm == null) {
        break missingId;
      }

      id = R.id.img_alipay;
      ImageView imgAlipay = rootView.findViewById(id);
      if (imgAlipay == null) {
        break missingId;
      }

      id = R.id.img_wxpay;
      ImageView imgWxpay = rootView.findViewById(id);
      if (imgWxpay == null) {
        break missingId;
      }

      id = R.id.line_alipay;
      LinearLayout lineAlipay = rootView.findViewById(id);
      if (lineAlipay == null) {
        break missingId;
      }

      id = R.id.line_wxpay;
      LinearLayout lineWxpay = rootView.findViewById(id);
      if (lineWxpay == null) {
        break missingId;
      }

      // The cast throws a ClassCastException unless the root is a LinearLayout.
      return new DialogSignPayBinding((LinearLayout) rootView, btnPayConfirm, imgAlipay, imgWxpay,
          lineAlipay, lineWxpay);
    }
    // For example, if img_wxpay and line_alipay are both absent, img_wxpay is reported, because it
    // is checked third and line_alipay fourth.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
