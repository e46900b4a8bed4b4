/*
 * Builds the refresh header in code as a centred row of a hidden spinner and a hint text, and lets
 * the refresh layout drive it through the header callbacks. While pulling, the hint flips between
 * the pull and release texts at a fraction of 1. startAnim shows the spinner for the refresh
 * itself, and reset restores the idle look afterwards.
 */
package com.obdator.mylibrary.utils.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.IHeaderView;
import com.lcodecore.tkrefreshlayout.OnAnimEndListener;

/**
 * The pull-to-refresh header of the lists: a hint while pulling, a spinner while refreshing.
 */
public class AppRefreshHeardView implements IHeaderView {

    private final LinearLayout root;
    private final ProgressBar spinner;
    private final TextView hint;

    public AppRefreshHeardView(Context context) {
        root = new LinearLayout(context);
        root.setGravity(Gravity.CENTER);
        // 12 dp in pixels, 24 at density 2; the spinner below is twice this, 48 px square there.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        root.setPadding(0, padding, 0, padding);
        spinner = new ProgressBar(context);
        spinner.setVisibility(View.GONE);
        hint = new TextView(context);
        hint.setText("下拉刷新");
        root.addView(spinner, new LinearLayout.LayoutParams(padding * 2, padding * 2));
        root.addView(hint);
    }

    @Override
    public View getView() {
        return root;
    }

    @Override
    public void onPullingDown(float fraction, float maxHeadHeight, float headHeight) {
        hint.setText(fraction >= 1f ? "释放刷新" : "下拉刷新");
    }

    @Override
    public void onPullReleasing(float fraction, float maxHeadHeight, float headHeight) {
        // Only a release short of the full pull resets the hint; a full one keeps the release text
        // until startAnim replaces it.
        if (fraction < 1f) {
            hint.setText("下拉刷新");
        }
    }

    @Override
    public void startAnim(float maxHeadHeight, float headHeight) {
        spinner.setVisibility(View.VISIBLE);
        hint.setText("刷新中…");
    }

    @Override
    public void onFinish(OnAnimEndListener animEndListener) {
        // No closing animation: the layout is told at once that the header's end animation is
        // done.
        animEndListener.onAnimEnd();
    }

    @Override
    public void reset() {
        spinner.setVisibility(View.GONE);
        hint.setText("下拉刷新");
    }
}
