// Replacement for MagicIndicator (net.lucode.hackware.magicindicator), which no registry serves: a rounded line under the selected title.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {

    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;
    public static final int MODE_EXACTLY = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF line = new RectF();
    private int mode = MODE_MATCH_EDGE;
    private float lineWidth;
    private float lineHeight;
    private float roundRadius;
    private float yOffset;
    private List<View> titles = new ArrayList<>();
    private int position;

    public LinePagerIndicator(Context context) {
        super(context);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
    }

    public void setYOffset(float yOffset) {
        this.yOffset = yOffset;
    }

    public void setColors(Integer... colors) {
        if (colors.length > 0) {
            paint.setColor(colors[0]);
        }
    }

    @Override
    public void onPageSelected(List<View> titles, int position) {
        this.titles = titles;
        this.position = position;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (position < 0 || position >= titles.size()) {
            return;
        }
        View title = titles.get(position);
        float left = title.getLeft();
        float right = title.getRight();
        if (mode == MODE_EXACTLY) {
            float center = (left + right) / 2;
            left = center - lineWidth / 2;
            right = center + lineWidth / 2;
        }
        float bottom = getHeight() - yOffset;
        line.set(left, bottom - lineHeight, right, bottom);
        canvas.drawRoundRect(line, roundRadius, roundRadius, paint);
    }
}
