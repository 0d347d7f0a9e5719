// Stand-in for RongCloud call SDK's shared enums (RongCloud is not served).
package io.rong.calllib;

public class RongCallCommon {
    public enum CallMediaType { AUDIO, VIDEO }

    /** Why a call ended; REMOTE_* are the peer's side. */
    public enum CallDisconnectedReason {
        CANCEL, REJECT, HANGUP, BUSY_LINE, NO_RESPONSE, ENGINE_UNSUPPORTED, NETWORK_ERROR, INIT_VIDEO_ERROR,
        OTHER_DEVICE_HAD_ACCEPTED, SERVICE_DISCONNECTED,
        REMOTE_CANCEL, REMOTE_REJECT, REMOTE_HANGUP, REMOTE_BUSY_LINE, REMOTE_NO_RESPONSE, REMOTE_ENGINE_UNSUPPORTED,
        REMOTE_NETWORK_ERROR
    }

    public enum CallErrorCode { NETWORK_ERROR, ENGINE_ERROR }
}
