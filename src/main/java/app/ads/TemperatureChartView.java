/*
 * addValue appends a reading, drops the oldest past twenty and invalidates each time. onDraw
 * scales the stored readings between their padded minimum and maximum and joins neighbours with
 * straight lines.
 */
package app.ads;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A line through the last CPU temperatures, the oldest on the left. Once stopped, it takes no
 * more values.
 */
public class TemperatureChartView extends View {
    private static final int MAX_POINTS = 20;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    final List<Double> values = new ArrayList<>();
    private boolean stopped;

    public TemperatureChartView(Context context) {
        super(context);
        paint.setColor(0xFFFFB300);
        paint.setStrokeWidth(4);
    }

    public void clear() {
        values.clear();
        invalidate();
    }

    public void addValue(double value) {
        if (stopped) {
            return;
        }
        values.add(value);
        if (values.size() > MAX_POINTS) {
            // The window slides: the 21st value evicts the first.
            values.remove(0);
        }
        invalidate();
    }

    public boolean hasData() {
        return !values.isEmpty();
    }

    public void stop() {
        stopped = true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (values.size() < 2) {
            return;
        }
        // Padding by 1 on each side keeps a flat series from dividing by zero. Readings 40 and 42
        // give min 39 and range 4, so their y values are 0.75 and 0.25 of the height.
        double min = Collections.min(values) - 1;
        double range = Collections.max(values) + 1 - min;
        // Spacing is fixed for twenty points, so a shorter series fills only the left part.
        float stepX = getWidth() / (float) (MAX_POINTS - 1);
        for (int i = 1; i < values.size(); i++) {
            canvas.drawLine((i - 1) * stepX, y(values.get(i - 1), min, range),
                    i * stepX, y(values.get(i), min, range), paint);
        }
    }

    private float y(double value, double min, double range) {
        return (float) (getHeight() * (1 - (value - min) / range));
    }
}
