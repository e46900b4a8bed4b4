/*
 * Supplies the pull-to-refresh header for TwinklingRefreshLayout and swaps two arrow images as the
 * gesture moves: a short release shows iv_arrow2 again, starting the refresh replaces it with
 * iv_arrow3, and finishing reports the end at once and hides iv_arrow3. round spins any image
 * until its animator is cancelled.
 */
package com.obdator.joyTok.utils.refesh;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.obdator.joyTok.R;
import com.lcodecore.tkrefreshlayout.IHeaderView;
import com.lcodecore.tkrefreshlayout.OnAnimEndListener;

/**
 * 功能描述：关于刷新的样式
 */
public class RefreshHeardView implements IHeaderView {
    View rootView;
    ImageView refreshArrow ;
    ImageView iv_arrow3;


    Context context;

    public RefreshHeardView(Context context) {
        this.context = context;
        // A new instance always has a null rootView here, so the layout and both arrows are looked
        // up once per instance.
        if (rootView == null) {
            rootView = LayoutInflater.from(context).inflate(R.layout.refersh_header, null);
            refreshArrow = rootView.findViewById(R.id.iv_arrow2);
             iv_arrow3 = rootView.findViewById(R.id.iv_arrow3);
        }
    }


    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public void onPullingDown(float fraction, float maxHeadHeight, float headHeight) {
        if (refreshArrow == null)
            return;
    }

    @Override
    public void onPullReleasing(float fraction, float maxHeadHeight, float headHeight) {
        // A fraction below 1 means the header is released short of its full height; the arrow is
        // restored only if startAnim had hidden it.
        if (fraction < 1f) {
            if (refreshArrow == null)
                return;

            if(refreshArrow.getVisibility() == View.GONE){
                refreshArrow.setVisibility(View.VISIBLE);
                iv_arrow3.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public void startAnim(float maxHeadHeight, float headHeight) {
        if (refreshArrow == null)
            return;
        refreshArrow.setVisibility(View.GONE);
        iv_arrow3.setVisibility(View.VISIBLE);

    }

    @Override
    public void onFinish(OnAnimEndListener animEndListener) {
        animEndListener.onAnimEnd();
        iv_arrow3.setVisibility(View.GONE);

    }



    @Override
    public void reset() {
    }

    /**
     * 循环旋转动画
     */
    public  ObjectAnimator round(ImageView view){

        // Rotates from 0 to 360 degrees every 1000 ms, and the linear interpolator keeps the speed
        // constant through each turn.
        ObjectAnimator animator =ObjectAnimator.ofFloat(view,"rotation",0f,360f);
        animator.setDuration(1000);
        // The rotation never stops by itself, so the caller must cancel the returned animator.
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
        return animator;
    }
}
