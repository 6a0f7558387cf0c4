/*
 * Renders the tip a merchant sends when contact details are open, with a pulsing button to fetch
 * them and a second button to request an exchange. As in ContractGetMessageHolder, it rebuilds the
 * full-width right-hand bubble on each bind. Title, body, sign id and sign type are filled from a
 * ContractTipMessageBean. The fetch button posts to "tim/getcontract" and the exchange button to
 * "tim/changecontract", each with sender, logged-in user and sign id. The server reply is ignored
 * except for an error toast.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageContentHolder;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.message.ContractTipMessageBean;
import com.tencent.qcloud.tuikit.tuichat.util.AnimUtils;
import com.tencent.qcloud.tuikit.tuichat.util.HttpUtils;

import java.util.HashMap;
import java.util.Map;

public class ContractTipMessageHolder extends MessageContentHolder {
    public static final String TAG = "ContractTipMessageHolder";

    public ContractTipMessageHolder(View itemView) {
        super(itemView);
    }

    @Override
    public int getVariableLayout() {
        // Returns no layout id; the content is inflated in layoutVariableViews.
        return 0;
    }

    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {
        //右边提示框
        RelativeLayout.LayoutParams rightParams = (RelativeLayout.LayoutParams) rightGroupLayout.getLayoutParams();
        rightParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        rightGroupLayout.setLayoutParams(rightParams);
        rightGroupLayout.setBackgroundResource(R.drawable.chat_tip_bg);
        // Cleared before inflating because a recycled holder would otherwise keep the previous
        // message's views alongside the new ones.
        rightGroupLayout.removeAllViews();
        View.inflate(itemView.getContext(),R.layout.message_adapter_content_contract_tip,rightGroupLayout);
        TextView titleView = itemView.findViewById(R.id.msg_title_tv);
        TextView contentView = itemView.findViewById(R.id.msg_body_tv);
        TextView getContractView = itemView.findViewById(R.id.msg_body_get_contract);
        TextView requestContractView = itemView.findViewById(R.id.msg_body_change_contract);
        String title = "商家已开启联系方式";
        String content = "";
        String signId = "";
        // Defaults for messages that are not a ContractTipMessageBean; type 0 then lands in the
        // fallback label.
        Integer signType = 0;
        if(msg instanceof ContractTipMessageBean){
            ContractTipMessageBean messageBean = (ContractTipMessageBean) msg;
            title = ((ContractTipMessageBean) msg).getText();
            content =  messageBean.getContent();
            signId =  messageBean.getSignId();
            signType = messageBean.getSignType();
        }
        titleView.setText(title);
        contentView.setText(content);
        // Any non-null type outside 1 to 6, for example 0 or 7, gets the fallback label; types 1
        // and 3 share a label; a null type leaves the button text unset.
        if(signType != null){
            if(signType.equals(1)){
                getContractView.setText("获取微信");
            }else if(signType.equals(2)){
                getContractView.setText("获取手机");
            }else if(signType.equals(3)){
                getContractView.setText("获取微信");
            }else if(signType.equals(4)){
                getContractView.setText("获取公众号");
            }else if(signType.equals(5)){
                getContractView.setText("获取QQ");
            }else if(signType.equals(6)){
                getContractView.setText("获取QQ群");
            }else{
                getContractView.setText("咨询商家");
            }
        }
        // Effectively final copy so both click lambdas can capture the id.
        String finalSignId = signId;
        getContractView.setOnClickListener(view->{
            HashMap<String, Object> map = new HashMap<>();
            map.put("shop_tim",msg.getSender());
            map.put("user_tim", TUILogin.getLoginUser());
            map.put("id", finalSignId);
            HttpUtils.obtain().post("tim/getcontract", map, new HttpUtils.OnCallBack() {
                @Override
                public void onSuccess(Map<String, Object> map) {

                }

                @Override
                public void onError(String error) {
                    Toast.makeText(view.getContext(), error, Toast.LENGTH_SHORT).show();
                }
            });
        });
        // Starts a pulse on every bind: ScaleX and ScaleY run the same 1.0, 0.95, 1.0 keyframes
        // with a linear interpolator, so the button shrinks evenly and returns to full size.
        AnimUtils.createAnimator().play(getContractView, "ScaleX",
                new LinearInterpolator(), -1, 1000, 1.0F, 0.95F, 1.0F)
                .with(getContractView, "ScaleY",
                new LinearInterpolator(), -1, 1000, 1.0F, 0.95F, 1.0F)
                .playAnimDelay(0L);
        // Replaced on each bind so the request carries the id of the message now shown.
        requestContractView.setOnClickListener(view -> postChangeContract(msg, finalSignId, view));
    }

    /**
     * Posts the exchange request; the clicked view only supplies the context for the error toast.
     */
    private void postChangeContract(TUIMessageBean msg, String signId,View view){
        HashMap<String, Object> map = new HashMap<>();
        map.put("shop_tim",msg.getSender());
        map.put("user_tim", TUILogin.getLoginUser());
        map.put("id",signId);
        HttpUtils.obtain().post("tim/changecontract", map, new HttpUtils.OnCallBack() {
            @Override
            public void onSuccess(Map<String, Object> map) {

            }

            @Override
            public void onError(String error) {
                Toast.makeText(view.getContext(), error, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
