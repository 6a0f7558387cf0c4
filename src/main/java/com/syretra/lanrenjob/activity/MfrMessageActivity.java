/*
 * Receives a notification tap from a phone maker's push channel and hands it to SplashActivity.
 * onCreate and onNewIntent both pass the intent to an UmengNotifyClick, whose onMessage starts
 * SplashActivity with the raw message as "push_message", fades, and finishes.
 */
package com.syretra.lanrenjob.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.syretra.lanrenjob.R;
import com.umeng.message.UmengNotifyClick;
import com.umeng.message.entity.UMessage;
import com.zackratos.ultimatebarx.ultimatebarx.java.UltimateBarX;

/**
 * 推送消息转发中转页
 * 用于接收厂商通道推送消息并转发给 SplashActivity
 */
public class MfrMessageActivity extends AppCompatActivity {

    private static final String TAG = "MfrMessageActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 状态栏颜色、字体颜色
        setContentView(R.layout.activity_mfr_message);
        UltimateBarX.statusBarOnly(this)
                .fitWindow(false)
                .colorRes(R.color.transparent)
                .light(true)
                .lvlColorRes(R.color.black)
                .apply();
        // The helper is a field initialised at construction, so it already exists when onCreate
        // reaches this call.
        mNotificationClick.onCreate(this, getIntent());
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A tap arriving while this activity is alive goes through the same helper, so it is
        // forwarded the same way.
        mNotificationClick.onNewIntent(intent);
    }

    // 处理厂商通道通知点击
    private final UmengNotifyClick mNotificationClick = new UmengNotifyClick() {
        @Override
        public void onMessage(UMessage msg) {
            try {
                String pushMessage = msg.getRaw().toString();

                // 携带推送消息启动 SplashActivity
                Intent nintent = new Intent(MfrMessageActivity.this, SplashActivity.class);
                nintent.putExtra("push_message", pushMessage);
                // CLEAR_TOP brings an existing SplashActivity forward and drops what is above it.
                nintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(nintent);
                // 添加一个平滑过渡的淡入淡出效果
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                finish();
            } catch (Exception e) {
                // If reading the message throws, SplashActivity is still started, only without
                // "push_message", so the user is never left on this page.
                Intent nintent = new Intent(MfrMessageActivity.this, SplashActivity.class);
                nintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(nintent);
                // 添加一个平滑过渡的淡入淡出效果
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                finish();
            }
        }
    };

}
