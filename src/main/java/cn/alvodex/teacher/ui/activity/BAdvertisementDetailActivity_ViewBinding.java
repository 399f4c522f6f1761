/*
 * Binds the WebView and finish text of BAdvertisementDetailActivity from the inflated view, and
 * clears both on unbind.
 */
package cn.alvodex.teacher.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.alvodex.teacher.R;

public class BAdvertisementDetailActivity_ViewBinding implements Unbinder {

	private BAdvertisementDetailActivity target;

	//region ----------------------- Constructors -----------------------
	
	public BAdvertisementDetailActivity_ViewBinding(final BAdvertisementDetailActivity target, final View source) {
		this.target = target;
		
        // Throws, naming the quoted field, if the layout lacks this id or the view is not a
        // WebView.
        target.wbAdvanture = Utils.findRequiredViewAsType(source, R.id.wb_advanture, "field 'wbAdvanture'", WebView.class);
        target.tvFinish = Utils.findRequiredViewAsType(source, R.id.tv_finish, "field 'tvFinish'", TextView.class);
        
	}
	
	//endregion
	
	//region ----------------------- Lifecycle -----------------------
	
	@Override
	public void unbind() {
		BAdvertisementDetailActivity target = this.target;
		// A second unbind finds target already null and throws instead of clearing twice.
		if (target == null) { throw new IllegalStateException("Bindings already cleared."); }
		this.target = null;
		
		
		// Nulling the fields releases the views even if the activity object outlives its layout.
		target.wbAdvanture = null;
        target.tvFinish = null;
		
	}
	
	//endregion

}
