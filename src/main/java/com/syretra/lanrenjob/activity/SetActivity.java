/*
 * Settings screen that opens the permission, complaint and certificate screens and handles logout.
 * init() runs from BaseActivity.onCreate after the binding is set. Logout removes the stored user
 * token, posts a UserEvent with status 2 through RxBusUtils and closes the screen. The logout
 * button is shown only when TokenUtils.hasLogin() is true at the moment the screen is created.
 */
package com.syretra.lanrenjob.activity;

import android.view.View;

import com.syretra.lanrenjob.bean.UserEvent;
import com.syretra.lanrenjob.core.base.BaseActivity;
import com.syretra.lanrenjob.databinding.ActivitySetBinding;
import com.syretra.lanrenjob.utils.MMKVUtils;
import com.syretra.lanrenjob.utils.RxBusUtils;
import com.syretra.lanrenjob.utils.SensitiveKeys;
import com.syretra.lanrenjob.utils.TokenUtils;
import com.xuexiang.xutil.app.ActivityUtils;

/**
 * 设置: permissions, complaints, certificates, and logging out while logged in.
 */
public class SetActivity extends BaseActivity<ActivitySetBinding> {

    @Override
    protected void init() {
        setFullScreen();
        initViews();
        initListeners();
    }

    private void initViews() {
        // Read once at creation; nothing here updates it later.
        binding.btnLogout.setVisibility(TokenUtils.hasLogin() ? View.VISIBLE : View.GONE);
    }

    private void initListeners() {
        binding.navBack.setOnClickListener(view -> finish());
        binding.linePermission.setOnClickListener(view -> ActivityUtils.startActivity(PermissionSetActivity.class));
        binding.lineTousu.setOnClickListener(view -> ActivityUtils.startActivity(TousuSetActivity.class));
        binding.lineZizhi.setOnClickListener(view -> ActivityUtils.startActivity(ZizhiActivity.class));
        binding.btnLogout.setOnClickListener(view -> {
            MMKVUtils.remove(SensitiveKeys.USER_TOKEN);
            // Status 2 is the logged-out value described on UserEvent, and it is posted only after
            // the token has been removed.
            RxBusUtils.get().post(new UserEvent().setStatus(2));
            finish();
        });
    }
}
