/*
 * Shakes a view sideways with a single ObjectAnimator on translationX, run for the inherited
 * duration.
 */
package com.alvodex.teacher.views.effects;

import android.view.View;

import cn.alvodex.teacher.views.animation.DialogAnimator;

import com.nineoldandroids.animation.ObjectAnimator;

/**
 * 左右抖动, 提示答错.
 */
public class Shake extends DialogAnimator {

    @Override
    protected void setupAnimation(View view) {
        // Offsets in px swing ±25, then ±15, then ±6 and end at 0, so the view comes to rest where
        // it started.
        getAnimatorSet().playTogether(
                ObjectAnimator.ofFloat(view, "translationX", 0, -25, 25, -25, 25, -15, 15, -6, 6, 0)
                        .setDuration(duration));
    }
}
