// Replacement for AnyLayer (per.goweii.anylayer), which no registry serves: the content animators the dialogs use.
package per.goweii.anylayer;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

public final class AnimatorHelper {

    private AnimatorHelper() {
    }

    public static Animator createBottomInAnim(View target) {
        return ObjectAnimator.ofFloat(target, "translationY", target.getMeasuredHeight(), 0);
    }

    public static Animator createBottomOutAnim(View target) {
        return ObjectAnimator.ofFloat(target, "translationY", target.getTranslationY(), target.getMeasuredHeight());
    }

    public static Animator createZoomInAnim(View target) {
        return zoom(target, 0f, 1f);
    }

    public static Animator createZoomOutAnim(View target) {
        return zoom(target, 1f, 0f);
    }

    private static Animator zoom(View target, float from, float to) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(target, "scaleX", from, to),
                ObjectAnimator.ofFloat(target, "scaleY", from, to),
                ObjectAnimator.ofFloat(target, "alpha", from, to));
        return set;
    }
}
