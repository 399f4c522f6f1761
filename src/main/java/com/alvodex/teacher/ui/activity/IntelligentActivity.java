/*
 * Screen that sets aty_intelligent as its layout and declares an injected MarkerView presenter.
 * Every lifecycle hook it overrides is empty, so it binds no views, listeners or data of its own.
 */
package com.alvodex.teacher.ui.activity;

import android.os.Bundle;

import cn.alvodex.teacher.ui.commons.BaseActivity;

import com.alvodex.teacher.R;
import com.alvodex.teacher.ui.presenter.MarkerView;
import com.alvodex.teacher.ui.view.EmptyView;

import javax.inject.Inject;

public class IntelligentActivity extends BaseActivity implements EmptyView {

    @Inject
    MarkerView presenter;

    @Override
    public void onPreCreate(Bundle savedInstanceState) {

    }

    @Override
    protected void initComponents() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.aty_intelligent;
    }

    @Override
    public void bindViews() {

    }

    @Override
    public void bindListeners() {

    }

    @Override
    protected void loadData() {

    }
}
