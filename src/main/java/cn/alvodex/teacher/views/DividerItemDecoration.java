/*
 * ItemDecoration for a RecyclerView laid out by LinearLayoutManager that draws a solid divider of
 * fixed colour and thickness after every visible child. getItemOffsets reserves dividerSize after
 * each item, below it when vertical and to its right when horizontal, and with firstDividerEnabled
 * also before the first item. onDraw then paints a rectangle just past each child's margin.
 * setOrientation validates the orientation, so the two drawing paths only see HORIZONTAL or
 * VERTICAL.
 */
package cn.alvodex.teacher.views;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.alvodex.teacher.ResourceIds;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

  private static final int[] ATTRIBUTES = new int[]{
    ResourceIds.attr.recyclerDividerColor, ResourceIds.attr.recyclerDividerHeight};
  private Paint dividerPaint;
  private int dividerSize;
  private int dividerColor;
  private int orientation;
  //设置第一个divider是否显示
  private boolean firstDividerEnabled;

  /**
   * @param orientation 两种方向<br/>
   *           {@link LinearLayoutManager#VERTICAL}<br/>
   *          {@link LinearLayoutManager#HORIZONTAL}<br/>
   * @param dividerColor divider颜色<br/>
   * @param dividerSize 高度
   */
  public DividerItemDecoration(int orientation, int dividerColor, int dividerSize) {
    this.dividerColor = dividerColor;
    this.dividerSize = dividerSize;
    setOrientation(orientation);
  }

  /**
   * @param firstDividerEnabled 第一个divider是否显示，横向只处理左右，竖向只处理上下
   * @param orientation 两种方向<br/>
   *           {@link LinearLayoutManager#VERTICAL}<br/>
   *          {@link LinearLayoutManager#HORIZONTAL}<br/>
   * @param dividerColor divider颜色<br/>
   * @param dividerSize 高度
   */
  public DividerItemDecoration(boolean firstDividerEnabled, int orientation, int dividerColor, int dividerSize) {
    this(orientation, dividerColor, dividerSize);
    this.firstDividerEnabled = firstDividerEnabled;
  }

  public void setOrientation(int orientation){
    // HORIZONTAL is 0 and VERTICAL is 1 in LinearLayoutManager, so any other value is rejected
    // with IllegalArgumentException.
    if (orientation < LinearLayoutManager.HORIZONTAL || orientation > LinearLayoutManager.VERTICAL) {
      throw new IllegalArgumentException("invalid orientation");
    }
    this.orientation = orientation;
  }

  @Override public void onDraw(Canvas c, RecyclerView parent) {
    // The paint is rebuilt from dividerColor on every draw pass, before either drawing path uses
    // it.
    dividerPaint = new Paint();
    dividerPaint.setAntiAlias(true);
    dividerPaint.setColor(dividerColor);
    if (orientation ==  LinearLayoutManager.VERTICAL) {
      drawVertical(c, parent);
    } else {
      drawHorizontal(c, parent);
    }
  }

  public void drawVertical(Canvas c, RecyclerView parent) {
    // The divider spans the parent's width inside its horizontal padding.
    final int left = parent.getPaddingLeft();
    final int right = parent.getWidth() - parent.getPaddingRight();

    final int childCount = parent.getChildCount();
    for (int i = 0; i < childCount; i++) {
      final View child = parent.getChildAt(i);
      final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
      // Example: a child ending at y=100 with an 8 px bottom margin and dividerSize 2 gets a
      // divider from y=108 to y=110, inside the space getItemOffsets reserved.
      final int top = child.getBottom() + params.bottomMargin;
      final int bottom = top + dividerSize;
      c.drawRect(left, top, right, bottom, dividerPaint);
    }
  }

  public void drawHorizontal(Canvas c, RecyclerView parent) {
    final int top = parent.getPaddingTop();
    final int bottom = parent.getHeight() - parent.getPaddingBottom();

    final int childCount = parent.getChildCount();
    for (int i = 0; i < childCount; i++) {
      final View child = parent.getChildAt(i);
      final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
      // Same placement turned sideways: the divider starts at the child's right edge plus its
      // right margin and runs the parent's padded height.
      final int left = child.getRight() + params.rightMargin;
      final int right = left + dividerSize;
      c.drawRect(left, top, right, bottom, dividerPaint);
    }
  }

@Override public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
    if (orientation == LinearLayoutManager.VERTICAL) {
      // With firstDividerEnabled, item 0 reserves dividerSize both before and after itself, while
      // every other item reserves it only after.
      if(firstDividerEnabled && itemPosition==0){
        outRect.set(0, dividerSize, 0, dividerSize);
      }else {
        outRect.set(0, 0, 0, dividerSize);
      }

    } else {
      if(firstDividerEnabled && itemPosition==0){
        outRect.set(dividerSize,0, dividerSize,0);
      }else {
        outRect.set(0,0,dividerSize, 0);
      }
    }
  }

}
