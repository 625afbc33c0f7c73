/*
 * Holds one playlist entry: an id, a drawable for its cover, the asset path, the file name shown
 * in the list, a length and a favourite flag that starts false. Only the favourite flag can change
 * after construction, and getPath and getVideoUrl both return the same field.
 */
package com.dortalix.temp.data.model;

/**
 * One video of the playlist. The path is the asset path "mp/<file>", which is also the url that
 * the player opens under "asset:///".
 */
public class VideoItem {
    private int id;
    private int imageRes;
    private String path;
    private String fileName;
    /**
     * The length is in whole seconds, and the list shows it with an hours field only when there
     * are hours: 3725 shows as 01:02:05 and 7 shows as 00:07.
     */
    private int duration;
    private boolean favorite = false;

    /**
     * The no-argument constructor leaves path and fileName null and every number at 0.
     */
    public VideoItem() {
    }

    /**
     * The duration is in whole seconds.
     */
    public VideoItem(int id, int imageRes, String path, String fileName, int duration) {
        this.id = id;
        this.imageRes = imageRes;
        this.path = path;
        this.fileName = fileName;
        this.duration = duration;
    }

    public int getId() {
        return id;
    }

    public String getPath() {
        return path;
    }

    public String getVideoUrl() {
        return path;
    }

    public String getFileName() {
        return fileName;
    }

    public int getDuration() {
        return duration;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }
}
