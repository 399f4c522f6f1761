/*
 * A Fresco drawee view that zooms and pans its picture with one Matrix, which onDraw applies to
 * the whole canvas. Touches go to a pinch detector and a gesture detector: pinches and double taps
 * go through zoomBy, and drags pan the matrix. Every change ends in keepInside, which measures the
 * fit-centre picture rect through the matrix and shifts it back into view. setImageSize must be
 * given the decoded size so that getDisplayRect matches the picture rather than the whole view. A
 * confirmed single tap inside that rect is reported as fractions of its width and height.
 */
package cn.alvodex.teacher.views.photodraweeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 可缩放的图片: a drawee view that zooms with two fingers (1x to 3x), pans while zoomed, toggles
 * the zoom on a double tap, and reports a single tap on the picture with the tap's position as a
 * fraction (0..1) of the picture's width and height.
 */
public class PhotoDraweeView extends SimpleDraweeView {

    public interface OnPhotoTapListener {
        void onPhotoTap(View view, float x, float y);
    }

    private static final float MIN_SCALE = 1f;
    private static final float MAX_SCALE = 3f;

    /**
     * The zoom and pan applied in onDraw; scale always holds this matrix's scale factor, and
     * zoomBy and setImageSize keep the two in step.
     */
    private final Matrix matrix = new Matrix();
    private float scale = 1f;
    /**
     * Stays -1 until setImageSize is called; until then getDisplayRect treats the whole view as
     * the picture.
     */
    private int imageWidth = -1;
    private int imageHeight = -1;
    private OnPhotoTapListener onPhotoTapListener;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public PhotoDraweeView(Context context) {
        super(context);
        init();
    }

    public PhotoDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PhotoDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        scaleDetector = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event is what lets the detector go on to report scrolls and
                // taps.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Drags pan only while zoomed; at 1x keepInside would centre the picture again
                // anyway.
                if (scale > MIN_SCALE) {
                    matrix.postTranslate(-distanceX, -distanceY);
                    keepInside();
                    invalidate();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Zoomed in, a double tap goes back to 1x; at 1x it zooms to 1.5x. From 2x the
                // factor passed is 1 / 2 = 0.5.
                float target = scale > MIN_SCALE ? MIN_SCALE : MAX_SCALE / 2;
                zoomBy(target / scale, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (onPhotoTapListener == null) {
                    return false;
                }
                RectF rect = getDisplayRect();
                // Taps on the empty bands beside a fitted picture are consumed but not reported.
                // With the picture spanning x 100 to 500, a tap at x 300 reports 0.5.
                if (rect.contains(e.getX(), e.getY())) {
                    onPhotoTapListener.onPhotoTap(PhotoDraweeView.this,
                            (e.getX() - rect.left) / rect.width(), (e.getY() - rect.top) / rect.height());
                }
                return true;
            }
        });
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        this.onPhotoTapListener = listener;
    }

    /**
     * The decoded picture's size, so taps can be placed on the picture; the zoom is reset.
     */
    public void setImageSize(int width, int height) {
        this.imageWidth = width;
        this.imageHeight = height;
        matrix.reset();
        scale = 1f;
        invalidate();
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        // Clamps to between 1 and 3 and then recomputes the factor actually applied: at 2.5 with a
        // factor of 1.5, the scale becomes 3 and the real factor is 1.2.
        float newScale = Math.max(MIN_SCALE, Math.min(scale * factor, MAX_SCALE));
        factor = newScale / scale;
        scale = newScale;
        matrix.postScale(factor, factor, focusX, focusY);
        keepInside();
        invalidate();
    }

    /**
     * The picture (fit centre in the view) after the zoom matrix.
     */
    private RectF getDisplayRect() {
        // The picture is placed fit-centre: for a 1000x800 view and a 500x500 image, fit is 1.6,
        // giving an 800x800 rect from (100, 0) to (900, 800) before the matrix.
        float viewWidth = getWidth();
        float viewHeight = getHeight();
        RectF rect;
        if (imageWidth > 0 && imageHeight > 0) {
            float fit = Math.min(viewWidth / imageWidth, viewHeight / imageHeight);
            float w = imageWidth * fit;
            float h = imageHeight * fit;
            rect = new RectF((viewWidth - w) / 2, (viewHeight - h) / 2, (viewWidth + w) / 2, (viewHeight + h) / 2);
        } else {
            rect = new RectF(0, 0, viewWidth, viewHeight);
        }
        matrix.mapRect(rect);
        return rect;
    }

    /**
     * Pans back so a zoomed picture still covers the view (or is centred when smaller).
     */
    private void keepInside() {
        RectF rect = getDisplayRect();
        float dx = 0;
        float dy = 0;
        // On each axis, a picture no larger than the view is centred; a larger one is pulled in
        // only at the edge that has left a gap.
        if (rect.width() <= getWidth()) {
            dx = (getWidth() - rect.width()) / 2 - rect.left;
        } else if (rect.left > 0) {
            dx = -rect.left;
        } else if (rect.right < getWidth()) {
            dx = getWidth() - rect.right;
        }
        if (rect.height() <= getHeight()) {
            dy = (getHeight() - rect.height()) / 2 - rect.top;
        } else if (rect.top > 0) {
            dy = -rect.top;
        } else if (rect.bottom < getHeight()) {
            dy = getHeight() - rect.bottom;
        }
        // The translation is applied after the zoom, so it moves the picture in view pixels.
        matrix.postTranslate(dx, dy);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The canvas is saved and restored, so the matrix affects only this picture's drawing and
        // not anything drawn later.
        int saveCount = canvas.save();
        canvas.concat(matrix);
        super.onDraw(canvas);
        canvas.restoreToCount(saveCount);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Both detectors see every event. The gesture detector sits left of the ||, so it is
        // always called, even when the pinch detector has already handled the event.
        boolean handled = scaleDetector.onTouchEvent(event);
        handled = gestureDetector.onTouchEvent(event) || handled;
        return handled || super.onTouchEvent(event);
    }
}
