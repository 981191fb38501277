// Stand-in for com.otaliastudios.cameraview.o, the Flash setting of CameraView 1.x (not served).
package com.otaliastudios.cameraview;

public enum o {
    OFF,
    ON
}
