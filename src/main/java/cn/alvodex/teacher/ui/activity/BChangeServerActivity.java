/*
 * Lets the user switch which backend the app talks to. loadData fills two lists with fixed
 * entries, asset-server URLs and ApiConfig server sets, and item clicks store a pending choice in
 * selectedServer and selectedAssetsUrl. The OK button commits the choice. An asset URL chosen
 * alone is applied to the current config, the result is saved through CustomApplication, and
 * unless changeType is true the session is cleared and a LogoutInfo event is posted. The adapters
 * are created in bindViews, so loadData must run after it. Both click listeners share the pending
 * fields, and the latest asset choice is the one kept.
 */
package cn.alvodex.teacher.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;

import cn.alvodex.android.framework.ui.BusHelper;
import cn.alvodex.teacher.CustomApplication;
import cn.alvodex.teacher.ResourceIds;
import cn.alvodex.teacher.debug.AlvodexLog;
import cn.alvodex.teacher.di.ProfileViewPresenterModule;
import cn.alvodex.teacher.event.LogoutInfo;
import cn.alvodex.teacher.injection.component.ChangeServerComponentImpl;
import cn.alvodex.teacher.network.ApiConfig;
import cn.alvodex.teacher.network.AssetsInfo;
import cn.alvodex.teacher.recyler.ChangeAssetsAdapter;
import cn.alvodex.teacher.recyler.ChangeServerAdapter;
import cn.alvodex.teacher.recyler.listener.AssetClickListener;
import cn.alvodex.teacher.recyler.listener.ServerClickListener;
import cn.alvodex.teacher.ui.commons.BaseActivity;
import cn.alvodex.teacher.ui.contract.ChangeServerPresenter;
import cn.alvodex.teacher.ui.view.ShareView;
import cn.alvodex.teacher.error.ErrorLogger;
import cn.selvonia.commons.tools.StringU;

