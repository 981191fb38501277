/*
 * Holds a fixed absolute path with a mutable selection mark that starts false until setSelected
 * changes it.
 */
package com.solvifen.grammerchecker.newMedia.bean;

/**
 * One media file, by its absolute path, with the selection mark the photo grid keeps.
 */
public class MediaItem {
    private final String path;
    private boolean selected;

    public MediaItem(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * This is the only mutator; the path never changes after construction.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
