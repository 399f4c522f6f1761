/*
 * Screen that lists six fixed server configurations and lets the user switch the app to one of
 * them. initView fills the list through fillServersInfo and hands it to ChangeServerAdapter;
 * setListener wires list clicks and the back button. Picking a server whose name differs from the
 * current one stops DownloadService if it is running and writes the choice as JSON to server.bf in
 * the private Config directory. It then resets the application's server info, posts ForwardLogin
 * over Otto, returns RESULT_OK and closes. Picking the current server does nothing.
 */
package com.alvodex.teacher.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import cn.alvodex.android.framework.ui.OttoManager;
import cn.selvonia.commons.tools.GsonU;

import com.alvodex.teacher.R;
import com.alvodex.teacher.TeacherApplication;
import com.alvodex.teacher.adapter.ChangeServerAdapter;
import com.alvodex.teacher.base.BaseException;
import com.alvodex.teacher.component.AppComponent;
import com.alvodex.teacher.event.ForwardLogin;
import com.alvodex.teacher.model.ServerInfo;
import com.alvodex.teacher.service.DownloadService;
import com.alvodex.teacher.ui.commons.BaseActivity;
import com.alvodex.teacher.utils.tools.FileU;
import com.alvodex.teacher.utils.tools.L;
import com.alvodex.teacher.utils.tools.ServiceU;
import cn.selvonia.commons.tools.StringU;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxAdapterView;
import com.tencent.TIMManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 切换服务器页面.
 */
public class ChangeServerActivity extends BaseActivity {

    /**
     * These views are bound by ChangeServerActivity_ViewBinding and are null before binding and
     * after unbind.
     */
    @BindView(R.id.ib_header_back)
    ImageButton ivTitleBtnLeft;
    @BindView(R.id.tv_header_left)
    TextView tvHeaderLeft;
    @BindView(R.id.lv_change_server)
    ListView lvChangeServer;
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;

    /**
     * The list is filled before the adapter is built on it, so adapter positions match list order.
     */
    ChangeServerAdapter adapter;
    List<ServerInfo> list;
    /**
     * Read from the "changetype" extra; it stays false when the bundle is null or the key is
     * absent, and this class only logs it.
     */
    private boolean type;

    @Override
    public void getArgs(Bundle bundle) {
        if (bundle != null) {
            type = bundle.getBoolean("changetype", false);
        }
        L.el("   type  " + type);
    }

    /**
     * Nothing is injected into this screen, so the component is not used.
     */
    @Override
    protected void setupComponent(AppComponent appComponent) {

    }


    @Override
    public int setView() {
        return R.layout.aty_change_server;
    }

    @Override
    public void initView() {

        // The list must exist before fillServersInfo adds to it and before the adapter is created
        // over it.
        list = new ArrayList<>();
        tvHeaderLeft.setVisibility(View.GONE);
        tvHeaderTitle.setVisibility(View.VISIBLE);
        tvHeaderTitle.setText(getString(R.string.change_server));
        fillServersInfo();
        adapter = new ChangeServerAdapter(context, R.layout.item_change_server, list);
        lvChangeServer.setAdapter(adapter);

    }

