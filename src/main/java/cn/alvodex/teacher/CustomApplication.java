/*
 * Startup layer that builds the Dagger component, loads or creates the server settings, and keeps
 * app-wide static state such as device info, the current server, the user profile and class
 * status. TinkerApplication.initServices drives main-process startup by calling startMediaService,
 * initDi, initSubsystems and initStrictMode in that order, so the component and server settings
 * exist before initLayouts and initUi run. Server settings are stored in a private file and
 * applied to RetrofitProvider both at startup and in saveServerConfig. Many static getters here
 * are thin aliases over TinkerApplication's session and network methods.
 */
package cn.alvodex.teacher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.StrictMode;
import android.text.TextUtils;

import cn.alvodex.android.framework.di.core.FrameworkInjector;
import cn.alvodex.android.framework.http.RetrofitProvider;
import cn.alvodex.teacher.countly.OpenUDID_service;
import cn.alvodex.teacher.database.ConfigDatabase;
import cn.alvodex.teacher.database.OnlineTeachDatabase;
import cn.alvodex.teacher.database.TeacherDatabase;
import cn.alvodex.teacher.injection.component.DaggerApplicationComponent;
import cn.alvodex.teacher.injection.component.TeacherAppComponent;
import cn.alvodex.teacher.di.AppModule;
import cn.alvodex.teacher.network.ApiConfig;
import cn.alvodex.teacher.network.RetrofitManager;
import cn.alvodex.teacher.live.LiveSdkInit;
import cn.alvodex.teacher.model.ConfigInfo;
import cn.alvodex.teacher.service.AlvodexService;
import cn.alvodex.teacher.util.AppDirs;
import cn.alvodex.teacher.util.AppInfo;
import cn.alvodex.teacher.util.FileStorage;
import cn.alvodex.teacher.util.StringArrays;
import cn.alvodex.teacher.util.TeacherUtils;
import cn.alvodex.teacher.logging.OnlineCourseTracker;
import cn.jpush.android.api.JPushInterface;
import cn.selvonia.commons.tools.GsonU;

import com.mcxiaoke.packer.helper.PackerNg;

import java.io.File;

import javax.inject.Inject;

public abstract class CustomApplication extends TinkerApplication {
    /**
     * Built in initDi; it stays null until then, and in non-main processes, where initServices
     * returns before initDi.
     */
    protected static TeacherAppComponent appComponent;
    /**
     * Set from setupInstance, which CommApplication.onCreate calls in every process, unlike the
     * fields set in initServices.
     */
    private static CustomApplication instance;
    /**
     * Server settings shared by the static and instance getters; assigned in initSubsystems and
     * saveServerConfig.
     */
    protected static ApiConfig serverConfig;

    public static ConfigInfo userProfile;

    @Inject
    protected FrameworkInjector frameworkInjector;

    /**
     * The device fields keep "UNKNOWN" until loadAppInfo runs, during initSubsystems or on a
     * network change.
     */
    public static String deviceId = "UNKNOWN";
    public static String appVersion = "UNKNOWN";
    public static String deviceModel = "UNKNOWN";
    /**
     * Read once in initSubsystems; getPackerChannel reads the channel again on every call instead
     * of using this field.
     */
    public static String packerChannel;

    private static String loggingSwitch = "on";

    private String schoolType;
    private String serverDbPath = "";
    private String teacherFilePath = "";

    /**
     * Separate from TinkerApplication's networkReachable: only setNetworkAvailable changes it, and
     * the ping callbacks do not touch it.
     */
    private boolean networkAvailable = false;

    private boolean autoLogin = true;

    public void setSchoolType(String type) {
        schoolType = type;
    }

    @Override
    protected void setupInstance() {
        instance = this;
    }

    @Override
    protected void initHook() {

    }

    @Override
    protected void initDi() {
        // The component must exist before inject(this) fills frameworkInjector, and init() is
        // called on that injected field, so the three steps must stay in this order.
        appComponent = DaggerApplicationComponent.builder().appModule(new AppModule(this)).build();
        getAppComponent().inject(this);

        frameworkInjector.init();
    }

    @Override
    protected void initStrictMode() {
        // Runs last among the startup hooks and also calls initLayouts and initUi, so those see
        // the component and server settings prepared earlier.
        StrictMode.VmPolicy.Builder vmBuilder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(vmBuilder.build());
        vmBuilder.detectFileUriExposure();

        initLayouts();
        initUi();
    }

