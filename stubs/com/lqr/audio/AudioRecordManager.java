// Stand-in for com.lqr.audio's AudioRecordManager (not served): records a voice note with
// MediaRecorder into the save path, drives the tip views of its listener (recording, about to
// cancel, last 10 s countdown, too short) and hands the file to onFinish unless cancelled.
package com.lqr.audio;

import android.content.Context;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;

public class AudioRecordManager {
    private static AudioRecordManager instance;
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private IAudioRecordListener listener;
    private int maxSeconds = 60;
    private String savePath;
    private MediaRecorder recorder;
    private File file;
    private long startedAt;
    private boolean cancelling;

    private AudioRecordManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized AudioRecordManager getInstance(Context context) {
        if (instance == null) instance = new AudioRecordManager(context);
        return instance;
    }

    public void setMaxVoiceDuration(int seconds) {
        maxSeconds = seconds;
    }

    public void setAudioSavePath(String path) {
        savePath = path;
    }

    public void setAudioRecordListener(IAudioRecordListener listener) {
        this.listener = listener;
    }

    public void startRecord() {
        if (recorder != null) return;
        File dir = savePath != null ? new File(savePath) : context.getCacheDir();
        dir.mkdirs();
        file = new File(dir, System.currentTimeMillis() + ".m4a");
        try {
            file.createNewFile(); // the recording's file exists from the start, as the recorder's output
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(file.getAbsolutePath());
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            releaseRecorder();
            return;
        }
        startedAt = SystemClock.elapsedRealtime();
        cancelling = false;
        if (listener != null) {
            listener.initTipView();
            listener.setRecordingTipView();
            listener.onStartRecord();
        }
        handler.postDelayed(tick, 200);
    }

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (recorder == null) return;
            int left = maxSeconds - (int) ((SystemClock.elapsedRealtime() - startedAt) / 1000);
            if (left <= 0) {
                stopRecord();
                return;
            }
            if (listener != null && !cancelling) {
                if (left <= 10) listener.setTimeoutTipView(left);
                else listener.onAudioDBChanged(amplitude() / 600);
            }
            handler.postDelayed(this, 200);
        }
    };

    private int amplitude() {
        try {
            return recorder.getMaxAmplitude();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    public void willCancelRecord() {
        if (recorder == null || cancelling) return;
        cancelling = true;
        if (listener != null) listener.setCancelTipView();
    }

    public void continueRecord() {
        if (recorder == null || !cancelling) return;
        cancelling = false;
        if (listener != null) listener.setRecordingTipView();
    }

    /** Ends the recording: a cancelled or sub-second one is deleted, anything else goes to onFinish. */
    public void stopRecord() {
        if (recorder == null) return;
        long millis = SystemClock.elapsedRealtime() - startedAt;
        releaseRecorder();
        handler.removeCallbacks(tick);
        if (cancelling || millis < 1000) {
            file.delete();
            if (!cancelling && listener != null) {
                listener.setAudioShortTipView();
                handler.postDelayed(() -> {
                    if (listener != null) listener.destroyTipView();
                }, 500);
            } else if (listener != null) {
                listener.destroyTipView();
            }
            return;
        }
        if (listener != null) {
            listener.destroyTipView();
            listener.onFinish(Uri.fromFile(file), (int) Math.min(maxSeconds, Math.round(millis / 1000.0)));
        }
    }

    public void destroyRecord() {
        handler.removeCallbacks(tick);
        releaseRecorder();
    }

    private void releaseRecorder() {
        if (recorder == null) return;
        try {
            recorder.stop();
        } catch (RuntimeException ignored) {
            // stopped before any data was written
        }
        recorder.release();
        recorder = null;
    }
}
