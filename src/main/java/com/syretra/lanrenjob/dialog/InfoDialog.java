/*
 * Builds a two-button message dialog by chaining setters that only store values, then copies them
 * into the views when init runs. A null or empty title or button label keeps the text the layout
 * already has, and the content text is always copied. Both buttons share one handler, which defers
 * to the BaseDialog callback when one is set.
 */
package com.syretra.lanrenjob.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.syretra.lanrenjob.core.base.BaseDialog;
import com.syretra.lanrenjob.databinding.DialogInfoBinding;

/**
 * A message with two buttons; each button calls onCallback, or closes the dialog when none is set.
 */
public class InfoDialog extends BaseDialog<DialogInfoBinding> {

    private String strTitle, strContent, strPositive, strNegtive;
    private boolean isLeft = false;

    public InfoDialog(Context context) {
        super(context);
    }

    @Override
    protected void init() {
        if (!TextUtils.isEmpty(strTitle)) {
            binding.txtTitle.setText(strTitle);
        }
        // Unlike the title and labels, content is set even when null, and a null content clears
        // the layout's text.
        binding.txtContent.setText(strContent);
        // Only START is ever applied; with isLeft false the layout's own gravity stays.
        if (isLeft) {
            binding.txtContent.setGravity(Gravity.START);
        }
        if (!TextUtils.isEmpty(strPositive)) {
            binding.btnPositive.setText(strPositive);
        }
        if (!TextUtils.isEmpty(strNegtive)) {
            binding.btnNegtive.setText(strNegtive);
        }
        binding.btnPositive.setOnClickListener(this::onButton);
        binding.btnNegtive.setOnClickListener(this::onButton);
    }

    /**
     * The buttons are told apart by identity. Once a callback is set, nothing here dismisses the
     * dialog, so the callback has to close it.
     */
    private void onButton(View v) {
        if (onCallback == null) {
            dismiss();
        } else if (v == binding.btnPositive) {
            onCallback.onPositive();
        } else {
            onCallback.onNegtive();
        }
    }

    public InfoDialog setTitle(String title) {
        strTitle = title;
        return this;
    }

    public InfoDialog setContent(String content) {
        strContent = content;
        return this;
    }

    public InfoDialog setPositive(String str) {
        strPositive = str;
        return this;
    }

    public InfoDialog setNegtive(String str) {
        strNegtive = str;
        return this;
    }

    public InfoDialog setLeft(boolean left) {
        isLeft = left;
        return this;
    }
}
