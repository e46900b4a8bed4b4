package com.obdator.mylibrary.utils.basebean;

import java.util.List;

/**
 * A page of followers or follows with the total count.
 */
public class FansLoveBean {

    private int count;
    private List<UserListInfo> list;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<UserListInfo> getList() {
        return list;
    }

    public void setList(List<UserListInfo> list) {
        this.list = list;
    }
}
