/*
 * Builds a perspective matrix from a Camera for each frame. The angle is interpolated between the
 * two degrees, the camera is pushed along z, and the result is rescaled for screen density and
 * centred on (centerX, centerY).
 */
package com.alvodex.teacher.views.anim;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * 3D 翻转: turns a view about its vertical axis through (centerX, centerY) from one angle to
 * another (degrees), seen through a camera; with reverse the view moves away by depthZ as it turns.
 */
public class Rotate3dAnimation extends Animation {

    private final float fromDegrees;
    private final float toDegrees;
    private final float centerX;
    private final float centerY;
    private final float depthZ;
    private final boolean reverse;
    private final float density;
    private Camera camera;

    public Rotate3dAnimation(Context context, float fromDegrees, float toDegrees, float centerX, float centerY,
                             float depthZ, boolean reverse) {
        this.fromDegrees = fromDegrees;
        this.toDegrees = toDegrees;
        this.centerX = centerX;
        this.centerY = centerY;
        this.depthZ = depthZ;
        this.reverse = reverse;
        this.density = context.getResources().getDisplayMetrics().density;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        // The camera exists only after initialize, which the animation framework calls before
        // applyTransformation.
        camera = new Camera();
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // Linear in interpolated time, so going from 0 to 90 gives 45° at 0.5.
        float degrees = fromDegrees + (toDegrees - fromDegrees) * interpolatedTime;
        Matrix matrix = t.getMatrix();
        camera.save();
        // Without reverse the view starts depthZ away and comes to 0; with reverse it goes from 0
        // to depthZ.
        camera.translate(0.0f, 0.0f, reverse ? depthZ * interpolatedTime : depthZ * (1.0f - interpolatedTime));
        camera.rotateY(degrees);
        camera.getMatrix(matrix);
        // restore undoes the translate and the rotate, so each frame starts from a fresh camera
        // instead of piling up turns.
        camera.restore();
        // keeps the perspective the same on dense screens
        float[] values = new float[9];
        matrix.getValues(values);
        values[6] = values[6] / density;
        values[7] = values[7] / density;
        matrix.setValues(values);
        // Moving the centre to the origin before the turn, and back after it, makes the view turn
        // about (centerX, centerY) instead of its top-left corner.
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }
}
