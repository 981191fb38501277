/*
 * Wraps the list of folders one scan produced, in the order the scan gave them.
 */
package com.solvifen.grammerchecker.newMedia.bean;

import java.util.List;

/**
 * The media folders found in one scan of the device storage.
 */
public class MediaFolderList {
    private final List<MediaFolder> folders;

    public MediaFolderList(List<MediaFolder> folders) {
        // The list is stored as given; no copy is made.
        this.folders = folders;
    }

    public List<MediaFolder> getFolders() {
        return folders;
    }
}
