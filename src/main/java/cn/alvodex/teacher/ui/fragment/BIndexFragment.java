/*
 * Abstract fragment that implements SplashView and holds an IndexPresenter for dependency
 * injection to fill.
 */
package cn.alvodex.teacher.ui.fragment;

import cn.alvodex.teacher.ui.commons.BaseFragment;
import cn.alvodex.teacher.ui.contract.IndexPresenter;
import cn.alvodex.teacher.ui.view.SplashView;

import javax.inject.Inject;

public abstract class BIndexFragment extends BaseFragment implements SplashView {

    @Inject
    IndexPresenter presenter;
}
