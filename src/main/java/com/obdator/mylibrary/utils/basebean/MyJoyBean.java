/*
 * Carries the user's fun balance, meaning the total, today's gain and the frozen part, together
 * with one page of balance changes. The balance strings read as "" when null. The change list is
 * returned unchanged and may be null, so check it before use.
 */
package com.obdator.mylibrary.utils.basebean;

import java.util.List;

/**
 * The user's fun balance with a page of its log.
 */
public class MyJoyBean {

    private String total;
    private String today;
    private String frozen;
    /**
     * One page of changes. It is null when absent because the getter substitutes nothing.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * A change of the balance: type 1 adds, 2 takes away; inputtime in seconds.
     */
    public static class DataBean {

        /**
         * One change to the balance. Its direction comes from type, while value holds the unsigned
         * amount as text.
         */
        private String note;
        private int type;
        /**
         * Text, so its precision is kept. Pair it with type to decide whether to show it as a gain
         * or a loss.
         */
        private String value;
        /**
         * Seconds. Multiply by 1000 for millisecond-based formatters, so 60 becomes 60000.
         */
        private long inputtime;

        public String getNote() {
            return note == null ? "" : note;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getValue() {
            return value == null ? "" : value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public long getInputtime() {
            return inputtime;
        }

        public void setInputtime(long inputtime) {
            this.inputtime = inputtime;
        }
    }
}
