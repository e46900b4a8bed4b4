package com.obdator.mylibrary.utils.permission;

import android.Manifest;

/**
 * The groups of runtime permissions the screens ask for.
 */
public final class Permission {

    public static final String[] STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private Permission() {
    }
}
