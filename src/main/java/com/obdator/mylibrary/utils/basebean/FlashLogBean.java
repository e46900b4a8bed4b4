/*
 * Records one exchange between the two currencies, with both amounts, the fee, a note and the
 * time. Every string getter returns "" for null, and type tells the direction of the exchange.
 */
package com.obdator.mylibrary.utils.basebean;

/**
 * An exchange record between USDT and fun: type 1 is USDT to fun, 2 fun to USDT.
 */
public class FlashLogBean {

    /**
     * 1 means USDT to fun and 2 means fun to USDT. Any other number has no meaning defined here.
     */
    private int type;
    /**
     * The amounts and the fee are kept as text, so they keep the precision they were sent with and
     * must be parsed before doing arithmetic.
     */
    private String usdt;
    private String joy;
    private String fee;
    private String note;
    /**
     * A string here, unlike the long second counts used in the other log beans, so it is shown as
     * received.
     */
    private String inputtime;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUsdt() {
        return usdt == null ? "" : usdt;
    }

    public void setUsdt(String usdt) {
        this.usdt = usdt;
    }

    public String getJoy() {
        return joy == null ? "" : joy;
    }

    public void setJoy(String joy) {
        this.joy = joy;
    }

    public String getFee() {
        return fee == null ? "" : fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getNote() {
        return note == null ? "" : note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getInputtime() {
        return inputtime == null ? "" : inputtime;
    }

    public void setInputtime(String inputtime) {
        this.inputtime = inputtime;
    }
}
