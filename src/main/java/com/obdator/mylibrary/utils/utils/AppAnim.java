package com.obdator.mylibrary.utils.utils;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * The small animations of the feed and the bottom bar.
 */
public final class AppAnim {

    private AppAnim() {
    }

    /** A quick grow and back, as a tapped tab or button answers. */
    public static void viewBig(View view) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.2f, 1f),
                ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.2f, 1f));
        set.setDuration(300).start();
    }

    /** The like heart pops: grows past its size and settles. */
    public static void playviewAnim(View view) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(view, "scaleX", 0.5f, 1.3f, 1f),
                ObjectAnimator.ofFloat(view, "scaleY", 0.5f, 1.3f, 1f));
        set.setDuration(400).start();
    }

    public static void setItemAlphaShow(View view) {
        view.setVisibility(View.VISIBLE);
        ObjectAnimator.ofFloat(view, "alpha", 0f, 1f).setDuration(300).start();
    }

    public static void setItemAlphaHide(View view) {
        ObjectAnimator.ofFloat(view, "alpha", view.getAlpha(), 0f).setDuration(300).start();
    }

    /** The double-tap heart: shows, grows and fades away. */
    public static void setLoveAlphaShow(View view) {
        view.setVisibility(View.VISIBLE);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(view, "alpha", 1f, 0f),
                ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.8f),
                ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.8f));
        set.setDuration(800).start();
    }
}
