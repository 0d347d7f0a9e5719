// Stand-in for RongCloud CallKit's AI summary text view (RongCloud is not served); only named as a view type by
// the call-screen view bindings, so a plain TextView.
package io.rong.callkit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class MarkdownTypewriterView extends TextView {
    public MarkdownTypewriterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
