/*
 * Collects freehand strokes drawn with one finger and paints them on every redraw. A touch-down
 * makes a fresh PlainPen at the current color and size, moves extend it, and a lift keeps it only
 * if hasDrawn() says so. Finished strokes live in an ordered list, so undo() pops the newest and
 * clear() empties it. The stroke in progress is held apart until the lift and is always drawn
 * last, on top of the kept strokes.
 */
package cn.alvodex.teacher.views.drawview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 涂鸦板: each finger stroke becomes a {@link PlainPen} in the current pen color. Strokes can be
 * undone one by one or cleared. The callback hears start() on touch-down and stop() once a stroke
 * has really been drawn.
 */
public class DoodleView extends View {

    /**
     * Pen width in dp; the constructor turns it into pixels once.
     */
    private static final float PEN_SIZE_DP = 4;

    private final List<Brush> strokes = new ArrayList<>();
    private Brush currentStroke;
    private int penColor = Color.RED;
    /**
     * Width in whole pixels: for example, 4 dp on a density-2.5 screen gives 10, and any fraction
     * is cut off by the int cast.
     */
    private final int penSize;
    private Controllable callBack;

    public DoodleView(Context context) {
        this(context, null);
    }

    public DoodleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DoodleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        penSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, PEN_SIZE_DP, getResources().getDisplayMetrics());
    }

    public void setCallBack(Controllable callBack) {
        this.callBack = callBack;
    }

    /**
     * Applies to the next stroke; strokes already drawn keep their color.
     */
    public void setPenColor(int color) {
        this.penColor = color;
    }

    /**
     * 清空画板: drops every stroke.
     */
    public void clear() {
        strokes.clear();
        invalidate();
    }

    /**
     * 重置状态: forgets a stroke still in progress.
     */
    public void resetState() {
        // The list of finished strokes is left as it is; only the unfinished stroke is dropped.
        currentStroke = null;
        invalidate();
    }

    /**
     * 撤销: removes the last stroke.
     */
    public void undo() {
        if (!strokes.isEmpty()) {
            strokes.remove(strokes.size() - 1);
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Strokes are painted in the order they were drawn, so a newer stroke covers an older one
        // where they cross.
        for (Brush stroke : strokes) {
            stroke.draw(canvas);
        }
        if (currentStroke != null) {
            currentStroke.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Every touch-down starts a new stroke and drops any unfinished one that was still
                // held.
                currentStroke = new PlainPen(penSize, penColor, Paint.Style.STROKE);
                currentStroke.touchDown(x, y);
                if (callBack != null) {
                    callBack.start();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (currentStroke != null) {
                    currentStroke.touchMove(x, y);
                }
                break;
            case MotionEvent.ACTION_UP:
                // A tap without movement leaves no stroke.
                if (currentStroke != null && currentStroke.hasDrawn()) {
                    // Runs the stroke on to the lift point, so its end is not lost when the last
                    // move came before the finger came up.
                    currentStroke.lineTo(x, y);
                    strokes.add(currentStroke);
                    if (callBack != null) {
                        callBack.stop();
                    }
                }
                // Cleared whether the stroke was kept or not, so the next move event without a
                // touch-down does nothing.
                currentStroke = null;
                break;
            case MotionEvent.ACTION_CANCEL:
                currentStroke = null;
                break;
            // Actions not listed, such as a second finger's pointer events, go to View without a
            // redraw.
            default:
                return super.onTouchEvent(event);
        }
        invalidate();
        return true;
    }
}
