/*
 * Drives the teacher home screen's startup chain. loading() uses the stored teacher record and the
 * preference file to decide whether to fetch the profile, the preferences or the course catalog
 * first, and each network callback then starts the next step. Server responses are cached as JSON
 * files: the catalog, preferences, grades and the student list for each class. The catalog is only
 * ever shown by re-reading its file. Stored preference values keyed by user and activity id decide
 * whether the catalog is refetched and whether an advertisement is shown, and every result or
 * error goes back through IIndextView.
 */
package com.alvodex.teacher.ui.presenterimp;

import cn.alvodex.android.framework.ui.OttoManager;
import cn.selvonia.commons.converter.GsonCallback;
import cn.selvonia.commons.converter.RetrofitError;
import cn.selvonia.commons.converter.XsonCallback;
import cn.selvonia.commons.converter.XsonObject;
import cn.selvonia.commons.tools.GsonU;

import com.alibaba.sdk.android.oss.storage.OSSFile;
import com.alvodex.teacher.R;
import com.alvodex.teacher.TeacherApplication;
import com.alvodex.teacher.database.model.TeacherInfo;
import com.alvodex.teacher.database.service.TeacherConfigService;
import com.alvodex.teacher.database.service.TeacherInfoService;
import com.alvodex.teacher.event.InitTcloud;
import com.alvodex.teacher.interactors.IndexInteractors;
import com.alvodex.teacher.model.ActiveTeacher;
import com.alvodex.teacher.model.AdvertisementInfo;
import com.alvodex.teacher.model.CourseTypeBean;
import com.alvodex.teacher.model.Grade;
import com.alvodex.teacher.model.Preference;
import com.alvodex.teacher.model.QCloud;
import com.alvodex.teacher.model.StudentInfo;
import com.alvodex.teacher.ui.commons.BaseClassPresenterImp;
import com.alvodex.teacher.ui.features.IIndextView;
import com.alvodex.teacher.ui.presenter.IndexPresenter;
import cn.alvodex.teacher.util.DateHelper;
import com.alvodex.teacher.utils.tools.FilePathU;
import com.alvodex.teacher.utils.tools.FileU;
import cn.selvonia.commons.tools.ListU;
import cn.selvonia.commons.tools.PreferenceU;
import com.alvodex.teacher.utils.tools.ResourceU;
import cn.selvonia.commons.tools.StringU;
import com.alvodex.teacher.utils.tools.UsermeU;
import com.crashlytics.android.Crashlytics;
import com.google.gson.reflect.TypeToken;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IndexPresenterImp extends BaseClassPresenterImp implements IndexPresenter {

    IIndextView viewInterface;
    IndexInteractors interactors;
    TeacherInfoService infoService;
    /**
     * Grades for which loadingClassInfo last requested student lists; each call replaces it with a
     * new list.
     */
    List<Grade> grades;
    List<StudentInfo> classmates;

    public IndexPresenterImp(
        IIndextView viewInterface,
        IndexInteractors interactors
    ) {
        this.viewInterface = viewInterface;
        this.interactors = interactors;
        infoService = TeacherInfoService.getInstance(context);
    }

    /**
     * With no stored record for the current user, the profile is fetched first; offline, noData is
     * shown and the early return also skips loadingGrade. With a stored record the view is filled
     * at once. If the preference file is missing, loading goes through loadingPreferenceData,
     * whose success then loads the advertisement and the catalog. loadingGrade runs on every path
     * that does not return early.
     */
    @Override
    public void loading() {
        TeacherInfo teacherInfo = infoService.displayById(String.valueOf(TeacherApplication.userID()));
        if (teacherInfo == null) {
            if (!TeacherApplication.isRealNet()) {
                noData();
                return;
            }
            loadingTeacherInfo(false);
        } else {
            viewInterface.onLoadTeacherInfo();
            viewInterface.checkLogin();
            if (!FileU.isExist(FilePathU.getPreferenceFile())) {
                loadingPreferenceData();
            } else {
                getAdvertisementInfo();
                loadingCatalogList();
            }
        }
        loadingGrade();
    }

    /**
     * 加载各个目录下的图书
     */
    @Override
    public void loadingCatalogList() {
        // The cached index.bf is used only when it exists and the index_file_is_update flag is
        // true. loadingCatalogListByLocal sets that flag after a successful parse, so either a
        // missing file or an unset flag forces a network fetch.
        if (!FileU.isExist(FilePathU.getJsonByType("index.bf"))) {
            loadingCatalogListByNet();
        } else if (!preferenceU.getBoolean("index_file_is_update", false)) {
            loadingCatalogListByNet();
        } else {
            viewInterface.loadingIndexData();
            loadingCatalogListByLocal();
        }
    }

    /**
     * Offline this shows noData without sending a request. An empty server list counts as no data
     * and is not cached, so index.bf is only written with a non-empty list; the local path then
     * re-reads that file before calling refreshView.
     */
    @Override
    public void loadingCatalogListByNet() {
        if (!TeacherApplication.isRealNet()) {
            noData();
        } else {
            viewInterface.showLoadingDialog(getString(R.string.receive_data));
            interactors.loadingCatalogList(null,
                new GsonCallback<List<CourseTypeBean>>() {
                    @Override
                    public void success(List<CourseTypeBean> courseTypeBeen) {
                        viewInterface.hideLoadingDialog();
                        if (ListU.isEmpty(courseTypeBeen)) {
                            noData();
                            return;
                        }
                        FileU.writeDataToFile(FilePathU.getJsonByType("index.bf"), GsonU.string(courseTypeBeen));
                        // Stores the value from getETag() for this response as the catalog ETag in
                        // the teacher config.
                        configService.setCatalogListETag(getETag());
                        viewInterface.loadingIndexData();
                        loadingCatalogListByLocal();
                    }

                    @Override
                    public void failure(RetrofitError retrofitError) {
                        viewInterface.hideLoadingDialog();
                        viewInterface.interError(retrofitError);
                    }
                });
        }
    }

    @Override
    public void loadingCatalogListByLocal() {
        String indexFileName = FilePathU.getJsonByType("index.bf");
        String content = FileU.readDataFromFile(indexFileName);
        // If the parsed list is empty, the catalog is fetched from the network instead.
        List<CourseTypeBean> courseTypeBeen = GsonU.convert(content, new TypeToken<List<CourseTypeBean>>() {
        }.getType());
        if (ListU.isEmpty(courseTypeBeen)) {
            loadingCatalogListByNet();
        } else {
            /** 创建目录*/
            for (CourseTypeBean catalog : courseTypeBeen) {
                FileU.ifNotExistCreateDir(FilePathU.getCatalogDir(catalog.getName()));
                FileU.ifNotExistCreateDir(FilePathU.getRecommandDir(catalog.getName()));
                FileU.ifNotExistCreateDir(FilePathU.getBookshelfDir(catalog.getName()));
            }
            viewInterface.refreshView(courseTypeBeen);
            // Because the flag is set only after a non-empty parse, later loadingCatalogList calls
            // read the cache rather than the network.
            preferenceU.saveBoolean("index_file_is_update", true);
        }
    }

    /**
     * 校验老师信息
     */
    @Override
    public void checkTeacherInfo() {
        // Offline this does nothing. Online it refetches the profile in check mode, which logs
        // analytics events instead of reloading preferences.
        if (!TeacherApplication.isRealNet()) {
            return;
        }
        loadingTeacherInfo(true);
    }

    @Override
    public void loadingTeacherInfo(final boolean isCheck) {
        interactors.loadingTeacherInfo(new GsonCallback<TeacherInfo>() {
            @Override
            public void success(TeacherInfo teacherInfo) {
                // The converted record is stored locally, and its username and id are attached to
                // both crash-reporting libraries.
                TeacherInfo info = UsermeU.convert(teacherInfo);
                TeacherInfoService.getInstance(context).insertOrReplace(info);
                viewInterface.hideLoadingDialog();
                Crashlytics.setUserName(info.getUsername());
                Crashlytics.setUserIdentifier(String.valueOf(info.getId()));
                CrashReport.putUserData(context, "teacherID", String.valueOf(info.getId()));
                CrashReport.putUserData(context, "username", info.getUsername());
                viewInterface.onLoadTeacherInfo();
                // isCheck false is the first-login path from loading(), which goes on to the
                // preferences and the login check. isCheck true comes from checkTeacherInfo and
                // only logs the profile and student-count events.
                if (!isCheck) {
                    loadingPreferenceData();
                    viewInterface.checkLogin();
                } else {
                    saveProfileEvent(info);
                    saveStudentsCountEvent();
                }
                // The identifier and signature are saved under keys suffixed with the user id, so
                // each account keeps its own values. InitTcloud is posted even when qcloud is
                // null.
                QCloud qcloud = info.getQcloud();
                if (qcloud != null) {
                    PreferenceU.getInstance(TeacherApplication.context()).saveString("qcloud_identifier" + TeacherApplication.userID(), qcloud.getIdentifier());
                    PreferenceU.getInstance(TeacherApplication.context()).saveString("qcloud_sign" + TeacherApplication.userID(), qcloud.getSign());
                }
                OttoManager.getInstance().post(new InitTcloud());
                //时间误差校验
                String timeGMT = getHeader("Date");
                // Warns the user when DateHelper.isStale reports the server's Date response header
                // as stale; if the header is missing, the check is skipped.
                if (StringU.isNotEmpty(timeGMT) && DateHelper.isStale(timeGMT))
                    viewInterface.onTip(getString(R.string.time_different_to_large));
                // A teacher without a mobile number goes to checkIsActiveTeacher, which may open
                // the phone-binding screen.
                if (StringU.isEmpty(info.getMobile())) {
                    checkIsActiveTeacher();
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                viewInterface.interError(retrofitError);
            }
        });
    }


    /**
     * Logs a profile_set event only when Countly reporting is enabled, the network is up and the
     * record is non-null. last_login_time comes from the stored last_login_date preference, not
     * from the record.
     */
    public void saveProfileEvent(TeacherInfo teacherInfo) {
        if (TeacherApplication.openCountly() && TeacherApplication.isRealNet() && teacherInfo != null) {
            Map<String, Object> propertiesMap = new HashMap<>();
            propertiesMap.put("user_name", teacherInfo.getUsername());
            propertiesMap.put("user_avatar", teacherInfo.getFigure_url());
            propertiesMap.put("user_nickname", teacherInfo.getNickname());
            propertiesMap.put("user_realname", teacherInfo.getRealname());
            propertiesMap.put("user_role", teacherInfo.getUser_role());
            propertiesMap.put("is_certified_teacher", teacherInfo.is_certified_teacher());
            propertiesMap.put("is_star_teacher", teacherInfo.is_star_teacher());
            propertiesMap.put("finished_course_count", teacherInfo.getCompleted());
            propertiesMap.put("last_login_time", preferenceU.getLong("last_login_date"));
            propertiesMap.put("signup_time", teacherInfo.getSignup_time());
            saveNewLogEvent("profile_set", null, propertiesMap);
        }
    }

    /**
     * 校验偏好设置
     */
    @Override
    public void loadingPreferenceData() {
        if (!TeacherApplication.isRealNet()) return;
        interactors.loadingPreference(null, new GsonCallback<Preference>() {
            @Override
            public void success(Preference preference) {
                // The preference is serialized again and searched for the notsetpreference string.
                // A match means no preference has been chosen yet, so no advertisement, file or
                // catalog is loaded.
                if (StringU.contains(GsonU.string(preference), getString(R.string.notsetpreference))) {
                    viewInterface.onNotSetPreference();
                } else {
                    getAdvertisementInfo();
                    // Writing this file is what lets loading() skip the preference request on
                    // later starts.
                    FileU.writeDataToFile(FilePathU.getPreferenceFile(), GsonU.string(preference));
                    loadingCatalogList();
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                // Error code 3 is handled like an unset preference instead of being shown as a
                // network error.
                if (3 == retrofitError.getCode()) {
                    viewInterface.onNotSetPreference();
                } else {
                    viewInterface.interError(retrofitError);
                }
            }
        });
    }

    /**
     * 加载分班信息
     */
    @Override
    public void loadingGrade() {
        if (!TeacherApplication.isRealNet()) return;
        interactors.loadingGrade(null, new GsonCallback<List<Grade>>() {
            @Override
            public void success(List<Grade> grades) {
                /** 保存分班信息*/
                FileU.writeDataToFile(FilePathU.getJsonByType("grade.bf"), GsonU.string(grades));
                //判断班级信息文件夹是否存在，不存在创建
                FileU.ifNotExistCreateDir(FilePathU.getClassListDir());
                // Both follow-up loads start only after grade.bf is written and the class list
                // directory exists. loadingClassInfo gets its grades from loadingClass().
                loadingNoGroup();
                loadingClassInfo();
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                viewInterface.interError(retrofitError);
            }
        });
    }

    /**
     * 加载无班级的学生
     */
    public void loadingNoGroup() {
        if (!TeacherApplication.isRealNet()) return;
        interactors.loadingStudentsWithoutClass(null, new GsonCallback<List<StudentInfo>>() {
            @Override
            public void success(List<StudentInfo> studentInfos) {
                // Students without a class are cached in the class-detail file named nogroup, next
                // to the per-grade files written by loadingClassInfo.
                FileU.writeDataToFile(FilePathU.getClassDetail("nogroup"), GsonU.string(studentInfos));
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                viewInterface.interError(retrofitError);
            }
        });
    }

    /**
     * 加载班级信息
     */
    @Override
    public void loadingClassInfo() {
        // Sends one student request per grade. gradeID is captured on each pass, so each callback
        // writes to its own grade's file. The student-list ETag is overwritten by whichever
        // success callback runs last.
        if (!TeacherApplication.isRealNet()) return;
        FileU.ifNotExistCreateDir(FilePathU.getClassListDir());
        grades = new ArrayList<>();
        classmates = new ArrayList<>();
        List<Grade> gradeList = loadingClass();
        // If loadingClass() returns an empty list, grades stays empty and no student request is
        // made.
        if (ListU.notEmpty(gradeList)) {
            grades.clear();
            grades.addAll(gradeList);
            for (Grade grade : grades) {
                final int gradeID = grade.getId();
                interactors.loadingStudents(null, gradeID, new GsonCallback<List<StudentInfo>>() {
                    @Override
                    public void success(List<StudentInfo> studentInfos) {
                        String name = FilePathU.getClassDetail(String.valueOf(gradeID));
                        FileU.writeDataToFile(name, GsonU.string(studentInfos));
                        configService.setStudentListETag(getETag());
                    }

                    @Override
                    public void failure(RetrofitError retrofitError) {
                        viewInterface.interError(retrofitError);
                    }
                });
            }
        }
    }

    @Override
    public void getAdvertisementInfo() {
        // Takes the entry under the app's package key from ad/activity.json. The view opens it
        // only when the activity is enabled, the network is up and needToShowAd allows it.
        String adContent = ResourceU.getAdFromJsonFile("ad" + File.separator + "activity.json");
        AdvertisementInfo advertisementInfo = GsonU.getBeanByKey(adContent, "com.alvodex.teacher", AdvertisementInfo.class);
        if (advertisementInfo != null && advertisementInfo.isActivity_enable() && TeacherApplication.isRealNet()) {
            if (needToShowAd(advertisementInfo)) {
                viewInterface.forwardAdvanture(advertisementInfo);
            }
        }
    }

    /**
     * Returns false when the preference keyed by user and activity id already holds this activity
     * id. Otherwise, for an activity not marked show-once, it also returns false when the stored
     * last show time matches today's key, and it returns true in every other case. For example, a
     * repeatable activity last shown today is held back, while a show-once activity whose id was
     * never stored is shown. This method only reads these values.
     */
    public boolean needToShowAd(AdvertisementInfo advertisementInfo) {
        boolean needShow = false;
        String activityId = advertisementInfo.getActivity_id();
        String activityIdHistory = preferenceU.getString("activity_id" + TeacherApplication.userID() + activityId);
        if (!StringU.equals(advertisementInfo.getActivity_id(), activityIdHistory)) {
            if (!advertisementInfo.is_show_once()) {
                String advertisementLastShowTime = preferenceU.getString("show_times" + TeacherApplication.userID() + activityId);
                if (StringU.isNotEmpty(advertisementLastShowTime) && isSameDay(advertisementLastShowTime)) {
                    return needShow;
                }
            }
            needShow = true;
        }
        return needShow;
    }

    public boolean isSameDay(String lastTime) {
        // Exact string match against getTodayKey(3). A stored time matches only if it was written
        // in that same format.
        String time = DateHelper.getTodayKey(3);
        return StringU.equals(lastTime, time);
    }

    public void noData() {
        // Every no-data state shows the same sorry_to_no_data message.
        viewInterface.noData(getString(R.string.sorry_to_no_data));
    }

    @Override
    public void uploadInBackground(OSSFile ossFile, String preview) {

    }

    @Override
    public void checkIsActiveTeacher() {
        // A stored isActive marker for this user skips the server and opens phone binding
        // directly. Otherwise the response's data field is parsed into ActiveTeacher. Only an
        // active result opens phone binding and stores the marker, so later calls skip the
        // request.
        String isActive = TeacherConfigService.getInstance(context).getTeacherIsActive(TeacherApplication.userID());
        if (!StringU.equals("isActive", isActive)) {
            interactors.checkIsActiveTeacher(new XsonCallback() {
                @Override
                public void success(XsonObject xsonObject) {
                    ActiveTeacher activeTeacher = GsonU.convert(xsonObject.getString("data"), ActiveTeacher.class);
                    if (activeTeacher != null && activeTeacher.isActive()) {
                        viewInterface.openBindPhone();
                        TeacherConfigService.getInstance(context).setTeacherIsActive(TeacherApplication.userID(), "isActive");
                    }
                }

                @Override
                public void failure(RetrofitError retrofitError) {
                    viewInterface.interError(retrofitError);
                }
            });
        } else {
            viewInterface.openBindPhone();
        }
    }
}
