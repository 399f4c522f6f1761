package cn.alvodex.android.framework.ui;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import cn.alvodex.android.framework.init.ContextInitializer;
import cn.alvodex.android.framework.receiver.NetStateReceiver;
import cn.selvonia.commons.tools.PreferenceU;

import java.util.HashMap;
import java.util.Map;

/**
 * Base application that enforces one setup order for all subclasses.
 */
public abstract class CommApplication extends MultiDexApplication {
    private static CommApplication instance;
    protected static Map<String, Activity> activities = new HashMap<>();
    protected static int startedCount = 0;
    protected static int resumedCount = 0;
    protected static int visibleCount = 0;

    private static boolean initialized = false;

    public PreferenceU preferences;

    NetStateReceiver netStateReceiver;

    /**
     * 提供静态方法获取CommApplication的context
     */
    public static Context getAppContext() {
        // Returns null-based failure until onCreate has set instance.
        return instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        // Runs before super.onCreate, so it must not rely on getAppContext.
        initEarly();

        super.onCreate();
        instance = this;

        initConfig();

        // ContextInitializer runs only in processes other than the main one.
        if (!isMainProcess()) {
            new ContextInitializer().init(getApplicationContext());
        }

        initModules();
        BusHelper.register2(this);
        this.preferences = PreferenceU.getInstance(getAppContext());


        initImage();

        initPush();

        // 注册网络监听广播
        netStateReceiver = new NetStateReceiver();
        netStateReceiver.registerReceivers();
        IntentFilter connectivityFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        // Only broadcasters holding ACCESS_NETWORK_STATE can deliver to this receiver.
        registerReceiver(netStateReceiver, connectivityFilter, "android.permission.ACCESS_NETWORK_STATE", null);
    }


    protected abstract void initEarly();

    protected abstract void initConfig();

    protected abstract void initPush();

    protected abstract void initImage();

    protected abstract void initModules();

    public abstract boolean isMainProcess();

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }
}
