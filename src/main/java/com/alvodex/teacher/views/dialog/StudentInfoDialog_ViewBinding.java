/*
 * Binds the views of a StudentInfoDialog. The constructor looks up each annotated field's view by
 * id inside the given source view and assigns it with the declared type, and unbind clears all of
 * them. Utils.findRequiredViewAsType throws IllegalStateException naming the field when an id is
 * missing or its view has a different type, so the layout must contain all twenty-two views with
 * matching types.
 */
package com.alvodex.teacher.views.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvodex.teacher.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class StudentInfoDialog_ViewBinding implements Unbinder {
	/**
	 * The dialog being bound. It becomes null after unbind, which is how a second unbind call is
	 * detected.
	 */
	private StudentInfoDialog target;

	/**
	 * Every field is assigned in one pass. If any lookup throws, the fields assigned before it
	 * stay set and no binding object is returned to the caller.
	 */
	public StudentInfoDialog_ViewBinding(StudentInfoDialog target, View source) {
		this.target = target;

		target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
		target.tvPlus = Utils.findRequiredViewAsType(source, R.id.tv_plus, "field 'tvPlus'", TextView.class);
		target.pb_read = Utils.findRequiredViewAsType(source, R.id.pb_read, "field 'pb_read'", ProgressBar.class);
		target.pb_practice = Utils.findRequiredViewAsType(source, R.id.pb_practice, "field 'pb_practice'", ProgressBar.class);
		target.tv_spoken = Utils.findRequiredViewAsType(source, R.id.tv_spoken, "field 'tv_spoken'", TextView.class);
		target.ll_spoken = Utils.findRequiredViewAsType(source, R.id.ll_spoken, "field 'll_spoken'", LinearLayout.class);
		target.tv_phrase = Utils.findRequiredViewAsType(source, R.id.tv_phrase, "field 'tv_phrase'", TextView.class);
		target.ll_phrase = Utils.findRequiredViewAsType(source, R.id.ll_phrase, "field 'll_phrase'", LinearLayout.class);
		target.tv_listen = Utils.findRequiredViewAsType(source, R.id.tv_listen, "field 'tv_listen'", TextView.class);
		target.ll_listen = Utils.findRequiredViewAsType(source, R.id.ll_listen, "field 'll_listen'", LinearLayout.class);
		target.sdv_avatar = Utils.findRequiredViewAsType(source, R.id.sdv_avatar, "field 'sdv_avatar'", SimpleDraweeView.class);
		target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
		target.tv_send_message = Utils.findRequiredViewAsType(source, R.id.tv_send_message, "field 'tv_send_message'", TextView.class);
		target.tvPercentRead = Utils.findRequiredViewAsType(source, R.id.tv_percent_read, "field 'tvPercentRead'", TextView.class);
		target.tvPercentPractice = Utils.findRequiredViewAsType(source, R.id.tv_percent_practice, "field 'tvPercentPractice'", TextView.class);
		target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
		target.tvReadTitle = Utils.findRequiredViewAsType(source, R.id.tv_read_title, "field 'tvReadTitle'", TextView.class);
		target.tvPractice = Utils.findRequiredViewAsType(source, R.id.tv_practice, "field 'tvPractice'", TextView.class);
		target.rlReadProgress = Utils.findRequiredViewAsType(source, R.id.rl_read_progress, "field 'rlReadProgress'", RelativeLayout.class);
		target.rlPracticeProgress = Utils.findRequiredViewAsType(source, R.id.rl_practice_progress, "field 'rlPracticeProgress'", RelativeLayout.class);
		target.llPercent = Utils.findRequiredViewAsType(source, R.id.ll_percent, "field 'llPercent'", LinearLayout.class);
		target.rlType = Utils.findRequiredViewAsType(source, R.id.rl_type, "field 'rlType'", RelativeLayout.class);
	}

	@Override
	public void unbind() {
		// Copied to a local so the field can be cleared first while the views are still reachable
		// and nulled through the local.
		StudentInfoDialog target = this.target;
		// Calling unbind a second time throws, because the first call left target null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Nulling the fields drops the dialog's references to its view tree, so any later use of
		// these fields in the dialog throws NullPointerException.
		target.tvType = null;
		target.tvPlus = null;
		target.pb_read = null;
		target.pb_practice = null;
		target.tv_spoken = null;
		target.ll_spoken = null;
		target.tv_phrase = null;
		target.ll_phrase = null;
		target.tv_listen = null;
		target.ll_listen = null;
		target.sdv_avatar = null;
		target.tv_name = null;
		target.tv_send_message = null;
		target.tvPercentRead = null;
		target.tvPercentPractice = null;
		target.rlRoot = null;
		target.tvReadTitle = null;
		target.tvPractice = null;
		target.rlReadProgress = null;
		target.rlPracticeProgress = null;
		target.llPercent = null;
		target.rlType = null;
	}
}
