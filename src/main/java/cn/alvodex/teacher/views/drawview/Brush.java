package cn.alvodex.teacher.views.drawview;

import android.graphics.Canvas;

/**
 * Touch-driven drawing tool: touchDown starts a stroke, touchMove extends it and draw renders it.
 */
public interface Brush {
    /**
     * 手指点下事件
     *
     * @param x 点击点的 X 坐标
     * @param y 点击点的 Y 坐标
     */
    void touchDown(float x, float y);

    void draw(Canvas canvas);

    boolean hasDrawn();

    /**
     * 手指滑动事件
     *
     * @param x 点击点的 X 坐标
     * @param y 点击点的 Y 坐标
     */
    void touchMove(float x, float y);

    /**
     * 到达某个点
     *
     * @param x 坐标
     * @param y 坐标
     */
    void lineTo(float x, float y);

}
