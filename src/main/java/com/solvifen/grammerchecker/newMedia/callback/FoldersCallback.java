/*
 * Single-method callback that fetchFolders invokes once per scan, after the scan finishes.
 */
package com.solvifen.grammerchecker.newMedia.callback;

import com.solvifen.grammerchecker.newMedia.bean.MediaFolderList;

/**
 * Receives the folders MediaManager found, on the main thread.
 */
public interface FoldersCallback {
    void onFoldersLoaded(MediaFolderList folders);
}
