/*
 * Finds the avatar image, the nickname and account texts and the header texts and stores them in
 * PersonInfoActivity. It then attaches a click listener to the avatar and to seven rows or
 * buttons, all forwarding the clicked view to the single target.onClick. Each clicked view is also
 * kept in a private field so that unbind can detach its listener. unbind clears the activity
 * fields, detaches and drops every listener view, then nulls target, so a second unbind throws
 * IllegalStateException.
 */
package com.alvodex.teacher.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.alvodex.teacher.R;
import com.alvodex.teacher.views.imageview.CircleImageView;

/**
 * Binds the 5 view fields of PersonInfoActivity and wires 8 clicks through a debouncing listener.
 * Every id must be in the layout with the given type, or construction throws.
 */
public class PersonInfoActivity_ViewBinding<T extends PersonInfoActivity> implements Unbinder {
  protected T target;

  /**
   * These hold the views that got listeners; most are never stored in the activity, and keeping
   * them here lets unbind still reach them.
   */
  private View viewIvPersonAvatar;

  private View viewRlAvatar;

  private View viewRlChangeNickname;

  private View viewRlChangePassword;

  private View viewRlBindPhone;

  private View viewRlAuthentication;

  private View viewRlExit;

  private View viewIbHeaderBack;

  @UiThread
  public PersonInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;
    View view;
    // The avatar is both a field and a click target: findRequiredView fetches it untyped, castView
    // checks the type, and the same view then receives the listener.
    view = Utils.findRequiredView(source, R.id.iv_person_avatar, "field 'ivPersonAvatar' and method 'onClick'");
    target.ivPersonAvatar = Utils.castView(view, R.id.iv_person_avatar, "field 'ivPersonAvatar'", CircleImageView.class);
    viewIvPersonAvatar = view;
    // Butter Knife's debouncing listener ignores further clicks, on this or any other debounced
    // view, until the main thread runs its posted re-enable, so a quick double tap calls onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvChangeNickname = Utils.findRequiredViewAsType(source, R.id.tv_change_nickname, "field 'tvChangeNickname'", TextView.class);
    target.tvPersonAccount = Utils.findRequiredViewAsType(source, R.id.tv_person_account, "field 'tvPersonAccount'", TextView.class);
    target.tvHeaderLeft = Utils.findRequiredViewAsType(source, R.id.tv_header_left, "field 'tvHeaderLeft'", TextView.class);
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
    // Row lookups carry only the method description, since these views have no activity field; a
    // missing id still throws with that text.
    view = Utils.findRequiredView(source, R.id.rl_avatar, "method 'onClick'");
    viewRlAvatar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_change_nickname, "method 'onClick'");
    viewRlChangeNickname = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_change_password, "method 'onClick'");
    viewRlChangePassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bind_phone, "method 'onClick'");
    viewRlBindPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_authentication, "method 'onClick'");
    viewRlAuthentication = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_exit, "method 'onClick'");
    viewRlExit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The header back button also goes to onClick here, while the other bindings in this package
    // only store it as a field.
    view = Utils.findRequiredView(source, R.id.ib_header_back, "method 'onClick'");
    viewIbHeaderBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Activity fields are nulled first, then each listener view is detached; the private view
    // fields are read here, so they must still be set when unbind runs.
    target.ivPersonAvatar = null;
    target.tvChangeNickname = null;
    target.tvPersonAccount = null;
    target.tvHeaderLeft = null;
    target.tvHeaderTitle = null;

    // Removing the listener drops the anonymous class that holds target, so a view that outlives
    // the activity no longer reaches it.
    viewIvPersonAvatar.setOnClickListener(null);
    viewIvPersonAvatar = null;
    viewRlAvatar.setOnClickListener(null);
    viewRlAvatar = null;
    viewRlChangeNickname.setOnClickListener(null);
    viewRlChangeNickname = null;
    viewRlChangePassword.setOnClickListener(null);
    viewRlChangePassword = null;
    viewRlBindPhone.setOnClickListener(null);
    viewRlBindPhone = null;
    viewRlAuthentication.setOnClickListener(null);
    viewRlAuthentication = null;
    viewRlExit.setOnClickListener(null);
    viewRlExit = null;
    viewIbHeaderBack.setOnClickListener(null);
    viewIbHeaderBack = null;

    this.target = null;
  }
}
