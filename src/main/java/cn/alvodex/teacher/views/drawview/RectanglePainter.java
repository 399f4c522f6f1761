/*
 * Draws an axis-aligned rectangle spanning the shape's bounds, from its first corner to its last.
 */
package cn.alvodex.teacher.views.drawview;

import android.graphics.Canvas;
import android.graphics.Paint;

public class RectanglePainter extends ShapePainter {

    public RectanglePainter(Shape shape) {
        super(shape);
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        // Must run first to copy the current bounds into the corner fields.
        super.draw(canvas, paint);
        canvas.drawRect(left, top, right, bottom, paint);
    }

    @Override
    public String toString() {
        return "rectangle";
    }
}
