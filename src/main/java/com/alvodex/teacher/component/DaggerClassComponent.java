/*
 * Supplies ClassFragment with a presenter built from one ClassModule. initialize creates providers
 * for the ClassInteractors, the view and the IndexInteractors. It then creates a presenter
 * provider from all three, and a members injector holding that presenter provider. A Builder needs
 * the module and an AppComponent before build(). inject and the four getters then read through the
 * stored providers.
 */
package com.alvodex.teacher.component;

import com.alvodex.teacher.interactors.ClassInteractors;
import com.alvodex.teacher.interactors.IndexInteractors;
import com.alvodex.teacher.modules.ClassModule;
import com.alvodex.teacher.modules.ClassModule_GetClassPresenterFactory;
import com.alvodex.teacher.modules.ClassModule_GetIndexInteractorsFactory;
import com.alvodex.teacher.modules.ClassModule_GetViewInterfaceFactory;
import com.alvodex.teacher.modules.ClassModule_ProvideClassInteractorsFactory;
import com.alvodex.teacher.ui.features.IClassView;
import com.alvodex.teacher.ui.fragment.ClassFragment;
import com.alvodex.teacher.ui.fragment.ClassFragment_MembersInjector;
import com.alvodex.teacher.ui.presenter.ClassPresenter;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerClassComponent implements ClassComponent {
  private Provider<IClassView> getViewInterfaceProvider;

  private Provider<ClassInteractors> provideClassInteractorsProvider;

  private Provider<IndexInteractors> getIndexInteractorsProvider;

  private Provider<ClassPresenter> getClassPresenterProvider;

  private MembersInjector<ClassFragment> classFragmentMembersInjector;

  /**
   * Only build() constructs this component, after confirming the module; the assert runs only
   * under enabled assertions.
   */
  private DaggerClassComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The three leaf providers may be created in any order among themselves, but all must precede
   * the presenter factory that captures them. Here its arguments run interactors, view, index,
   * following the types the factory's create method takes.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.provideClassInteractorsProvider = ClassModule_ProvideClassInteractorsFactory.create(builder.classModule);

    this.getViewInterfaceProvider = ClassModule_GetViewInterfaceFactory.create(builder.classModule);

    this.getIndexInteractorsProvider = ClassModule_GetIndexInteractorsFactory.create(builder.classModule);

    this.getClassPresenterProvider =
        ClassModule_GetClassPresenterFactory.create(
            builder.classModule, provideClassInteractorsProvider, getViewInterfaceProvider, getIndexInteractorsProvider);

    this.classFragmentMembersInjector = ClassFragment_MembersInjector.create(getClassPresenterProvider);
  }

  @Override
  public void inject(ClassFragment instance) {
    classFragmentMembersInjector.injectMembers(instance);
  }

  /**
   * These getters each return get() on one stored provider; getPresenter uses the provider that
   * also backs inject.
   */
  @Override
  public IClassView getViewInterface() {
    return getViewInterfaceProvider.get();
  }

  @Override
  public ClassPresenter getPresenter() {
    return getClassPresenterProvider.get();
  }

  @Override
  public ClassInteractors getInteractors() {
    return provideClassInteractorsProvider.get();
  }

  @Override
  public IndexInteractors getIndexInteractors() {
    return getIndexInteractorsProvider.get();
  }

  public static final class Builder {
    private ClassModule classModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Module first, then AppComponent. Each missing value throws IllegalStateException naming its
     * canonical class name plus " must be set".
     */
    public ClassComponent build() {
      if (classModule == null) {
        throw new IllegalStateException(ClassModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerClassComponent(this);
    }

    /**
     * Rejects null immediately through Preconditions.checkNotNull and returns this, so calls chain
     * before build().
     */
    public Builder classModule(ClassModule classModule) {
      this.classModule = Preconditions.checkNotNull(classModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
