/**
 * Stand-in for the UltimateBarX library's Java entry point (not served by a registry): sets the
 * status bar colour and icon shade on the activity's window.
 */
package com.zackratos.ultimatebarx.ultimatebarx.java;

import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

public final class UltimateBarX {

    private UltimateBarX() {
    }

    public static Builder statusBarOnly(FragmentActivity activity) {
        return new Builder(activity);
    }

    public static final class Builder {
        private final FragmentActivity activity;
        private boolean fitWindow = true;
        private int colorRes;
        private boolean light;
        private int lvlColorRes;

        Builder(FragmentActivity activity) {
            this.activity = activity;
        }

        /** false: the content is laid out behind the status bar. */
        public Builder fitWindow(boolean fitWindow) {
            this.fitWindow = fitWindow;
            return this;
        }

        public Builder colorRes(int colorRes) {
            this.colorRes = colorRes;
            return this;
        }

        /** true: a light bar with dark icons. */
        public Builder light(boolean light) {
            this.light = light;
            return this;
        }

        /** Bar colour used instead when light is asked for but the system (below API 23) cannot darken the icons. */
        public Builder lvlColorRes(int lvlColorRes) {
            this.lvlColorRes = lvlColorRes;
            return this;
        }

        @SuppressWarnings("deprecation")
        public void apply() {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            View decor = window.getDecorView();
            int flags = decor.getSystemUiVisibility();
            if (fitWindow) {
                flags &= ~View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            } else {
                flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            }
            boolean darkIcons = light && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
            if (darkIcons) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decor.setSystemUiVisibility(flags);
            int color = light && !darkIcons && lvlColorRes != 0 ? lvlColorRes : colorRes;
            if (color != 0) {
                window.setStatusBarColor(ContextCompat.getColor(activity, color));
            }
        }
    }
}
