/*
 * Animates two coloured dots back and forth between the ends of the view. An endlessly reversing
 * animator moves fraction from 0 to 1 and back every 600 ms, and each update redraws. start shows
 * the view and runs the animator; stop cancels it and hides the view.
 */
package com.obdator.mylibrary.utils.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The loading mark of the lists: two dots that swap places while running.
 */
public class DYLoadingView extends View {

    private final Paint first = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint second = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    private float fraction;

    public DYLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        first.setColor(Color.rgb(254, 44, 85));
        second.setColor(Color.rgb(37, 244, 238));
        animator.setDuration(600);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.addUpdateListener(a -> {
            fraction = (float) a.getAnimatedValue();
            invalidate();
        });
    }

    public void start() {
        setVisibility(VISIBLE);
        animator.start();
    }

    public void stop() {
        animator.cancel();
        setVisibility(GONE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Dot radius is a quarter of the height. For 100 by 40 that gives radius 10 and travel 60,
        // so at fraction 0 the dots sit at x 20 and 80, and at 1 they have swapped.
        float radius = getHeight() / 4f;
        float travel = getWidth() - 4 * radius;
        float cy = getHeight() / 2f;
        canvas.drawCircle(radius + travel * fraction + radius, cy, radius, first);
        canvas.drawCircle(getWidth() - radius - travel * fraction - radius, cy, radius, second);
    }
}
