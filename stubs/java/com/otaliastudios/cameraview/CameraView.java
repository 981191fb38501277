// Stand-in for com.otaliastudios.cameraview.CameraView (CameraView 1.x, not served): a plain
// device stand-in. There is no camera and no preview; a capture delivers, as JPEG, the scene
// image named by the system property "camera.scene" (a blank white 640x480 frame when unset).
package com.otaliastudios.cameraview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class CameraView extends FrameLayout {

    /** Receives preview frames; this stand-in has no preview, so it is never called. */
    public interface FrameProcessor {
        void process(Object frame);
    }

    private final List<CameraListener> listeners = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean started;

    public CameraView(Context context) {
        super(context);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Adds a frame processor. */
    public void addFrameProcessor(FrameProcessor processor) {
    }

    /** Adds a listener for the camera events. */
    public void addCameraListener(CameraListener listener) {
        listeners.add(listener);
    }

    /** Opens the camera. */
    public void start() {
        started = true;
    }

    /** Closes the camera. */
    public void stop() {
        started = false;
    }

    /** There is no flash to switch. */
    public void setFlash(Flash flash) {
    }

    /**
     * While started, delivers the scene's JPEG bytes to each listener's picture
     * callback on the main looper, or an error when the scene file cannot be decoded.
     */
    public void capturePicture() {
        if (!started) {
            return;
        }
        String scene = System.getProperty("camera.scene");
        Bitmap frame;
        if (scene == null) {
            frame = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
            frame.eraseColor(Color.WHITE);
        } else {
            frame = BitmapFactory.decodeFile(scene);
        }
        if (frame == null) {
            CameraException error = new CameraException("Cannot read the scene image " + scene);
            mainHandler.post(() -> {
                for (CameraListener listener : listeners) {
                    listener.onCameraError(error);
                }
            });
            return;
        }
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        frame.compress(Bitmap.CompressFormat.JPEG, 95, jpeg);
        byte[] data = jpeg.toByteArray();
        mainHandler.post(() -> {
            for (CameraListener listener : listeners) {
                listener.onPictureTaken(data);
            }
        });
    }
}
