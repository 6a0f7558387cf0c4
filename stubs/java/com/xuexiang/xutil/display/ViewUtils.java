/**
 * Stand-in for the XUtil library's ViewUtils (not served by a registry): null-safe text and
 * visibility setters.
 */
package com.xuexiang.xutil.display;

import android.view.View;
import android.widget.TextView;

public final class ViewUtils {

    private ViewUtils() {
    }

    public static void setText(TextView view, CharSequence text) {
        if (view != null) {
            view.setText(text);
        }
    }

    /** true shows the view, false hides it (GONE). */
    public static void setVisibility(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
