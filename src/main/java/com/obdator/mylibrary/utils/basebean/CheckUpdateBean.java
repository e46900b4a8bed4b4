/*
 * Carries the result of an update check as three strings. Every getter turns null into "", so a
 * missing field reads as empty instead of failing.
 */
package com.obdator.mylibrary.utils.basebean;

/**
 * The newest published version: its number, whether the update is forced ("1") and the package address.
 */
public class CheckUpdateBean {

    private String android_version;
    /**
     * Compared as text. A missing value reads as "", which is not "1", so an absent field means
     * the update is not forced.
     */
    private String is_force;
    /**
     * The package address exactly as received. An empty string means no address was sent.
     */
    private String download;

    public String getAndroid_version() {
        return android_version == null ? "" : android_version;
    }

    public void setAndroid_version(String android_version) {
        this.android_version = android_version;
    }

    public String getIs_force() {
        return is_force == null ? "" : is_force;
    }

    public void setIs_force(String is_force) {
        this.is_force = is_force;
    }

    public String getDownload() {
        return download == null ? "" : download;
    }

    public void setDownload(String download) {
        this.download = download;
    }
}
