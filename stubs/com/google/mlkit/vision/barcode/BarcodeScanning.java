// Stand-in for ML Kit barcode scanning (native, device only): hands out the zxing-backed BarcodeScanner stand-in.
package com.google.mlkit.vision.barcode;

public class BarcodeScanning {
    public static BarcodeScanner getClient() {
        return new BarcodeScanner();
    }
}
