package com.calrinia.controlpanel.center.model;

/**
 * One audio file from the media store.
 */
public class Track {
    private final String title;
    private final String path;
    private final String duration;
    private final String artist;
    private final String displayName;
    private final long albumId;
    private final String albumArt;

    public Track(String title, String path, String duration, String artist, String displayName, long albumId,
                 String albumArt) {
        this.title = title;
        this.path = path;
        this.duration = duration;
        this.artist = artist;
        this.displayName = displayName;
        this.albumId = albumId;
        this.albumArt = albumArt;
    }

    public String getTitle() {
        return title;
    }

    public String getPath() {
        return path;
    }

    public String getArtist() {
        return artist;
    }

    public Long getAlbumId() {
        return albumId;
    }
}
