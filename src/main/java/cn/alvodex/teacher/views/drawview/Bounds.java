/*
 * Plain holder for a figure's four edges, written and read directly through its public fields,
 * with no checks or ordering kept.
 */
package cn.alvodex.teacher.views.drawview;

/**
 * The box a figure is drawn in: touch-down point (left, top) to the latest point (right, bottom).
 * right may be less than left and bottom less than top, for a drag up or to the left.
 */
public class Bounds {
    public float left;
    public float top;
    public float right;
    public float bottom;
}
