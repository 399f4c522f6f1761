/*
 * Slides a view down from 300 px above its place while fading it in, the animation behind
 * AnimationType.Slidetop.
 */
package cn.alvodex.teacher.views.animation;

import android.view.View;

import com.nineoldandroids.animation.ObjectAnimator;

/**
 * 从上方滑入并淡入
 */
public class SlideAnimator extends DialogAnimator {

    @Override
    protected void setupAnimation(View view) {
        // The fade lasts 1.5 times the slide, 1050 ms with the default 700, so the view is in
        // place before it is fully opaque.
        getAnimatorSet().playTogether(
                ObjectAnimator.ofFloat(view, "translationY", -300, 0).setDuration(duration),
                ObjectAnimator.ofFloat(view, "alpha", 0, 1).setDuration(duration * 3 / 2)
        );
    }
}
