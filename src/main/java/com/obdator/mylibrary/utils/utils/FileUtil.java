package com.obdator.mylibrary.utils.utils;

import java.io.File;
import java.io.IOException;

/**
 * Folders and files on the storage.
 */
public final class FileUtil {

    private FileUtil() {
    }

    /** The folder exists afterwards, or could not be made. */
    public static boolean makeRootDirectory(String path) {
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs();
    }

    /** The file in the folder, made (with the folder) when missing; null when it cannot be. */
    public static File makeFilePath(String dirPath, String fileName) {
        makeRootDirectory(dirPath);
        File file = new File(dirPath, fileName);
        try {
            if (!file.exists() && !file.createNewFile()) {
                return null;
            }
        } catch (IOException e) {
            return null;
        }
        return file;
    }

    public static boolean createDirs(String path) {
        return makeRootDirectory(path);
    }
}
