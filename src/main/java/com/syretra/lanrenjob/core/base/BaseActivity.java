/*
 * Base screen that builds its view from a view binding. onCreate stores the context, inflates the
 * binding named by the subclass's type argument, makes its root the content view and only then
 * calls init(), so subclasses may use binding inside init(). inflateBinding is shared with
 * BaseDialog and BaseFragment. With no extra argument it calls VB.inflate(LayoutInflater);
 * otherwise it calls VB.inflate(inflater, parent, false) with the first extra argument as parent.
 */
package com.syretra.lanrenjob.core.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.syretra.lanrenjob.R;
import com.zackratos.ultimatebarx.ultimatebarx.java.UltimateBarX;

import java.lang.reflect.ParameterizedType;

/**
 * Inflates VB through its static inflate(LayoutInflater), found from the generic superclass, sets
 * it as the content and then calls init().
 */
public abstract class BaseActivity<VB extends ViewBinding> extends AppCompatActivity {

    protected Context mContext;
    /**
     * Bound to the main looper, so posted work runs on the UI thread.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper());
    protected VB binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // getClass() is the runtime subclass, so the search for VB starts at the concrete screen.
        binding = inflateBinding(getClass(), getLayoutInflater());
        setContentView(binding.getRoot());
        init();
    }

    protected abstract void init();

    /**
     * Transparent status bar with dark icons, content drawn below it.
     */
    protected void setFullScreen() {
        UltimateBarX.statusBarOnly(this)
                .fitWindow(false)
                .colorRes(R.color.transparent)
                .light(true)
                .apply();
    }

    /**
     * The binding class is the first type argument of the nearest generic superclass.
     */
    @SuppressWarnings("unchecked")
    static <T> T inflateBinding(Class<?> type, LayoutInflater inflater, Object... more) {
        // Climbs until a superclass is written with type arguments; e.g. SetActivity's generic
        // superclass is BaseActivity<ActivitySetBinding>, matched at once. The first argument
        // found must be a concrete class, because it is cast to Class.
        while (!(type.getGenericSuperclass() instanceof ParameterizedType)) {
            type = type.getSuperclass();
        }
        Class<?> vb = (Class<?>) ((ParameterizedType) type.getGenericSuperclass()).getActualTypeArguments()[0];
        try {
            if (more.length == 0) {
                // inflate is static, so the target passed to invoke is null.
                return (T) vb.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
            }
            return (T) vb.getMethod("inflate", LayoutInflater.class, android.view.ViewGroup.class, boolean.class)
                    .invoke(null, inflater, more[0], false);
        } catch (ReflectiveOperationException e) {
            // Any reflection failure, such as a binding without a matching inflate, is rethrown
            // unchecked with the cause attached.
            throw new IllegalStateException("cannot inflate " + vb, e);
        }
    }
}
