/*
 * Base of the dialog animations: it owns one AnimatorSet and the duration its subclasses use.
 * start resets the pivot to the view's centre, lets the subclass add its animators to the set,
 * then plays the set. The duration must be set before start, because subclasses read it only while
 * setting up.
 */
package cn.alvodex.teacher.views.animation;

import android.view.View;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.view.ViewHelper;

/**
 * One enter/leave animation of a dialog or view: a subclass fills the animator set in
 * setupAnimation, and start plays it on the given view.
 */
public abstract class DialogAnimator {

    /**
     * Default length in milliseconds.
     */
    private static final int DURATION = 700;

    /**
     * Read by subclasses in setupAnimation, so a change only affects animations set up afterwards.
     */
    protected long duration = DURATION;

    /**
     * Created in the instance initializer, so each animator has its own set from construction on.
     */
    private AnimatorSet animatorSet;

    {
        animatorSet = new AnimatorSet();
    }

    protected abstract void setupAnimation(View view);

    /**
     * Puts the view back in place (pivot in its centre, no translation, scale 1, opaque) before
     * the animation is set up, so a view can be animated again.
     */
    public void start(View view) {
        // Runs before setupAnimation, so a subclass can still move the pivot, as ScaleBig does.
        reset(view);
        // The subclass adds its animators to the shared set here, before it is played.
        setupAnimation(view);
        animatorSet.start();
    }

    public void reset(View view) {
        // Uses the measured size, so a view not yet measured gets a pivot of 0, 0.
        ViewHelper.setPivotX(view, view.getMeasuredWidth() / 2.0f);
        ViewHelper.setPivotY(view, view.getMeasuredHeight() / 2.0f);
    }

    public AnimatorSet getAnimatorSet() {
        return animatorSet;
    }

    /**
     * Returns this, so it can be chained, as in getAnimator().setDuration(300).start(view).
     */
    public DialogAnimator setDuration(long duration) {
        this.duration = duration;
        return this;
    }
}
