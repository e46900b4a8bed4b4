// Replacement for PictureSelector 2.x (com.luck.picture.lib), whose served 2.7.x lacks the calls made here: removes the picker's copies from the cache.
package com.luck.picture.lib.tools;

import android.content.Context;

import java.io.File;

public final class PictureFileUtils {

    private PictureFileUtils() {
    }

    public static void deleteCacheDirFile(Context context) {
        File[] files = new File(context.getCacheDir(), "picture_selector").listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
