/*
 * A bottom-sheet tip shown before sign-up. It loads job/detail for jobId and reveals up to two
 * "name|value" limit rows plus a tip text, each only when its field holds usable content. The
 * confirm button calls onCallback.onPositive for a logged-in user and otherwise opens login.
 */
package com.syretra.lanrenjob.dialog;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.syretra.lanrenjob.R;
import com.syretra.lanrenjob.bean.Record;
import com.syretra.lanrenjob.core.base.BaseDialog;
import com.syretra.lanrenjob.databinding.DialogSignTipBinding;
import com.syretra.lanrenjob.utils.FuncUtils;
import com.syretra.lanrenjob.utils.HttpUtils;
import com.syretra.lanrenjob.utils.TokenUtils;

/**
 * 报名提示
 */
public class SignTipDialog extends BaseDialog<DialogSignTipBinding> {

    private static final String TAG = "SignTipDialog";

    private Context mContext;

    /**
     * Sent as "id" to job/detail; it must be set before init runs to load the right job.
     */
    private int jobId = 0;

    public SignTipDialog(Context context) {
        super(context);
    }

    @Override
    protected void init() {
        mContext = getContext();
        setGravity();
        setKeyCancel(true);
        setCancelable(true);
        setOutsideCancel(true);
        setCanceledOnTouchOutside(true);
        initData();
        initLinteners();
    }

    /**
     * Same bottom placement, animation and full-width sizing as the pay dialog; returns this.
     */
    public SignTipDialog setGravity() {
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.bottom_animation);
        // 设置弹出的窗口大小
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        return this;
    }

    private void initData() {
        HttpUtils.obtain().post("job/detail", new Record().set("id", jobId), new HttpUtils.OnCallBack() {
            @Override
            public void onSuccess(Record result) {
                // Views are filled only for a status above 0.
                if (result.getInt("status") > 0) {
                    Record record = FuncUtils.getRecord(result.getStr("data"));
                    Log.e("job", record.getStr("sign_tip_limit1"));
                    if (!record.getStr("sign_tip_limit1").isEmpty()) {
                        // split takes a regex, so the bar is escaped. "Age|18-30" gives two parts
                        // and shows the row, while "a|b|c" or a value with no bar leaves it
                        // hidden. "Age|" also leaves it hidden, because split drops trailing empty
                        // parts.
                        String[] ss = record.getStr("sign_tip_limit1").split("\\|");
                        Log.e("job", ss.length + "长度");
                        if (ss.length == 2) {
                            binding.lineLimit1.setVisibility(View.VISIBLE);
                            binding.txtLimit1Name.setText(ss[0]);
                            binding.txtLimit1Value.setText(ss[1]);
                        }

                    }
                    if (!record.getStr("sign_tip_limit2").isEmpty()) {
                        String[] ss = record.getStr("sign_tip_limit2").split("\\|");
                        if (ss.length == 2) {
                            binding.lineLimit2.setVisibility(View.VISIBLE);
                            binding.txtLimit2Name.setText(ss[0]);
                            binding.txtLimit2Value.setText(ss[1]);
                        }
                    }

                    // The tip block is revealed only for non-empty sign_tip.
                    if (!record.getStr("sign_tip").isEmpty()) {
                        binding.lineSignTip.setVisibility(View.VISIBLE);
                        binding.txtSignTip.setText(record.getStr("sign_tip"));
                    }
                }
            }

            // On error nothing is changed, so the views stay as the layout defines them.
            @Override
            public void onError(String errorMsg) {
            }
        });
    }

    private void initLinteners() {
        binding.btnSignConfirm.setOnClickListener(view -> {
            if (TokenUtils.hasLogin()) {
                // Confirm is handed to the caller, and the dialog does not close itself here.
                onCallback.onPositive();
            } else {
                FuncUtils.goLogin(mContext);
            }
        });
    }

    /**
     * Chainable; the value is read by initData during init.
     */
    public SignTipDialog setJobId(int jobId) {
        this.jobId = jobId;
        return this;
    }
}
