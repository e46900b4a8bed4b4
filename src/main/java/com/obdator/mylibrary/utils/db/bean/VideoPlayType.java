package com.obdator.mylibrary.utils.db.bean;

/**
 * A video the user has played (its storage id). A row of the local database.
 */
public class VideoPlayType {

    private Long id;
    private String videoStorageId;

    public VideoPlayType() {
    }

    public VideoPlayType(Long id, String videoStorageId) {
        this.id = id;
        this.videoStorageId = videoStorageId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getVideoStorageId() {
        return videoStorageId;
    }

    public void setVideoStorageId(String videoStorageId) {
        this.videoStorageId = videoStorageId;
    }
}
