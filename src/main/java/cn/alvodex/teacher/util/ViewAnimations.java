/*
 * Starts short property animations on a view. Each is built from ObjectAnimators grouped in an
 * AnimatorSet with a fixed duration and started immediately. blinkView instead attaches a
 * repeating legacy AlphaAnimation, and createPulseAnimator returns its animator unstarted for the
 * caller. No state is kept between calls, and a new call does not cancel an animation already
 * running on the same view.
 */
package cn.alvodex.teacher.util;

import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

/**
 * View animation utilities.
 */
public class ViewAnimations {

    /** Scales a view such that it looks like it was bounced.   */
    public static void bounceImage(ImageView view) {
        // The five values are spread evenly over 500 ms, so each step takes 125 ms: shrink to 0.9,
        // back to 1, to 0.94, back to 1.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1f, 0.9f, 1f, 0.94f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1f, 0.9f, 1f, 0.94f, 1f);

        AnimatorSet bouncer = new AnimatorSet();
        // with() starts X and Y together, so the view keeps its aspect ratio throughout the
        // bounce.
        bouncer.play(scaleX).with(scaleY);
        bouncer.setDuration(500);
        bouncer.start();
    }

    /**
     * Scales a view such that it looks like it was bounced.
     */
    public static void bounceView(View view) {
        // A deeper, faster bounce than bounceImage: 1 to 0.8 to 1 to 0.9 to 1 over 300 ms, which
        // is 75 ms per step.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1f, 0.8f, 1f, 0.9f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1f, 0.8f, 1f, 0.9f, 1f);

        AnimatorSet bouncer = new AnimatorSet();
        bouncer.play(scaleX).with(scaleY);
        bouncer.setDuration(300);
        bouncer.start();
    }

