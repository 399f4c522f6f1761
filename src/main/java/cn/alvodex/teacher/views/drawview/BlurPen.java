/*
 * Pen whose paint carries a blur mask filter, softening stroke edges; the constructor takes color
 * first but passes width first to the base constructor.
 */
package cn.alvodex.teacher.views.drawview;

import android.graphics.BlurMaskFilter;
import android.graphics.MaskFilter;
import android.graphics.Paint;

/**
 * 模糊画笔.
 */
public class BlurPen extends AbstractPen {

    /**
     * Normal blur of radius 8, spreading both inside and outside the stroke edge.
     */
    private MaskFilter blurFilter = new BlurMaskFilter(8, BlurMaskFilter.Blur.NORMAL);

    public BlurPen(int color, int strokeWidth, Paint.Style paintStyle) {
        super(strokeWidth, color, paintStyle);

        paint.setMaskFilter(blurFilter);
    }

    @Override
    public String toString() {
        return "type:blurPen: " + "\tshap: " + painter + "\thasDraw: " + hasDrawn() + "\tsize: " + strokeWidth + "\tstyle:" + style;
    }

}
