/*
 * Binds the fragment's seven view fields to views found by resource id in the inflated layout, and
 * unbind clears them again. Utils.findRequiredViewAsType fails when a view is missing or has the
 * wrong type, so the layout must contain all seven ids.
 */
package cn.alvodex.teacher.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.alvodex.teacher.ResourceIds;

import com.facebook.drawee.view.SimpleDraweeView;

public class BLearningWordActivitySpellFragment_ViewBinding implements Unbinder {

	private BLearningWordActivitySpellFragment target;

	public BLearningWordActivitySpellFragment_ViewBinding(BLearningWordActivitySpellFragment target, View source) {
		this.target = target;

		target.ivFrgSpell = Utils.findRequiredViewAsType(source, ResourceIds.Id.iv_frg_spell, "field 'ivFrgSpell'", SimpleDraweeView.class);
		target.llFrgSpell = Utils.findRequiredViewAsType(source, ResourceIds.Id.ll_frg_spell, "field 'llFrgSpell'", LinearLayout.class);
		target.llImg = Utils.findRequiredViewAsType(source, ResourceIds.Id.ll_img, "field 'llImg'", LinearLayout.class);
		target.llOriginalWord = Utils.findRequiredViewAsType(source, ResourceIds.Id.ll_original_word, "field 'llOriginalWord'", LinearLayout.class);
		target.llSplit = Utils.findRequiredViewAsType(source, ResourceIds.Id.ll_split, "field 'llSplit'", LinearLayout.class);
		target.tvHint = Utils.findRequiredViewAsType(source, ResourceIds.Id.tv_hint, "field 'tvHint'", TextView.class);
		target.tvOriginalWord = Utils.findRequiredViewAsType(source, ResourceIds.Id.tv_original_word, "field 'tvOriginalWord'", TextView.class);
	}

	@Override
	public void unbind() {
		BLearningWordActivitySpellFragment target = this.target;
		// A second unbind throws, since the target reference is cleared on the first call.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Nulling the fields drops the fragment's references to the views.
		target.ivFrgSpell = null;
		target.llFrgSpell = null;
		target.llImg = null;
		target.llOriginalWord = null;
		target.llSplit = null;
		target.tvHint = null;
		target.tvOriginalWord = null;
	}
}
