/*
 * Round animated checkbox view that implements Checkable. Checking or unchecking moves the
 * progress field to 1 or 0, either at once or through a 300 ms ObjectAnimator while attached, and
 * each progress change invalidates the view. onDraw splits progress into phases: a border circle
 * that briefly shrinks, a filled disc drawn on an offscreen mask bitmap, and a tick icon revealed
 * on a second offscreen bitmap. Both bitmaps are created in setVisibility, which initAttributes
 * calls, and onDraw depends on them existing.
 */
package cn.alvodex.teacher.views;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

import cn.alvodex.teacher.ResourceIds;

public class CircleCheckbox extends View implements Checkable {

  private Bitmap maskBitmap;
  private Bitmap iconBitmap;
  private Canvas maskCanvas;
  private Canvas iconCanvas;
  private Paint clearPaint;
  private Paint strokePaint;
  private Paint fillPaint;
  private Paint borderPaint;

  private Drawable icon;
  /**
   * Default diameter in dp. initAttributes replaces it with a pixel size read from the
   * CircleCheckbox_size attribute, falling back to this value converted by dpToPx.
   */
  private int size = 23;
  private int checkedColor = 0xff3f51b5;

  /**
   * current progress
   */
  private float progress;
  private boolean checked;
  /**
   * True only between attach and detach; setCheckedWithAnimation animates only while it is true.
   */
  private boolean attached;

  private int borderColor = 0xffffffff;
  /**
   * animation
   */
  private ObjectAnimator animator;

  public CircleCheckbox(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    initAttributes(context, attrs);
  }

  public CircleCheckbox(Context context) {
    this(context, null);
  }

  public CircleCheckbox(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  private void initAttributes(Context context, AttributeSet attrs) {
    TypedArray attributes = getContext().obtainStyledAttributes(attrs, ResourceIds.styleable.CircleCheckbox);
    size = attributes.getDimensionPixelSize(ResourceIds.styleable.CircleCheckbox_size, dpToPx(size));
    checkedColor = attributes.getColor(ResourceIds.styleable.CircleCheckbox_color_background, checkedColor);
    borderColor = attributes.getColor(ResourceIds.styleable.CircleCheckbox_color_border, borderColor);

    fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    clearPaint.setColor(Color.TRANSPARENT);
    // CLEAR mode wipes pixels to transparent, so drawing with this paint cuts a hole in the mask
    // bitmap instead of painting colour.
    clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    // strokePaint clears the part of the tick that is not revealed yet
    strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    strokePaint.setColor(Color.TRANSPARENT);
    strokePaint.setStyle(Paint.Style.STROKE);
    strokePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    // BorderPaint for border, using style:Stroke
    borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    borderPaint.setStyle(Paint.Style.STROKE);
    //setup the stroke width of border
    borderPaint.setStrokeWidth(dpToPx(1f));

    icon = context.getResources().getDrawable(ResourceIds.drawable.ic_done_black_24dp);
    // Calling setVisibility here creates the offscreen bitmaps and canvases that onDraw draws
    // into.
    setVisibility(VISIBLE);

    attributes.recycle();
  }

  @Override
  public void setVisibility(int visibility) {
    super.setVisibility(visibility);
    if (visibility == View.VISIBLE) {
      if (maskBitmap == null) {
        maskBitmap = Bitmap.createBitmap(dpToPx(size), dpToPx(size), Bitmap.Config.ARGB_8888);
        maskCanvas = new Canvas(maskBitmap);
        iconBitmap = Bitmap.createBitmap(dpToPx(size), dpToPx(size), Bitmap.Config.ARGB_8888);
        this.iconCanvas = new Canvas(iconBitmap);
      }
    }
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int spec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.getMode(Math.min(widthMeasureSpec, heightMeasureSpec)));
    super.onMeasure(spec, spec);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    // Don't draw anything if not visible.
    if (getVisibility() != View.VISIBLE) return;


    strokePaint.setStrokeWidth(size);
    maskBitmap.eraseColor(Color.TRANSPARENT);
    float radius = getMeasuredWidth() / 2;
    // Example: progress 0.25 gives fillProgress 0.5 and strokeProgress 0, and progress 0.75 gives
    // fillProgress 1 and strokeProgress 0.5.
    float fillProgress = progress >= 0.5f ? 1 : progress / 0.5f;
    float strokeProgress = progress < 0.5f ? 0 : (progress - 0.5f) / 0.5f;
    // borderProgress rises in both directions: while unchecking, progress falls toward 0, so 1 −
    // progress still climbs from 0.
    float borderProgress = checked ? progress : 1 - progress;

    // Example with density 2, where dpToPx(2f) is 4: a borderProgress of 0.1 takes 0.4 px off the
    // radius, 0.3 takes 2.8 px off, and from 0.4 on the full radius is used.
    if (borderProgress < 0.2f) {
      //shrink the circle
      float scale = borderProgress * dpToPx(2f);
      radius -= scale;
    } else if (borderProgress < 0.4f) {
      //grow the circle back
      float scale = (dpToPx(2f)) - (dpToPx(2f) * borderProgress);
      radius -= scale;
    }

    borderPaint.setColor(borderColor);
    canvas.drawCircle(getMeasuredWidth() / 2, getMeasuredHeight() / 2, radius - dpToPx(1f), borderPaint);

    fillPaint.setColor(checkedColor);
    maskCanvas.drawCircle(getMeasuredWidth() / 2, getMeasuredHeight() / 2, radius, fillPaint);
    // Clearing an inner circle turns the filled disc into a ring whose hole closes as fillProgress
    // reaches 1; at progress 0 the hole covers the whole disc.
    maskCanvas.drawCircle(getMeasuredWidth() / 2, getMeasuredHeight() / 2, radius * (1 - fillProgress), clearPaint);
    canvas.drawBitmap(maskBitmap, 0, 0, null);

    iconBitmap.eraseColor(Color.TRANSPARENT);
    int iconWidth = icon.getIntrinsicWidth();
    int iconHeight = icon.getIntrinsicHeight();
    int left = (getMeasuredWidth() - iconWidth) / 2;
    int top = (getMeasuredHeight() - iconHeight) / 2;
    icon.setBounds(left, top, left + iconWidth, top + iconHeight);
    icon.draw(iconCanvas);
    // A stroke of width size around a circle of radius r·(1 − strokeProgress) is cleared from the
    // tick layer before that layer is composited onto the view.
    iconCanvas.drawCircle(getMeasuredWidth() / 2, getMeasuredHeight() / 2, radius * (1 - strokeProgress), strokePaint);
    canvas.drawBitmap(iconBitmap, 0, 0, null);
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    attached = true;
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    attached = false;
  }

