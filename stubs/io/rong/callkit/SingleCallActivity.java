// Stand-in for RongCloud CallKit's one-to-one call screen (RongCloud is not served); only its link
// to the chat that placed the call, which the RongCallKit stand-in tells when the call ends.
package io.rong.callkit;

import android.app.Activity;

import com.obrono.activity.message.ChatFragment;

public class SingleCallActivity extends Activity {
    public static ChatFragment chatFragment;
}
