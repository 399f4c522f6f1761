/*
 * Binds the StatusView given at construction and a PhoneBindPresenter, exposed as a
 * MessageDialogView, that combines the view with a VerificationRequest.
 */
package com.alvodex.teacher.di.module;

import com.alvodex.teacher.api.homework.VerificationRequest;
import com.alvodex.teacher.ui.presenter.MessageDialogView;
import com.alvodex.teacher.ui.presenter2.PhoneBindPresenter;
import com.alvodex.teacher.ui.view.StatusView;

import dagger.Module;
import dagger.Provides;

@Module
public class PhoneBindModule {
    private StatusView view;

    public PhoneBindModule(StatusView view) {
        this.view = view;
    }

    @Provides
    public StatusView provideView() {
        return view;
    }


    @Provides
    public MessageDialogView providePresenter(StatusView view, VerificationRequest verificationRequest) {
        return new PhoneBindPresenter(view, verificationRequest);
    }
}
