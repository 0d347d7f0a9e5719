// Stand-in for Amplify UI's liveness error types (the liveness check runs on a device against AWS).
package com.amplifyframework.ui.liveness.model;

/**
 * Holds a message and a cause; each nested subclass passes a fixed message and a null cause.
 */
public class FaceLivenessDetectionException extends Exception {
    private final Throwable throwable;

    public FaceLivenessDetectionException(String message, Throwable throwable) {
        super(message, throwable);
        this.throwable = throwable;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    public static class UserCancelledException extends FaceLivenessDetectionException {
        public UserCancelledException() {
            super("The user cancelled the face liveness check", null);
        }
    }

    public static class CameraPermissionDeniedException extends FaceLivenessDetectionException {
        public CameraPermissionDeniedException() {
            super("Camera permission was denied", null);
        }
    }
}
