// Stand-in for com.lqr.audio's recorder callbacks (not served).
package com.lqr.audio;

import android.net.Uri;

public interface IAudioRecordListener {
    void initTipView();

    void setTimeoutTipView(int counter);

    void setRecordingTipView();

    void setAudioShortTipView();

    void setCancelTipView();

    void destroyTipView();

    void onStartRecord();

    /** duration in seconds */
    void onFinish(Uri audioPath, int duration);

    void onAudioDBChanged(int db);
}
