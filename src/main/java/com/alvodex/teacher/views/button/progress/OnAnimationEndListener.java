/*
 * Package-private callback signalling that an animation has finished.
 */
package com.alvodex.teacher.views.button.progress;

interface OnAnimationEndListener {
    void onAnimationEnd();
}
