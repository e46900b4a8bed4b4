/*
 * Serializable record of one announcement with an id, title, description, two integer times and an
 * integer read flag, each set and read through its own accessors. Only the title and description
 * getters guard against null, returning an empty string, and the int fields read 0 until set.
 */
package com.obdator.mylibrary.utils.basebean;

import java.io.Serializable;

public class APPnews implements Serializable {


    /**
     * id : 公告id
     * title : 公告标题
     * description : 公告内容
     * inputtime : 1515486428
     * updatetime : 1515486428
     * read : 是否已阅读
     */

    private int id;
    private String title;
    private String description;
    private int inputtime;
    private int updatetime;
    private int read;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * The setter still stores null as given, so only reads through this getter are free of null.
     */
    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description == null ? "" : description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getInputtime() {
        return inputtime;
    }

    public void setInputtime(int inputtime) {
        this.inputtime = inputtime;
    }

    public int getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(int updatetime) {
        this.updatetime = updatetime;
    }

    public int getRead() {
        return read;
    }

    public void setRead(int read) {
        this.read = read;
    }
}
