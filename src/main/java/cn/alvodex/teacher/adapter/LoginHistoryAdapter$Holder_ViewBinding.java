/*
 * Finds the single username text view of a login-history row and stores it in the holder, failing
 * with a message naming the field if the layout lacks it; unbind clears it and throws when called
 * a second time.
 */
package cn.alvodex.teacher.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.alvodex.teacher.R;

public class LoginHistoryAdapter$Holder_ViewBinding implements Unbinder
{
  private LoginHistoryAdapter.Holder target;

  public LoginHistoryAdapter$Holder_ViewBinding(LoginHistoryAdapter.Holder target, View source)
  {
    this.target = target;

    target.loginTextHistory = Utils.findRequiredViewAsType(source, R.id.login_text_history, "field 'loginTextHistory'", TextView.class);
  }

  @Override
  public void unbind()
  {
    LoginHistoryAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginTextHistory = null;
  }
}
