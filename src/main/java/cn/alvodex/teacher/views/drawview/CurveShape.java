/*
 * Shape painter that, after the base draw step, strokes the inherited path onto the canvas.
 */
package cn.alvodex.teacher.views.drawview;

import android.graphics.Canvas;
import android.graphics.Paint;

public class CurveShape extends ShapePainter {

    public CurveShape(Shape shape) {
        super(shape);
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {

        super.draw(canvas, paint);
        canvas.drawPath(path, paint);
    }

    @Override
    public String toString() {
        return "curv";
    }
}
