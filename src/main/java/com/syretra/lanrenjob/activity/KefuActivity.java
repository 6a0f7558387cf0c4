/*
 * Runs the chat screen. initViews sets up the message list, then finds the peer either from the
 * intent or by asking the server, and loadMessages fills the list only once imUser is known.
 * Sending is blocked until imUser is set. After each send the whole conversation is rebuilt from
 * TUIChat rather than appended to.
 */
package com.syretra.lanrenjob.activity;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.syretra.lanrenjob.R;
import com.syretra.lanrenjob.bean.Record;
import com.syretra.lanrenjob.core.base.BaseActivity;
import com.syretra.lanrenjob.core.base.BaseListAdapter;
import com.syretra.lanrenjob.databinding.ActivityKefuBinding;
import com.syretra.lanrenjob.utils.FuncUtils;
import com.syretra.lanrenjob.utils.HttpUtils;
import com.syretra.lanrenjob.utils.ToastUtils;
import com.tencent.qcloud.tuicore.TUIChat;
import com.tencent.qcloud.tuicore.TUILogin;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat with one account: extras im_user and title, or without them the service account from
 * "index/kefu" titled 在线客服. Lists the conversation and sends texts through the chat service.
 */
public class KefuActivity extends BaseActivity<ActivityKefuBinding> {

    /**
     * Empty until the peer is known; while it is empty the send button does nothing.
     */
    private String imUser = "";
    /**
     * Shown in the title bar, and also used as the sender label on every message not sent by the
     * logged-in user.
     */
    private String title = "";
    private BaseListAdapter adapter;

    @Override
    protected void init() {
        setFullScreen();
        initViews();
        initListeners();
    }

    private void initViews() {
        adapter = new BaseListAdapter(mContext, new ArrayList<Record>()) {
            @Override
            public int bindView() {
                return R.layout.item_kefu_msg;
            }

            @Override
            public void bindData(NormalHolder holder, int position, Record data) {
                holder.text(R.id.txt_sender, data.getStr("sender")).text(R.id.txt_text, data.getStr("text"));
            }
        };
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        binding.recyclerView.setAdapter(adapter);

        String user = getIntent().getStringExtra("im_user");
        // A missing or empty im_user falls through to the server lookup below.
        if (user != null && !user.isEmpty()) {
            imUser = user;
            // A missing title becomes empty, which leaves the bar blank and gives the peer's
            // messages an empty label.
            title = getIntent().getStringExtra("title") == null ? "" : getIntent().getStringExtra("title");
            binding.navTitle.setText(title);
            loadMessages();
            return;
        }
        HttpUtils.obtain().post("index/kefu", new HttpUtils.OnCallBack() {
            @Override
            public void onSuccess(Record result) {
                Record data = FuncUtils.getRecord(result.getStr("data"));
                // Integer.valueOf(1).equals avoids unboxing a null status, so a missing status
                // counts as failure.
                if (!Integer.valueOf(1).equals(result.getInt("status")) || data == null) {
                    ToastUtils.showMiddle(result.getStr("msg"), 2000);
                    return;
                }
                imUser = data.getStr("kefu");
                title = "在线客服";
                binding.navTitle.setText(title);
                loadMessages();
            }

            @Override
            public void onError(String error) {
                ToastUtils.showMiddle(error, 2000);
            }
        });
    }

    private void initListeners() {
        binding.navBack.setOnClickListener(view -> finish());
        binding.btnSend.setOnClickListener(view -> {
            String text = binding.txtMsg.getText().toString().trim();
            if (text.isEmpty() || imUser.isEmpty()) {
                return;
            }
            // A null result from sendText is taken to mean the chat login is absent; the typed
            // text then stays in the box.
            if (TUIChat.sendText(imUser, text) == null) {
                ToastUtils.showMiddle("聊天服务未登录", 2000);
                return;
            }
            binding.txtMsg.setText("");
            loadMessages();
        });
    }

    /** The conversation, oldest first; the user's own messages are labelled 我. */
    private void loadMessages() {
        List<Record> rows = new ArrayList<>();
        for (TUIChat.Message message : TUIChat.getMessages(imUser)) {
            // Messages whose sender equals the current chat login are the user's own; any other
            // sender is the peer.
            boolean mine = message.getSender().equals(TUILogin.getLoginUser());
            rows.add(new Record().set("sender", mine ? "我" : title).set("text", message.getText()));
        }
        adapter.clear();
        adapter.loadMore(rows);
        // An empty conversation shows 暂无消息 in the footer; otherwise the footer text is blank.
        adapter.setFooterStatus("nomore", rows.isEmpty() ? "暂无消息" : "");
        // Scrolls to index rows.size(), one past the last message, so that five messages scroll to
        // position 5 and the newest is in view.
        binding.recyclerView.scrollToPosition(rows.size());
    }
}
