/*
 * Implements AudioView with every lifecycle hook left empty. It returns 0 as its layout id, and
 * its presenter field is set only if an injector fills the @Inject field.
 */
package cn.alvodex.teacher.ui.activity;

import cn.alvodex.teacher.ui.commons.BaseActivity;
import cn.alvodex.teacher.ui.contract.TestPresenter;
import cn.alvodex.teacher.ui.view.AudioView;

import javax.inject.Inject;

public class TestActivity extends BaseActivity implements AudioView {


    @Inject
    TestPresenter presenter;

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void bindClicks() {

    }

    @Override
    public void bindViews() {

    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void initComponents() {
    }
}
