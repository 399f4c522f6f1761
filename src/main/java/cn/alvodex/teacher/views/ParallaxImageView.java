/*
 * An ImageView that places its picture itself through a matrix. configureMatrix runs again on
 * every layout change, every new drawable and every intensity change, so the matrix always fits
 * the current size. The picture is scaled to cover the content area, then multiplied by the
 * intensity and centred, so extra intensity crops equally on all sides.
 */
package cn.alvodex.teacher.views;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image view that fills itself with its picture (centre crop) and zooms the picture about its
 * centre by the parallax intensity (1 = no zoom), for a slow "breathing" show.
 */
public class ParallaxImageView extends ImageView {

    /**
     * Zoom factor on top of the covering scale; 1 means a plain centre crop.
     */
    private float parallaxIntensity = 1f;

    public ParallaxImageView(Context context) {
        this(context, null);
    }

    public ParallaxImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ParallaxImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The MATRIX scale type is needed, or ImageView would ignore the matrix set in
        // configureMatrix.
        setScaleType(ScaleType.MATRIX);
    }

    /**
     * Values below 1 are taken as 1, so the picture always covers the view.
     */
    public void setParallaxIntensity(float parallaxIntensity) {
        // For example, 0.8 becomes 1. The matrix is rebuilt at once, so an animator can call this
        // every frame.
        this.parallaxIntensity = Math.max(1f, parallaxIntensity);
        configureMatrix();
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        // setFrame runs on every layout, so the matrix follows size changes.
        boolean changed = super.setFrame(l, t, r, b);
        configureMatrix();
        return changed;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        configureMatrix();
    }

    private void configureMatrix() {
        Drawable drawable = getDrawable();
        int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // Before the first layout the size is 0 and nothing is done; a drawable without intrinsic
        // size, such as a plain colour, is also left alone.
        if (drawable == null || viewWidth <= 0 || viewHeight <= 0
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        int dWidth = drawable.getIntrinsicWidth();
        int dHeight = drawable.getIntrinsicHeight();
        // For example, a 400x300 content area with a 200x200 picture gives max(2, 1.5) = 2, and an
        // intensity of 1.2 makes it 2.4.
        float scale = Math.max((float) viewWidth / dWidth, (float) viewHeight / dHeight) * parallaxIntensity;
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        // Continuing the example, the 480x480 picture is moved by (400 - 480) / 2 = -40 and (300 -
        // 480) / 2 = -90, so equal parts overflow on each side.
        matrix.postTranslate((viewWidth - dWidth * scale) / 2f, (viewHeight - dHeight * scale) / 2f);
        setImageMatrix(matrix);
    }
}
