/*
 * Tracks one freehand stroke: touchDown resets the path and records the start point, touchMove
 * adds smoothed curve segments, and draw fixes the latest point as the far corner before
 * delegating to the current Painter. Painters read getPath() and getBounds(), so swapping in a
 * different Painter turns the same drag into a curve or a shape.
 */
package cn.alvodex.teacher.views.drawview;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

public abstract class AbstractPen implements Shape, Brush {
    private float lastX = 0;
    private float lastY = 0;
    private Path path = null;
    protected Paint paint = null;
    protected Paint.Style style;
    protected int strokeWidth;
    /**
     * Set by the first move that passes the distance threshold and not cleared by touchDown.
     */
    private boolean hasdrawed = false;

    protected Bounds bounds = null;
    protected Painter painter = null;

    /**
     * @param size  笔宽
     * @param color 笔颜色
     */
    protected AbstractPen(int size, int color, Paint.Style style) {
        initPaint(size, color, style);
        bounds = new Bounds();
        painter = new CurveShape(this);
        path = new Path();
    }

    /**
     * Width 0 and color 0 with a stroke style.
     */
    public AbstractPen() {
        this(0, 0);
    }

    protected AbstractPen(int size, int color) {
        this(size, color, Paint.Style.STROKE);
    }

    private void setStart(float x, float y) {
        bounds.left = x;
        bounds.top = y;
    }

    @Override
    public void draw(Canvas canvas) {
        if (canvas != null) {
            bounds.right = lastX;
            bounds.bottom = lastY;
            painter.draw(canvas, paint);
        }
    }

    @Override
    public void touchDown(float x, float y) {
        setStart(x, y);
        path.reset();
        path.moveTo(x, y);
        setLast(x, y);
    }

    @Override
    public void touchMove(float x, float y) {
        // Moves under 4 pixels on both axes are dropped and leave the last point unchanged, so
        // jitter adds no segments.
        if (isFarEnough(x, y)) {
            addSmoothCurve(x, y);
            setLast(x, y);
            hasdrawed = true;
        }
    }

    @Override
    public void lineTo(float x, float y) {
        // Adds a straight segment without moving the last point or the bounds.
        path.lineTo(x, y);
    }

    @Override
    public boolean hasDrawn() {
        return hasdrawed;
    }

    private void setLast(float x, float y) {
        lastX = x;
        lastY = y;
    }

    private boolean isFarEnough(float x, float y) {
        float dx = Math.abs(x - lastX);
        float dy = Math.abs(y - lastY);
        return dx >= 4 || dy >= 4;
    }

    private void addSmoothCurve(float x, float y) {
        // The previous point is the control point and the midpoint is the end: moving from (10,10)
        // to (20,14) ends the curve at (15,12).
        path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
    }

    @Override
    public Path getPath() {
        return path;
    }

    @Override
    public Bounds getBounds() {
        return bounds;
    }

    @Override
    public void setPainter(Painter painter){
        this.painter = painter;
    }

    protected void initPaint(int size, int color, Paint.Style style) {
        paint = new Paint();
        paint.setStrokeWidth(size);
        paint.setColor(color);
        this.strokeWidth = size;
        this.style = style;
        paint.setDither(true);
        paint.setAntiAlias(true);
        paint.setStyle(style);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }
}
