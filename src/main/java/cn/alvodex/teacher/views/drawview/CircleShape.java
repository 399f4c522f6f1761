/*
 * Draws a circle through the corners of the inherited bounding box, after the base draw step.
 */
package cn.alvodex.teacher.views.drawview;

import android.graphics.Canvas;
import android.graphics.Paint;

public class CircleShape extends ShapePainter{
    public CircleShape(Shape shape) {
        super(shape);
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        if(canvas == null || paint == null){
            return;
        }
        super.draw(canvas, paint);
        // Centre is the box midpoint and radius half its diagonal: box 0,0 to 60,80 gives centre
        // (30,40), radius 50.
        canvas.drawCircle((left+right)/2f, (top+bottom)/2f, (float) Math.sqrt(Math.pow(left - right, 2) + Math.pow(top - bottom, 2)) / 2, paint);
    }

    @Override
    public String toString() {
        return " circle";
    }
}
