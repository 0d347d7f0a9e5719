// Stand-in for RongCloud IM's message content base (RongCloud is not served): a Parcelable that
// encodes itself to bytes.
package io.rong.imlib.model;

import android.os.Parcelable;

public abstract class MessageContent implements Parcelable {
    public abstract byte[] encode();
}
