/*
 * Loads and caches most of what a teacher's lesson screen needs, and passes results to a
 * LessonView. It logs into the chat service and stores contacts, syncs and consumes notifications,
 * and uploads star ratings, keeping failed uploads to merge into the next one. It also loads
 * classes, students, the teaching preference and the course catalog, and checks a bundled activity
 * entry. Network replies arrive through callbacks or an Rx subscriber, then go to the view, to
 * cache files via FileStorage and FilePaths, or to the notification and cache-statistic managers.
 * The catalog path relies on the index.bf file, a stored ETag and the index_file_is_update flag,
 * which loadCatalog, requestCatalog and loadLocalCatalog all read or write.
 */
package com.alvodex.teacher.ui.presenter2;

import cn.alvodex.android.framework.log.Logger;
import cn.alvodex.android.framework.ui.BusHelper;
import cn.alvodex.teacher.CustomApplication;
import cn.alvodex.teacher.callbacks.SuccessFailureCallback;
import cn.alvodex.teacher.logging.OnlineCourseTracker;
import cn.alvodex.teacher.util.CourseHelper;
import cn.alvodex.teacher.util.DateHelper;
import cn.alvodex.teacher.util.FilePaths;
import cn.alvodex.teacher.util.FileStorage;
import cn.alvodex.teacher.util.JsonFileWriter;
import cn.alvodex.teacher.util.StaticResources;
import cn.alvodex.teacher.util.StringArrayUtil;
import cn.alvodex.teacher.util.StringArrays;
import cn.alvodex.teacher.util.UserHelper;
import cn.alvodex.teacher.database.helper.CacheStatisticManager;
import cn.alvodex.teacher.database.helper.NotificationManager2;
import cn.alvodex.teacher.database.helper.NotificationSourceManager;
import cn.alvodex.teacher.database.helper.NotificationTargetManager;
import cn.alvodex.teacher.database.model.CacheStatistic;
import cn.alvodex.teacher.database.model.Notification2;
import cn.alvodex.teacher.database.model.NotificationSource;
import cn.alvodex.teacher.database.model.NotificationTarget;
import cn.alvodex.teacher.database.model.UserInfo;
import cn.alvodex.teacher.error.ErrorLogger;
import cn.alvodex.teacher.login.LiveLoginManager;
import cn.alvodex.teacher.model.Advertisement;
import cn.alvodex.teacher.model.ClassItem;
import cn.alvodex.teacher.model.ClassMate;
import cn.alvodex.teacher.model.CourseTypeBean;
import cn.alvodex.teacher.model.Preference;
import cn.alvodex.teacher.model.TeachingCourse;
import cn.alvodex.teacher.model.UserGem;
import cn.alvodex.teacher.ui.commons.CourseResourceBase;
import cn.selvonia.commons.converter.GsonCallback;
import cn.selvonia.commons.converter.RetrofitError;
import cn.selvonia.commons.converter.StringCallback;
import cn.selvonia.commons.converter.XsonCallback;
import cn.selvonia.commons.converter.XsonObject;
import cn.selvonia.commons.tools.GsonU;
import cn.selvonia.commons.tools.ListU;
import cn.selvonia.commons.tools.PreferenceU;
import cn.selvonia.commons.tools.StringU;

import com.alvodex.teacher.ChineseApplication;
import com.alvodex.teacher.R;
import com.alvodex.teacher.api.homework.ContactRequest;
import com.alvodex.teacher.api.homework.TeacherServiceApi;
import com.alvodex.teacher.database.repository.ChatUserRepository;
import com.alvodex.teacher.database.entity.ChatUser;
import com.alvodex.teacher.event.IntHolder;
import com.alvodex.teacher.event.PairHolder;
import com.alvodex.teacher.model.CourseOfStudy;
import com.alvodex.teacher.model.GemInfo;
import com.alvodex.teacher.tools.ContactUtil;
import com.alvodex.teacher.tools.PinyinConverter;
import com.alvodex.teacher.ui.presenter.HomeView;
import com.alvodex.teacher.ui.view.LessonView;
import com.easemob.EMCallBack;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMChatOptions;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import rx.Subscriber;

public class MainPresenter extends CourseResourceBase implements HomeView {

    /**
     * Static, so every registration in loadConversations hands the chat manager this same listener
     * instance, and each event it receives is posted unchanged to the shared bus.
     */
    private static final EMEventListener NEW_MESSAGES_TO_BUS = event -> BusHelper.getBus().post(event);

