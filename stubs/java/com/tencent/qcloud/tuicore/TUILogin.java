/**
 * Stand-in for the chat service's login (Tencent IM's TUICore; its SDK is not served by a
 * registry): no network, the logged-in chat user is kept in memory for this process. A login
 * needs an app id, a user id and a signature, and replaces the user logged in before. The
 * conversations are in TUIChat.
 */
package com.tencent.qcloud.tuicore;

public final class TUILogin {

    private static String loginUser;

    public interface Callback {
        void onSuccess();

        void onError(int code, String desc);
    }

    private TUILogin() {
    }

    /** The callback runs at once, on the caller's thread. */
    public static void login(int sdkAppId, String userId, String userSig, Callback callback) {
        // Any non-empty signature is accepted here, while the real IM login has the service verify
        // the signature.
        if (sdkAppId <= 0 || userId == null || userId.isEmpty() || userSig == null || userSig.isEmpty()) {
            callback.onError(-1, "sdkAppId, userId and userSig are required");
            return;
        }
        synchronized (TUILogin.class) {
            loginUser = userId;
        }
        callback.onSuccess();
    }

    /** The logged-in chat user, or null. */
    public static synchronized String getLoginUser() {
        return loginUser;
    }
}
