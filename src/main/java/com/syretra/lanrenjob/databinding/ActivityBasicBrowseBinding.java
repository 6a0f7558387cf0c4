/*
 * View binding for the activity_basic_browse layout. It holds a CoordinatorLayout root and seven
 * children: an app bar, agree and exit texts, a tip row, a title, and a list inside a
 * swipe-refresh container. inflate always produces the view detached and hands it to bind. bind
 * resolves the ids in a fixed order and either returns a complete binding or throws for the first
 * id that is missing.
 */
package com.syretra.lanrenjob.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.syretra.lanrenjob.R;

/**
 * Every public field is final and non-null once built, so callers can use them without null
 * checks.
 */
public final class ActivityBasicBrowseBinding implements ViewBinding {
    private final CoordinatorLayout rootView;

    public final AppBarLayout appbar;

    public final TextView btnAgree;

    public final LinearLayout lineTip;

    public final TextView navExit;

    public final TextView navTitle;

    public final RecyclerView recyclerView;

    public final SwipeRefreshLayout refreshLayout;

    /**
     * Reachable only through bind, which checks each argument before calling it.
     */
    private ActivityBasicBrowseBinding(CoordinatorLayout rootView, AppBarLayout appbar,
            TextView btnAgree, LinearLayout lineTip, TextView navExit, TextView navTitle,
            RecyclerView recyclerView, SwipeRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.btnAgree = btnAgree;
        this.lineTip = lineTip;
        this.navExit = navExit;
        this.navTitle = navTitle;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBasicBrowseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBasicBrowseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The third argument is always false; attachment happens below, only when attachToParent
        // is set.
        View root = inflater.inflate(R.layout.activity_basic_browse, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Rebinds an existing view tree; the root must be a CoordinatorLayout containing every id
     * below.
     */
    @NonNull
    public static ActivityBasicBrowseBinding bind(@NonNull View rootView) {
        int id;
// id always holds the id of the current lookup, so a break here reports exactly that view.
missingId: {
            id = R.id.appbar;
            AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
            if (appbar == null) {
                break missingId;
            }

            id = R.id.btn_agree;
            TextView btnAgree = ViewBindings.findChildViewById(rootView, id);
            if (btnAgree == null) {
                break missingId;
            }

            id = R.id.line_tip;
            LinearLayout lineTip = ViewBindings.findChildViewById(rootView, id);
            if (lineTip == null) {
                break missingId;
            }

            id = R.id.nav_exit;
            TextView navExit = ViewBindings.findChildViewById(rootView, id);
            if (navExit == null) {
                break missingId;
            }

            id = R.id.nav_title;
            TextView navTitle = ViewBindings.findChildViewById(rootView, id);
            if (navTitle == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            // Both recyclerView and refreshLayout are required, even though one normally wraps the
            // other in the layout.
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.refresh_layout;
            SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            // All seven lookups succeeded at this point; the root cast fails if the layout's top
            // view has a different type.
            return new ActivityBasicBrowseBinding((CoordinatorLayout) rootView, appbar, btnAgree,
                    lineTip, navExit, navTitle, recyclerView, refreshLayout);
        }
        // Reached only through a break. getResourceName turns the stored id into a readable name
        // for the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
