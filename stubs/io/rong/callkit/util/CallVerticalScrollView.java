// Stand-in for RongCloud CallKit's member list scroller (RongCloud is not served); only named as a view type by
// the call-screen view bindings, so a plain ScrollView.
package io.rong.callkit.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class CallVerticalScrollView extends ScrollView {
    public CallVerticalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
