/*
 * Logs the user in. The button runs login, guarded against double taps, which checks the phone
 * number and password against regexes from string resources before posting. On a status 1 reply
 * with data, login stores the token and posts a UserEvent with status 1 on the bus. It then moves
 * a pending sign-up flag from 1 to 2, logs in to the chat service and closes the screen.
 */
package com.syretra.lanrenjob.activity;

import com.syretra.lanrenjob.R;
import com.syretra.lanrenjob.bean.Record;
import com.syretra.lanrenjob.bean.UserEvent;
import com.syretra.lanrenjob.core.base.BaseActivity;
import com.syretra.lanrenjob.databinding.ActivityLoginBinding;
import com.syretra.lanrenjob.extend.tim.TimUtils;
import com.syretra.lanrenjob.utils.FuncUtils;
import com.syretra.lanrenjob.utils.HttpUtils;
import com.syretra.lanrenjob.utils.MMKVUtils;
import com.syretra.lanrenjob.utils.ResUtils;
import com.syretra.lanrenjob.utils.RxBusUtils;
import com.syretra.lanrenjob.utils.SensitiveKeys;
import com.syretra.lanrenjob.utils.ToastUtils;
import com.xuexiang.xutil.app.ActivityUtils;
import com.xuexiang.xutil.common.ClickUtils;

import java.util.regex.Pattern;

/**
 * Login by phone and password ("login/index"), checked with the same rules as ForgetActivity.
 */
public class LoginActivity extends BaseActivity<ActivityLoginBinding> {

    @Override
    protected void init() {
        setFullScreen();
        initListeners();
    }

    private void initListeners() {
        binding.navBack.setOnClickListener(view -> finish());
        binding.txtForget.setOnClickListener(view -> ActivityUtils.startActivity(ForgetActivity.class));
        binding.btnLogin.setOnClickListener(view -> {
            // isFastDoubleClick drops a second tap that follows closely on the first, so one press
            // sends one request.
            if (!ClickUtils.isFastDoubleClick(view)) {
                login();
            }
        });
    }

    private void login() {
        String tel = binding.txtTel.getText().toString().trim();
        String pwd = binding.txtPwd.getText().toString().trim();

        // Pattern.matches requires the whole input to match the pattern, not just part of it.
        if (!Pattern.matches(ResUtils.getString(R.string.regex_phone_number), tel)) {
            ToastUtils.showMiddle("请输入正确的手机号", 2000);
            return;
        }

        if (!Pattern.matches(ResUtils.getString(R.string.regex_password), pwd)) {
            ToastUtils.showMiddle("密码必须是8~18位字母和数字的组合！", 2000);
            return;
        }

        Record input = new Record().set("tel", tel).set("pwd", pwd);
        HttpUtils.obtain().post("login/index", input, new HttpUtils.OnCallBack() {
            @Override
            public void onSuccess(Record result) {
                Record data = FuncUtils.getRecord(result.getStr("data"));
                // The server's message is shown for success and failure alike, before the status
                // is checked.
                ToastUtils.showMiddle(result.getStr("msg"), 2000);
                // A missing status counts as failure without unboxing a null; on failure the
                // screen stays open.
                if (!Integer.valueOf(1).equals(result.getInt("status")) || data == null) {
                    return;
                }
                // Saved before the event is posted, so the token is already stored when the event
                // goes out.
                MMKVUtils.put(SensitiveKeys.USER_TOKEN, data.getStr("token"));
                RxBusUtils.get().post(new UserEvent().setStatus(1));
                // A sign-up that asked for login (AskActivity sets 1) is retried on its onResume.
                if (MMKVUtils.getInt("AUTH_SIGN_FLAG", 0) == 1) {
                    MMKVUtils.put("AUTH_SIGN_FLAG", 2);
                }
                TimUtils.login();
                finish();
            }

            @Override
            public void onError(String error) {
                ToastUtils.showMiddle(error, 2000);
            }
        });
    }
}
