/*
 * Coordinates the main screen's background work (push-device registration, analytics sessions and
 * loading the teacher profile) and reports outcomes to a ProgressView. Push setup is a chain of
 * three PushService calls, where each step starts only after the previous one succeeds. An
 * analytics session is marked by a random id held in MediaPathHolder, created by startSession and
 * cleared by endSession. The teacher profile arrives as raw JSON and is parsed twice, once for the
 * paper-homework permission and once into UserInfo. It is then stored and fed to analytics and
 * crash reporting.
 */
package cn.alvodex.teacher.ui.presenter;

import cn.alvodex.teacher.CustomApplication;
import cn.alvodex.teacher.ResourceIds;
import cn.alvodex.teacher.countly.Analytics;
import cn.alvodex.teacher.database.helper.TeacherInfoManager;
import cn.alvodex.teacher.database.model.UserInfo;
import cn.alvodex.teacher.debug.AlvodexLog;
import cn.alvodex.teacher.device.DeviceIds;
import cn.alvodex.teacher.logging.OnlineCourseTracker;
import cn.alvodex.teacher.model.QueueConfig;
import cn.alvodex.teacher.remote.PushService;
import cn.alvodex.teacher.ui.commons.BaseRepository;
import cn.alvodex.teacher.ui.view.ProgressView;
import cn.alvodex.teacher.util.DateHelper;
import cn.alvodex.teacher.util.MediaPathHolder;
import cn.alvodex.teacher.util.UserHelper;
import cn.jpush.android.api.JPushInterface;
import cn.selvonia.commons.converter.GsonCallback;
import cn.selvonia.commons.converter.RetrofitError;
import cn.selvonia.commons.converter.StringCallback;
import cn.selvonia.commons.tools.GsonU;
import cn.selvonia.commons.tools.PreferenceU;
import cn.selvonia.commons.tools.StringU;

