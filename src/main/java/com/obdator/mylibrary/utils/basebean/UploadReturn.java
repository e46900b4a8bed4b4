package com.obdator.mylibrary.utils.basebean;

/**
 * The address of an uploaded file.
 */
public class UploadReturn {

    private String url;

    public String getUrl() {
        return url == null ? "" : url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
