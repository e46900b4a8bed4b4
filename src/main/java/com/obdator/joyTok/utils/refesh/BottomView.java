/*
 * Supplies the load-more footer for TwinklingRefreshLayout, inflated once in the constructor and
 * returned by getView. It swaps two images by visibility: releasing the pull shows the second
 * image, starting the load shows the first, and finishing hides the first.
 */
package com.obdator.joyTok.utils.refesh;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.obdator.joyTok.R;
import com.lcodecore.tkrefreshlayout.IBottomView;

/**
 * 功能描述：TwinklingRefreshLayout 底部加载视图
 */
public class BottomView implements IBottomView {
    /**
     * First image, shown while loading runs and hidden again once it finishes.
     */
    private final ImageView headerImg;
    private final ImageView headerImg2;
    View bottomView;

    public BottomView(Context context) {
        bottomView = LayoutInflater.from(context).inflate(R.layout.refersh_bottom, null);
        headerImg = bottomView.findViewById(R.id.bottomImg);
        headerImg2 = bottomView.findViewById(R.id.bottomImg2);
    }

    @Override
    public View getView() {
        return bottomView;
    }

    @Override
    public void startAnim(float maxHeadHeight, float headHeight) {
        if (headerImg == null)
            return;
        headerImg2.setVisibility(View.GONE);
        headerImg.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFinish() {
        headerImg.setVisibility(View.GONE);
    }

    @Override
    public void reset() {
    }

    @Override
    public void onPullingUp(float fraction, float maxHeadHeight, float headHeight) {

    }

    @Override
    public void onPullReleasing(float fraction, float maxHeadHeight, float headHeight) {
        if (headerImg == null)
            return;
        // Releasing hides the loading image so only the second one is visible until startAnim
        // swaps them back.
        headerImg.setVisibility(View.GONE);
        headerImg2.setVisibility(View.VISIBLE);
    }
}
