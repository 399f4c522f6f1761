/*
 * Binds the nine views of the drawing screen for Butter Knife. Each one is looked up in source by
 * id and assigned to the matching DrawActivity field; findRequiredViewAsType throws if a view is
 * missing or has the wrong type, quoting the field name. unbind sets all nine fields and the
 * stored target to null.
 */
package cn.alvodex.teacher.ui.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.alvodex.teacher.R;
import cn.alvodex.teacher.views.drawview.DoodleView;

import com.facebook.drawee.view.SimpleDraweeView;

public class DrawActivity_ViewBinding implements Unbinder {
  private DrawActivity target;

  public DrawActivity_ViewBinding(DrawActivity target, View source) {
    // The target is kept so that unbind can clear the same activity's fields later.
    this.target = target;

    // Each lookup is independent of the others, so the order of these assignments does not matter.
    target.btnPencilRed = Utils.findRequiredViewAsType(source, R.id.btn_pencil_red, "field 'btnPencilRed'", SimpleDraweeView.class);
    target.btnPencilYellow = Utils.findRequiredViewAsType(source, R.id.btn_pencil_yellow, "field 'btnPencilYellow'", SimpleDraweeView.class);
    target.btnPencilBlue = Utils.findRequiredViewAsType(source, R.id.btn_pencil_blue, "field 'btnPencilBlue'", SimpleDraweeView.class);
    target.tvCleanDraw = Utils.findRequiredViewAsType(source, R.id.tv_clean_draw, "field 'tvCleanDraw'", TextView.class);
    target.tvBackDraw = Utils.findRequiredViewAsType(source, R.id.tv_back_draw, "field 'tvBackDraw'", TextView.class);
    target.ibDrawBack = Utils.findRequiredViewAsType(source, R.id.ib_draw_back, "field 'ibDrawBack'", ImageButton.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", LinearLayout.class);
    target.dvDrawimg = Utils.findRequiredViewAsType(source, R.id.dv_drawimg, "field 'dvDrawimg'", DoodleView.class);
    target.ibDrawNextPager = Utils.findRequiredViewAsType(source, R.id.ib_draw_next_pager, "field 'ibDrawNextPager'", ImageButton.class);
  }

  @Override
  public void unbind() {
    DrawActivity target = this.target;
    // Because the target was set to null on the first call, a second unbind throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnPencilRed = null;
    target.btnPencilYellow = null;
    target.btnPencilBlue = null;
    target.tvCleanDraw = null;
    target.tvBackDraw = null;
    target.ibDrawBack = null;
    target.bottomLayout = null;
    target.dvDrawimg = null;
    target.ibDrawNextPager = null;
  }
}
