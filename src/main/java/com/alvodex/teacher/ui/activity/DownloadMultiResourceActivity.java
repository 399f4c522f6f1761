/*
 * Multi-resource download screen that listens for Otto NetStateEvent posts and shows the inherited
 * server error when an event reports no connection.
 */
package com.alvodex.teacher.ui.activity;

import cn.alvodex.android.framework.event.NetStateEvent;
import cn.alvodex.teacher.ui.activity.BDownloadMultiResourceActivity;

import com.squareup.otto.Subscribe;

public class DownloadMultiResourceActivity extends BDownloadMultiResourceActivity {

    @Subscribe
    public void netChanged(NetStateEvent netStateEvent) {
        if (!netStateEvent.isConnected()) {
            showServerError();
        }
    }
}
