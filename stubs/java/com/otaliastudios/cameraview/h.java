// Stand-in for com.otaliastudios.cameraview.h, CameraException of CameraView 1.x (not served).
package com.otaliastudios.cameraview;

public class h extends RuntimeException {

    public h(String message) {
        super(message);
    }
}
