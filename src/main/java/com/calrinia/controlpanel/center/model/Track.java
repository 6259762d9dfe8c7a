package com.calrinia.controlpanel.center.model;

/**
 * One audio file from the media store; only the values the player and the panel read are kept.
 */
public class Track {
    private final String title;
    private final String path;
    private final String artist;
    private final long albumId;

    public Track(String title, String path, String duration, String artist, String displayName, long albumId,
                 String albumArt) {
        this.title = title;
        this.path = path;
        this.artist = artist;
        this.albumId = albumId;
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
