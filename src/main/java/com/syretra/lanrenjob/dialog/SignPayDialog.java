/*
 * A bottom-sheet dialog that takes a logged-in user through paying a job's sign-up fee with Alipay
 * or WeChat Pay. The confirm button runs a chain of posts. First signup/paycheck validates the
 * sign-up. Then pay/job returns payment data for the selected payType, and JPay opens the matching
 * payment app. Alipay confirms through signup/payresult in its success callback, while WeChat has
 * a CountDownTimer poll signup/payresult every second for up to 30 minutes. On status 1 the dialog
 * closes, shows the server message and redirects one second later; the shared timer field is
 * cancelled by dismiss.
 */
package com.syretra.lanrenjob.dialog;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.javen205.jpay.JPay;
import com.syretra.lanrenjob.R;
import com.syretra.lanrenjob.bean.Record;
import com.syretra.lanrenjob.core.base.BaseDialog;
import com.syretra.lanrenjob.databinding.DialogSignPayBinding;
import com.syretra.lanrenjob.utils.FuncUtils;
import com.syretra.lanrenjob.utils.HttpUtils;
import com.syretra.lanrenjob.utils.TokenUtils;
import com.syretra.lanrenjob.utils.ToastUtils;

/**
 * 报名支付
 */
public class SignPayDialog extends BaseDialog<DialogSignPayBinding> {

    private static final String TAG = "SignTipDialog";

    /**
     * Set in init from getContext; used to resolve the Activity that JPay needs and to open the
     * login screen.
     */
    Context mContext;

    /**
     * Sent as "id" in every request; stays 0 until setJobId is called.
     */
    int jobId = 0;

    /**
     * Starts as "wxpay", so pressing confirm without touching either row pays through WeChat; sent
     * as pay_type and chooses which payment branch runs.
     */
    String payType = "wxpay";

    /**
     * WeChat polling timer; null until the first WeChat payment, and cancelled before it is
     * replaced so at most one poll runs at a time.
     */
    CountDownTimer timer;

    public SignPayDialog(Context context) {
        super(context);
    }

    @Override
    protected void init() {
        mContext = getContext();
        setGravity();
        // Back key and outside touch both close the dialog, and the dismiss override stops any
        // running poll when that happens.
        setKeyCancel(true);
        setCancelable(true);
        setOutsideCancel(true);
        setCanceledOnTouchOutside(true);
        // Runs with whatever jobId holds at the moment init is called.
        initData();
        initLinteners();
    }