    /**
     * Receives every result and loading state; callbacks call it directly, so it must still be
     * usable when late responses arrive.
     */
    LessonView view;
    TeacherServiceApi api;

    /**
     * The notification manager and its target and source companions are singletons;
     * syncNotifications and removeNotifications keep their rows linked by notification id.
     */
    NotificationManager2 notificationDao;
    NotificationTargetManager targetDao;
    NotificationSourceManager sourceDao;
    /**
     * Holds ratings that failed to upload, stored as JSON rows keyed by "user_gem_push" plus the
     * plan id.
     */
    CacheStatisticManager gemDao;

    /**
     * Null until createCacheDir first runs, which then fills it from FilePaths.getTtsDir and keeps
     * it.
     */
    private String cacheDir;
    List<ClassMate> classMates;
    /**
     * Reset to new lists by loadClassMates; requestClassMates refills classItems with each
     * non-empty group list it receives.
     */
    List<ClassItem> classItems;

    /**
     * Only wires dependencies; no request starts until a load method is called.
     */
    public MainPresenter(LessonView view) {
        this.view = view;
        api = new TeacherServiceApi();
        notificationDao = NotificationManager2.getInstance();
        targetDao = NotificationTargetManager.getInstance();
        sourceDao = NotificationSourceManager.getInstance();
        gemDao = CacheStatisticManager.getInstance();
    }

    @Override
    public void copyTtsFiles() {

        // The directory must exist before copying, because FileOutputStream does not create
        // missing parent folders.
        createCacheDir();

        // Each of the six speech data files is copied with isCover false, so a file already
        // present is kept and a repeat call only checks that each file exists.
        copyAsset(false, "chinese/bd_etts_ch_speech_female.dat", this.cacheDir + "/" + "bd_etts_ch_speech_female.dat");
        copyAsset(false, "chinese/bd_etts_ch_speech_male.dat", this.cacheDir + "/" + "bd_etts_ch_speech_male.dat");
        copyAsset(false, "chinese/bd_etts_ch_text.dat", this.cacheDir + "/" + "bd_etts_ch_text.dat");

        copyAsset(false, "english/bd_etts_speech_female_en.dat", this.cacheDir + "/" + "bd_etts_speech_female_en.dat");
        copyAsset(false, "english/bd_etts_speech_male_en.dat", this.cacheDir + "/" + "bd_etts_speech_male_en.dat");
        copyAsset(false, "english/bd_etts_text_en.dat", this.cacheDir + "/" + "bd_etts_text_en.dat");
    }

    /**
     * Nothing happens when there is no current user. After a login error, a successful
     * easemobRetry starts a fresh loginChat. A failed retry ends the chain silently.
     */
    @Override
    public void loginChat() {
        // The credentials are read once from the current user; a retry goes back through loginChat
        // and reads them again.
        Logger.debug(ChineseApplication.K());
        final UserInfo user = UserHelper.getCurrentUser();
        if (user != null) {
            final String easemobUsername = user.getEasemob_username();
            final String easemobPassword = user.getEasemob_password();
            // Success moves straight on to loadConversations, so the conversation list and
            // contacts load only after the chat session exists.
            EMChatManager.getInstance().login(easemobUsername, easemobPassword, new EMCallBack() {//回调
                @Override
                public void onSuccess() {
                    loadConversations();
                }

                @Override
                public void onProgress(int progress, String status) {
                }

                @Override
                public void onError(final int code, final String message) {
                    // Each login error costs one easemobRetry request for this user id before the
                    // next login attempt; the code puts no limit on how many times this repeats.
                    api.easemobRetry(user.getId(), new StringCallback() {
                        @Override
                        public void success(String response) {
                            loginChat();
                        }
                        @Override
                        public void failure(RetrofitError error) {

                        }
                    });
                }
            });
        }
    }

