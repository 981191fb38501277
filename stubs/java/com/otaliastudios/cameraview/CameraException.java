// Stand-in for com.otaliastudios.cameraview.CameraException of CameraView 1.x (not served).
package com.otaliastudios.cameraview;

public class CameraException extends RuntimeException {

    public CameraException(String message) {
        super(message);
    }
}
