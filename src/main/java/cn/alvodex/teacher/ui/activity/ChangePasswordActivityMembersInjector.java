/*
 * Injects a PasswordView, drawn from a provider captured at construction, into the presenter field
 * of a BChangePasswordActivity. injectMembers is the Dagger entry point and delegates to
 * injectActivity, which does the null check and the assignment.
 */
package cn.alvodex.teacher.ui.activity;

import cn.alvodex.teacher.ui.contract.PasswordView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangePasswordActivityMembersInjector implements MembersInjector<BChangePasswordActivity> {
  private final Provider<PasswordView> provider;

  public ChangePasswordActivityMembersInjector(Provider<PasswordView> provider) {
    // This is enforced only with assertions enabled; without them, a null provider only shows up
    // as an exception at injection time.
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<BChangePasswordActivity> create(Provider<PasswordView> provider) {     
      return new ChangePasswordActivityMembersInjector(provider);
  }

  @Override
  public void injectMembers(BChangePasswordActivity instance) {
    injectActivity(instance);
  }

  public void injectActivity(BChangePasswordActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = provider.get();
  }
}
