/* Stand-in for EasyRecyclerView's SpaceDecoration (not served here): even spacing between the items of a list or grid. */
package com.jude.easyrecyclerview.decoration;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * Items of a vertical list or grid are kept the given space apart. setPaddingEdgeSide(true) also pads the outer
 * left and right edges, setPaddingStart(true) puts the space above the first row, setPaddingHeaderFooter(true)
 * spaces the footers too.
 */
public class SpaceDecoration extends RecyclerView.ItemDecoration {

    private final int space;
    private boolean paddingEdgeSide;
    private boolean paddingStart;
    private boolean paddingFooter;

    public SpaceDecoration(int space) {
        this.space = space;
    }

    /** Pads the outer left and right edges. */
    public void setPaddingEdgeSide(boolean paddingEdgeSide) {
        this.paddingEdgeSide = paddingEdgeSide;
    }

    /** Puts the space above the first row. */
    public void setPaddingStart(boolean paddingStart) {
        this.paddingStart = paddingStart;
    }

    /** Spaces the footers too. */
    public void setPaddingHeaderFooter(boolean paddingFooter) {
        this.paddingFooter = paddingFooter;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (position == RecyclerView.NO_POSITION || adapter == null) {
            return;
        }
        int count = adapter instanceof RecyclerArrayAdapter
                ? ((RecyclerArrayAdapter) adapter).getCount() : adapter.getItemCount();
        if (position >= count) {
            if (paddingFooter) {
                outRect.bottom = space;
            }
            return;
        }
        int spanCount = 1;
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        // Any layout manager other than GridLayoutManager counts as one column in this stub, a
        // staggered grid included; the real decoration also reads the spans of a
        // StaggeredGridLayoutManager.
        if (manager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) manager).getSpanCount();
        }
        int column = position % spanCount;
        if (paddingEdgeSide) {
            outRect.left = space - column * space / spanCount;
            outRect.right = (column + 1) * space / spanCount;
        } else {
            outRect.left = column * space / spanCount;
            outRect.right = space - (column + 1) * space / spanCount;
        }
        if (position < spanCount && paddingStart) {
            outRect.top = space;
        }
        outRect.bottom = space;
    }
}
