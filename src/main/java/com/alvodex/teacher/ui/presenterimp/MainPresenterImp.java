/*
 * Presenter for the main screen that joins requests made through MainInteractors with local
 * database caches and the view. Fetched notifications are stored with their sources and targets in
 * three tables keyed by notification id, and consumed ones are deleted from all three only after
 * the server confirms. Awarded gems are uploaded together with any gems cached for the same grade
 * under the type "user_gem_push" plus grade id, and the payload is cached again if the upload
 * fails or the device is offline. Device registration is a chain of three requests, each started
 * only from the previous one's success. It also logs in to the EMChat and TIM messaging SDKs,
 * records Countly usage events and copies speech data files from assets to storage.
 */
package com.alvodex.teacher.ui.presenterimp;

import android.text.TextUtils;

import cn.alvodex.android.framework.ui.OttoManager;
import cn.jpush.android.api.JPushInterface;
import cn.selvonia.commons.converter.GsonCallback;
import cn.selvonia.commons.converter.RetrofitError;
import cn.selvonia.commons.converter.StringCallback;
import cn.selvonia.commons.tools.GsonU;

import com.alvodex.teacher.R;
import com.alvodex.teacher.TeacherApplication;
import cn.alvodex.teacher.database.model.CacheStatistic;
import com.alvodex.teacher.database.model.Notification;
import cn.alvodex.teacher.database.model.NotificationSource;
import cn.alvodex.teacher.database.model.NotificationTarget;
import com.alvodex.teacher.database.model.QueueConfig;
import com.alvodex.teacher.database.model.TeacherInfo;
import com.alvodex.teacher.database.service.CacheStatisticService;
import com.alvodex.teacher.database.service.NotificationService;
import com.alvodex.teacher.database.service.NotificationSourceService;
import com.alvodex.teacher.database.service.NotificationTargetService;
import com.alvodex.teacher.event.NotificationEvent;
import com.alvodex.teacher.event.NotificationVerifyEvent;
import com.alvodex.teacher.interactors.MainInteractors;
import com.alvodex.teacher.jpush.ExampleUtil;
import com.alvodex.teacher.model.PersonalPerformance;
import com.alvodex.teacher.model.UserGem;
import com.alvodex.teacher.ui.commons.BasePresenterImp;
import com.alvodex.teacher.ui.features.IMainView;
import com.alvodex.teacher.ui.presenter.MainPresenter;
import com.alvodex.teacher.utils.tools.CountlyUtils;
import com.alvodex.teacher.utils.tools.FilePathU;
import com.alvodex.teacher.utils.tools.L;
import cn.selvonia.commons.tools.ListU;
import com.alvodex.teacher.utils.tools.LogEventUtils;
import cn.selvonia.commons.tools.PreferenceU;
import cn.selvonia.commons.tools.StringU;
import com.alvodex.teacher.utils.tools.UsermeU;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMChatOptions;
import com.google.gson.reflect.TypeToken;
import com.tencent.TIMCallBack;
import com.tencent.TIMManager;
import com.tencent.TIMUser;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class MainPresenterImp extends BasePresenterImp implements MainPresenter {

    /**
     * Used by TIMManager init and login and, as a string, as the TIMUser app id, so all three uses
     * share this one value.
     */
    private static final int QCLOUD_SDK_APP_ID = 0;
    private static final String QCLOUD_ACCOUNT_TYPE = "ACCOUNT_TYPE_PLACEHOLDER";

    IMainView viewInterface;
    MainInteractors mainInteractors;
    NotificationService notificationService;
    NotificationTargetService targetService;
    NotificationSourceService sourceService;
    CacheStatisticService cacheStatisticService;
    CountlyUtils countlyUtils;
    /**
     * Set lazily by makeDir from FilePathU; every copy destination in initBaiDuTTSEnv is built
     * from it, so makeDir has to run before any copy.
     */
    private String ttsFilePath;

    /**
     * context comes from BasePresenterImp; the four database services are looked up once here and
     * shared by all the callbacks below.
     */
    public MainPresenterImp(IMainView viewInterface, MainInteractors mainInteractors) {
        this.viewInterface = viewInterface;
        this.mainInteractors = mainInteractors;
        notificationService = NotificationService.getInstance(context);
        targetService = NotificationTargetService.getInstance(context);
        sourceService = NotificationSourceService.getInstance(context);
        cacheStatisticService = CacheStatisticService.getInstance(context);
        countlyUtils = CountlyUtils.getInstance();
    }

    @Override
    public void getNotificationList() {
        // Offline it does nothing, and the failure callback is empty, so a failed fetch leaves the
        // local tables unchanged.
        if (TeacherApplication.isRealNet()) {
            mainInteractors.getNotificationList(new GsonCallback<List<Notification>>() {
                @Override
                public void success(List<Notification> notifications) {
                    if (ListU.notEmpty(notifications)) {
                        int count = 0;
                        List<Notification> notificationList = new ArrayList<>();
                        List<NotificationSource> sources = new ArrayList<>();
                        List<NotificationTarget> targets = new ArrayList<>();
                        // Sources and targets are collected for every notification in the
                        // response, even ones already stored, and stamped with the parent id so
                        // consumeNotification can later delete them by it; only notifications
                        // whose id is not yet stored are inserted.
                        for (Notification notification : notifications) {
                            NotificationSource source = notification.getSource();
                            if (source != null) {
                                source.setNotificationid(notification.getId());
                                sources.add(source);
                            }
                            NotificationTarget target = notification.getTarget();
                            if (target != null) {
                                target.setNotificationid(notification.getId());
                                targets.add(target);
                            }
                            if (!notificationService.isExistById(notification.getId()))
                                notificationList.add(notification);
                            // count totals USER_RELATIONSHIP_APPLY items in this response whether
                            // new or not; e.g. three such items, one already stored, still give a
                            // count of 3.
                            if (StringU.equals(notification.getType(), "USER_RELATIONSHIP_APPLY"))
                                count++;
                            // A verify event is posted for each matching notification as soon as
                            // it is seen, before any database write.
                            if (StringU.equals(notification.getType(), "VERIFY_PASS") ||
                                    StringU.equals(notification.getType(), "VERIFY_DENY")) {
                                NotificationVerifyEvent event = new NotificationVerifyEvent();
                                event.setType(notification.getType());
                                event.setMsg(notification.getBody());
                                OttoManager.getInstance().post(event);
                            }
                        }
                        // Called even when every notification was already stored and the list is
                        // empty, unlike targets and sources, which are written only when
                        // non-empty.
                        notificationService.insertOrReplaceTx(notificationList);
                        if (ListU.notEmpty(targets)) {
                            targetService.insertOrReplaceTx(targets);
                        }
                        if (ListU.notEmpty(sources)) {
                            sourceService.insertOrReplaceTx(sources);
                        }
                        // A single aggregate event, posted after the database writes and only when
                        // at least one application was in the response.
                        if (count > 0) {
                            NotificationEvent event = new NotificationEvent();
                            event.setCount(count);
                            OttoManager.getInstance().post(event);
                        }
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                }
            });
        }
    }

    @Override
    public void consumeNotification(String type) {
        // Sends the ids of all stored notifications of this type in one request; offline, with
        // none stored, or on failure nothing is deleted and the view is not called.
        if (TeacherApplication.isRealNet()) {
            List<Notification> list = notificationService.getNotificationByType(type);
            if (!ListU.isEmpty(list)) {
                int length = list.size();
                // Kept final so the success callback deletes exactly the ids that were sent; rows
                // of this type stored after this read are left in place.
                final String[] IDs = new String[length];
                for (int i = 0; i < length; i++) {
                    IDs[i] = list.get(i).getId();
                }
                mainInteractors.consumeNotifications(IDs, new StringCallback() {
                    @Override
                    public void success(String s) {
                        for (String ID : IDs) {
                            notificationService.deleteById(ID);
                            targetService.deleteByNotificationid(ID);
                            sourceService.deleteByNotificationid(ID);
                        }
                        viewInterface.onConsumeNotification();
                    }

                    @Override
                    public void failure(RetrofitError error) {
                    }
                });
            }
        }
    }

    @Override
    public void loginEMChat() {
        // Without teacher info no login is attempted and the view is never notified.
        final TeacherInfo teacherInfo = UsermeU.getTeacherInto();
        if (teacherInfo != null) {
            String username = teacherInfo.getEasemob_username();
            String psd = teacherInfo.getEasemob_password();
            EMChatManager.getInstance().login(username, psd, new EMCallBack() {
                @Override
                public void onSuccess() {
                    loadEMChat();
                }

                @Override
                public void onError(int i, String s) {
                    // On a login error the server is asked to retry the account for this teacher
                    // id, and on its success the whole login starts again, re-reading teacher
                    // info.
                    mainInteractors.easemobRetry(teacherInfo.getId(), new StringCallback() {
                        @Override
                        public void success(String s) {
                            loginEMChat();
                        }

                        @Override
                        public void failure(RetrofitError error) {
                        }
                    });
                }

                @Override
                public void onProgress(int i, String s) {

                }
            });
        }
    }

    /**
     * Reached only from the login success callback, so onLoginEMChat is called only after a
     * successful login, after conversations are loaded and sound and vibration alerts are turned
     * off.
     */
    private void loadEMChat() {
        EMChatManager.getInstance().loadAllConversations();          //加载本地数据库聊天记录
        EMChatOptions chatOptions = EMChatManager.getInstance().getChatOptions();
        chatOptions.setNoticeBySound(false);            //是否显示铃声
        chatOptions.setNotifyBySoundAndVibrate(false);                //是否声音提示，是否震动
        EMChat.getInstance().setAppInited();
        viewInterface.onLoginEMChat();
    }

    /**
     * Builds one gem per performance, stamped with the current user as teacher, appends any gems
     * cached for the grade and uploads them all as one JSON string. checkHistoryUserGem deletes
     * the cache entries it reads, so if this upload fails too the combined list is saved back as
     * one new entry; e.g. cached entries of 3 and 2 gems plus 4 new ones become a single cached
     * entry of 9 gems.
     */
    @Override
    public void recordUserGem(List<PersonalPerformance> performances, final String gradeId) {
        List<UserGem> userGems = new ArrayList<>();
        for (PersonalPerformance performance : performances) {
            UserGem userGem = new UserGem();
            userGem.setNumber(performance.getNumber());
            userGem.setTeacherId(TeacherApplication.userID());
            userGem.setStudentId(performance.getStudentId());
            userGem.setCreateTime(performance.getCreateTime());
            userGems.add(userGem);
        }
        List<UserGem> list = checkHistoryUserGem(gradeId);
        if (ListU.notEmpty(list)) {
            userGems.addAll(list);
        }
        uploadUserGem(GsonU.string(userGems), gradeId);
    }

    @Override
    public List<UserGem> checkHistoryUserGem(final String gradeID) {
        // Returns the gems of every cached entry for the grade merged into one list, and returns
        // null when there are none. deleteByType removes every cached entry for the grade at that
        // moment.
        List<CacheStatistic> statistics = cacheStatisticService.displayByType("user_gem_push" + gradeID);
        if (ListU.notEmpty(statistics)) {
            List<UserGem> merged = new ArrayList<>();
            for (CacheStatistic statistic : statistics) {
                String json = statistic.getInfo();
                // Unchecked cast; each entry's info is the JSON string that saveUserGems stored
                // for this grade.
                List<UserGem> userGems = (List<UserGem>) GsonU.convert(json, new TypeToken<List<UserGem>>() {
                }.getType());
                if (ListU.notEmpty(userGems)) {
                    merged.addAll(userGems);
                }
            }
            // If every entry parsed to an empty list, the entries are kept and nothing is deleted.
            if (ListU.notEmpty(merged)) {
                cacheStatisticService.deleteByType("user_gem_push" + gradeID);
                return merged;
            }
        }
        return null;
    }

    @Override
    public void uploadUserGem(final String userGem, final String gradeID) {
        // A new UUID is sent with each upload and becomes the cache entry's uuid if the upload
        // fails or the device is offline.
        final String uuid = UUID.randomUUID().toString();
        if (TeacherApplication.isRealNet()) {
            mainInteractors.uploadAwards(uuid, userGem, new StringCallback() {
                @Override
                public void success(String s) {
                    // Removes every cache entry for the grade at this moment, including any saved
                    // after checkHistoryUserGem ran.
                    cacheStatisticService.deleteByType("user_gem_push" + gradeID);
                }

                @Override
                public void failure(RetrofitError error) {
                    // The view is told of the error, and the gems are still cached so the next
                    // recordUserGem for this grade sends them again.
                    viewInterface.interError(error);
                    saveUserGems(uuid, gradeID, userGem);
                }
            });
        } else {
            saveUserGems(uuid, gradeID, userGem);
        }
    }

    @Override
    public void startUse() {
        // A session id stored by LogEventUtils marks an open session, so repeated calls record
        // nothing until stopUse clears it.
        if (countlyUtils == null || !countlyUtils.isInit())
            return;
        String isUse = LogEventUtils.getUuidUse();
        if (StringU.isEmpty(isUse)) {
            // Any pending signup event is sent before the new session's startUse event.
            recordSignupEvent();
            LogEventUtils.setUuidUse(UUID.randomUUID().toString());
            countlyUtils.recordUseEvent("startUse", LogEventUtils.getUuidUse());
        }
    }

    @Override
    public void stopUse() {
        // Unlike startUse it does not check isInit; it sends the stored id as stopUse, then clears
        // it so the next startUse opens a new session.
        if (countlyUtils == null)
            return;
        String uuid = LogEventUtils.getUuidUse();
        if (StringU.isNotEmpty(uuid)) {
            countlyUtils.recordUseEvent("stopUse", uuid);
            LogEventUtils.setUuidUse(null);
        }
    }

    private void recordSignupEvent() {
        // A one-shot flag: once the signup event is recorded the flag is reset, so it is sent only
        // once for each time the flag is set.
        boolean isSignup = preferenceU.getBoolean("isSignup", false);
        if (isSignup) {
            countlyUtils.recordSignupEvent();
            preferenceU.saveBoolean("isSignup", false);
        }
    }

    @Override
    public void initCountly(QueueConfig queueConfig) {
        // A config is applied and a session started; a null config only shows a tip, and a null
        // countlyUtils does nothing.
        if (queueConfig != null) {
            if (countlyUtils != null) {
                countlyUtils.setQueueConfig(queueConfig);
                startUse();
            }
        } else {
            viewInterface.onTip(getString(R.string.init_countly_error));
        }
    }

    /**
     * Caches one upload payload; type combines the fixed prefix with the grade id so
     * checkHistoryUserGem and the upload success path can find and delete it, while status holds
     * the bare grade id.
     */
    public void saveUserGems(String uuid, String gradeId, String info) {
        CacheStatistic statistic = new CacheStatistic();
        statistic.setInfo(info);
        statistic.setStatus(gradeId);
        statistic.setType("user_gem_push" + gradeId);
        statistic.setUuid(uuid);
        cacheStatisticService.add(statistic);
    }

    @Override
    public void saveProfileEvent() {
        // Skipped when Countly is off or there is no teacher info; last_login_time is read as a
        // long from preferences under last_login_date.
        if (!TeacherApplication.openCountly())
            return;
        TeacherInfo teacherInfo = UsermeU.getTeacherInto();
        if (teacherInfo != null) {
            Map<String, Object> values = new HashMap<>();
            values.put("user_name", teacherInfo.getUsername());
            values.put("user_avatar", teacherInfo.getFigure_url());
            values.put("user_nickname", teacherInfo.getNickname());
            values.put("user_realname", teacherInfo.getRealname());
            values.put("last_login_time", preferenceU.getLong("last_login_date"));
            saveLogEvent("profile_set", null, values);
        }
    }

    @Override
    public void saveLogEvent(String keyType, String key, Map<String, Object> map) {
        // Delegates to the inherited saveNewLogEvent without changing the arguments.
        saveNewLogEvent(keyType, key, map);
    }

    @Override
    public void bindDevice() {
        // First of three chained requests, all using this same device id and the app token; a
        // failure in addDevice or addToken stops the chain without any log, and only the last step
        // logs its failure.
        final String deviceId = ExampleUtil.getDeviceId(TeacherApplication.context());
        L.d("deviceId==========", deviceId);
        mainInteractors.addDevice(deviceId, TeacherApplication.token(), new StringCallback() {
            @Override
            public void success(String s) {
                L.d("bindDevice====", s);
                addToken(deviceId);
            }

            @Override
            public void failure(RetrofitError retrofitError) {
            }
        });
    }

    private void addToken(final String deviceId) {
        // The id saved in preferences is used first; only when it is empty is it fetched from
        // JPush and saved, so later calls skip JPush.
        String regestId = PreferenceU.getInstance(context).getString("registration_id");
        if (cn.selvonia.commons.tools.StringU.isEmpty(regestId)) {
            regestId = JPushInterface.getRegistrationID(TeacherApplication.context());
            PreferenceU.getInstance(context).saveString("registration_id", regestId);
        }
        L.d("registrationID-----" + regestId);
        mainInteractors.addToken(deviceId, regestId, TeacherApplication.token(), new StringCallback() {
            @Override
            public void success(String s) {
                L.d("addToken====", s);
                bindJPushDevice(deviceId);
            }

            @Override
            public void failure(RetrofitError retrofitError) {
            }
        });
    }

    private void bindJPushDevice(String deviceId) {
        // The user id is sent as a string together with the device id and token.
        mainInteractors.bindDevice(deviceId, String.valueOf(TeacherApplication.userID()),
                TeacherApplication.token(), new StringCallback() {
                    @Override
                    public void success(String s) {
                        String msg = "绑定成功！t:" + s;
                        L.d(msg);
                    }

                    @Override
                    public void failure(RetrofitError retrofitError) {
                        String msg = "绑定失败+error:" + retrofitError.toString();
                        L.e(msg);
                    }
                });
    }

    @Override
    public void unBindDevice() {
        // A single request with device id, user id and token; unlike binding it starts no further
        // request, and its result is only logged.
        mainInteractors.unBindDevice(ExampleUtil.getDeviceId(TeacherApplication.context()),
                String.valueOf(TeacherApplication.userID()), TeacherApplication.token(),
                new StringCallback() {
                    @Override
                    public void success(String s) {
                        String msg = "解绑成功！t:" + s;
                        L.d(msg);
                    }

                    @Override
                    public void failure(RetrofitError retrofitError) {
                        String msg = "解绑失败+error:" + retrofitError.toString();
                        L.e(msg);
                    }
                });
    }

    @Override
    public void loginTIM() {
        // Offline it does nothing. The signature and identifier are read from preferences under
        // keys ending in the current user id, so they must have been saved for this user; a
        // missing signature is sent as an empty string.
        if (TeacherApplication.isRealNet()) {
            String qcloudSign = preferenceU.getString("qcloud_sign" + TeacherApplication.userID());
            String QcloudIdentifier = preferenceU.getString("qcloud_identifier" + TeacherApplication.userID());
            if (TextUtils.isEmpty(qcloudSign)) {
                qcloudSign = "";
            }
            // The SDK is configured with crash reports, log printing and storage off, then
            // initialized, on every call before the login.
            TIMManager.getInstance().disableCrashReport();
            TIMManager.getInstance().setLogPrintEanble(false);
            TIMManager.getInstance().disableStorage();
            TIMManager.getInstance().init(context, QCLOUD_SDK_APP_ID);
            TIMCallBack callBack = new TIMCallBack() {
                @Override
                public void onError(int code, String desc) {
                    // Login errors are only recorded as an analytics event with the code; the view
                    // is not told.
                    assertServerError(String.valueOf(code));
                }

                @Override
                public void onSuccess() {
                    viewInterface.timLoginSuccess();
                }
            };
            TIMUser user = new TIMUser();
            user.setAccountType(QCLOUD_ACCOUNT_TYPE);
            user.setAppIdAt3rd(String.valueOf(QCLOUD_SDK_APP_ID));
            user.setIdentifier(QcloudIdentifier);
            TIMManager.getInstance().login(QCLOUD_SDK_APP_ID, user, qcloudSign, callBack);
        }
    }

    @Override
    public void logoutTIM() {
        TIMManager.getInstance().logout();
    }

    /**
     * 通信服务器不可用
     *
     * @param code
     */
    public void assertServerError(String code) {
        Map<String, Object> segmentation = new HashMap<>();
        // retry_times holds a fixed text and server_error_code the code passed in, saved as one
        // event through the CountlyUtils singleton.
        segmentation.put("retry_times", "Communication server unavailable");
        segmentation.put("server_error_code", code);
        CountlyUtils.getInstance().saveEvent("track", "assert_server_error", segmentation);
    }

    @Override
    public void initBaiDuTTSEnv() {
        // Must run first because it sets ttsFilePath; each of the six files is copied only if
        // missing at its destination, so later calls keep existing files.
        makeDir();
        copyFromAssetsToSdcard(false, "chinese/bd_etts_ch_speech_female.dat", ttsFilePath + "/" + "bd_etts_ch_speech_female.dat");
        copyFromAssetsToSdcard(false, "chinese/bd_etts_ch_speech_male.dat", ttsFilePath + "/" + "bd_etts_ch_speech_male.dat");
        copyFromAssetsToSdcard(false, "chinese/bd_etts_ch_text.dat", ttsFilePath + "/" + "bd_etts_ch_text.dat");
        copyFromAssetsToSdcard(false, "english/bd_etts_speech_female_en.dat", ttsFilePath + "/" + "bd_etts_speech_female_en.dat");
        copyFromAssetsToSdcard(false, "english/bd_etts_speech_male_en.dat", ttsFilePath + "/" + "bd_etts_speech_male_en.dat");
        copyFromAssetsToSdcard(false, "english/bd_etts_text_en.dat", ttsFilePath + "/" + "bd_etts_text_en.dat");
    }

    private void makeDir() {
        if (ttsFilePath == null) {
            ttsFilePath = FilePathU.getTTSFileName();
        }
        // mkdirs also creates missing parent folders; its result is not checked.
        File f = new File(ttsFilePath);
        if (!f.exists()) {
            f.mkdirs();
        }
    }

    private void copyFromAssetsToSdcard(boolean isCover, String source, String dest) {
        File file = new File(dest);
        // Copies when isCover is true or when the destination file does not exist.
        if (isCover || (!isCover && !file.exists())) {
            InputStream is = null;
            FileOutputStream fos = null;
            try {
                is = context.getAssets().open(source);
                fos = new FileOutputStream(dest);
                byte[] buffer = new byte[1024];
                int size;
                // read returns -1 at end of stream, which ends the loop; each chunk of up to 1024
                // bytes is written as soon as it is read.
                while ((size = is.read(buffer, 0, 1024)) >= 0) {
                    fos.write(buffer, 0, size);
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Each stream is closed in its own try so an error closing one still lets the
                // other close.
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
