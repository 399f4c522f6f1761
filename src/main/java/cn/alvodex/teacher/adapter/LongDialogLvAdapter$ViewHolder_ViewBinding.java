/*
 * Binds the avatar image, actor name and annotated script views of a dialog row into the holder's
 * fields. Each is a required lookup that fails with a message naming the field when the id is
 * absent or the view is of another type. unbind nulls all three and throws if the bindings were
 * already cleared.
 */
package cn.alvodex.teacher.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.alvodex.teacher.R;
import cn.alvodex.teacher.views.textview.BFAnnotationTextView;

import com.facebook.drawee.view.SimpleDraweeView;

public class LongDialogLvAdapter$ViewHolder_ViewBinding implements Unbinder
{
  private LongDialogLvAdapter.ViewHolder target;

  public LongDialogLvAdapter$ViewHolder_ViewBinding(LongDialogLvAdapter.ViewHolder target, View source)
  {
    this.target = target;

    target.ivActors = Utils.findRequiredViewAsType(source, R.id.iv_actors, "field 'ivActors'", SimpleDraweeView.class);
    target.tvActorName = Utils.findRequiredViewAsType(source, R.id.tv_actor_name, "field 'tvActorName'", TextView.class);
    target.tvScripts = Utils.findRequiredViewAsType(source, R.id.tv_scripts, "field 'tvScripts'", BFAnnotationTextView.class);
  }

  @Override
  public void unbind()
  {
    LongDialogLvAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivActors = null;
    target.tvActorName = null;
    target.tvScripts = null;
  }
}
