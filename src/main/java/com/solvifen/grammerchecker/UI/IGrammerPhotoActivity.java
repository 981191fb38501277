/*
 * Lets the user pick one image from the device: MediaManager loads the image folders
 * asynchronously into a three-column grid, tapping a folder swaps to a grid of its photos, and
 * tapping a photo decodes it into the static PrefsHelper.sharedBitmap, opens the crop screen and
 * finishes this activity. Back from the photo grid returns to the folders; back from the folders
 * closes the screen. Folder taps are counted in mediaStep, and every third one, beginning with the
 * very first, goes through an interstitial ad before the photos appear. The photos list is shared
 * between the adapter and the grid's span lookup, and it holds one null placeholder that spans a
 * whole row.
 */
package com.solvifen.grammerchecker.UI;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.solvifen.grammerchecker.Adapter.FolderAdapter;
import com.solvifen.grammerchecker.Adapter.PhotoAdapter;
import com.solvifen.grammerchecker.R;
import com.solvifen.grammerchecker.Utility.AdHelper;
import com.solvifen.grammerchecker.Utility.PrefsHelper;
import com.solvifen.grammerchecker.newMedia.MediaManager;
import com.solvifen.grammerchecker.newMedia.bean.MediaFolder;
import com.solvifen.grammerchecker.newMedia.bean.MediaFolderList;
import com.solvifen.grammerchecker.newMedia.bean.MediaItem;
import com.solvifen.grammerchecker.newMedia.callback.FoldersCallback;

import java.util.ArrayList;
import java.util.List;

public class IGrammerPhotoActivity extends AppCompatActivity implements FolderAdapter.FolderClickListener, PhotoAdapter.PhotoClickListener {
    RelativeLayout photoLayout, folderLayout;
    RecyclerView folderList, photoList;

    List<MediaFolder> folders;

    FolderAdapter folderAdapter;
    PhotoAdapter photoAdapter;

    /**
     * Static handle set in onCreate, so other screens can reach the latest instance of this
     * activity.
     */
    public static Activity currentActivity;
    MediaFolderList currentFolder;

    /**
     * The list the photo adapter displays and the span lookup reads; it can contain a null
     * placeholder, so it is not a plain copy of a folder's items.
     */
    List<MediaItem> photos = new ArrayList<>();

    /**
     * One-shot guard: after the first photo tap, further taps are ignored while the crop screen
     * opens and this activity finishes.
     */
    boolean pickEnabled = true;

    /**
     * Starts at 2, so the first folder tap takes the ad path; after that the count runs 0, 1, 2,
     * giving ads on taps 1, 4, 7 and so on.
     */
    int mediaStep = 2;

