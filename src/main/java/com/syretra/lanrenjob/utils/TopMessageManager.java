/*
 * Shows one in-app banner at the top of an activity's content view. init inflates the banner,
 * attaches it hidden and installs touch handling. showMessage fills in image and text, vibrates,
 * slides the banner in and schedules its own slide-out. A drag upward past a threshold dismisses
 * it, and a short tap runs the click listener. One singleton shares the banner view, the current
 * activity, the isShowing flag and a counter of shown messages across these paths.
 * updateCurrentActivity detaches the banner, so the next showMessage inflates it again into the
 * new activity.
 */
package com.syretra.lanrenjob.utils;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.syretra.lanrenjob.R;
import com.xuexiang.xutil.display.BarUtils;
import com.xuexiang.xutil.display.DensityUtils;

public class TopMessageManager {
    private static TopMessageManager instance;
    /**
     * The activity used for lifecycle checks, Glide loading, vibration and starting intents.
     */
    private Activity currentActivity;
    private View messageView;
    /**
     * Set when a message starts showing and cleared when it hides; while true, new messages are
     * dropped.
     */
    private boolean isShowing = false;
    /**
     * Raw screen Y and translation captured at ACTION_DOWN; ACTION_MOVE offsets the banner from
     * these.
     */
    private float touchStartY;
    private float touchStartTranslationY;
    /**
     * Set once an upward drag passes the touch slop, so releasing does not count as a tap.
     */
    private boolean isSliding = false;
    /**
     * Counts the messages shown, so that a timeout finds out whether its message is still the one
     * on screen.
     */
    private int shownCount = 0;
    /**
     * Pixels of upward travel at release needed to dismiss: released 150 px above the start gives
     * -150 < -100 and hides; -80 snaps back.
     */
    private static final float SWIPE_THRESHOLD = 100f;

    private TopMessageManager() {
    }

    public static TopMessageManager getInstance() {
        if (instance == null) {
            instance = new TopMessageManager();
        }
        return instance;
    }

    /**
     * Clears isShowing first, so a pending auto-hide sees the message as gone, then slides up by
     * the view height and fades out over 200 ms before going GONE.
     */
    private void hideMessage() {
        if (messageView == null || !isShowing) return;

        isShowing = false;
        messageView.animate()
                .translationY(-messageView.getHeight())
                .alpha(0f)
                .setDuration(200)
                .withEndAction(() -> {
                    if (messageView != null) {
                        messageView.setVisibility(View.GONE);
                    }
                })
                .start();
    }

    /**
     * With the activity cleared, showMessage returns early until init or updateCurrentActivity
     * supplies one.
     */
    public void destroy() {
        if (messageView != null) {
            if (messageView.getParent() != null) {
                ((ViewGroup) messageView.getParent()).removeView(messageView);
            }
            messageView = null;
        }
        currentActivity = null;
        isShowing = false;
    }

