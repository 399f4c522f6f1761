/*
 * Fades a view in by animating its alpha from fully transparent to opaque, over the duration field
 * inherited from DialogAnimator, through the animator set that class provides.
 */
package com.alvodex.teacher.views.effects;

import android.view.View;

import cn.alvodex.teacher.views.animation.DialogAnimator;

import com.nineoldandroids.animation.ObjectAnimator;

/**
 * 淡入.
 */
public class FadeIn extends DialogAnimator {

    @Override
    protected void setupAnimation(View view) {
        getAnimatorSet().playTogether(
                ObjectAnimator.ofFloat(view, "alpha", 0, 1).setDuration(duration));
    }
}
