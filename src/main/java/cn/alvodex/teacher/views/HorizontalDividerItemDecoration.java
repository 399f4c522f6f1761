/*
 * Divider decoration for vertical lists whose horizontal dividers follow each child's translation,
 * so they move with items that are swiped or animated. getDividerBound places one child's divider,
 * shifts it by translationX and translationY, insets it by optional SizeProvider margins and sizes
 * it with getDividerSize. setItemOffsets reserves that size under the item unless
 * positionInsideItem puts the divider over the item's bottom edge.
 */
package cn.alvodex.teacher.views;

import android.graphics.Rect;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 分割线跟随子项的平移
 */
public class HorizontalDividerItemDecoration extends FlexibleDividerDecoration {

  private SizeProvider sizeProvider;

  @Override
  protected Rect getDividerBound(int position, RecyclerView parent, View child) {
    final Rect bounds = new Rect(0, 0, 0, 0);
    final int transitionX = (int) ViewCompat.getTranslationX(child);
    final int transitionY = (int) ViewCompat.getTranslationY(child);
    final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

    final int leftMargin = sizeProvider == null ? 0 : sizeProvider.getLeftMargin(position, parent);
    final int rightMargin = sizeProvider == null ? 0 : sizeProvider.getRightMargin(position, parent);
    bounds.left = parent.getPaddingLeft() + leftMargin + transitionX;
    bounds.right = parent.getWidth() - parent.getPaddingRight()
      - rightMargin + transitionX;
    int size = getDividerSize(position, parent);

    // Drawable dividers get a rectangle of height size, and other types get a zero-height line
    // half a size from the child's bottom. Example with bottom 200, size 4 and no margin or
    // translation: a drawable inside spans 196–200 and outside 200–204, while a line sits at y 198
    // inside and 202 outside.
    if (dividerType == DividerType.DRAWABLE) {
      if(positionInsideItem){
        bounds.bottom = child.getBottom() + params.topMargin + transitionY;
        bounds.top = bounds.bottom - size;
      }else {
        bounds.top = child.getBottom() + params.topMargin + transitionY;
        bounds.bottom = bounds.top + size;
      }

    } else {
      if (positionInsideItem) {
        bounds.top = child.getBottom() + params.topMargin
                - size/2 + transitionY;
      } else {
        bounds.top = child.getBottom() + params.topMargin
                + size/2 + transitionY;
      }
      bounds.bottom = bounds.top;
    }

    return bounds;
  }

@Override protected void setItemOffsets(Rect outRect, int position, RecyclerView parent) {
  if (positionInsideItem) {
    outRect.set(0, 0, 0, 0);
  } else {
    outRect.set(0, 0, 0, getDividerSize(position, parent));
  }
}

  private int getDividerSize(int position, RecyclerView parent) {
    // Size comes from the first provider that is set, in this order: paint stroke width (truncated
    // to int), dividerSizeProvider, then the drawable's intrinsic height. With none set it throws
    // RuntimeException.
    if (paintProvider != null) return (int) paintProvider.dividerPaint(position, parent)
            .getStrokeWidth();
    else if (dividerSizeProvider != null) return dividerSizeProvider.dividerSize(position, parent);
    else if (drawableProvider != null) return drawableProvider.drawable(position, parent)
            .getIntrinsicHeight();
    else throw new RuntimeException("failed to get size");
  }

  public interface SizeProvider {
    int getLeftMargin(int position, RecyclerView parent);

    int getRightMargin(int position, RecyclerView parent);
  }
}