    @Override
    protected void initSubsystems() {
        packerChannel = PackerNg.getMarket(getAppContext(), "acme");

        // Reset to a new ApiConfig before loading, so a failed load does not keep an earlier
        // object.
        serverConfig = new ApiConfig();
        OnlineCourseTracker.reportDebugMessage("打开APP / " + getProcessName(this, android.os.Process.myPid()));
        // Settings are stored in serverInfo_v4/server.bf under the app-private directory;
        // saveServerConfig writes the same file.
        String filePath = getAppContext().getDir("serverInfo_v4", Context.MODE_PRIVATE).getPath();
        // Three cases fall back to initServer and then rewrite the file from serverConfig: the
        // file is missing, its text is empty, or reading or converting it throws. Otherwise the
        // stored settings replace serverConfig.
        try {
            String path = filePath + File.separator + "server.bf";
            if (FileStorage.isExist(path)) {
                String result = FileStorage.readFileText(path);
                if (TextUtils.isEmpty(result)) {
                    initServer();
                    FileStorage.writeText(filePath + File.separator + "server.bf", GsonU.string(serverConfig));
                } else {
                    serverConfig = GsonU.convert(result, ApiConfig.class);
                }
            } else {
                initServer();
                FileStorage.writeText(filePath + File.separator + "server.bf", GsonU.string(serverConfig));
            }
        } catch (Exception e) {
            initServer();
            FileStorage.writeText(filePath + File.separator + "server.bf", GsonU.string(serverConfig));
        }
        // Runs after either branch, so the Retrofit base URL and the database directory follow
        // whichever settings were chosen above.
        RetrofitProvider.setBaseUrl(serverConfig.getApiUrl());
        // Example: files dir /data/x/files and database name db1 give /data/x/files/db1; the
        // directory is created if absent.
        serverDbPath = AppDirs.getFilesDir() + File.separator + serverConfig.getServerDBName();
        FileStorage.ifNotExistCreateDir(serverDbPath);

        JPushInterface.setDebugMode(false);
        JPushInterface.init(getAppContext());

        initMedia();

        // loadAppInfo runs after JPush and media setup, so the device fields still read "UNKNOWN"
        // during those calls.
        loadAppInfo();

        LiveSdkInit.init(getAppContext());
    }

    /**
     * Switches servers at run time: replaces serverConfig, writes it to the file initSubsystems
     * reads, recomputes and creates the database directory, updates the Retrofit base URL, then
     * resets RetrofitManager. A teacher file path already cached by getTeacherFilePath is not
     * recomputed, so it still points under the old database directory.
     */
    public void saveServerConfig(ApiConfig config) {
        serverConfig = config;
        String filePath = getAppContext().getDir("serverInfo_v4", Context.MODE_PRIVATE).getPath();
        FileStorage.writeText(filePath + File.separator + "server.bf", GsonU.string(serverConfig));
        serverDbPath = AppDirs.getFilesDir() + File.separator + serverConfig.getServerDBName();
        FileStorage.ifNotExistCreateDir(serverDbPath);
        RetrofitProvider.setBaseUrl(serverConfig.getApiUrl());
        RetrofitManager.reset();
    }

    protected abstract void initMedia();

    protected abstract void initServer();

    public abstract boolean isLoggedIn();

    public abstract void initLayouts();

    public abstract void initUi();

    @Override
    public void startMediaService() {
        // super starts MediaService first; this override then also starts AlvodexService and the
        // OpenUDID service, all with the application context.
        super.startMediaService();
        Intent intent = new Intent();
        intent.setClass(getAppContext(), AlvodexService.class);
        getAppContext().startService(intent);

        Intent openUdid = new Intent();
        openUdid.setClass(getAppContext(), OpenUDID_service.class);
        getAppContext().startService(openUdid);
    }

    @Override
    protected void initDb() {
        // Called from TinkerApplication.logout after the session has been cleared.
        ConfigDatabase.reset();
        OnlineTeachDatabase.reset();
        TeacherDatabase.reset();
    }

    private void loadAppInfo() {
        appVersion = AppInfo.getAppVersion();
        deviceModel = AppInfo.getDeviceModel();
        deviceId = AppInfo.getDeviceId();
    }

    public String getPackerChannel() {
        return PackerNg.getMarket(getAppContext(), "acme");
    }

    public static CustomApplication getInstance() {
        return instance;
    }

    /**
     * Device info is refreshed on every connectivity change. A connection only starts a ping, and
     * reachability becomes true later if the reply contains "pong"; a disconnection marks the
     * server unreachable at once.
     */
    public void onNetworkStateChanged(boolean networkState) {
        loadAppInfo();
        if (networkState) {
            checkNetworkAsync();
        } else {
            setNetworkReachable(false);
        }
    }

    public static TeacherAppComponent getAppComponent() {
        return appComponent;
    }

    public ApiConfig getServerConfig() {
        return serverConfig;
    }

    public String getServerDbPath() {
        // Derived lazily when empty. If serverConfig is null, initServer is called but the path is
        // not recomputed in this call, so an empty string can still be returned.
        if (TextUtils.isEmpty(serverDbPath)) {
            if (serverConfig == null) {
                initServer();
            } else {
                serverDbPath = AppDirs.getFilesDir() + File.separator + serverConfig.getServerDBName();
            }
        }
        return serverDbPath;
    }

    public String getTeacherFilePath() {
        // Cached after the first computation. A stored fileTeacherPath preference wins; otherwise
        // it is the server database directory plus the user id, e.g. /files/db1 and user 42 give
        // /files/db1/42. If the user id is still 0 the result ends in /0 and stays cached until
        // setTeacherFilePath replaces it.
        if (TextUtils.isEmpty(teacherFilePath)) {
            // preferences is assigned only by initServices in the main process.
            String path = preferences.getString("fileTeacherPath");
            if (StringArrays.isNotEmpty(path)) {
                teacherFilePath = path;
            } else {
                teacherFilePath = getServerDbPath() + File.separator + TinkerApplication.getUserId();
            }
        }
        return teacherFilePath;
    }

