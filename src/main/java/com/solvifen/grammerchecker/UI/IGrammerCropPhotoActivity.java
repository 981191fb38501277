/*
 * Lets the user frame the part of an already chosen picture whose text should be read, then reads
 * that part. The bitmap comes from shared static state, so it has to be in place before onCreate
 * runs. The rotate and ratio buttons change only the crop view, and highlightSelection recolours
 * all six buttons after each tap. On done, the crop is taken, rotated to match the view's rotation
 * property, and sent to on-device recognition. Non-empty text is forwarded as the "text" extra to
 * IgrammerWordActivity.
 */
package com.solvifen.grammerchecker.UI;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.tasks.Task;
import com.google.firebase.ml.vision.FirebaseVision;
import com.google.firebase.ml.vision.common.FirebaseVisionImage;
import com.google.firebase.ml.vision.text.FirebaseVisionText;
import com.solvifen.grammerchecker.R;
import com.solvifen.grammerchecker.Utility.AdHelper;
import com.solvifen.grammerchecker.Utility.ImageUtils;
import com.solvifen.grammerchecker.Utility.PrefsHelper;
import com.naver.android.helloyako.imagecrop.view.ImageCropView;

/**
 * Shows PrefsHelper.sharedBitmap in a crop view with a rotate button and five fixed-ratio
 * buttons. The done icon sends the cropped area to text recognition.
 */
