/*
 * Settings screen for notification permission, a "gexing" switch kept on the server, and
 * withdrawing privacy consent. init runs setFullScreen, then initViews, then initListeners.
 * initViews shows the withdraw row only after consent and requests the switch state from the
 * server. onStart re-reads the system notification state each time the screen becomes visible, so
 * the label is current after the user comes back from system settings. Each click goes through a
 * static dispatch method into a private handler.
 */
package com.syretra.lanrenjob.activity;

import android.view.View;

import com.syretra.lanrenjob.bean.Record;
import com.syretra.lanrenjob.core.base.BaseActivity;
import com.syretra.lanrenjob.core.base.BaseDialog;
import com.syretra.lanrenjob.databinding.ActivityPermissionSetBinding;
import com.syretra.lanrenjob.dialog.InfoDialog;
import com.syretra.lanrenjob.utils.FuncUtils;
import com.syretra.lanrenjob.utils.HttpUtils;
import com.syretra.lanrenjob.utils.MMKVUtils;
import com.syretra.lanrenjob.utils.NotificationsUtils;
import com.syretra.lanrenjob.utils.TokenUtils;

/**
 * @description: 权限设置页面
 */
public class PermissionSetActivity extends BaseActivity<ActivityPermissionSetBinding> {

    /**
     * Fetches the stored switch value for this device's push client id and reflects it in
     * switchGexing.
     */
    private void bindGexing() {
        Record params = new Record();
        // An empty string is sent when no push client id has been stored.
        params.set("cid", MMKVUtils.getString("pushCid", ""));
        HttpUtils.obtain().post("user/getgexing", params, new HttpUtils.OnCallBack() {
            @Override
            public void onSuccess(Record record) {
                // Only status 1 updates the switch; other statuses and onError leave it as it is.
                if (record.getInt("status") == 1) {
                    Record dataRecord = FuncUtils.getRecord(record.getStr("data"));
                    // If the value changes while the listener is attached, setChecked fires the
                    // checked-change listener, which posts the same value back through setGexing.
                    binding.switchGexing.setChecked(dataRecord.getInt("is_gexing").equals(1));
                }
            }

            @Override
            public void onError(String err) {

            }
        });
    }

    /**
     * Runs from onStart rather than init, so a change made in system settings shows up on return.
     */
    private void checkNotification() {
        boolean isOpenNotification = NotificationsUtils.isNotifyEnabled(mContext);
        if (isOpenNotification) {
            binding.txtPush.setText("已开启");
        } else {
            binding.txtPush.setText("已关闭");
        }
    }

    private void initViews() {
        boolean privacyAgreed = TokenUtils.isAgreePrivacy();
        // The withdraw row and its divider are shown or hidden together, based on the stored
        // privacy agreement.
        binding.lineWithdrawPrivacy.setVisibility(privacyAgreed ? View.VISIBLE : View.GONE);
        binding.dividerWithdraw.setVisibility(privacyAgreed ? View.VISIBLE : View.GONE);
        bindGexing();
    }

    private void initListeners() {
        binding.navBack.setOnClickListener((v) -> PermissionSetActivity.dispatchNavBack(this, v));

        binding.linePush.setOnClickListener((v) -> PermissionSetActivity.dispatchOpenNotificationSettings(this, v));

        // Fires on every change, including programmatic setChecked calls, and posts each one to
        // the server.
        binding.switchGexing.setOnCheckedChangeListener((compoundButton, b) -> {
            setGexing(b);
        });
        binding.lineWithdrawPrivacy.setOnClickListener((v) -> PermissionSetActivity.dispatchShowWithdrawDialog(this, v));
    }

    @Override
    public void init() {
        setFullScreen();
        initViews();
        initListeners();
    }

    @Override
    public void onStart() {
        super.onStart();
        checkNotification();
    }

    /**
     * Sends the new switch state as 1 or 0. The result is ignored, so on failure the switch keeps
     * the user's choice even though the server was not updated.
     */
    private void setGexing(boolean isGexing) {
        Record params = new Record();
        params.set("cid", MMKVUtils.getString("pushCid", ""));
        params.set("is_gexing", isGexing ? 1 : 0);
        HttpUtils.obtain().post("user/editgexing", params, new HttpUtils.OnCallBack() {
            @Override
            public void onSuccess(Record record) {
            }

            @Override
            public void onError(String err) {

            }
        });
    }

    /**
     * The static dispatchers take the activity explicitly and forward to its private click
     * handlers.
     */
    public static void dispatchNavBack(PermissionSetActivity activity, View view) {
        activity.onNavBackClick(view);
    }

    public static void dispatchOpenNotificationSettings(PermissionSetActivity activity, View view) {
        activity.onOpenNotificationSettingsClick(view);
    }

    public static void dispatchShowWithdrawDialog(PermissionSetActivity activity, View view) {
        activity.onShowWithdrawDialogClick(view);
    }

    private void onNavBackClick(View v) {
        finish();
    }

    private void onOpenNotificationSettingsClick(View v) {
        NotificationsUtils.goNotificationSetting(mContext);
    }

    private void onShowWithdrawDialogClick(View v) {
        showWithdrawPrivacyDialog();
    }

    /**
     * Asks for confirmation before withdrawing consent. Only the positive button calls
     * FuncUtils.withdrawPrivacyConsent.
     */
    private void showWithdrawPrivacyDialog() {
        InfoDialog dialog = new InfoDialog(mContext);
        dialog.setTitle("撤回隐私同意")
                .setContent("撤回后将进入基础浏览模式，仅可浏览岗位列表；查看详情、登录、报名等功能需再次同意《用户协议》《隐私政策》。我们将停止基于该同意的第三方 SDK 初始化与个人信息采集。本地登录状态将清除，账号不会注销。")
                .setLeft(true)
                .setPositive("确认撤回")
                .setNegtive("取消")
                .setOnCallBack(new BaseDialog.OnCallBack() {
                    @Override
                    public void onPositive() {
                        // The dialog is dismissed first, then the withdrawal runs with this
                        // activity's context.
                        dialog.dismiss();
                        FuncUtils.withdrawPrivacyConsent(mContext);
                    }

                    @Override
                    public void onNegtive() {
                        dialog.dismiss();
                    }
                })
                .show();
    }
}