    public void setTeacherFilePath(String teacherFilePath) {
        this.teacherFilePath = teacherFilePath;
    }

    public ConfigInfo getUserProfile() {
        return userProfile;
    }

    public void setUserProfile(ConfigInfo userProfile) {
        CustomApplication.userProfile = userProfile;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public static boolean isLoggingEnabled() {
        // Any value other than exactly "off" counts as enabled; the three isXxxEnabled aliases
        // below all delegate here.
        return !StringArrays.equals(loggingSwitch, "off");
    }

    public boolean isNetworkAvailable() {
        return networkAvailable;
    }

    public void setNetworkAvailable(boolean networkAvailable) {
        this.networkAvailable = networkAvailable;
    }

    public boolean isRestrictedSchool() {
        // True when no school type is set, when it is neither "SMALL" nor "PUBLIC", or when
        // TeacherUtils reports a teaching role. E.g. "PUBLIC" without that role gives false;
        // "OTHER" gives true whatever the role.
        return !StringArrays.isNotEmpty(schoolType) || (!StringArrays.equals(schoolType, "SMALL")
                && !StringArrays.equals(schoolType, "PUBLIC")) || TeacherUtils.isTeachingRole();
    }

    public static ApiConfig getCurrentServerConfig() {
        return serverConfig;
    }

    public void finishLearningActivities() {
        // Matches on the end of the local class name, so these screens are finished whatever
        // subpackage they sit in. Finished activities stay in activityStack until
        // unregisterActivity removes them.
        for (String key : activityStack.keySet()) {
            Activity activity = activityStack.get(key);
            if (activity != null && !activity.isFinishing()) {
                if (StringArrays.endsWith(activity.getLocalClassName(), ".LearningWordModelActivity")
                        || StringArrays.endsWith(activity.getLocalClassName(), ".LearningVideoQuestionActivity")
                        || StringArrays.endsWith(activity.getLocalClassName(), ".LearningExpressionActivity")
                        || StringArrays.endsWith(activity.getLocalClassName(), ".LearningPicDialogModelActivity")
                        || StringArrays.endsWith(activity.getLocalClassName(), ".LearningArticleModelActivity")) {
                    activity.finish();
                }
            }
        }
    }

    public void setAutoLogin(boolean autoLogin) {
        this.autoLogin = autoLogin;
    }

    public boolean isAutoLogin() {
        return autoLogin;
    }

    public abstract boolean isTeacherMode();

    /**
     * Class state is held only in memory; onClassFinished resets it and nothing persists it.
     */
    private boolean inClass = false;
    private String classType = "";

    public static Context getContext() {
        return getAppContext();
    }

    /**
     * The teacher is the logged-in user.
     */
    public static long getTeacherId() {
        return getUserId();
    }

    public static long K() {
        // Same value as getTeacherId: the cached or stored user id.
        return getUserId();
    }

    /**
     * Whether the server answered the last ping (see checkNetwork).
     */
    public static boolean H() {
        // checkNetwork returns the cached flag at once; when it is false it also starts a ping
        // whose answer only affects later calls.
        return checkNetwork();
    }

    public static boolean hasNetwork() {
        return checkNetwork();
    }

    public static void setServerReachable(boolean reachable) {
        setNetworkReachable(reachable);
    }

    public static void resetSession() {
        // Clears the token and user id in memory and preferences without finishing activities or
        // resetting databases, unlike logout.
        clearSession();
    }

    public static ApiConfig getServer() {
        return serverConfig;
    }

    /**
     * The server setting in use (its name, addresses and database name).
     */
    public ApiConfig getUserInfo() {
        return serverConfig;
    }

    public static boolean isAnalyticsEnabled() {
        return isLoggingEnabled();
    }

    public static boolean isTrackEnabled() {
        return isLoggingEnabled();
    }

    public static boolean isDownloadReportEnabled() {
        return isLoggingEnabled();
    }

    /**
     * Assets root of the current server, ending with "/".
     */
    public String getAssetsUrl() {
        // Throws NullPointerException if called before initSubsystems has set serverConfig.
        return serverConfig.getAssetsUrl();
    }

    /**
     * Root of the API server with a trailing "/": course files lie under "teacher/exercise/".
     */
    public String getBaseUrl() {
        // The slash is appended unconditionally, so an API URL already ending in "/" yields a
        // double slash.
        return serverConfig.getApiUrl() + "/";
    }

    public boolean isInClass() {
        return inClass;
    }

    public void setInClass(boolean inClass) {
        this.inClass = inClass;
    }

    public void setClassType(String classType) {
        this.classType = classType;
    }

    /**
     * The class has ended: the app is no longer in class and forgets the class type.
     */
    public void onClassFinished() {
        inClass = false;
        classType = "";
    }
}
