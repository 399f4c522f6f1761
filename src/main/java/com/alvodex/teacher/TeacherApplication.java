/*
 * Application singleton that wires shared services once per process: initDomainInfo builds the
 * Dagger AppComponent and injects analyticsManager, then initCustomInfo starts crash reporting,
 * analytics, server settings, the network receiver, push, feedback and MediaService, and
 * initMNSInfo fetches logging and analytics switches in the background. Server settings live in
 * the static serverInfo, loaded from a JSON file or from defaults. fileServerPath and
 * fileTeacherPath, the per-server and per-user storage directories, are derived from it. Static
 * accessors such as getInstance, context, notifier and openCountly expose this state, so they rely
 * on initApplication having stored the instance first.
 */
package com.alvodex.teacher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.text.TextUtils;

import cn.alvodex.android.framework.event.NetStateChanged;
import cn.alvodex.android.framework.ui.CommApplication;
import cn.alvodex.teacher.TinkerApplication;
import cn.alvodex.teacher.mns.LogQueueRequest;
import cn.jpush.android.api.JPushInterface;
import cn.selvonia.commons.converter.RetrofitError;
import cn.selvonia.commons.converter.StringCallback;
import cn.selvonia.commons.tools.GsonU;
import cn.selvonia.commons.tools.StringU;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.alvodex.teacher.component.AppComponent;
import com.alvodex.teacher.component.DaggerAppComponent;
import com.alvodex.teacher.countly.DeviceInfo;
import com.alvodex.teacher.database.ConfigDBUtils;
import com.alvodex.teacher.database.CourseDBUtils;
import com.alvodex.teacher.database.EmsemobDBUtils;
import com.alvodex.teacher.database.ServerDBUtils;
import com.alvodex.teacher.database.TeacherDBUtils;
import com.alvodex.teacher.database.TeacherLoginDBUtils;
import com.alvodex.teacher.database.model.QueueConfig;
import com.alvodex.teacher.domain.AnalyticsManager;
import com.alvodex.teacher.http.HttpApi;
import com.alvodex.teacher.http.RestApiAdapter;
import com.alvodex.teacher.model.ConfigInfo;
import com.alvodex.teacher.model.ServerInfo;
import com.alvodex.teacher.model.SwitchInfo;
import com.alvodex.teacher.modules.AppModule;
import com.alvodex.teacher.receiver.NetStateReceiver;
import com.alvodex.teacher.service.MediaService;
import com.alvodex.teacher.tim.control.QavsdkControl;
import com.alvodex.teacher.tools.NewMessageNotifier;
import com.alvodex.teacher.utils.tools.FileU;
import com.alvodex.teacher.utils.tools.NetworkU;
import com.alvodex.teacher.utils.tools.PathU;
import com.crashlytics.android.Crashlytics;
import com.easemob.chat.EMChatManager;
import com.mcxiaoke.packer.helper.PackerNg;
import com.squareup.otto.Subscribe;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;

import io.fabric.sdk.android.Fabric;

import java.io.File;

import javax.inject.Inject;

import retrofit2.Call;

public class TeacherApplication extends CommApplication {

    /**
     * Built in initDomainInfo; getAppComponent returns null until that has run.
     */
    private static AppComponent appComponent;
    @Inject
    AnalyticsManager analyticsManager;
    /**
     * Directory for the current server's files, made of the files path plus the server's DB name;
     * it stays empty until initServerInfo or resetServerInfo fills it.
     */
    private String fileServerPath = "";
    private String fileTeacherPath = "";

    /**
     * Set in initApplication; getInstance and every static helper that goes through it depend on
     * it.
     */
    private static TeacherApplication application;

    private QavsdkControl mQavsdkControl;

    private boolean isRemoteIosDevice;
    /**
     * Static, so setIsRemoteCourse changes it for every caller in the process; it starts as false.
     */
    private static boolean isRemoteCourse = false;

    /**
     * Ends the process with System.exit(0) when called before initApplication has stored the
     * instance, so it never returns null.
     */
    public static TeacherApplication getInstance() {
        if (application == null) {
            System.exit(0);
        }
        return application;
    }

    @Override
    protected void initApplication() {
        application = this;
    }

