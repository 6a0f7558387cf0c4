/*
 * A message dialog with a title, content and one or two buttons, used to show a merchant's contact
 * after sign-up. Setters store text and flags that init copies into the binding. If an onCallback
 * is set, the positive button calls it. Otherwise it copies strContract to the clipboard, shows a
 * toast, closes, and one second later opens WeChat, QQ or the dialer depending on type. The
 * negative button calls the callback or closes.
 */
package com.syretra.lanrenjob.dialog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.syretra.lanrenjob.R;
import com.syretra.lanrenjob.core.base.BaseDialog;
import com.syretra.lanrenjob.databinding.DialogSignSuccessBinding;
import com.syretra.lanrenjob.utils.FuncUtils;
import com.syretra.lanrenjob.utils.ToastUtils;

/**
 * 查看商家联系方式
 */
public class SignSuccessDialog extends BaseDialog<DialogSignSuccessBinding> implements View.OnClickListener {

    /**
     * Chooses the action after copying: 1 WeChat ID, 2 phone dial, 4 official account, 5 QQ
     * number, 6 QQ group. Any other value only copies and closes.
     */
    private int type;
    /**
     * strContract is the value copied to the clipboard and, for type 2, dialed.
     */
    private String strTitle, strContent, strPositive, strNegtive, strContract;
    /**
     * When true, the negative button is hidden.
     */
    private boolean isSingle = false;
    /**
     * When true, the content is aligned top-left instead of the layout's default.
     */
    private boolean isLeft = false;

    public SignSuccessDialog(Context context) {
        super(context);
    }

    @Override
    protected void init() {
        // An empty or null title hides the title view; empty content or button text keeps the
        // layout's default text.
        if (!TextUtils.isEmpty(strTitle))
            binding.txtTitle.setText(strTitle);
        else
            binding.txtTitle.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(strContent))
            binding.txtContent.setText(strContent);
        if (isLeft) {
            binding.txtContent.setGravity(Gravity.TOP | Gravity.LEFT);
        }
        if (!TextUtils.isEmpty(strPositive))
            binding.btnPositive.setText(strPositive);
        if (!TextUtils.isEmpty(strNegtive))
            binding.btnNegtive.setText(strNegtive);
        if (isSingle) {
            binding.btnNegtive.setVisibility(View.GONE);
        }
        binding.btnNegtive.setOnClickListener(this);
        binding.btnPositive.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // A set callback takes over the positive button completely: nothing is copied and the
        // dialog does not close itself.
        if (id == R.id.btn_positive) {
            if (onCallback != null) {
                onCallback.onPositive();
            } else {
                ClipboardManager myClipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                // The clip holds only strContract as plain text under the label "Label".
                ClipData myClip = ClipData.newPlainText("Label", strContract);
                myClipboard.setPrimaryClip(myClip);
                // Every branch shows its toast and delays the app launch by one second, so the
                // message appears before the app opens.
                if (type == 1) {
                    ToastUtils.showMiddle("商家微信号已复制，即将打开微信", 2000);
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            FuncUtils.openWeixin();
                        }
                    }, 1000);
                } else if (type == 2) {
                    ToastUtils.showMiddle("商家手机号已复制，即将打开拨号页面", 2000);
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            // With a strContract of "12345" the URI is "tel:12345"; ACTION_DIAL
                            // opens the dialer with the number filled in but does not place the
                            // call.
                            intent.setData(Uri.parse("tel:" + strContract));
                            mContext.startActivity(intent);
                        }
                    }, 1000);
                } else if (type == 4) {
                    ToastUtils.showMiddle("商家公众号已复制，即将打开微信", 2000);
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            FuncUtils.openWeixin();
                        }
                    }, 1000);
                } else if (type == 5) {
                    ToastUtils.showMiddle("商家QQ号已复制，即将打开QQ", 2000);
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            FuncUtils.openQQ();
                        }
                    }, 1000);
                } else if (type == 6) {
                    ToastUtils.showMiddle("商家QQ群已复制，即将打开QQ", 2000);
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            FuncUtils.openQQ();
                        }
                    }, 1000);
                }
                // Closes at once, and the posted runnable still fires a second later.
                this.dismiss();
            }
        } else if (id == R.id.btn_negtive) {
            // With a callback, the negative button also leaves closing to the caller.
            if (onCallback != null) {
                onCallback.onNegtive();
            } else {
                this.dismiss();
            }
        }
    }

    /**
     * Chainable setters; values are read in init and onClick, so they must be set before the
     * dialog is shown.
     */
    public SignSuccessDialog setType(int type) {
        this.type = type;
        return this;
    }

    public SignSuccessDialog setTitle(String title) {
        strTitle = title;
        return this;
    }

    public SignSuccessDialog setContent(String content) {
        strContent = content;
        return this;
    }

    public SignSuccessDialog setContract(String contract) {
        strContract = contract;
        return this;
    }

    public SignSuccessDialog setPositive(String str) {
        strPositive = str;
        return this;
    }

    public SignSuccessDialog setNegtive(String str) {
        strNegtive = str;
        return this;
    }

    /**
     * Hides the negative button, leaving only the positive one.
     */
    public SignSuccessDialog setIsSingle(boolean str) {
        isSingle = str;
        return this;
    }

    public SignSuccessDialog setLeft(boolean str) {
        isLeft = str;
        return this;
    }
}
