/*
 * Describes one user found by search, with the viewer's follow state toward that user. The string
 * getters turn null into "", so a result can be bound directly.
 */
package com.obdator.mylibrary.utils.basebean;

/**
 * A user found by search; status is the viewer's follow state (0 none, 1 following, 2 mutual).
 */
public class SearchReturn {

    private int uid;
    private String avatar;
    private String name;
    /**
     * Kept as text, so any leading zeros or letters are shown as sent.
     */
    private String joy_number;
    /**
     * 0 means not followed, 1 means following and 2 means mutual. After a follow or unfollow,
     * update this field so the button matches.
     */
    private int status;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getAvatar() {
        return avatar == null ? "" : avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getJoy_number() {
        return joy_number == null ? "" : joy_number;
    }

    public void setJoy_number(String joy_number) {
        this.joy_number = joy_number;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
