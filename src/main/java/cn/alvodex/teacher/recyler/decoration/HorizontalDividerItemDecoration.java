/*
 * Draws horizontal dividers under RecyclerView items as an item decoration built through its
 * Builder. The base FlexibleDividerDecoration supplies the paint, size and drawable providers, the
 * divider type and the positionInsideItem flag. This class works out where each divider sits and
 * how much space to reserve below an item. A divider spans the parent's width inside its padding,
 * narrowed by the MarginProvider, whose default gives zero on both sides.
 */
package cn.alvodex.teacher.recyler.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class HorizontalDividerItemDecoration extends FlexibleDividerDecoration {

    private MarginProvider marginProvider;

    protected HorizontalDividerItemDecoration(Builder builder) {
        super(builder);
        marginProvider = builder.marginProvider;
    }

    @Override
    protected Rect getDividerBound(int position, RecyclerView parent, View view) {
        Rect bounds = new Rect(0, 0, 0, 0);

        // The item's translation is added so the divider moves with items while they animate.
        final int transitionX = (int) ViewCompat.getTranslationX(view);
        final int transitionY = (int) ViewCompat.getTranslationY(view);
        final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        bounds.left = parent.getPaddingLeft() + marginProvider.getLeftMargin(position, parent) + transitionX;
        bounds.right = parent.getWidth() - parent.getPaddingRight() - marginProvider.getRightMargin(position, parent) + transitionX;

        int size = getDividerSize(position, parent);

        if (dividerType == DividerType.DRAWABLE) {
            if (positionInsideItem) {
                // Inside the item, the divider ends at the item's bottom and grows upward. For
                // example, bottom 200, topMargin 0 and size 4 give top 196 and bottom 200.
                bounds.bottom = view.getBottom() + params.topMargin + transitionY;
                bounds.top = bounds.bottom - size;
            } else {
                // Outside the item, the divider starts at the item's bottom and fills the gap
                // reserved by setItemOffsets.
                bounds.top = view.getBottom() + params.topMargin + transitionY;
                bounds.bottom = bounds.top + size;
            }
        } else {
            // A line divider is centered on its y coordinate
            if (positionInsideItem) {
                // With bottom 200 and size 4, the line sits at 198 when inside and at 202 when
                // outside, so a 4-pixel stroke covers 196 to 200 or 200 to 204.
                bounds.top = view.getBottom() + params.topMargin - (size / 2) + transitionY;
            } else {
                bounds.top = view.getBottom() + params.topMargin + (size / 2) + transitionY;
            }
            // Top equals bottom because the rect describes a line's y position, not an area.
            bounds.bottom = bounds.top;
        }

        return bounds;
    }

    @Override
    protected void setItemOffsets(Rect outRect, int position, RecyclerView parent) {
        // A divider drawn inside the item needs no extra space
        if (positionInsideItem) {
            outRect.set(0, 0, 0, 0);
        } else {
            // Reserves the divider's height below the item so an outside divider does not overlap
            // the next one.
            outRect.set(0, 0, 0, getDividerSize(position, parent));
        }
    }

    /**
     * The size comes from the first provider that is set: paint stroke width, then the size
     * provider, then the drawable's intrinsic height. With no provider set, it throws.
     */
    private int getDividerSize(int position, RecyclerView parent) {
        if (paintProvider != null) {
            return (int) paintProvider.dividerPaint(position, parent).getStrokeWidth();
        } else if (sizeProvider != null) {
            return sizeProvider.dividerSize(position, parent);
        } else if (drawableProvider != null) {
            return drawableProvider.dividerDrawable(position, parent).getIntrinsicHeight();
        }

        throw new RuntimeException("failed to get size");
    }

    public static class Builder extends FlexibleDividerDecoration.Builder<Builder> {

        /**
         * The default margins are zero, so dividers span the full padded width.
         */
        private MarginProvider marginProvider = new MarginProvider() {
            @Override
            public int getLeftMargin(int position, RecyclerView parent) {
                return 0;
            }

            @Override
            public int getRightMargin(int position, RecyclerView parent) {
                return 0;
            }
        };

        public Builder(Context context) {
            super(context);
        }

        public HorizontalDividerItemDecoration build() {
            // checkParams from the base builder runs before the decoration is created.
            checkParams();
            return new HorizontalDividerItemDecoration(this);
        }
    }

    /**
     * Per-position margins: the left margin moves the divider's start right, and the right margin
     * moves its end left.
     */
    public interface MarginProvider {
        int getLeftMargin(int position, RecyclerView parent);
        int getRightMargin(int position, RecyclerView parent);
    }
}
