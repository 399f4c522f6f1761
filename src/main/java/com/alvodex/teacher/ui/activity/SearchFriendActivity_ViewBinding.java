/*
 * ButterKnife binder for the friend search screen. The constructor writes the back button, title,
 * search box, search button and result list from source into the activity's fields, and unbind
 * clears the same fields and then the target. target is the only state, so one binder serves one
 * activity and can be unbound once.
 */
package com.alvodex.teacher.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.alvodex.teacher.R;

/**
 * Binds the 5 view fields of SearchFriendActivity, with no listeners. Every id must be in the
 * layout with the given type, or construction throws.
 */
public class SearchFriendActivity_ViewBinding<T extends SearchFriendActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SearchFriendActivity_ViewBinding(final T target, View source) {
    this.target = target;
    target.ibHeaderBack = Utils.findRequiredViewAsType(source, R.id.ib_header_back, "field 'ibHeaderBack'", ImageButton.class);
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
    // The search box must be an EditText, since the activity reads its text for the search.
    target.etSearchFriend = Utils.findRequiredViewAsType(source, R.id.et_search_friend, "field 'etSearchFriend'", EditText.class);
    target.btnSearchFriend = Utils.findRequiredViewAsType(source, R.id.btn_search_friend, "field 'btnSearchFriend'", Button.class);
    target.lvSearchFriend = Utils.findRequiredViewAsType(source, R.id.lv_search_friend, "field 'lvSearchFriend'", ListView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ibHeaderBack = null;
    target.tvHeaderTitle = null;
    target.etSearchFriend = null;
    target.btnSearchFriend = null;
    target.lvSearchFriend = null;

    // Setting target to null last marks the binder as spent.
    this.target = null;
  }
}
