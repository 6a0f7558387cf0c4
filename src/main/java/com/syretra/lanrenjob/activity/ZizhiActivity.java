/*
 * Screen listing company qualification documents. Each row opens a web page built from a FuncUtils
 * URL constant, with a fixed page title. init sets full screen and attaches the row listeners.
 * Each click goes from a static dispatcher into a private handler that calls FuncUtils.goWeb.
 */
package com.syretra.lanrenjob.activity;

import android.view.View;

import com.syretra.lanrenjob.core.base.BaseActivity;
import com.syretra.lanrenjob.databinding.ActivityZizhiBinding;
import com.syretra.lanrenjob.utils.FuncUtils;

/**
 * @description: 资质页面
 */
public class ZizhiActivity extends BaseActivity<ActivityZizhiBinding> {

    private void initListeners() {
        // 返回
        binding.navBack.setOnClickListener((v) -> ZizhiActivity.dispatchNavBack(this, v));
        // 营业执照
        binding.lineZhizhao.setOnClickListener((v) -> ZizhiActivity.dispatchZhizhaoClick(this, v));
        // 人力资源服务许可证
        binding.lineRenli.setOnClickListener((v) -> ZizhiActivity.dispatchRenliClick(this, v));
        // 增值电信业务经营许可证
        binding.lineDianxin.setOnClickListener((v) -> ZizhiActivity.dispatchDianxinClick(this, v));
        // 备案
        binding.lineBeian.setOnClickListener((v) -> ZizhiActivity.dispatchBeianClick(this, v));
    }

    /**
     * This screen has no data to load; it only sets up the window and the click listeners.
     */
    @Override
    public void init() {
        setFullScreen();
        initListeners();
    }

    /**
     * The static dispatchers forward to private handlers, with the activity passed in explicitly.
     */
    public static void dispatchRenliClick(ZizhiActivity activity, View view) {
        activity.onRenliClick(view);
    }

    public static void dispatchBeianClick(ZizhiActivity activity, View view) {
        activity.onBeianClick(view);
    }

    public static void dispatchZhizhaoClick(ZizhiActivity activity, View view) {
        activity.onZhizhaoClick(view);
    }

    public static void dispatchDianxinClick(ZizhiActivity activity, View view) {
        activity.onDianxinClick(view);
    }

    public static void dispatchNavBack(ZizhiActivity activity, View view) {
        activity.onNavBackClick(view);
    }

    private void onNavBackClick(View v) {
        finish();
    }

    /**
     * goWeb receives the context, the target URL constant and the title shown on the web page.
     */
    private void onZhizhaoClick(View v) {
        FuncUtils.goWeb(mContext, FuncUtils.ZHIZHAO_URL, "营业执照");
    }

    private void onRenliClick(View v) {
        FuncUtils.goWeb(mContext, FuncUtils.RENLIZHENG_URL, "人力资源服务许可证");
    }

    private void onDianxinClick(View v) {
        FuncUtils.goWeb(mContext, FuncUtils.DIANXIN_URL, "增值电信业务经营许可证");
    }

    private void onBeianClick(View v) {
        FuncUtils.goWeb(mContext, FuncUtils.BEIAN_URL, "App服务备案号");
    }

    /**
     * Does nothing beyond the base class.
     */
    @Override
    public void onStart() {
        super.onStart();
    }
}
