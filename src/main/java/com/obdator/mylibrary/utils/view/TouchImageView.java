/*
 * Pinch zoom: every touch goes to a scale detector, whose callback keeps the total scale between 1
 * and 4 and applies only the step since its last call to the image matrix, around the fingers'
 * focus. A single finger with no pinch running goes on to the normal view handling, so taps still
 * click.
 */
package com.obdator.mylibrary.utils.view;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view that zooms with two fingers (1x to 4x) around the fingers' focus; a tap is
 * still a click.
 */
public class TouchImageView extends AppCompatImageView {

    private static final float MAX_SCALE = 4f;
    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private float scale = 1f;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float next = Math.max(1f, Math.min(scale * detector.getScaleFactor(), MAX_SCALE));
                // The step is the clamped next scale over the current one: at 3.5 a factor of 1.5
                // would give 5.25, clamped to 4, so the matrix scales by 4/3.5.
                float factor = next / scale;
                scale = next;
                if (scale == 1f) {
                    setScaleType(ScaleType.FIT_CENTER);
                    return true;
                }
                if (getScaleType() != ScaleType.MATRIX) {
                    // Starting from the fitted image's matrix keeps the first zoom step from
                    // jumping away from the picture as shown.
                    matrix.set(getImageMatrix());
                    setScaleType(ScaleType.MATRIX);
                }
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                setImageMatrix(matrix);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        if (event.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
            return super.onTouchEvent(event);
        }
        return true;
    }
}
