// Stand-in for RongCloud CallKit's live subtitle view (RongCloud is not served); only named as a view type by
// the call-screen view bindings, so a plain FrameLayout.
package io.rong.callkit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class RongASRView extends FrameLayout {
    public RongASRView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
