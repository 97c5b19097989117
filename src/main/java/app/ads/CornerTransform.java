/*
 * Draws the source through a clamped BitmapShader into a new ARGB_8888 bitmap of the same size. It
 * first draws one rounded rectangle, then squares the chosen corners by painting over them. The
 * setters affect only later transforms; IconTransform keeps the default of all four rounded.
 */
package app.ads;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

/**
 * Rounds a bitmap's corners by 8dp. A corner switched off stays square.
 */
public class CornerTransform implements BitmapTransform {
    private final float radius;
    private boolean roundTopLeft = true;
    private boolean roundTopRight = true;
    private boolean roundBottomLeft = true;
    private boolean roundBottomRight = true;

    public CornerTransform(Context context) {
        // 8dp in pixels: at density 2 the radius is 16 pixels.
        radius = 8 * context.getResources().getDisplayMetrics().density;
    }

    public void setRoundTopLeft(boolean round) {
        roundTopLeft = round;
    }

    public void setRoundTopRight(boolean round) {
        roundTopRight = round;
    }

    public void setRoundBottomLeft(boolean round) {
        roundBottomLeft = round;
    }

    public void setRoundBottomRight(boolean round) {
        roundBottomRight = round;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        int width = source.getWidth();
        int height = source.getHeight();
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        // Anti-aliasing smooths the curves. The shader, not a colour, supplies the pixels, so
        // every shape drawn with this paint copies the source at the same spot.
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        // A square corner is the quarter of the bitmap around it, drawn again without rounding.
        float halfWidth = width / 2f;
        float halfHeight = height / 2f;
        // Example: a 100 by 60 bitmap with top-left off repaints 0,0 to 50,30, covering the
        // 16-pixel curve with the source's own square corner.
        if (!roundTopLeft) {
            canvas.drawRect(0, 0, halfWidth, halfHeight, paint);
        }
        if (!roundTopRight) {
            canvas.drawRect(halfWidth, 0, width, halfHeight, paint);
        }
        if (!roundBottomLeft) {
            canvas.drawRect(0, halfHeight, halfWidth, height, paint);
        }
        if (!roundBottomRight) {
            canvas.drawRect(halfWidth, halfHeight, width, height, paint);
        }
        return result;
    }
}
