/*
 * Base painter that draws nothing itself: each draw call copies the shape's current path and
 * bounds corners into fields, so subclasses must call super.draw before using left, top, right and
 * bottom.
 */
package cn.alvodex.teacher.views.drawview;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

public class ShapePainter implements Painter {
    protected Shape shape = null;
    protected Bounds bounds;
    Path path;
    protected float left = 0, top = 0, right = 0, bottom = 0;

    ShapePainter(Shape shape) {
        assert shape != null;
        this.shape = shape;
    }


    @Override
    public void draw(Canvas canvas, Paint paint) {
        bounds = shape.getBounds();
        path = shape.getPath();
        left = bounds.left;
        top = bounds.top;
        right = bounds.right;
        bottom = bounds.bottom;
    }
}
