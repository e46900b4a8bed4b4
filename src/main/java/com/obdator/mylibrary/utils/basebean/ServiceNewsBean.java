package com.obdator.mylibrary.utils.basebean;

/**
 * A message of the customer-service conversation. uid is the sender when the user wrote it, null when the service did; thumb is a picture's address; inputtime is "yyyy-MM-dd HH:mm:ss".
 */
public class ServiceNewsBean {

    private int id;
    private int back_id;
    private Integer uid;
    private String content;
    private String thumb;
    private String inputtime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getBack_id() {
        return back_id;
    }

    public void setBack_id(int back_id) {
        this.back_id = back_id;
    }

    public Integer getUid() {
        return uid;
    }

    public void setUid(Integer uid) {
        this.uid = uid;
    }

    public String getContent() {
        return content == null ? "" : content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getThumb() {
        return thumb == null ? "" : thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getInputtime() {
        return inputtime == null ? "" : inputtime;
    }

    public void setInputtime(String inputtime) {
        this.inputtime = inputtime;
    }

    /**
     * The word that stands for a picture message in a list, or "" for a text message.
     */
    public String isImg() {
        return getThumb().isEmpty() ? "" : "[图片]";
    }
}
