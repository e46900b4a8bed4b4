/*
 * Holds shared constants: image, camera, video-cache and share directories under the external
 * storage root, built once when the interface loads, plus one int. The image paths end with a
 * slash; the video paths do not.
 */
package com.obdator.mylibrary.utils.utils;

import android.os.Environment;

public interface CommonConfig {

     String QRCODE_IMG = Environment.getExternalStorageDirectory()
            + "/.videoxhrf/";//图片目录

    String QRCODE_IMGXIANGCE = Environment.getExternalStorageDirectory()
            + "/DCIM/";//图片目录

    String QRCODE_IMGXIANGCE_xiaomi = Environment.getExternalStorageDirectory() + "/DCIM/Camera/";

    String VIDEOCACHE = Environment.getExternalStorageDirectory() + "/videoxhrf/videos";

    String VIDEOCACHE2 = Environment.getExternalStorageDirectory() + "/.videoxhrf/videos2";


    String SHAREPATH = Environment.getExternalStorageDirectory() + "/"+".videoxhrf/";

    int VIDEOTASTTIME = 60;
}
