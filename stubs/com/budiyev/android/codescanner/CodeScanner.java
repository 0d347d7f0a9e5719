// Stand-in for the code-scanner library's CodeScanner (not served). There is no camera here: it
// keeps its settings and callback, and decode(Bitmap) reads a code from a picture with zxing core
// and delivers it as a camera frame would.
package com.budiyev.android.codescanner;

import android.content.Context;
import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Collections;

public class CodeScanner {
    private DecodeCallback decodeCallback;
    private boolean previewActive;

    /**
     * Ignores both arguments; the library's scanner drives the view's camera preview.
     */
    public CodeScanner(Context context, CodeScannerView view) {
    }

    public void setDecodeCallback(DecodeCallback callback) {
        decodeCallback = callback;
    }

    /** No camera: focus and flash settings have nothing to act on. */
    public void setAutoFocusEnabled(boolean enabled) {
    }

    public void setFlashEnabled(boolean enabled) {
    }

    public void startPreview() {
        previewActive = true;
    }

    public void releaseResources() {
        previewActive = false;
    }

    /**
     * Decodes a QR or bar code in the bitmap and, if one is found while the preview runs, hands it
     * to the decode callback (which the real scanner calls off the main thread). Returns the result or null.
     */
    public Result decode(Bitmap bitmap) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] px = new int[w * h];
        bitmap.getPixels(px, 0, w, 0, 0, w, h);
        Result result;
        try {
            result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, px))),
                    Collections.singletonMap(DecodeHintType.TRY_HARDER, Boolean.TRUE));
        } catch (ReaderException e) {
            return null;
        }
        if (previewActive && decodeCallback != null) {
            // As in the library's default single scan mode, one result stops the preview until
            // startPreview.
            previewActive = false;
            decodeCallback.onDecoded(result);
        }
        return result;
    }
}
