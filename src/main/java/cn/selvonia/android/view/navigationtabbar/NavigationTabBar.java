/*
 * The bar's state is the model list, the selected index and the pointer position, and onDraw reads
 * all three on every frame. setModels links each Model back to the bar, so a badge change repaints
 * it. A touch is turned into a tab index by dividing x by the tab width and passed to select.
 * select sets the index at once and animates only the pointer. Calling setModels resets the
 * selection to the first tab, so setModelIndex must come after it.
 */
package cn.selvonia.android.view.navigationtabbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of tabs, each an icon over a title, of which one is selected: the selected tab is drawn
 * in the active colour with a bar above it that slides to the new tab when the selection
 * changes. A tab can carry a badge (a short text in a red pill) at the top right of its icon.
 * A tap on another tab selects it and tells the listener when the slide starts and ends.
 */
public class NavigationTabBar extends View {

    /** Where a badge sits vertically: on the top edge of the icon. */
    public enum BadgeGravity {
        TOP
    }

    /** Where a badge sits horizontally: at the right of the icon. */
    public enum BadgePosition {
        RIGHT
    }

    /**
     * One tab: its icon, title and badge.
     */
    public static class Model {
        private final Drawable icon;
        private final String title;
        /**
         * A badge is drawn only while badgeShown is true and this text is not empty; either alone
         * shows nothing.
         */
        private String badgeTitle;
        private boolean badgeShown;
        /**
         * Set and cleared by setModels. While it is null, badge setters only store their values,
         * and the next draw of a bar holding the model shows them.
         */
        private NavigationTabBar owner;

        public Model(Drawable icon, String title) {
            this.icon = icon;
            this.title = title;
        }

        public void setBadgeTitle(String badgeTitle) {
            this.badgeTitle = badgeTitle;
            redraw();
        }

        public void showBadge() {
            badgeShown = true;
            redraw();
        }

        public void hideBadge() {
            badgeShown = false;
            redraw();
        }

        /**
         * postInvalidate may be called off the UI thread, so the badge setters can be called from
         * any thread.
         */
        private void redraw() {
            if (owner != null) {
                owner.postInvalidate();
            }
        }
    }

    /**
     * Hears a tap that changes the selection: {@code onStartTabSelected} when the slide to the tab starts,
     * {@code onEndTabSelected} when it ends and the tab is selected.
     */
    public interface OnTabBarSelectedIndexListener {
        void onStartTabSelected(Model model, int index);

        void onEndTabSelected(Model model, int index);
    }

    /**
     * ACTIVE_COLOR paints both the selected tab's icon and title and the pointer bar;
     * INACTIVE_COLOR paints every other tab.
     */
    private static final int ACTIVE_COLOR = 0xFF1E9BF0;
    private static final int INACTIVE_COLOR = 0xFF9B9B9B;
    private static final int BADGE_COLOR = 0xFFF5483B;

    private final List<Model> models = new ArrayList<>();
    private final Paint titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint badgeTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    private BadgeGravity badgeGravity = BadgeGravity.TOP;
    private BadgePosition badgePosition = BadgePosition.RIGHT;
    /**
     * In milliseconds. Zero or less makes select move the pointer at once and report start and end
     * back to back.
     */
    private int animationDuration = 300;
    private OnTabBarSelectedIndexListener listener;

    /**
     * -1 only while there are no tabs, otherwise between 0 and the number of tabs minus one; only
     * setModels and select change it.
     */
    private int index = -1;
    /** Position of the pointer bar, in tabs (0 = over the first tab). */
    private float pointerPosition;
    /**
     * Kept so that a new selection can cancel a slide that is still running before starting its
     * own.
     */
    private ValueAnimator animator;

    public NavigationTabBar(Context context) {
        this(context, null);
    }

