/*
 * Holds an int usdtToJoy and the doubles joyToUsdt and joyToUsdtFee behind plain accessors, with
 * no computation.
 */
package com.obdator.mylibrary.utils.basebean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape, and changing the
 * fields stops earlier serialized copies from reading back.
 */
public class RateFeeBean implements Serializable {
    private int usdtToJoy;
    private double joyToUsdt;
    private double joyToUsdtFee;

    public int getUsdtToJoy() {
        return usdtToJoy;
    }

    public void setUsdtToJoy(int usdtToJoy) {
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
}
