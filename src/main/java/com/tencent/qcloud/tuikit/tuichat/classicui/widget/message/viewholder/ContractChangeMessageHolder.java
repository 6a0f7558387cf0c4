/*
 * Renders a chat message asking to exchange contact details, with two buttons that report the
 * reader's answer to the server. The body text comes from a ContractChangeMessageBean or falls
 * back to a fixed prompt. The bean's sign id, the message sender and the logged-in user form the
 * request for both buttons. Declining posts to "tim/refusecontract" and accepting to
 * "tim/getcontract"; a success reply is ignored and a failure is shown as a toast.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageContentHolder;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.message.ContractChangeMessageBean;
import com.tencent.qcloud.tuikit.tuichat.util.HttpUtils;

import java.util.HashMap;
import java.util.Map;

public class ContractChangeMessageHolder extends MessageContentHolder {
    public static final String TAG = "ContractChangeMessageHolder";


    public ContractChangeMessageHolder(View itemView) {
        super(itemView);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_content_contract_change;
    }

    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {
        TextView textView = itemView.findViewById(R.id.msg_body_tv);
        String desc = "我想要和您交换联系方式，您是否同意";
        if(msg instanceof ContractChangeMessageBean){
            ContractChangeMessageBean messageBean = (ContractChangeMessageBean) msg;
            desc = messageBean.getText();
        }
        textView.setText(desc);
        // Messages of any other type send an empty id.
        String signId = msg instanceof ContractChangeMessageBean ? ((ContractChangeMessageBean) msg).getSignId() : "";
        TextView cancelView = itemView.findViewById(R.id.msg_body_contract_cancel);
        // Listeners are set on each bind, replacing those of whatever message this recycled holder
        // showed before.
        cancelView.setOnClickListener(view -> postRefuseContract(msg, signId, view));
        TextView confirmView = itemView.findViewById(R.id.msg_body_contract_confirm);
        confirmView.setOnClickListener(view->{
            // Same request fields as postRefuseContract: the sender as shop_tim and the current
            // login as user_tim.
            HashMap<String, Object> map = new HashMap<>();
            map.put("shop_tim",msg.getSender());
            map.put("user_tim", TUILogin.getLoginUser());
            map.put("id",signId);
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
    }
    /**
     * Posts the decline; the clicked view only supplies the context for the error toast.
     */
    private void postRefuseContract(TUIMessageBean msg, String signId,View view){
        HashMap<String, Object> map = new HashMap<>();
        map.put("shop_tim",msg.getSender());
        map.put("user_tim", TUILogin.getLoginUser());
        map.put("id",signId);
        HttpUtils.obtain().post("tim/refusecontract", map, new HttpUtils.OnCallBack() {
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