    @Override
    public void setListener() {
        // Removes any user status listener set on the TIM manager before this screen's own
        // listeners are attached.
        TIMManager.getInstance().setUserStatusListener(null);
        // throttleFirst keeps the first click in each 300 ms window and drops the rest, so a quick
        // double tap cannot run the switch twice.
        RxAdapterView.itemClicks(lvChangeServer).throttleFirst(300, TimeUnit.MILLISECONDS)
                .subscribe(
                        (i) -> {
                            // The emitted value is the clicked position, used to fetch the entry
                            // from the adapter.
                            ServerInfo currentServerInfo = adapter.getItem(i);
                            ServerInfo serverInfo = TeacherApplication.serverInfo();
                            // Servers are compared by name only; choosing the entry with the
                            // current name leaves the screen open and changes nothing.
                            if (!StringU.equals(serverInfo.getServerName(), currentServerInfo.getServerName())) {
                                // The download service is stopped before the server changes.
                                if (ServiceU.isServiceRunning(activity, DownloadService.class)) {
                                    stopService(new Intent(activity, DownloadService.class));
                                }
                                // getDir creates the private Config directory if it does not exist
                                // yet, so the write below has a directory to go into.
                                String dir = context.getDir("Config", Context.MODE_PRIVATE).getPath();
                                try {
                                    // Write failures are swallowed, so the switch still goes ahead
                                    // in memory even when server.bf was not updated.
                                    FileU.writeDataToFile(dir + File.separator + "server.bf", GsonU.string(currentServerInfo));
                                } catch (Exception e) {
                                }

                                // The application's server info is reset before ForwardLogin is
                                // posted and before the result is set.
                                TeacherApplication.getInstance().resetServerInfo(currentServerInfo);
                                OttoManager.getInstance().post(new ForwardLogin());
                                setResult(RESULT_OK);
                                finish();
                            }
                        },
                        (err) -> BaseException.print(err));
        // The back button is throttled the same way and finishes without setting a result.
        RxView.clicks(ivTitleBtnLeft).throttleFirst(300, TimeUnit.MILLISECONDS)
                .subscribe(
                        (view) -> finish(),
                        (err) -> BaseException.print(err)
                );
    }

    /**
     * Builds six entries in a fixed order: local, cloud, official, online, online test and online
     * show. All six share the official CM URL, and only the last four set an API URL. The last
     * three use the same online host and differ only in database name and API URL.
     */
    private void fillServersInfo() {
        ServerInfo localServer = new ServerInfo();
        localServer.setServerName(getString(R.string.local_server_name));
        localServer.setServerHost(getString(R.string.local_server_host));
        localServer.setServerDBName(getString(R.string.local_server_dbname));
        localServer.setServerCMUrl(getString(R.string.offical_server_cmurl));

        list.add(localServer);

        ServerInfo cloudServer = new ServerInfo();
        cloudServer.setServerName(getString(R.string.cloud_server_name));
        cloudServer.setServerHost(getString(R.string.cloud_server_host));
        cloudServer.setServerDBName(getString(R.string.cloud_server_dbname));
        cloudServer.setServerCMUrl(getString(R.string.offical_server_cmurl));

        list.add(cloudServer);

        ServerInfo oficialServer = new ServerInfo();
        oficialServer.setServerName(getString(R.string.offical_server_name));
        oficialServer.setServerHost(getString(R.string.offical_server_host));
        oficialServer.setServerDBName(getString(R.string.offical_server_dbname));
        oficialServer.setServerCMUrl(getString(R.string.offical_server_cmurl));
        // This is the first entry with an API URL; local and cloud leave it at whatever ServerInfo
        // holds by default.
        oficialServer.setServerApiurl(getString(R.string.offical_server_apiurl));

        list.add(oficialServer);

        ServerInfo onlineServer = new ServerInfo();
        onlineServer.setServerName(getString(R.string.online_server_name));
        onlineServer.setServerHost(getString(R.string.online_server_host));
        // The plain online entry uses the dev database name, while the test and show entries use
        // their own.
        onlineServer.setServerDBName(getString(R.string.online_server_dev_dbname));
        onlineServer.setServerApiurl(getString(R.string.online_server_url));
        onlineServer.setServerCMUrl(getString(R.string.offical_server_cmurl));

        list.add(onlineServer);

        ServerInfo onlineTestServer = new ServerInfo();
        onlineTestServer.setServerName(getString(R.string.online_server_test_name));
        onlineTestServer.setServerHost(getString(R.string.online_server_host));
        onlineTestServer.setServerDBName(getString(R.string.online_server_test_dbname));
        onlineTestServer.setServerApiurl(getString(R.string.online_server_test_url));
        onlineTestServer.setServerCMUrl(getString(R.string.offical_server_cmurl));
        list.add(onlineTestServer);
        ServerInfo onlineShowServer = new ServerInfo();
        onlineShowServer.setServerName(getString(R.string.online_server_show_name));
        onlineShowServer.setServerHost(getString(R.string.online_server_host));
        onlineShowServer.setServerDBName(getString(R.string.online_server_show_dbname));
        onlineShowServer.setServerApiurl(getString(R.string.online_server_show_url));
        onlineShowServer.setServerCMUrl(getString(R.string.offical_server_cmurl));
        list.add(onlineShowServer);
    }


}
