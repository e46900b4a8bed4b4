/*
 * Holds one log entry (ids, a coin name, an amount, a time string and a type code) behind plain
 * getters and setters, with no checks or logic.
 */
package com.obdator.mylibrary.utils.basebean;

public class USDTLogBean {
    private int id;
    private int uid;
    private String coin_name;
    /**
     * pay_num is a String, not a number, so sums or comparisons need parsing first, and it is null
     * until set.
     */
    private String pay_num;
    private String inputtime;
    private int target_uid;
    /**
     * type is stored as any int; this class defines no codes for it.
     */
    private int type;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getCoin_name() {
        return coin_name;
    }

    public void setCoin_name(String coin_name) {
        this.coin_name = coin_name;
    }

    public String getPay_num() {
        return pay_num;
    }

    public void setPay_num(String pay_num) {
        this.pay_num = pay_num;
    }

    public String getInputtime() {
        return inputtime;
    }

    public void setInputtime(String inputtime) {
        this.inputtime = inputtime;
    }

    public int getTarget_uid() {
        return target_uid;
    }

    public void setTarget_uid(int target_uid) {
        this.target_uid = target_uid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
