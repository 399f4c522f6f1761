/*
 * Draws a round progress indicator sized to the smaller side of the view: first a full grey ring,
 * then a green arc whose sweep is the value's share of MAX. setValue clamps the value and calls
 * invalidate, so the next onDraw rebuilds the oval and both arcs.
 */
package com.alvodex.teacher.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆形进度: a grey ring with an arc for the progress, drawn clockwise from the top. The value runs
 * from 0 to 10000 (a percentage times 100).
 */
public class CircleProgress extends View {

    /**
     * Full scale, so 10000 maps to a 360° sweep and 2500 draws a quarter ring.
     */
    private static final int MAX = 10000;

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int value;

    public CircleProgress(Context context) {
        this(context, null);
    }

    public CircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A 6dp stroke converted to px (12px at density 2), shared by the ring and the arc so that
        // the arc lies exactly over the ring.
        float stroke = 6 * context.getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(stroke);
        ringPaint.setColor(Color.LTGRAY);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(stroke);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setColor(Color.rgb(0x4c, 0xaf, 0x50));
    }

    /** Sets the progress, 0 to 10000; other values are clamped. */
    public void setValue(int value) {
        this.value = Math.max(0, Math.min(MAX, value));
        invalidate();
    }

    public int getValue() {
        return value;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The wanted size is 80dp, and resolveSize keeps it unless the parent's spec forces a size
        // or caps it lower.
        int size = (int) (80 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The oval is inset by half the stroke so the stroke stays inside the view; for a 160px
        // square with a 12px stroke it spans 6 to 154.
        float half = ringPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        oval.set((getWidth() - size) / 2 + half, (getHeight() - size) / 2 + half,
                (getWidth() + size) / 2 - half, (getHeight() + size) / 2 - half);
        canvas.drawArc(oval, 0, 360, false, ringPaint);
        // A start of -90° is twelve o'clock, and the arc is drawn after the ring so it sits on
        // top.
        canvas.drawArc(oval, -90, 360f * value / MAX, false, arcPaint);
    }
}
