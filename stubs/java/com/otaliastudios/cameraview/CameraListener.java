// Stand-in for com.otaliastudios.cameraview.CameraListener of CameraView 1.x (not served):
// callbacks of a CameraView; each does nothing unless overridden.
package com.otaliastudios.cameraview;

import java.io.File;

public abstract class CameraListener {

    /** The captured picture as JPEG bytes. */
    public void onPictureTaken(byte[] jpeg) {
    }

    /** The camera failed. */
    public void onCameraError(CameraException exception) {
    }

    /** The recorded video. */
    public void onVideoTaken(File video) {
    }
}
