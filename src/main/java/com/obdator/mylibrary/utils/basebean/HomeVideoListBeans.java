/*
 * Describes one feed video: its text, cover and play addresses, counts and tags, the viewer's like
 * and follow flags, and the nested poster. Both classes implement Serializable, so a video
 * together with its poster can be passed through an Intent or a Bundle. String getters return ""
 * for null, but getUser returns the field unchanged and may be null.
 */
package com.obdator.mylibrary.utils.basebean;

import java.io.Serializable;

/**
 * A video of the feed with its poster and the viewer's like and follow flags (1 = yes).
 */
public class HomeVideoListBeans implements Serializable {

    private int id;
    /**
     * Stored separately from user.getUid(), and nothing here keeps the two equal.
     */
    private int uid;
    private String v_desc;
    private String v_cover_url;
    /**
     * The like count and is_liked are separate fields, so toggling a like has to update both for
     * the display to stay consistent.
     */
    private int v_likes;
    private int v_play;
    /**
     * The playable address. It reads as "" when absent, which lets a player check for emptiness
     * instead of null.
     */
    private String play_url;
    /**
     * A raw long whose unit is not fixed by this class. Convert it deliberately before formatting.
     */
    private long created_at;
    private String v_tags;
    /**
     * Ints rather than booleans: 1 means yes, and any other value, including the default 0, is
     * treated as no.
     */
    private int is_liked;
    private int is_follow;
    /**
     * The poster's id, name and avatar. It may be null when the data lacks a user, so check it
     * before reading from it.
     */
    private UserBean user;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getV_desc() {
        return v_desc == null ? "" : v_desc;
    }

    public void setV_desc(String v_desc) {
        this.v_desc = v_desc;
    }

    public String getV_cover_url() {
        return v_cover_url == null ? "" : v_cover_url;
    }

    public void setV_cover_url(String v_cover_url) {
        this.v_cover_url = v_cover_url;
    }

    public int getV_likes() {
        return v_likes;
    }

    public void setV_likes(int v_likes) {
        this.v_likes = v_likes;
    }

    public int getV_play() {
        return v_play;
    }

    public void setV_play(int v_play) {
        this.v_play = v_play;
    }

    public String getPlay_url() {
        return play_url == null ? "" : play_url;
    }

    public void setPlay_url(String play_url) {
        this.play_url = play_url;
    }

    public long getCreated_at() {
        return created_at;
    }

    public void setCreated_at(long created_at) {
        this.created_at = created_at;
    }

    public String getV_tags() {
        return v_tags == null ? "" : v_tags;
    }

    public void setV_tags(String v_tags) {
        this.v_tags = v_tags;
    }

    public int getIs_liked() {
        return is_liked;
    }

    public void setIs_liked(int is_liked) {
        this.is_liked = is_liked;
    }

    public int getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    /**
     * The poster of a video.
     */
    public static class UserBean implements Serializable {

        private int uid;
        private String name;
        private String avatar;

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public String getName() {
            return name == null ? "" : name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAvatar() {
            return avatar == null ? "" : avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }
}
