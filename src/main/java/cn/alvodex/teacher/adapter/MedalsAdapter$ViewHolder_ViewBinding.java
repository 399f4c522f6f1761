/*
 * Fills the medal row holder with its two medal images, the gold and silver captions, and the
 * medal's name and description. Each is a required lookup that fails with a message naming the
 * field if the view is missing or of another type. The two checkboxes are looked up by the holder
 * itself and are not touched here. unbind nulls the six fields and throws on a second call.
 */
package cn.alvodex.teacher.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.alvodex.teacher.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class MedalsAdapter$ViewHolder_ViewBinding implements Unbinder
{
  private MedalsAdapter.ViewHolder target;

  public MedalsAdapter$ViewHolder_ViewBinding(MedalsAdapter.ViewHolder target, View source)
  {
    this.target = target;

    target.gMedal = Utils.findRequiredViewAsType(source, R.id.gold_medal, "field 'gMedal'", SimpleDraweeView.class);
    target.sMedal = Utils.findRequiredViewAsType(source, R.id.silver_medal, "field 'sMedal'", SimpleDraweeView.class);
    target.goldName = Utils.findRequiredViewAsType(source, R.id.tv_gold_medal_name, "field 'goldName'", TextView.class);
    target.silverName = Utils.findRequiredViewAsType(source, R.id.tv_silver_medal_name, "field 'silverName'", TextView.class);
    target.medalDesc = Utils.findRequiredViewAsType(source, R.id.medal_desc, "field 'medalDesc'", TextView.class);
    target.medalName = Utils.findRequiredViewAsType(source, R.id.medal_name, "field 'medalName'", TextView.class);
  }

  @Override
  public void unbind()
  {
    MedalsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gMedal = null;
    target.sMedal = null;
    target.goldName = null;
    target.silverName = null;
    target.medalDesc = null;
    target.medalName = null;
  }
}
