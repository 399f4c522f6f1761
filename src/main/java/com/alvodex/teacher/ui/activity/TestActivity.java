/*
 * Minimal BaseActivity that inflates aty_test and only prints a log separator in its setup hooks.
 */
package com.alvodex.teacher.ui.activity;

import cn.alvodex.teacher.debug.AlvodexLog;
import cn.alvodex.teacher.ui.commons.BaseActivity;

import com.alvodex.teacher.R;

public class TestActivity extends BaseActivity {
    @Override
    protected void initComponents() {
        AlvodexLog.printSeparator();
    }

    @Override
    protected void bindViews() {
        AlvodexLog.printSeparator();
    }

    @Override
    protected void loadData() {
        AlvodexLog.printSeparator();
    }

    /**
     * Left empty, so the layout gets no handlers.
     */
    @Override
    public void bindListeners() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.aty_test;
    }


}
