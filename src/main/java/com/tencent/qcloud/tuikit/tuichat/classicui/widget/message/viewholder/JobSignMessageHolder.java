/*
 * Shows a job sign-up invitation with a sign button and a cancel button, and keeps them in step
 * with the server's record. The constructor looks up the views once and saves the cancel button's
 * layout text and colour. Each bind records `boundMsg` and resets the buttons. It then posts
 * `signup/jobtimlog2` for the current status and wires the buttons; a status reply is applied only
 * while the holder still shows that message. Sign posts status 2 and cancel posts -1 to
 * `signup/jobtimlogedit`. On success the cancel button becomes a grey, inert label, and signing
 * also sends a local broadcast.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageContentHolder;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.message.JobSignMessageBean;
import com.tencent.qcloud.tuikit.tuichat.util.HttpUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * 招工消息
 */
public class JobSignMessageHolder extends MessageContentHolder {
    public static final String TAG = "JobSignMessageHolder";
    public Handler mHandler = new Handler(Looper.getMainLooper());
    public TextView txtTitle;

    private Button btnCancel;
    private Button btnSign;
    /**
     * The button row is made visible only when a status reply arrives; until then it keeps
     * whatever visibility it had.
     */
    private LinearLayout lineBtn;
    /** The cancel button's label and colour as the layout gives them, for a pending invitation. */
    private final CharSequence cancelText;
    private final ColorStateList cancelColor;
    /** The message this holder shows now; a status reply for another one is not applied. */
    private TUIMessageBean boundMsg;

    @Override
    public int getVariableLayout() {
        // Unlike the other holders, this one gives its content layout by id and finds the views
        // once in the constructor.
        return (R.layout.message_adapter_content_job_sign);
    }

    public JobSignMessageHolder(View itemView) {
        super(itemView);
        this.txtTitle = (TextView) itemView.findViewById(R.id.txt_title);
        this.btnCancel = (Button) itemView.findViewById(R.id.btn_cancel);
        this.btnSign = (Button) itemView.findViewById(R.id.btn_sign);
        this.lineBtn = (LinearLayout) itemView.findViewById(R.id.line_btn);
        // These values are captured before any bind changes the button, so they always hold the
        // layout's own values.
        this.cancelText = btnCancel.getText();
        this.cancelColor = btnCancel.getTextColors();
    }

    @Override
    public void layoutVariableViews(final TUIMessageBean msg, int position) {
        final Context mContext = TUILogin.getAppContext();
        // This is recorded before the request goes out, so the reply can tell whether the holder
        // has since been rebound.
        boundMsg = msg;
        // A recycled holder may still show an answered invitation's state.
        btnSign.setVisibility(View.VISIBLE);
        btnCancel.setText(cancelText);
        btnCancel.setTextColor(cancelColor);

        //  判断是否已经应聘
        HashMap<String, Object> arrOption = new HashMap<String, Object>();
        // The message's log id keys both this status query and the later edit requests.
        arrOption.put("id", ((JobSignMessageBean) msg).getLogId());
        HttpUtils.obtain().post("signup/jobtimlog2", arrOption, new HttpUtils.OnCallBack() {
            @Override
            public void onSuccess(Map<String, Object> data) {
                // The check compares references, so a different message object with the same
                // content still counts as another message.
                if (boundMsg != msg) {
                    return;
                }
                lineBtn.setVisibility(View.VISIBLE);
                // "2" is the status the sign button posts and "-1" the one cancel posts; any other
                // value leaves the buttons as reset above. `requireNonNull` throws if the reply
                // has no "data" entry.
                if(Objects.requireNonNull(data.get("data")).toString().equals("2")) {
                    btnSign.setVisibility(View.GONE);
                    // Removing the listener makes the label inert; the next bind installs a fresh
                    // one.
                    btnCancel.setOnClickListener(null);
                    btnCancel.setText("已报名");
                    btnCancel.setTextColor(Color.parseColor("#999999"));
                }else if(Objects.requireNonNull(data.get("data")).toString().equals("-1")){
                    btnSign.setVisibility(View.GONE);
                    btnCancel.setOnClickListener(null);
                    btnCancel.setText("已拒绝");
                    btnCancel.setTextColor(Color.parseColor("#999999"));
                }
            }

            @Override
            public void onError(String msg) {

            }
        });

        // The title is set at once, without waiting for the status reply.
        this.txtTitle.setText(((JobSignMessageBean) msg).getTitle());
        // The listener captures this bind's `msg`, so the edit targets the message bound when it
        // was set.
        this.btnCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view0) {
                HashMap<String, Object> arrOption = new HashMap<String, Object>();
                arrOption.put("id", ((JobSignMessageBean) msg).getLogId());
                arrOption.put("status", -1);
                HttpUtils.obtain().post("signup/jobtimlogedit", arrOption, new HttpUtils.OnCallBack() {
                    @Override
                    public void onSuccess(Map<String, Object> data) {
                        // A "status" of "1" means the server took the change; otherwise the
                        // server's "msg" text is shown as a toast.
                        if(Objects.requireNonNull(data.get("status")).toString().equals("1")){
                            btnSign.setVisibility(View.GONE);
                            btnCancel.setOnClickListener(null);
                            btnCancel.setText("已拒绝");
                            btnCancel.setTextColor(Color.parseColor("#999999"));
                        }else{
                            Toast.makeText(mContext,data.get("msg").toString(),Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onError(String msg) {

                    }
                });
            }
        });

        this.btnSign.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view01) {
                HashMap<String, Object> arrOption = new HashMap<String, Object>();
                arrOption.put("id", ((JobSignMessageBean) msg).getLogId());
                arrOption.put("status", 2);
                HttpUtils.obtain().post("signup/jobtimlogedit", arrOption, new HttpUtils.OnCallBack() {
                    @Override
                    public void onSuccess(Map<String, Object> data) {
                        if(Objects.requireNonNull(data.get("status")).toString().equals("1")){
                            btnSign.setVisibility(View.GONE);
                            btnCancel.setOnClickListener(null);
                            btnCancel.setText("已报名");
                            btnCancel.setTextColor(Color.parseColor("#999999"));

                            //  发送本地广播
                            Intent intent = new Intent("com.syretra.lanrenjob.signup");
                            Bundle bd = new Bundle();
                            // The "data" value of the edit reply goes out as the string extra
                            // "signup_id" to in-process receivers of this action.
                            bd.putString("signup_id", data.get("data").toString());
                            intent.putExtras(bd);
                            LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                        }else{
                            Toast.makeText(mContext,data.get("msg").toString(),Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onError(String msg) {
                        // The error text from `HttpUtils` is shown to the user as a toast.
                        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                    }
                });

            }
        });

    }


}
