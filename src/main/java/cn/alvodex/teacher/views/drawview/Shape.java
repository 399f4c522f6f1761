/*
 * Exposes a path and bounding box for a pluggable Painter to draw.
 */
package cn.alvodex.teacher.views.drawview;

import android.graphics.Path;

/**
 * 形状接口
 */
public interface Shape {

    void setPainter(Painter painter);

    /**
     * 获取路径
     * @return 返回路径
     */
    Path getPath();

    Bounds getBounds();
}