  @SuppressWarnings("unused")
  public void setProgress(float progress) {
    // Equal values return early, so no redraw is requested.
    if (this.progress == progress) return;

    this.progress = progress;
    invalidate();
  }

  public void setSize(int size) {
    this.size = size;
  }

  public float getProgress() {
    return progress;
  }

  @Override
  public void toggle() {
    setChecked(!checked);
  }

  public void setCheckedColor(int color) {
    this.checkedColor = color;
  }

  public void setBorderColor(int color) {
    this.borderColor = color;
    borderPaint.setColor(this.borderColor);
  }

  private void cancelAnimation() {
    if (animator != null) {
      animator.cancel();
    }
  }

  private void animateProgress(boolean checked) {
    // ObjectAnimator drives the "progress" property through setProgress by reflection, which is
    // why that setter is marked unused; each animation frame invalidates the view.
    animator = ObjectAnimator.ofFloat(this, "progress", checked ? 1 : 0);
    animator.setDuration(300);
    animator.start();
  }

  /**
   * Sets the checked state
   *
   * @param checked check or not
   * @param animate animate the change when attached to a window
   */
  public void setCheckedWithAnimation(boolean checked, boolean animate) {
    // An unchanged state returns early, so no animation starts and progress is not reset.
    if (checked == this.checked) return;  //will not animate the same checked value.

    this.checked = checked;
    if (attached && animate) {
      animateProgress(checked);
    } else {
      // Without animation, any running animator is cancelled first so it cannot overwrite the
      // progress set next.
      cancelAnimation();
      setProgress(checked ? 1 : 0);
    }
  }

  @Override
  public void setChecked(boolean checked) {
    setCheckedWithAnimation(checked, true);
  }

  @Override
  public boolean isChecked() {
    return checked;
  }

  public int dpToPx(float dp) {
    if (dp == 0) return 0;
    float scale = getContext().getResources().getDisplayMetrics().density;
    // Rounds up: 1 dp at density 1.5 gives ceil(1.5) = 2 px, and 0 dp returns 0 without reading
    // the display metrics.
    return (int) Math.ceil(dp * scale);
  }
}
