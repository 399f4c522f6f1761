/*
 * Wires the three views of a LongDialogLvAdapter row holder: the constructor looks up the avatar,
 * name and script views by id in the inflated row and assigns them to the holder, failing if any
 * id is absent. Unbind later nulls those fields and drops the holder, so the holder no longer
 * references the row's views.
 */
package com.alvodex.teacher.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvodex.teacher.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class LongDialogLvAdapter$ViewHolder_ViewBinding<T extends LongDialogLvAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public LongDialogLvAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ivActors = Utils.findRequiredViewAsType(source, R.id.iv_actors, "field 'ivActors'", SimpleDraweeView.class);
    target.tvActorName = Utils.findRequiredViewAsType(source, R.id.tv_actor_name, "field 'tvActorName'", TextView.class);
    target.tvScripts = Utils.findRequiredViewAsType(source, R.id.tv_scripts, "field 'tvScripts'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivActors = null;
    target.tvActorName = null;
    target.tvScripts = null;

    this.target = null;
  }
}
