/*
 * RecyclerView that gives up touch gestures once they turn out to be mainly horizontal, so a child
 * that scrolls sideways keeps them. onInterceptTouchEvent saves the down point and compares each
 * move against it. Once it sees a horizontal drag it sets isDragging and stops intercepting. Every
 * other case goes to RecyclerView's own interception.
 */
package cn.alvodex.teacher.views;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * Does not intercept mainly horizontal drags, so children can scroll sideways
 */
public class AlvodexRecyclerView extends RecyclerView {

  private final int touchSlop;
  private float lastTouchY;
  private float lastTouchX;
  private boolean isDragging;

  public AlvodexRecyclerView(Context context) {
    super(context);
    touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
  }

  public AlvodexRecyclerView(Context context, AttributeSet attrs) {
    super(context, attrs);
    touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    final int action = ev.getAction();
    switch (action) {
      case MotionEvent.ACTION_DOWN: {
        final float y = ev.getY();
        final float x = ev.getX();
        lastTouchX = x;
        lastTouchY = y;
        isDragging = false;
        break;
      }
      case MotionEvent.ACTION_MOVE: {
        // Once set, the latch makes further moves return false until a down, up or cancel resets
        // it.
        if (isDragging) return false;

        final float y = ev.getY();
        final float x = ev.getX();
        float xDiff = Math.abs(x - lastTouchX);
        float yDiff = Math.abs(y - lastTouchY);

        // Example with a touch slop of 8 px: a move of 12 px across and 5 px down sets the latch,
        // while 12 across and 15 down does not, so vertical scrolling still works.
        if (xDiff > touchSlop && xDiff > yDiff) {
          isDragging = true;
          return false;
        }
        break;
      }

      case MotionEvent.ACTION_CANCEL: {
        isDragging = false;
      }
      case MotionEvent.ACTION_UP: {
        isDragging = false;
        break;
      }
    }
    return super.onInterceptTouchEvent(ev);
  }
}
