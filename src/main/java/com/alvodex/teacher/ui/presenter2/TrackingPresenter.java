/*
 * Contact-screen presenter built on CertificationPresenter: the contact view is also passed upward
 * as a PairView. The class switches off event reporting by overriding logCountlyEvent.
 */
package com.alvodex.teacher.ui.presenter2;

import com.alvodex.teacher.api.homework.HomeworkEvaluationApi;
import com.alvodex.teacher.ui.contract.ContactContract;
import com.alvodex.teacher.ui.view.PairView;

import java.util.Map;

public final class TrackingPresenter extends CertificationPresenter
        implements ContactContract.ContactPresenter {
    private final ContactContract.ContactView view3;
    private final HomeworkEvaluationApi model;

    public TrackingPresenter(ContactContract.ContactView viewInterface) {
        // The passed view must also implement PairView, or this cast throws ClassCastException
        // during construction.
        super((PairView) viewInterface);
        this.view3 = viewInterface;
        // The API client is created here rather than injected.
        this.model = new HomeworkEvaluationApi();
    }

    @Override
    public void logCountlyEvent(String segment, String label, Map<String, Object> outData) {
        // Events are not reported from this presenter
    }
}
