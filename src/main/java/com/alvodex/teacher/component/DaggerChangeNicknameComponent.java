/*
 * Wires ChangeNicknameActivity to its presenter from one ChangeNicknameModule. initialize turns
 * the module's factories into providers for the view and the PersonSettingInteractors. It then
 * builds a presenter provider that draws on both, and a members injector that receives that
 * presenter provider. A Builder must get the module and an AppComponent before build(). After
 * that, inject and the two getters reuse the providers stored in the fields.
 */
package com.alvodex.teacher.component;

import com.alvodex.teacher.interactors.PersonSettingInteractors;
import com.alvodex.teacher.modules.ChangeNicknameModule;
import com.alvodex.teacher.modules.ChangeNicknameModule_GetChangeNicknamePresenterFactory;
import com.alvodex.teacher.modules.ChangeNicknameModule_ProvideChangeNicknameViewInterfaceFactory;
import com.alvodex.teacher.modules.ChangeNicknameModule_ProvidePersonSettingInteractorsFactory;
import com.alvodex.teacher.ui.activity.ChangeNicknameActivity;
import com.alvodex.teacher.ui.activity.ChangeNicknameActivity_MembersInjector;
import com.alvodex.teacher.ui.features.IChangeNicknameView;
import com.alvodex.teacher.ui.presenter.ChangeNicknamePresenter;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerChangeNicknameComponent implements ChangeNicknameComponent {
  private Provider<IChangeNicknameView> provideChangeNicknameViewInterfaceProvider;

  private Provider<PersonSettingInteractors> providePersonSettingInteractorsProvider;

  private Provider<ChangeNicknamePresenter> getChangeNicknamePresenterProvider;

  private MembersInjector<ChangeNicknameActivity> changeNicknameActivityMembersInjector;

  /**
   * Reached only from build(), which has already checked the module; the assert is evaluated only
   * with assertions enabled.
   */
  private DaggerChangeNicknameComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here. The presenter factory captures the view and interactor providers, so they
   * must already be assigned, and the injector captures the presenter provider made just before
   * it.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.provideChangeNicknameViewInterfaceProvider = ChangeNicknameModule_ProvideChangeNicknameViewInterfaceFactory.create(builder.changeNicknameModule);

    this.providePersonSettingInteractorsProvider = ChangeNicknameModule_ProvidePersonSettingInteractorsFactory.create(builder.changeNicknameModule);

    this.getChangeNicknamePresenterProvider =
        ChangeNicknameModule_GetChangeNicknamePresenterFactory.create(
            builder.changeNicknameModule, provideChangeNicknameViewInterfaceProvider, providePersonSettingInteractorsProvider);

    this.changeNicknameActivityMembersInjector = ChangeNicknameActivity_MembersInjector.create(getChangeNicknamePresenterProvider);
  }

  @Override
  public void inject(ChangeNicknameActivity instance) {
    changeNicknameActivityMembersInjector.injectMembers(instance);
  }

  /**
   * Yields from the same provider the presenter factory was given, not from a separate binding.
   */
  @Override
  public PersonSettingInteractors getPersonSettingInteractors() {
    return providePersonSettingInteractorsProvider.get();
  }

  @Override
  public ChangeNicknamePresenter getChangeNicknamePresenter() {
    return getChangeNicknamePresenterProvider.get();
  }

  public static final class Builder {
    private ChangeNicknameModule changeNicknameModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * The module is checked before the AppComponent. Either one missing throws
     * IllegalStateException whose message is the class's canonical name followed by " must be
     * set".
     */
    public ChangeNicknameComponent build() {
      if (changeNicknameModule == null) {
        throw new IllegalStateException(ChangeNicknameModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerChangeNicknameComponent(this);
    }

    /**
     * Null is rejected immediately by Preconditions.checkNotNull rather than later in build(). It
     * returns this so calls can be chained.
     */
    public Builder changeNicknameModule(ChangeNicknameModule changeNicknameModule) {
      this.changeNicknameModule = Preconditions.checkNotNull(changeNicknameModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
