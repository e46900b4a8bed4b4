// Stand-in for the Mob video SDK (com.mob.videosdk), a content SDK that is not rebuilt: init keeps the config; the listener types its fragment reports through. Nothing is fetched.
package com.mob.videosdk;

import android.content.Context;

public class VideoSdk {

    private static final VideoSdk INSTANCE = new VideoSdk();
    private VideoConfig config;

    public static VideoSdk getInstance() {
        return INSTANCE;
    }

    public void init(Context context, VideoConfig config, Object callback) {
        this.config = config;
    }

    public interface OnLikeClickListener {
        boolean onLikeClick(String id, int position, boolean isLike);
    }

    public interface OnShareClickListener {
        boolean onShareClick(String id, int position, String title, String text, String url);
    }

    public interface ProgressListener {
        void onProgressUpdate(String id, int position, int currentPosition, int totalPosition);
    }

    public interface VideoListener {
        void onVideoShow(String id, int position);

        void onVideoStart(String id, int position);

        void onVideoPause(String id, int position);

        void onVideoResume(String id, int position);

        void onVideoComplete(String id, int position);

        void onVideoError(String id, int position);
    }
}
