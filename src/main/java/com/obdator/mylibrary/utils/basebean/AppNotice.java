/*
 * Holds one row of the messages list as it is parsed. The string getters return "" instead of
 * null, so text can be bound without null checks, while the int and boolean fields fall back to 0
 * and false when absent.
 */
package com.obdator.mylibrary.utils.basebean;

/**
 * A row of the messages tab: its kind, unread mark and count, and the latest message.
 */
public class AppNotice {

    private String name;
    private int type;
    /**
     * read and newscount are separate fields, and nothing here keeps them consistent, so code that
     * marks a row read must also reset the count itself.
     */
    private boolean read;
    private int newscount;
    private String lastnews;
    /**
     * Kept as the text that was received and never parsed here, so its format is whatever the
     * source sends.
     */
    private String time;

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public int getNewscount() {
        return newscount;
    }

    public void setNewscount(int newscount) {
        this.newscount = newscount;
    }

    public String getLastnews() {
        return lastnews == null ? "" : lastnews;
    }

    public void setLastnews(String lastnews) {
        this.lastnews = lastnews;
    }

    public String getTime() {
        return time == null ? "" : time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
