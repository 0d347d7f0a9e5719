/*
 * Holds one shared connection state for the signed-in user: start connects with the stored token
 * and registers the message and typing listeners, and logout clears the token and the open chat.
 * Received content is encoded to bytes, read as UTF-8 JSON and parsed according to its object
 * name; all screen work is then posted to the main looper. Messages go through deliver, which
 * offers them to the chat set by setChat before counting and showing a banner. Likes, follows and
 * visits each update one Dashboard total and show an alert through notice. sendTypeStatus sends
 * only once start has set a token.
 */
package com.obrono.util.rongcloud;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.obrono.ObronoApplication;
import com.obrono.R;
import com.obrono.activity.Dashboard;
import com.obrono.activity.message.ChatFragment;
import com.obrono.activity.common.UserProfileFragment;
import com.obrono.activity.message.ConversationFragment;
import com.obrono.server.data.FollowNotification;
import com.obrono.server.data.LikeNotification;
import com.obrono.server.data.Message;
import com.obrono.server.data.SimpleUser;
import com.obrono.server.data.VisitNotification;
import com.obrono.util.FragmentUtil;
import com.obrono.util.LVNotificationBanner;
import com.obrono.util.NotificationUtil;
import com.obrono.util.StringUtil;
import com.obrono.util.UserOperation;

import java.nio.charset.StandardCharsets;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.MessageContent;

/**
 * Keeps the RongCloud IM connection of the signed-in user. Incoming messages carry the app's own
 * Message as JSON: one from the person in the open chat goes into that chat, any other one
 * raises the unread count and a banner. Likes, follows and visits come as their notifications:
 * they set the new counts and raise an alert. Typing states travel the same way.
 */
public class LVIMManager {
    /**
     * Created eagerly; the private constructor leaves this as the only instance.
     */
    public static final LVIMManager instance = new LVIMManager();

    /**
     * The text watcher reports every keystroke; the other side hears at most one typing state
     * per person in this time.
     */
    private static final long TYPING_INTERVAL_MS = 5000;

    /**
     * Everything that touches views after a message arrives is posted here, so it runs on the main
     * thread whichever thread the listener is called on.
     */
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Gson gson = new Gson();
    /**
     * Token of the connection made or being made; null when there is none.
     */
    private String connectedToken;
    /**
     * Read by the listeners and written by setChat and logout. Readers copy it to a local first,
     * so a change between the null check and the call does not affect them.
     */
    private ChatFragment chat;
    /**
     * The person who was last sent a typing state, and when, on the elapsedRealtime clock;
     * wall-clock changes do not move that clock.
     */
    private long lastTypingTarget;
    private long lastTypingTime;

    private LVIMManager() {
    }

