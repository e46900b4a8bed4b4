/*
 * Holds one address string, and its getter returns "" instead of null.
 */
package com.obdator.mylibrary.utils.basebean;

/**
 * The user's deposit address.
 */
public class USDTAddressBean {

    private String address;

    public String getAddress() {
        return address == null ? "" : address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
