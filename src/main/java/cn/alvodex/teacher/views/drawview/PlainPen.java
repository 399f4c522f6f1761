/*
 * Concrete pen that adds nothing to AbstractPen's stroke handling except a toString listing
 * painter, drawn flag, width and style, tab separated.
 */
package cn.alvodex.teacher.views.drawview;

import android.graphics.Paint;

public class PlainPen extends AbstractPen implements Brush {

    public PlainPen(int size, int color, Paint.Style style) {
        super(size, color, style);
    }

    @Override
    public String toString() {
        return "\tplainPen: " +
                "\tshap: " + painter +
                "\thasDraw: " + hasDrawn() +
                "\tsize: " + strokeWidth +
                "\tstyle:" + style;
    }

}
