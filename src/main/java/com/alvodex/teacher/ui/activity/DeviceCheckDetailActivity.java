/*
 * Detail screen built on BDeviceCheckDetailActivity that answers false to isForeignApp.
 */
package com.alvodex.teacher.ui.activity;

import cn.alvodex.teacher.ui.activity.BDeviceCheckDetailActivity;

public class DeviceCheckDetailActivity extends BDeviceCheckDetailActivity {
    @Override
    public boolean isForeignApp() {
        return false;
    }
}
