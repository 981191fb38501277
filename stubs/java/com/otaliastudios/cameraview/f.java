// Stand-in for com.otaliastudios.cameraview.f, CameraListener of CameraView 1.x (not served):
// callbacks of a CameraView; each does nothing unless overridden.
package com.otaliastudios.cameraview;

import java.io.File;

public abstract class f {

    /** onPictureTaken: the captured picture as JPEG bytes. */
    public void h(byte[] jpeg) {
    }

    /** onCameraError. */
    public void c(h exception) {
    }

    /** onVideoTaken. */
    public void i(File video) {
    }
}
