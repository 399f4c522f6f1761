/*
 * Pairs a contact view that receives PairView callbacks with a presenter typed as ActionView.
 */
package com.alvodex.teacher.ui.contract;

import com.alvodex.teacher.ui.presenter.ActionView;
import com.alvodex.teacher.ui.view.PairView;

public interface ContactContract {
    interface ContactView extends PairView{

    }

    interface ContactPresenter extends ActionView{

    }
}