    private void loadConversations() {
        // Conversations are loaded and sound and vibration alerts switched off before
        // setAppInited, so the chat client starts with this setup in place.
        EMChatManager.getInstance().loadAllConversations();

        EMChatOptions options = EMChatManager.getInstance().getChatOptions();
        options.setNoticeBySound(false);
        options.setNotifyBySoundAndVibrate(false);

        EMChat.getInstance().setAppInited();
        // New messages go on the bus to the screens that list the conversations.
        EMChatManager.getInstance().registerEventListener(NEW_MESSAGES_TO_BUS, new EMNotifierEvent.Event[]{EMNotifierEvent.Event.EventNewMessage});
        // The loading view shown here is dismissed in handleContacts once the contact list has
        // been saved.
        view.showLoadingView();
        ContactRequest contactRequest = new ContactRequest();
        final ChatUserRepository repository = ChatUserRepository.getInstance();
        contactRequest.getContact(new GsonCallback() {
            @Override
            public void success(Object response) {
                List<ChatUser> contacts = (List<ChatUser>) response;
                handleContacts(contacts);
            }

            public void handleContacts(List<ChatUser> contacts) {
                // The stored contacts are replaced as a whole: rows are cleared first, so a null
                // or empty reply leaves the repository empty rather than stale.
                repository.deleteAll();
                List<ChatUser> cs = new ArrayList<ChatUser>();
                if (StringArrayUtil.notEmpty(contacts)) {
                    for (ChatUser c : contacts) {
                        // Teachers are grouped under one localized heading; other contacts go
                        // under the upper-case first letter of the converted display name.
                        boolean master = StringArrays.equals(c.getUser_type(), "TEACHER");
                        String letter;
                        if (master) {
                            letter = getStringRes(R.string.my_teacher);
                        } else {
                            // An empty display name is replaced with "#" before conversion. A
                            // converted name starting with "w" gives the letter "W"; one starting
                            // with a digit or symbol fails the [A-Z] test and falls under "#".
                            String py = PinyinConverter.getInstance().toPinyin(StringArrays.isEmpty(ContactUtil.getDisplayName(c)) ? "#" : ContactUtil.getDisplayName(c));
                            String py2 = py.substring(0, 1);
                            py2 = py2.toUpperCase();
                            boolean matches = py2.matches("[A-Z]");
                            if (matches) {
                                py2 = py2.toUpperCase();//大写
                                letter = py2;
                            } else {
                                letter = "#";
                            }
                        }
                        // The sort letter is stored on each contact so that screens listing
                        // contacts can group and order them without converting names again.
                        c.setSort_letters(letter);
                        cs.add(c);
                    }

                }
                repository.saveAll(cs);
                view.dismissDialog();
            }

            @Override
            public void failure(RetrofitError error) {

            }
        });

    }

