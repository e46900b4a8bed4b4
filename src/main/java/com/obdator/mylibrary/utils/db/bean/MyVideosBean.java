package com.obdator.mylibrary.utils.db.bean;

/**
 * The id of a video the signed-in user posted. A row of the local database.
 */
public class MyVideosBean {

    private Long id;
    private String videoId;

    public MyVideosBean() {
    }

    public MyVideosBean(Long id, String videoId) {
        this.id = id;
        this.videoId = videoId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }
}
