/*
 * Runs a full-screen camera preview and reads text from the pictures it takes. The shutter button
 * only asks for a capture, and the picture bytes arrive later in onPictureTaken. There they are
 * decoded, turned upright when the image is landscape, and passed to recognizeText. Recognized
 * text goes to IgrammerWordActivity as the "text" extra. An empty result opens a
 * NoTextDialogFragment, and a failed task shows a toast. The preview runs only between onResume
 * and onPause, which start and stop the camera.
 */
package com.solvifen.grammerchecker.UI;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.firebase.ml.vision.FirebaseVision;
import com.google.firebase.ml.vision.common.FirebaseVisionImage;
import com.google.firebase.ml.vision.text.FirebaseVisionText;
import com.solvifen.grammerchecker.R;
import com.solvifen.grammerchecker.Utility.ImageUtils;
import com.solvifen.grammerchecker.Utility.NoTextDialogFragment;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.CameraException;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.Flash;

import java.io.File;

public class IGrammerCameraActivity extends androidx.appcompat.app.AppCompatActivity {
    CameraView cameraView;
    /**
     * Holds the flash mode last requested through the flash button, with true meaning Flash.OFF.
     * It starts true, so the first tap switches the flash on.
     */
    boolean flashOff=true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.igrammer_camera_layout);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        cameraView = findViewById(R.id.camera);
        cameraView.addFrameProcessor(frame -> {

        });

        ImageView galleryImageView = findViewById(R.id.iv_gallery);
        galleryImageView.setOnClickListener(view -> {
            startActivity(new Intent(getApplicationContext(), IGrammerPhotoActivity.class));
        });

        ImageView menuIcon = findViewById(R.id.iv_menu);
        menuIcon.setOnClickListener(view -> {
            this.finish();
        });
        ImageView capture = findViewById(R.id.iv_camera);
        capture.setOnClickListener(view -> {
            // Capture is asynchronous. Nothing is returned here, and the picture is delivered to
            // onPictureTaken in the listener added below.
            cameraView.capturePicture();

        });

        ImageView flash = findViewById(R.id.iv_flash_light);
        flash.setOnClickListener(view -> {
            // Each tap flips the state. The first tap sets flashOff to false and requests
            // Flash.ON, and the second sets it back to true and requests Flash.OFF.
            if (flashOff) {
                flashOff = false;
                cameraView.setFlash(Flash.ON);

            } else {
                flashOff = true;
                cameraView.setFlash(Flash.OFF);

            }
        });

        cameraView.addCameraListener(new CameraListener() {
            @Override
            public void onPictureTaken(@NonNull byte[] data) {
                Bitmap bitmap = ImageUtils.decodeBitmap(data);
                // A landscape bitmap, such as 4000x3000, is rotated by 90 degrees before
                // recognition. Square and portrait bitmaps are passed on unchanged.
                if (bitmap.getWidth() > bitmap.getHeight()) {
                    Bitmap rotated = ImageUtils.rotateBitmap(bitmap, 90);
                    Log.e("Tag", "onPictureTaken " + rotated);
                     recognizeText(rotated);
                 } else {
                     recognizeText(bitmap);
                 }
            }

            @Override
            public void onCameraError(@NonNull CameraException exception) {

            }

            @Override
            public void onVideoTaken(@NonNull File video) {

            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases the camera whenever the activity leaves the foreground; onResume starts it
        // again.
        cameraView.stop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        cameraView.start();
    }

    /**
     * Starts on-device Firebase text recognition and returns at once. The outcome arrives in the
     * Task listeners, which run on the main thread when no executor is given, so they can start
     * activities and show UI directly.
     */
    private void recognizeText(Bitmap bitmap) {
        Log.e("Tag", "text runTextRec");
        Task<FirebaseVisionText> result =
                FirebaseVision.getInstance().getOnDeviceTextRecognizer().processImage(FirebaseVisionImage.fromBitmap(bitmap));
        result.addOnSuccessListener(visionText -> {
            // Any non-empty result opens the word screen, even a single character. Only a
            // completely empty string falls through to the no-text dialog.
            if (visionText.getText().length() > 0) {
                Intent intent = new Intent(getApplicationContext(), IgrammerWordActivity.class);
                intent.putExtra("text", visionText.getText());
                startActivity(intent);
                Log.e("Tag", "text " + visionText.getText());
            } else {
                // The dialog is given an ExitDialogListener bound to this activity and is shown
                // through the support fragment manager.
                new NoTextDialogFragment(new ExitDialogListener(IGrammerCameraActivity.this)).show(getSupportFragmentManager(), "");
            }
        });
        result.addOnFailureListener(exception -> {
            Log.e("====", "onFailure: " + exception.getMessage());
            Toast.makeText(getApplicationContext(), "Unable to fetch text from image", Toast.LENGTH_LONG).show();
        });

    }
}
