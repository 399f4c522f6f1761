/*
 * Brush that erases instead of painting: touch points build one smoothed path per stroke, and draw
 * strokes it with a DST_OUT paint that clears the pixels already on the canvas beneath it.
 */
package cn.alvodex.teacher.views.drawview;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

/*
 * 橡皮擦的功能类
 */

public class EraserPen implements Brush {

    private float lastX = 0;
    private float lastY = 0;
    private Path path = new Path();
    private Paint paint = new Paint();
    private boolean hasDraw = false;
    private int strokeWidth = 0;

    public EraserPen(int strokeWidth) {
        paint.setStrokeWidth(strokeWidth);
        this.strokeWidth = strokeWidth;
        this.setupPaint();
    }

    private void setupPaint() {
        // setup encapsulated Paint
        paint.setColor(Color.BLACK);
        paint.setDither(true);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.SQUARE);
        // DST_OUT keeps the destination only where the paint is transparent, so this opaque paint
        // removes what lies under the stroke; the black colour only supplies its alpha.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
    }

    @Override
    public void draw(Canvas canvas) {
        if (canvas != null) {
            canvas.drawPath(path, paint);
        }

    }

    @Override
    public void touchDown(float x, float y) {
        // Each touch-down discards the previous path, so draw shows only the current stroke.
        path.reset();
        path.moveTo(x, y);
        lastX = x;
        lastY = y;
    }

    @Override
    public void touchMove(float x, float y) {
        // Moves under 4 px on both axes are dropped; hasDraw turns true only once a segment is
        // added.
        if (this.isFarEnough(x, y)) {
            this.addQuadCurve(x, y);
            lastX = x;
            lastY = y;

            hasDraw = true;
        }
    }

    @Override
    public void lineTo(float x, float y) {
        // Adds a straight segment without moving lastX and lastY or setting hasDraw.
        path.lineTo(x, y);
    }

    @Override
    public boolean hasDrawn() {
        return hasDraw;
    }

    private boolean isFarEnough(float x, float y) {
        float dx = Math.abs(x - lastX);
        float dy = Math.abs(y - lastY);
        return dx >= 4 || dy >= 4;
    }

    private void addQuadCurve(float x, float y) {
        // The last point is the control point and the midpoint the end, which smooths the line:
        // last (0,0) and new (10,6) curve to (5,3).
        path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
    }

    @Override
    public String toString(){
        return "eraser£º" + " size is" + strokeWidth ;
    }
}
