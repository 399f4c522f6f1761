/*
 * Shakes a view sideways by animating translationX through shrinking offsets, using the animator
 * set and duration that DialogAnimator supplies; highlight(view) simply calls start(view).
 */
package cn.alvodex.teacher.views.effect;

import android.view.View;

import cn.alvodex.teacher.views.animation.DialogAnimator;

import com.nineoldandroids.animation.ObjectAnimator;

/**
 * 答案提示: shakes a view sideways, to point at the answer the student picked (or at a wrong
 * choice).
 */
public class AnswerHighlighter extends DialogAnimator {

    @Override
    protected void setupAnimation(View view) {
        // The offsets in pixels fall from 25 through 15 to 6 and end at 0, so the view comes back
        // to exactly where it started.
        getAnimatorSet().playTogether(
                ObjectAnimator.ofFloat(view, "translationX", 0, 25, -25, 25, -25, 15, -15, 6, -6, 0)
                        .setDuration(duration));
    }

    public void highlight(View view) {
        start(view);
    }
}
