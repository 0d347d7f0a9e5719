// Stand-in for RongCloud CallKit's entry point (RongCloud is not served): places a one-to-one call
// through the RongCallClient stand-in and reports its end to SingleCallActivity.chatFragment as
// the call screen would, with the signed-in account as the local user and a duration of 0.
package io.rong.callkit;

import android.content.Context;

import com.obrono.activity.message.ChatFragment;
import com.obrono.server.data.Account;
import com.obrono.util.UserOperation;

import io.rong.calllib.RongCallClient;
import io.rong.calllib.RongCallCommon;

public class RongCallKit {
    public enum CallMediaType { CALL_MEDIA_TYPE_AUDIO, CALL_MEDIA_TYPE_VIDEO }

    public static void startSingleCall(Context context, String targetId, CallMediaType mediaType) {
        Account me = UserOperation.getAccount(context);
        RongCallCommon.CallMediaType media = mediaType == CallMediaType.CALL_MEDIA_TYPE_VIDEO
                ? RongCallCommon.CallMediaType.VIDEO : RongCallCommon.CallMediaType.AUDIO;
        RongCallClient.getInstance().startCall(targetId, media, reason -> {
            ChatFragment chat = SingleCallActivity.chatFragment;
            if (chat != null && me != null) chat.onRTCallEnd(me.accountID, 0, media, reason);
        });
    }
}
