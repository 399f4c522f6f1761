/*
 * Draws a square from the shape's first corner, sized by the shorter side of the drag and pointing
 * the way the drag went.
 */
package cn.alvodex.teacher.views.drawview;

import android.graphics.Canvas;
import android.graphics.Paint;

public class SquarePainter extends ShapePainter {

    public SquarePainter(Shape shape) {
        super(shape);
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        super.draw(canvas, paint);
        // Same-sign extents, such as (0,0) to (50,20): the width is longer, so the square is
        // (0,0,20,20). Opposite signs, such as (0,0) to (50,-20): the side is 20 rightward and
        // upward, giving (0,0,20,-20).
        if ((bottom > top && right > left) || (bottom < top && right < left)) {
            if (Math.abs(right - left) > Math.abs(bottom - top)) {
                canvas.drawRect(left, top, left + bottom - top, bottom, paint);
            } else {
                canvas.drawRect(left, top, right, top + right - left, paint);
            }
        } else {
            if (Math.abs(right - left) > Math.abs(bottom - top)) {
                canvas.drawRect(left, top, left + top - bottom, bottom, paint);
            } else {
                canvas.drawRect(left, top, right, top + left - right, paint);
            }
        }

    }

    @Override
    public String toString() {
        return "Square";
    }
}
