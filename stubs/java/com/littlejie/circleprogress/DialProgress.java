// Replacement for CircleProgress (com.littlejie.circleprogress), which no registry serves: a dial whose arc
// and centre text show the value out of 100.
package com.littlejie.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class DialProgress extends View {

    /**
     * The maximum is fixed at 100, and this stub reads no attributes, unlike the library's
     * DialProgress, whose maximum and colours can be set.
     */
    private static final float MAX_VALUE = 100f;
    private final Paint track = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arc = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float value;

    public DialProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        track.setStyle(Paint.Style.STROKE);
        track.setStrokeWidth(8 * density);
        track.setColor(Color.LTGRAY);
        arc.set(track);
        arc.setColor(0xFFFE2C55);
        text.setColor(Color.BLACK);
        text.setTextSize(20 * density);
        text.setTextAlign(Paint.Align.CENTER);
    }

    public void setValue(float value) {
        this.value = Math.max(0, Math.min(value, MAX_VALUE));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = track.getStrokeWidth();
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(oval, 135, 270, false, track);
        canvas.drawArc(oval, 135, 270 * value / MAX_VALUE, false, arc);
        canvas.drawText(String.valueOf((int) value), getWidth() / 2f, getHeight() / 2f, text);
    }
}
