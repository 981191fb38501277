/*
 * fetchFolders starts a background thread that walks the storage tree depth first through
 * collectImages. collectImages fills a TreeMap keyed by folder path, and the thread then posts the
 * collected folders to the callback through the activity's UI thread. The single shared instance
 * holds no scan state, so concurrent scans each work on their own map.
 */
package com.solvifen.grammerchecker.newMedia;

import android.app.Activity;
import android.os.Environment;

import com.solvifen.grammerchecker.newMedia.bean.MediaFolder;
import com.solvifen.grammerchecker.newMedia.bean.MediaFolderList;
import com.solvifen.grammerchecker.newMedia.bean.MediaItem;
import com.solvifen.grammerchecker.newMedia.callback.FoldersCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * Finds the media files in the device's shared storage by walking its folders, and groups them by
 * the folder that holds them. Hidden files and folders (a leading dot) are skipped.
 */
public class MediaManager {

    /**
     * The media type the photo screen asks for: pictures, which it decodes with BitmapFactory.
     */
    public static final int TYPE_IMAGE = 3;

    private static final List<String> IMAGE_EXTENSIONS =
            Arrays.asList("jpg", "jpeg", "png", "webp", "gif", "bmp");

    private static MediaManager instance;

    /**
     * synchronized keeps two threads from each creating an instance on first use.
     */
    public static synchronized MediaManager getInstance() {
        if (instance == null) {
            instance = new MediaManager();
        }
        return instance;
    }

    /**
     * Scans the shared storage off the main thread and hands the folders holding files of the
     * given media type to the callback on the activity's main thread. Folders are in path order,
     * the files of a folder newest first. Only TYPE_IMAGE (3) is a type this app lists; any other
     * type finds no folders.
     */
    public void fetchFolders(Activity activity, FoldersCallback callback, int mediaType) {
        new Thread(() -> {
            Map<String, MediaFolder> folders = new TreeMap<>();
            if (mediaType == TYPE_IMAGE) {
                collectImages(Environment.getExternalStorageDirectory(), folders);
            }
            // A scan that finds nothing still calls back, with an empty list.
            MediaFolderList result = new MediaFolderList(new ArrayList<>(folders.values()));
            activity.runOnUiThread(() -> callback.onFoldersLoaded(result));
        }).start();
    }

    private void collectImages(File directory, Map<String, MediaFolder> folders) {
        File[] files = directory.listFiles();
        // listFiles returns null for an unreadable path or a non-directory, which ends that branch
        // quietly.
        if (files == null) {
            return;
        }
        // Sorting by path makes the walk order repeatable; the TreeMap decides the final folder
        // order anyway.
        Arrays.sort(files);
        List<File> images = new ArrayList<>();
        for (File file : files) {
            if (file.getName().startsWith(".")) {
                continue;
            }
            if (file.isDirectory()) {
                collectImages(file, folders);
            } else if (isImage(file.getName())) {
                images.add(file);
            }
        }
        if (images.isEmpty()) {
            return;
        }
        Collections.sort(images, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        // The folder is named by its last path segment only. Two "Camera" folders in different
        // places therefore appear as two entries with the same name, kept apart by the path key.
        MediaFolder folder = new MediaFolder(directory.getName());
        for (File image : images) {
            folder.getMediaItems().add(new MediaItem(image.getAbsolutePath()));
        }
        folders.put(directory.getAbsolutePath(), folder);
    }

    private boolean isImage(String fileName) {
        int dot = fileName.lastIndexOf('.');
        // dot > 0 rejects names with no dot. Locale.ROOT keeps lowercasing the same on every
        // device, so "PHOTO.JPG" matches "jpg" even under a Turkish locale.
        return dot > 0 && IMAGE_EXTENSIONS.contains(fileName.substring(dot + 1).toLowerCase(Locale.ROOT));
    }
}
