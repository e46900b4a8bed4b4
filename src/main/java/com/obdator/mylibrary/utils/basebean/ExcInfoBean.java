/*
 * Holds a rate, a price and a total as strings plus nums as a double; each string getter returns
 * "0" when its field is null or empty.
 */
package com.obdator.mylibrary.utils.basebean;

import android.text.TextUtils;

public class ExcInfoBean {
    private String rate;//	手续费率
    private String price;// 单价(ouc 价格)
    private double nums;// 数量 	倍数

    public String getTotal() {
        return TextUtils.isEmpty(total)?"0":total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    private String total; //	总价

    public String getRate() {
        return TextUtils.isEmpty(rate)?"0":rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getPrice() {
        return TextUtils.isEmpty(price)?"0":price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * A primitive, so it reads 0.0 until set and needs no fallback like the strings.
     */
    public double getNums() {
        return nums;
    }

    public void setNums(double nums) {
        this.nums = nums;
    }
}
