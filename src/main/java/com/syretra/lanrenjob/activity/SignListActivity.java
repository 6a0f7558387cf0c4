/*
 * Sign-up list screen with one tab per status. titles and statuses are parallel arrays, so tab i
 * shows a SignTabFragment for statuses[i]; the first tab pairs 全部 with -1. Tab selection goes
 * through showTab, which creates a tab's fragment the first time, hides the current one and then
 * shows or adds the chosen one in a single transaction. Each fragment therefore keeps its view
 * when the user switches away and back.
 */
package com.syretra.lanrenjob.activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabLayout;
import com.syretra.lanrenjob.R;
import com.syretra.lanrenjob.core.base.BaseActivity;
import com.syretra.lanrenjob.databinding.ActivitySignListBinding;
import com.syretra.lanrenjob.fragment.SignTabFragment;

/**
 * The user's sign-ups in four tabs, one SignTabFragment per status. Each fragment is added when
 * its tab is first selected and then shown or hidden.
 */
public class SignListActivity extends BaseActivity<ActivitySignListBinding> {
    private final String[] titles = {"全部", "已报名", "已录用", "已取消"};
    /**
     * Must match titles in length and order; fragments is sized from this array.
     */
    private final int[] statuses = {-1, 1, 2, 0};
    private final Fragment[] fragments = new Fragment[statuses.length];
    /**
     * The fragment now shown; null until the first showTab call.
     */
    private Fragment current;

    @Override
    protected void init() {
        setFullScreen();
        initViews();
        initListeners();
    }

    private void initViews() {
        for (String title : titles) {
            binding.tabLayout.addTab(binding.tabLayout.newTab().setText(title));
        }
        // Tab 0 is shown directly because the selection listener is only registered later in
        // initListeners, so the selection made while adding tabs reaches no listener.
        showTab(0);
    }

    private void initListeners() {
        binding.navBack.setOnClickListener(v -> finish());
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    private void showTab(int index) {
        if (fragments[index] == null) {
            // Created on first use only; later selections of the same tab reuse this instance.
            fragments[index] = new SignTabFragment().init(statuses[index]);
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (current != null) {
            ft.hide(current);
        }
        // isAdded tells a fragment already committed, which only needs showing, from a new one
        // that must be added to sign_content.
        if (fragments[index].isAdded()) {
            ft.show(fragments[index]);
        } else {
            ft.add(R.id.sign_content, fragments[index]);
        }
        // commitNow applies the change at once, so isAdded is already true and current is accurate
        // before another tab can be selected.
        ft.commitNow();
        current = fragments[index];
    }
}
