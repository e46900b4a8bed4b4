package com.obdator.mylibrary.utils.basebean;

/**
 * The user's fun beans: the total, what today added and what is frozen.
 */
public class EfInfoBean {

    private String total;
    private String today;
    private String frozen;

    public String getTotal() {
        return total == null ? "" : total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getToday() {
        return today == null ? "" : today;
    }

    public void setToday(String today) {
        this.today = today;
    }

    public String getFrozen() {
        return frozen == null ? "" : frozen;
    }

    public void setFrozen(String frozen) {
        this.frozen = frozen;
    }
}
