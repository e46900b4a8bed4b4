/*
 * Shows an avatar in a circle that turns once every 4 seconds without end. initView builds the
 * image and the animator once, and must come first: setMusicInfoAvatar loads into that image, and
 * the animation calls do nothing until the animator exists. stopAnim pauses rather than ends, so
 * the next startAnim resumes at the same angle.
 */
package com.obdator.mylibrary.utils.view.musicbutton;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.obdator.mylibrary.utils.view.CircleImageView;

/**
 * The turning record of a playing video: the poster's avatar in a circle, turning while the video
 * plays.
 */
public class RotateNoteView extends FrameLayout {

    private CircleImageView avatar;
    private ObjectAnimator rotation;

    public RotateNoteView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initView() {
        // Repeated calls keep the view and animator made the first time.
        if (avatar != null) {
            return;
        }
        avatar = new CircleImageView(getContext(), null);
        avatar.setBackgroundColor(0xFF333333);
        addView(avatar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        rotation = ObjectAnimator.ofFloat(avatar, "rotation", 0f, 360f);
        rotation.setDuration(4000);
        rotation.setRepeatCount(ValueAnimator.INFINITE);
        rotation.setInterpolator(new LinearInterpolator());
    }

    public void setMusicInfoAvatar(String url) {
        Glide.with(getContext()).load(url).apply(RequestOptions.circleCropTransform()).into(avatar);
    }

    public boolean isAnimPlaying() {
        // Playing means started and not paused, which matches the state stopAnim leaves.
        return rotation != null && rotation.isStarted() && !rotation.isPaused();
    }

    public void startAnim() {
        if (rotation == null) {
            return;
        }
        if (rotation.isPaused()) {
            rotation.resume();
        } else {
            rotation.start();
        }
    }

    public void stopAnim() {
        if (rotation != null) {
            rotation.pause();
        }
    }
}
