/*
 * Dagger module for the contact screen. It keeps the IContactView given to its constructor and
 * combines it with a new FaqInteractors and an EMChatUserService into a ContactPresenterImp. The
 * service is looked up through EMChatUserService.getInstance with TeacherApplication.getInstance
 * on each request.
 */
package com.alvodex.teacher.modules;

import com.alvodex.teacher.TeacherApplication;
import com.alvodex.teacher.database.service.EMChatUserService;
import com.alvodex.teacher.interactors.FaqInteractors;
import com.alvodex.teacher.ui.features.IContactView;
import com.alvodex.teacher.ui.presenter.ContactPresenter;
import com.alvodex.teacher.ui.presenterimp.ContactPresenterImp;

import dagger.Provides;

@dagger.Module
public class ContactModule {

    private IContactView viewInterface;

    public ContactModule(IContactView viewInterface) {
        this.viewInterface = viewInterface;
    }

    @Provides
    public IContactView provideContactViewInterface() {
        return viewInterface;
    }

    /**
     * This is re-evaluated on every request. Whether getInstance returns a shared object depends
     * on EMChatUserService.
     */
    @Provides
    EMChatUserService provideEMChatUserService() {
        return EMChatUserService.getInstance(TeacherApplication.getInstance());
    }

    @Provides
    public ContactPresenter getContactPresenter(IContactView viewInterface, FaqInteractors interactors, EMChatUserService emChatUserService) {
        return new ContactPresenterImp(viewInterface, interactors, emChatUserService);
    }

    @Provides
    public FaqInteractors provideFaqInteractors() {
        return new FaqInteractors();
    }
}
