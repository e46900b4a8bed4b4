/*
 * Plain holder for one log entry: a note, an integer plus, a string value, an integer input time
 * and a numeric type code. Getters return each field as set, so the strings may be null and an
 * unset type reads 0, which matches none of the codes listed beside it.
 */
package com.obdator.mylibrary.utils.basebean;

public class EfLogBean {
    private String note;
    private int plus;
    private String value;
    private int inputtime;
    private int type;//2-----發送，3------發送成功，4發送失敗->   //1:--- 接收   // 5-------兌換    7流转  8售卖

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public int getPlus() {
        return plus;
    }

    public void setPlus(int plus) {
        this.plus = plus;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getInputtime() {
        return inputtime;
    }

    public void setInputtime(int inputtime) {
        this.inputtime = inputtime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
