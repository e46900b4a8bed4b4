// Replacement for PictureSelector 2.x (com.luck.picture.lib), whose served 2.7.x lacks the calls made here: the media kinds.
package com.luck.picture.lib.config;

public final class PictureMimeType {

    private PictureMimeType() {
    }

    public static int ofImage() {
        return 1;
    }

    /** 1 for an image type such as "image/png", 2 for video, 3 for audio. */
    public static int isPictureType(String pictureType) {
        if (pictureType == null) {
            return 1;
        }
        if (pictureType.startsWith("video")) {
            return 2;
        }
        if (pictureType.startsWith("audio")) {
            return 3;
        }
        return 1;
    }
}
