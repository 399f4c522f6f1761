/*
 * Draws a speech-bubble background behind its text: a rounded rectangle in bgColor plus a
 * triangular arrow whose edge and position depend on mode. Attributes set radius, arrow height,
 * colour and mode; a zero radius or arrow height falls back to 5dp or 10dp on first draw. The
 * arrow lives in the padding: each mode pulls the rectangle in on the arrow side by that side's
 * padding minus arrowHeight, which is why GuideHelper doubles that padding. The text itself is
 * drawn last, over both shapes.
 */
package cn.alvodex.teacher.views.guide;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import cn.alvodex.teacher.R;

/**
 * 文本介绍选择框
 */
public class GuideTextView extends TextView {

    private float radius;
    private float arrowHeight;
    /**
     * Arrow placement: 0 left edge, 1 bottom, 2 right, 3 top, 4 and 5 top near the left or right
     * corner, 6 and 7 bottom near those corners; any other value draws like 3.
     */
    private int mode;

    private int bgColor;

    public GuideTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(context,attrs);
    }

    private void loadAttributes(Context context,AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.GuideTextView);
        radius = ta.getDimension(R.styleable.GuideTextView_gtvRadius, 0);
        arrowHeight = ta.getDimension(R.styleable.GuideTextView_gtvArrowHeight, 0);
        bgColor = ta.getColor(R.styleable.GuideTextView_gtvBg, 0xffffef67);
        mode = ta.getInt(R.styleable.GuideTextView_gtvMode, 0);
    }

    public GuideTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        loadAttributes(context, attrs);
    }

    /**
     * Skips loadAttributes, so bgColor stays 0, giving zero alpha, and radius and arrow height
     * take the onDraw fallbacks.
     */
    public GuideTextView(Context context) {
        super(context);
    }


    /**
     * Redraws so the arrow moves at once; the padding that makes room for it is set separately by
     * the caller.
     */
    public void setMode(int mode) {
        this.mode = mode;
        this.invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {

        Paint paint = new Paint();
        paint.setColor(bgColor);
        paint.setAntiAlias(true);
        // Fallbacks are stored back into the fields, so they are computed once and persist; at
        // density 2 they give radius 10px and arrow height 20px.
        if (radius == 0) {
            radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,5,getResources().getDisplayMetrics());
        }
        if (arrowHeight == 0) {
            arrowHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,10,getResources().getDisplayMetrics());
        }
        int left = 0;
        int top = 0;
        int right = getWidth();
        int bottom = getHeight();

        Path path = new Path();
        path.setFillType(Path.FillType.EVEN_ODD);
        switch (mode) {
            case 0: { //left
                // With top still 0 this is paddingLeft - arrowHeight; e.g. padding doubled to 20
                // with arrow 10 gives left = 10, so the arrow spans x 0 to 10 with its tip at the
                // view's left edge.
                left =(int) (top - arrowHeight + getPaddingLeft());
                // The integer division happens before the float conversion, so an odd height of 41
                // gives mid 20.
                float mid = getHeight() / 2;
                float width = arrowHeight;
                path.moveTo(0, mid);
                path.lineTo(left, mid + width);
                path.lineTo(left, mid - width);
                path.lineTo(0, mid);
            }
            break;
            case 1: { //top
                // The rectangle's bottom moves up by paddingBottom - arrowHeight, and the tip sits
                // on the view's bottom edge.
                bottom = (int) (bottom + arrowHeight - getPaddingBottom());
                float mid = getWidth() / 2;
                float width = arrowHeight;
                path.moveTo(mid, getHeight());
                path.lineTo(mid - width, bottom);
                path.lineTo(mid+width, bottom);
                path.lineTo(mid,getHeight());
            }
            break;
            case 2: { //right
                right = (int) (right + arrowHeight - getPaddingRight());
                float mid = getHeight() / 2;
                float width = arrowHeight;
                path.moveTo(getWidth(), mid);
                path.lineTo(right, mid + width);
                path.lineTo(right, mid - width);
                path.lineTo(getWidth(), mid);

            }
            break;
            // default sits before cases 4 to 7, but Java matches labels by value, so only
            // unmatched modes such as 8 and 101 from GuideHelper reach this block.
            case 3:
            default: { //bottom, also used for any other mode
                top = (int) (top - arrowHeight + getPaddingTop());
                float mid = getWidth() / 2;
                float width = arrowHeight;
                path.moveTo(mid, 0);
                path.lineTo(mid - width, top);
                path.lineTo(mid + width, top);
                path.lineTo(mid, 0);

            }
            break;
            case 4: { //topleft
                top = (int) (top - arrowHeight  + getPaddingTop());
                // Fixed 30px tip offset that GuideHelper mirrors when placing modes 4 and 6.
                float mid = 30;
                float width = arrowHeight;
                path.moveTo(mid, 0);
                path.lineTo(mid - width, top);
                path.lineTo(mid+width, top);
                path.lineTo(mid,0);
                break;
            }
            case 5: { //topright
                top = (int) (top - arrowHeight + getPaddingTop());
                float mid = getWidth()- 30;
                float width = arrowHeight;
                path.moveTo(mid, 0);
                path.lineTo(mid - width, top);
                path.lineTo(mid+width, top);
                path.lineTo(mid,0);
            }
            break;
            case 6:{  //bottomleft
                bottom = (int) (bottom + arrowHeight - getPaddingBottom());
                float mid = 30;
                float width = arrowHeight;
                path.moveTo(mid,getHeight());
                path.lineTo(mid - width, bottom);
                path.lineTo(mid + width,bottom);
                path.lineTo(mid,getHeight());
            }
            break;
            case 7: { //bottomright
                bottom = (int) (bottom + arrowHeight - getPaddingBottom());
                float mid = getWidth() - 30;
                float width = arrowHeight;
                path.moveTo(mid, getHeight());
                path.lineTo(mid - width, bottom);
                path.lineTo(mid + width,bottom);
                path.lineTo(mid,getHeight());
            }
            break;
        }

         RectF rectF = new RectF(left, top, right, bottom);

        // The body is drawn first, then the arrow with the same paint, and the text last so it
        // sits above both.
        canvas.drawRoundRect(rectF, radius, radius, paint);//画圆角矩形，第二个参数是x半径，第三个参数是y半径
        path.close();
        canvas.drawPath(path,paint);
        super.onDraw(canvas);
    }
}
