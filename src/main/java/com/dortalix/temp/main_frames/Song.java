/*
 * Immutable catalogue entry. Its three values are set once by the constructor and only read back
 * afterwards; the package name is what the More screen's store links are built from.
 */
package com.dortalix.temp.main_frames;

/**
 * One catalogue entry: a title, the store package it opens and the url of its icon.
 */
public class Song {
    private String title;
    private String packageName;
    private String thumbnailUrl;

    public Song(String title, String packageName, String thumbnailUrl) {
        this.title = title;
        this.packageName = packageName;
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }
}