    public static void zoomIn(View view) {
        // Scale and alpha all start at 0, so the view grows from its pivot while fading in, and it
        // ends at full size and opacity whatever its state was before.
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(view, "alpha", 0.0f, 1.0f);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 0.0f, 1.0f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 0.0f, 1.0f);
        AnimatorSet set = new AnimatorSet();
        set.play(scaleX).with(scaleY).with(fadeIn);
        set.setDuration(300);
        set.start();
    }

    public static void slideUpFadeInSlow(View view){
        ObjectAnimator fadeIn =  ObjectAnimator.ofFloat(view, "alpha", 0.0f, 1.0f);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 0.0f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 0.0f, 1.0f);

        ObjectAnimator slideUp = ObjectAnimator.ofFloat(view, "translationY", 0.0f, 1.0f);
        AnimatorSet set = new AnimatorSet();
        // The slide and the fade run together for 500 ms, with alpha going from 0 to 1 and
        // translationY from 0 to 1.
        set.play(slideUp).with(fadeIn);
        set.setDuration(500);
        set.start();
    }

    public static void slideDownFadeOutSlow(View view){
        ObjectAnimator fadeOut =  ObjectAnimator.ofFloat(view, "alpha", 1.0f, 0.0f);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 0.0f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 0.0f);

        ObjectAnimator slideUp = ObjectAnimator.ofFloat(view, "translationY", 1.0f, 0.0f);
        AnimatorSet set = new AnimatorSet();
        // Reverse of slideUpFadeInSlow: alpha falls from 1 to 0 while translationY goes from 1
        // back to 0 over 500 ms. The view keeps alpha 0 afterwards and its visibility is not
        // changed.
        set.play(slideUp).with(fadeOut);
        set.setDuration(500);
        set.start();
    }

    /**
     * moveX and moveY are offsets from the view's layout position, and the translation starts at 0
     * regardless of any current translation. playTogether runs all four animators for 300 ms, so
     * the view ends shrunk to zero scale at that offset.
     */
    public static void slideAndShrink(View view, float moveX, float moveY) {
        ObjectAnimator slideX = ObjectAnimator.ofFloat(view, "translationX", 0.0f, moveX);
        ObjectAnimator slideY = ObjectAnimator.ofFloat(view, "translationY", 0.0f, moveY);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 0.0f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 0.0f);

        AnimatorSet set = new AnimatorSet();
        set.playTogether(slideX, slideY, scaleX, scaleY);
        set.setDuration(300);
        set.start();
    }

    public static void blinkView(View view) {
        // This is a legacy view animation, so it changes only how the view is drawn, not its alpha
        // property. REVERSE swaps direction on each repeat, so one 0.1-to-1-to-0.1 cycle takes 1
        // s, and INFINITE keeps it going until the animation is cleared from the view.
        AlphaAnimation blinkanimation = new AlphaAnimation(0.1f, 1); // Change alpha from nearly invisible to fully visible
        blinkanimation.setDuration(500); // duration - half a second
        blinkanimation.setRepeatCount(Animation.INFINITE);
        blinkanimation.setRepeatMode(Animation.REVERSE); // alternate direction on each repeat
        view.setAnimation(blinkanimation);
        blinkanimation.start();
    }

    public static void slideUpFadeIn(View view){
        ObjectAnimator fadeIn =  ObjectAnimator.ofFloat(view, "alpha", 0.0f, 1.0f);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 0.0f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 0.0f, 1.0f);

        ObjectAnimator slideUp = ObjectAnimator.ofFloat(view, "translationY", 0.0f, 1.0f);
        AnimatorSet set = new AnimatorSet();
        // Same slide and fade as slideUpFadeInSlow, in 300 ms instead of 500.
        set.play(slideUp).with(fadeIn);
        set.setDuration(300);
        set.start();
    }

    public static void fadeOutSlideDownWithListener(View view, AnimatorListenerAdapter listener){
        ObjectAnimator fadeOut =  ObjectAnimator.ofFloat(view, "alpha", 1.0f, 0.0f);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 0.0f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 0.0f, 1.0f);

        ObjectAnimator slideUp = ObjectAnimator.ofFloat(view, "translationY", 1.0f, 0.0f);
        AnimatorSet set = new AnimatorSet();
        set.play(slideUp).with(fadeOut);
        set.setDuration(300);
        set.start();
        // The caller's listener is attached to the set, so it is told when the 300 ms fade-out and
        // slide finish.
        set.addListener(listener);
    }


    /**
     * The scale peaks twice: it rises to 1.3 at fraction 0.3, dips to 1.1 at 0.5, reaches 1.3
     * again at 0.7 and returns to 1 at the end, which puts the peaks at 300 ms and 700 ms of the
     * 1000 ms run. The animator is returned unstarted, so the caller decides when to start it and
     * whether to repeat it.
     */
    public static ObjectAnimator createPulseAnimator(View target, float scale) {
        //pulse the scale of the target up and down over 11 keyframes
        PropertyValuesHolder pvhX = PropertyValuesHolder.ofKeyframe(View.SCALE_X,
                Keyframe.ofFloat(0f, 1f),
                Keyframe.ofFloat(.1f, 1+.1f),
                Keyframe.ofFloat(.2f, 1+.2f),
                Keyframe.ofFloat(.3f, 1+.3f),
                Keyframe.ofFloat(.4f, 1+.2f),
                Keyframe.ofFloat(.5f, 1+.1f),
                Keyframe.ofFloat(.6f, 1+.2f),
                Keyframe.ofFloat(.7f, 1+.3f),
                Keyframe.ofFloat(.8f, 1+.2f),
                Keyframe.ofFloat(.9f, 1+.1f),
                Keyframe.ofFloat(1f, 1));
        // Y uses the same keyframes as X, so the pulse stays uniform.
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofKeyframe(View.SCALE_Y,
                Keyframe.ofFloat(0f, 1f),
                Keyframe.ofFloat(.1f, 1+.1f),
                Keyframe.ofFloat(.2f, 1+.2f),
                Keyframe.ofFloat(.3f, 1+.3f),
                Keyframe.ofFloat(.4f, 1+.2f),
                Keyframe.ofFloat(.5f, 1+.1f),
                Keyframe.ofFloat(.6f, 1+.2f),
                Keyframe.ofFloat(.7f, 1+.3f),
                Keyframe.ofFloat(.8f, 1+.2f),
                Keyframe.ofFloat(.9f, 1+.1f),
                Keyframe.ofFloat(1f, 1));
        // Both holders drive one animator, which keeps X and Y in step on every frame.
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(target, pvhX, pvhY);
        animator.setDuration(1000);
        return animator;
    }
}
