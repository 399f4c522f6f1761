/*
 * Builds the injection graph for ContactsActivity from a ClassManageModule. The module is passed
 * to Builder.contactsModule on a builder from builder(). initialize derives a load view provider
 * from the module and combines it with a friend request factory in the presenter factory. It then
 * gives the presenter provider to the activity's members injector. Each inject() call runs that
 * injector on the given activity, so all activities injected by one component share the same
 * providers.
 */
package com.alvodex.teacher.di;

import com.alvodex.teacher.api.homework.FriendRequestFactory;
import com.alvodex.teacher.di.module.ClassManageModule;
import com.alvodex.teacher.di.module.ClassManagePresenterFactory;
import com.alvodex.teacher.di.module.ClassManageViewFactory;
import com.alvodex.teacher.ui.activity.ContactsActivity;
import com.alvodex.teacher.ui.activity.ContactsActivity_MembersInjector;
import com.alvodex.teacher.ui.presenter.TextListView;
import com.alvodex.teacher.ui.view.LoadView;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Wires ClassManageModule into ContactsActivity; build through newBuilder(), setModule, then build().
 */
public final class ContactsComponentImpl implements ContactsComponent {

    private Provider<LoadView> viewProvider;
    private Provider<TextListView> presenterProvider;
    private MembersInjector<ContactsActivity> contactsActivityMembersInjector;

    private ContactsComponentImpl(Builder builder) {
        // This check runs only when assertions are enabled. build() is the only caller.
        assert (builder != null);
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {

        // This provider is made first because the presenter factory below needs it.
        this.viewProvider =
                ClassManageViewFactory.create(builder.contactsModule);

        // This step has three inputs: the module, the view provider and a newly created friend
        // request factory.
        this.presenterProvider =
                ClassManagePresenterFactory.create(
                        builder.contactsModule, viewProvider, FriendRequestFactory.create());

        // This is built last, from the presenter provider assigned just above.
        this.contactsActivityMembersInjector =
                ContactsActivity_MembersInjector.create(presenterProvider);
    }

    @Override
    public void inject(ContactsActivity contactsActivity) {
        contactsActivityMembersInjector.injectMembers(contactsActivity);
    }

    public static final class Builder {
        private ClassManageModule contactsModule;

        private Builder() {
        }

        public ContactsComponent build() {
            // Fails fast when setModule was skipped, e.g.
            // "com.alvodex.teacher.di.module.ClassManageModule must be set".
            if (contactsModule == null) {
                throw new IllegalStateException(ClassManageModule.class.getCanonicalName() + " must be set");
            }
            return new ContactsComponentImpl(this);
        }

        public Builder contactsModule(ClassManageModule module) {
            // A null module throws immediately. A second call replaces the first module.
            this.contactsModule = Preconditions.checkNotNull(module);
            return this;
        }
    }
}