    /**
     * The interstitial is shown only when the helper returns one and isLoaded() is true; otherwise photos
     * appear at once. Both paths request a fresh interstitial before showing photos.
     */
    private void showPhotosWithAd(final List<MediaItem> photos) {
        InterstitialAd interstitialAd =
                AdHelper.getInterstitialAd(this);

        // Shown only when an ad is already loaded; otherwise the else branch shows the photos at
        // once.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    AdHelper.loadInterstitialAd(IGrammerPhotoActivity.this);
                    // On the ad path, the photos and the mediaStep reset wait for onAdClosed.
                    // Until it runs, mediaStep stays 2, so every folder click keeps taking the ad
                    // path.
                    showPhotos(photos);
                    if (mediaStep == 2)
                        mediaStep = 0;
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {

                }

                @Override
                public void onAdLeftApplication() {

                }

                @Override
                public void onAdLoaded() {

                }

                @Override
                public void onAdOpened() {

                }

                @Override
                public void onAdClicked() {

                }
            });
            interstitialAd.show();
        } else {
            // Requests the next interstitial so that a later ad path has one ready.
            AdHelper.loadInterstitialAd(this);
            showPhotos(photos);
            if (mediaStep == 2)
                mediaStep = 0;
        }

    }

    private void initViews() {
        folderList = findViewById(R.id.rv_folder);
        photoLayout = findViewById(R.id.rl_photo);
        photoList = findViewById(R.id.rv_photo);
        photoLayout.setVisibility(View.GONE);
        ImageView cancel = findViewById(R.id.iv_menu);
        cancel.setOnClickListener(v -> {
            onBackPressed();
        });
        folderLayout = findViewById(R.id.rl_folder_photo);
        loadFolders();
    }


    private void openCropScreen(String pic) {
        try {
            // The decoded bitmap is passed to the crop screen through a static field rather than
            // the intent; any exception here is only logged and the screen stays open.
            PrefsHelper.sharedBitmap = BitmapFactory.decodeFile(pic);
            Intent intent = new Intent(getApplicationContext(), IGrammerCropPhotoActivity.class);
            startActivity(intent);
            finish();
        } catch (Exception e) {
            Log.e("Tag", "  Exception   " + e.getMessage());
        }
    }

    private void showPhotos(List<MediaItem> photos) {
        // Swaps from the folder grid to the photo grid only when the folders are showing, so
        // reopening photos from the photo view leaves the layouts as they are.
        if (folderLayout.getVisibility() == View.VISIBLE) {
            folderLayout.setVisibility(View.GONE);
            photoLayout.setVisibility(View.VISIBLE);
        }
        // Rebuilds the list with a null after the third photo: 5 photos give [p0, p1, p2, null,
        // p3, p4], exactly 3 end with the null, and fewer than 3 get none since the size never
        // reaches 3 after an add.
        this.photos.clear();
        for (int i = 0; i < photos.size(); i++) {
            this.photos.add(photos.get(i));
            // a null entry after the first three photos takes a full row
            if (this.photos.size() == 3) {
                this.photos.add(null);
            }
        }
        photoAdapter = new PhotoAdapter(this, this.photos, false, IGrammerPhotoActivity.this);
        GridLayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 3);
        // A null entry takes all 3 spans, so it fills a row by itself; real photos take 1, and any
        // lookup failure falls back to 1.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                try {
                    MediaItem item = IGrammerPhotoActivity.this.photos.get(position);
                    if (item == null) {
                        return 3;
                    }
                    return 1;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return 1;
            }
        });
        photoList.setLayoutManager(layoutManager);
        photoList.setItemAnimator(new DefaultItemAnimator());
        photoList.setAdapter(photoAdapter);
    }


    /**
     * Keeps the folder list so that a folder tap can read its items by adapter position.
     */
    private void showFolder(MediaFolderList mediaFolders) {
        currentFolder = mediaFolders;
        folders = mediaFolders.getFolders();
        folderAdapter = new FolderAdapter(getApplicationContext(), folders, this, 0);
        GridLayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 3, RecyclerView.VERTICAL, false);
        folderList.setLayoutManager(layoutManager);
        folderList.setItemAnimator(new DefaultItemAnimator());
        folderList.setAdapter(folderAdapter);
    }

    private void loadFolders() {
        // Folders arrive through the callback; the grid stays empty until onFoldersLoaded runs.
        MediaManager.getInstance().fetchFolders(this, new FoldersCallback() {
            @Override
            public void onFoldersLoaded(MediaFolderList folders) {
                showFolder(folders);

            }
        }, MediaManager.TYPE_IMAGE);
    }


    @SuppressLint("WrongConstant")
    @Override
    public void onBackPressed() {
        if (photoLayout.getVisibility() == View.VISIBLE) {
            photoLayout.setVisibility(View.GONE);
            folderLayout.setVisibility(View.VISIBLE);

        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.igrammer_photo_layout);
        currentActivity = this;
        initViews();
    }


    @Override
    public void onItemClick(View view, int position, String path, boolean isSelected, boolean isMultipleClickButtonVisible) {
        // Only the first tap opens the crop screen.
        if (pickEnabled) {
            pickEnabled = false;
            openCropScreen(path);
        }
    }

    @Override
    public void onItemClick(View view, int position, List<MediaItem> mediaItems) {
        // The folder is read from the stored folders by position; the mediaItems argument is not
        // used.
        if (mediaStep == 2) {
            showPhotosWithAd(folders.get(position).getMediaItems());
        } else {
            mediaStep += 1;
            showPhotos(folders.get(position).getMediaItems());
        }
    }

    @Override
    public void onItemLongClick(int position, String path, boolean selected, boolean longClick) {

    }

    @Override
    public void onItemLongClick(View view, int position, List<MediaItem> mediaItems) {
    }
}
