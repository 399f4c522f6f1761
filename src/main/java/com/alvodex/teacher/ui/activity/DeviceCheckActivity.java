/*
 * Device-check screen that opens DeviceCheckDetailActivity with the inherited checkResult, and
 * refreshes permission status whenever an Otto NetworkEvent arrives.
 */
package com.alvodex.teacher.ui.activity;

import cn.alvodex.teacher.event.NetworkEvent;
import cn.alvodex.teacher.ui.activity.BDeviceCheckActivity;

import com.squareup.otto.Subscribe;

public class DeviceCheckActivity extends BDeviceCheckActivity {

    @Override
    public void startDeviceCheck() {
        openActivity(DeviceCheckDetailActivity.class, checkResult);
    }

    @Subscribe
    public void permissionRefresh(NetworkEvent event) {
        refreshPermissionStatus();
    }

}
