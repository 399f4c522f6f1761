/*
 * Animates a view in 3D about its vertical axis, moving the rotation angle linearly from
 * fromDegrees to toDegrees while shifting the view along the camera's Z axis by up to depth. The
 * pivot is (centerX, centerY). The Camera is only created in initialize, so applyTransformation
 * relies on the framework calling initialize first. The display density from the constructor
 * scales the perspective entry of each frame's matrix.
 */
package cn.alvodex.teacher.views.animation;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class FlipAnimation extends Animation {
    private final float fromDegrees;
    private final float toDegrees;
    private final float centerX;
    private final float centerY;
    private final float depth;
    private final boolean reverse;
    private Camera camera;
    private final float density;

    public FlipAnimation(Context context, float fromDegrees, float toDegrees, float centerX, float centerY, float depth, boolean reverse) {
        this.fromDegrees = fromDegrees;
        this.toDegrees = toDegrees;
        this.centerX = centerX;
        this.centerY = centerY;
        this.depth = depth;
        this.reverse = reverse;
        density = context.getResources().getDisplayMetrics().density;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        camera = new Camera();
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        final float fromDegrees = this.fromDegrees;
        // Linear interpolation of the angle: from 0 to 90 at interpolatedTime 0.5 gives 45
        // degrees.
        float degrees = (fromDegrees + (( (toDegrees) - fromDegrees) * interpolatedTime));
        final float centerX = this.centerX;
        final float centerY = this.centerY;
        final Camera camera = this.camera;

        final Matrix matrix = t.getMatrix();

        // save and restore bracket the per-frame translate and rotate, so the camera's state does
        // not build up from frame to frame.
        camera.save();
        // With reverse the Z offset grows from 0 to depth over the animation; otherwise it starts
        // at depth and shrinks to 0.
        if (reverse) {
            camera.translate(0.0f, 0.0f, (depth * interpolatedTime));
        } else {
            camera.translate(0.0f, 0.0f, (depth * (1.0f - interpolatedTime)));
        }

        camera.rotateY(degrees);
        camera.getMatrix(matrix);
        camera.restore();

        float[] mValues = {0, 0, 0, 0, 0, 0, 0, 0, 0};
        matrix.getValues(mValues);
        // Index 6 is the x perspective entry (Matrix.MPERSP_0); dividing it by density, e.g. 2.0,
        // halves it, weakening the perspective skew on denser screens.
        mValues[6] = mValues[6] / density;
        matrix.setValues(mValues);

        // The pre-translate moves the pivot to the origin before the camera transform and the
        // post-translate moves it back, so the flip turns about (centerX, centerY) rather than the
        // view's top-left corner.
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }
}