    /**
     * The activity is always recorded, but the view is inflated and attached only when none exists
     * yet.
     */
    public void init(Activity activity) {
        this.currentActivity = activity;
        if (messageView == null) {
            messageView = activity.getLayoutInflater().inflate(R.layout.view_top_message, null);
            
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
            );
            int margin = DensityUtils.dip2px(12);
            // Sits below the status bar: a 72 px bar with 12 dp = 36 px gives a top margin of 108
            // px.
            params.topMargin = BarUtils.getStatusBarHeight() + margin;
            params.leftMargin = DensityUtils.dip2px(12);
            params.rightMargin = DensityUtils.dip2px(12);
            messageView.setLayoutParams(params);

            messageView.setVisibility(View.GONE);

            // Added last to the content FrameLayout, so it draws above the activity's own views.
            ViewGroup rootView = activity.findViewById(android.R.id.content);
            rootView.addView(messageView);

            messageView.setOnTouchListener((v, event) -> {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        touchStartY = event.getRawY();
                        touchStartTranslationY = messageView.getTranslationY();
                        isSliding = false;
                        // Consuming ACTION_DOWN is what makes the later MOVE and UP events arrive
                        // here.
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        float deltaY = event.getRawY() - touchStartY;
                        // Only upward drags move the banner; downward movement is ignored. An
                        // upward move beyond the touch slop marks the gesture as a slide, and that
                        // suppresses the click.
                        if (deltaY <= 0) {
                            if (deltaY < -ViewConfiguration.get(v.getContext()).getScaledTouchSlop()) {
                                isSliding = true;
                            }
                            messageView.setTranslationY(touchStartTranslationY + deltaY);
                        }
                        return true;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // Decided from total raw movement; a downward drag gives a positive delta
                        // and never dismisses.
                        float totalDelta = event.getRawY() - touchStartY;
                        if (totalDelta < -SWIPE_THRESHOLD) {
                            hideMessage();
                        } else {
                            messageView.animate()
                                    .translationY(0)
                                    .setDuration(200)
                                    .start();
                            // Runs the wrapper set in showMessage, which calls the caller's
                            // listener and then hides the banner.
                            if (!isSliding && messageView.hasOnClickListeners()) {
                                messageView.performClick();
                            }
                        }
                        return true;
                }
                return false;
            });
        }
    }

    public void showMessage(String title, String msg, String imgUrl, View.OnClickListener listener) {
        if (isShowing) {
            //如果消息已经显示，则不显示新消息
            return;
        }

        // A finishing or destroyed activity cannot host the banner, so the message is dropped.
        if (currentActivity == null || currentActivity.isFinishing() || currentActivity.isDestroyed()) {
            return;
        }

        if (messageView == null) {
            init(currentActivity);
        }

        if (messageView == null) {
            return;
        }

        try {
            isShowing = true;
            // This message's number; the delayed hide compares it with shownCount to act only on
            // its own message.
            int shown = ++shownCount;

            ImageView ivAvatar = messageView.findViewById(R.id.iv_avatar);
            TextView tvTitle = messageView.findViewById(R.id.tv_title);
            TextView tvMsg = messageView.findViewById(R.id.tv_msg);

            com.bumptech.glide.Glide.with(currentActivity)
                    .load(imgUrl)
                    .into(ivAvatar);

            tvTitle.setText(title);
            tvMsg.setText(msg);

            // Made visible but transparent so it can be laid out and measured before the slide-in.
            messageView.setVisibility(View.VISIBLE);
            messageView.setAlpha(0f);

            //震动
            VibrateUtils.vibrate(currentActivity, 100);
            if (listener != null) {
                messageView.setOnClickListener(v -> {
                    listener.onClick(v);
                    hideMessage();
                });
            } else {
                messageView.setOnClickListener(null);
            }

            // Posted so it runs after layout, when getHeight returns the real banner height.
            messageView.post(() -> {
                if (currentActivity == null || currentActivity.isFinishing() || currentActivity.isDestroyed()) {
                    isShowing = false;
                    return;
                }

                int messageViewHeight = messageView.getHeight();
                // Starts one full height above its resting place, so it slides fully into view.
                messageView.setTranslationY(-messageViewHeight);
                messageView.animate()
                        .translationY(0)
                        .alpha(1f)
                        .setDuration(500)
                        .withEndAction(() -> {
                            // Timeline: 500 ms in, 8000 ms on screen, 500 ms out. Skipped if the
                            // banner was already dismissed, since isShowing is then false, or if a
                            // later message has taken its place.
                            messageView.postDelayed(() -> {
                                if (messageView != null && isShowing && shown == shownCount) {
                                    messageView.animate()
                                            .translationY(-messageViewHeight)
                                            .alpha(0f)
                                            .setDuration(500)
                                            .withEndAction(() -> {
                                                if (messageView != null) {
                                                    messageView.setVisibility(View.GONE);
                                                    // isShowing clears only after the 500 ms slide-out
                                                    // ends, so messages arriving during it are still
                                                    // dropped.
                                                    isShowing = false;
                                                }
                                            })
                                            .start();
                                }
                            }, 8000);
                        })
                        .start();
            });
        } catch (Exception e) {
            // Any failure while setting up clears the flag, so later messages can still show.
            isShowing = false;
        }
    }

    /**
     * Hides any banner, switches activity and detaches the view from the old one; the next
     * showMessage inflates it into the new activity. isShowing is cleared either way.
     */
    public void updateCurrentActivity(Activity activity) {
        if (isShowing && messageView != null) {
            hideMessage();
        }

        currentActivity = activity;
        if (messageView != null) {
            if (messageView.getParent() != null) {
                ((ViewGroup) messageView.getParent()).removeView(messageView);
                messageView = null;
            }
        }
        isShowing = false;
    }

    /**
     * With no listener, taps do nothing; only a swipe or the timeout hides the banner.
     */
    public void showMessage(String title, String msg, String imgUrl) {
        showMessage(title, msg, imgUrl, (View.OnClickListener) null);
    }

    public void showMessage(String title, String msg, String imgUrl, Intent intent) {
        if (intent != null && currentActivity != null) {
            // The lambda reads currentActivity when tapped, so it starts the intent from whichever
            // activity is current then.
            showMessage(title, msg, imgUrl, v -> {
                currentActivity.startActivity(intent);
            });
        } else {
            showMessage(title, msg, imgUrl);
        }
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }
}