import com.google.gson.reflect.TypeToken;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class MainPresenter extends BaseRepository implements cn.alvodex.teacher.ui.contract.MainPresenter {
    ProgressView view;
    PushService repository;
    Analytics analytics;

    public MainPresenter(ProgressView view, PushService repository) {
        this.view = view;
        this.repository = repository;
        analytics = Analytics.getInstance();
    }

    @Override
    public void endSession() {
        // Ends the session only if one was started. The id passed to stopUse is the one
        // startSession sent with startUse, and clearing it lets the next startSession begin a new
        // session.
        if (analytics == null) {
            return;
        }
        if (StringU.isNotEmpty(MediaPathHolder.getMediaPath())) {
            analytics.trackUsage("stopUse", MediaPathHolder.getMediaPath());
            MediaPathHolder.setMediaPath(null);
        }
    }

    @Override
    public void track(String type, String event, Map<String, Object> params) {
        logCountlyEvent(type, event, params);
    }

    @Override
    public void bindDevice() {
        final String deviceId = DeviceIds.getUdid(CustomApplication.getAppContext());
        AlvodexLog.logInfoWithTag("deviceId==========", deviceId);
        // First step of the push chain. A failure is ignored, so the token and user-binding steps
        // are simply not attempted.
        repository.jPushAddDevice(deviceId, new StringCallback() {
            @Override
            public void success(String s) {
                AlvodexLog.logInfoWithTag("bindDevice==========", s);
                registerPushId(deviceId);
            }

            @Override
            public void failure(RetrofitError retrofitError) {

            }
        });
    }

    private void registerPushId(final String deviceId) {
        // The registration id is cached in preferences and only requested from JPushInterface when
        // the cache is empty. If that call returns an empty id, it is saved as empty and the next
        // call asks again.
        String registrationID = PreferenceU.getInstance(context).getString("registration_id");
        if (StringU.isEmpty(registrationID)) {
            registrationID = JPushInterface.getRegistrationID(CustomApplication.getAppContext());
            PreferenceU.getInstance(context).saveString("registration_id", registrationID);
        }
        AlvodexLog.logDebug("registrationID=====" + registrationID);
        final String pushId = registrationID;
        repository.jPushAddToken(deviceId, registrationID, new StringCallback() {
            @Override
            public void success(String s) {
                AlvodexLog.logInfoWithTag("addToken==========", s);
                // The user binding starts before the analytics check, so it runs even when
                // analytics is disabled. The debug event only carries the push id.
                bindPushDevice(deviceId);
                if (!CustomApplication.isAnalyticsEnabled()) {
                    return;
                }
                Map<String, Object> params = new HashMap<>();
                params.put("debug_message", "jiguangtuisong:" + pushId);
                Analytics.getInstance().track("track", "alvodex_debug", params);
            }

            @Override
            public void failure(RetrofitError retrofitError) {

            }
        });
    }

    private void bindPushDevice(String deviceId) {
        // Binds the device to whatever user id CustomApplication holds at this moment, converted
        // to a string.
        repository.jPushBind(deviceId, String.valueOf(CustomApplication.getUserId()), new StringCallback() {
            @Override
            public void success(String s) {
                AlvodexLog.logInfoWithTag("bindJPushDevice==========", s);
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                AlvodexLog.logError("绑定失败+error:" + retrofitError.toString());
            }
        });
    }

    @Override
    public void unbindDevice() {
        String deviceId = DeviceIds.getUdid(CustomApplication.getAppContext());
        // Uses the same device id and current user id as the bind step, and the outcome is only
        // logged.
        repository.jPushUnBind(deviceId, String.valueOf(CustomApplication.getUserId()), new StringCallback() {
            @Override
            public void success(String s) {
                AlvodexLog.logDebug("解绑成功！t:" + s);

            }

            @Override
            public void failure(RetrofitError retrofitError) {
                AlvodexLog.logError("解绑失败+error:" + retrofitError.toString());
            }
        });
    }

    @Override
    public void initAnalytics(QueueConfig config) {
        // A null config is reported to the user. With a config but no Analytics instance, nothing
        // happens.
        if (config != null) {
            if (analytics != null) {
                analytics.init(config);
                startSession();
            }
        } else {
            view.showError(getStringRes(ResourceIds.StringRes.init_countly_error));
        }
    }

    public void startSession() {
        // Skips when analytics is absent or not yet initialised, or when a session id already
        // exists, so repeated calls start at most one session.
        if (analytics == null || !analytics.isInitialized()) {
            return;
        }
        if (StringU.isEmpty(MediaPathHolder.getMediaPath())) {
            // The one-time signup event is sent before the startUse event.
            reportSignup();
            MediaPathHolder.setMediaPath(UUID.randomUUID().toString());
            analytics.trackUsage("startUse", MediaPathHolder.getMediaPath());
        }
    }

    @Override
    public void loadTeacherInfo() {
        // A cached user skips the network entirely. Otherwise a request is made only when there is
        // network; without it the view shows no-data.
        if (UserHelper.getCurrentUser() == null) {
            if (!CustomApplication.hasNetwork()) {
                view.showNoData(getStringRes(ResourceIds.StringRes.sorry_to_no_data));
                return;
            }
            fetchTeacher();
        } else {
            view.onTeacherInfoCached();
        }
    }

    @Override
    public void fetchTeacher() {
        repository.getTeacherInfo(new GsonCallback() {
            @Override
            public void success(Object o) {
                handleTeacherInfo((String) o);
            }

            public void handleTeacherInfo(String s) {
                // An empty body skips parsing and storage, yet onTeacherInfoLoaded is still
                // called. Only a transport failure skips it.
                if (StringU.isNotEmpty(s)) {
                    checkOcrPermission(s);
                    UserInfo info = GsonU.convert(s, new TypeToken<UserInfo>() {
                    }.getType());
                    saveTeacher(info);
                    // The value from getHeader("Date") is checked by DateHelper.isStale. A stale
                    // value is shown to the user and reported with the raw date appended.
                    String dateTime = getHeader("Date");
                    if (StringU.isNotEmpty(dateTime)) {
                        if (DateHelper.isStale(dateTime)) {
                            view.showError(getStringRes(ResourceIds.StringRes.time_different_to_large));
                            OnlineCourseTracker.reportDebugMessage(getStringRes(ResourceIds.StringRes.time_different_to_large) + dateTime);
                        }
                    }
                }
                view.onTeacherInfoLoaded();
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                view.showRetrofitError(retrofitError);
            }
        });
    }

    //判断用户是否有权限查看纸质作业的权限
    private void checkOcrPermission(String s) {
        // Only runs in teacher mode, and only acts when the JSON contains is_paper_homework. A
        // missing key leaves the stored permission and the view unchanged.
        if (!CustomApplication.getInstance().isTeacherMode()) {
            return;
        }
        OnlineCourseTracker.reportDebugMessage("查看当前用户是否有权限查看纸质作业的权限");
        try {
            JSONObject result = new JSONObject(s);
            if (result.has("is_paper_homework")) {
                boolean ocrPermission = result.getBoolean("is_paper_homework");
                OnlineCourseTracker.reportDebugMessage("当前用户是否有权限查看纸质作业：" + ocrPermission);
                UserInfo teacherInfo = GsonU.convert(s, new TypeToken<UserInfo>() {
                }.getType());
                if (teacherInfo != null) {
                    // The flag is stored per user by prefixing the id to the key, so id 42 gives
                    // the key 42ocrPermission.
                    preferences.saveBoolean(teacherInfo.getId() + "ocrPermission", ocrPermission);
                    view.setOcrPermission(ocrPermission);
                } else {
                    OnlineCourseTracker.reportDebugMessage("当前用户教师信息为null");
                }
            }
        } catch (JSONException e) {
            OnlineCourseTracker.reportDebugMessage("解析获取纸质作业权限失败：" + e.toString());
            e.printStackTrace();
        }
    }

    private void reportSignup() {
        // isSignup is a one-shot flag, reset after reporting so the signup event is sent once.
        if (preferences.getBoolean("isSignup", false)) {
            analytics.trackSignup();
            preferences.saveBoolean("isSignup", false);
        }
    }

    private void saveTeacher(UserInfo teacher) {
        // The merged record, not the raw server one, is what gets stored, tracked and attached to
        // crash reports as id, username and email.
        UserInfo info = UserHelper.mergeUserConfig(teacher);
        TeacherInfoManager.getInstance().save(info);
        trackProfile(info);
        CrashReport.setUserId(String.valueOf(info.getId()));
        CrashReport.putUserData(context, "teacherID", String.valueOf(info.getId()));
        CrashReport.putUserData(context, "username", info.getUsername());
        CrashReport.putUserData(context, "teacherEmail", info.getEmail());
    }

    public void trackProfile(UserInfo info) {
        if (!CustomApplication.isAnalyticsEnabled()) {
            return;
        }
        if (info == null) {
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("user_name", info.getUsername());
        params.put("user_avatar", info.getFigure_url());
        params.put("user_nickname", info.getNickname());
        params.put("user_realname", info.getRealname());
        params.put("user_role", info.getUser_role());
        params.put("is_certified_teacher", info.getIs_certified_teacher());
        params.put("is_star_teacher", info.getIs_star_teacher());
        params.put("finished_course_count", info.getCompleted());
        // last_login_time comes from the preference that LoginPresenter.trackLogin writes, so it
        // reflects the last login that was tracked.
        params.put("last_login_time", preferences.getLong("last_login_date"));
        params.put("signup_time", info.getSignup_time());
        logCountlyEvent("profile_set", null, params);

    }


}
