// Stand-in for the RongCloud IM client (RongCloud is not served and its service can't be had): the backend
// stand-in at the obrono.baseUrl setting plays the IM service. connect checks the rcIMToken the backend issued at
// login, then a daemon thread long-polls im/poll for the connection's events - new-message notices (the app's
// Message as JSON), notices of likes, follows and visits, and other members' typing states - and hands them to the listeners on the main thread;
// sendTypingStatus posts to im/typing. A typing state ends after TYPING_TIMEOUT_MS without another, or when a
// message from that member arrives.
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import io.rong.imlib.model.MessageContent;

public class RongIMClient {
    public interface ConnectCallback {
        void onSuccess();

        void onError(int errorCode);
    }

    public interface OnReceiveMessageListener {
        /** Returns true when the message was handled; objectName is its kind: message, like, follow or visit. */
        boolean onReceived(String objectName, String senderUserId, MessageContent content);
    }

    public interface TypingStatusListener {
        void onTypingStatusChanged(String userId, boolean typing);
    }

    /** The service refused the token (none, unknown or its session ended). */
    public static final int ERROR_TOKEN_INCORRECT = 31004;
    /** The service could not be reached. */
    public static final int ERROR_NETWORK = 30001;

    private static final long TYPING_TIMEOUT_MS = 6000, POLL_WAIT_MS = 2000;
    private static final RongIMClient INSTANCE = new RongIMClient();
    private static OnReceiveMessageListener receiveListener;
    private static TypingStatusListener typingListener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Executor sender = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "RongIMClient-send");
        t.setDaemon(true);
        return t;
    });
    /** Pending ends of the typing states shown, by user id; main thread only. */
    private final Map<String, Runnable> typingEnds = new HashMap<>();
    /** The token of the current connection; the poll thread of any other one stops. */
    private volatile String token;

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    /** The callback is called on the main thread once the service has taken or refused the token. */
    public static void connect(String token, ConnectCallback callback) {
        if (token == null || token.isEmpty()) {
            callback.onError(ERROR_TOKEN_INCORRECT);
            return;
        }
        INSTANCE.token = token;
        Thread poller = new Thread(() -> INSTANCE.run(token, callback), "RongIMClient-poll");
        poller.setDaemon(true);
        poller.start();
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        receiveListener = listener;
    }

    public static void setTypingStatusListener(TypingStatusListener listener) {
        typingListener = listener;
    }

    public void sendTypingStatus(String targetUserId) {
        String t = token;
        if (t == null) return;
        sender.execute(() -> {
            try {
                HttpURLConnection c = open("im/typing");
                c.setRequestMethod("POST");
                c.setDoOutput(true);
                try (OutputStream out = c.getOutputStream()) {
                    out.write(("token=" + enc(t) + "&targetId=" + enc(targetUserId)).getBytes(StandardCharsets.UTF_8));
                }
                c.getResponseCode();
                c.disconnect();
            } catch (IOException ignored) {
                // a typing state is not worth a retry
            }
        });
    }

    /**
     * The SDK's logout disconnects at once; here only the token is dropped, so the poll thread
     * stops after its current request returns and events already queued are discarded by dispatch.
     */
    public void logout() {
        token = null;
        for (Runnable end : typingEnds.values()) main.removeCallbacks(end);
        typingEnds.clear();
    }

    /** Polls for the connection's events until it is replaced, logged out or refused. */
    private void run(String t, ConnectCallback callback) {
        boolean connected = false;
        while (t.equals(token)) {
            int code;
            JsonArray events = null;
            try {
                HttpURLConnection c = open("im/poll?wait=" + (connected ? POLL_WAIT_MS : 0) + "&token=" + enc(t));
                code = c.getResponseCode();
                if (code == 200) {
                    events = JsonParser.parseReader(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8))
                            .getAsJsonArray();
                }
                c.disconnect();
            } catch (IOException | RuntimeException e) {
                code = -1;
            }
            if (!connected) {
                if (events == null) {
                    int error = code == -1 || code >= 500 ? ERROR_NETWORK : ERROR_TOKEN_INCORRECT;
                    main.post(() -> callback.onError(error));
                    return;
                }
                connected = true;
                main.post(callback::onSuccess);
            }
            if (events != null) {
                for (JsonElement e : events) main.post(() -> dispatch(t, e.getAsJsonObject()));
            } else if (code == 401) {
                return;
            } else {
                try {
                    Thread.sleep(POLL_WAIT_MS);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }

    private void dispatch(String t, JsonObject event) {
        if (!t.equals(token)) return;
        String from = event.get("from").getAsString();
        if ("typing".equals(event.get("type").getAsString())) {
            Runnable end = typingEnds.remove(from);
            if (end != null) main.removeCallbacks(end);
            else if (typingListener != null) typingListener.onTypingStatusChanged(from, true);
            end = () -> endTyping(from);
            typingEnds.put(from, end);
            main.postDelayed(end, TYPING_TIMEOUT_MS);
        } else if (event.has("content")) {
            endTyping(from);
            if (receiveListener != null) {
                receiveListener.onReceived(event.get("type").getAsString(), from,
                        new Content(event.get("content").toString().getBytes(StandardCharsets.UTF_8)));
            }
        }
    }

    private void endTyping(String userId) {
        Runnable end = typingEnds.remove(userId);
        if (end == null) return;
        main.removeCallbacks(end);
        if (typingListener != null) typingListener.onTypingStatusChanged(userId, false);
    }

    private static HttpURLConnection open(String path) throws IOException {
        String base = System.getProperty("obrono.baseUrl", "");
        HttpURLConnection c = (HttpURLConnection) new URL(base + (base.endsWith("/") ? "" : "/") + path).openConnection();
        c.setConnectTimeout(5000);
        c.setReadTimeout((int) POLL_WAIT_MS + 10000);
        return c;
    }

    private static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    /** A received message's content: the bytes the service sent. */
    private static final class Content extends MessageContent {
        private final byte[] data;

        Content(byte[] data) {
            this.data = data;
        }

        @Override
        public byte[] encode() {
            return data;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeByteArray(data);
        }
    }
}
