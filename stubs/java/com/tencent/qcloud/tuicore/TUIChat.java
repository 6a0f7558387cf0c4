/**
 * Stand-in for the chat service's one-to-one conversations (Tencent IM; its SDK is not served by
 * a registry): a small in-memory store for this process. A text sent by the logged-in user (see
 * TUILogin) is stored in the conversation with the peer and listed from then on; no message
 * leaves the process and none arrives from outside.
 */
package com.tencent.qcloud.tuicore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class TUIChat {

    private static final Map<String, List<Message>> CONVERSATIONS = new HashMap<>();

    public static final class Message {
        private final String sender;
        private final String text;

        Message(String sender, String text) {
            this.sender = sender;
            this.text = text;
        }

        public String getSender() {
            return sender;
        }

        public String getText() {
            return text;
        }
    }

    private TUIChat() {
    }

    /** Stores the text from the logged-in user to peer; null when no user is logged in. */
    public static synchronized Message sendText(String peer, String text) {
        String me = TUILogin.getLoginUser();
        if (me == null) {
            return null;
        }
        Message message = new Message(me, text);
        CONVERSATIONS.computeIfAbsent(key(me, peer), k -> new ArrayList<>()).add(message);
        return message;
    }

    /** The logged-in user's conversation with peer, oldest first; empty when logged out. */
    public static synchronized List<Message> getMessages(String peer) {
        String me = TUILogin.getLoginUser();
        List<Message> list = me == null ? null : CONVERSATIONS.get(key(me, peer));
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    /** Both sides of a conversation share one key. */
    private static String key(String a, String b) {
        return a.compareTo(b) < 0 ? a + "\n" + b : b + "\n" + a;
    }
}
