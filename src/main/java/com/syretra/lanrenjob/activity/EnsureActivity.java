/*
 * Shows a static screen whose only behaviour is a back button that finishes the activity; it loads
 * no data, and initViews sets nothing up.
 */
package com.syretra.lanrenjob.activity;

import com.syretra.lanrenjob.core.base.BaseActivity;
import com.syretra.lanrenjob.databinding.ActivityEnsureBinding;

public class EnsureActivity extends BaseActivity<ActivityEnsureBinding> {

    @Override
    protected void init() {
        setFullScreen();
        initViews();
        initListeners();
    }

    private void initListeners() {
        binding.navBack.setOnClickListener(view -> finish());
    }

    private void initViews() {

    }
}
