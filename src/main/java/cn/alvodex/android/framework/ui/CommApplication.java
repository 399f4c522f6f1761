/*
 * Base Application that sets up shared app state. onCreate runs the subclass hooks in a fixed
 * order, registers the app on the Otto bus, loads preferences and starts listening for
 * connectivity changes. Static accessors cache the token, user id and screen size, reading them
 * from preferences on first use, so they need onCreate to have set instance and preferenceU first.
 * ping asks the server through RetrofitProvider, records whether the network is real and calls
 * connectionNetWork on success. Open activities are tracked by class name.
 */
package cn.alvodex.android.framework.ui;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import cn.alvodex.android.framework.http.PingApi;
import cn.alvodex.android.framework.http.RetrofitProvider;
import cn.alvodex.android.framework.receiver.NetStateReceiver;
import cn.alvodex.android.framework.setup.FrameworkInitializer;
import cn.selvonia.commons.converter.RetrofitError;
import cn.selvonia.commons.converter.StringCallback;
import cn.selvonia.commons.tools.PreferenceU;

import java.util.HashMap;
import java.util.Map;

public abstract class CommApplication extends MultiDexApplication {
    private static CommApplication instance;
    /**
     * Keyed by local class name, so a second activity of the same class replaces the first entry.
     */
    protected static Map<String, Activity> activityMap = new HashMap<>();
    protected static int startedCount = 0;
    protected static int resumedCount = 0;
    protected static int visibleCount = 0;

    private static boolean initialized = false;

    public PreferenceU preferenceU;

    NetStateReceiver netStateReceiver;

    /**
     * 提供静态方法获取CommApplication的context
     */
    public static Context getAppContext() {
        // Throws a NullPointerException if called before onCreate has set instance.
        return instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        // Runs before super.onCreate and before instance is set, so the implementation cannot use
        // getAppContext.
        initCrashlytics();

        super.onCreate();
        instance = this;

        // initApplication and initDomainInfo run before preferenceU is assigned, so they must not
        // call the static token, userID or screen-size readers.
        initApplication();

        // FrameworkInitializer runs only in processes other than the main one.
        if (!isMainProcess()) {
            new FrameworkInitializer().init(getApplicationContext());
        }

        initDomainInfo();
        BusHelper.register(this);
        this.preferenceU = PreferenceU.getInstance(getAppContext());


        initImage();

        initCustomInfo();

        // 注册网络监听广播
        netStateReceiver = new NetStateReceiver();
        // This only puts the receiver on the bus; registerReceiver below is what subscribes it to
        // system broadcasts.
        netStateReceiver.registerReceivers();
        IntentFilter connectivityFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        // The permission argument limits delivery to broadcasters that hold ACCESS_NETWORK_STATE.
        registerReceiver(netStateReceiver, connectivityFilter, "android.permission.ACCESS_NETWORK_STATE", null);
    }


    protected abstract void initCrashlytics();

    protected abstract void initApplication();

    protected abstract void initCustomInfo();

    protected abstract void initImage();

    protected abstract void initDomainInfo();

    public abstract boolean isMainProcess();

    public abstract boolean isDebugMode();

    /**
     * Called when ping() finds the server reachable again.
     */
    protected abstract void connectionNetWork();

    protected abstract void onAppExit();

    protected abstract void onLogout();

    private static String token;
    private static long userID;
    private static boolean realNet;
    protected static int screenWidth = 0;
    protected static int screenHeight = 0;

    /**
     * Read lazily from the stored "access_token"; "" when nothing is stored.
     */
    public static String token() {
        // An empty token also triggers a reread, so after token("") the stored value is loaded
        // again.
        if (token == null || token.length() == 0) {
            token = instance.preferenceU.getString("access_token", "");
        }
        return token;
    }

    public static void token(String token) {
        CommApplication.token = token;
    }

    /**
     * Forgets the login held in memory; the stored preferences stay as they are.
     */
    public static void cleantoken() {
        // Preferences are left unchanged, so the next token() and userID() calls load the stored
        // values back.
        token = null;
        userID = 0;
    }

    /**
     * Read lazily from the stored "sysUserId"; 0 when nothing is stored.
     */
    public static long userID() {
        // Zero doubles as the not-loaded marker, so a stored 0 causes a preference read on every
        // call.
        if (userID == 0) {
            userID = instance.preferenceU.getLong("sysUserId", 0L);
        }
        return userID;
    }

    public static void userID(long userID) {
        CommApplication.userID = userID;
    }

    public static boolean isRealNet() {
        return realNet;
    }

    public static void setRealNet(boolean realNet) {
        CommApplication.realNet = realNet;
    }

    public static int getScreenWidth() {
        // A value of 0 means not loaded, so each call reads preferences again until a nonzero
        // value is stored.
        if (screenWidth == 0) {
            screenWidth = instance.preferenceU.getInt("screenWidth");
        }
        return screenWidth;
    }

    public static int getScreenHeight() {
        if (screenHeight == 0) {
            screenHeight = instance.preferenceU.getInt("screenHeight");
        }
        return screenHeight;
    }

    public static void setContentHeight(int contentHeight) {
        // Only saved to preferences; no field caches it.
        instance.preferenceU.saveInt("contentHeight", contentHeight);
    }

    public static void addAty(Activity activity) {
        // Replaces any activity already stored under the same class name.
        activityMap.put(activity.getLocalClassName(), activity);
    }

    public static void removeAty(Activity activity) {
        // A null activity is ignored.
        if (activity != null) {
            activityMap.remove(activity.getLocalClassName());
        }
    }

    /**
     * Pings the server; the network counts as real only when the answer contains "pong".
     */
    public void ping() {
        // The call is asynchronous; realNet keeps its old value until one of the callbacks below
        // runs.
        RetrofitProvider.getRetrofit().create(PingApi.class).ping().enqueue(new StringCallback() {
            @Override
            public void success(String s) {
                // For example, an answer of "pong" or "{pong}" sets realNet to true, while null or
                // any text without "pong" sets it to false.
                setRealNet(s != null && s.contains("pong"));
                if (isRealNet()) {
                    connectionNetWork();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Any failure marks the network as not real, and connectionNetWork is not called.
                setRealNet(false);
            }
        });
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Loads the secondary dex files before onCreate runs.
        MultiDex.install(this);
    }
}
