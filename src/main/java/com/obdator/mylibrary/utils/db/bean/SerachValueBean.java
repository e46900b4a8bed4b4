package com.obdator.mylibrary.utils.db.bean;

/**
 * A keyword of the search history. A row of the local database.
 */
public class SerachValueBean {

    private Long id;
    private String searchValue;

    public SerachValueBean() {
    }

    public SerachValueBean(Long id, String searchValue) {
        this.id = id;
        this.searchValue = searchValue;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSearchValue() {
        return searchValue;
    }

    public void setSearchValue(String searchValue) {
        this.searchValue = searchValue;
    }
}
