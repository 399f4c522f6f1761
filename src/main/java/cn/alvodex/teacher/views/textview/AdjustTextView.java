/*
 * A single-line TextView that takes its layout text size as the largest size and shrinks the text
 * until it fits the width. Every text change and every width change calls refitText, which
 * measures the text on a copy of the view's paint, so the view's own paint is not touched. It
 * lowers the size 1 px at a time down to half the starting size, then applies the result.
 */
package cn.alvodex.teacher.views.textview;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * 自适应字号的单行文本: the text size set in the layout is the largest; a longer text is drawn
 * smaller until it fits the width on one line (but not below half of that size).
 */
public class AdjustTextView extends TextView {

    /**
     * In pixels, read once in the constructor from the layout or style; it is never updated
     * afterwards.
     */
    private float maxTextSize;
    private final Paint testPaint = new Paint();

    public AdjustTextView(Context context) {
        this(context, null);
    }

    public AdjustTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public AdjustTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        maxTextSize = getTextSize();
        setSingleLine(true);
    }

    private void refitText(CharSequence text, int viewWidth) {
        int available = viewWidth - getPaddingLeft() - getPaddingRight();
        // Before layout the width is 0, so nothing is fitted here; onSizeChanged fits the text
        // once the real width is known.
        if (available <= 0 || maxTextSize <= 0) {
            return;
        }
        // The floor: with a largest size of 40 px, the text stops shrinking at 20 px even if it is
        // still too wide.
        float minTextSize = maxTextSize / 2;
        float size = maxTextSize;
        testPaint.set(getPaint());
        testPaint.setTextSize(size);
        // Steps down 1 px at a time, so a long text on a narrow view costs several measurements.
        while (size > minTextSize && testPaint.measureText(text.toString()) > available) {
            size -= 1;
            testPaint.setTextSize(size);
        }
        // The super version is called with pixels, because maxTextSize and the measurements are in
        // pixels.
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        refitText(text, getWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A change of height alone does not change what fits, so only a change of width refits.
        if (w != oldw) {
            refitText(getText(), w);
        }
    }
}
