/*
 * View binding for activity_mfr_message, whose only bound view is its LinearLayout root. The root
 * itself serves as splashContainer. inflate creates the layout and optionally attaches it to a
 * parent. bind checks for null and casts, instead of searching for child ids.
 */
package com.syretra.lanrenjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syretra.lanrenjob.R;

public final class ActivityMfrMessageBinding implements ViewBinding {
    private final LinearLayout rootView;

    /**
     * Refers to the same LinearLayout as rootView.
     */
    public final LinearLayout splashContainer;

    private ActivityMfrMessageBinding(LinearLayout rootView, LinearLayout splashContainer) {
        this.rootView = rootView;
        this.splashContainer = splashContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMfrMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMfrMessageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached; the parent is attached below only when requested.
        View root = inflater.inflate(R.layout.activity_mfr_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMfrMessageBinding bind(@NonNull View rootView) {
        // Explicit null check, since no child lookup would otherwise reject a null root.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The container is the root view itself, so no child id lookup is made. A root that is not
        // a LinearLayout fails this cast.
        LinearLayout splashContainer = (LinearLayout) rootView;

        return new ActivityMfrMessageBinding((LinearLayout) rootView, splashContainer);
    }
}
