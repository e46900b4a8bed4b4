/*
 * Holds the reply to a newly placed order: an int id and status, plus type, amount and price kept
 * as text. Each string getter returns an empty string in place of null, so a field the reply left
 * out reads as "".
 */
package com.obdator.mylibrary.utils.basebean;

/**
 * An exchange order just placed.
 */
public class SubmitOrderBean {

    private int order_id;
    private String type;
    /**
     * Amount and price stay text here, so no rounding happens; parse them before doing arithmetic.
     */
    private String amount;
    private String price;
    private int status;

    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public String getType() {
        return type == null ? "" : type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAmount() {
        return amount == null ? "" : amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getPrice() {
        return price == null ? "" : price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
