// Replacement for PictureSelector 2.x (com.luck.picture.lib), whose served 2.7.x lacks the calls made here: opens Android's own picker or camera for a result, and reads the picked picture back as a file in the
// cache (path and compressed path) where the caller's onActivityResult asks for it.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {

    static Context appContext;
    /** The file the camera writes to, read back when the camera returns no data. */
    static File cameraFile;
    /** The compress setting of the selection that is open. */
    static boolean compress;
    static int minimumCompressSizeKb;

    final Activity activity;
    final Fragment fragment;

    private PictureSelector(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
        appContext = (activity != null ? activity : fragment.requireContext()).getApplicationContext();
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity, null);
    }

    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(null, fragment);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(this, false);
    }

    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(this, true);
    }

    void startForResult(Intent intent, int requestCode) {
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    static File cacheDir() {
        File dir = new File(appContext.getCacheDir(), "picture_selector");
        dir.mkdirs();
        return dir;
    }

    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        Uri uri = data != null ? data.getData() : null;
        File picked;
        if (uri != null && "file".equals(uri.getScheme())) {
            picked = new File(uri.getPath());
        } else if (uri != null && appContext != null) {
            picked = new File(cacheDir(), "picked_" + System.currentTimeMillis() + ".png");
            try (InputStream in = appContext.getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(picked)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            } catch (IOException | NullPointerException e) {
                return result;
            }
        } else if (uri == null && cameraFile != null && cameraFile.exists()) {
            picked = cameraFile;
        } else {
            return result;
        }
        String name = picked.getName();
        String type = "image/" + name.substring(name.lastIndexOf('.') + 1).toLowerCase(java.util.Locale.ROOT);
        result.add(new LocalMedia(picked.getAbsolutePath(), compressed(picked).getAbsolutePath(), type));
        return result;
    }

    /** Re-encodes a picture over the minimum size as JPEG when compression is on; else the file itself. */
    private static File compressed(File picture) {
        if (!compress || appContext == null || picture.length() <= minimumCompressSizeKb * 1024L) {
            return picture;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(picture.getAbsolutePath());
        if (bitmap == null) {
            return picture;
        }
        File out = new File(cacheDir(), "compressed_" + picture.getName() + ".jpg");
        try (OutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
            return out;
        } catch (IOException e) {
            return picture;
        }
    }
}
