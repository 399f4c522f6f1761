/*
 * Fades a view from fully clear to opaque over DialogAnimator's duration; expand(article) only
 * calls start(article).
 */
package cn.alvodex.teacher.views.helper;

import android.view.View;

import cn.alvodex.teacher.views.animation.DialogAnimator;

import com.nineoldandroids.animation.ObjectAnimator;

/**
 * Fades the article in when it is opened out to its full size.
 */
public class ArticleScrollHelper extends DialogAnimator {

    @Override
    protected void setupAnimation(View view) {
        // The alpha runs from 0 to 1, so the view is invisible at the start whatever alpha it had
        // before.
        getAnimatorSet().playTogether(ObjectAnimator.ofFloat(view, "alpha", 0, 1).setDuration(duration));
    }

    public void expand(View article) {
        start(article);
    }
}
