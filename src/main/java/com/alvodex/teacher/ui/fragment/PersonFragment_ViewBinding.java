/*
 * Binds the person fragment's header, avatar, row and label fields to views found by id in the
 * inflated layout, and unbind reverses that. The target is held only between construction and
 * unbind. unbind reads it once, drops it, then nulls every field the constructor set, which is why
 * refreshUserInfo and showDone test ivPersonAvatar and rlSchedule for null before using them.
 */
package com.alvodex.teacher.ui.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvodex.teacher.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class PersonFragment_ViewBinding implements Unbinder {
  private PersonFragment target;

  public PersonFragment_ViewBinding(PersonFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the stated class;
    // the lookup order does not matter, since each one writes a separate field.
    target.ibHeaderBack = Utils.findRequiredViewAsType(source, R.id.ib_header_back, "field 'ibHeaderBack'", ImageButton.class);
    target.tvHeaderLeft = Utils.findRequiredViewAsType(source, R.id.tv_header_left, "field 'tvHeaderLeft'", TextView.class);
    target.rlPersonSetting = Utils.findRequiredViewAsType(source, R.id.rl_person_setting, "field 'rlPersonSetting'", RelativeLayout.class);
    target.rlPersonPreference = Utils.findRequiredViewAsType(source, R.id.rl_person_preference, "field 'rlPersonPreference'", RelativeLayout.class);
    target.rlAboutUs = Utils.findRequiredViewAsType(source, R.id.rl_about_us, "field 'rlAboutUs'", RelativeLayout.class);
    target.rlPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.rl_privacy, "field 'rlPrivacyPolicy'", RelativeLayout.class);
    target.tvPersonServername = Utils.findRequiredViewAsType(source, R.id.tv_person_servername, "field 'tvPersonServername'", TextView.class);
    target.rlChangeServer = Utils.findRequiredViewAsType(source, R.id.rl_change_server, "field 'rlChangeServer'", RelativeLayout.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
    target.tvPersonName = Utils.findRequiredViewAsType(source, R.id.tv_person_name, "field 'tvPersonName'", TextView.class);
    target.rlSchedule = Utils.findRequiredViewAsType(source, R.id.rl_schedule, "field 'rlSchedule'", RelativeLayout.class);
    target.ibHeaderRight = Utils.findRequiredViewAsType(source, R.id.ib_header_right, "field 'ibHeaderRight'", ImageButton.class);
    target.ivPersonAvatar = Utils.findRequiredViewAsType(source, R.id.iv_person_avatar, "field 'ivPersonAvatar'", SimpleDraweeView.class);
    target.llAvatar = Utils.findRequiredViewAsType(source, R.id.ll_avatar, "field 'llAvatar'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PersonFragment target = this.target;
    // Calling unbind a second time throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These fifteen assignments must cover the same fields as the constructor; a field bound there
    // but left out here would keep its view after unbind.
    target.ibHeaderBack = null;
    target.tvHeaderLeft = null;
    target.rlPersonSetting = null;
    target.rlPersonPreference = null;
    target.rlAboutUs = null;
    target.rlPrivacyPolicy = null;
    target.tvPersonServername = null;
    target.rlChangeServer = null;
    target.tvVersion = null;
    target.tvHeaderTitle = null;
    target.tvPersonName = null;
    target.rlSchedule = null;
    target.ibHeaderRight = null;
    target.ivPersonAvatar = null;
    target.llAvatar = null;
  }
}
