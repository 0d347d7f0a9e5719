// Stand-in for QRGenerator's content-type constants (not served).
package androidmads.library.qrgenearator;

public class QRGContents {
    /**
     * Only TEXT is defined here, while the library's Type also has other content types, such as
     * email and phone.
     */
    public static final class Type {
        public static final String TEXT = "TEXT_TYPE";
    }
}
