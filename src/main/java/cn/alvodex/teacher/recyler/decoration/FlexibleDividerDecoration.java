/*
 * Draws one divider per visible RecyclerView item and reserves room for it. The constructor reads
 * a Builder. A color set there switches to COLOR mode, which draws a line with one reused Paint
 * whose width comes from the size provider; otherwise DRAWABLE mode draws the theme's listDivider.
 * Both getItemOffsets and onDraw skip views that have no adapter position and leave all geometry
 * to subclasses, which supply the divider rectangle and the item offsets. Builder subclasses chain
 * their calls through the generic T.
 */
package cn.alvodex.teacher.recyler.decoration;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Base of the horizontal and vertical dividers: each item gets one divider, drawn either with a
 * drawable (the default is the theme's listDivider) or with a painted line. The subclass decides
 * where the divider lies and how much room it takes.
 */
public abstract class FlexibleDividerDecoration extends RecyclerView.ItemDecoration {

    /**
     * Line width in pixels used in COLOR mode when the builder got no size, so a color-only
     * builder draws 2-pixel-wide lines.
     */
    private static final int DEFAULT_SIZE = 2;
    /**
     * Attribute array for obtainStyledAttributes; index 0 of the result is the theme's listDivider
     * drawable.
     */
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    protected enum DividerType {
        DRAWABLE, PAINT, COLOR
    }

    /**
     * Picks the onDraw branch; it is set once in the constructor and read for every child.
     */
    protected DividerType dividerType = DividerType.DRAWABLE;
    protected PaintProvider paintProvider;
    protected ColorProvider colorProvider;
    protected DrawableProvider drawableProvider;
    protected SizeProvider sizeProvider;
    /**
     * Copied from the builder, default false; the constructor only stores it, for subclasses to
     * read when they place the divider.
     */
    protected boolean positionInsideItem;
    /**
     * Shared by all children in COLOR mode; color and stroke width are set again for each child
     * before its line is drawn.
     */
    private Paint paint;

    protected FlexibleDividerDecoration(Builder builder) {
        // A null builder returns at once, leaving every field at its declared default.
        if (builder == null) {
            return;
        }
        positionInsideItem = builder.positionInsideItem;
        // A color provider wins over the default drawable; the Paint is made here once, so onDraw
        // does not allocate one per item.
        if (builder.colorProvider != null) {
            dividerType = DividerType.COLOR;
            colorProvider = builder.colorProvider;
            paint = new Paint();
            sizeProvider = builder.sizeProvider != null ? builder.sizeProvider : (position, parent) -> DEFAULT_SIZE;
        } else {
            dividerType = DividerType.DRAWABLE;
            // The drawable is read once and the TypedArray is recycled straight away; the lambda
            // below then hands that same Drawable to every position.
            TypedArray a = builder.context.obtainStyledAttributes(ATTRS);
            final Drawable divider = a.getDrawable(0);
            a.recycle();
            drawableProvider = (position, parent) -> divider;
            // Taken as given, with no default, unlike the COLOR branch; the DRAWABLE case in
            // onDraw does not read it.
            sizeProvider = builder.sizeProvider;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Only attached children are visited, so dividers are drawn for the items on screen, not
        // for the whole adapter.
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // A child with no adapter position, such as one being removed, gets no divider.
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            // The subclass supplies the geometry; the same rectangle serves as the drawable's
            // bounds or as the line's start and end points.
            Rect bounds = getDividerBound(position, parent, child);
            switch (dividerType) {
                case DRAWABLE:
                    Drawable drawable = drawableProvider.dividerDrawable(position, parent);
                    // A null drawable for a position leaves that item without a divider.
                    if (drawable != null) {
                        drawable.setBounds(bounds);
                        drawable.draw(c);
                    }
                    break;
                case PAINT:
                    // In PAINT mode the provider's Paint replaces the stored one for each child.
                    paint = paintProvider.dividerPaint(position, parent);
                    c.drawLine(bounds.left, bounds.top, bounds.right, bounds.bottom, paint);
                    break;
                case COLOR:
                    // With a color only, every child's line takes that color and a stroke width of
                    // DEFAULT_SIZE, 2 pixels; setting both each time keeps one Paint right for
                    // every position.
                    paint.setColor(colorProvider.dividerColor(position, parent));
                    paint.setStrokeWidth(sizeProvider.dividerSize(position, parent));
                    c.drawLine(bounds.left, bounds.top, bounds.right, bounds.bottom, paint);
                    break;
            }
        }
    }

    @Override
    public void getItemOffsets(Rect rect, View v, RecyclerView parent, RecyclerView.State state) {
        // Offsets are asked for per view; passing the position lets subclasses change the gap item
        // by item.
        int position = parent.getChildAdapterPosition(v);
        if (position == RecyclerView.NO_POSITION) {
            // No adapter position means no reserved space, which matches onDraw drawing nothing
            // for such a view.
            rect.set(0, 0, 0, 0);
            return;
        }
        setItemOffsets(rect, position, parent);
    }

    /**
     * Subclasses return where the divider lies relative to the child; onDraw calls this for every
     * visible child that has a position.
     */
    protected abstract Rect getDividerBound(int position, RecyclerView parent, View child);

    /**
     * Subclasses fill outRect with the room the divider needs around the item at that position.
     */
    protected abstract void setItemOffsets(Rect outRect, int position, RecyclerView parent);

    /**
     * Each provider is asked with the adapter position and the parent, so dividers may differ from
     * item to item.
     */
    public interface PaintProvider {
        Paint dividerPaint(int position, RecyclerView parent);
    }

    public interface ColorProvider {
        int dividerColor(int position, RecyclerView parent);
    }

    public interface DrawableProvider {
        Drawable dividerDrawable(int position, RecyclerView parent);
    }

    public interface SizeProvider {
        int dividerSize(int position, RecyclerView parent);
    }

    /**
     * Self-typed builder: subclasses declare themselves as T, so chained calls keep returning the
     * subclass type.
     */
    public static class Builder<T extends Builder> {
        protected Context context;
        protected Resources resources;
        private ColorProvider colorProvider;
        private SizeProvider sizeProvider;
        private boolean positionInsideItem = false;

        public Builder(Context context) {
            this.context = context;
            // Resources are fetched once here for the later size lookups.
            resources = context.getResources();
        }

        @SuppressWarnings("unchecked")
        public T color(final int color) {
            // A fixed color becomes a provider that gives that color for every position, which
            // also switches the decoration to COLOR mode.
            colorProvider = (position, parent) -> color;
            return (T) this;
        }

        /**
         * The divider's thickness, read from a dimension resource.
         */
        @SuppressWarnings("unchecked")
        public T sizeResId(int sizeId) {
            // The size is read once, in whole pixels, when this is called, and the lambda returns
            // it for every position; for example, a 1dp dimension on a 3x screen gives 3.
            final int size = resources.getDimensionPixelSize(sizeId);
            sizeProvider = (position, parent) -> size;
            return (T) this;
        }

        /**
         * Called by build(): a builder needs the context it reads resources and the default
         * divider from.
         */
        protected void checkParams() {
            if (context == null) {
                throw new IllegalArgumentException("context is required");
            }
        }
    }
}
