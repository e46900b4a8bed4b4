/*
 * Holds one user work record: ids, text fields, cover and play URLs, counters, a status and a
 * class code, each behind a plain getter and setter. No method computes or checks anything, so
 * each setter overwrites only its own field. Ints start at 0 and Strings at null.
 */
package com.obdator.mylibrary.utils.basebean;

public class UserWorksBean {
    private int id;
    private int uid;
    /**
     * v_id is a String while id and audio_id are ints, so it cannot be used interchangeably with
     * those numeric ids.
     */
    private String v_id;
    private int audio_id;
    private String v_desc;
    private String v_cover_url;
    /**
     * The like, play and forward counts are only stored here; nothing increments them, so an
     * update needs a setter call with the new total.
     */
    private int v_likes;
    private int v_play;
    private int v_forward;
    private int status;
    private String v_title;
    private String v_tags;
    /**
     * created_at and updated_at are Strings here, unlike the int fields of the same names in
     * MemberLivenessInfo, so moving values between the two beans needs conversion.
     */
    private String created_at;
    private String updated_at;
    private String play_url;
    /**
     * status and v_class are bare ints with no codes defined here, and their setters accept any
     * value.
     */
    private int v_class;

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

    public String getV_id() {
        return v_id;
    }

    public void setV_id(String v_id) {
        this.v_id = v_id;
    }

    public int getAudio_id() {
        return audio_id;
    }

    public void setAudio_id(int audio_id) {
        this.audio_id = audio_id;
    }

    public String getV_desc() {
        return v_desc;
    }

    public void setV_desc(String v_desc) {
        this.v_desc = v_desc;
    }

    public String getV_cover_url() {
        return v_cover_url;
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

    public int getV_forward() {
        return v_forward;
    }

    public void setV_forward(int v_forward) {
        this.v_forward = v_forward;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getV_title() {
        return v_title;
    }

    public void setV_title(String v_title) {
        this.v_title = v_title;
    }

    public String getV_tags() {
        return v_tags;
    }

    public void setV_tags(String v_tags) {
        this.v_tags = v_tags;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public String getPlay_url() {
        return play_url;
    }

    public void setPlay_url(String play_url) {
        this.play_url = play_url;
    }

    public int getV_class() {
        return v_class;
    }

    public void setV_class(int v_class) {
        this.v_class = v_class;
    }
}