import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class BChangeServerActivity extends BaseActivity implements AssetClickListener,
    ServerClickListener, ShareView {

    @BindView(ResourceIds.Id.btn_header_right)
    Button btnHeaderRight;
    @BindView(ResourceIds.Id.rcl_change_assets)
    RecyclerView changeAssets;
    @BindView(ResourceIds.Id.rcl_change_server)
    RecyclerView changeServer;
    /**
     * Created in bindViews; loadData and the click handlers use them, so they are null until
     * bindViews has run.
     */
    ChangeServerAdapter serverAdapter;
    ChangeAssetsAdapter assetsAdapter;
    /**
     * Asset URL that has been picked but not yet merged into a server config; it is cleared to
     * null once it is copied into one.
     */
    String selectedAssetsUrl;
    /**
     * Server config to save on OK; null until a server item is clicked, or until OK applies a lone
     * asset choice to the current config.
     */
    ApiConfig selectedServer;

    @Inject
    ChangeServerPresenter presenter;
    /**
     * Private and written only in onPreCreate from a restored bundle, so after a fresh launch it
     * stays false and a saved change logs the user out.
     */
    private boolean changeType;//为false时保存服务器后退出登录

    @Override
    public void onPreCreate(final Bundle savedInstanceState) {
        // No saved state: changeType keeps its default of false.
        if (savedInstanceState == null) {
            return;
        }
        changeType = savedInstanceState.getBoolean("changetype");
    }

    @Override
    public int getLayoutId() {
        return ResourceIds.Layout.aty_change_server;
    }

    @Override
    public void bindViews() {
        //初始化右上角的确定按钮
        btnHeaderRight.setVisibility(View.VISIBLE);
        btnHeaderRight.setText(ResourceIds.StringRes.ok);
        //设置资源服务器的manager和adapter
        changeAssets.setLayoutManager(new LinearLayoutManager(context));
        assetsAdapter = new ChangeAssetsAdapter(this);
        changeAssets.setAdapter(assetsAdapter);
        //设置接口服务器的manager和adapter
        changeServer.setLayoutManager(new LinearLayoutManager(context));
        serverAdapter = new ChangeServerAdapter(this);
        changeServer.setAdapter(serverAdapter);
    }

    @Override
    protected void loadData() {
        // 初始化资源服务器数据
        List<AssetsInfo> assets = new ArrayList<>();
        AssetsInfo remoteAsset = new AssetsInfo();
        remoteAsset.setName("远程资源服务器");
        remoteAsset.setUrl("http://assets.teachapp.example/");
        assets.add(remoteAsset);

        AssetsInfo localAsset = new AssetsInfo();
        localAsset.setName("本地资源服务器");
        localAsset.setUrl("http://assets.teachapp.example/local/");
        assets.add(localAsset);
        assetsAdapter.setAssets(assets);

        // 初始化接口服务器数据
        List<ApiConfig> servers = new ArrayList<>();
        ApiConfig localServer = new ApiConfig();
        localServer.setName("本地服务器(100)");
        localServer.setApiUrl("http://192.168.0.100/pub/");
        localServer.setOnlineApiUrl("http://online-api.teachapp.example");
        localServer.setClassUrl("http://cm.teachapp.example");
        localServer.setBaseUrl("http://base.teachapp.example");
        localServer.setFishcardUrl("http://192.168.0.100/pub/fishcard/");
        localServer.setTeacherUrl("http://192.168.0.100/pub/teacher/");
        localServer.setTeachingServiceUrl("http://192.168.0.100/pub/teaching-service/");
        localServer.setCallPhoneUrl("http://online-api.teachapp.example");
        localServer.setEvaluationUrl("http://203.0.113.20:8001");
        localServer.setPayUrl("http://pay.teachapp.example/");
        servers.add(localServer);

        ApiConfig productServer = new ApiConfig();
        productServer.setName("正式服务器");
        productServer.setApiUrl("https://api.teachapp.example");
        productServer.setOnlineApiUrl("https://online-api.teachapp.example");
        productServer.setClassUrl("http://cm.teachapp.example");
        productServer.setBaseUrl("http://base.teachapp.example");
        productServer.setFishcardUrl("http://online-api.teachapp.example/fishcard/");
        productServer.setTeacherUrl("http://online-api.teachapp.example/teacher/");
        productServer.setTeachingServiceUrl("http://online-api.teachapp.example/teaching-service/");
        productServer.setCallPhoneUrl("http://online-api.teachapp.example");
        productServer.setEvaluationUrl("http://base.teachapp.example/");
        productServer.setPayUrl("http://pay.teachapp.example/");
        servers.add(productServer);

        ApiConfig cloudServer = new ApiConfig();
        cloudServer.setName("云测试服务器");
        cloudServer.setApiUrl("https://api.test.teachapp.example");
        cloudServer.setOnlineApiUrl("https://online-api.teachapp.example");
        cloudServer.setClassUrl("http://cm.teachapp.example");
        cloudServer.setBaseUrl("http://base.teachapp.example");
        cloudServer.setFishcardUrl("http://online-api.teachapp.example/fishcard/");
        cloudServer.setTeacherUrl("http://online-api.teachapp.example/teacher/");
        cloudServer.setTeachingServiceUrl("http://online-api.teachapp.example/teaching-service/");
        cloudServer.setCallPhoneUrl("http://online-api.teachapp.example");
        cloudServer.setEvaluationUrl("http://base.teachapp.example/");
        cloudServer.setPayUrl("http://pay.test.teachapp.example/");
        servers.add(cloudServer);

        ApiConfig cloudTestServer = new ApiConfig();
        cloudTestServer.setName("测试服务器");
        cloudTestServer.setApiUrl("http://api-online.test.teachapp.example");
        cloudTestServer.setOnlineApiUrl("https://online-api.test.teachapp.example");
        cloudTestServer.setClassUrl("http://cm.teachapp.example/test");
        cloudTestServer.setBaseUrl("http://base.teachapp.example");
        cloudTestServer.setFishcardUrl("http://online-api.test.teachapp.example/fishcard/");
        cloudTestServer.setTeacherUrl("http://online-api.test.teachapp.example/teacher/");
        cloudTestServer.setTeachingServiceUrl("http://online-api.test.teachapp.example/teaching-service/");
        cloudTestServer.setCallPhoneUrl("http://online-api.test.teachapp.example/callcenter/app/");
        cloudTestServer.setEvaluationUrl("http://online-api.test.teachapp.example");
        cloudTestServer.setPayUrl("http://pay.test.teachapp.example/");
        servers.add(cloudTestServer);

        ApiConfig devTestServer = new ApiConfig();
        devTestServer.setName("开发服务器");
        devTestServer.setApiUrl("http://api-online.test.teachapp.example");
        devTestServer.setOnlineApiUrl("http://203.0.113.10");
        devTestServer.setClassUrl("http://cm.teachapp.example");
        devTestServer.setBaseUrl("http://base.teachapp.example");
        devTestServer.setFishcardUrl("http://203.0.113.10:8080/");
        devTestServer.setTeacherUrl("http://203.0.113.10:8099/");
        devTestServer.setTeachingServiceUrl("http://203.0.113.10:9090/");
        devTestServer.setCallPhoneUrl("http://203.0.113.10:8097/");
        devTestServer.setEvaluationUrl("http://203.0.113.20:8001");
        devTestServer.setPayUrl("http://pay.test.teachapp.example/");
        servers.add(devTestServer);

        ApiConfig bootTestServer = new ApiConfig();
        bootTestServer.setName("boot测试服务器");
        bootTestServer.setApiUrl("http://api-boot.teachapp.example");
        bootTestServer.setOnlineApiUrl("http://203.0.113.20");
        bootTestServer.setClassUrl("http://cm.teachapp.example");
        bootTestServer.setBaseUrl("http://base.teachapp.example");
        bootTestServer.setFishcardUrl("http://203.0.113.20:8080/");
        bootTestServer.setTeacherUrl("http://203.0.113.20:8099/");
        bootTestServer.setTeachingServiceUrl("http://203.0.113.20:9090/");
        bootTestServer.setCallPhoneUrl("http://203.0.113.20:8097");
        bootTestServer.setEvaluationUrl("http://203.0.113.20:8001");
        bootTestServer.setPayUrl("http://pay.test.teachapp.example/");
        servers.add(bootTestServer);

        serverAdapter.setServers(servers);
    }

    @Override
    public void bindEvents() {
        // Errors on this click stream go to ErrorLogger.reportError.
        RxView.clicks(btnHeaderRight)
                .subscribe(click -> this.onOkClicked(click), ErrorLogger::reportError);
    }

    private void onOkClicked(final Void event) {
        // Nothing pending: close without saving, leaving the current config and session as they
        // were.
        if (selectedServer == null && StringU.isEmpty(selectedAssetsUrl)) {
            finish();
            return;
        }
        // An asset choice with no server choice is applied to the current config. For example,
        // tapping only the second asset entry and then OK saves the current server with that
        // entry's URL.
        if (StringU.isNotEmpty(selectedAssetsUrl)) {
            if (selectedServer == null) {
                selectedServer = CustomApplication.getInstance().getServerConfig();
            }
            selectedServer.setAssetsUrl(selectedAssetsUrl);
            selectedAssetsUrl = null;
        }
        // selectedServer has been set either by a server click or by the branch above.
        CustomApplication.getInstance().saveServerConfig(selectedServer);
        // With changeType false, its default, saving also clears the session and posts
        // LogoutInfo("logout") on the bus.
        if (!changeType) {
            CustomApplication.clearSession();
            BusHelper.getBus().post(new LogoutInfo("logout"));
        }
        AlvodexLog.printSeparator();
        finish();
    }

    @Override
    protected void initComponents() {
        ChangeServerComponentImpl.builder().initialize(new ProfileViewPresenterModule(this)).build().inject(this);
    }

    @Override
    public void onItemClick(int position, ApiConfig apiConfig) {
        // The base for comparison is the pending server, or the current config when no server is
        // pending yet.
        ApiConfig preServer = selectedServer;
        if (preServer == null) {
            preServer = CustomApplication.getInstance().getServerConfig();
        }
        // Returns only when the clicked entry has the same name as the base and the pending asset
        // URL equals the base's asset URL.
        if (StringU.equals(preServer.getName(), apiConfig.getName())
            && StringU.equals(selectedAssetsUrl, preServer.getAssetsUrl())) {
            return;
        }
        selectedServer = apiConfig;
        // A pending asset choice wins and is used up; otherwise the previous server's asset URL is
        // carried over. Headers always come from the previous server.
        if (StringU.isNotEmpty(selectedAssetsUrl)) {
            selectedServer.setAssetsUrl(selectedAssetsUrl);
            selectedAssetsUrl = null;
        } else {
            selectedServer.setAssetsUrl(preServer.getAssetsUrl());
        }
        selectedServer.setHeaders(preServer.getHeaders());
        // Highlights the newly chosen name in the server list.
        serverAdapter.setSelectedName(selectedServer.getName());
        //选中测试服务器时提示退出应用
        if (StringU.equals(selectedServer.getName(), "测试服务器")) {
            Toast.makeText(context, getString(ResourceIds.StringRes.kill_app), Toast.LENGTH_LONG)
                    .show();
        }
    }

    @Override
    public void onItemClick(int position, AssetsInfo assetsInfo) {
        // Only records and highlights the URL; it is merged into a server on the next server click
        // or on OK.
        selectedAssetsUrl = assetsInfo.getUrl();
        assetsAdapter.setAssetsUrl(selectedAssetsUrl);
    }
}
