/*
 * Draws something onto a canvas using the paint it is given.
 */
package cn.alvodex.teacher.views.drawview;

import android.graphics.Canvas;
import android.graphics.Paint;

public interface Painter {

    void draw(Canvas canvas, Paint paint);
}
