/*
 * Wires ChooseClassFragment to a ChooseClassPresenter. A StudentSituationModule supplies an
 * IStudentSituationView and a StudentSituationInteractor, and the presenter factory combines the
 * module with both. Field names follow the module's factory names, not the types they hold. The
 * Builder requires the module and an AppComponent before build(), which runs initialize() once.
 * inject() and both getters read the same stored providers.
 */
package com.alvodex.teacher.component;

import com.alvodex.teacher.interactors.StudentSituationInteractor;
import com.alvodex.teacher.modules.StudentSituationModule;
import com.alvodex.teacher.modules.StudentSituationModule_GetAddFriendPresenterFactory;
import com.alvodex.teacher.modules.StudentSituationModule_ProvideFaqInteractorsFactory;
import com.alvodex.teacher.modules.StudentSituationModule_ProvideViewInterfaceFactory;
import com.alvodex.teacher.ui.features.IStudentSituationView;
import com.alvodex.teacher.ui.fragment.ChooseClassFragment;
import com.alvodex.teacher.ui.fragment.ChooseClassFragment_MembersInjector;
import com.alvodex.teacher.ui.presenter.ChooseClassPresenter;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerStudentSituationComponent implements StudentSituationComponent {
  private Provider<IStudentSituationView> provideViewInterfaceProvider;

  /**
   * Holds a StudentSituationInteractor provider, whatever its name suggests. getInteractors()
   * returns from it, and the presenter consumes it.
   */
  private Provider<StudentSituationInteractor> provideFaqInteractorsProvider;

  /**
   * Holds the ChooseClassPresenter provider used by both the fragment injector and getPresenter().
   */
  private Provider<ChooseClassPresenter> getAddFriendPresenterProvider;

  private MembersInjector<ChooseClassFragment> chooseClassFragmentMembersInjector;

  private DaggerStudentSituationComponent(Builder builder) {  
    // Only checked with assertions enabled. build() never passes null.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Both input providers must be set before the presenter provider, since their current values are
   * passed to its factory. The injector comes last because it needs the presenter provider.
   */
  private void initialize(final Builder builder) {  
    this.provideViewInterfaceProvider =
        StudentSituationModule_ProvideViewInterfaceFactory.create(builder.studentSituationModule);
    this.provideFaqInteractorsProvider =
        StudentSituationModule_ProvideFaqInteractorsFactory.create(builder.studentSituationModule);
    this.getAddFriendPresenterProvider =
        StudentSituationModule_GetAddFriendPresenterFactory.create(
            builder.studentSituationModule,
            provideViewInterfaceProvider,
            provideFaqInteractorsProvider);
    this.chooseClassFragmentMembersInjector =
        ChooseClassFragment_MembersInjector.create(getAddFriendPresenterProvider);
  }

  @Override
  public void inject(ChooseClassFragment fragment) {
    // Uses the injector from initialize(), so it is valid only on a component returned by build().
    chooseClassFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public StudentSituationInteractor getInteractors() {
    return provideFaqInteractorsProvider.get();
  }

  @Override
  public ChooseClassPresenter getPresenter() {
    // Calls get() directly with no caching wrapper. Whether this is the fragment's instance
    // depends on the module factory.
    return getAddFriendPresenterProvider.get();
  }

  public static final class Builder {
    private StudentSituationModule studentSituationModule;

    private AppComponent appComponent;
    
    private Builder() {
    }
    
    /**
     * The module is checked first. With neither input set, the exception names
     * StudentSituationModule.
     */
    public StudentSituationComponent build() {
      if (studentSituationModule == null) {
        throw new IllegalStateException(StudentSituationModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerStudentSituationComponent(this);
    }
  
    public Builder studentSituationModule(StudentSituationModule studentSituationModule) {
      // checkNotNull throws NullPointerException on null, so a null module fails here and build()
      // only catches one never set.
      this.studentSituationModule = Preconditions.checkNotNull(studentSituationModule);
      return this;
    }
  
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