public class IGrammerCropPhotoActivity extends androidx.appcompat.app.AppCompatActivity {
    /**
     * Crop widget. Its View rotation property is both what the user sees and the angle applied to
     * the cropped bitmap when done is tapped.
     */
    ImageCropView cropView;
    LinearLayout rotateLayout, ratio11Layout, ratio23Layout, ratio34Layout, ratio43Layout, ratio916Layout;
    ImageView ratio11Icon, ratio23Icon, ratio34Icon, ratio43Icon, ratio916Icon;
    ImageView rotateIcon;
    TextView rotateLabel, ratio11Label, ratio23Label, ratio34Label, ratio43Label, ratio916Label;
    /**
     * Degrees of rotation requested so far. It steps by 90 on each rotate tap and is reset to 0
     * after reaching 360, so it is 0, 90, 180 or 270 between taps.
     */
    int rotation = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.igrammer_crop_photo_layout);
        initialize();
    }

    private void initialize() {
        // Fills the google_banner container with a banner ad before the other views are wired.
        AdHelper.loadBanner(this, findViewById(R.id.google_banner));

        // The done action is bound to the view with id iv_flip and the back action to iv_crop.
        // Keep these pairings in step with the layout.
        ImageView doneIcon = findViewById(R.id.iv_flip);
        ImageView backIcon = findViewById(R.id.iv_crop);
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back only closes this screen; nothing is recognized.
                IGrammerCropPhotoActivity.this.finish();
            }
        });

        doneIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Cropping happens only at this tap, so the frame and aspect ratio in place at
                // that moment decide which region is read.
                Bitmap croppedImage = cropView.getCroppedImage();
                // The rotate button turns only the view, so the crop is turned the same way here.
                recognizeText(ImageUtils.rotateBitmap(croppedImage, (int) cropView.getRotation()));
            }
        });

        // cropView is assigned after the done listener is registered. This works because the
        // listener reads it only when tapped, and by then initialize has finished.
        cropView = findViewById(R.id.imageCropView);
        // The image is read from the static PrefsHelper.sharedBitmap, which the photo screen sets.
        cropView.setImageBitmap(PrefsHelper.sharedBitmap);
        // The ratio and rotate buttons are bound only after the image has been set on the crop
        // view.
        bindViewsAndListeners();
    }

    private void bindViewsAndListeners() {
        ratio916Layout = findViewById(R.id.ll_9_16);
        ratio43Layout = findViewById(R.id.ll_4_3);
        ratio34Layout = findViewById(R.id.ll_3_4);
        ratio23Layout = findViewById(R.id.ll_2_3);
        ratio11Layout = findViewById(R.id.ll_1_1);
        rotateLayout = findViewById(R.id.ll_0_0);
        rotateIcon = findViewById(R.id.iv_0_0);
        ratio11Icon = findViewById(R.id.iv_1_1);
        ratio23Icon = findViewById(R.id.iv_2_3);
        ratio34Icon = findViewById(R.id.iv_3_4);
        ratio43Icon = findViewById(R.id.iv_4_3);
        ratio916Icon = findViewById(R.id.iv_9_16);
        rotateLabel = findViewById(R.id.tv_0_0);
        ratio11Label = findViewById(R.id.tv_1_1);
        ratio23Label = findViewById(R.id.tv_2_3);
        ratio34Label = findViewById(R.id.tv_3_4);
        ratio43Label = findViewById(R.id.tv_4_3);
        ratio916Label = findViewById(R.id.tv_9_16);
        rotateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trace of successive taps: 0 becomes 90, 180, 270 and then 360. Each value is
                // applied as the view rotation, and at 360 the counter drops back to 0 so the next
                // tap gives 90 again.
                rotation = rotation + 90;
                if (rotation == 90) {
                    cropView.setRotation(rotation);
                } else if (rotation == 180) {
                    cropView.setRotation(rotation);
                } else if (rotation == 270) {
                    cropView.setRotation(rotation);
                } else if (rotation == 360) {
                    cropView.setRotation(rotation);
                    rotation = 0;
                }
                // The rotate button passes true so it gets the green rotate icon instead of the
                // filled square used by the ratio buttons.
                highlightSelection(rotateLabel, rotateIcon, true);
            }
        });
        ratio11Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each ratio button fixes the width to height proportion of the crop frame. This
                // one uses 1:1, and the others use 2:3, 3:4, 4:3 and 9:16.
                cropView.setAspectRatio(1, 1);
                highlightSelection(ratio11Label, ratio11Icon, false);
            }
        });

        ratio23Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cropView.setAspectRatio(2, 3);
                highlightSelection(ratio23Label, ratio23Icon, false);
            }
        });

        ratio34Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cropView.setAspectRatio(3, 4);
                highlightSelection(ratio34Label, ratio34Icon, false);
            }
        });
        ratio43Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cropView.setAspectRatio(4, 3);
                highlightSelection(ratio43Label, ratio43Icon, false);
            }
        });
        ratio916Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cropView.setAspectRatio(9, 16);
                highlightSelection(ratio916Label, ratio916Icon, false);
            }
        });
    }

    /**
     * Resets every icon to its gray drawable and every label to gray_color, then colours only the
     * selected pair, so exactly one of the six buttons is highlighted after any tap. isRotation
     * chooses the green rotate drawable over the filled square.
     */
    private void highlightSelection(TextView selectedLabel, ImageView selectedIcon, boolean isRotation) {

        rotateIcon.setImageResource(R.drawable.ic_igrammer_rotate);
        ratio11Icon.setImageResource(R.drawable.square_igrammar_gray);
        ratio23Icon.setImageResource(R.drawable.square_igrammar_gray);
        ratio34Icon.setImageResource(R.drawable.square_igrammar_gray);
        ratio43Icon.setImageResource(R.drawable.square_igrammar_gray);
        ratio916Icon.setImageResource(R.drawable.square_igrammar_gray);
        rotateLabel.setTextColor(getResources().getColor(R.color.gray_color));
        ratio11Label.setTextColor(getResources().getColor(R.color.gray_color));
        ratio23Label.setTextColor(getResources().getColor(R.color.gray_color));
        ratio34Label.setTextColor(getResources().getColor(R.color.gray_color));
        ratio43Label.setTextColor(getResources().getColor(R.color.gray_color));
        ratio916Label.setTextColor(getResources().getColor(R.color.gray_color));

        if (isRotation) {
            selectedIcon.setImageResource(R.drawable.ic_igrammer_rotate_green);
        } else {
            selectedIcon.setImageResource(R.drawable.square_igrammar);
        }
        selectedLabel.setTextColor(getResources().getColor(R.color.font_color));
    }

    /**
     * Follows the same recognition flow as the camera screen, except that an empty result shows a
     * "No text Found" toast instead of a dialog.
     */
    private void recognizeText(Bitmap bitmap) {
        Log.e("Tag", "text runTextRec");
        Task<FirebaseVisionText> result =
                FirebaseVision.getInstance().getOnDeviceTextRecognizer().processImage(FirebaseVisionImage.fromBitmap(bitmap));
        result.addOnSuccessListener(visionText -> {
            // Only length is checked, so text made up only of whitespace still counts as found and
            // is forwarded.
            if (visionText.getText().length() > 0) {
                Intent intent = new Intent(getApplicationContext(), IgrammerWordActivity.class);
                intent.putExtra("text", visionText.getText());
                startActivity(intent);
                Log.e("Tag", "text " + visionText.getText());
            } else {

                Toast.makeText(getApplicationContext(), "No text Found", Toast.LENGTH_LONG).show();
            }
        });
        // When the task fails, the message is logged and a toast is shown. The user stays on the
        // crop screen and can tap done again.
        result.addOnFailureListener(exception -> {
            Log.e("====", "onFailure: " + exception.getMessage());
            Toast.makeText(getApplicationContext(), "Unable to fetch text from image", Toast.LENGTH_LONG).show();
        });

    }
}
