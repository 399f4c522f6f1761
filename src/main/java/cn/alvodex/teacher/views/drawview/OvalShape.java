/*
 * Draws an ellipse inscribed in the inherited left, top, right and bottom bounds, after the base
 * draw step.
 */
package cn.alvodex.teacher.views.drawview;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public class OvalShape extends ShapePainter {

    /**
     * Reused on every draw and refilled from the bounds instead of allocating a new rectangle.
     */
    RectF ovalRect = new RectF();

    public OvalShape(Shape shape) {
        super(shape);
    }



    @Override
    public void draw(Canvas canvas, Paint paint) {
        super.draw(canvas, paint);
        ovalRect.set(left, top, right, bottom);
        canvas.drawOval(ovalRect, paint);
    }

    @Override
    public String toString() {
        return " oval";
    }
}
