/*
 * Holds one notice's id, title and HTML body. Both text getters return "" for null, so a missing
 * body shows as empty.
 */
package com.obdator.mylibrary.utils.basebean;

/**
 * A notice's full text (HTML).
 */
public class NewsInfoBean {

    private int id;
    private String title;
    /**
     * Holds HTML markup, so it needs an HTML-aware view to display properly, not plain text
     * binding.
     */
    private String content;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content == null ? "" : content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
