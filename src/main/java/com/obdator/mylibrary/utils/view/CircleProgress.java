/*
 * Draws a faint full ring and, over it, a coloured arc that starts at the top and sweeps clockwise
 * in proportion to progress over maxProgress. Each setter stores its value and redraws.
 */
package com.obdator.mylibrary.utils.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills as progress grows towards its maximum.
 */
public class CircleProgress extends View {

    private final Paint track = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int maxProgress = 100;
    private int progress;

    public CircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        float stroke = 3 * context.getResources().getDisplayMetrics().density;
        track.setStyle(Paint.Style.STROKE);
        track.setStrokeWidth(stroke);
        track.setColor(0x66FFFFFF);
        // Copies the track's style and stroke width, so only the colour differs.
        ring.set(track);
        ring.setColor(Color.rgb(254, 44, 85));
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = Math.min(progress, maxProgress);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Inset by the whole stroke width, which keeps the stroke, centred on the oval, inside the
        // view.
        float inset = track.getStrokeWidth();
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(oval, 0, 360, false, track);
        // Progress 25 of 100 sweeps 90 degrees, from the top round to the right; the Math.max
        // keeps a maximum of 0 from dividing by zero.
        canvas.drawArc(oval, -90, 360f * progress / Math.max(maxProgress, 1), false, ring);
    }
}
