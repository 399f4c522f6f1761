/*
 * Names the animations that can be played on a dialog or page view, and for each one builds a
 * DialogAnimator subclass that fills its animator set in setupAnimation. Callers take getAnimator,
 * may change its duration, then call start(view). All animators of one type run together and read
 * the duration field, 700 ms unless changed, when start is called. Translations are in pixels and
 * scale values are factors of the view's size.
 */
package cn.alvodex.teacher.views.animation;

import android.view.View;

import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.ViewHelper;

/**
 * 动画类型: each type gives a new {@link DialogAnimator} to play on a view.
 */
public enum AnimationType {

    /** 从上方滑入 */
    Slidetop {
        @Override
        public DialogAnimator getAnimator() {
            // The only type backed by a named class; its alpha lasts longer than the slide.
            return new SlideAnimator();
        }
    },
    /** 从中心放大淡入 */
    SlideCenter {
        @Override
        public DialogAnimator getAnimator() {
            // Each call returns a new animator, so two views can play the same type at the same
            // time without sharing one animator set.
            return new DialogAnimator() {
                @Override
                protected void setupAnimation(View view) {
                    // Grows from half size to full about the centre pivot set by reset, while
                    // fading in.
                    getAnimatorSet().playTogether(
                            ObjectAnimator.ofFloat(view, "scaleX", 0.5f, 1).setDuration(duration),
                            ObjectAnimator.ofFloat(view, "scaleY", 0.5f, 1).setDuration(duration),
                            ObjectAnimator.ofFloat(view, "alpha", 0, 1).setDuration(duration));
                }
            };
        }
    },
    /** 从下方滑入 */
    SlideBottom {
        @Override
        public DialogAnimator getAnimator() {
            return new DialogAnimator() {
                @Override
                protected void setupAnimation(View view) {
                    // Starts 300 px below the view's place and slides up into it.
                    getAnimatorSet().playTogether(
                            ObjectAnimator.ofFloat(view, "translationY", 300, 0).setDuration(duration),
                            ObjectAnimator.ofFloat(view, "alpha", 0, 1).setDuration(duration));
                }
            };
        }
    },
    /** 向下方滑出 */
    SlideBottomOut {
        @Override
        public DialogAnimator getAnimator() {
            return new DialogAnimator() {
                @Override
                protected void setupAnimation(View view) {
                    // Mirror of SlideBottom: ends 300 px below and fully transparent, and the view
                    // stays that way after the animation.
                    getAnimatorSet().playTogether(
                            ObjectAnimator.ofFloat(view, "translationY", 0, 300).setDuration(duration),
                            ObjectAnimator.ofFloat(view, "alpha", 1, 0).setDuration(duration));
                }
            };
        }
    },
    /** 从缩小状态恢复原大小(顶边不动) */
    ScaleBig {
        @Override
        public DialogAnimator getAnimator() {
            return new DialogAnimator() {
                @Override
                protected void setupAnimation(View view) {
                    // Set after reset, because start runs reset first, so this top pivot wins and
                    // the top edge stays still while the view grows.
                    ViewHelper.setPivotY(view, 0);
                    // Starts from the view's current scale, so it undoes ScaleSmallForViewPager,
                    // going from 0.85 back to 1, without a jump.
                    getAnimatorSet().playTogether(
                            ObjectAnimator.ofFloat(view, "scaleX", ViewHelper.getScaleX(view), 1).setDuration(duration),
                            ObjectAnimator.ofFloat(view, "scaleY", ViewHelper.getScaleY(view), 1).setDuration(duration));
                }
            };
        }
    },
    /** 缩小页面(顶边不动), 给下方的进度条让出位置 */
    ScaleSmallForViewPager {
        @Override
        public DialogAnimator getAnimator() {
            return new DialogAnimator() {
                @Override
                protected void setupAnimation(View view) {
                    ViewHelper.setPivotY(view, 0);
                    // Shrinks to 85% about the top edge, freeing the lower 15% of the view's
                    // height.
                    getAnimatorSet().playTogether(
                            ObjectAnimator.ofFloat(view, "scaleX", 1, 0.85f).setDuration(duration),
                            ObjectAnimator.ofFloat(view, "scaleY", 1, 0.85f).setDuration(duration));
                }
            };
        }
    },
    /** 上下抖动, 提示用户注意 */
    ShakeUpAndDown {
        @Override
        public DialogAnimator getAnimator() {
            return new DialogAnimator() {
                @Override
                protected void setupAnimation(View view) {
                    // The offsets shrink from 15 px to 5 px and end at 0, all played within one
                    // duration.
                    getAnimatorSet().playTogether(
                            ObjectAnimator.ofFloat(view, "translationY", 0, -15, 15, -10, 10, -5, 5, 0)
                                    .setDuration(duration));
                }
            };
        }
    };

    /**
     * Every call must give a fresh animator, since the instance keeps the set it has filled.
     */
    public abstract DialogAnimator getAnimator();
}
