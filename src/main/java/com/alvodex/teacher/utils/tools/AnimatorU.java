/*
 * Static helpers that start one-shot animations on a view: bounces, pop-in and fade-out with
 * scale, small slides, a move-and-shrink toward an offset, and an endless alpha blink. Each method
 * builds its own ObjectAnimators, groups them in an AnimatorSet (or uses a view AlphaAnimation for
 * the blink), sets a duration and starts at once, so calls share no state. Property animators
 * leave the view at their last keyframe value, and no method resets it or listens for the end.
 */
package com.alvodex.teacher.utils.tools;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

/**
 * 动画
 */

public class AnimatorU {


    /**
     * 弹动动画
     *
     * @param imageView
     */
    public static void setImageAnimator(ImageView imageView) {
        // Five keyframes spaced evenly over 500 ms: shrink to 90%, back to full, a smaller dip to
        // 94%, then full again, so each of the four segments takes about 125 ms.
        ObjectAnimator animatorScaleX = ObjectAnimator.ofFloat(imageView, "scaleX", 1f, 0.9f, 1f, 0.94f, 1f);
        ObjectAnimator animatorScaleY = ObjectAnimator.ofFloat(imageView, "scaleY", 1f, 0.9f, 1f, 0.94f, 1f);
        AnimatorSet animSet = new AnimatorSet();
        animSet.play(animatorScaleX).with(animatorScaleY);
        animSet.setDuration(500);
        animSet.start();
    }


    /**
     * 选中时弹动动画
     *
     * @param view
     */
    public static void setBtnAnimator(View view) {
        // Same bounce shape as setImageAnimator but deeper (80% then 90%) and shorter, 300 ms, so
        // each segment is about 75 ms.
        ObjectAnimator animatorScaleX = ObjectAnimator.ofFloat(view, "scaleX", 1f, 0.8f, 1f, 0.9f, 1f);
        ObjectAnimator animatorScaleY = ObjectAnimator.ofFloat(view, "scaleY", 1f, 0.8f, 1f, 0.9f, 1f);
        AnimatorSet animSet = new AnimatorSet();
        animSet.play(animatorScaleX).with(animatorScaleY);
        animSet.setDuration(300);
        animSet.start();
    }


    /**
     * 按钮出现动画
     *
     * @param btn
     */
    public static void setWordContrastBtnAnimator(View btn) {
        ObjectAnimator animatorAlpha = ObjectAnimator.ofFloat(btn, "alpha", 0f, 1f);
        ObjectAnimator animatorScaleX = ObjectAnimator.ofFloat(btn, "scaleX", 0f, 1f);
        ObjectAnimator animatorScaleY = ObjectAnimator.ofFloat(btn, "scaleY", 0f, 1f);
        AnimatorSet animSet = new AnimatorSet();
        // The scale animators start only after the alpha fade finishes, and the duration applies
        // to each child, so the view fades in over 300 ms and then grows over another 300 ms.
        animSet.play(animatorScaleX).with(animatorScaleY).after(animatorAlpha);
        animSet.setDuration(300);
        animSet.start();
        // The view is made visible only here, so a caller may leave it hidden beforehand; the
        // animation keeps running after this returns.
        btn.setVisibility(View.VISIBLE);
    }


    /**
     * 弹窗动画
     *
     * @param btn
     */
    public static void setPubbleAnimator(View btn) {
        ObjectAnimator animatorAlpha = ObjectAnimator.ofFloat(btn, "alpha", 0f, 1f);
        ObjectAnimator animatorScaleX = ObjectAnimator.ofFloat(btn, "scaleX", 0f, 1f);
        ObjectAnimator animatorScaleY = ObjectAnimator.ofFloat(btn, "scaleY", 0f, 1f);
        AnimatorSet animSet = new AnimatorSet();
        // Unlike setWordContrastBtnAnimator, fade and growth run together, so the whole pop-in
        // takes 300 ms.
        animSet.play(animatorScaleX).with(animatorScaleY).with(animatorAlpha);
        animSet.setDuration(300);
        animSet.start();
    }


    /**
     * 消失动画
     *
     * @param btn
     */
    public static void dissAnimator(View btn) {
        // Reverse of the pop-in over 500 ms; the view ends at alpha 0 and scale 0, but its
        // visibility is not changed, so it still takes part in layout.
        ObjectAnimator animatorAlpha = ObjectAnimator.ofFloat(btn, "alpha", 1f, 0f);
        ObjectAnimator animatorScaleX = ObjectAnimator.ofFloat(btn, "scaleX", 1f, 0f);
        ObjectAnimator animatorScaleY = ObjectAnimator.ofFloat(btn, "scaleY", 1f, 0f);
        AnimatorSet animSet = new AnimatorSet();
        animSet.play(animatorScaleX).with(animatorScaleY).with(animatorAlpha);
        animSet.setDuration(500);
        animSet.start();
    }


