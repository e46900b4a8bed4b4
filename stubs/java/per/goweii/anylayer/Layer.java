// Replacement for AnyLayer (per.goweii.anylayer), which no registry serves: the layer type and its listener interfaces.
package per.goweii.anylayer;

import android.animation.Animator;
import android.view.View;

public abstract class Layer {

    public abstract <V extends View> V getView(int id);

    public abstract void dismiss();

    public interface DataBinder {
        void bindData(Layer layer);
    }

    public interface AnimatorCreator {
        Animator createInAnimator(View target);

        Animator createOutAnimator(View target);
    }

    public interface OnDismissListener {
        void onDismissing(Layer layer);

        void onDismissed(Layer layer);
    }

    public interface OnVisibleChangeListener {
        void onShow(Layer layer);

        void onDismiss(Layer layer);
    }
}
