/*
 * Opens PictureSelector's gallery or camera to pick one image, with preset compression, preview
 * and, in some methods, square cropping. The host that starts the picker depends on the
 * constructor: chooseSingleImg and chooseSingleImgCrop use activity, and the other three use
 * fragment. Each therefore needs the matching constructor, or its host stays null. setLocalMedia
 * supplies the list that chooseSingleImg and chooseSingleImgFragment pass as preselected media,
 * and each chooser stores its builder in model.
 */
package com.obdator.joyTok.utils;

import androidx.fragment.app.FragmentActivity;

import com.obdator.joyTok.base.BaseFragment;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public class PhotoUtils {

    private FragmentActivity activity;
    private BaseFragment fragment;
    private PictureSelectionModel model;
    /**
     * Stays -1 until setLocalMedia runs; that call sets it to 0 or to the value derived from the
     * first item's picture type.
     */
    private int type = -1;
    private int maxNumber = 6;
    private List<LocalMedia> localMedia;
    private String token = "";

    public PhotoUtils(FragmentActivity activity) {
        this.activity = activity;
    }

    public PhotoUtils(BaseFragment fragment) {
        this.fragment = fragment;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * A null or empty list leaves type at 0. Otherwise only the first item decides, so type
     * becomes PictureMimeType.isPictureType of that entry's picture type, whatever the later
     * entries are.
     */
    public void setLocalMedia(List<LocalMedia> localMedia) {
        this.localMedia = localMedia;
        type = 0;
        if (this.localMedia != null && this.localMedia.size() != 0) {
            type = PictureMimeType.isPictureType(this.localMedia.get(0).getPictureType());
        }
    }

    /**
     * 单一
     */
    public void chooseSingleImg(int code) {
        // Exactly one image is required, since min and max are both 1, and the camera entry inside
        // the gallery is hidden.
        model = PictureSelector.create(activity).openGallery(PictureMimeType.ofImage());
        model.maxSelectNum(1);
        model.imageFormat(".png");
        model.selectionMedia(localMedia);
        model.minSelectNum(1);
        model.isCamera(false);
        model.isZoomAnim(true);
        model.sizeMultiplier(.5f);
        model.openClickSound(false);
        model.compress(true);
        // The chosen image comes back to the activity under the given request code.
        model.forResult(code);
        model.minimumCompressSize(100);
        model.synOrAsy(true);
        model.previewEggs(true);
        model.previewImage(true);
    }

    /**
     * 单一
     */
    public void chooseSingleImgFragment(int code) {
        // The setup matches chooseSingleImg, but the picker is started from the fragment and the
        // camera entry is shown.
        model = PictureSelector.create(fragment).openGallery(PictureMimeType.ofImage());
        model.maxSelectNum(1);
        model.imageFormat(".png");
        model.selectionMedia(localMedia);
        model.minSelectNum(1);
        model.isCamera(true);
        model.isZoomAnim(true);
        model.sizeMultiplier(.5f);
        model.openClickSound(false);
        model.compress(true);
        model.forResult(code);
        model.minimumCompressSize(100);
        model.synOrAsy(true);
        model.previewEggs(true);
        model.previewImage(true);
    }

    /**
     * Picks a single image with a 1:1 crop, allows free-style cropping, crops the output to 800 by
     * 800 and shows the camera entry.
     */
    public void chooseHeardImgFragment(int requestCode) {
        model = PictureSelector.create(fragment).openGallery(PictureMimeType.ofImage());
        model.imageFormat(".png");
        model.selectionMode(1);
        model.isZoomAnim(true);
        model.sizeMultiplier(.8f);
        model.openClickSound(false);
        model.enableCrop(true);
        model.isCamera(true);
        model.withAspectRatio(1, 1);
        model.showCropGrid(false);
        model.freeStyleCropEnabled(true);
        model.circleDimmedLayer(false);
        model.showCropFrame(false);
        model.minimumCompressSize(100);
        model.synOrAsy(true);
        model.cropWH(800, 800);
        model.rotateEnabled(true);
        model.scaleEnabled(true);
        model.compress(true);
        model.previewEggs(true);
        model.previewImage(true);
        // The result comes back to the fragment under request code 1.
        model.forResult(1);
    }

    /**
     * 单选
     */
    public void chooseSingleImgCrop(int code) {
        // Like chooseHeardImgFragment, but started from the activity, without a camera entry and
        // cropped to 100 by 100.
        model = PictureSelector.create(activity).openGallery(PictureMimeType.ofImage());
        model.imageFormat(".png");
        model.selectionMode(1);
        model.isZoomAnim(true);
        model.sizeMultiplier(.5f);
        model.openClickSound(false);
        model.enableCrop(true);
        model.isCamera(false);
        model.withAspectRatio(1, 1);
        model.showCropGrid(false);
        model.freeStyleCropEnabled(true);
        model.circleDimmedLayer(false);
        model.showCropFrame(false);
        model.minimumCompressSize(100);
        model.synOrAsy(true);
        model.cropWH(100, 100);
        model.rotateEnabled(true);
        model.scaleEnabled(true);
        model.compress(true);
        model.previewEggs(true);
        model.previewImage(true);
        // The result comes back to the activity under request code 1.
        model.forResult(1);
    }

    /**
     * isCamera decides between opening the camera directly and opening the gallery. Both paths
     * then get the same 1:1 crop at 100 by 100 and return under request code 1.
     */
    public void selectFragmentImg(boolean isCamera) {
        if (isCamera) {
            model = PictureSelector.create(fragment).openCamera(PictureMimeType.ofImage());
        } else {
            model = PictureSelector.create(fragment).openGallery(PictureMimeType.ofImage());
        }
        model.imageFormat(".png");
        model.selectionMode(1);
        model.isCamera(false);
        model.isZoomAnim(true);
        model.sizeMultiplier(.5f);
        model.openClickSound(false);
        model.enableCrop(true);
        model.withAspectRatio(1, 1);
        model.showCropGrid(false);
        model.freeStyleCropEnabled(true);
        model.circleDimmedLayer(false);
        model.showCropFrame(false);
        model.minimumCompressSize(100);
        model.synOrAsy(true);
        model.cropWH(100, 100);
        model.rotateEnabled(true);
        model.scaleEnabled(true);
        model.compress(true);
        model.previewEggs(true);
        model.previewImage(true);
        model.forResult(1);
    }

}
