// Stand-in for RongCloud call SDK's client (RongCloud is not served). Holds at most one call; no
// peer can be reached, so a placed call ends unanswered (NO_RESPONSE) unless hung up first
// (HANGUP). The end is reported on the main thread.
package io.rong.calllib;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

public class RongCallClient {
    private static final RongCallClient INSTANCE = new RongCallClient();
    private final Handler main = new Handler(Looper.getMainLooper());
    private RongCallSession session;
    private Consumer<RongCallCommon.CallDisconnectedReason> onEnd;

    public static RongCallClient getInstance() {
        return INSTANCE;
    }

    /** Places a call; onEnd gets the reason it ended. A call already in progress is hung up. */
    public synchronized void startCall(String targetId, RongCallCommon.CallMediaType mediaType,
                                       Consumer<RongCallCommon.CallDisconnectedReason> onEnd) {
        hangUpCall();
        RongCallSession s = new RongCallSession(targetId, mediaType);
        session = s;
        this.onEnd = onEnd;
        // The end is queued at once, so the call ends unanswered on the next main-looper turn, not
        // after a ringing period as with the SDK.
        main.post(() -> end(s, RongCallCommon.CallDisconnectedReason.NO_RESPONSE));
    }

    private synchronized RongCallSession getCallSession() {
        return session;
    }

    public void hangUpCall() {
        end(getCallSession(), RongCallCommon.CallDisconnectedReason.HANGUP);
    }

    private void end(RongCallSession s, RongCallCommon.CallDisconnectedReason reason) {
        Consumer<RongCallCommon.CallDisconnectedReason> callback;
        synchronized (this) {
            if (s == null || s != session) return;
            session = null;
            callback = onEnd;
            onEnd = null;
        }
        if (callback != null) main.post(() -> callback.accept(reason));
    }
}
