/*
 * Drives the camera screen end to end under Robolectric. One test points the "camera.scene" system
 * property at a drawn frame, clicks capture and waits for the word screen. The other leaves the
 * property unset, which gives a frame without text and the confirm dialog. TestSupport follows
 * started activities and waits on conditions.
 */
package com.solvifen.grammerchecker;

import static com.solvifen.grammerchecker.TestSupport.shownDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.widget.EditText;

import com.solvifen.grammerchecker.UI.IGrammerCameraActivity;
import com.solvifen.grammerchecker.UI.IGrammerMainActivity;
import com.solvifen.grammerchecker.UI.IgrammerWordActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The camera screen captures a frame, turns a landscape frame upright, recognises its text and
 * opens it in the word screen; a frame without text asks before leaving. Native graphics draw the
 * scene's text for real.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class CameraTextTest {

    /**
     * The words drawn into the scene and expected back in the word screen's text box.
     */
    static final String TEXT = "Grammar is fun";

    @After
    public void clearScene() {
        // Clearing the property after each test keeps one test's scene from leaking into another
        // test that expects none.
        System.clearProperty("camera.scene");
    }

    /**
     * A landscape frame as the sensor sees a page held upright: the line of text runs bottom to
     * top, so it reads left to right once the frame is turned 90 degrees clockwise.
     */
    static File drawLandscapeScene() throws IOException {
        Bitmap frame = Bitmap.createBitmap(900, 700, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.WHITE);
        Canvas canvas = new Canvas(frame);
        // Turning the canvas 90 degrees counter-clockwise about the frame centre (450, 350) makes
        // the horizontally drawn text run from the bottom upward.
        canvas.rotate(-90, 450, 350);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(64);
        paint.setTextAlign(Paint.Align.CENTER);
        // The text is centred on x 450 with its baseline at y 370, 20 past the centre. After the
        // turn, the baseline lies at x 470 and the glyphs extend left toward the centre column.
        canvas.drawText(TEXT, 450, 370, paint);
        File file = File.createTempFile("scene", ".png");
        file.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality 100 is ignored and the file holds the exact pixels.
            frame.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void captureOpensTheRecognisedTextInTheWordScreen() throws IOException {
        // The property is set before the home screen is built, so it is in place for the whole
        // flow.
        System.setProperty("camera.scene", drawLandscapeScene().getPath());
        IGrammerMainActivity home = Robolectric.buildActivity(IGrammerMainActivity.class).setup().get();
        home.findViewById(R.id.iv_camera).performClick();
        IGrammerCameraActivity camera = TestSupport.follow(home, IGrammerCameraActivity.class);

        camera.findViewById(R.id.iv_camera).performClick();
        // The recognised text arrives asynchronously, so the test waits until the camera has
        // started another activity.
        TestSupport.waitFor(() -> shadowOf(camera).peekNextStartedActivity() != null, 60000);
        IgrammerWordActivity word = TestSupport.follow(camera, IgrammerWordActivity.class);

        assertEquals(TEXT, ((EditText) word.findViewById(R.id.tv_text)).getText().toString());
    }

    @Test
    public void aFrameWithoutTextAsksAndYesClosesTheCamera() {
        ActivityController<IGrammerCameraActivity> screen = Robolectric.buildActivity(IGrammerCameraActivity.class).setup();
        IGrammerCameraActivity camera = screen.get();

        camera.findViewById(R.id.iv_camera).performClick();
        TestSupport.waitFor(() -> shownDialog(camera) != null, 60000);
        // Turning the device re-creates the screen: the question closes, and is asked again.
        screen.recreate();
        // Runs the tasks the recreation posted to the main looper before checking that no dialog
        // remains.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shownDialog(screen.get()));
        screen.get().findViewById(R.id.iv_camera).performClick();
        TestSupport.waitFor(() -> shownDialog(screen.get()) != null, 60000);
        shownDialog(screen.get()).getDialog().findViewById(R.id.btn_yes).performClick();

        // Answering yes finishes the camera screen.
        assertTrue(screen.get().isFinishing());
    }
}
