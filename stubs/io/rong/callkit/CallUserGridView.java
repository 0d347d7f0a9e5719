// Stand-in for RongCloud CallKit's call member grid (RongCloud is not served); only named as a view type by
// the call-screen view bindings, so a plain LinearLayout.
package io.rong.callkit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CallUserGridView extends LinearLayout {
    public CallUserGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