    public NavigationTabBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The paints need display metrics, so they are set up here. The background colour is set after
     * super has read the XML attributes, so it replaces any background given in XML.
     */
    public NavigationTabBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        titlePaint.setTextAlign(Paint.Align.CENTER);
        titlePaint.setTextSize(sp(12));
        badgePaint.setColor(BADGE_COLOR);
        badgeTextPaint.setColor(Color.WHITE);
        badgeTextPaint.setTextAlign(Paint.Align.CENTER);
        badgeTextPaint.setTextSize(sp(10));
        pointerPaint.setColor(ACTIVE_COLOR);
        setBackgroundColor(Color.WHITE);
    }

    public void setBadgeGravity(BadgeGravity badgeGravity) {
        this.badgeGravity = badgeGravity;
        invalidate();
    }

    public void setBadgePosition(BadgePosition badgePosition) {
        this.badgePosition = badgePosition;
        invalidate();
    }

    public void setAnimationDuration(int animationDuration) {
        // Read by select, so it applies from the next selection on.
        this.animationDuration = animationDuration;
    }

    public void setOnTabBarSelectedIndexListener(OnTabBarSelectedIndexListener listener) {
        this.listener = listener;
    }

    /**
     * The tabs to show, left to right; the first is selected until another is chosen.
     */
    public void setModels(List<Model> models) {
        // Unlinks the old models so that their badge setters no longer repaint this bar.
        for (Model model : this.models) {
            model.owner = null;
        }
        this.models.clear();
        // A null list leaves the bar with no tabs, the same as an empty one.
        if (models != null) {
            this.models.addAll(models);
        }
        for (Model model : this.models) {
            model.owner = this;
        }
        index = this.models.isEmpty() ? -1 : 0;
        // The pointer jumps straight to the first tab without a slide; with no tabs it rests at 0
        // and nothing is drawn.
        pointerPosition = Math.max(index, 0);
        // The titles joined by spaces, for example "Home Course Me", become the view's
        // accessibility text.
        setContentDescription(describe());
        requestLayout();
        invalidate();
    }

    /**
     * Selects a tab from code. The listener is not told: the caller knows.
     */
    public void setModelIndex(int index) {
        // Unlike a tap, this does not skip the tab that is already selected; choosing it again
        // only animates the pointer to where it already is.
        select(index, false);
    }

    private void select(final int newIndex, final boolean notify) {
        // An index out of range, including any index while there are no tabs, is ignored with no
        // callback.
        if (newIndex < 0 || newIndex >= models.size()) {
            return;
        }
        final Model model = models.get(newIndex);
        // Start is reported while index still holds the old tab.
        if (notify && listener != null) {
            listener.onStartTabSelected(model, newIndex);
        }
        // The index changes before the slide, so the new tab's colours switch at once while the
        // pointer is still moving.
        index = newIndex;
        // An Animator's cancel calls its onAnimationCancel and then its onAnimationEnd. The old
        // slide's end listener therefore sets the pointer to its own target before the new slide
        // starts from there. For example, with a slide from 0 to 2 halfway, a tap on 3 slides from
        // 2 to 3.
        if (animator != null) {
            animator.cancel();
        }
        if (animationDuration <= 0) {
            pointerPosition = newIndex;
            invalidate();
            if (notify && listener != null) {
                listener.onEndTabSelected(model, newIndex);
            }
            return;
        }
        // Animates the position in tabs, for example from 0 to 2 over 300 ms; each frame stores
        // the value and repaints.
        animator = ValueAnimator.ofFloat(pointerPosition, newIndex);
        animator.setDuration(animationDuration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                pointerPosition = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            // One flag per slide, because each call to select adds its own listener.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The pointer ends exactly on the target whether the slide finished or was
                // cancelled.
                pointerPosition = newIndex;
                invalidate();
                // a newer selection took over: only it reports its end
                if (!cancelled && notify && listener != null) {
                    listener.onEndTabSelected(model, newIndex);
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The height is 56dp unless the parent fixes or limits it; the width is whatever the spec
        // gives.
        int height = resolveSize((int) dp(56), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no tabs the touch is not consumed, so it passes to the views below.
        if (models.isEmpty()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Taking ACTION_DOWN is what makes the later ACTION_UP of the same gesture arrive
                // here.
                return true;
            case MotionEvent.ACTION_UP:
                // For example, a 1080-pixel bar with 4 tabs has 270 pixels per tab, so a lift at x
                // = 600 gives 600 / 270 = 2.2, which becomes tab 2.
                int tapped = (int) (event.getX() / tabWidth());
                if (tapped >= 0 && tapped < models.size() && event.getY() >= 0 && event.getY() <= getHeight()) {
                    // Every tap inside the bar counts as a click, for click listeners and
                    // accessibility, even on the tab already selected; only a different tab starts
                    // a selection.
                    performClick();
                    if (tapped != index) {
                        select(tapped, true);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (models.isEmpty()) {
            return;
        }
        float tabWidth = tabWidth();
        float height = getHeight();
        float iconSize = dp(24);
        // Centres the block of icon, 4dp gap and one text size of title. For example, at a height
        // of 56dp with a 24dp icon and about 12dp of text: (56 − 24 − 12 − 4) / 2 = 8dp above the
        // icon.
        float iconTop = (height - iconSize - titlePaint.getTextSize() - dp(4)) / 2;

        // the pointer bar along the top edge
        float pointerLeft = pointerPosition * tabWidth + tabWidth / 4;
        rect.set(pointerLeft, 0, pointerLeft + tabWidth / 2, dp(2));
        canvas.drawRect(rect, pointerPaint);

        for (int i = 0; i < models.size(); i++) {
            Model model = models.get(i);
            // The colour follows index, not the pointer, so a tab lights up as soon as it is
            // chosen.
            int color = i == index ? ACTIVE_COLOR : INACTIVE_COLOR;
            float centerX = tabWidth * i + tabWidth / 2;
            if (model.icon != null) {
                // mutate gives this drawable its own state, so the tint does not carry over to
                // other drawables loaded from the same resource.
                Drawable icon = model.icon.mutate();
                icon.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
                icon.setBounds((int) (centerX - iconSize / 2), (int) iconTop,
                        (int) (centerX + iconSize / 2), (int) (iconTop + iconSize));
                icon.draw(canvas);
            }
            if (!TextUtils.isEmpty(model.title)) {
                titlePaint.setColor(color);
                // The baseline sits one text size below the gap, matching the text height that
                // iconTop's centring allowed for.
                canvas.drawText(model.title, centerX, iconTop + iconSize + dp(4) + titlePaint.getTextSize(), titlePaint);
            }
            if (model.badgeShown && !TextUtils.isEmpty(model.badgeTitle)) {
                drawBadge(canvas, model.badgeTitle, centerX, iconTop, iconSize);
            }
        }
    }

    private void drawBadge(Canvas canvas, String text, float iconCenterX, float iconTop, float iconSize) {
        float textHeight = badgeTextPaint.getTextSize();
        float pillHeight = textHeight + dp(4);
        // The pill is at least as wide as it is tall, so a one-character badge is a circle and
        // longer text stretches it into a pill.
        float pillWidth = Math.max(pillHeight, badgeTextPaint.measureText(text) + dp(8));
        // RIGHT: the pill starts at the right half of the icon; TOP: its middle on the icon's top
        float left = badgePosition == BadgePosition.RIGHT ? iconCenterX + iconSize / 4 : iconCenterX - pillWidth / 2;
        // With TOP, the pill's middle sits on the icon's top edge.
        float top = badgeGravity == BadgeGravity.TOP ? iconTop - pillHeight / 2 : iconTop;
        // Clamping to 0 moves a pill that would start above the view down to its top edge, keeping
        // the pill's height.
        rect.set(left, Math.max(top, 0), left + pillWidth, Math.max(top, 0) + pillHeight);
        canvas.drawRoundRect(rect, pillHeight / 2, pillHeight / 2, badgePaint);
        // Centres the badge text vertically in the pill, in the same way as the title-free layout:
        // ascent is negative and descent positive.
        float baseline = rect.centerY() - (badgeTextPaint.descent() + badgeTextPaint.ascent()) / 2;
        canvas.drawText(text, rect.centerX(), baseline, badgeTextPaint);
    }

    private float tabWidth() {
        // Splits the width evenly. The max guards the division when there are no tabs.
        return (float) getWidth() / Math.max(models.size(), 1);
    }

    private String describe() {
        StringBuilder titles = new StringBuilder();
        for (Model model : models) {
            if (titles.length() > 0) {
                titles.append(' ');
            }
            titles.append(model.title);
        }
        return titles.toString();
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }
}
