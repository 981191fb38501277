// Stand-in for com.otaliastudios.cameraview.Flash, the flash setting of CameraView 1.x (not served).
package com.otaliastudios.cameraview;

public enum Flash {
    OFF,
    ON
}
