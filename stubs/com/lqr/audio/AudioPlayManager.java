// Stand-in for com.lqr.audio's AudioPlayManager (not served): plays one audio Uri at a time with
// MediaPlayer; starting another or stopping reports onStop for the one playing.
package com.lqr.audio;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

public class AudioPlayManager {
    private static final AudioPlayManager INSTANCE = new AudioPlayManager();
    private MediaPlayer player;
    private Uri uri;
    private IAudioPlayListener listener;

    public static AudioPlayManager getInstance() {
        return INSTANCE;
    }

    public void startPlay(Context context, Uri audioUri, IAudioPlayListener playListener) {
        stopPlay();
        uri = audioUri;
        listener = playListener;
        MediaPlayer mp = new MediaPlayer();
        player = mp;
        mp.setOnCompletionListener(m -> {
            IAudioPlayListener l = release();
            if (l != null) l.onComplete(audioUri);
        });
        try {
            mp.setDataSource(context, audioUri);
            mp.prepare();
            mp.start();
            if (playListener != null) playListener.onStart(audioUri);
        } catch (Exception e) {
            stopPlay();
        }
    }

    public void stopPlay() {
        Uri stopped = uri;
        IAudioPlayListener l = release();
        if (l != null) l.onStop(stopped);
    }

    private IAudioPlayListener release() {
        IAudioPlayListener l = listener;
        if (player != null) {
            try {
                player.stop();
            } catch (IllegalStateException ignored) {
                // not started
            }
            player.release();
        }
        player = null;
        uri = null;
        listener = null;
        return l;
    }
}
