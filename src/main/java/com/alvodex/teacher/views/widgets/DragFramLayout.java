/*
 * FrameLayout the user drags with a finger. Each move shifts its translation by the finger's
 * travel. Any axis whose step would push the view outside the screen-size bounds checked below is
 * stepped back.
 */
package com.alvodex.teacher.views.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.alvodex.teacher.TeacherApplication;

public class DragFramLayout extends FrameLayout {

    private int lastX;
    private int lastY;

    public DragFramLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DragFramLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragFramLayout(Context context) {
        super(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                // Event coordinates are local to this view, which moves with the finger, so lastX
                // is not updated here. For example, grabbed at x=40 and now read at x=55 gives
                // offX=15, which moves the view 15 px right.
                int offX = x - lastX;
                int offY = y - lastY;
                setTranslationX(getTranslationX() + offX);
                setTranslationY(getTranslationY() + offY);

                // getX includes the translation, so this undoes only the step that put the left
                // edge before the parent's origin.
                if (getX() < 0) {
                    setTranslationX(getTranslationX() - offX);
                }
                if (getY() < 0) {
                    setTranslationY(getTranslationY() - offY);
                }

                // Reverts the horizontal step when TeacherApplication.getScreenHeight() minus getX
                // is smaller than the view's width.
                if (TeacherApplication.getScreenHeight() - getX() < getWidth()) {
                    setTranslationX(getTranslationX() - offX);
                }
                if (TeacherApplication.getScreenWidth() - getY() < getHeight()) {
                    setTranslationY(getTranslationY() - offY);
                }
                break;
            default:
                break;
        }
        // Returning true claims the gesture from ACTION_DOWN on, which is needed to keep receiving
        // ACTION_MOVE events.
        return true;
    }
}
