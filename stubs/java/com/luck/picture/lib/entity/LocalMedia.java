// Replacement for PictureSelector 2.x (com.luck.picture.lib), whose served 2.7.x lacks the calls made here: a picked file.
package com.luck.picture.lib.entity;

import java.io.Serializable;

public class LocalMedia implements Serializable {
    private final String path;
    private final String compressPath;
    private final String pictureType;

    public LocalMedia(String path, String compressPath, String pictureType) {
        this.path = path;
        this.compressPath = compressPath;
        this.pictureType = pictureType;
    }

    public String getPath() {
        return path;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public String getPictureType() {
        return pictureType;
    }
}