    /**
     * Connects with the IM token stored at login. Calling it again with the same token keeps the
     * connection; a failed connect is tried again on the next call.
     */
    public void start(Application application) {
        String token = UserOperation.getRCIMToken(application);
        if (StringUtil.isEmpty(token) || token.equals(connectedToken)) return;
        // Stored before connecting, so a second call while the connect is under way sees the same
        // token and returns.
        connectedToken = token;
        RongIMClient.setOnReceiveMessageListener(this::onReceived);
        RongIMClient.setTypingStatusListener(this::onTypingStatusChanged);
        RongIMClient.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int errorCode) {
                // Only the token this attempt used is cleared. After start with A, logout and
                // start with B, a late error from A leaves B in place.
                if (token.equals(connectedToken)) connectedToken = null;
            }
        });
    }

    public void logout() {
        // Cleared so that a later start reconnects even with the same token.
        connectedToken = null;
        chat = null;
        RongIMClient.getInstance().logout();
    }

    /**
     * The chat on screen, or null when none is.
     */
    public void setChat(ChatFragment chat) {
        this.chat = chat;
    }

    public void sendTypeStatus(long accountID) {
        if (connectedToken == null) return;
        long now = SystemClock.elapsedRealtime();
        // Example: typing to 42 at 0 ms sends, typing again at 3000 ms is skipped, and at 5000 ms
        // it sends. Only the last person is remembered, so 42 at 0 ms, then 43 at 1000 ms, then 42
        // at 2000 ms sends all three.
        if (accountID == lastTypingTarget && now - lastTypingTime < TYPING_INTERVAL_MS) return;
        lastTypingTarget = accountID;
        lastTypingTime = now;
        RongIMClient.getInstance().sendTypingStatus(Long.toString(accountID));
    }

    private boolean onReceived(String objectName, String senderUserId, MessageContent content) {
        // Missing content leaves json null, which Gson parses to null, so each case below then
        // returns false.
        byte[] data = content == null ? null : content.encode();
        String json = data == null ? null : new String(data, StandardCharsets.UTF_8);
        try {
            // True is returned only for a known object name whose JSON parsed to an object;
            // unknown names, empty content and malformed JSON give false and post nothing.
            switch (objectName) {
                case "message":
                    Message message = gson.fromJson(json, Message.class);
                    if (message == null) return false;
                    main.post(() -> deliver(message));
                    return true;
                case "like":
                    LikeNotification like = gson.fromJson(json, LikeNotification.class);
                    if (like == null) return false;
                    main.post(() -> {
                        // Only the position of the like total is set; every other position gets
                        // null.
                        Dashboard.setAccountCounts(null, null, null, like.totalLike, null, null);
                        notice(like.sender, R.string.you_got_a_new_like, R.string.you_got_a_new_like_generic);
                    });
                    return true;
                case "follow":
                    FollowNotification follow = gson.fromJson(json, FollowNotification.class);
                    if (follow == null) return false;
                    main.post(() -> {
                        Dashboard.setAccountCounts(null, follow.totalFollow, null, null, null, null);
                        notice(follow.follower, R.string.you_got_a_new_follow, R.string.you_got_a_new_follow_generic);
                    });
                    return true;
                case "visit":
                    VisitNotification visit = gson.fromJson(json, VisitNotification.class);
                    if (visit == null) return false;
                    main.post(() -> {
                        Dashboard.setAccountCounts(null, null, visit.totalVisit, null, null, null);
                        notice(visit.visitor, R.string.you_got_a_new_visit, R.string.you_got_a_new_visit_generic);
                    });
                    return true;
                default:
                    return false;
            }
        } catch (JsonParseException e) {
            return false;
        }
    }

    private void onTypingStatusChanged(String userId, boolean typing) {
        ChatFragment current = chat;
        if (current == null) return;
        try {
            // A user id that is not a number is ignored.
            current.showTyping(Long.parseLong(userId), typing);
        } catch (NumberFormatException ignored) {
        }
    }

    private void deliver(Message message) {
        ChatFragment current = chat;
        // The open chat is offered the message first. Only when there is no chat, or it returns
        // false, does the unread count rise, the conversation list refresh and a banner appear.
        if (current != null && current.onReceiveMessage(message)) return;
        Dashboard.addUnreadMessage();
        ConversationFragment.getInstance().onRefresh();
        // A photo wins over a voice, so a message with both gets the photo title. The sender's
        // name fills the title.
        int title = message.photo != null ? R.string.you_got_a_new_photo_message
                : message.voice != null ? R.string.you_got_a_new_voice_message : R.string.you_got_a_new_message;
        new LVNotificationBanner.Builder(LVNotificationBanner.Type.INFO,
                ObronoApplication.getContext().getString(title, message.senderName))
                .message(message.visible && message.photo == null && message.voice == null ? message.messageContent : null)
                .profileIcon(message.senderImage)
                .actionTitle(ObronoApplication.getContext().getString(R.string.banner_view_details))
                .onAction(() -> openChat(message))
                .show();
    }

    /**
     * The alert of a like, follow or visit on the Dashboard: it names the member, who opens with a
     * tap, or no one when the backend hides them.
     */
    private void notice(SimpleUser user, int named, int hidden) {
        Dashboard dashboard = Dashboard.getInstance();
        if (dashboard == null || dashboard.isFinishing()) return;
        if (user == null) {
            NotificationUtil.showAlert(dashboard, dashboard.getString(hidden), null);
            return;
        }
        NotificationUtil.showAlert(dashboard, dashboard.getString(named, user.name), user.photosm,
                v -> FragmentUtil.addFragment(UserProfileFragment.newInstance(user),
                        dashboard.getSupportFragmentManager(), R.id.dashboard_fragment_container, true));
    }

    private void openChat(Message message) {
        // The sender is fetched as a SimpleUser first. The Dashboard is checked again inside the
        // callback, since it may have closed while the fetch ran.
        UserOperation.getSimpleUser(message.senderID, user -> {
            Dashboard dashboard = Dashboard.getInstance();
            if (dashboard == null || dashboard.isFinishing()) return;
            FragmentUtil.addFragment(ChatFragment.getInstance(message.conversationID, user, null),
                    dashboard.getSupportFragmentManager(), R.id.dashboard_fragment_container, true);
        });
    }
}
