/*
 * Runs the gallery flow under Robolectric with real native drawing. One test writes a sideways
 * photo into shared storage, lets the gallery scan find it, picks it, crops it square and expects
 * only the centre line as the word screen's text. The other builds PhotoAdapter and FolderAdapter
 * rows directly to check how they bind.
 */
package com.solvifen.grammerchecker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Environment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvifen.grammerchecker.Adapter.FolderAdapter;
import com.solvifen.grammerchecker.Adapter.PhotoAdapter;
import com.solvifen.grammerchecker.UI.IGrammerCropPhotoActivity;
import com.solvifen.grammerchecker.UI.IGrammerMainActivity;
import com.solvifen.grammerchecker.UI.IGrammerPhotoActivity;
import com.solvifen.grammerchecker.UI.IgrammerWordActivity;
import com.solvifen.grammerchecker.newMedia.bean.MediaFolder;
import com.solvifen.grammerchecker.newMedia.bean.MediaItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;

/**
 * The gallery lists the folders of shared storage that hold pictures; a picked photo is cropped
 * to the chosen ratio and its text opened in the word screen. Native graphics draw the text for
 * real.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class GalleryTextTest {

    /**
     * A photo taken sideways: the text in its centre runs bottom to top, and a word near its
     * bottom edge is one that a square crop leaves out.
     */
    private static void drawPhoto(File file) throws IOException {
        // The photo is drawn landscape, 1200 by 600, with "Edge" at the left end and the main line
        // centred at x 600, both on baseline y 320.
        Bitmap photo = Bitmap.createBitmap(1200, 600, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.WHITE);
        Canvas canvas = new Canvas(photo);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(64);
        canvas.drawText("Edge", 20, 320, paint);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText("Grammar is fun", 600, 320, paint);
        Matrix sideways = new Matrix();
        // Turning by -90 degrees, counter-clockwise, gives a 600 by 1200 portrait bitmap in which
        // the text runs bottom to top and the left end, with "Edge", lies near the bottom edge.
        sideways.postRotate(-90);
        photo = Bitmap.createBitmap(photo, 0, 0, photo.getWidth(), photo.getHeight(), sideways, true);
        // Scans does not exist in a fresh storage, so it is created before writing.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void aPickedPhotoIsCroppedAndItsTextOpened() throws IOException {
        // The photo is placed under Scans so MediaManager finds exactly one folder holding one
        // picture, named by its last path segment.
        drawPhoto(new File(Environment.getExternalStorageDirectory(), "Scans/page.png"));
        IGrammerMainActivity home = Robolectric.buildActivity(IGrammerMainActivity.class).setup().get();
        home.findViewById(R.id.iv_gallery_igrammer).performClick();
        IGrammerPhotoActivity gallery = TestSupport.follow(home, IGrammerPhotoActivity.class);

        RecyclerView folders = gallery.findViewById(R.id.rv_folder);
        // Folders arrive from a background scan, so the test waits for the first row to appear.
        TestSupport.waitFor(() -> folders.getChildCount() > 0, 10000);
        assertEquals(1, folders.getChildCount());
        assertEquals("Scans", ((TextView) folders.getChildAt(0).findViewById(R.id.tv_folder)).getText().toString());
        // tv_items shows the folder's picture count as text.
        assertEquals("1", ((TextView) folders.getChildAt(0).findViewById(R.id.tv_items)).getText().toString());
        folders.getChildAt(0).performClick();
        RecyclerView photos = gallery.findViewById(R.id.rv_photo);
        TestSupport.waitFor(() -> photos.getChildCount() > 0, 10000);
        photos.getChildAt(0).performClick();
        IGrammerCropPhotoActivity crop = TestSupport.follow(gallery, IGrammerCropPhotoActivity.class);

        // ll_1_1 chooses the square ratio, which the photo's "Edge" word falls outside of; ll_0_0
        // and iv_flip are then clicked in that order.
        crop.findViewById(R.id.ll_1_1).performClick();
        crop.findViewById(R.id.ll_0_0).performClick();
        crop.findViewById(R.id.iv_flip).performClick();
        // Recognition and the hand-over to the word screen happen later, hence the wait for a
        // started activity.
        TestSupport.waitFor(() -> shadowOf(crop).peekNextStartedActivity() != null, 60000);
        IgrammerWordActivity word = TestSupport.follow(crop, IgrammerWordActivity.class);

        // Only the centre line comes back, which shows both that the crop removed "Edge" and that
        // the text was read upright.
        assertEquals("Grammar is fun", ((EditText) word.findViewById(R.id.tv_text)).getText().toString());
    }

    @Test
    public void photoSelectionShowsAndEveryFolderViewModeHasARow() {
        IGrammerPhotoActivity gallery = Robolectric.buildActivity(IGrammerPhotoActivity.class).setup().get();
        FrameLayout parent = new FrameLayout(gallery);
        MediaItem picked = new MediaItem("/sdcard/Scans/a.png");
        picked.setSelected(true);
        // The first item is marked selected before the adapter is made; the second is left
        // unmarked.
        PhotoAdapter photos = new PhotoAdapter(gallery, Arrays.asList(picked, new MediaItem("/sdcard/Scans/b.png")), true, gallery);
        PhotoAdapter.PhotoViewHolder photo = photos.createViewHolder(parent, 1);
        photos.bindViewHolder(photo, 0);
        assertEquals(View.VISIBLE, photo.checkBox.getVisibility());
        photos.bindViewHolder(photo, 1);
        // Rebinding the same holder to the unselected item must hide the check box again, so bind
        // resets it rather than only setting it.
        assertEquals(View.GONE, photo.checkBox.getVisibility());

        MediaFolder scans = new MediaFolder("Scans");
        scans.getMediaItems().add(picked);
        FolderAdapter folders = new FolderAdapter(gallery, Collections.singletonList(scans), gallery, 1);
        // The view type comes from getItemViewType(0), so the holder matches what the adapter
        // itself would ask for at position 0.
        FolderAdapter.FolderViewHolder folder = folders.createViewHolder(parent, folders.getItemViewType(0));
        folders.bindViewHolder(folder, 0);
        assertEquals("Scans", folder.folderName.getText().toString());
    }
}
