package com.obdator.mylibrary.utils.db.bean;

/**
 * The id of a user who follows the signed-in user. A row of the local database.
 */
public class MyFansBean {

    private Long id;
    private String userId;

    public MyFansBean() {
    }

    public MyFansBean(Long id, String userId) {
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
