/*
 * Draws a horizontal bar split at the current progress into a reached part and an unreached part,
 * with the whole-number percentage text sitting in the gap between them. setMax and setProgress
 * only store a value and request a redraw. onMeasure gives the view enough height for the taller
 * of the bar and the text, and onDraw works out every position from the width and padding on each
 * pass.
 */
package cn.alvodex.teacher.views.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 带百分比数字的进度条: the reached part, then the percentage text, then the unreached part.
 */
public class NumberProgressBar extends View {

    /**
     * Never 0 or below, because setMax refuses such values; onDraw divides by it.
     */
    private int max = 100;
    private int progress = 0;

    private final Paint reachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unreachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float barHeight;
    /**
     * The gap, in pixels, kept on each side of the percentage text.
     */
    private final float textOffset;

    public NumberProgressBar(Context context) {
        this(context, null);
    }

    public NumberProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        barHeight = dp(2);
        textOffset = dp(3);
        reachedPaint.setColor(Color.rgb(66, 145, 241));
        unreachedPaint.setColor(Color.rgb(204, 204, 204));
        textPaint.setColor(Color.rgb(66, 145, 241));
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * A max of 0 or less is ignored.
     */
    public void setMax(int max) {
        if (max > 0) {
            this.max = max;
            invalidate();
        }
    }

    public int getProgress() {
        return progress;
    }

    /**
     * The progress is kept between 0 and max.
     */
    public void setProgress(int progress) {
        // Clamped against the max in force at the moment of the call.
        this.progress = Math.max(0, Math.min(progress, max));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The taller of the bar and one line of text, plus vertical padding; the width is left to
        // the parent.
        int minHeight = (int) Math.max(barHeight, textPaint.descent() - textPaint.ascent()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(minHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float centerY = getHeight() / 2f;
        // Integer percentage, rounded down: progress 33 of max 200 gives 3300 / 200 = 16%.
        String text = (progress * 100 / max) + "%";
        float textWidth = textPaint.measureText(text);
        // The bar's length is the width left over after the text and its two gaps; for example,
        // 300 - 30 - 2 * 6 = 258.
        float available = right - left - textWidth - textOffset * 2;
        // With those numbers and progress 50 of 100, the reached part ends at 129.
        float reachedEnd = left + available * progress / max;

        if (progress > 0) {
            canvas.drawRect(left, centerY - barHeight / 2, reachedEnd, centerY + barHeight / 2, reachedPaint);
        }
        // At 0 there is no reached part, so the text starts right at the left edge, with no gap
        // before it.
        float textStart = progress > 0 ? reachedEnd + textOffset : left;
        // The baseline is placed so the text sits centred on the bar; ascent is negative, so the
        // shift lowers the baseline.
        canvas.drawText(text, textStart, centerY - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        float unreachedStart = textStart + textWidth + textOffset;
        // At full progress unreachedStart works out to exactly right, so no unreached part is
        // drawn.
        if (unreachedStart < right) {
            canvas.drawRect(unreachedStart, centerY - barHeight / 2, right, centerY + barHeight / 2, unreachedPaint);
        }
    }
}
