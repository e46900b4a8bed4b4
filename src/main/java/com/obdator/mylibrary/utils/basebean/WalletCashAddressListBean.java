/*
 * Holds one saved withdrawal entry: an int id plus title, coin name and address strings, with each
 * string getter returning "" instead of null.
 */
package com.obdator.mylibrary.utils.basebean;

/**
 * A withdrawal address in the address book.
 */
public class WalletCashAddressListBean {

    /**
     * Identifies the entry; 0 is also what a missing id reads as.
     */
    private int id;
    private String title;
    private String coin_name;
    private String address;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCoin_name() {
        return coin_name == null ? "" : coin_name;
    }

    public void setCoin_name(String coin_name) {
        this.coin_name = coin_name;
    }

    public String getAddress() {
        return address == null ? "" : address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
