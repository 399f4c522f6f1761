/*
 * Pen whose paint carries an emboss mask filter so strokes look raised; color, width and style go
 * to the base pen.
 */
package cn.alvodex.teacher.views.drawview;

import android.graphics.EmbossMaskFilter;
import android.graphics.MaskFilter;
import android.graphics.Paint;

/**
 * 浮雕画笔.
 */
public class EmbossPen extends AbstractPen {

    /**
     * Light from direction (1,1,1), ambient 0.4, specular 6, blur radius 3.5.
     */
    private MaskFilter embossFilter = new EmbossMaskFilter(new float[] { 1, 1, 1 },
            0.4f, 6, 3.5f);

    public EmbossPen(int color, int strokeWidth, Paint.Style paintStyle) {
        super(strokeWidth, color, paintStyle);

        paint.setMaskFilter(embossFilter);
    }

    @Override
    public String toString() {
        return "\tEmboss: " + "\tshap: " + painter + "\thasDraw: " + hasDrawn() + "\tsize: " + strokeWidth + "\tstyle:" + style;
    }

}
