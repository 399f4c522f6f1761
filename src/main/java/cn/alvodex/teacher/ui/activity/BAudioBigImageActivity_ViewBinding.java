/*
 * Binds the image and container layout of BAudioBigImageActivity from the inflated view, and
 * clears both on unbind.
 */
package cn.alvodex.teacher.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.alvodex.teacher.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class BAudioBigImageActivity_ViewBinding implements Unbinder {

	private BAudioBigImageActivity target;

	//region ----------------------- Constructors -----------------------
	
	public BAudioBigImageActivity_ViewBinding(final BAudioBigImageActivity target, final View source) {
		this.target = target;
		
        // Throws, naming the quoted field, if the id is missing or the view is not a
        // SimpleDraweeView.
        target.ivAudio = Utils.findRequiredViewAsType(source, R.id.iv_audio, "field 'ivAudio'", SimpleDraweeView.class);
        target.llAudio = Utils.findRequiredViewAsType(source, R.id.ll_audio, "field 'llAudio'", LinearLayout.class);
        
	}
	
	//endregion
	
	//region ----------------------- Lifecycle -----------------------
	
	@Override
	public void unbind() {
		BAudioBigImageActivity target = this.target;
		// Unbind is one-shot; target is nulled below, so a repeat call throws here.
		if (target == null) { throw new IllegalStateException("Bindings already cleared."); }
		this.target = null;
		
		
		// Clearing the fields drops the view references so the layout can be collected.
		target.ivAudio = null;
        target.llAudio = null;
		
	}
	
	//endregion

}