    @Override
    protected void initCustomInfo() {
        // Reads the market channel through PackerNg, with "official" as the fallback; initBugLy
        // and the MobclickAgent config below both need it already set.
        appChannel = PackerNg.getMarket(context(), "official");
        initBugLy();
        Crashlytics.setString("channel", appChannel);
        MobclickAgent.startWithConfigure(new MobclickAgent.UMAnalyticsConfig(this, AnalyticsConfig.getAppkey(this), appChannel));
        // analyticsManager is injected by initDomainInfo, so that must have run before this call
        // or this line throws a NullPointerException.
        analyticsManager.registerAppEnter();
        // Loads serverInfo and creates fileServerPath before any later step derives paths from it.
        initServerInfo();
        // A teacher path saved earlier in preferences takes priority over the one
        // getFileTeacherPath would derive.
        String path = preferenceU.getString("fileTeacherPath");
        if (StringU.isNotEmpty(path)) {
            fileTeacherPath = path;
        }
        netStateReceiver = new NetStateReceiver();
        netStateReceiver.unregister();
        // Listens for connectivity broadcasts from here on, for as long as the process runs.
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(netStateReceiver, intentFilter);
        // Runs asynchronously; the switch and log queue settings arrive later, and openCountly
        // reports true until they do.
        initMNSInfo();
        // Created here at startup; getQavsdkControl builds one only if it is still null.
        mQavsdkControl = new QavsdkControl(this);
        /**极光推送*/
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);
        /**意见反馈*/
        try {
            // Any exception from feedback setup is swallowed, so it cannot stop initServices from
            // running.
            FeedbackAPI.initAnnoy(this, "YOUR_FEEDBACK_APP_KEY");
        } catch (Exception e) {
            // 反馈初始化失败时忽略
        }
        /**开启媒体服务*/
        initServices();

    }

    /**
     * Configures CrashReport with the channel, app version and package name, so appChannel must
     * already hold the market value when this runs.
     */
    private void initBugLy() {
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(this);
        strategy.setAppChannel(appChannel);  //设置渠道
        strategy.setAppVersion(DeviceInfo.getAppVersion(this));      //App的版本
        strategy.setAppPackageName(getPackageName());
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true, strategy);
    }

    /**
     * Starts MediaService with an explicit intent; calling it again while the service runs only
     * delivers another start request.
     */
    public void initServices() {
        Intent netsry = new Intent();
        netsry.setClass(this, MediaService.class);
        startService(netsry);
    }

    @Override
    protected void initDomainInfo() {
        // Creates the component with an AppModule bound to this application, then injects the
        // @Inject fields such as analyticsManager.
        appComponent = DaggerAppComponent.builder().appModule(new AppModule(this)).build();
        getAppComponent().inject(this);
    }

    @Override
    protected void initCrashlytics() {
        // Registers Crashlytics with Fabric and lets MobclickAgent capture uncaught exceptions.
        Fabric.with(this, new Crashlytics());
        MobclickAgent.setDebugMode(false);
        MobclickAgent.setCatchUncaughtExceptions(true);
    }

    /**
     * Images are set up by analyticsManager.registerAppEnter() in initCustomInfo.
     */
    @Override
    protected void initImage() {
    }

    /**
     * True in the process named after the package (also when the process list is unavailable).
     */
    @Override
    public boolean isMainProcess() {
        String processName = TinkerApplication.getProcessName(this, android.os.Process.myPid());
        return processName == null || getPackageName().equals(processName);
    }

    @Override
    public boolean isDebugMode() {
        return BuildConfig.DEBUG;
    }

    @Override
    protected void connectionNetWork() {
        saveNetWorkChange();
    }


    /**
     * 结束课程学习相关的Activity
     */
    public void finishCourseAty() {
        // Walks every tracked activity, skipping null or already finishing entries, and finishes
        // only the live learning screens.
        for (String key : activityMap.keySet()) {
            Activity aty = activityMap.get(key);
            if (aty == null || aty.isFinishing())
                continue;
            // Matching on the name suffix means an activity with the same simple name in any
            // package is finished too.
            if (StringU.endsWith(aty.getLocalClassName(), ".LearningWordModelActivity")
                    || StringU.endsWith(aty.getLocalClassName(), ".LearningVideoQuestionActivity")
                    || StringU.endsWith(aty.getLocalClassName(), ".LearningExpressionActivity")
                    || StringU.endsWith(aty.getLocalClassName(), ".LearningPicDialogModelActivity")
                    || StringU.endsWith(aty.getLocalClassName(), ".LearningArticleModelActivity")) {
                aty.finish();
            }
        }
    }

    public static AppComponent getAppComponent() {
        return appComponent;
    }

    @Override
    protected void onAppExit() {
        MobclickAgent.onKillProcess(this);
    }

    @Override
    protected void onLogout() {
        // Logs out of the chat manager first, then wipes the five local database groups so the
        // next user starts with none of this user's data.
        EMChatManager.getInstance().logout();
        EmsemobDBUtils.clear();
        ConfigDBUtils.clear();
        CourseDBUtils.clear();
        TeacherLoginDBUtils.clear();
        TeacherDBUtils.clear();
    }


    /**
     * Goes through getInstance, so it shares that method's exit when no instance is stored.
     */
    public static Context context() {
        return getInstance().getApplicationContext();
    }

    @Subscribe
    public void netChanged(NetStateChanged stateChanged) {

        // A disconnect marks the network as not real at once, while a reconnect is checked by
        // ping() first.
        if (!stateChanged.isconnected()) {
            setRealNet(false);
        } else {
            ping();
        }
    }

    //保存网络类型
    private void saveNetWorkChange() {
        // Refreshes the static networkType and carrier that other code reads directly.
        networkType = NetworkU.getNetworkType();
        carrier = NetworkU.getCarrier();
        NetworkU.getIpAddress();
    }

    /**
     * Current server settings shared by all static callers; initServerInfo and resetServerInfo
     * replace it.
     */
    private static ServerInfo serverInfo;

    public static ServerInfo serverInfo() {

        return serverInfo;
    }

    /**
     * Switches to another server: stores info, recomputes and creates its file directory, then
     * clears the cached Retrofit adapter and the server database so later calls use the new
     * server; info must be non-null because its DB name is read at once.
     */
    public void resetServerInfo(ServerInfo info) {
        serverInfo = info;
        fileServerPath = PathU.getInstance().getFilesPath() + File.separator + serverInfo.getServerDBName();
        FileU.ifNotExistCreateDir(fileServerPath);
        //重置 retrofit
        RestApiAdapter.clean();
        ServerDBUtils.clear();
    }

    /**
     * Reads server.bf from the private Config directory: an empty file gets the built-in defaults,
     * which are then written back as JSON, while a non-empty file is parsed with GsonU.
     */
    public void initServerInfo() {
        serverInfo = new ServerInfo();
        try {
            String path = context().getDir("Config", Context.MODE_PRIVATE).getPath();
            String serverInfoText = FileU.readDataFromFile(path + File.separator + "server.bf");
            if (StringU.isEmpty(serverInfoText)) {
                serverInfo.setServerName("\u6b63\u5f0f\u670d\u52a1\u5668");
                serverInfo.setServerHost("http://api.app.example/");
                serverInfo.setServerDBName("api.app.example");
                serverInfo.setServerApiurl("http://online-api.app.example/");
                serverInfo.setServerCMUrl("http://cm.app.example/");
                FileU.writeDataToFile(path + File.separator + "server.bf", GsonU.string(serverInfo));
            } else {
                serverInfo = GsonU.convert(serverInfoText, ServerInfo.class);
            }
        } catch (Exception e) {
            // On any failure while reading, parsing or writing, the defaults are applied to
            // whatever serverInfo currently holds.
            serverInfo.setServerName("\u6b63\u5f0f\u670d\u52a1\u5668");
            serverInfo.setServerHost("http://api.app.example/");
            serverInfo.setServerApiurl("http://online-api.app.example/");
            serverInfo.setServerDBName("api.app.example");
            serverInfo.setServerCMUrl("http://cm.app.example/");
        }
        // Both branches end here, so fileServerPath always matches the loaded server's DB name and
        // its directory exists.
        fileServerPath = PathU.getInstance().getFilesPath() + File.separator + serverInfo.getServerDBName();
        FileU.ifNotExistCreateDir(fileServerPath);
    }

    /**
     * configInfo and the network statics below are public mutable state read across the app;
     * "UNKNOWN" marks values that have not been filled in yet.
     */
    public static ConfigInfo configInfo = null;
    //ip地址
    public static String ip = "UNKNOWN";
    //网络状况
    public static String networkType = "UNKNOWN";
    //网络运行商
    public static String carrier = "UNKNOWN";
    // 渠道号
    public static String appChannel = "UNKNOWN";
    private static NewMessageNotifier notifier;
    NetStateReceiver netStateReceiver;


    /**
     * Creates and initialises the notifier with the application context on first use; later calls
     * reuse the same instance.
     */
    public static NewMessageNotifier notifier() {
        if (notifier == null) {
            notifier = new NewMessageNotifier();
            notifier.init(application.getApplicationContext());
        }
        return notifier;
    }

    public String getFileServerPath() {
        // Rebuilds an empty path: with no serverInfo a full initServerInfo runs, otherwise only
        // the path string is recomputed and no directory is created.
        if (TextUtils.isEmpty(fileServerPath)) {
            if (serverInfo == null) {
                initServerInfo();
            } else {
                fileServerPath = PathU.getInstance().getFilesPath() + File.separator + serverInfo.getServerDBName();
            }
        }
        return fileServerPath;
    }

    /**
     * Falls back first to the saved preference and then to the server path plus userID(); the
     * result stays cached until setFileTeacherPath changes it.
     */
    public String getFileTeacherPath() {
        if (TextUtils.isEmpty(fileTeacherPath)) {
            String path = preferenceU.getString("fileTeacherPath");
            if (StringU.isNotEmpty(path)) {
                fileTeacherPath = path;
            } else {
                fileTeacherPath = getFileServerPath() + File.separator + userID();
            }
        }
        return fileTeacherPath;
    }

    public void setFileTeacherPath(String fileTeacherPath) {
        this.fileTeacherPath = fileTeacherPath;
    }

    /**
     * 初始化日志队列信息及统计开关
     */
    private void initMNSInfo() {
        // Uses the string-returning Retrofit instance so the raw JSON body can be split by key.
        HttpApi httpApi = RestApiAdapter.getStringInstance().create(HttpApi.class);
        Call<String> call = httpApi.getMNSInfo();
        call.enqueue(new StringCallback() {
            @Override
            public void success(String s) {
                // When the "queue" object is present, LogQueueRequest is pointed at its log queue
                // URL and name.
                QueueConfig queueConfig = GsonU.getBeanByKey(s, "queue",
                        QueueConfig.class);
                if (queueConfig != null) {
                    LogQueueRequest.setQueue(queueConfig.getLog_queue_url(), queueConfig.getLog_queue_name());
                }
                SwitchInfo switchInfo = GsonU.getBeanByKey(s, "switch",
                        SwitchInfo.class);
                // Only the "switch" object changes analyticsSwitch; a response without it leaves
                // the earlier value.
                if (switchInfo != null) {
                    analyticsSwitch = switchInfo.getAnalytics();
                }
            }

            // A failed request is ignored: LogQueueRequest is not configured by this call and
            // analyticsSwitch keeps "on".
            @Override
            public void failure(RetrofitError error) {

            }
        });
    }

    private static String analyticsSwitch = "on";

    /**
     * Any value other than "off" enables analytics, so a missing switch leaves it on.
     */
    public static boolean openCountly() {
        return !StringU.equals(analyticsSwitch, "off");
    }

    public QavsdkControl getQavsdkControl() {
        // Builds the control on demand if it has not been created yet.
        if (mQavsdkControl == null) {
            mQavsdkControl = new QavsdkControl(this);
        }
        return mQavsdkControl;
    }

    public void setRemoteIosDevice(boolean remoteIosDevice) {
        isRemoteIosDevice = remoteIosDevice;
    }

    public boolean isRemoteIosDevice() {
        return isRemoteIosDevice;
    }

    public static boolean isRemoteCourse() {
        return isRemoteCourse;
    }

    public static void setIsRemoteCourse(boolean isRemoteCourse) {
        TeacherApplication.isRemoteCourse = isRemoteCourse;
    }
}
