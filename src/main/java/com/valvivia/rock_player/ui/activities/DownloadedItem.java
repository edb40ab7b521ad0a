package com.valvivia.rock_player.ui.activities;

import java.io.Serializable;

/** One song of a catalog or of the download folder; travels in the "alldata" extra. */
public class DownloadedItem implements Serializable {

    private String path;
    private String title;
    private String fileName;
    private String url;
    private String artist;
    public boolean downloaded;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /** A downloaded file has only a path, and plays from it. */
    public String getUrl() {
        return url != null ? url : path;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }
}
