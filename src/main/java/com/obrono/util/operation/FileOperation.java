/*
 * Maps three fixed subdirectory names to folders under the app's cache directory, making each
 * folder on every lookup if it is absent, so a folder the system cleared is made again. A voice
 * message gets a file name derived from its server path or its id. getAudioFile hands a cached
 * non-empty copy straight to the handler; otherwise it has LVServer download to that same path, so
 * the next call finds the file. copyFile reports read or write failures as false instead of
 * throwing.
 */
package com.obrono.util.operation;

import android.content.Context;
import android.net.Uri;

import com.obrono.server.LVServer;
import com.obrono.server.data.Photo;
import com.obrono.util.FileUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Where the app keeps files: HTTP/image cache, voice recordings in progress and downloaded voice
 * messages, all under the app's cache directory so the system may reclaim them.
 */
public class FileOperation {
    private static final String IMAGE_CACHE_DIR = "images";
    private static final String AUDIO_TEMP_DIR = "audio_temp";
    private static final String AUDIO_CACHE_DIR = "audio";

    public interface GetAudioFileHandler {
        /**
         * Called on the main thread with a local, playable file. Not called when the download
         * fails.
         */
        void onSuccess(Uri audioUri);
    }

    public static File getImageCacheDir(Context context) {
        return dir(context, IMAGE_CACHE_DIR);
    }

    /**
     * Recordings are written here before they are sent.
     */
    public static File getAudioTempDir(Context context) {
        return dir(context, AUDIO_TEMP_DIR);
    }

    /**
     * The local copy of a sent or received voice message, named after its server path so each
     * voice is fetched once. The file may not exist yet.
     */
    public static File getAudioCacheFilePath(Photo voice, Context context) {
        // Without a server path the name falls back to the id, so id 42 gives voice_42. Otherwise
        // every character other than a letter, digit, dot, underscore or hyphen becomes an
        // underscore, so "/v/a b.aac" gives "_v_a_b.aac" and the file always sits directly in the
        // audio folder.
        String name = voice.filePath == null ? "voice_" + voice.id
                : voice.filePath.replaceAll("[^A-Za-z0-9._-]", "_");
        return new File(dir(context, AUDIO_CACHE_DIR), name);
    }

    /**
     * Serves the cached copy when there is one, otherwise downloads the voice into the cache
     * first. A failed download leaves no partial file behind.
     */
    public static void getAudioFile(Photo voice, Context context, GetAudioFileHandler handler) {
        // Without a voice or a context nothing happens, and the handler is never called.
        if (voice == null || context == null) return;
        File file = getAudioCacheFilePath(voice, context);
        // An empty file counts as absent and is downloaded again.
        if (file.exists() && file.length() > 0) {
            handler.onSuccess(Uri.fromFile(file));
            return;
        }
        LVServer.downloadFile(voice.filePath, file.getAbsolutePath(), new LVServer.DownloadHandler() {
            @Override
            public void onSuccess(String downloadLocation) {
                handler.onSuccess(Uri.fromFile(new File(downloadLocation)));
            }

            @Override
            public void onFailure() {
                file.delete();
            }
        });
    }

    /**
     * Returns false when the source cannot be read or the target written.
     */
    public static boolean copyFile(File source, File target) {
        try (InputStream in = new FileInputStream(source)) {
            FileUtil.writeToFile(in, target);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private static File dir(Context context, String name) {
        File dir = new File(context.getCacheDir(), name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
