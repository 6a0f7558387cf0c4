/*
 * Base fragment that builds its view from a view binding. onCreateView stores the host activity
 * and inflates VB with the container as parent. onViewCreated then calls init() once the view
 * exists, so init() may use binding.
 */
package com.syretra.lanrenjob.core.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

/**
 * Inflates VB with VB.inflate(inflater, container, false) and calls init() once the view exists.
 */
public abstract class BaseFragment<VB extends ViewBinding> extends Fragment {

    protected Context mContext;
    protected VB binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContext = getActivity();
        // Passing container picks the three-argument inflate with attach false, so layout params
        // fit the container while the fragment manager adds the view itself.
        binding = BaseActivity.inflateBinding(getClass(), inflater, container);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    protected abstract void init();
}
