/*
 * Holds a wallet snapshot: balances as strings, four fee and rate values as doubles, and a list of
 * ListBean records. Amounts stay text, so this class does no rounding or conversion. Both the
 * outer and the record class implement Serializable, so the object can be put in an Android Intent
 * or Bundle, provided the list implementation is serializable too.
 */
package com.obdator.mylibrary.utils.basebean;

import java.io.Serializable;
import java.util.List;

/**
 * The wallet: balances, the fees and rates, and a page of records.
 */
public class UserMoneyBean implements Serializable {

    /**
     * These balances stay strings; the getters give "" when absent, which fails number parsing
     * unless the caller checks for it.
     */
    private String total;
    private String frozen;
    private String qulang;
    private String rmb;
    /**
     * The fee and rate doubles read 0.0 when absent, and that cannot be told apart from a real
     * zero fee or rate.
     */
    private double usdtCashFee;
    private double usdtToJoy;
    private double joyToUsdtFee;
    private double joyToUsdt;
    private List<ListBean> list;

    public String getTotal() {
        return total == null ? "" : total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getFrozen() {
        return frozen == null ? "" : frozen;
    }

    public void setFrozen(String frozen) {
        this.frozen = frozen;
    }

    public String getQulang() {
        return qulang == null ? "" : qulang;
    }

    public void setQulang(String qulang) {
        this.qulang = qulang;
    }

    public String getRmb() {
        return rmb == null ? "" : rmb;
    }

    public void setRmb(String rmb) {
        this.rmb = rmb;
    }

    public double getUsdtCashFee() {
        return usdtCashFee;
    }

    public void setUsdtCashFee(double usdtCashFee) {
        this.usdtCashFee = usdtCashFee;
    }

    public double getUsdtToJoy() {
        return usdtToJoy;
    }

    public void setUsdtToJoy(double usdtToJoy) {
        this.usdtToJoy = usdtToJoy;
    }

    public double getJoyToUsdtFee() {
        return joyToUsdtFee;
    }

    public void setJoyToUsdtFee(double joyToUsdtFee) {
        this.joyToUsdtFee = joyToUsdtFee;
    }

    public double getJoyToUsdt() {
        return joyToUsdt;
    }

    public void setJoyToUsdt(double joyToUsdt) {
        this.joyToUsdt = joyToUsdt;
    }

    public List<ListBean> getList() {
        // Returns null, not an empty list, when no records were set.
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * A wallet record; status 1 adds, 2 takes away; inputtime in seconds.
     */
    public static class ListBean implements Serializable {

        private String note;
        /**
         * Seconds, so multiply by 1000 before passing it to java.util.Date or other millisecond
         * APIs.
         */
        private long inputtime;
        private int status;
        private String value;

        public String getNote() {
            return note == null ? "" : note;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public long getInputtime() {
            return inputtime;
        }

        public void setInputtime(long inputtime) {
            this.inputtime = inputtime;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getValue() {
            return value == null ? "" : value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
