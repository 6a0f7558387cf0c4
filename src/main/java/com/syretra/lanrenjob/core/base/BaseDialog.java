/*
 * Base dialog whose content is a view binding. The constructor drops the title bar and inflates
 * the binding at once, so subclasses may touch binding before show(). onCreate runs on the first
 * show: it sets the binding root as content, clears the window background and calls init().
 * onCallback is only stored here for subclasses to call, and the setters return this for chaining.
 */
package com.syretra.lanrenjob.core.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.Window;

import androidx.viewbinding.ViewBinding;

/**
 * A dialog over VB. The binding exists from construction; init() runs once the content is set,
 * at the first show, so setters called before show() are seen by init().
 */
public abstract class BaseDialog<VB extends ViewBinding> extends Dialog {

    protected Context mContext;
    protected Handler mHandler = new Handler(Looper.getMainLooper());
    protected VB binding;
    /**
     * Null until setOnCallBack is called.
     */
    protected OnCallBack onCallback;

    public interface OnCallBack {
        void onPositive();

        void onNegtive();
    }

    public BaseDialog(Context context) {
        super(context);
        mContext = context;
        // Window features must be requested before content is set, and content is set later in
        // onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Uses the same type-argument lookup as activities, inflating with no parent.
        binding = BaseActivity.inflateBinding(getClass(), LayoutInflater.from(context));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(binding.getRoot());
        // A transparent window background leaves only the layout's own drawing visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        init();
    }

    protected abstract void init();

    public BaseDialog<VB> setOnCallBack(OnCallBack onCallBack) {
        this.onCallback = onCallBack;
        return this;
    }

    /**
     * Whether the back key closes the dialog.
     */
    public BaseDialog<VB> setKeyCancel(boolean cancel) {
        setCancelable(cancel);
        return this;
    }

    public BaseDialog<VB> setOutsideCancel(boolean cancel) {
        setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * The Activity behind a context, unwrapping ContextWrappers; null when there is none.
     */
    public static Activity scanForActivity(Context context) {
        // An Activity is itself a ContextWrapper, so it is tested before unwrapping. A base that
        // is not a wrapper, as under an Application, ends the loop and null is returned.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
