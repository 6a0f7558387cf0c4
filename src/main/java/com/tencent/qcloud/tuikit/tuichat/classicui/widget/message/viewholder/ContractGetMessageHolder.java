/*
 * Renders a message that reveals the other side's contact detail and lets the reader copy it.
 * Instead of using a variable layout, it rebuilds the right-hand bubble on every bind: full width,
 * tip background, old children removed and the contact layout inflated into it. The sign type from
 * a ContractGetMessageBean picks the title label. On copy, it also picks what opens two seconds
 * later: an app found by package name, or the dialer with the number filled in. Views are looked
 * up after inflation so they belong to the freshly inflated layout.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageContentHolder;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;
import com.tencent.qcloud.tuikit.tuichat.bean.message.ContractGetMessageBean;

public class ContractGetMessageHolder extends MessageContentHolder {
    public static final String TAG = "ContractGetMessageHolder";
    /**
     * Main-thread handler that runs the follow-up launch 2000 ms after a copy, leaving the toast
     * on screen first.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper());

    public ContractGetMessageHolder(View itemView) {
        super(itemView);
    }

    @Override
    public int getVariableLayout() {
        // Returns no layout id; the bubble content is inflated by layoutVariableViews instead.
        return 0;
    }

    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {
        // The delayed launches start activities from this application context rather than from the
        // row's view.
        Context appContext = TUILogin.getAppContext();
        //右边提示框
        RelativeLayout.LayoutParams rightParams = (RelativeLayout.LayoutParams) rightGroupLayout.getLayoutParams();
        rightParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        rightGroupLayout.setLayoutParams(rightParams);
        rightGroupLayout.setBackgroundResource(R.drawable.chat_tip_bg);
        // Holders are recycled, so without removing old children each bind would stack another
        // copy of the layout and findViewById could return a stale view.
        rightGroupLayout.removeAllViews();
        View.inflate(itemView.getContext(),R.layout.message_adapter_content_contract_get,rightGroupLayout);
        TextView titleView = itemView.findViewById(R.id.msg_title_tv);
        TextView contentView = itemView.findViewById(R.id.msg_body_tv);
        String content = "";
        // Non-bean messages keep type 0, which matches no branch below, so the title is left
        // unset.
        Integer signType = 0;
        if(msg instanceof ContractGetMessageBean){
            ContractGetMessageBean messageBean = (ContractGetMessageBean) msg;
            content = messageBean.getText();
            signType = messageBean.getSignType();
            content = messageBean.getContract();
        }
        contentView.setText(content);
        // A null type from the bean also skips every label; types 1 and 3 share the same label.
        if(signType != null){
            if(signType.equals(1)){
                titleView.setText("对方的微信：");
            }else if(signType.equals(2)){
                titleView.setText("对方的手机：");
            }else if(signType.equals(3)){
                titleView.setText("对方的微信：");
            }else if(signType.equals(4)){
                titleView.setText("微信公众号：");
            }else if(signType.equals(5)){
                titleView.setText("对方的QQ：");
            }else if(signType.equals(6)){
                titleView.setText("对方的QQ群：");
            }
        }
        // Effectively final copies, since content and signType are reassigned and the click lambda
        // cannot capture them otherwise.
        String finalContent = content;
        Integer finalSignType = signType;
        TextView copyView = itemView.findViewById(R.id.msg_body_contract_copy);
        copyView.setOnClickListener(view->{
            // Every click copies the content and shows a toast, whatever the type; type 3, null
            // and any value outside the branches stop after this.
            ClipboardManager clipboardManager = (ClipboardManager)TUIChatService.getAppContext().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText("Label",finalContent);
            clipboardManager.setPrimaryClip(clipData);
            ToastUtil.toastShortMessage("复制成功");
            if(finalSignType != null){
                if(finalSignType.equals(1)){
                    ToastUtil.toastShortMessage("商家微信号已复制，即将打开微信");
                    // Types 1 and 4 open the same app package after 2000 ms;
                    // getLaunchIntentForPackage returns null when that app is absent, and then
                    // nothing starts.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            PackageManager manager = appContext.getPackageManager();
                            Intent launchIntent = manager.getLaunchIntentForPackage("com.tencent.mm");
                            // the app may not be installed
                            if (launchIntent != null) {
                                appContext.startActivity(launchIntent);
                            }
                        }
                    },2000);
                }else if(finalSignType.equals(2)){
                    ToastUtil.toastShortMessage("商家手机号已复制，即将打开拨号页面");
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // ACTION_DIAL opens the dialer with the number filled in but places no
                            // call; FLAG_ACTIVITY_NEW_TASK is needed because the start comes from
                            // an application context, not an activity.
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            intent.setData(Uri.parse("tel:" + finalContent));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            appContext.startActivity(intent);
                        }
                    },2000);
                }else if(finalSignType.equals(4)){
                    ToastUtil.toastShortMessage("商家公众号已复制，即将打开微信");
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            PackageManager manager = appContext.getPackageManager();
                            Intent launchIntent = manager.getLaunchIntentForPackage("com.tencent.mm");
                            if (launchIntent != null) {
                                appContext.startActivity(launchIntent);
                            }
                        }
                    },2000);
                }else if(finalSignType.equals(5)){
                    ToastUtil.toastShortMessage("商家QQ号已复制，即将打开QQ");
                    // Types 5 and 6 both launch the same second app package, again only when a
                    // launch intent exists.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            PackageManager manager = appContext.getPackageManager();
                            Intent launchIntent = manager.getLaunchIntentForPackage("com.tencent.mobileqq");
                            if (launchIntent != null) {
                                appContext.startActivity(launchIntent);
                            }
                        }
                    },2000);
                }else if(finalSignType.equals(6)) {
                    ToastUtil.toastShortMessage("商家QQ群号已复制，即将打开QQ");
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            PackageManager manager = appContext.getPackageManager();
                            Intent launchIntent = manager.getLaunchIntentForPackage("com.tencent.mobileqq");
                            if (launchIntent != null) {
                                appContext.startActivity(launchIntent);
                            }
                        }
                    },2000);
                }
            }

        });

    }
}
