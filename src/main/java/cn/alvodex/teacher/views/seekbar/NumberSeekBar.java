/*
 * A SeekBar that, while setIshide(true) is in force, draws "page/pagesize" above the thumb in
 * white. The constructor enlarges the top padding by one text line to make room for the label. On
 * each draw, currentPage turns the progress into a 1-based page, and onDraw places the text over
 * the thumb's position along the track, held inside the view.
 */
package cn.alvodex.teacher.views.seekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.SeekBar;

/**
 * 课程翻页进度条: a seek bar over the course pages that, while it is raised, draws the page the
 * thumb points at ("3/12") above the thumb.
 */
public class NumberSeekBar extends SeekBar {

    private int pagesize = 1;
    private boolean ishide;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect textBounds = new Rect();

    public NumberSeekBar(Context context) {
        this(context, null);
    }

    public NumberSeekBar(Context context, AttributeSet attrs) {
        // Falls back to the platform's seek bar style when no style is given.
        this(context, attrs, android.R.attr.seekBarStyle);
    }

    public NumberSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        int textHeight = (int) (textPaint.descent() - textPaint.ascent());
        // Adds one text line's height to the top padding, so the label drawn in that space never
        // overlaps the bar.
        setPadding(getPaddingLeft(), getPaddingTop() + textHeight, getPaddingRight(), getPaddingBottom());
    }

    /**
     * The number of pages the bar's range is split into; less than 1 counts as 1.
     */
    public void setPagesize(int pagesize) {
        this.pagesize = Math.max(1, pagesize);
        invalidate();
    }

    /**
     * True while the bar is raised from its hidden place under the page; only then is the page
     * number drawn.
     */
    public void setIshide(boolean ishide) {
        this.ishide = ishide;
        invalidate();
    }

    /**
     * The 1-based page the current progress points at, e.g. progress 50 of 100 over 12 pages
     * gives 6.
     */
    private int currentPage() {
        int max = getMax();
        // With no usable range, page 1 is shown rather than dividing by zero.
        if (max <= 0) {
            return 1;
        }
        // Rounds up, so any progress past a page boundary counts as the next page: progress 1 of
        // 100 over 12 pages gives ceil(0.12) = 1, and progress 0 is raised to 1.
        int page = (int) Math.ceil((double) getProgress() * pagesize / max);
        return Math.max(1, Math.min(page, pagesize));
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!ishide) {
            return;
        }
        String text = currentPage() + "/" + pagesize;
        textPaint.getTextBounds(text, 0, text.length(), textBounds);
        int available = getWidth() - getPaddingLeft() - getPaddingRight();
        // The thumb's x along the padded track; at half progress it is the middle of the track.
        float x = getPaddingLeft() + (getMax() > 0 ? available * getProgress() / (float) getMax() : 0);
        // Holds the centred label at least half its width from each side of the view, so it is
        // never cut off at the ends.
        x = Math.max(textBounds.width() / 2f, Math.min(x, getWidth() - textBounds.width() / 2f));
        // The text's lowest point sits on the top of the padded area, just above the bar.
        canvas.drawText(text, x, getPaddingTop() - textPaint.descent(), textPaint);
    }
}
