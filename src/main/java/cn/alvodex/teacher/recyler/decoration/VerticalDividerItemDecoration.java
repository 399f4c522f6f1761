/*
 * Draws vertical dividers to the right of RecyclerView items as an item decoration built through
 * its Builder. The base FlexibleDividerDecoration supplies the providers, the divider type and the
 * positionInsideItem flag. This class computes each divider's rect and the space to reserve to an
 * item's right. A divider spans the parent's height inside its padding, narrowed by the
 * MarginProvider, whose default gives zero top and bottom margins.
 */
package cn.alvodex.teacher.recyler.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class VerticalDividerItemDecoration extends FlexibleDividerDecoration {

    private MarginProvider marginProvider;

    @Override
    protected Rect getDividerBound(int position, RecyclerView parent, View view) {
        Rect bounds = new Rect(0, 0, 0, 0);

        // The item's translation is added so the divider moves with items while they animate.
        final int transitionX = (int) ViewCompat.getTranslationX(view);
        final int transitionY = (int) ViewCompat.getTranslationY(view);
        final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        bounds.top = parent.getPaddingTop() + marginProvider.getTopMargin(position, parent) + transitionY;
        bounds.bottom = parent.getHeight() - parent.getPaddingBottom() - marginProvider.getBottomMargin(position, parent) + transitionY;

        int size = getDividerSize(position, parent);

        if (dividerType == DividerType.DRAWABLE) {
            if (positionInsideItem) {
                // Inside the item, the divider ends at the item's right edge and grows leftward.
                // For example, right 300, leftMargin 0 and size 4 give left 296 and right 300.
                bounds.right = view.getRight() + params.leftMargin + transitionX;
                bounds.left = bounds.right - size;
            } else {
                // Outside the item, the divider starts at the item's right edge and fills the gap
                // reserved by setItemOffsets.
                bounds.left = view.getRight() + params.leftMargin + transitionX;
                bounds.right = bounds.left + size;
            }
        } else {
            // A line divider is centered on its x coordinate
            if (positionInsideItem) {
                // With right 300 and size 4, the line sits at 298 when inside and at 302 when
                // outside, so a 4-pixel stroke covers 296 to 300 or 300 to 304.
                bounds.left = view.getRight() + params.leftMargin - (size / 2) + transitionX;
            } else {
                bounds.left = view.getRight() + params.leftMargin + (size / 2) + transitionX;
            }
            // Left equals right because the rect describes a line's x position, not an area.
            bounds.right = bounds.left;
        }

        return bounds;
    }

    @Override
    protected void setItemOffsets(Rect outRect, int position, RecyclerView parent) {
        // A divider drawn inside the item needs no extra space
        if (positionInsideItem) {
            outRect.set(0, 0, 0, 0);
        } else {
            // Reserves the divider's width to the item's right so an outside divider does not
            // overlap the next item.
            outRect.set(0, 0, getDividerSize(position, parent), 0);
        }
    }

    /**
     * The size comes from the first provider that is set: paint stroke width, then the size
     * provider, then the drawable's intrinsic width. With no provider set, it throws.
     */
    private int getDividerSize(int position, RecyclerView parent) {
        if (paintProvider != null) {
            return (int) paintProvider.dividerPaint(position, parent).getStrokeWidth();
        } else if (sizeProvider != null) {
            return sizeProvider.dividerSize(position, parent);
        } else if (drawableProvider != null) {
            return drawableProvider.dividerDrawable(position, parent).getIntrinsicWidth();
        }

        throw new RuntimeException("failed to get size");
    }

    protected VerticalDividerItemDecoration() {
        super(null);
    }

    protected VerticalDividerItemDecoration(Builder builder) {
        super(builder);
        marginProvider = builder.marginProvider;
    }

    public static class Builder extends FlexibleDividerDecoration.Builder<Builder> {

        /**
         * The default margins are zero, so dividers span the full padded height.
         */
        private MarginProvider marginProvider = new MarginProvider() {
            @Override
            public int getTopMargin(int position, RecyclerView parent) {
                return 0;
            }

            @Override
            public int getBottomMargin(int position, RecyclerView parent) {
                return 0;
            }
        };

        public Builder(Context context) {
            super(context);
        }

        public VerticalDividerItemDecoration build() {
            // checkParams from the base builder runs before the decoration is created.
            checkParams();
            return new VerticalDividerItemDecoration(this);
        }
    }

    /**
     * Per-position margins: the top margin moves the divider's start down, and the bottom margin
     * moves its end up.
     */
    public interface MarginProvider {
        int getTopMargin(int position, RecyclerView parent);
        int getBottomMargin(int position, RecyclerView parent);
    }
}
