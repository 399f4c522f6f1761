package com.alvodex.teacher.ui.activity;

import cn.alvodex.teacher.debug.DebugLog;
import cn.alvodex.teacher.ui.commons.BaseActivity;

import com.alvodex.teacher.R;

/**
 * A BaseActivity whose setup hooks only log a separator. It inflates aty_test and binds no
 * listeners.
 */
public class TestActivity extends BaseActivity {
    @Override
    protected void initComponents() {
        DebugLog.printSeparator();
    }

    @Override
    protected void bindViews() {
        DebugLog.printSeparator();
    }

    @Override
    protected void loadData() {
        DebugLog.printSeparator();
    }

    @Override
    public void bindListeners() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.aty_test;
    }


}
