/*
 * Binds the image and close button of BAdvertisementActivity from the inflated view, and clears
 * both on unbind.
 */
package cn.alvodex.teacher.ui.activity;

import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.alvodex.teacher.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class BAdvertisementActivity_ViewBinding implements Unbinder {

	private BAdvertisementActivity target;

	//region ----------------------- Constructors -----------------------
	
	public BAdvertisementActivity_ViewBinding(final BAdvertisementActivity target, final View source) {
		this.target = target;
		
        // findRequiredViewAsType throws, naming the quoted field, when the id is missing or the
        // view has another type.
        target.ivToAdvertisement = Utils.findRequiredViewAsType(source, R.id.iv_to_advertisement, "field 'ivToAdvertisement'", SimpleDraweeView.class);
        target.ibClose = Utils.findRequiredViewAsType(source, R.id.ib_close, "field 'ibClose'", ImageButton.class);
        
	}
	
	//endregion
	
	//region ----------------------- Lifecycle -----------------------
	
	@Override
	public void unbind() {
		BAdvertisementActivity target = this.target;
		// Unbinding is allowed once; because target is nulled below, a second call reaches this
		// check and throws.
		if (target == null) { throw new IllegalStateException("Bindings already cleared."); }
		this.target = null;
		
		
		// Dropping the view references lets the views be collected even while the activity object
		// is still alive.
		target.ivToAdvertisement = null;
        target.ibClose = null;
		
	}
	
	//endregion

}
