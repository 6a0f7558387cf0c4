/*
 * A WebView that, on each of its own touch events, asks its parent either to keep out (flag true,
 * the default) or to feel free to intercept (flag false).
 */
package com.syretra.lanrenjob.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

/**
 * A WebView for HTML text inside scrolling pages. While intercepting is off, its touches are left
 * to the parent, so the page scrolls as one.
 */
public class RichWebView extends WebView {

    /**
     * True by default, so the WebView keeps its gestures until setInterceptTouchEvent(false) is
     * called.
     */
    private boolean interceptTouchEvent = true;

    public RichWebView(Context context) {
        super(context);
    }

    public RichWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInterceptTouchEvent(boolean intercept) {
        this.interceptTouchEvent = intercept;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getParent() != null) {
            // Sent on every event because a ViewGroup clears this request at the start of each new
            // gesture.
            getParent().requestDisallowInterceptTouchEvent(interceptTouchEvent);
        }
        return super.onTouchEvent(event);
    }
}
