// Replacement for AnyLayer (per.goweii.anylayer), which no registry serves: a dialog layer that shows its
// content view over the activity on a full-screen window with a dimming background, binds it, animates it
// in and dismisses it on back, an outside touch or dismiss().
package per.goweii.anylayer;

import android.animation.Animator;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class DialogLayer extends Layer {

    private final Context context;
    private View contentView;
    private int contentLayoutId;
    private int gravity = Gravity.CENTER;
    private boolean cancelableOnClickKeyBack = true;
    private boolean cancelableOnTouchOutside = true;
    private int backgroundColor;
    private final List<DataBinder> dataBinders = new ArrayList<>();
    private final List<OnDismissListener> dismissListeners = new ArrayList<>();
    private final List<OnVisibleChangeListener> visibleChangeListeners = new ArrayList<>();
    private AnimatorCreator contentAnimator;
    private Dialog dialog;

    DialogLayer(Context context) {
        this.context = context;
    }

    public DialogLayer contentView(int layoutId) {
        contentLayoutId = layoutId;
        return this;
    }

    public DialogLayer contentView(View view) {
        contentView = view;
        return this;
    }

    public DialogLayer gravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public DialogLayer cancelableOnClickKeyBack(boolean cancelable) {
        cancelableOnClickKeyBack = cancelable;
        return this;
    }

    public DialogLayer cancelableOnTouchOutside(boolean cancelable) {
        cancelableOnTouchOutside = cancelable;
        return this;
    }

    public DialogLayer backgroundColorInt(int color) {
        backgroundColor = color;
        return this;
    }

    public DialogLayer bindData(DataBinder binder) {
        dataBinders.add(binder);
        return this;
    }

    public DialogLayer contentAnimator(AnimatorCreator creator) {
        contentAnimator = creator;
        return this;
    }

    public DialogLayer onDismissListener(OnDismissListener listener) {
        dismissListeners.add(listener);
        return this;
    }

    public DialogLayer onVisibleChangeListener(OnVisibleChangeListener listener) {
        visibleChangeListeners.add(listener);
        return this;
    }

    /** Resizes the window above the soft keyboard, so that the given fields stay in sight. */
    public DialogLayer compatSoftInput(EditText... editTexts) {
        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        return this;
    }

    public DialogLayer removeSoftInput() {
        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_UNSPECIFIED);
        }
        return this;
    }

    private boolean isShow() {
        return dialog != null && dialog.isShowing();
    }

    public void show() {
        if (isShow()) {
            return;
        }
        if (contentView == null) {
            contentView = LayoutInflater.from(context).inflate(contentLayoutId, null, false);
        }
        if (contentView.getParent() != null) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        FrameLayout background = new FrameLayout(context);
        background.setBackgroundColor(backgroundColor);
        background.setOnClickListener(v -> {
            if (cancelableOnTouchOutside) {
                dismiss();
            }
        });
        contentView.setClickable(true);
        ViewGroup.LayoutParams given = contentView.getLayoutParams();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                given != null ? given.width : ViewGroup.LayoutParams.WRAP_CONTENT,
                given != null ? given.height : ViewGroup.LayoutParams.WRAP_CONTENT, gravity);
        background.addView(contentView, params);

        dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(background, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        dialog.setCancelable(false);
        dialog.setOnKeyListener((d, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                if (cancelableOnClickKeyBack) {
                    dismiss();
                }
                return true;
            }
            return false;
        });
        for (DataBinder binder : dataBinders) {
            binder.bindData(this);
        }
        dialog.show();
        if (contentAnimator != null) {
            Animator in = contentAnimator.createInAnimator(contentView);
            if (in != null) {
                in.start();
            }
        }
        for (OnVisibleChangeListener listener : visibleChangeListeners) {
            listener.onShow(this);
        }
    }

    @Override
    public void dismiss() {
        if (!isShow()) {
            return;
        }
        for (OnDismissListener listener : dismissListeners) {
            listener.onDismissing(this);
        }
        dialog.dismiss();
        for (OnVisibleChangeListener listener : visibleChangeListeners) {
            listener.onDismiss(this);
        }
        for (OnDismissListener listener : dismissListeners) {
            listener.onDismissed(this);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        if (contentView == null) {
            return null;
        }
        return (V) contentView.findViewById(id);
    }
}
