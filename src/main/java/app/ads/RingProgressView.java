/*
 * Custom view whose setters store a value and invalidate, so the next onDraw paints the gauge from
 * the current fields. Only the paint and the rectangle are reused between draws.
 */
package app.ads;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/**
 * A gauge: a ring filled clockwise to the current progress (0 to 1), with the title and the
 * description in the middle. Type 1 (CPU) draws the ring in amber, any other type in blue.
 */
public class RingProgressView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ring = new RectF();
    int type;
    String desc = "";
    String title = "";
    float progress;

    public RingProgressView(Context context) {
        super(context);
    }

    public void setType(int type) {
        this.type = type;
        invalidate();
    }

    public void setDesc(String desc) {
        this.desc = desc;
        invalidate();
    }

    public void setTitle(String title) {
        this.title = title;
        invalidate();
    }

    public void setCurrentProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        float stroke = size / 12;
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        // Insetting by half the stroke keeps the thick ring inside the view. A 240 by 300 view
        // gets size 240, stroke 20 and radius 110, so the outer edge reaches 120 + 110 + 10 = 240.
        float radius = (size - stroke) / 2;
        ring.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(0x33FFFFFF);
        // Faint full circle as the track behind the arc.
        canvas.drawArc(ring, 0, 360, false, paint);
        paint.setColor(type == 1 ? 0xFFFFB300 : 0xFF4FC3F7);
        // Starts at -90 degrees, the top, and sweeps clockwise. Progress above 1 is capped at a
        // full circle; 0.25 sweeps 90 degrees.
        canvas.drawArc(ring, -90, 360 * Math.min(progress, 1f), false, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(size / 5);
        // The title's baseline sits at the centre, and the description sits a fifth of the size
        // lower in half-size text.
        canvas.drawText(title, centerX, centerY, paint);
        paint.setTextSize(size / 10);
        canvas.drawText(desc, centerX, centerY + size / 5, paint);
    }
}
