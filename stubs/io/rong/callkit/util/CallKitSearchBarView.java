// Stand-in for RongCloud CallKit's member search bar (RongCloud is not served); only named as a view type by
// the call-screen view bindings, so a plain LinearLayout.
package io.rong.callkit.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CallKitSearchBarView extends LinearLayout {
    public CallKitSearchBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
