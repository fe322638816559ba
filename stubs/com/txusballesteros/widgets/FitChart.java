// Stand-in for the FitChart library's FitChart: a ring chart View that keeps its min, max and values and draws
// them as arcs, one after another from the top, clockwise, over a grey ring.
package com.txusballesteros.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class FitChart extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final List<FitChartValue> values = new ArrayList<>();
    private float minValue;
    private float maxValue = 100;

    public FitChart(Context context) {
        super(context);
        paint.setStyle(Paint.Style.STROKE);
    }

    /**
     * Only the base View reads the AttributeSet in this stub, so the chart's own XML attributes
     * are ignored, unlike the FitChart library, which reads its stroke size and colours from them.
     */
    public FitChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setMinValue(float value) {
        minValue = value;
        invalidate();
    }

    public void setMaxValue(float value) {
        maxValue = value;
        invalidate();
    }

    public void setValues(Collection<FitChartValue> values) {
        this.values.clear();
        this.values.addAll(values);
        invalidate();
    }

    /** Drawn at once; there is no animation. */
    public void setValues(Collection<FitChartValue> values, boolean animate) {
        setValues(values);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft(), top = getPaddingTop();
        float w = getWidth() - left - getPaddingRight(), h = getHeight() - top - getPaddingBottom();
        float stroke = Math.min(w, h) / 10;
        if (stroke <= 0) return;
        paint.setStrokeWidth(stroke);
        oval.set(left + stroke / 2, top + stroke / 2, left + w - stroke / 2, top + h - stroke / 2);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(oval, 0, 360, false, paint);
        float range = maxValue - minValue;
        if (range <= 0) return;
        float used = 0;
        for (FitChartValue v : values) {
            float sweep = Math.min(360 - used, (v.getValue() - minValue) / range * 360);
            if (sweep <= 0) continue;
            paint.setColor(v.getColor());
            canvas.drawArc(oval, -90 + used, sweep, false, paint);
            used += sweep;
        }
    }
}
