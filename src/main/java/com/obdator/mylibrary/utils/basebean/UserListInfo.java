/*
 * Holds one row of a user list: an id, avatar, name, description and two int flags. The string
 * getters map null to "", while the ints read as 0 when the reply left them out.
 */
package com.obdator.mylibrary.utils.basebean;

/**
 * A user in the follows and fans lists; status is the follow state, each whether it is mutual.
 */
public class UserListInfo {

    private int uid;
    private String avatar;
    private String name;
    private String desc;
    /**
     * There is no range check on this flag; 0 comes both from an explicit value and from a missing
     * one.
     */
    private int each;
    /**
     * Read together with each when deciding which follow state to show.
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

    public String getDesc() {
        return desc == null ? "" : desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getEach() {
        return each;
    }

    public void setEach(int each) {
        this.each = each;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
