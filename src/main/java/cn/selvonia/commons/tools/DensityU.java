package cn.selvonia.commons.tools;

import android.content.Context;

/**
 * 屏幕密度转换
 */
public class DensityU {

    /**
     * dp to pixels, rounded to the nearest pixel.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
