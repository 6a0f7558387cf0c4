/*
 * Hosts the two tab fragments. init closes every other activity, creates both fragments once and
 * shows the home tab. showFragment hides the current fragment, then shows or adds the new one,
 * committing at once so current and the tab styles match what is on screen.
 */
package com.syretra.lanrenjob.activity;

import android.graphics.Typeface;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.syretra.lanrenjob.MyApp;
import com.syretra.lanrenjob.R;
import com.syretra.lanrenjob.core.base.BaseActivity;
import com.syretra.lanrenjob.databinding.ActivityMainBinding;
import com.syretra.lanrenjob.fragment.MainTabFragment;
import com.syretra.lanrenjob.fragment.UserFragment;
import com.syretra.lanrenjob.utils.ResUtils;

/**
 * Two tabs, 首页 and 我的. Each fragment is added once and then shown or hidden; tapping 首页 while
 * it shows reloads the list. The screens opened before it (the splash screen) are closed.
 */
public class MainActivity extends BaseActivity<ActivityMainBinding> {

    private MainTabFragment mainTabFragment;
    private UserFragment userFragment;
    /**
     * The fragment now shown; null only before the first showFragment.
     */
    private Fragment current;

    @Override
    protected void init() {
        // The class match is exact, so only MainActivity instances stay open.
        MyApp.getInstance().finishAllExcept(MainActivity.class);
        mainTabFragment = new MainTabFragment().setFlag("");
        userFragment = UserFragment.newInstance();
        showFragment(mainTabFragment);
        binding.tabHome.setOnClickListener(v -> {
            if (current == mainTabFragment) {
                mainTabFragment.refresh();
            } else {
                showFragment(mainTabFragment);
            }
        });
        binding.tabUser.setOnClickListener(v -> showFragment(userFragment));
    }

    private void showFragment(Fragment fragment) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (current != null) {
            ft.hide(current);
        }
        // An already-added fragment is shown and a new one is added, so each fragment enters the
        // container once and keeps its state while hidden.
        if (fragment.isAdded()) {
            ft.show(fragment);
        } else {
            ft.add(R.id.main_content, fragment);
        }
        // commitNow applies the change before returning, so a quick second tap sees the fragment
        // as already added.
        ft.commitNow();
        current = fragment;
        tabStyle(binding.tabHome, fragment == mainTabFragment);
        tabStyle(binding.tabUser, fragment == userFragment);
    }

    private void tabStyle(android.widget.TextView tab, boolean selected) {
        // The selected tab gets a fixed ARGB colour and bold text; the other tab gets txt_main and
        // normal weight.
        tab.setTextColor(selected ? 0xFFFF7A00 : ResUtils.getColor(R.color.txt_main));
        tab.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
    }
}
