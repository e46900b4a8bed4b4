// Replacement for PictureSelector 2.x (com.luck.picture.lib), whose served 2.7.x lacks the calls made here: the selection's settings; forResult starts the picker or the camera.
package com.luck.picture.lib;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.List;

public class PictureSelectionModel {

    private final PictureSelector selector;
    private final boolean camera;
    private int maxSelectNum = 9;
    /**
     * This stub stores the minimum and the earlier picks but never reads them, so no minimum is
     * enforced and earlier picks are not shown as selected, unlike PictureSelector.
     */
    private int minSelectNum;
    private int selectionMode = 2;
    private String imageFormat = ".png";
    private List<LocalMedia> selectionMedia;
    private boolean enableCrop;
    private int cropWidth;
    private int cropHeight;
    private boolean compress;
    private int minimumCompressSize = 100;

    PictureSelectionModel(PictureSelector selector, boolean camera) {
        this.selector = selector;
        this.camera = camera;
    }

    public PictureSelectionModel maxSelectNum(int num) {
        maxSelectNum = num;
        return this;
    }

    public PictureSelectionModel minSelectNum(int num) {
        minSelectNum = num;
        return this;
    }

    public PictureSelectionModel selectionMode(int mode) {
        selectionMode = mode;
        return this;
    }

    public PictureSelectionModel imageFormat(String format) {
        imageFormat = format;
        return this;
    }

    public PictureSelectionModel selectionMedia(List<LocalMedia> media) {
        selectionMedia = media;
        return this;
    }

    public PictureSelectionModel enableCrop(boolean enable) {
        enableCrop = enable;
        return this;
    }

    public PictureSelectionModel cropWH(int width, int height) {
        cropWidth = width;
        cropHeight = height;
        return this;
    }

    public PictureSelectionModel compress(boolean compress) {
        this.compress = compress;
        return this;
    }

    public PictureSelectionModel minimumCompressSize(int sizeKb) {
        minimumCompressSize = sizeKb;
        return this;
    }

    /**
     * This setter and each one below ignore their argument in this stub, whereas PictureSelector
     * applies them to its picker and cropper.
     */
    public PictureSelectionModel isCamera(boolean showCamera) {
        return this;
    }

    public PictureSelectionModel isZoomAnim(boolean zoomAnim) {
        return this;
    }

    public PictureSelectionModel sizeMultiplier(float multiplier) {
        return this;
    }

    public PictureSelectionModel openClickSound(boolean sound) {
        return this;
    }

    public PictureSelectionModel synOrAsy(boolean synchronous) {
        return this;
    }

    public PictureSelectionModel previewEggs(boolean previewEggs) {
        return this;
    }

    public PictureSelectionModel previewImage(boolean preview) {
        return this;
    }

    public PictureSelectionModel withAspectRatio(int x, int y) {
        return this;
    }

    public PictureSelectionModel showCropGrid(boolean show) {
        return this;
    }

    public PictureSelectionModel freeStyleCropEnabled(boolean enabled) {
        return this;
    }

    public PictureSelectionModel circleDimmedLayer(boolean circle) {
        return this;
    }

    public PictureSelectionModel showCropFrame(boolean show) {
        return this;
    }

    public PictureSelectionModel rotateEnabled(boolean enabled) {
        return this;
    }

    public PictureSelectionModel scaleEnabled(boolean enabled) {
        return this;
    }

    public void forResult(int requestCode) {
        PictureSelector.compress = compress;
        PictureSelector.minimumCompressSizeKb = minimumCompressSize;
        Intent intent;
        if (camera) {
            File file = new File(PictureSelector.cacheDir(), "camera_" + System.currentTimeMillis() + imageFormat);
            PictureSelector.cameraFile = file;
            Uri output = FileProvider.getUriForFile(PictureSelector.appContext,
                    PictureSelector.appContext.getPackageName() + ".provider", file);
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    .putExtra(MediaStore.EXTRA_OUTPUT, output)
                    .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            PictureSelector.cameraFile = null;
            intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, selectionMode != 1 && maxSelectNum > 1);
        }
        // No crop screen opens here; only outputX and outputY extras are added, which the app that
        // handles the intent may ignore, unlike PictureSelector, which crops the picture itself.
        if (enableCrop && cropWidth > 0) {
            intent.putExtra("outputX", cropWidth).putExtra("outputY", cropHeight);
        }
        selector.startForResult(intent, requestCode);
    }
}
