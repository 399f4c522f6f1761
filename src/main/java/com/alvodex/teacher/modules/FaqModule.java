/*
 * Binds the FAQ screen. The constructor's view is returned unchanged, FaqInteractors is newly
 * built per request, and EMChatUserService comes from its getInstance lookup with the application.
 * The presenter combines all three.
 */
package com.alvodex.teacher.modules;

import com.alvodex.teacher.TeacherApplication;
import com.alvodex.teacher.database.service.EMChatUserService;
import com.alvodex.teacher.interactors.FaqInteractors;
import com.alvodex.teacher.ui.features.IFaqView;
import com.alvodex.teacher.ui.presenter.FaqPresenter;
import com.alvodex.teacher.ui.presenterimp.FaqPresenterImp;

import dagger.Module;
import dagger.Provides;

@Module
public class FaqModule {

    /**
     * Null is accepted here; the FAQ view factory rejects it when the view is first requested.
     */
    private IFaqView viewInterface;

    public FaqModule(IFaqView viewInterface) {
        this.viewInterface = viewInterface;
    }

    @Provides
    public IFaqView provideFaqViewInterface() {
        return viewInterface;
    }

    /**
     * Package-private, unlike the other provider methods. It looks the service up on every call
     * instead of holding it in a field.
     */
    @Provides
    EMChatUserService provideEMChatUserService() {
        return EMChatUserService.getInstance(TeacherApplication.getInstance());
    }

    /**
     * All three arguments come from this module's own bindings, so one presenter request triggers
     * a getInstance lookup and a new FaqInteractors.
     */
    @Provides
    public FaqPresenter getFaqPresenter(IFaqView viewInterface, FaqInteractors interactors, EMChatUserService emChatUserService) {
        return new FaqPresenterImp(viewInterface, interactors, emChatUserService);
    }

    @Provides
    public FaqInteractors provideFaqInteractors() {
        return new FaqInteractors();
    }
}
