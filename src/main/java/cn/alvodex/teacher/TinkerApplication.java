/*
 * Middle startup layer that handles process filtering, session storage, reachability checks and
 * activity tracking. CommApplication.onCreate calls initCore, which only runs initHook, and later
 * initServices, which stops at once outside the main process and otherwise sets up the framework,
 * preferences, media service, DI, subsystems and strict mode before registering a connectivity
 * receiver. Static getters cache the access token, user id and screen sizes in fields and fall
 * back to preferences through the static instance, so they need initServices to have finished in
 * the main process. Activities are tracked in a static map so logout can finish them.
 */
package cn.alvodex.teacher;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import cn.alvodex.android.framework.http.PingApi;
import cn.alvodex.android.framework.http.RetrofitProvider;
import cn.alvodex.android.framework.log.Logger;
import cn.alvodex.android.framework.receiver.NetStateReceiver;
import cn.alvodex.android.framework.setup.FrameworkInitializer;
import cn.alvodex.android.framework.ui.BusHelper;
import cn.alvodex.teacher.service.MediaService;
import cn.selvonia.commons.converter.RetrofitError;
import cn.selvonia.commons.converter.StringCallback;
import org.apache.commons.lang3.StringUtils;
import cn.selvonia.commons.tools.PreferenceU;
import cn.selvonia.commons.tools.StringU;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class TinkerApplication extends CommApplication {
    private static TinkerApplication instance;
    /**
     * Keyed by local class name: a second activity of the same class replaces the first entry, and
     * unregistering either one removes the key.
     */
    public static Map<String, Activity> activityStack = new HashMap<>();
    NetStateReceiver netStateReceiver;
    /**
     * 0 means not loaded; the screen getters read preferences again on each call until they get a
     * non-zero value.
     */
    protected static int screenWidth = 0;
    protected static int screenHeight = 0;
    protected static int contentHeight = 0;

    private static String accessToken;
    private static long userId;

    /**
     * Cached ping result; only setNetworkReachable changes it, whether called by other code or by
     * the ping callbacks.
     */
    private static boolean networkReachable;
    private static boolean overrideNetwork = false;

    /**
     * Assigned only in the main process; every static accessor that reads preferences through
     * instance depends on it.
     */
    public PreferenceU preferences;

    @Override
    protected abstract void setupInstance();

    @Override
    protected void initCore() {
        initHook();
    }

    @Override
    protected void initServices() {
        // Other processes skip everything below, leaving instance, preferences and the DI
        // component unset there.
        String currentProcessName = getProcessName(this, android.os.Process.myPid());
        String appPackageName = getPackageName();
        boolean isApplicationProcess = StringU.equals(currentProcessName, appPackageName);
        if (!isApplicationProcess) {
            return;
        }

        // 设置应用实例
        instance = this;

        // 初始化核心框架
        if (!isFrameworkInitialized()) {
            (new FrameworkInitializer()).init(getAppContext());
        }

        BusHelper.register(this);

        // 初始化持久存储
        preferences = PreferenceU.getInstance(getAppContext());

        // 启动媒体服务
        startMediaService();

        // startMediaService has already run, before the DI component and server settings exist;
        // initDi must come before initSubsystems, and initStrictMode, which in CustomApplication
        // also builds layouts and UI, comes last.
        initDi();

        initSubsystems();

        initStrictMode();

        // 注册网络状态监听器
        netStateReceiver = new NetStateReceiver();
        netStateReceiver.registerReceivers();
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // The receiver is registered on the application context for connectivity broadcasts.
        getAppContext().registerReceiver(netStateReceiver, intentFilter);
    }

    public void startMediaService() {
        Intent intent = new Intent();
        intent.setClass(getAppContext(), MediaService.class);
        startService(intent);
    }

    protected abstract void initHook();

    protected abstract void initDi();

    protected abstract void initSubsystems();

    protected abstract void initStrictMode();

    public static boolean checkNetwork() {
        // Returns the flag as it stands now: the ping is asynchronous, so the first call after a
        // reset returns false even when the server is up. Once the flag is true, no further ping
        // is sent until something sets it back to false.
        if (!networkReachable) {
            RetrofitProvider.getRetrofit().create(PingApi.class).ping().enqueue(new StringCallback() {
                @Override
                public void success(String s) {
                    // Any reply containing "pong" counts as reachable; other replies and request
                    // failures mark the server unreachable.
                    if (StringU.contains(s, "pong")) {
                        setNetworkReachable(true);
                        Logger.log("网络变化-success-true");
                    } else {
                        setNetworkReachable(false);
                        Logger.log("网络变化-success-false");
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    setNetworkReachable(false);
                    Logger.log("网络变化-failure-false");
                }
            });
        }
        return networkReachable;
    }

    public static void setNetworkReachable(boolean reachable) {
        TinkerApplication.networkReachable = reachable;
    }

    public static String getAccessToken() {
        // A null or empty token triggers a preference read with "" as default, so an empty stored
        // value is read again on every call.
        if (StringU.isEmpty(accessToken)) {
            accessToken = instance.preferences.getString("access_token", "");
        }
        return accessToken;
    }

    public static void setAccessToken(String accessToken) {
        TinkerApplication.accessToken = accessToken;
        instance.preferences.saveString("access_token", TinkerApplication.accessToken);
    }

    public abstract boolean isFrameworkInitialized();

    public static void clearSession() {
        // Clears memory and preferences together so the lazy getters cannot reload the old values.
        accessToken = null;
        userId = 0;
        instance.preferences.clear("sysUserId");
        instance.preferences.clear("access_token");
    }

    public static long getUserId() {
        // 0 marks not loaded, so while no user id is stored each call reads preferences again.
        if (userId == 0) {
            userId = instance.preferences.getLong("sysUserId", 0L);
        }
        return userId;
    }

    public static void setUserId(long userId) {
        TinkerApplication.userId = userId;
        instance.preferences.saveLong("sysUserId", TinkerApplication.userId);
    }

    public static void setOverrideNetwork(boolean overrideNetwork) {
        TinkerApplication.overrideNetwork = overrideNetwork;
    }

    public static int getScreenWidth() {
        if (screenWidth == 0) {
            screenWidth = instance.preferences.getInt("screenWidth");
        }
        return screenWidth;
    }

    public static int getScreenHeight() {
        if (screenHeight == 0) {
            screenHeight = instance.preferences.getInt("screenHeight");
        }
        return screenHeight;
    }

    public static void setContentHeight(int contentHeight) {
        TinkerApplication.contentHeight = contentHeight;
        instance.preferences.saveInt("contentHeight", contentHeight);
    }

    public static void registerActivity(Activity activity) {
        activityStack.put(activity.getLocalClassName(), activity);
    }

    public static void unregisterActivity(Activity activity) {
        // Removes the map entry by class name, then finishes the given activity unless it is
        // already finishing; with null exclusions StringUtils.endsWithAny returns false, so
        // nothing is excluded.
        if (activity != null && activityStack != null && activityStack.keySet().contains(activity.getLocalClassName())) {
            activityStack.remove(activity.getLocalClassName());
            finishActivityUnlessExcluded(activity, null);
        }
    }

    /**
     * Finishes only a non-null activity that is not already finishing and whose local class name
     * ends with none of the exclusions.
     */
    protected static void finishActivityUnlessExcluded(Activity activity, String[] exclusions) {
        if (activity != null && !activity.isFinishing() && !StringUtils.endsWithAny(activity.getLocalClassName(), exclusions)) {
            activity.finish();
        }
    }

    public void logout() {
        clearSession();

        // Every tracked activity except those whose name ends in .MainActivity is finished;
        // entries stay in the map until unregisterActivity runs, and initDb then resets the
        // databases after the session is gone.
        for (String key : activityStack.keySet()) {
            finishActivityUnlessExcluded(activityStack.get(key), new String[]{".MainActivity"});
        }

        initDb();
    }

    protected abstract void initDb();

    /**
     * Unlike checkNetwork, this always sends a ping, even when the flag is already true, and
     * returns nothing; the flag changes when the callback runs.
     */
    protected void checkNetworkAsync() {
        RetrofitProvider.getRetrofit().create(PingApi.class).ping().enqueue(new StringCallback() {
            @Override
            public void success(String s) {
                if (StringU.contains(s, "pong")) {
                    setNetworkReachable(true);
                    Logger.log("网络变化-success-true");
                } else {
                    setNetworkReachable(false);
                    Logger.log("网络变化-success-false");
                }
            }

            @Override
            public void failure(RetrofitError error) {
                setNetworkReachable(false);
                Logger.log("网络变化-failure-false");
            }
        });
    }

    public static String getProcessName(Context cxt, int pid) {
        ActivityManager am = (ActivityManager) cxt.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
        // getRunningAppProcesses can return null; both that case and a pid with no match return
        // null.
        if (runningApps == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
            if (procInfo.pid == pid) {
                return procInfo.processName;
            }
        }
        return null;
    }
}
