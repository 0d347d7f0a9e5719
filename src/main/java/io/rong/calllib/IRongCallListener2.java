/*
 * Callback contract through which an implementer receives the events of one call: the session
 * lifecycle (outgoing, incoming, connected, disconnected), changes to each remote user, media-type
 * and video-stream changes, remote camera and microphone state, first audio and video frames,
 * audio levels and packet loss. Several callbacks hand over a View, so that the implementer can
 * place the local or remote video into its own layout.
 */
package io.rong.calllib;

import android.view.View;

import java.util.HashMap;

public interface IRongCallListener2 {

    /**
     * 接通回调。
     *
     * @param callSession call session
     */
    void onCallConnected(RongCallSession callSession, View localVideo);

    /**
     * 挂断回调。
     *
     * @param callSession call session
     * @param reason 挂断原因
     */
    void onCallDisconnected(
            RongCallSession callSession, RongCallCommon.CallDisconnectedReason reason);

    /**
     * 通话请求回调。
     *
     * @param callSession call session
     */
    @Deprecated
    void onCallIncoming(RongCallSession callSession, View localVideo);

    /**
     * 呼叫完成。
     *
     * @param callSession call session
     */
    void onCallOutgoing(RongCallSession callSession, View localVideo);
    /** =================媒体类型转变======================== */
    /** 自己或者别人的媒体类型发生变化 */
    void onMediaTypeChanged(
            String userId, RongCallCommon.CallMediaType mediaType, View remoteVideo);

    /** 错误回调。 */
    void onError(RongCallCommon.CallErrorCode errorCode);

    /**
     * Reports a remote user who was invited into the call, with the media type of that invitation.
     */
    void onRemoteUserInvited(String userId, RongCallCommon.CallMediaType mediaType);

    void onRemoteUserRinging(String userId);

    /**
     * Besides the media type, it delivers an int user type and the View that carries this user's
     * video.
     */
    void onRemoteUserJoined(
            String userId, RongCallCommon.CallMediaType mediaType, int userType, View remoteVideo);

    void onRemoteUserAccept(String userId, RongCallCommon.CallMediaType mediaType);

    /**
     * The reason uses the same CallDisconnectedReason type as onCallDisconnected, but it applies
     * to a single remote user rather than to the whole session.
     */
    void onRemoteUserLeft(String userId, RongCallCommon.CallDisconnectedReason reason);

    /** 收到远端用户的首帧音频 */
    void onFirstRemoteAudioFrame(String userId);

    /** 收到远端用户的首帧视频 */
    void onFirstRemoteVideoFrame(String userId, int height, int width);

    /** 远端用户发布视频流 */
    void onRemoteUserPublishVideoStream(String userId, String streamId, String tinyId, View remoteVideo);
    /**
     * Counterpart of onRemoteUserPublishVideoStream, identified by the same userId, streamId and
     * tinyId, but no View is passed.
     */
    void onRemoteUserUnpublishVideoStream(String userId, String streamId, String tinyId);
    void onRemoteCameraDisabled(String userId, boolean disabled);
    void onRemoteMicrophoneDisabled(String userId, boolean disabled);
    /**
     * The local level arrives as a String, not as a number.
     */
    void onAudioLevelSend(String level);
    /**
     * Levels for the received audio arrive together in one map, with String values.
     */
    void onAudioLevelReceive(HashMap<String, String> level);
    /**
     * Unlike the other callbacks, the media type here is a raw int rather than a
     * RongCallCommon.CallMediaType.
     */
    void onNetworkSendLost(int mediaType, int lossPacket);
    void onNetworkReceiveLost(String userId, int lossPacket);
}
