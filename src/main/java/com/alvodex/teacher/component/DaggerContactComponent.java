/*
 * Builds the presenter for ContactsActivity from one ContactModule. initialize makes providers for
 * the view, the FaqInteractors and the EMChatUserService. It passes all three into the presenter
 * factory and gives the resulting presenter provider to the activity's members injector. Callers
 * must set the module and an AppComponent on a Builder and call build() before using inject or the
 * getters. The EMChatUserService provider is reached only through the presenter, since no getter
 * returns it.
 */
package com.alvodex.teacher.component;

import com.alvodex.teacher.database.service.EMChatUserService;
import com.alvodex.teacher.interactors.FaqInteractors;
import com.alvodex.teacher.modules.ContactModule;
import com.alvodex.teacher.modules.ContactModule_GetContactPresenterFactory;
import com.alvodex.teacher.modules.ContactModule_ProvideContactViewInterfaceFactory;
import com.alvodex.teacher.modules.ContactModule_ProvideEMChatUserServiceFactory;
import com.alvodex.teacher.modules.ContactModule_ProvideFaqInteractorsFactory;
import com.alvodex.teacher.ui.activity.ContactsActivity;
import com.alvodex.teacher.ui.activity.ContactsActivity_MembersInjector;
import com.alvodex.teacher.ui.features.IContactView;
import com.alvodex.teacher.ui.presenter.ContactPresenter;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerContactComponent implements ContactComponent {
  private Provider<IContactView> provideContactViewInterfaceProvider;

  private Provider<EMChatUserService> provideEMChatUserServiceProvider;

  private Provider<FaqInteractors> provideFaqInteractorsProvider;

  private Provider<ContactPresenter> getContactPresenterProvider;

  private MembersInjector<ContactsActivity> contactsActivityMembersInjector;

  /**
   * Constructed only from build(), which has already checked the module; the assert is skipped
   * unless assertions are enabled.
   */
  private DaggerContactComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The presenter factory takes the view, FAQ and chat-user providers as arguments, so all three
   * must be assigned above it, and the injector needs the presenter provider assigned first.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.provideContactViewInterfaceProvider = ContactModule_ProvideContactViewInterfaceFactory.create(builder.contactModule);

    this.provideFaqInteractorsProvider = ContactModule_ProvideFaqInteractorsFactory.create(builder.contactModule);

    this.provideEMChatUserServiceProvider = ContactModule_ProvideEMChatUserServiceFactory.create(builder.contactModule);

    this.getContactPresenterProvider =
        ContactModule_GetContactPresenterFactory.create(
            builder.contactModule, provideContactViewInterfaceProvider, provideFaqInteractorsProvider, provideEMChatUserServiceProvider);

    this.contactsActivityMembersInjector = ContactsActivity_MembersInjector.create(getContactPresenterProvider);
  }

  @Override
  public void inject(ContactsActivity instance) {
    contactsActivityMembersInjector.injectMembers(instance);
  }

  /**
   * Shares its provider with the presenter factory, so both go through one provider object.
   */
  @Override
  public FaqInteractors getFaqInteractors() {
    return provideFaqInteractorsProvider.get();
  }

  @Override
  public ContactPresenter getContactPresenter() {
    return getContactPresenterProvider.get();
  }

  public static final class Builder {
    private ContactModule contactModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Throws IllegalStateException naming ContactModule or AppComponent, whichever is checked
     * first and found missing, followed by " must be set".
     */
    public ContactComponent build() {
      if (contactModule == null) {
        throw new IllegalStateException(ContactModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerContactComponent(this);
    }

    /**
     * A null module fails at once via Preconditions.checkNotNull instead of surfacing later in
     * build(). It returns the builder.
     */
    public Builder contactModule(ContactModule contactModule) {
      this.contactModule = Preconditions.checkNotNull(contactModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
