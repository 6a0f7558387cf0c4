/*
 * Renders a job-info message as a full-width card and opens a job detail screen when the card is
 * tapped. `getVariableLayout` supplies no layout, so `layoutVariableViews` inflates the card into
 * `rightGroupLayout` on every bind. It then fills the title, price, address and content from
 * `JobInfoMessageBean` and builds one chip per comma-separated tag. A click listener captures the
 * bound bean's job id for the launch intent.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageContentHolder;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.message.JobInfoMessageBean;

/**
 * 招工消息
 */
public class JobInfoMessageHolder extends MessageContentHolder {
    public static final String TAG = "JobInfoMessageHolder";
    public Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    public int getVariableLayout() {
        // No layout id is given here; `layoutVariableViews` inflates its own card instead.
        return 0;
    }

    public JobInfoMessageHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void layoutVariableViews(final TUIMessageBean msg, int position) {
        // The cast assumes the adapter binds only `JobInfoMessageBean` to this holder; any other
        // type throws `ClassCastException`.
        final JobInfoMessageBean msgBean = (JobInfoMessageBean)msg;
        // The application context is used for the tag views and for `startActivity`, which is why
        // the intent below needs `FLAG_ACTIVITY_NEW_TASK`.
        final Context context = TUILogin.getAppContext();
        // The cast requires `rightGroupLayout`'s parent to be a `RelativeLayout`; `MATCH_PARENT`
        // makes the card span the row.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rightGroupLayout.getLayoutParams();
        params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        rightGroupLayout.setLayoutParams(params);
        rightGroupLayout.setBackgroundResource(R.drawable.chat_tip_bg);
        // Clearing first keeps a recycled holder from stacking a second card under the one from
        // its previous bind.
        rightGroupLayout.removeAllViews();
        View.inflate(itemView.getContext(), R.layout.message_adapter_content_job_info, rightGroupLayout);
        // These lookups search the whole item view and find the ids just inflated into
        // `rightGroupLayout`.
        TextView txtJobTitle = (TextView) itemView.findViewById(R.id.txt_job_title);
        TextView txtJobPrice = (TextView) itemView.findViewById(R.id.txt_job_price);
        TextView txtJobAddress = (TextView) itemView.findViewById(R.id.txt_job_address);
        TextView txtJobContent = (TextView) itemView.findViewById(R.id.txt_job_content);
        LinearLayout lineTag = (LinearLayout) itemView.findViewById(R.id.line_tag);
        LinearLayout lineAddress = (LinearLayout) itemView.findViewById(R.id.line_address);
        txtJobTitle.setText(msgBean.getTitle());
        txtJobPrice.setText(msgBean.getPrice());
        txtJobAddress.setText(msgBean.getAddress());
        txtJobContent.setText(msgBean.getContent());
        // Sign type 1 hides the address row; any other value leaves the row's visibility as it
        // already is.
        if (msgBean.getSignType() == 1) {
            lineAddress.setVisibility(View.GONE);
        }
        // 填充标签
        lineTag.removeAllViews();
        // The tag string "A,B" splits into ["A","B"] and gives two chips; `split` drops trailing
        // empty parts, so "A,B," also gives two.
        if (!msgBean.getTag().isEmpty()) {
            String[] tags = msgBean.getTag().split(",");
            lineTag.setVisibility(View.VISIBLE);
            for (String tag : tags) {
                // Each chip is wrapped in its own horizontal layout so the wrapper's right margin
                // spaces it from the next chip.
                LinearLayout linearLayout = new LinearLayout(context);
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lp2.setMargins(0, 0, 30, 0); // 设置外边距
                linearLayout.setLayoutParams(lp2);
                TextView txtTag = new TextView(context);
                txtTag.setText(tag);
                // The single-argument `setTextSize` uses sp, while the padding and margins here
                // are raw pixels.
                txtTag.setTextSize(11);
                txtTag.setPadding(16, 8, 16, 8);
                txtTag.setBackgroundResource(R.drawable.btn_style1);
                linearLayout.addView(txtTag);
                lineTag.addView(linearLayout);
            }
        } else {
            // An empty tag string hides the tag row entirely.
            lineTag.setVisibility(View.GONE);
        }
        // The listener is replaced on every bind, so a tap always uses the bean bound last.
        itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent();
                // The target activity is resolved by class name at runtime: the app's package name
                // plus ".activity.JobDetailActivity".
                intent.setClassName(context, context.getPackageName() + ".activity.JobDetailActivity");
                Bundle bd = new Bundle();
                // The detail screen receives the job id under the key "id".
                bd.putInt("id", msgBean.getJobId());
                intent.putExtras(bd);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
    }
}
