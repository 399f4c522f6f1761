/*
 * Draws a straight line from the top-left to the bottom-right corner of the inherited bounds,
 * after the base draw step.
 */
package cn.alvodex.teacher.views.drawview;

import android.graphics.Canvas;
import android.graphics.Paint;

public class LineShape extends ShapePainter{
    public LineShape(Shape shape) {
        super(shape);
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        super.draw(canvas,paint);
        canvas.drawLine(left,top,right,bottom,paint);
    }

    @Override
    public String toString() {
        return " line";
    }
}
