/*
 * Holds its view and interactor in final fields and adds no methods of its own, so every behaviour
 * of this presenter comes from BasePresenterImp.
 */
package com.alvodex.teacher.ui.presenterimp;

import com.alvodex.teacher.interactors.BindPhoneSetPwdInteractors;
import com.alvodex.teacher.ui.commons.BasePresenterImp;
import com.alvodex.teacher.ui.features.IBindPhoneSetPwdView;
import com.alvodex.teacher.ui.presenter.BindPhoneSetPwdPresenter;

public class BindPhoneSetPwdPresenterImpl extends BasePresenterImp implements BindPhoneSetPwdPresenter {

    private final IBindPhoneSetPwdView viewInterface;
    private final BindPhoneSetPwdInteractors interactors;

    public BindPhoneSetPwdPresenterImpl(IBindPhoneSetPwdView view, BindPhoneSetPwdInteractors service) {
        viewInterface = view;
        interactors = service;
    }
}
