/*
 * Renders a notice message as a full-width text block. On each bind it inflates its own layout
 * into `rightGroupLayout` and shows the text from `NoticeMessageBean`; any other message type gets
 * empty text.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageContentHolder;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.message.NoticeMessageBean;

/**
 * 通知消息
 */
public class NoticeMessageHolder extends MessageContentHolder {
    public static final String TAG = "NoticeMessageHolder";
    @Override
    public int getVariableLayout() {
        // No layout id is given here; `layoutVariableViews` inflates the notice layout itself.
        return 0;
    }
    public NoticeMessageHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void layoutVariableViews(final TUIMessageBean msg, int position) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rightGroupLayout.getLayoutParams();
        params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        rightGroupLayout.setLayoutParams(params);
        // Removing the old views keeps a recycled holder from stacking a second notice layout.
        rightGroupLayout.removeAllViews();
        View.inflate(itemView.getContext(), R.layout.message_adapter_content_notice, rightGroupLayout);
        TextView msg_body_tv = (TextView) itemView.findViewById(R.id.msg_body_tv);
        // The type check lets other message types bind without a cast failure; setting an empty
        // string also clears text left by a previous bind.
        if(msg instanceof NoticeMessageBean){
            msg_body_tv.setText(((NoticeMessageBean) msg).getText());
        }else{
            msg_body_tv.setText("");
        }
    }


}
