/*
 * View binding for the activity_job_special layout. It holds a CoordinatorLayout root with an app
 * bar, back button, title, top image, a list inside a swipe-refresh container, and a
 * NestedScrollView with its inner LinearLayout. inflate creates the tree without attaching it,
 * attaches it when asked, then passes it to bind. bind looks up the eight ids in declaration
 * order, builds the binding when all are present, and otherwise throws naming the first one
 * absent.
 */
package com.syretra.lanrenjob.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.syretra.lanrenjob.R;

/**
 * One final field per id in the layout, all set in a single constructor call.
 */
public final class ActivityJobSpecialBinding implements ViewBinding {
    private final CoordinatorLayout rootView;

    public final AppBarLayout appbar;

    public final LinearLayout navBack;

    public final TextView navTitle;

    public final ImageView picTop;

    public final RecyclerView recyclerView;

    public final SwipeRefreshLayout refreshLayout;

    public final NestedScrollView scrollLayout;

    public final LinearLayout scrollLineLayout;

    /**
     * The parameter order matches the order of the argument list in bind; swapping two parameters
     * of the same type would bind the wrong views silently.
     */
    private ActivityJobSpecialBinding(CoordinatorLayout rootView, AppBarLayout appbar,
            LinearLayout navBack, TextView navTitle, ImageView picTop, RecyclerView recyclerView,
            SwipeRefreshLayout refreshLayout, NestedScrollView scrollLayout,
            LinearLayout scrollLineLayout) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.navBack = navBack;
        this.navTitle = navTitle;
        this.picTop = picTop;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.scrollLayout = scrollLayout;
        this.scrollLineLayout = scrollLineLayout;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityJobSpecialBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityJobSpecialBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false and calling addView afterwards gives the same result as
        // attaching directly, while keeping the root available for bind.
        View root = inflater.inflate(R.layout.activity_job_special, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Fails fast: the first missing id stops the search, so later ids are not checked.
     */
    @NonNull
    public static ActivityJobSpecialBinding bind(@NonNull View rootView) {
        int id;
// A null from any lookup breaks out here, carrying the id that failed.
missingId: {
            id = R.id.appbar;
            AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
            if (appbar == null) {
                break missingId;
            }

            id = R.id.nav_back;
            LinearLayout navBack = ViewBindings.findChildViewById(rootView, id);
            if (navBack == null) {
                break missingId;
            }

            id = R.id.nav_title;
            TextView navTitle = ViewBindings.findChildViewById(rootView, id);
            if (navTitle == null) {
                break missingId;
            }

            id = R.id.pic_top;
            ImageView picTop = ViewBindings.findChildViewById(rootView, id);
            if (picTop == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.refresh_layout;
            SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.scroll_layout;
            // scrollLayout and scrollLineLayout are separate views; both must be present for the
            // binding to be built.
            NestedScrollView scrollLayout = ViewBindings.findChildViewById(rootView, id);
            if (scrollLayout == null) {
                break missingId;
            }

            id = R.id.scroll_line_layout;
            LinearLayout scrollLineLayout = ViewBindings.findChildViewById(rootView, id);
            if (scrollLineLayout == null) {
                break missingId;
            }

            // Completes the binding once all eight views were found; the root cast requires a
            // CoordinatorLayout at the top of the layout.
            return new ActivityJobSpecialBinding((CoordinatorLayout) rootView, appbar, navBack,
                    navTitle, picTop, recyclerView, refreshLayout, scrollLayout, scrollLineLayout);
        }
        // Builds the error text from the id's resource name, so the layout entry that is missing
        // can be found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