    /**
     * 移入动画
     *
     * @param view
     */
    public static void rightInAnimator(View view, float backToX) {
        ObjectAnimator animatorAlpha = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
        ObjectAnimator animatorScaleX = ObjectAnimator.ofFloat(view, "scaleX", 0f, 1f);
        ObjectAnimator animatorScaleY = ObjectAnimator.ofFloat(view, "scaleY", 0f, 1f);
        // translationX goes from 0 to 1 pixel while the view fades and scales in, all four
        // together over 300 ms.
        ObjectAnimator animatorTranslationX = ObjectAnimator.ofFloat(view, "translationX", 0, 1f);
        AnimatorSet animSet = new AnimatorSet();
        animSet.play(animatorTranslationX).with(animatorScaleY).with(animatorAlpha).with(animatorScaleX);
        animSet.setDuration(300);
        animSet.start();
    }


    /**
     * 移出动画
     *
     * @param view
     */
    public static void leftOutAnimator(View view, float backToX) {
        ObjectAnimator animatorAlpha = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f);
        ObjectAnimator animatorScaleX = ObjectAnimator.ofFloat(view, "scaleX", 1f, 0f);
        ObjectAnimator animatorScaleY = ObjectAnimator.ofFloat(view, "scaleY", 1f, 0f);
        // Mirror of rightInAnimator: translationX runs from 1 back to 0 pixels while the view
        // fades and shrinks.
        ObjectAnimator animatorTranslationX = ObjectAnimator.ofFloat(view, "translationX", 1f, 0f);
        AnimatorSet animSet = new AnimatorSet();
        animSet.play(animatorTranslationX).with(animatorScaleY).with(animatorAlpha).with(animatorScaleX);
        animSet.setDuration(300);
        animSet.start();
    }

    public static void slideBottomIn(View view) {
        ObjectAnimator animatorAlpha = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
        ObjectAnimator.ofFloat(view, "scaleX", 1f, 0f);
        ObjectAnimator.ofFloat(view, "scaleY", 0f, 1f);
        // Only this translationY animator (0 to 1 pixel) and the fade are played, together over
        // 500 ms.
        ObjectAnimator animatorTranslationY = ObjectAnimator.ofFloat(view, "translationY", 0.0f, 1f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(animatorTranslationY).with(animatorAlpha);
        animatorSet.setDuration(500L);
        animatorSet.start();
    }

    public static void slideBottomOut(View view) {
        ObjectAnimator animatorAlpha = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f);
        ObjectAnimator.ofFloat(view, "scaleX", 1f, 0f);
        ObjectAnimator.ofFloat(view, "scaleY", 1f, 0);
        // Reverse of slideBottomIn: translationY 1 to 0 pixels with a fade out over 500 ms.
        ObjectAnimator animatorTranslationY = ObjectAnimator.ofFloat(view, "translationY", 1f, 0.0f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(animatorTranslationY).with(animatorAlpha);
        animatorSet.setDuration(500L);
        animatorSet.start();
    }


    public static void slideViewTranslationAndScale(View view, float tox, float toy) {
        // Moves the view by (tox, toy) pixels from its laid-out position while shrinking to
        // nothing; for example tox=200, toy=-100 ends 200 px right and 100 px up at scale 0 after
        // 300 ms, and nothing restores it.
        ObjectAnimator translationXAnimator = ObjectAnimator.ofFloat(view, "translationX", new float[]{0.0f, tox});
        ObjectAnimator translationYAnimator = ObjectAnimator.ofFloat(view, "translationY", new float[]{0.0f, toy});
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", new float[]{1f, 0f});
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", new float[]{1f, 0f});
        AnimatorSet mAnimatorSet = new AnimatorSet();
        mAnimatorSet.playTogether(translationXAnimator, translationYAnimator, scaleXAnimator, scaleYAnimator);
        mAnimatorSet.setDuration(300L).start();
    }


    /**
     * 先缩小,再放大
     *
     * @param view
     * @param tox
     * @param toy
     */
    public static void slideViewTranslationAndScaleReturn(View view, float tox, float toy) {
        // Three keyframes make an out-and-back trip: at 50 ms the view reaches the offset at scale
        // 0, and at 100 ms it is back at its origin at full size.
        ObjectAnimator translationXAnimator = ObjectAnimator.ofFloat(view, "translationX", new float[]{0.0f, tox, 0.0f});
        ObjectAnimator translationYAnimator = ObjectAnimator.ofFloat(view, "translationY", new float[]{0.0f, toy, 0.0f});
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", new float[]{1f, 0f, 1f});
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", new float[]{1f, 0f, 1f});
        AnimatorSet mAnimatorSet = new AnimatorSet();
        mAnimatorSet.playTogether(translationXAnimator, translationYAnimator, scaleXAnimator, scaleYAnimator);
        mAnimatorSet.setDuration(100L).start();
    }


    /**
     * 开始闪烁动画
     */
    public static void startAlphaAnimation(View view) {
        // A view animation rather than a property animator, so the view's real alpha is not
        // changed; it runs from 0.1 to 1 and never goes fully transparent.
        AlphaAnimation startAnimation = new AlphaAnimation(0.1f, 1f);
        startAnimation.setDuration(500);
        // With REVERSE the next pass runs 1 back to 0.1, so one full blink takes 1 s.
        startAnimation.setRepeatCount(Animation.INFINITE);
        startAnimation.setRepeatMode(Animation.REVERSE);
        // Because the repeat count is infinite, the blink continues until the caller clears or
        // cancels the animation on the view.
        view.setAnimation(startAnimation);
        startAnimation.start();
    }
}
