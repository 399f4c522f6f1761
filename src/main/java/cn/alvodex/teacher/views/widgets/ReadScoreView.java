/*
 * Draws a score bar in three layers from two numbers. setScore stores the score and the total and
 * asks for a redraw. onMeasure asks for one bar height plus padding. onDraw paints the full-width
 * track, then the filled part over it, then the centred "score/total" text, reusing one RectF for
 * both shapes.
 */
package cn.alvodex.teacher.views.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 跟读成绩条: a rounded bar filled in the proportion score / total score, with "score/total"
 * written in it. Nothing is drawn before the first score.
 */
public class ReadScoreView extends View {

    /**
     * Both start at 0, so the totalScore check in onDraw holds drawing back until setScore gives a
     * positive total.
     */
    private long score;
    private long totalScore;
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * 24dp converted to pixels once at construction; the bar is this tall unless the view is given
     * less height than that.
     */
    private final int barHeight;

    public ReadScoreView(Context context) {
        this(context, null);
    }

    public ReadScoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        barHeight = (int) dp(24);
        trackPaint.setColor(0x33FFFFFF);
        barPaint.setColor(Color.rgb(255, 193, 7));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * @param score      the score got
     * @param totalScore the full score; a score above it fills the bar
     */
    public void setScore(long score, long totalScore) {
        // No clamping here: onDraw bounds the ratio, so a negative score shows an empty bar and
        // the text still shows the raw numbers.
        this.score = score;
        this.totalScore = totalScore;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The width is taken from the spec as is; the height is the bar plus vertical padding,
        // unless the parent fixes or limits it.
        setMeasuredDimension(width, resolveSize(barHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (totalScore <= 0) {
            return;
        }
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        // If the view is shorter than barHeight plus padding, the bar shrinks to fit instead of
        // spilling past the bottom padding.
        float bottom = top + Math.min(barHeight, getHeight() - getPaddingTop() - getPaddingBottom());
        // Half the bar height as corner radius turns both the track and the fill into pills with
        // round ends.
        float radius = (bottom - top) / 2;
        rect.set(left, top, right, bottom);
        canvas.drawRoundRect(rect, radius, radius, trackPaint);
        // For example, score 45 of 60 gives 0.75, so the fill covers three quarters of the track;
        // 70 of 60 is held at 1 and -5 at 0.
        float ratio = Math.max(0f, Math.min(1f, (float) score / totalScore));
        rect.set(left, top, left + (right - left) * ratio, bottom);
        canvas.drawRoundRect(rect, radius, radius, barPaint);
        // ascent is negative and descent positive, so subtracting half their sum from the bar's
        // middle centres the text vertically.
        float baseline = (top + bottom) / 2 - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(score + "/" + totalScore, (left + right) / 2, baseline, textPaint);
    }
}
