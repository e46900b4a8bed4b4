/*
 * Holds the user's real-name record: the name, the id number and a status. The string getters
 * return "" for null.
 */
package com.obdator.mylibrary.utils.basebean;

/**
 * The user's real-name record.
 */
public class RenZhengReturn {

    private String auth_name;
    private String auth_sn;
    /**
     * An int status whose values are not defined here. It is 0 when absent.
     */
    private int status;

    public String getAuth_name() {
        return auth_name == null ? "" : auth_name;
    }

    public void setAuth_name(String auth_name) {
        this.auth_name = auth_name;
    }

    public String getAuth_sn() {
        return auth_sn == null ? "" : auth_sn;
    }

    public void setAuth_sn(String auth_sn) {
        this.auth_sn = auth_sn;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
