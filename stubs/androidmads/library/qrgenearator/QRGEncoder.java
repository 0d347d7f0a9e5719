// Stand-in for QRGenerator's QRGEncoder (not served): encodes text as a QR code with zxing core
// and draws it into a square Bitmap of the given size.
package androidmads.library.qrgenearator;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Collections;

public class QRGEncoder {
    private final String data;
    private final int dimension;
    private int black = Color.BLACK, white = Color.WHITE;

    /** Only plain text (QRGContents.Type.TEXT) is encoded; the bundle is ignored. */
    public QRGEncoder(String data, Bundle bundle, String type, int dimension) {
        // The type is ignored as well, so data is always encoded as given; the library instead
        // builds a text for each type, such as a mailto: link for its email type.
        this.data = data;
        this.dimension = dimension;
    }

    public void setColorBlack(int color) {
        black = color;
    }

    public void setColorWhite(int color) {
        white = color;
    }

    /** The QR code with a quiet zone of margin modules, or null if the text can't be encoded. */
    public Bitmap getBitmap(int margin) {
        BitMatrix m;
        try {
            m = new QRCodeWriter().encode(data, BarcodeFormat.QR_CODE, dimension, dimension,
                    Collections.singletonMap(EncodeHintType.MARGIN, margin));
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
        int w = m.getWidth(), h = m.getHeight();
        int[] px = new int[w * h];
        for (int y = 0; y < h; y++) for (int x = 0; x < w; x++) px[y * w + x] = m.get(x, y) ? black : white;
        return Bitmap.createBitmap(px, w, h, Bitmap.Config.ARGB_8888);
    }
}
