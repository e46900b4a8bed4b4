package com.obdator.mylibrary.utils.db.bean;

/**
 * The id of a video the signed-in user liked. A row of the local database.
 */
public class MyLoveVideos {

    private Long id;
    private String videoid;

    public MyLoveVideos() {
    }

    public MyLoveVideos(Long id, String videoid) {
        this.id = id;
        this.videoid = videoid;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getVideoid() {
        return videoid;
    }

    public void setVideoid(String videoid) {
        this.videoid = videoid;
    }
}
