// Stand-in for the RongCloud IM client, which is not served and has no server to reach here. It
// keeps the token it was connected with and the listeners the app registers; incoming messages and
// typing states are fed in through receiveMessage / receiveTypingStatus (as the IM server would).
package io.rong.imlib;

import io.rong.imlib.model.MessageContent;

public class RongIMClient {
    public interface ConnectCallback {
        void onSuccess();

        void onError(int errorCode);
    }

    public interface OnReceiveMessageListener {
        /** Returns true when the message was handled. */
        boolean onReceived(String senderUserId, MessageContent content);
    }

    public interface TypingStatusListener {
        void onTypingStatusChanged(String userId, boolean typing);
    }

    /** The only connect error of this stand-in: no token to connect with. */
    public static final int ERROR_TOKEN_INCORRECT = 31004;

    private static final RongIMClient INSTANCE = new RongIMClient();
    private static OnReceiveMessageListener receiveListener;
    private static TypingStatusListener typingListener;
    private String token;

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    public static void connect(String token, ConnectCallback callback) {
        if (token == null || token.isEmpty()) {
            callback.onError(ERROR_TOKEN_INCORRECT);
            return;
        }
        INSTANCE.token = token;
        callback.onSuccess();
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        receiveListener = listener;
    }

    public static void setTypingStatusListener(TypingStatusListener listener) {
        typingListener = listener;
    }

    /** Nobody is on the other side here, so the state goes nowhere. */
    public void sendTypingStatus(String targetUserId) {
    }

    public void logout() {
        token = null;
    }

    /** Delivers a message as the IM server would; false when not connected or not handled. */
    public static boolean receiveMessage(String senderUserId, MessageContent content) {
        return INSTANCE.token != null && receiveListener != null && receiveListener.onReceived(senderUserId, content);
    }

    public static void receiveTypingStatus(String userId, boolean typing) {
        if (INSTANCE.token != null && typingListener != null) typingListener.onTypingStatusChanged(userId, typing);
    }
}