    /**
     * Pins the window to the bottom with bottom_animation, full screen width and content height;
     * returns this for chaining.
     */
    public SignPayDialog setGravity() {
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.bottom_animation);
        // 设置弹出的窗口大小
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Changes to the attributes take effect only once they are written back to the window.
        window.setAttributes(params);
        return this;
    }

    final void initData() {
        // Requests job/detail for jobId; errors are ignored. This also runs again after a
        // successful payment.
        HttpUtils.obtain().post("job/detail", new Record().set("id", jobId), new HttpUtils.OnCallBack() {
            @Override
            public void onSuccess(Record result) {
                // Any status above 0 counts as success here, whereas the payment steps below
                // require exactly 1.
                if (result.getInt("status") > 0) {
                    FuncUtils.getRecord(result.getStr("data"));
                }
            }

            @Override
            public void onError(String errorMsg) {

            }
        });
    }

    private void initLinteners() {
        // Each row shows only its own check image and sets payType, so the visible choice and the
        // value sent always match.
        binding.lineAlipay.setOnClickListener(view -> {
            binding.imgAlipay.setVisibility(View.VISIBLE);
            binding.imgWxpay.setVisibility(View.INVISIBLE);
            payType = "alipay";
        });
        binding.lineWxpay.setOnClickListener(view -> {
            binding.imgAlipay.setVisibility(View.INVISIBLE);
            binding.imgWxpay.setVisibility(View.VISIBLE);
            payType = "wxpay";
        });
        binding.btnPayConfirm.setOnClickListener(view -> {
            // Without a login no request is sent; the user goes to the login screen instead.
            if (TokenUtils.hasLogin()) {
                //报名信息验证
                HttpUtils.obtain().post("signup/paycheck", new Record().set("id", jobId), new HttpUtils.OnCallBack() {
                    @Override
                    public void onSuccess(Record checkres) {
                        // A null reply is treated as a failed check and shown as a toast.
                        if (checkres == null) {
                            ToastUtils.showMiddle("验证失败", 2000);
                        } else {
                            // Only status exactly 1 continues to payment; any other status shows
                            // the server's msg.
                            if (checkres.getInt("status").equals(1)) {
                                //支付
                                HttpUtils.obtain().post("pay/job", new Record().set("id", jobId).set("pay_type", payType), new HttpUtils.OnCallBack() {
                                    @Override
                                    public void onSuccess(Record result) {
                                        // A null pay/job reply ends the flow silently, and the
                                        // dialog stays open for another try.
                                        if (result == null) return;
                                        if (result.getInt("status").equals(1)) {
                                            //调起支付
                                            if (payType.equals("alipay")) { //支付宝支付
                                                //开始支付前可以取消定时请求支付状态
                                                if (timer != null) {
                                                    // Stops polling left over from an earlier WeChat
                                                    // attempt, so two paths cannot both complete the
                                                    // same sign-up.
                                                    timer.cancel();
                                                }
                                                // For Alipay the data field is passed to toAliPay as
                                                // a single string, while the WeChat branch parses it
                                                // into fields.
                                                JPay.getIntance(scanForActivity(mContext)).toAliPay(result.getStr("data"), new JPay.JPayListener() {
                                                    @Override
                                                    public void onPaySuccess() {
                                                        //支付结果验证
                                                        HttpUtils.obtain().post("signup/payresult", new Record().set("id", jobId), new HttpUtils.OnCallBack() {
                                                            @Override
                                                            public void onSuccess(Record res) {
                                                                // A null result leaves the dialog open with no
                                                                // message.
                                                                if (res == null) {
                                                                    return;
                                                                }
                                                                // On status 1 the dialog closes, job details reload,
                                                                // the message shows and the redirect follows; any
                                                                // other status does nothing.
                                                                if (res.getInt("status").equals(1)) {
                                                                    SignPayDialog.this.dismiss();
                                                                    initData();
                                                                    //报名成功
                                                                    ToastUtils.showMiddle(res.getStr("msg"), 2000);
                                                                    // The redirect runs one second after the toast
                                                                    // appears.
                                                                    mHandler.postDelayed(new Runnable() {
                                                                        @Override
                                                                        public void run() {
                                                                            // The reply's data is parsed for redirect_type and
                                                                            // id, which decide where signupRedirect goes.
                                                                            Record record = FuncUtils.getRecord(res.getStr("data"));
                                                                            FuncUtils.signupRedirect(record.getInt("redirect_type"), record.getStr("id"));
                                                                        }
                                                                    }, 1000);
                                                                }
                                                            }

                                                            @Override
                                                            public void onError(String errorMsg) {
                                                                ToastUtils.showMiddle(errorMsg, 2000);
                                                            }
                                                        });
                                                    }

                                                    // Cancel and error do nothing, so the dialog stays
                                                    // open and confirm can be pressed again.
                                                    @Override
                                                    public void onPayCancel() {


                                                    }

                                                    @Override
                                                    public void onPayError(int error_code, String message) {

                                                    }
                                                });
                                            } else if (payType.equals("wxpay")) { //微信支付
                                                // Unlike Alipay, the data string is parsed into a
                                                // record whose six fields are passed to toWxPay in
                                                // order.
                                                Record record = FuncUtils.getRecord(result.getStr("data"));
                                                JPay.getIntance(scanForActivity(mContext)).toWxPay(record.getStr("appId"), record.getStr("partnerId"), record.getStr("prepayId"), record.getStr("nonceStr"), record.getStr("timeStamp"), record.getStr("sign"), new JPay.JPayListener() {
                                                    @Override
                                                    public void onPaySuccess() {
                                                        // This callback only logs; completion is detected by
                                                        // the polling timer started below.
                                                        Log.e("微信支付回调", "是否有回调");

                                                    }

                                                    @Override
                                                    public void onPayCancel() {

                                                    }

                                                    @Override
                                                    public void onPayError(int error_code, String message) {

                                                    }
                                                });
                                                //定时查询支付结果
                                                if (timer != null) {
                                                    timer.cancel();
                                                }
                                                // 30 × 60 × 1000 = 1,800,000 ms total with a 1000 ms
                                                // tick gives about 1800 ticks, each posting one
                                                // result request. The payment app can take a while,
                                                // so polling starts right after launch.
                                                timer = new CountDownTimer(30 * 60 * 1000, 1000) {
                                                    @Override
                                                    public void onTick(long l) {
                                                        //支付结果验证
                                                        HttpUtils.obtain().post("signup/payresult", new Record().set("id", jobId), new HttpUtils.OnCallBack() {
                                                            @Override
                                                            public void onSuccess(Record res) {
                                                                if (res == null) {
                                                                    return;
                                                                }
                                                                // Success is handled as in the Alipay path. dismiss
                                                                // cancels this timer, so no further polls are sent
                                                                // after it, and replies to polls already sent find
                                                                // the dialog closed.
                                                                if (res.getInt("status").equals(1) && isShowing()) {
                                                                    SignPayDialog.this.dismiss();
                                                                    //报名成功
                                                                    ToastUtils.showMiddle(res.getStr("msg"), 2000);
                                                                    // Same outcome as the Alipay branch; only the order
                                                                    // of the toast and the reload differs.
                                                                    initData();
                                                                    mHandler.postDelayed(new Runnable() {
                                                                        @Override
                                                                        public void run() {
                                                                            Record record = FuncUtils.getRecord(res.getStr("data"));
                                                                            FuncUtils.signupRedirect(record.getInt("redirect_type"), record.getStr("id"));
                                                                        }
                                                                    }, 1000);
                                                                }
                                                            }

                                                            // Poll errors are ignored; the next tick simply asks
                                                            // again.
                                                            @Override
                                                            public void onError(String errorMsg) {

                                                            }
                                                        });

                                                    }

                                                    // After 30 minutes polling stops without any
                                                    // message, leaving the dialog as it was.
                                                    @Override
                                                    public void onFinish() {

                                                    }
                                                }.start();
                                            }
                                        } else {
                                            ToastUtils.showMiddle(result.getStr("msg"), 2000);
                                        }
                                    }

                                    @Override
                                    public void onError(String errorMsg) {
                                        ToastUtils.showMiddle(errorMsg, 2000);
                                    }
                                });
                            } else {
                                ToastUtils.showMiddle(checkres.getStr("msg"), 2000);
                            }
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        ToastUtils.showMiddle(errorMsg, 2000);
                    }
                });
            } else {
                // Not logged in, so the login screen opens and the dialog stays.
                FuncUtils.goLogin(mContext);
            }
        });
    }

    /**
     * Chainable. initData reads jobId when init runs, and the payment requests read it when
     * confirm is clicked.
     */
    public SignPayDialog setJobId(int jobId) {
        this.jobId = jobId;
        return this;
    }

    @Override
    public void dismiss() {
        // Cancels polling on every close path: success, back key or outside touch.
        if (timer != null) {
            timer.cancel();
        }
        super.dismiss();
    }
}
