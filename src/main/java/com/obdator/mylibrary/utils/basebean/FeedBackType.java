package com.obdator.mylibrary.utils.basebean;

/**
 * A kind of feedback the user can choose.
 */
public class FeedBackType {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