    private void createCacheDir() {
        // Lazy: the path is fixed on the first call and reused after that.
        if (this.cacheDir == null) {
            this.cacheDir = FilePaths.getTtsDir();
        }

        File file = new File(this.cacheDir);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    // Copies an asset to dest; an existing file is only overwritten when isCover is set
    private void copyAsset(boolean isCover, String source, String dest) {
        // Both streams start as null so the finally block closes only those that were actually
        // opened.
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            File file = new File(dest);
            if (isCover || (!isCover && !file.exists())) {
                is = context.getAssets().open(source);
                String path = dest;

                fos = new FileOutputStream(path);
                byte[] buffer = new byte[1024];
                int size = 0;
                // The loop ends only when read returns -1 at the end of the asset; each pass
                // writes just the bytes actually read.
                while ((size = is.read(buffer, 0, 1024)) >= 0) {
                    fos.write(buffer, 0, size);
                }

            }

        } catch (FileNotFoundException e) {
            // Copy errors are printed and swallowed, so copyTtsFiles continues with the remaining
            // assets.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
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

    @Override
    public void syncNotifications() {
        // Nothing is requested unless CustomApplication.H() returns true.
        if (!CustomApplication.H()) {
            return;
        }
        api.getNotificationList(new GsonCallback() {
            @Override
            public void success(Object response) {
                List<Notification2> notifications = (List<Notification2>) response;
                handleNotifications(notifications);
            }

            public void handleNotifications(List<Notification2> notifications) {
                if (StringArrayUtil.notEmpty(notifications)) {
                    // count tallies relationship requests across the whole reply, including
                    // notifications already stored locally.
                    int count = 0;
                    List<Notification2> list2 = new ArrayList<Notification2>();
                    List<NotificationSource> list3 = new ArrayList<NotificationSource>();
                    List<NotificationTarget> list4 = new ArrayList<NotificationTarget>();
                    for (Notification2 n : notifications) {
                        NotificationSource source = n.getSource();
                        // Sources and targets are tagged with their notification id so
                        // removeNotifications can later delete them using that id. They are
                        // collected even when the notification itself is already stored.
                        if (source != null) {
                            source.setNotificationid(n.getId());
                                list3.add(source);
                        }
                        NotificationTarget target = n.getTarget();
                        if (target != null) {
                            target.setNotificationid(n.getId());
                                list4.add(target);

                        }

                        // Only notifications not yet stored are inserted, so a repeat sync does
                        // not duplicate notification rows.
                        if (!notificationDao.exists(n.getId())) {
                            list2.add(n);
                        }
                        if (StringArrays.equals(n.getType(), "USER_RELATIONSHIP_APPLY")) {
                            count++;
                        }
                        // Each verification result is posted at once as a PairHolder, with the
                        // body first and the type second.
                        if (StringArrays.equals(n.getType(), "VERIFY_PASS") || StringArrays.equals(n.getType(), "VERIFY_DENY")) {
                            PairHolder ph = new PairHolder();
                            ph.setSecond(n.getType());
                            ph.setFirst(n.getBody());
                            BusHelper.getBus().post(ph);
                        }
                    }
                    notificationDao.insertAll(list2);
                    // Target and source inserts are skipped when their lists are empty; the
                    // notification insert runs even when list2 is empty.
                    if (StringArrayUtil.notEmpty(list4)) {
                        targetDao.insertAll(list4);
                    }
                    if (StringArrayUtil.notEmpty(list3)) {
                        sourceDao.insertAll(list3);
                    }

                    // For example, a reply holding five notifications, two of them
                    // USER_RELATIONSHIP_APPLY, posts a single IntHolder with count 2.
                    if (count > 0) {
                        IntHolder ih = new IntHolder();
                        ih.setCount(count);
                        BusHelper.getBus().post(ih);
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {

            }
        });
    }

    @Override
    public void removeNotifications(String type) {
        if (!CustomApplication.H()) {
            return;
        }
        // Only locally stored notifications of this type are consumed; an empty result ends the
        // call before any request is made.
        List<Notification2> notifications = notificationDao.findByType(type);

        if (StringArrayUtil.isEmpty(notifications)) {
            return;
        }

        final String[] uuids = new String[notifications.size()];
        int i = 0;
        for (Notification2 n : notifications) {
            uuids[i] = n.getId();
            i++;
        }

        // Local rows are removed only after the server accepts the consume request, so a failed
        // request leaves them to be sent again on the next call.
        api.notificationConsume(uuids, new StringCallback() {
            @Override
            public void success(String response) {

                for (String uuid : uuids) {
                    notificationDao.deleteByKey(uuid);
                    // Targets and sources are deleted by the notification id they were tagged with
                    // in syncNotifications.
                    targetDao.deleteByKey(uuid);
                    sourceDao.deleteByKey(uuid);
                }
                view.hideLoadingView();
            }

            @Override
            public void failure(RetrofitError error) {

            }
        });
    }

    @Override
    public void loadCourse(final long planId) {
        // The plan id is logged and a loading message shown before the request.
        Logger.debug("饼状图接口" + planId);
        view.showMessage(getStringRes(R.string.loading));
        api.getCourseDetails(planId, new XsonCallback() {
            @Override
            public void success(XsonObject response) {
                view.dismissDialog();
                // The course is read from the "data" field of the reply; a null conversion
                // dismisses the dialog without showing anything.
                TeachingCourse t = GsonU.convert(response.getString("data"), TeachingCourse.class);
                if (t != null) {
                    Logger.debug("loadCourseDetails");
                    view.showCourse(t);
                }
                view.dismissDialog();
            }

            @Override
            public void failure(RetrofitError error) {
                // On failure the dialog is dismissed and the error passed to the view.
                view.dismissDialog();
                view.showError(error);
                view.dismissDialog();
            }
        });

    }

    /**
     * 线下评星
     *
     * @param paramList 传入的评星列表
     */
    @Override
    public void uploadGemList(List<GemInfo> paramList, String planId) {
        OnlineCourseTracker.reportDebugMessage("线下上课评星recordUserGem==》" + paramList);

        // Each rating gets the teacher id from ChineseApplication.K(); the number, student id and
        // creation time are copied from the GemInfo.
        List<UserGem> list1 = new ArrayList<>();//要上传的用户评分信息
        for (GemInfo g : paramList) {
            UserGem userGem = new UserGem();
            userGem.setNumber(g.getNumber());
            userGem.setTeacherId(ChineseApplication.K());
            userGem.setStudentId(g.getStudentId());
            userGem.setCreateTime(g.getCreateTime());
            list1.add(userGem);
        }

        // Taking the saved ratings also deletes them from the cache. For example, 3 new and 2
        // saved ratings go up as one request of 5; if it fails, saveUserGems stores all 5 again as
        // a single row.
        List<UserGem> oldGems = takeSavedUserGems(planId);

        if (StringArrayUtil.notEmpty(oldGems)) {
            list1.addAll(oldGems);//合并数据
        }

        uploadUserGems(GsonU.string(list1), planId);
    }

    //解析学生的评分信息
    public List<UserGem> takeSavedUserGems(String priKey) {
        // The lookup key matches the type that saveUserGems writes, so every failed batch for this
        // plan is found here.
        List<CacheStatistic> list = gemDao.findByKey("user_gem_push" + priKey);

        OnlineCourseTracker.reportDebugMessage("线下上课评星checkHistoryUserGem==》" + list);

        // Returns null, not an empty list, when nothing is cached; uploadGemList checks with
        // notEmpty before merging.
        if (!StringArrayUtil.notEmpty(list)) {
            return null;
        }
        List<UserGem> merged = new ArrayList<>();
        for (CacheStatistic c : list) {
            // Each row holds one JSON array of ratings, and the arrays of all rows are
            // concatenated into one list.
            List<UserGem> u2 = GsonU.convert(c.getInfo(),
                    new TypeToken<List<UserGem>>() {
                    }.getType());
            if (StringArrayUtil.notEmpty(u2)) {
                merged.addAll(u2);
            }
        }
        // Rows are deleted only when at least one rating was recovered, so rows that parse to
        // nothing stay in the cache.
        if (StringArrayUtil.notEmpty(merged)) {
            gemDao.deleteByKey("user_gem_push" + priKey);
            return merged;
        }
        return null;
    }

    //上传信息
    public void uploadUserGems(String list, final String planId) {
        OnlineCourseTracker.reportDebugMessage("线下上课评星uploadUserGem==》" + list);

        // A fresh id for each upload attempt goes to the server and, on failure, becomes the uuid
        // of the cached row.
        final String uuid = UUID.randomUUID().toString();
        //调用api
        api.uploadAwards(uuid, list, new StringCallback() {
            @Override
            public void success(String response) {
                Logger.debug(response);
                // Success clears any rows still stored under this plan's key.
                gemDao.deleteByKey("user_gem_push" + planId);
            }

            @Override
            public void failure(RetrofitError error) {
                // The error is shown, and the ratings are also kept locally so the next
                // uploadGemList for this plan sends them again.
                view.showError(error);
                saveUserGems(uuid, planId, list);
            }
        });
    }

    //存数据库中
    public void saveUserGems(String uuid, String priKey, String list) {
        // Status holds the plan id and type holds the lookup key that takeSavedUserGems searches.
        CacheStatistic cacheStatistic = new CacheStatistic();
        cacheStatistic.setInfo(list);
        cacheStatistic.setStatus(priKey);
        cacheStatistic.setType("user_gem_push" + priKey);
        cacheStatistic.setUuid(uuid);
        // The row keeps the exact JSON string that was sent, so takeSavedUserGems can parse it
        // back into UserGem objects.
        gemDao.save(cacheStatistic);
        OnlineCourseTracker.reportDebugMessage("线下上课评星saveUserGems==》" + cacheStatistic);
    }

    /**
     * 加載班級
     */
    @Override
    public void loadGrades() {
        // Classes are requested only when ChineseApplication.H() returns true.
        if (!ChineseApplication.H()) {
            return;
        }
        // doOnError only reports the failure; the subscriber's onError still shows it.
        // getIoTransformer comes from the base class and sets which threads the request runs and
        // is observed on.
        api.getClassList().doOnError(MainPresenter::logError)
                .compose(getIoTransformer())
                .subscribe(new Subscriber<List<ClassItem>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showError(e);
                    }

                    @Override
                    public void onNext(List<ClassItem> classItems) {
                        handleClassItems(classItems);
                    }

                    public void handleClassItems(List<ClassItem> list) {
                        // The class list is shown first and then written to grade.bf.
                        view.showChoices(list);

                        FileStorage.writeText(FilePaths.getBaseChildPath("grade.bf"), GsonU.string(list));
                        // The classes directory is created before the two loads below, because
                        // both write their student files into it.
                        FileStorage.ifNotExistCreateDir(FilePaths.getClassesDir());
                        loadUngroupedGroups();
                        loadClassMates();
                    }

                });
    }

    private static void logError(Throwable e) {
        OnlineCourseTracker.reportDebugMessage("教师获取班级信息失败" + e.toString());
    }

    public void loadClassMates() {
        if (!ChineseApplication.H()) {
            return;
        }
        // Both lists are replaced before subscribing; empty group lists are filtered out, so
        // requestClassMates never runs with nothing to request.
        classItems = new ArrayList<>();
        classMates = new ArrayList<>();
        observeGroups().filter(ListU::notEmpty)
                .subscribe(this::requestClassMates);
    }

    private void requestClassMates(List list) {
        // The list is cleared and refilled instead of replaced, so the field keeps the same list
        // object across emissions.
        classItems.clear();
        classItems.addAll(list);

        // One request per class, each writing its own file keyed by class id. reportStudentCount
        // runs once per successful class, e.g. 3 classes give up to 3 calls.
        for (ClassItem it : classItems) {
            final int classId = it.getId();
            // Each class has its own request and file; for example, 3 classes give 3 files named
            // by class id and up to 3 reportStudentCount calls.
            api.getClassMatesInfo(null, classId, new GsonCallback() {
                @Override
                public void success(Object response) {

                    List<ClassMate> list = (List<ClassMate>) response;
                    handleClassMates(list);
                }

                public void handleClassMates(List<ClassMate> list) {
                    FileStorage.writeText(FilePaths.getClassFile(String.valueOf(classId)), GsonU.string(list));
                    // The ETag is saved after every class reply, so the stored value is the one
                    // from whichever class answered last.
                    databaseManager.saveClassMatesETag(getETag());
                    reportStudentCount();
                }

                @Override
                public void failure(RetrofitError error) {
                    view.showError(error);
                }
            });
        }
    }

    public void loadUngroupedGroups() {
        if (!ChineseApplication.H()) {
            return;
        }
        api.getStudentsWithoutClass(null, new GsonCallback() {
            @Override
            public void success(Object response) {
                List<ClassMate> list = (List<ClassMate>) response;
                handleUngrouped(list);
            }

            public void handleUngrouped(List<ClassMate> list) {
                // Students without a class go to their own file named "nogroup", next to the
                // per-class files.
                FileStorage.writeText(FilePaths.getClassFile("nogroup"), GsonU.string(list));
            }

            @Override
            public void failure(RetrofitError error) {
                view.showError(error);
            }
        });
    }

    public void loadPreference() {
        if (!ChineseApplication.H()) {
            return;
        }
        // An empty message is shown while the request runs; dismissDialog is called in the failure
        // branch.
        view.showMessage("");
        api.getPreferenceSetting(null, new GsonCallback() {
            @Override
            public void success(Object response) {
                Preference p = (Preference) response;
                handlePreference(p);
            }

            public void handlePreference(Preference p) {
                // The reply is checked by serializing it and searching for the localized "not set"
                // text. When it matches, the empty state is shown and nothing is cached.
                if (StringU.contains(GsonU.string(p), getStringRes(R.string.notsetpreference))) {
                    view.showNothing();
                } else {
                    // A usable preference is cached first, so loadLocalPreference can skip the
                    // request next time.
                    FileStorage.writeText(FilePaths.getPreferenceFile(), GsonU.string(p));
                    view.showBook(p);
                    loadCatalog();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                view.dismissDialog();
                // Error code 3 shows the same empty state as an unset preference; other codes show
                // the error.
                if (3 == error.getCode()) {
                    view.showNothing();
                } else {
                    view.showError(error);
                }
            }
        });
    }
    @Override
    public void checkActivity() {
        // The entry is read from a bundled JSON file and picked by this app's package name.
        String content = StaticResources.readStaticText("ad" + File.separator + "activity.json");
        Advertisement mAdvertisement = GsonU.getBeanByKey(content, context.getPackageName(), Advertisement.class);
        // The ad fields are checked before ChineseApplication.H() and shouldShowActivity, and
        // those later checks run only when the entry exists and is enabled.
        if (mAdvertisement != null && mAdvertisement.isActivity_enable() && ChineseApplication.H() && shouldShowActivity(mAdvertisement)) {
            view.showLessonPlan(mAdvertisement);
        }
    }
    public boolean shouldShowActivity(Advertisement ads) {
        String activityId = ads.getActivity_id();
        // Both preference keys join K() with the activity id, so each account keeps separate
        // records for each activity.
        String key = "activity_id" + ChineseApplication.K() + activityId;
        String activity_id = preferences.getString(key);
        // A stored id equal to this activity means it is already recorded for this account, so it
        // is not shown again.
        if (StringU.equals(ads.getActivity_id(), activity_id)) {
            return false;
        }
        // For repeatable activities, a show_times record equal to today's key blocks it for the
        // rest of the day; an empty record allows it.
        if (!ads.is_show_once()) {
            String showTimesKey = "show_times" + ChineseApplication.K() + activityId;
            String showTimes = preferences.getString(showTimesKey);
            if (StringU.isNotEmpty(showTimes)) {
                if (isShowTimesReached(showTimes)) {
                    return false;
                }

            }
        }
        return true;
    }
    public boolean isShowTimesReached(String record) {
        // True only when the stored record equals today's key exactly; any other value, including
        // an older day, allows showing again.
        String today = DateHelper.getTodayKey(3);
        if (StringU.equals(record, today)) {
            return true;
        }
        return false;
    }

    /**
     * An unreadable cache file is deleted and leaves preference null, which falls through to the
     * remote request. The catalog loads once a preference is shown, cached here or fetched.
     */
    @Override
    public void loadLocalPreference() {
        // The retry view is shown first, and loadPreference or the catalog load then replace it.
        view.showRetry();
        File preferenceFile = new File(FilePaths.getPreferenceFile());
        if (!preferenceFile.exists()) {
            Logger.info("本地无偏好缓存，开始请求远程数据");
            loadPreference();
        } else {
            Preference preference = null;
            try {
                // Parsing is wrapped so that a damaged cache file takes the recovery path instead
                // of stopping the screen.
                preference = GsonU.convert(FileStorage.readFileText(FilePaths.getPreferenceFile()), Preference.class);
            } catch (Exception e) {
                Logger.info("本地偏好缓存解析失败，删除缓存数据");
                FileStorage.deleteFile(preferenceFile);
            }
            if (preference == null) {
                loadPreference();
            } else {
                Logger.info("获取本地偏好成功，开始获取CatalogList");
                view.showBook(preference);
                loadCatalog();
            }
        }

    }

    @Override
    public void loadCatalog() {
        // Three paths: with no index.bf, a full remote load; with the file but the flag not yet
        // set, also a full remote load; otherwise the cached catalog is shown at once and then
        // refreshed.
        if (!FileStorage.isExist(FilePaths.getBaseChildPath("index.bf"))) {
            OnlineCourseTracker.reportDebugMessage("加载远程CatalogList");
            loadRemoteCatalog();
        } else {
            // The flag becomes true only after loadLocalCatalog has shown a non-empty catalog from
            // the file.
            if (!preferences.getBoolean("index_file_is_update", false)) {
                loadRemoteCatalog();
            } else {
                loadLocalCatalog();
                // The refresh runs after the cached catalog is shown, so the screen does not wait
                // for the network.
                updateCatalog();
            }
        }
    }

    /**
     * 加载远程的课程
     */
    public void loadRemoteCatalog() {
        // When ChineseApplication.H() is false, a "no data" error is shown instead of a request.
        if (ChineseApplication.H()) {
            requestCatalog(null);
        } else {
            view.showError(getStringRes(R.string.sorry_to_no_data));
        }
    }

    /**
     * A null etag asks for the full catalog; updateCatalog passes the stored ETag to refresh it.
     */
    private void requestCatalog(String etag) {
        view.showMessage(getStringRes(R.string.receive_data));
        api.getCatalogList(etag, new GsonCallback() {
            @Override
            public void success(Object response) {
                List<CourseTypeBean> list = (List<CourseTypeBean>) response;
                handleCatalog(list);
            }

            public void handleCatalog(List<CourseTypeBean> list) {
                Logger.info("加载远程CatalogList完成");
                view.dismissDialog();
                // Every successful reply overwrites index.bf and the stored ETag, even when the
                // list is empty.
                FileStorage.writeText(FilePaths.getBaseChildPath("index.bf"), GsonU.string(list));
                databaseManager.saveCatalogETag(getETag());
                // This return stops a loop: with no etag, an empty list would send
                // loadLocalCatalog back to loadRemoteCatalog and request again without end. An
                // empty reply to an etag request instead goes on to loadLocalCatalog, which then
                // makes one full request.
                if (etag == null && ListU.isEmpty(list)) {
                    view.showUnits(new ArrayList<CourseTypeBean>());
                    return;
                }
                // The view is always rendered from the file just written, so remote and cached
                // catalogs share one display path.
                loadLocalCatalog();
            }

            @Override
            public void failure(RetrofitError error) {
                view.dismissDialog();
                view.showError(error);
            }
        });
    }

    public void loadLocalCatalog() {
        String catalogListString = FileStorage.readFileText(FilePaths.getBaseChildPath("index.bf"));
        List<CourseTypeBean> catalogList = new ArrayList<CourseTypeBean>();
        try {
            // On a parse error the list keeps its empty starting value, and the empty-list branch
            // below requests the catalog remotely.
            catalogList = GsonU.convert(catalogListString, new TypeToken<List<CourseTypeBean>>() {}.getType());
            Logger.info(catalogList);
        } catch (Exception e) {
            ErrorLogger.reportError(e);
        }

        if (ListU.isEmpty(catalogList)) {
            loadRemoteCatalog();
        } else {
            List<CourseTypeBean> ordinary = new ArrayList<>();
            for (CourseTypeBean courseTypeBean : catalogList) {
                // Each course type gets its catalog, recommend and bookshelf directories before
                // anything is shown, so later loads for that type can write into them.
                FileStorage.ifNotExistCreateDir(FilePaths.getCatalogListChildPath(courseTypeBean.getName()));
                FileStorage.ifNotExistCreateDir(FilePaths.getRecommendDir(courseTypeBean.getName()));
                FileStorage.ifNotExistCreateDir(FilePaths.getBookshelfDir(courseTypeBean.getName()));
                // Special courses are shown one by one through showUnit; those matching the 128 or
                // 129 checks are only logged; the rest are shown together.
                if (CourseHelper.isSpecialCourse(courseTypeBean)) {
                    Logger.info(courseTypeBean);
                    view.showUnit(courseTypeBean);
                } else {
                    if (CourseHelper.isCourseId128(courseTypeBean) ||
                            CourseHelper.isCourseId129(courseTypeBean)) {
                        Logger.info(courseTypeBean);
                    } else {
                        ordinary.add(courseTypeBean);
                    }

                }
            }
            Logger.info("加载本地CatalogList");
            view.showUnits(ordinary);
            // Set after a successful local render, which moves loadCatalog onto the cached path
            // from then on.
            preferences.saveBoolean("index_file_is_update", true);
        }

    }

    private void updateCatalog() {
        if (!ChineseApplication.H()) {
            return;
        }
        // The stored ETag is sent so the server can answer in relation to the catalog already
        // cached; the reply goes through the same handleCatalog path.
        requestCatalog(databaseManager.getCatalogETag());
    }


    @Override
    public void loadCoursesOfStudy() {
        api.getCoursesOfStudy(null, new GsonCallback() {
            @Override
            public void success(Object response) {
                List<CourseOfStudy> list = (List<CourseOfStudy>) response;
                handleCourses(list);
            }

            public void handleCourses(List<CourseOfStudy> list) {
                // An empty or null list leaves the view unchanged.
                if (ListU.notEmpty(list)){
                    view.showLessons(list);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                int code = error.getCode();
                // Failures with codes 1, 2 and 404 are ignored; all other codes are shown.
                if (code != 2 && code != 1 && code != 404) {
                    view.showError(error);
                }
            }
        });

    }

    @Override
    public void initTencentIm() {
        api.getQcloud(new GsonCallback() {
            @Override
            public void success(Object response) {
                // The reply is handled as a raw JSON string, and the two fields are read from it
                // by key.
                String json = (String) response;
                handleQcloud(json);
            }

            public void handleQcloud(String json) {
                String identifier = JsonFileWriter.getString(json, "identifier");
                String sign = JsonFileWriter.getString(json, "sign");
                OnlineCourseTracker.reportDebugMessage("init main 获取腾讯云签名:" + identifier);
                // Nothing is saved and no login starts unless both identifier and sign are
                // non-empty.
                if (StringU.isNotEmpty(identifier) && StringU.isNotEmpty(sign)) {
                    // Both values are stored under keys prefixed with CustomApplication.K(), so
                    // each account keeps its own pair.
                    PreferenceU.getInstance(context).saveString(CustomApplication.K() + "tencent_login_identifier", identifier);
                    PreferenceU.getInstance(context).saveString(CustomApplication.K() + "tencent_login_sign", sign);
                    // The login result is ignored: both callbacks are empty, so a failed login is
                    // not reported from here.
                    LiveLoginManager.getInstance().login(identifier, sign, new SuccessFailureCallback() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onFailure() {

                        }
                    });
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // A failed request is only reported as a debug message; the view is not told.
                OnlineCourseTracker.reportDebugMessage("init main 获取腾讯云签名失败:" + error.toString());
            }
        });

    }

}
