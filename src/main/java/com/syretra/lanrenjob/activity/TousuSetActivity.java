/*
 * Shows a full-screen page whose back button closes it and whose report row behaves by login
 * state. Logged-in users get an information dialog that points them to customer service, and
 * logged-out users are sent to the login flow. init wires everything, and initViews has no work.
 */
package com.syretra.lanrenjob.activity;

import com.syretra.lanrenjob.core.base.BaseActivity;
import com.syretra.lanrenjob.core.base.BaseDialog;
import com.syretra.lanrenjob.databinding.ActivityTousuSetBinding;
import com.syretra.lanrenjob.dialog.InfoDialog;
import com.syretra.lanrenjob.utils.FuncUtils;
import com.syretra.lanrenjob.utils.TokenUtils;
import com.xuexiang.xutil.app.ActivityUtils;

public class TousuSetActivity extends BaseActivity<ActivityTousuSetBinding> {

    @Override
    protected void init() {
        setFullScreen();
        initViews();
        initListeners();
    }

    /** 绑定监听事件 */
    private void initListeners() {
        binding.navBack.setOnClickListener(view -> {
            finish();
        });
        binding.lineJubao.setOnClickListener(view -> {
            // Only logged-in users see the dialog; its positive button opens KefuActivity, and
            // both buttons dismiss the dialog.
            if(TokenUtils.hasLogin()){
                InfoDialog infoDialog=new InfoDialog(mContext);
                infoDialog.setTitle("投诉举报")
                        .setContent("如遇收费、薪资纠纷、广告、身份信息不实、人身攻击等问题请联系客服核实处理")
                        .setPositive("联系客服").setOnCallBack(new BaseDialog.OnCallBack() {
                            @Override
                            public void onPositive() {
                                ActivityUtils.startActivity(KefuActivity.class);
                                infoDialog.dismiss();
                            }
                            @Override
                            public void onNegtive() {
                                infoDialog.dismiss();
                            }
                        }).show();
            }else{
                FuncUtils.goLogin(mContext);
            }

        });
    }

    private void initViews() {


    }
}
