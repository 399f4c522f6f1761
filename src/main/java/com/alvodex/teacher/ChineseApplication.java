/*
 * Application subclass that fills CustomApplication's setup hooks for this teacher app.
 * initLayouts starts Bugly crash reporting and initUi starts Umeng analytics. initDi sets the
 * analytics channel and version, runs the parent's setup and then starts the Easemob chat SDK,
 * while initServer builds the ApiConfig of production endpoints. Chat setup is skipped in any
 * process whose name differs from the package name, and the initialized flag stops a second init
 * on the same instance. Static helpers give other classes the app context, a lazily made
 * NewMessageNotifier, a per-user file prefix and network checks that all defer to checkNetwork().
 */
package com.alvodex.teacher;

import android.app.ActivityManager;
import android.content.Context;

import cn.alvodex.android.framework.event.NetStateEvent;
import cn.alvodex.android.framework.log.Logger;
import cn.alvodex.teacher.CustomApplication;
import cn.alvodex.teacher.constants.ExtraKeys;
import cn.alvodex.teacher.countly.Analytics;
import cn.alvodex.teacher.countly.AppVersion;
import cn.alvodex.teacher.network.ApiConfig;

import com.alvodex.teacher.tools.NewMessageNotifier;
import com.easemob.chat.EMChat;
import com.squareup.otto.Subscribe;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class ChineseApplication extends CustomApplication {

    public static boolean debugMode;
    private static NewMessageNotifier tools;

    private boolean initialized = false;

    @Override
    public void initLayouts() {

        // The Bugly strategy attaches the packer channel, the version name and the package name to
        // each crash report.
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(getAppContext());
        strategy.setAppChannel(packerChannel);
        strategy.setAppVersion(AppVersion.getVersionName(getAppContext()));
        strategy.setAppPackageName(getAppContext().getPackageName());

        // The third argument is Bugly's debug flag; loadAppInfo() supplies it and returns false
        // here.
        CrashReport.initCrashReport(getAppContext().getApplicationContext(), "YOUR_BUGLY_APP_ID", loadAppInfo(), strategy);

    }

    @Override
    public void initUi() {
        MobclickAgent.setDebugMode(false);
        MobclickAgent.setCatchUncaughtExceptions(true);
        // Umeng analytics starts with ExtraKeys.CHANNEL_KEY as its app key and packerChannel as
        // the channel; the line above also makes it report uncaught exceptions.
        MobclickAgent.startWithConfigure(new MobclickAgent.UMAnalyticsConfig(getAppContext(), ExtraKeys.CHANNEL_KEY, packerChannel));
    }

    @Override
    protected void initDi() {
        // Channel and version are set on the Analytics singleton before super.initDi() runs, and
        // chat starts only after it returns.
        Analytics.getInstance().setChannel("361");
        Analytics.getInstance().setVersion("10.5.2");

        super.initDi();

        initChat();
    }

    private void initChat() {
        Logger.flush();
        // getProcessName returns null when the current pid is not in the running-process list, and
        // the check below treats that like a secondary process.
        String processAppName = getProcessName(android.os.Process.myPid());
        // 如果app启用了远程的service，此application:onCreate会被调用2次
        // 为了防止环信SDK被初始化2次，加此判断会保证SDK被初始化1次
        // 默认的app会在以包名为默认的process name下运行，如果查到的process name不是app的process name就立即返回

        if (processAppName == null || !processAppName.equalsIgnoreCase(getAppContext().getPackageName())) {
            return;
        }

        // initialized is an instance field, so it stops a repeat call of initChat on this
        // Application object from initialising EMChat again.
        if (!initialized) {
            // 初始化环信SDK,一定要先调用init()
            EMChat.getInstance().init(getAppContext());
            // 关闭debug模式
            EMChat.getInstance().setDebugMode(false);
            initialized = true;
        }
    }

    /**
     * Walks ActivityManager's running app processes and returns the name of the one whose pid
     * matches, or null if none does.
     */
    private String getProcessName(int pid) {
        ActivityManager am = (ActivityManager) getAppContext().getSystemService(Context.ACTIVITY_SERVICE);
        List list = am.getRunningAppProcesses();
        for (Object o : list) {
            ActivityManager.RunningAppProcessInfo info = (ActivityManager.RunningAppProcessInfo) o;
            try {
                if (info.pid == pid) {
                    return info.processName;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Logger.flush();
        return null;
    }


    @Override
    protected void initServer() {
        // Each call replaces serverConfig with a fresh ApiConfig, so the URLs, language and
        // project tag set here are its whole configuration.
        serverConfig = new ApiConfig();
        serverConfig.setName("正式服务器");
        serverConfig.setApiUrl("https://api.service.example");
        serverConfig.setOnlineApiUrl("https://online-api.service.example");
        serverConfig.setBaseUrl("https://base.service.example");

        serverConfig.setAssetsUrl("https://assets.service.example/");
        serverConfig.setClassUrl("https://cm.service.example");
        serverConfig.setCallPhoneUrl("https://online-api.service.example");
        serverConfig.setFishcardUrl("https://online-api.service.example/fishcard/");
        serverConfig.setTeacherUrl("https://online-api.service.example/teacher/");
        serverConfig.setTeachingServiceUrl("https://online-api.service.example/teaching-service/");

        serverConfig.addLanguage("zh-CN");
        serverConfig.addProject("cn.alvodex.teacher:android:10.5.2");

        serverConfig.setEvaluationUrl("https://base.service.example");
        serverConfig.setPayUrl("https://pay.service.example/");
    }

    @Override
    protected void initMedia() {

    }

    @Override
    public boolean isLoggedIn() {
        return false;
    }

    @Override
    public boolean isTeacherMode() {
        return true;
    }

    public boolean loadAppInfo() {
        return false;
    }

    @Override
    public boolean isFrameworkInitialized() {
        return false;
    }

    /**
     * The notifier is created and initialised with the app context on the first call; later calls
     * return the same NewMessageNotifier.
     */
    public static NewMessageNotifier getTools() {
        if (tools == null) {
            tools = new NewMessageNotifier();
            tools.init(getAppContext());
        }
        return tools;
    }

    /**
     * Otto calls this for each NetStateEvent posted on a bus this object is registered with,
     * passing the availability flag to onNetworkStateChanged.
     */
    @Subscribe
    public void netChanged(NetStateEvent event) {
        onNetworkStateChanged(event.isAvailable());
    }

    public static Context getContext() {
        return getAppContext();
    }

    /**
     * File names made for the current user start with its id, e.g. "12345_".
     */
    public static String getFileNamePrefix() {
        return getUserId() + "_";
    }

    public static boolean isConnected() {
        return checkNetwork();
    }

    public static boolean isNetworkConnected() {
        return checkNetwork();
    }

    /**
     * Like isConnected and isNetworkConnected, this just returns checkNetwork(); no request goes
     * to a server.
     */
    public static boolean isServerAvailable() {
        return checkNetwork();
    }
}
