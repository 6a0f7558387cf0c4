/*
 * Resets a forgotten password in two server steps. First, getVerifyCode validates the phone
 * number, asks index/sendsms to send a code, and starts a 60 s countdown on the send button once
 * the server reports success. Then findPwd checks phone, code and both passwords against regexes
 * from string resources and posts them to login/findpwd. On success the activity closes after a
 * delay. The timer field is shared between sends and is cancelled in onDestroy.
 */
package com.syretra.lanrenjob.activity;

import android.os.CountDownTimer;

import com.syretra.lanrenjob.R;
import com.syretra.lanrenjob.bean.Record;
import com.syretra.lanrenjob.core.base.BaseActivity;
import com.syretra.lanrenjob.databinding.ActivityForgetBinding;
import com.syretra.lanrenjob.utils.HttpUtils;
import com.syretra.lanrenjob.utils.ResUtils;
import com.syretra.lanrenjob.utils.ToastUtils;
import com.xuexiang.xutil.common.ClickUtils;

import java.util.regex.Pattern;

public class ForgetActivity extends BaseActivity<ActivityForgetBinding> {
    private CountDownTimer timer;//倒计时器

    @Override
    protected void init() {
        initViews();
        initListeners();
    }

    private void initListeners() {
        binding.navBack.setOnClickListener(view -> finish());
        binding.btnSend.setOnClickListener(view -> {
            // Both buttons ignore rapid repeat taps through ClickUtils.isFastDoubleClick, which
            // limits duplicate SMS or reset requests.
            if (!ClickUtils.isFastDoubleClick(view)) {
                String tel = binding.txtTel.getText().toString().trim();
                getVerifyCode(tel);
            }
        });
        binding.btnSubmit.setOnClickListener(view -> {
            if (!ClickUtils.isFastDoubleClick(view)) {
                findPwd();
            }
        });
    }

    private void getVerifyCode(String phoneNumber) {
        // The phone pattern comes from a string resource, so the accepted format is set there; a
        // non-matching number only shows a toast and sends nothing.
        if (Pattern.matches(ResUtils.getString(R.string.regex_phone_number), phoneNumber)) {
            // 60 s countdown ticking each second. It is built before the request but started only
            // on status 1, so the button counts down only after a code was sent. A countdown still
            // running from an earlier send is cancelled first, and the button label reset.
            if (timer != null) {
                timer.cancel();
                timer.onFinish();
            }
            timer = new CountDownTimer(60000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // millisUntilFinished / 1000 is long division done before Math.round, so 59500
                    // ms shows as "59s".
                    binding.btnSend.setText(Math.round(millisUntilFinished / 1000) + "s");
                }

                @Override
                public void onFinish() {
                    binding.btnSend.setText("获取验证码");
                }
            };

            // type 4 is sent along with the phone number to index/sendsms.
            Record input = new Record().set("tel", phoneNumber).set("type", 4);
            HttpUtils.obtain().post("index/sendsms", input, new HttpUtils.OnCallBack() {
                @Override
                public void onSuccess(Record result) {
                    ToastUtils.showMiddle(result.getStr("msg"), 2000);
                    // The server message is always toasted, but the countdown starts only when
                    // status is exactly 1.
                    if (result.getInt("status") == 1) {
                        if (timer != null) {
                            timer.start();
                        }
                    }
                }

                @Override
                public void onError(String error) {
                    ToastUtils.showMiddle(error, 2000);
                }
            });
        } else {
            ToastUtils.showMiddle("请输入正确的手机号", 2000);
        }
    }

    private void findPwd() {
        String tel = binding.txtTel.getText().toString().trim();
        String code = binding.txtCode.getText().toString().trim();
        String pwd = binding.txtPwd.getText().toString().trim();
        String pwd2 = binding.txtPwd2.getText().toString().trim();

        // Checks run in order and stop at the first failure, so only one message shows: phone,
        // code, password, confirmation, then equality.
        if (!Pattern.matches(ResUtils.getString(R.string.regex_phone_number), tel)) {
            ToastUtils.showMiddle("请输入正确的手机号", 2000);
            return;
        }

        if (!Pattern.matches(ResUtils.getString(R.string.regex_verify_code), code)) {
            ToastUtils.showMiddle("请输入6位验证码", 2000);
            return;
        }

        if (!Pattern.matches(ResUtils.getString(R.string.regex_password), pwd)) {
            ToastUtils.showMiddle("密码必须是8~18位字母和数字的组合！", 2000);
            return;
        }

        // The confirmation must match the password pattern on its own, so the mismatch message
        // appears only when both entries are well formed.
        if (!Pattern.matches(ResUtils.getString(R.string.regex_password), pwd2)) {
            ToastUtils.showMiddle("密码必须是8~18位字母和数字的组合！", 2000);
            return;
        }

        if (!pwd.equals(pwd2)) {
            ToastUtils.showMiddle("两次输入密码不一致！", 2000);
            return;
        }

        Record input = new Record().set("tel", tel).set("code", code).set("pwd", pwd).set("pwd2", pwd2);
        HttpUtils.obtain().post("login/findpwd", input, new HttpUtils.OnCallBack() {
            @Override
            public void onSuccess(Record result) {
                if (result.getInt("status") == 1) {
                    ToastUtils.showMiddle(result.getStr("msg"), 2000);
                    // Closing waits 2000 ms, the same as the toast duration, and runs through the
                    // base class's mHandler.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 2000);
                } else {
                    ToastUtils.showMiddle(result.getStr("msg"), 2000);
                }
            }

            @Override
            public void onError(String error) {
                ToastUtils.showMiddle(error, 2000);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancelling here keeps onTick from writing to the button binding after the activity is
        // destroyed.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    private void initViews() {

    }

}
