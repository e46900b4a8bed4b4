package com.obdator.mylibrary.utils.db.bean;

/**
 * The id of a user the signed-in user follows. A row of the local database.
 */
public class MyFollowsBean {

    private Long id;
    private String userId;

    public MyFollowsBean() {
    }

    public MyFollowsBean(Long id, String userId) {
        this.id = id;
        this.userId = userId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
