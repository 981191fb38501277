/*
 * Holds a mutable list of items under a fixed name; callers fill it through the list that
 * getMediaItems returns.
 */
package com.solvifen.grammerchecker.newMedia.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One storage folder and the media files directly inside it. A folder is only made for a
 * directory holding at least one file, so its first item can serve as the thumbnail. Selection
 * is off unless a screen turns it on; the photo screen never does.
 */
public class MediaFolder {
    private final String name;
    private final List<MediaItem> mediaItems = new ArrayList<>();

    public MediaFolder(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the live list, so adding to it, as MediaManager and the tests do, changes the folder
     * itself.
     */
    public List<MediaItem> getMediaItems() {
        return mediaItems;
    }

    public boolean isSelectable() {
        return false;
    }

    public boolean isSelected() {
        return false;
    }
}
