/*
 * Runs one teacher-side lesson screen. It reads the launch arguments and parses cached course JSON
 * on a background thread into an ordered list of page fragments, then hands that list to the
 * MainView on the UI thread. For remote lessons it then validates the work order or small class
 * and subscribes to IM messages. It sends page, heartbeat and flow messages, and counts seconds of
 * student silence, which can start a seven-minute absence countdown. A CourseHandler created in
 * startCourse carries every delayed task, so startCourse must run before pause, startHeartbeat or
 * finishClass can act. Finishing reports the status, posts a LessonInfo on the bus and leaves the
 * screen.
 */
package cn.alvodex.teacher.ui.presenter;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import cn.alvodex.android.framework.ui.BusHelper;
import cn.alvodex.teacher.CustomApplication;
import cn.alvodex.teacher.ResourceIds.StringRes;
import cn.alvodex.teacher.constants.AppConstants.TimeConstants;
import cn.alvodex.teacher.debug.AlvodexLog;
import cn.alvodex.teacher.error.ErrorLogger;
import cn.alvodex.teacher.database.helper.TeacherConfigManager;
import cn.alvodex.teacher.event.LessonInfo;
import cn.alvodex.teacher.live.model.RoomConfig;
import cn.alvodex.teacher.logging.OnlineCourseTracker;
import cn.alvodex.teacher.model.Achievement;
import cn.alvodex.teacher.model.ApiResponse;
import cn.alvodex.teacher.model.BookCatalog;
import cn.alvodex.teacher.model.ClassEndTime;
import cn.alvodex.teacher.model.ClassInfo;
import cn.alvodex.teacher.model.ClassMate;
import cn.alvodex.teacher.model.CourseJson;
import cn.alvodex.teacher.model.DownVideoTime;
import cn.alvodex.teacher.model.FlowMessage;
import cn.alvodex.teacher.model.FragmentParameter;
import cn.alvodex.teacher.model.Grade;
import cn.alvodex.teacher.model.GroupRoomInfo;
import cn.alvodex.teacher.model.ParameterInfo;
import cn.alvodex.teacher.model.Pronunciation;
import cn.alvodex.teacher.model.RemoteCourseMsg;
import cn.alvodex.teacher.model.RemoteHeartBeatMsg;
import cn.alvodex.teacher.model.SmallClassValidate;
import cn.alvodex.teacher.model.StudentCommandEvent;
import cn.alvodex.teacher.model.SuperUser;
import cn.alvodex.teacher.model.TeachingCourse;
import cn.alvodex.teacher.model.WordInfo;
import cn.alvodex.teacher.remote.ClassroomService;
import cn.alvodex.teacher.util.FilePaths;
import cn.alvodex.teacher.util.FileStorage;
import cn.alvodex.teacher.util.CourseHelper;
import cn.alvodex.teacher.util.JsonFileWriter;
import cn.alvodex.teacher.util.NumberParser;
import cn.alvodex.teacher.util.PermissionUtil;
import cn.alvodex.teacher.util.RandomSelector;
import cn.alvodex.teacher.util.StaticResources;
import cn.alvodex.teacher.util.TeacherUtils;
import cn.alvodex.teacher.util.TimeFormatter;
import cn.alvodex.teacher.ui.activity.BEvaluateDetailsActivity;
import cn.alvodex.teacher.ui.commons.BaseActivity;
import cn.alvodex.teacher.ui.commons.BaseCourseFragment;
import cn.alvodex.teacher.ui.commons.StudentRosterLoader;
import cn.alvodex.teacher.ui.contract.CoursePresenter;
import cn.alvodex.teacher.ui.fragment.BCourseDefaultFragment;
import cn.alvodex.teacher.ui.fragment.BLearningEtymaCourseFragment;
import cn.alvodex.teacher.ui.fragment.BLearningExpressionFragment;
import cn.alvodex.teacher.ui.fragment.BLearningGrammerFragment;
import cn.alvodex.teacher.ui.fragment.BLearningGrammerIntroductionFragment;
import cn.alvodex.teacher.ui.fragment.BLearningIntelligentQAFragment;
import cn.alvodex.teacher.ui.fragment.BLearningKeyWordsFragment;
import cn.alvodex.teacher.ui.fragment.BLearningNewGrammerFragment;
import cn.alvodex.teacher.ui.fragment.BLearningOpenQuestionFragment;
import cn.alvodex.teacher.ui.fragment.BLearningPictureDialogFragment;
import cn.alvodex.teacher.ui.fragment.BLearningPronunciationFragment;
import cn.alvodex.teacher.ui.fragment.BLearningReadingFrgment;
import cn.alvodex.teacher.ui.fragment.BLearningTipCourseFragment;
import cn.alvodex.teacher.ui.fragment.BLearningTipLeadInCourseFragment;
import cn.alvodex.teacher.ui.fragment.BLearningVideoAppreciateFragment;
import cn.alvodex.teacher.ui.fragment.BLearningVideoCourseFragment;
import cn.alvodex.teacher.ui.fragment.BLearningVideoDialogFragment;
import cn.alvodex.teacher.ui.fragment.BLearningVideoLeadInFragment;
import cn.alvodex.teacher.ui.fragment.BLearningVideoLongDialogFragment;
import cn.alvodex.teacher.ui.fragment.BListenAudioTestFragment;
import cn.alvodex.teacher.ui.fragment.BListenPictureCourseFragment;
import cn.alvodex.teacher.ui.fragment.BListenReadCourseFragment;
import cn.alvodex.teacher.ui.fragment.BListenTipCourseFragment;
import cn.alvodex.teacher.ui.fragment.BRemoteCourseAchievementsFragment;
import cn.alvodex.teacher.ui.fragment.BTestClozeCourseFragment;
import cn.alvodex.teacher.ui.fragment.BTestMultipleChoiceCourseFragment;
import cn.alvodex.teacher.ui.fragment.BTestReadingCourseFragment;
import cn.alvodex.teacher.ui.fragment.BTestTipCourseFragment;
import cn.alvodex.teacher.ui.view.MainView;
import cn.selvonia.commons.converter.GsonCallback;
import cn.selvonia.commons.converter.RetrofitError;
import cn.selvonia.commons.converter.StringCallback;
import cn.selvonia.commons.converter.XsonCallback;
import cn.selvonia.commons.converter.XsonObject;
import cn.selvonia.commons.tools.GsonU;
import cn.selvonia.commons.tools.ListU;
import cn.selvonia.commons.tools.MD5;
import cn.selvonia.commons.tools.StringU;

import com.google.gson.reflect.TypeToken;
import com.tencent.TIMConversationType;
import com.tencent.TIMCustomElem;
import com.tencent.TIMElem;
import com.tencent.TIMElemType;
import com.tencent.TIMFileElem;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageListener;
import com.tencent.TIMValueCallBack;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance serves one lesson screen. Its fields are filled in stages: launch arguments, then
 * the parsed course, then server validation. The timers, handler tasks and IM callbacks read those
 * fields later.
 */
public class CoursePresenter2 extends StudentRosterLoader implements CoursePresenter {

    /**
     * Pre-incremented in sendCoursePage, so the first coursePage message carries 0. Because the
     * field is static, the count carries on across presenter instances in the same process.
     */
    public static int sequence = -1;
    private final Activity activity;
    /**
     * CourseHandler what-code. pause posts it with a 3000 ms delay so that the mission popup is
     * dismissed later.
     */
    private final int msgCheckCourse = 6;
    /**
     * CourseHandler what-code for the fallback exit. finishClass posts it 15 seconds ahead, and
     * reportLessonEnd removes it if the normal end path runs first.
     */
    private final int msgEndCourse = 7;
    /**
     * Outcome of the last group send: the elapsed milliseconds as text on success, or "TIMEOUT"
     * once the single retry has also failed. It is read back through getSendResult.
     */
    private String sendResult;
    /**
     * Set by recordStartTime when startCourse runs. trackEvent subtracts it from the current time
     * to get total_duration.
     */
    private long startTime;
    private String courseId;
    private String bookId;
    private String bookName;
    private CountDownTimer remainTimer;
    /**
     * Milliseconds left until the forced end. scheduleEndTime computes it locally, and it may be
     * replaced by the server's value before it is passed to CourseCountdownTimer.
     */
    private long remainedTime;
    private long workOrderId;
    private String callSid;
    /**
     * Non-zero only for small or public classes. Logging and end-time validation pass smallClassId
     * when it is non-zero and workOrderId otherwise.
     */
    private long smallClassId;
    private String gradeName;
    private boolean finishFlag;
    /**
     * -1 means no grade was passed. getGradeName and isSendError treat -1 as "no grade".
     */
    private int gradeId = -1;
    private Grade grade;
    private String groupId;
    private long chatRoomId;
    private String catalogName;
    private String courseChineseName;
    private String courseEnglishName;
    private List<String> keyWords;
    private ClassroomService courseService;
    ClassroomService publicClassService;
    /**
     * Stays "" until applyTeacherCourse reads the student's user id from the course details.
     */
    private String studentUserId = "";
    /**
     * True after a group send failure and false after a success. isSendError can also force it to
     * true.
     */
    private boolean sendError;
    /**
     * Seconds since the last custom IM message. disconnectTask increments it each tick and
     * resetTime sets it back to 0.
     */
    private int heartbeatCount = 0;
    private BookCatalog bookCatalog;
    private String classType;
    private String entryMethod;
    /**
     * Chooses the server report in handleFinish. A null value is only logged as "undefined", and
     * TRUANT skips both the report and reportLessonEnd.
     */
    private FinishType finishType;            //上课完成类型
    private String endTimeRecord;
    /**
     * readArguments sets 0 or 1 from whether workOrderId is zero. Small-class validation or
     * beginClass later raises it to 2.
     */
    private int courseStatus = 0;                       //课程状态:0-不是远程课，1-远程课开始，2-远程房间进入成功
    private MainView view;
    private boolean ocrMode;
    private String ocrReport;
    /**
     * Null until startCourse. Methods that check it do nothing before that point.
     */
    private CoursePresenter2.CourseHandler handler;
    private TeachingCourse teacherCourse;
    /**
     * Words added during the lesson. commitPendingWords moves them into savedWords, and
     * getAchievements returns this same list.
     */
    private List<Achievement> pendingWords;
    private List<Achievement> savedWords;
    private List<BaseCourseFragment> courseFragments;
    private List<ClassMate> studentRollList;             //随机点名列表
    private List<ClassMate> recentRollList;         //最近点名学生列表
    /**
     * The most recently created page. A "contrastInfoKey" item creates no page and instead sets
     * its JSON as the lesson id of this fragment.
     */
    private BaseCourseFragment currentFragment = null;
    private boolean savedCourse;
    private boolean classFinished;
    private boolean studentOffline;                         //学生是否断线
    /**
     * The three tip flags are only ever set to true. As a result, each test type gets its tip page
     * once per presenter, before its first item.
     */
    private boolean multipleTipShown = false;                 //选择题模块提示页显示
    private boolean hasWordList = false;
    private boolean clozeTipShown = false;                    //完形模块提示页显示
    private boolean readingTipShown = false;
    /**
     * Page count taken from courseFragments once the pages are shown. getPageCount returns it.
     */
    private int fragmentCount;
    /**
     * Pager position at the previous sendCoursePage. Comparing it with the current position gives
     * the swipe direction.
     */
    private int lastScrollPos;
    private ArrayList<CourseJson> courseInfoList;
    private boolean justDownloaded = false;
    /**
     * Forwards each IM batch to handleNewMessages. It is added only after validation succeeds and
     * removed in release.
     */
    private TIMMessageListener messageListener = list -> handleNewMessages(list);
    /**
     * Holds selectSentence/selectWord events keyed by their candidateIndex until every lower index
     * has been posted, so the bus sees them in order.
     */
    private Map<Integer, StudentCommandEvent> pendingMessages = null;
    /**
     * The next candidateIndex that flushCandidateMessages may post. It returns to 0 whenever an
     * event with index 0 arrives.
     */
    private int nextCandidateIndex;
    /**
     * Allows one resend after a group send failure. Until a later send succeeds and resets it,
     * further failures are not retried.
     */
    private int retryCount = 0;
    /**
     * Time of the last slow or failed send. It limits the "network unstable" notice to one every
     * 180000 ms (3 minutes).
     */
    private long lastSlowSendTime = 0L;

    /**
     * Logs lesson status every 20 seconds for as long as the handler exists. startHeartbeat starts
     * it.
     */
    private Runnable statusTask = new Runnable() {
        @Override
        public void run() {
            logStatus();
            if (handler != null) {
                handler.postDelayed(this, 20000L);
            }
        }
    };

    private Runnable heartbeatTask = new Runnable() {
        @Override
        public void run() {
            // Every 10 seconds, sends a heartbeat custom message to the group. It carries
            // workOrderId for a private lesson and smallClassId otherwise.
            RemoteHeartBeatMsg heartBeatMsg = isPrivateClass() ? new RemoteHeartBeatMsg("heartbeat", workOrderId)
                    : new RemoteHeartBeatMsg("heartbeat", smallClassId);
            sendCustomMessage(GsonU.string(heartBeatMsg));
            handler.postDelayed(this, 10000L);
        }
    };

    // counts seconds without a message from the student, then starts the absence countdown
    private Runnable disconnectTask = new Runnable() {
        @Override
        public void run() {
            // Reposts itself once a second until heartbeatCount reaches 45. From 0, the 45th tick
            // raises the count to 45 and the next run takes the else branch, about 46 seconds
            // after the last reset.
            if (heartbeatCount < 45) {
                heartbeatCount++;
                handler.postDelayed(this, 1000L);
            } else {
                AlvodexLog.logInfo("心跳超过30秒  启动7分钟倒计时");
                // For small or public classes the chain just stops here, with no countdown.
                // resetTime or startDisconnectCheck must post it again.
                if (isPrivateClass()) {
                    // Clears any other queued copy of this task, so only the countdown runs until
                    // a message arrives.
                    handler.removeCallbacks(this);
                    // With a network, the student is taken to be offline and studentOffline is
                    // set. Without one, only the teacher's network prompt is shown.
                    // truantTimer.onFinish later reads this flag to decide who was absent.
                    if (CustomApplication.hasNetwork()) {
                        studentOffline = true;
                        // Android N and later show the text as an error; older versions put it in
                        // the title. The same split recurs throughout this class.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            view.showError(getStringRes(StringRes.student_disconnect));
                        } else {
                            view.setTitle(getStringRes(StringRes.student_disconnect));
                        }
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        view.showError(getStringRes(StringRes.network_connect_prompt2));
                    } else {
                        view.setTitle(getStringRes(StringRes.network_connect_prompt2));
                    }
                    truantTimer.start();
                }
            }
        }
    };

    /**
     * Seven-minute countdown ticking every second, where each tick only logs. resetTime cancels it
     * when any custom message arrives, and release cancels it and sets it to null.
     */
    private CountDownTimer truantTimer = new CountDownTimer(TimeConstants.sevenMinutes, TimeConstants.oneSecond) {
        @Override
        public void onTick(long millisUntilFinished) {
            AlvodexLog.logError("cutCourseTimer====" + millisUntilFinished + "xz");
        }

        @Override
        public void onFinish() {
            // The countdown can end after the screen has started finishing. In that case nothing
            // is shown or reported.
            if (!isActivityAlive()) {
                return;
            }
            AlvodexLog.logInfo("7分钟倒计时结束 学生缺席,服务器解散群组");
            cancel();
            // studentOffline stays false when the countdown began without a teacher network (see
            // disconnectTask), so the teacher is shown as absent.
            if (!studentOffline) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    view.setTitleRes(StringRes.oneself_adsent);
                } else {
                    view.showErrorResSafe(StringRes.oneself_adsent);
                }
                OnlineCourseTracker.reportDebugMessage("7分钟倒计时结束 老师断线");
            } else {
                OnlineCourseTracker.reportDebugMessage("7分钟倒计时结束 学生断线");
                // The absence report is sent only when getRehearsalTeacher for this teacher is not
                // 3 and the server name differs from the online_server_show_name string.
                // handleFinish applies the same two tests.
                if (TeacherConfigManager.getInstance().getRehearsalTeacher(CustomApplication.getTeacherId()) != 3
                        && !StringU.equals(CustomApplication.getServer().getName(), getStringRes(StringRes.online_server_show_name))) {
                    sendAbsentReport();
                }
                // TRUANT has no case in handleFinish's switch, and it makes handleFinish skip
                // reportLessonEnd.
                finishType = FinishType.TRUANT;
            }
        }
    };

    /**
     * view must also be the Activity, because it is cast directly. pendingMessages is created
     * here, so clearPendingMessages works even before any message arrives.
     */
    public CoursePresenter2(MainView view, ClassroomService publicClassService) {
        this.view = view;
        this.activity = (Activity) view;
        this.publicClassService = publicClassService;
        this.courseService = new ClassroomService();
        this.pendingMessages = new HashMap<>();
    }

    @Override
    public void readArguments(Bundle arguments) {
        // A null bundle returns before initLists, so every list field stays unset.
        if (arguments == null) {
            return;
        }
        initLists();
        this.courseId = arguments.getString("courseid");

        bookCatalog = (BookCatalog) arguments.getSerializable("bookcatalog");
        grade = (Grade) arguments.getSerializable("grade");
        if (grade != null) {
            // parseIntSafe turns the grade's string id into gradeId, which loadRollList below uses
            // to find the cached roster.
            gradeId = NumberParser.parseIntSafe(grade.getId());
            gradeName = grade.getName();
        }
        OnlineCourseTracker.reportDebugMessage("当前的班级信息：" + grade);
        if (bookCatalog != null) {
            bookId = bookCatalog.getBookID();
            bookName = bookCatalog.getBookName();
        }
        teacherCourse = (TeachingCourse) arguments.getSerializable("teacherCourse");
        workOrderId = arguments.getLong("workOrderId");
        smallClassId = arguments.getLong("smallClassId");
        // 1 when a workOrderId was passed, else 0. A small class therefore starts at 0 until
        // validation sets 2.
        courseStatus = workOrderId == 0 ? 0 : 1;
        catalogName = arguments.getString("catalog_name");
        courseChineseName = arguments.getString("course_chinese_name");
        courseEnglishName = arguments.getString("course_english_name");
        classType = arguments.getString("class_type");
        justDownloaded = arguments.getBoolean("just_download");
        entryMethod = arguments.getString("entry_method");
        ocrMode = arguments.getBoolean("isOCR");
        // Used only when ocrMode is set. startCourse then builds pages from this list instead of
        // the cached files.
        courseInfoList = (ArrayList<CourseJson>) arguments.getSerializable("courseInfo");
        ocrReport = arguments.getString("ocrStudentReport");
        // Must run after initLists, because showRollList fills studentRollList.
        loadRollList(gradeId);
    }

    @Override
    public void logStartCourse() {
        // The id reported is smallClassId when non-zero, else workOrderId. The next two log
        // methods use the same rule.
        OnlineCourseTracker.reportNetworkChange(smallClassId == 0 ? workOrderId : smallClassId, studentUserId, chatRoomId + "");
    }

    @Override
    public void logPauseCourse() {
        OnlineCourseTracker.reportLaunchFront(smallClassId == 0 ? workOrderId : smallClassId, studentUserId, chatRoomId + "");
    }

    @Override
    public void logStopCourse() {
        OnlineCourseTracker.reportLaunchBack(smallClassId == 0 ? workOrderId : smallClassId, studentUserId, chatRoomId + "");
    }

    @Override
    public void release() {
        OnlineCourseTracker.reportDebugMessage("presenter destroy,remove handler and timer");
        // The listener is removed before truantTimer is set to null, so an incoming message cannot
        // reach resetTime's truantTimer.cancel once the timer is gone.
        TIMManager.getInstance().removeMessageListener(messageListener);
        if (truantTimer != null) {
            truantTimer.cancel();
            truantTimer = null;
        }
        if (remainTimer != null) {
            remainTimer.cancel();
            remainTimer = null;
        }
        // All queued tasks and what-codes are dropped. The handler itself is kept, so later calls
        // that null-check it still pass.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        CustomApplication.getInstance().setNetworkAvailable(false);
        CustomApplication.getInstance().setSchoolType("");
    }

    /**
     * recentRollList is not created here. recordRoll creates it when it first needs it.
     */
    private void initLists() {
        studentRollList = new ArrayList<>();
        courseFragments = new ArrayList<>();
        pendingWords = new ArrayList<>();
        savedWords = new ArrayList<>();
    }

    @Override
    public void logCourseInfo() {
        String courseType;
        String name;
        float difficulty;
        long lastModified;
        // Without a catalog the lesson is logged with an empty name and type, lastModified 0 and
        // difficulty 0. A blank difficulty also gives 0.
        if (bookCatalog != null) {
            name = bookCatalog.getName();
            lastModified = bookCatalog.getLastModified();
            courseType = bookCatalog.getCourse_type();
            if (!StringU.isEmpty(bookCatalog.getDifficulty())) {
                difficulty = NumberParser.parseFloatSafe(bookCatalog.getDifficulty());
            } else {
                difficulty = 0f;
            }
        } else {
            lastModified = 0L;
            name = "";
            courseType = "";
            difficulty = 0f;
        }
        OnlineCourseTracker.beginCourse(courseId, name, bookId, bookName, lastModified, courseType, difficulty, true);
    }

    @Override
    public void setFinishType(FinishType finishType) {
        this.finishType = finishType;
    }

    @Override
    public void startDisconnectCheck() {
        // Removing the task before posting it keeps a single one-second chain even after repeated
        // calls. Before startCourse this does nothing.
        if (handler != null) {
            handler.removeCallbacks(disconnectTask);
            handler.postDelayed(disconnectTask, 1000);
        }
    }

    @Override
    public void handleDownline() {
        // Acts only while the application flags the network as available. It stops all handler
        // tasks, then exits and shows the re-login alert.
        if (CustomApplication.getInstance().isNetworkAvailable()) {
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
            view.exitCourse();
            view.showFinishAlert(getStringRes(StringRes.re_login_by_downline));
        }
    }

    @Override
    public void commitPendingWords() {
        // Moves the words and empties pendingWords, so a later getSavedWords does not add them a
        // second time.
        this.savedWords.addAll(this.pendingWords);
        this.pendingWords.clear();
    }

    @Override
    public void pause() {
        // Three seconds later CourseHandler dismisses the mission popup, unless the view is
        // finishing by then.
        handler.sendEmptyMessageDelayed(msgCheckCourse, 3000);
    }

    @Override
    public void startCourse() {
        // Created first because every delayed task later goes through it. It binds to the Looper
        // of the calling thread.
        handler = new CourseHandler();
        // The title comes from the catalog's alias name when a catalog was passed, otherwise from
        // catalog_name. With neither, no title is set.
        if (bookCatalog != null) {
            view.setCourseTitle(bookCatalog.getAliasName());
        } else if (StringU.isNotEmpty(catalogName)) {
            view.setCourseTitle(catalogName);
        }
        recordStartTime();
        if (ocrMode) {
            // Both paths build the pages asynchronously. The list passed to setFragments below is
            // the one from initLists; buildCourseFragments later replaces the field with a new
            // list, which reaches the view through updateFragments.
            loadCourseFragments(courseInfoList);
        } else {
            loadLocalCourse(courseId);
        }
        view.setFragments(this.courseFragments);
    }

    @Override
    public String getCourseId() {
        // An empty or null id is returned as null.
        if (StringU.isNotEmpty(courseId)) {
            return courseId;
        }
        return null;
    }

    public void reportClassInfo() {
        OnlineCourseTracker.beginOnlineCourse(workOrderId, chatRoomId, studentUserId, courseId, catalogName, bookCatalog);
    }

    @Override
    public void setSaved(boolean saved) {
        savedCourse = saved;
    }

    private boolean handleNewMessages(List list) {
        // Each message is handled with the groupId current at the time. The false return is handed
        // back to the IM listener.
        if (list != null && list.size() > 0) {
            for (TIMMessage message : (List<TIMMessage>) list) {
                onMessageReceived(groupId, message);
            }
        }
        return false;
    }

    public void loadLocalCourse(final String courseId) {
        // Every call creates a new single-thread executor, so the parsing never runs on the
        // calling thread.
        Executors.newSingleThreadExecutor().execute(() -> parseLocalCourse(courseId));
    }

    private void parseLocalCourse(final String courseId) {
        // The loading message stays up until dismissDialog at the end, which runs whether or not
        // parsing succeeded.
        view.showMessage(getStringRes(StringRes.receive_data));
        String path = CourseHelper.getCachePath(courseId);
        List<CourseJson> courseJsons = new ArrayList<>();
        File dir = new File(path);
        // File.listFiles gives no fixed order, so the order in which the three files' items are
        // added follows the file system.
        File[] files = dir.listFiles();
        try {
            for (File file : files) {
                int subType;
                OnlineCourseTracker.reportDebugMessage("课程详细信息:" + file.getName());
                // The empty branches let only these three file names through. Any other file in
                // the directory is skipped.
                if (StringU.equals(file.getName(), "exercises.bf")) {
                } else if (StringU.equals(file.getName(), "listening.bf")) {
                } else if (StringU.equals(file.getName(), "lesson.bf")) {
                } else {
                    continue;
                }
                // Each file holds one JSON array. Every element becomes a CourseJson that keeps
                // the full element text in testJsonStr.
                String array = FileStorage.readFileText(file.getPath());
                if (StringU.isNotEmpty(array)) {
                    JSONArray jsonArray = new JSONArray(array);
                    OnlineCourseTracker.reportDebugMessage("本地课程信息->" + jsonArray.length());
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject json = jsonArray.getJSONObject(i);
                        CourseJson courseJson = new CourseJson();

                        if (json.has("type")) {
                            courseJson.setType(json.getString("type"));
                        }

                        // modelType follows the first key present among audio, video,
                        // contrastInfoKey and list. Without any of them, subtype 115 gives
                        // "grammer" and every other subtype gives "text". For example,
                        // {"subtype":113,"video":...} becomes "video".
                        if (json.has("subtype")) {
                            courseJson.setSubtype(json.getString("subtype"));
                            // The cast works only when json.get returns an Integer. Otherwise the
                            // exception reaches the outer catch and ends the whole parse.
                            subType = (int) json.get("subtype");
                            if (json.has("audio")) {
                                courseJson.setModelType("audio");
                            } else if (json.has("video")) {
                                courseJson.setModelType("video");
                            } else if (json.has("contrastInfoKey")) {
                                courseJson.setModelType("contrastInfoKey");
                            } else if (json.has("list")) {
                                courseJson.setModelType("list");
                            } else {
                                if (StringU.equals(String.valueOf(subType), "115")) {
                                    courseJson.setModelType("grammer");
                                } else {
                                    courseJson.setModelType("text");
                                }
                            }
                        }

                        if (json.has("type_string")) {
                            courseJson.setTypeString(json.getString("type_string"));
                        }

                        if (json.has("sentence_replacement")) {
                            courseJson.setSentence_replacement(json.getString("sentence_replacement"));
                        }

                        if (json.has("actors")) {
                            courseJson.setActors(json.getString("actors"));
                        }

                        courseJson.setTestJsonStr(json.toString());
                        courseJsons.add(courseJson);
                    }
                } else {
                    OnlineCourseTracker.reportDebugMessage("本地课程信息->空");
                }
            }
            // Runs only after every file has parsed. An exception in any item skips building for
            // all of them.
            loadCourseFragments(courseJsons);
        } catch (Exception e) {
            ErrorLogger.reportError(e);
            OnlineCourseTracker.reportDebugMessage("解析课程详细信息出错" + e.toString());
        }
        view.dismissDialog();
    }

    /**
     * The build runs on a new one-thread pool, whether the lesson comes from the local cache or
     * from the OCR list.
     */
    public void loadCourseFragments(List<CourseJson> courseJsons) {
        OnlineCourseTracker.reportDebugMessage("解析数据,添加模板数:" + courseJsons.size());
        Executors.newScheduledThreadPool(1).execute(() -> buildCourseFragments(courseJsons));
    }

    /**
     * Works in two passes. The first counts the items of each test type for the tip pages and
     * collects unique keywords from word-list items. The second turns each item into a page.
     * keyWords must be complete before index 0 calls addLearningFragments, which may add the
     * keyword page.
     */
    private void buildCourseFragments(List list) {
        // Both lists are replaced, not cleared, so a rebuild starts from empty pages.
        keyWords = new ArrayList<>();
        courseFragments = new ArrayList<>();
        int num_multiple_choice = 0;
        int num_jumbled_sentence = 0;
        int num_reading_comprehension = 0;
        List<CourseJson> courseJsons = list;
        for (CourseJson courseJson : courseJsons) {
            String itemType = courseJson.getType();

            if (StringU.equals(itemType, "multiple_choice"))
                num_multiple_choice++;
            if (StringU.equals(itemType, "jumbled_sentence"))
                num_jumbled_sentence++;
            if (StringU.equals(itemType, "reading_comprehension"))
                num_reading_comprehension++;

            String testJsonStr = courseJson.getTestJsonStr();
            String subType = courseJson.getSubtype();

            String modelType = courseJson.getModelType();
            // Only type "0" items take part in this pass. Subtype 100 with model "list" supplies a
            // keyword, and both 100 and 104 lists set hasWordList.
            if (StringU.equals(itemType, "0")) {
                if (StringU.equals(subType, "100")
                        && StringU.equals(modelType, "list")) {
                    WordInfo wordItem = parseWordItem(testJsonStr);
                    hasWordList = true;
                    // parseWordItem returns null when the list is missing or empty. Such items add
                    // no keyword but still set hasWordList.
                    String wordKey = wordItem != null ? wordItem.getWord() : null;

                    if (StringU.isNotEmpty(wordKey)) {
                        // contains keeps the keywords unique, in order of first appearance.
                        if (!keyWords.contains(wordKey)) {
                            keyWords.add(wordKey);
                        }
                    }
                }

                if (StringU.equals(subType, "104")
                        && StringU.equals(modelType, "list")) {
                    hasWordList = true;
                }
            }
        }

        int size = courseJsons.size();
        for (int i = 0; i < size; i++) {
            CourseJson courseJson = courseJsons.get(i);
            String testJsonStr = courseJson.getTestJsonStr();
            String itemType = courseJson.getType();
            String subType = courseJson.getSubtype();
            String type_string = courseJson.getTypeString();

            String modelType = courseJson.getModelType();

            // The intro pages, or the OCR report page, come before the first item's own page.
            if (i == 0) {
                if (ocrMode) {
                    addOcrFragment();
                } else {
                    addLearningFragments();
                }
            }
            // Null types map to "" and therefore get the default placeholder page. The same holds
            // for null type_string.
            switch (itemType == null ? "" : itemType) {
                // Type "9" items are picked by type_string. Unknown values get a placeholder page
                // rather than being dropped.
                case "9":
                    switch (type_string == null ? "" : type_string) {
                        case "listening_group_cover":
                            currentFragment = BListenTipCourseFragment.newInstance(testJsonStr);
                            courseFragments.add(currentFragment);
                            continue;
                        case "group_test_item_picture":
                            currentFragment = BListenPictureCourseFragment.newInstance(GsonU.string(courseJson));
                            courseFragments.add(currentFragment);
                            continue;
                        case "group_test_item_audio":
                            currentFragment = BListenAudioTestFragment.newInstance(GsonU.string(courseJson));
                            courseFragments.add(currentFragment);
                            continue;
                        default:
                            addDefaultFragment();
                            continue;
                    }
                case "0":
                    // Type "0" items are sorted by subtype. Some subtypes are then sorted again by
                    // modelType or type_string.
                    switch (subType) {
                        case "100":
                            switch (modelType) {
                                // Adds no page. If this is the first item, currentFragment is the
                                // last intro page added at index 0.
                                case "contrastInfoKey":
                                    if (currentFragment != null) {
                                        currentFragment.setLessonId(testJsonStr);
                                    }
                                    continue;
                                case "list":
                                    WordInfo wordInfo = parseWordItem(testJsonStr);
                                    // Word-list pages are created by the view from the whole item
                                    // and its first word.
                                    currentFragment = view.createFragment(
                                            new FragmentParameter("wordCourse", GsonU.string(courseJson), GsonU.string(wordInfo)));
                                    courseFragments.add(currentFragment);
                                    continue;
                                default:
                                    addDefaultFragment();
                                    continue;
                            }
                        case "103":
                            currentFragment = view.createFragment(
                                    new FragmentParameter("learningPart", testJsonStr));
                            courseFragments.add(currentFragment);
                            continue;
                        case "104":
                            try {
                                JSONObject jsonObject = new JSONObject(testJsonStr);
                                // When the item JSON has an "introduction" key, it becomes the
                                // introduction page. Otherwise it becomes the plain grammar page.
                                if (jsonObject.has("introduction")) {
                                    currentFragment = BLearningGrammerIntroductionFragment.newInstance(GsonU.string(courseJson));
                                } else {
                                    currentFragment = BLearningGrammerFragment.newInstance(GsonU.string(courseJson));
                                }
                            } catch (JSONException e) {
                                ErrorLogger.reportError(e);
                            }
                            courseFragments.add(currentFragment);
                            continue;
                        case "105":
                            currentFragment = BLearningEtymaCourseFragment.newInstance(GsonU.string(courseJson));
                            courseFragments.add(currentFragment);
                            continue;
                        case "115":
                            currentFragment = BLearningNewGrammerFragment.newInstance(GsonU.string(courseJson));
                            courseFragments.add(currentFragment);
                            continue;
                        case "11":
                            switch (type_string == null ? "" : type_string) {
                                case "content_scene_video":
                                    currentFragment = BLearningVideoDialogFragment.newInstance(GsonU.string(courseJson));
                                    courseFragments.add(currentFragment);
                                    continue;
                                case "content_scene":
                                    currentFragment = BLearningPictureDialogFragment.newInstance(GsonU.string(courseJson));
                                    courseFragments.add(currentFragment);
                                    continue;
                                default:
                                    addDefaultFragment();
                                    continue;
                            }

                        case "15":
                            currentFragment = BLearningVideoLeadInFragment.newInstance(GsonU.string(courseJson));
                            courseFragments.add(currentFragment);
                            continue;
                        case "16":
                            currentFragment = BLearningVideoAppreciateFragment.newInstance(GsonU.string(courseJson));
                            courseFragments.add(currentFragment);
                            continue;
                        case "200":
                            currentFragment = BLearningTipCourseFragment.newInstance(testJsonStr);
                            courseFragments.add(currentFragment);
                            continue;
                        case "202":
                            currentFragment = BLearningTipLeadInCourseFragment.newInstance(testJsonStr);
                            courseFragments.add(currentFragment);
                            continue;
                        case "14":
                            currentFragment = BLearningOpenQuestionFragment.newInstance(GsonU.string(courseJson));
                            courseFragments.add(currentFragment);
                            continue;
                        case "113":
                            switch (modelType) {
                                case "text":
                                    currentFragment = BLearningReadingFrgment.newInstance(GsonU.string(courseJson));
                                    courseFragments.add(currentFragment);
                                    continue;
                                case "audio":
                                    currentFragment = BListenReadCourseFragment.newInstance(GsonU.string(courseJson));
                                    courseFragments.add(currentFragment);
                                    continue;
                                case "video":
                                    // The false flag separates this subtype-113 video page from
                                    // the group-test video page below, which passes true.
                                    currentFragment = BLearningVideoCourseFragment.newInstance(GsonU.string(courseJson), false);
                                    courseFragments.add(currentFragment);
                                    continue;
                                default:
                                    addDefaultFragment();
                                    continue;
                            }
                        case "4":
                            currentFragment = BLearningExpressionFragment.newInstance(GsonU.string(courseJson));
                            courseFragments.add(currentFragment);
                            continue;
                        case "9":
                            switch (type_string == null ? "" : type_string) {
                                case "group_test_item_audio":
                                    currentFragment = BListenAudioTestFragment.newInstance(GsonU.string(courseJson));
                                    courseFragments.add(currentFragment);
                                    continue;
                                case "group_test_item_video":
                                    // A non-video model gives a reading page. A video with actors
                                    // gives the long dialog page, and a video without actors gives
                                    // the video page with flag true.
                                    currentFragment = !modelType.equals("video") ? BLearningReadingFrgment.newInstance(GsonU.string(courseJson)) :
                                            StringU.isNotEmpty(courseJson.getActors()) ?
                                                    BLearningVideoLongDialogFragment.newInstance(GsonU.string(courseJson))
                                                    : BLearningVideoCourseFragment.newInstance(GsonU.string(courseJson), true);
                                    courseFragments.add(currentFragment);
                                    continue;
                                case "group_test_item_picture":
                                    currentFragment = BListenPictureCourseFragment.newInstance(GsonU.string(courseJson));
                                    courseFragments.add(currentFragment);
                                    continue;
                                default:
                                    addDefaultFragment();
                                    continue;
                            }
                        default:
                            addDefaultFragment();
                            continue;
                    }
                case "multiple_choice":
                    // The first multiple-choice item is preceded by one tip page carrying the
                    // total from the first pass. For example, three items give tip(3), q1, q2, q3.
                    if (!multipleTipShown) {
                        currentFragment = BTestTipCourseFragment.newInstance(getStringRes(StringRes.choose_question), num_multiple_choice, "multiple_choice");
                        courseFragments.add(currentFragment);
                        multipleTipShown = true;
                    }
                    currentFragment = BTestMultipleChoiceCourseFragment.newInstance(GsonU.string(courseJson));
                    courseFragments.add(currentFragment);
                    continue;
                case "jumbled_sentence":
                    // Same scheme as multiple choice, using the jumbled-sentence count.
                    if (!clozeTipShown) {
                        currentFragment = BTestTipCourseFragment.newInstance(getStringRes(StringRes.cloze_test), num_jumbled_sentence, "jumbled_sentence");
                        courseFragments.add(currentFragment);
                        clozeTipShown = true;
                    }
                    currentFragment = BTestClozeCourseFragment.newInstance(GsonU.string(courseJson));
                    courseFragments.add(currentFragment);
                    continue;
                case "reading_comprehension":
                    // Same scheme again, for reading-comprehension items.
                    if (!readingTipShown) {
                        currentFragment = BTestTipCourseFragment.newInstance(getStringRes(StringRes.reading_comprehension), num_reading_comprehension, "reading_comprehension");
                        courseFragments.add(currentFragment);
                        readingTipShown = true;
                    }
                    currentFragment = BTestReadingCourseFragment.newInstance(GsonU.string(courseJson));
                    courseFragments.add(currentFragment);
                    continue;
                case "572": {
                    String pronunciationJson = courseJson.getTestJsonStr();
                    if (StringU.isEmpty(pronunciationJson)) {
                        return;
                    }
                    Pronunciation pronunciation = (Pronunciation) GsonU.convert(pronunciationJson, new TypeToken<Pronunciation>() {
                    }.getType());
                    if (pronunciation == null) {
                        return;
                    }
                    // The pronounce_image subtype gets the pronunciation page, built from the
                    // re-serialized Pronunciation. Every other subtype reuses the video-appreciate
                    // page with the whole item.
                    if (StringU.equals(pronunciation.getSubType(), "pronounce_image")) {
                        currentFragment = BLearningPronunciationFragment.Companion.newInstance(GsonU.string(pronunciation));
                    } else {
                        currentFragment = BLearningVideoAppreciateFragment.newInstance(GsonU.string(courseJson));
                    }
                    courseFragments.add(currentFragment);
                    continue;
                }
                case "573":
                    currentFragment = BLearningIntelligentQAFragment.factory.newInstance(GsonU.string(courseJson));
                    courseFragments.add(currentFragment);
                    continue;
                default:
                    addDefaultFragment();
            }
        }
        // The closing achievement page is added only when some page was built and OCR mode is off.
        // Remote lessons get the remote variant. Local lessons get one only when a roster was
        // loaded.
        if (ListU.notEmpty(courseFragments) && !ocrMode) {
            if (courseStatus != 0) {
                currentFragment = BRemoteCourseAchievementsFragment.newInstance();
                courseFragments.add(currentFragment);
            } else if (ListU.notEmpty(studentRollList)) {
                currentFragment = view.createFragment(new FragmentParameter("courseAchievement", hasWordList));
                courseFragments.add(currentFragment);
            }
        }
        // The build runs on a worker thread, so the view is updated by posting to the UI thread.
        showCourseOnUi();
    }

    private void showCourseOnUi() {
        activity.runOnUiThread(() -> showCourseList());
    }

    private void showCourseList() {
        // With no pages, a finishable "no data" dialog is shown and no validation follows.
        // begin_course is tracked in both cases.
        if (ListU.isEmpty(courseFragments)) {
            view.showFinishableDialog(getStringRes(StringRes.nodata_course), true);
        } else {
            fragmentCount = courseFragments.size();
            view.setPageSize(fragmentCount);   //课程有多少节
            view.updateFragments(courseFragments);
            // Remote validation starts only once the pages are on screen.
            checkWorkOrder();
        }
        trackEvent("begin_course");
    }

    private void checkWorkOrder() {
        // isPrivateClass is also true when classType is empty. A plain local lesson with
        // workOrderId 0 therefore ends in the logged anomaly branch.
        if (isPrivateClass()) {
            if (workOrderId != 0) {
                loadStudentInfo(workOrderId);
            } else {
                OnlineCourseTracker.reportDebugMessage("数据异常 workOrderId or smallClassID = 0");
            }
        } else {
            if (smallClassId != 0) {
                checkSmallClassOrder();
            } else {
                OnlineCourseTracker.reportDebugMessage("数据异常 workOrderId or smallClassID = 0");
            }
        }
    }

    /**
     * The two branches differ only in the validation endpoint and the view call: the teaching role
     * uses the conditional endpoint and a confirm dialog, other roles call startClass directly. In
     * both, status 30 is required, then the group and room ids are stored, the IM listener is
     * added, courseStatus becomes 2 and the end-time countdown is scheduled.
     */
    private void checkSmallClassOrder() {
        if (TeacherUtils.isTeachingRole()) {
            courseService.validateSmallClassConditionally(smallClassId, new GsonCallback<ApiResponse<SmallClassValidate>>() {

                @Override
                public void success(ApiResponse<SmallClassValidate> result) {
                    if (result.isSuccess()) {
                        SmallClassValidate validate = result.data;
                        OnlineCourseTracker.reportDebugMessage("工单校验成功:" + validate);
                        if (validate != null) {
                            // Any status other than 30 sends the view to onSmallClassInvalid. A
                            // null class info after status 30 leaves everything unchanged.
                            if (validate.getStatus() == 30) {
                                reportCourseState(smallClassId, 1000);
                                ClassInfo classinfo = validate.getClassInfo();
                                if (classinfo != null) {
                                    AlvodexLog.printSeparatorAndMessage("classinfo = " + classinfo.toString());
                                    groupId = classinfo.getGroupId();
                                    chatRoomId = classinfo.getChatRoomId();
                                    RoomConfig.getInstance().setQuality((int) chatRoomId);
                                    TIMManager.getInstance().addMessageListener(messageListener);
                                    OnlineCourseTracker.reportDebugMessage("开始监听腾讯云消息");
                                    courseStatus = 2;
                                    scheduleEndTime(classinfo.getEndTime());
                                    reportClassInfo();
                                    // The class starts only when PermissionUtil reports that the
                                    // permissions are granted. Otherwise the event is only logged.
                                    if (PermissionUtil.getInstance().hasPermissions(activity)) {
                                        view.showStartClassDialog(classinfo);
                                    } else {
                                        OnlineCourseTracker.reportDebugMessage("权限没有打开");
                                    }
                                }
                            } else {
                                view.onSmallClassInvalid();
                            }
                        }
                    } else {
                        OnlineCourseTracker.reportDebugMessage("result code =" + result.returnCode);
                    }
                }

                @Override
                public void failure(RetrofitError retrofitError) {
                    view.showRetrofitError(retrofitError);
                    OnlineCourseTracker.reportDebugMessage("小班课工单校验失败：" + retrofitError.toString());
                }
            });
        } else {
            OnlineCourseTracker.reportDebugMessage("小班课工单校验");
            courseService.validateSmallClass(smallClassId, new GsonCallback<ApiResponse<SmallClassValidate>>() {

                @Override
                public void success(ApiResponse<SmallClassValidate> result) {
                    if (result.isSuccess()) {
                        SmallClassValidate validate = result.data;
                        OnlineCourseTracker.reportDebugMessage("工单校验成功:" + validate);
                        if (validate != null) {
                            if (validate.getStatus() == 30) {
                                reportCourseState(smallClassId, 1000);
                                ClassInfo classinfo = validate.getClassInfo();
                                if (classinfo != null) {
                                    AlvodexLog.printSeparatorAndMessage("classinfo = " + classinfo.toString());
                                    groupId = classinfo.getGroupId();
                                    chatRoomId = classinfo.getChatRoomId();
                                    RoomConfig.getInstance().setQuality((int) chatRoomId);
                                    TIMManager.getInstance().addMessageListener(messageListener);
                                    OnlineCourseTracker.reportDebugMessage("开始监听腾讯云消息");
                                    courseStatus = 2;
                                    scheduleEndTime(classinfo.getEndTime());
                                    reportClassInfo();
                                    if (PermissionUtil.getInstance().hasPermissions(activity)) {
                                        view.startClass(classinfo);
                                    } else {
                                        OnlineCourseTracker.reportDebugMessage("权限没有打开");
                                    }
                                }
                            } else {
                                view.onSmallClassInvalid();
                            }
                        }
                    } else {
                        OnlineCourseTracker.reportDebugMessage("result code =" + result.returnCode);
                    }
                }

                @Override
                public void failure(RetrofitError retrofitError) {
                    view.showRetrofitError(retrofitError);
                    OnlineCourseTracker.reportDebugMessage("小班课工单校验失败：" + retrofitError.toString());
                }
            });
        }
    }

    /**
     * Called when the student reports downloadedAllCourseResources. The server result is only
     * logged.
     */
    public void startClass() {
        OnlineCourseTracker.reportDebugMessage("课程状态上报：开始上课 workOrderId:" + workOrderId);
        courseService.startClass(workOrderId, new XsonCallback() {

            @Override
            public void failure(RetrofitError error) {
                OnlineCourseTracker.reportDebugMessage("状态上报失败" + error.toString());
            }

            @Override
            public void success(XsonObject result) {
                OnlineCourseTracker.reportDebugMessage("状态上报成功");
            }

        });
    }

    public void reportCourseStatus(long workOrderId, String courseFinishType) {
        String finishType = "";
        // The Chinese labels are used only for the log. The server receives courseFinishType
        // unchanged, and the log shows the field workOrderId rather than the parameter.
        switch (courseFinishType) {
            case "NORMAL":
                finishType = "正常完成";
                break;
            case "FORCE":
                finishType = "强制完成";
                break;
            case "EARLY":
                finishType = "教师早退";
                break;
        }
        OnlineCourseTracker.reportDebugMessage("课程状态上报：" + finishType + " workOrderId:" + this.workOrderId);
        courseService.finishCourse(workOrderId, courseFinishType, new StringCallback() {

            @Override
            public void failure(RetrofitError retrofitError) {
                OnlineCourseTracker.reportDebugMessage("状态上报失败" + retrofitError.toString());
            }

            @Override
            public void success(String s) {
                OnlineCourseTracker.reportDebugMessage("状态上报成功");
            }
        });
    }

    private void sendAbsentReport() {
        OnlineCourseTracker.reportDebugMessage("课程状态上报：学生断线 workOrderId:" + workOrderId);
        long teacherId = CustomApplication.getTeacherId();
        // Reports the absence with the teacher id and the role string "teacher". The result is
        // only logged.
        courseService.sendAbsent(teacherId, "teacher", workOrderId, new XsonCallback() {

            @Override
            public void success(XsonObject result) {
                OnlineCourseTracker.reportDebugMessage("状态上报成功");
            }

            @Override
            public void failure(RetrofitError error) {
                OnlineCourseTracker.reportDebugMessage("状态上报失败" + error.toString());
            }
        });
    }

    @Override
    public void reportCourseRoom() {
        OnlineCourseTracker.reportDebugMessage("课程状态上报： chatRoomId:" + chatRoomId + " workOrderId:" + workOrderId);
        // Two independent requests. The first records the room entry. The second shows the first
        // one-to-one tip only when the server returns success with data true, and its failures are
        // ignored.
        courseService.enterRemoteCourse(workOrderId, chatRoomId, new StringCallback() {

            @Override
            public void failure(RetrofitError retrofitError) {
                OnlineCourseTracker.reportDebugMessage("状态上报失败" + retrofitError.toString());
            }

            @Override
            public void success(String s) {
                OnlineCourseTracker.reportDebugMessage("状态上报成功");
            }
        });
        courseService.checkFirstClass(workOrderId, new GsonCallback<ApiResponse<Boolean>>() {

            @Override
            public void failure(RetrofitError retrofitError) {
            }

            @Override
            public void success(ApiResponse<Boolean> result) {
                if (result.isSuccess()) {
                    if (result.data) {
                        view.showFirstOneToOneTip();
                    }
                }
            }
        });

    }

    @Override
    public void reportCourseState(long workOrderId, int status) {
        // The log line is written before the request, so it appears even when the request fails.
        logCourseState(workOrderId, status);
        publicClassService.reportPublicStatus(workOrderId, status, new GsonCallback<ApiResponse>() {

            @Override
            public void success(ApiResponse result) {
                if (result.isSuccess()) {
                    OnlineCourseTracker.reportDebugMessage("状态上报成功");
                } else {
                    OnlineCourseTracker.reportDebugMessage("状态上报失败" + result.toString());
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                view.showRetrofitError(retrofitError);
                OnlineCourseTracker.reportDebugMessage("状态上报失败" + retrofitError.toString());
            }
        });
    }

    private void logCourseState(long workOrderId, int status) {
        String statusInfo = "";
        // Codes outside this list are logged with an empty label.
        switch (status) {
            case 1000:
                statusInfo = "工单校验通过";
                break;
            case 1100:
                statusInfo = "进入房间失败";
                break;
            case 1110:
                statusInfo = "进入房间成功";
                break;
            case 1120:
                statusInfo = "切换学生";
                break;
            case 1200:
                statusInfo = "正常完成";
                break;
            case 1210:
                statusInfo = "强制完成";
                break;
            case 1220:
                statusInfo = "教师早退";
                break;
        }
        OnlineCourseTracker.reportDebugMessage("课程状态上报：" + statusInfo + " 状态码：" + status + " id:" + workOrderId);
    }

    private void addDefaultFragment() {
        // Placeholder page for items whose type, subtype or model has no dedicated page.
        currentFragment = BCourseDefaultFragment.newInstance();
        courseFragments.add(currentFragment);
    }

    public void trackEvent(String key) {
        // Nothing is tracked when tracking is off or no catalog was passed, as in OCR lessons
        // without a catalog.
        if (!CustomApplication.isTrackEnabled()) return;
        if (bookCatalog == null) return;
        Map<String, Object> segmentation = new HashMap<>();
        segmentation.put("course_id", bookCatalog.getId());
        segmentation.put("course_name", bookCatalog.getName());
        segmentation.put("course_type", bookCatalog.getCourse_type());
        segmentation.put("book_id", bookCatalog.getBookID());
        segmentation.put("book_name", bookCatalog.getBookName());
        // entry_method is included only when its value is "bookshelf".
        if (StringU.equals(entryMethod, "bookshelf")) {
            segmentation.put("entry_method", entryMethod);
        }
        segmentation.put("last_modified", bookCatalog.getLastModified());
        segmentation.put("difficulty", NumberParser.parseFloatSafe(bookCatalog.getDifficulty()));
        segmentation.put("just_downloaded", justDownloaded);
        // finish_course adds duration, saved words, saved flag and star data. abort_course adds
        // only duration. Any other key sends just the common fields.
        if (StringU.equals(key, "finish_course")) {
            segmentation.put("total_duration", System.currentTimeMillis() - startTime);
            segmentation.put("saved_words", getSavedWords());
            segmentation.put("saved_course", savedCourse);
            segmentation.put("student_stars", view.getExtraParams());

        } else if (StringU.equals(key, "abort_course")) {
            segmentation.put("total_duration", System.currentTimeMillis() - startTime);
        }
        logCountlyEvent("track", key, segmentation);
    }

    public String[] getSavedWords() {
        // pendingWords is copied into savedWords but not cleared, so each call adds the pending
        // words again.
        if (ListU.notEmpty(pendingWords)) {
            savedWords.addAll(pendingWords);
        }
        if (ListU.notEmpty(savedWords)) {
            String[] array = new String[savedWords.size()];
            for (int i = 0; i < savedWords.size(); i++) {
                array[i] = savedWords.get(i).getWord();
            }
            return array;
        }
        // Returns null rather than an empty array when no words were saved.
        return null;
    }

    public void addLearningFragments() {
        String bookAliasName = "";
        String bookName = "";
        if (bookCatalog != null) {
            bookAliasName = bookCatalog.getAliasName();
            bookName = bookCatalog.getName();
        }

        FragmentParameter fragmentParameter = new FragmentParameter("learningPart");
        // With no catalog name, the intro page uses the Chinese and English course names from the
        // arguments. Otherwise it uses the catalog name and alias.
        if (StringU.isEmpty(bookName)) {
            fragmentParameter.setChineseTitle(this.courseChineseName);
            fragmentParameter.setEnglishTitle(this.courseEnglishName);
            currentFragment = view.createFragment(fragmentParameter);
        } else {
            fragmentParameter.setChineseTitle(bookName);
            fragmentParameter.setEnglishTitle(bookAliasName);
            currentFragment = view.createFragment(fragmentParameter);
        }
        courseFragments.add(currentFragment);

        // The student report page appears only for a local lesson (courseStatus 0) with a roster
        // loaded.
        if (ListU.notEmpty(studentRollList) && courseStatus == 0) {
            currentFragment = view.createFragment(new FragmentParameter("studentReport", GsonU.string(studentRollList), courseId, GsonU.string(grade)));
            courseFragments.add(currentFragment);
        }

        // The keyword page appears only when the view disables room entry and some keyword was
        // collected.
        if (!view.isEnterRoomEnabled()) {
            if (ListU.notEmpty(keyWords)) {
                currentFragment = BLearningKeyWordsFragment.newInstance(GsonU.string(keyWords));
                courseFragments.add(currentFragment);
            }
        }
    }


    public void addOcrFragment() {
        currentFragment = view.createFragment(new FragmentParameter("ocrReport", ocrReport));
        courseFragments.add(currentFragment);
    }


    /**
     * Returns the first element of the item's "list" array as a WordInfo, or null if the array is
     * missing or empty. A JSONException is reported and also yields null.
     */
    public WordInfo parseWordItem(String s) {

        WordInfo wordInfo = null;
        try {
            JSONArray instance = JsonFileWriter.getJsonArray(s, "list");

            if (instance != null) {
                if (instance.length() > 0) {
                    wordInfo = GsonU.convert(instance.getString(0), WordInfo.class);
                } else {
                    return null;
                }
            }

        } catch (JSONException e) {
            ErrorLogger.reportError(e);
        }
        return wordInfo;
    }

    /**
     * Builds one message from two elements: the custom header, then a file element holding
     * {pageInfo, swipeDirection, coursePageType}. pageInfoJsonStr must be the text of a JSON
     * object.
     */
    public void sendPageMessage(String groupId, RemoteCourseMsg remoteCourseMsg, String pageInfoJsonStr, int swipeDirection, int courseType) {
        AlvodexLog.logDebugWithTag("sendMessage", GsonU.string(remoteCourseMsg));
        OnlineCourseTracker.reportDebugMessage("发送课程页面信息 -> " + GsonU.string(remoteCourseMsg));
        TIMMessage msg = new TIMMessage();

        // A failed header element aborts the send. A failed file element aborts it too, as the
        // return inside the try shows.
        if (msg.addElement(buildCustomElem(GsonU.string(remoteCourseMsg))) != 0) {
            AlvodexLog.logDebug("addCustomElement failed!");
            OnlineCourseTracker.reportDebugMessage("发送课程页面信息失败 addCustomElement failed!");
            return;
        }

        TIMFileElem timFileElem = null;
        try {
            JSONObject object = new JSONObject();
            object.put("pageInfo", new JSONObject(pageInfoJsonStr));
            object.put("swipeDirection", swipeDirection);
            object.put("coursePageType", courseType);
            String s = object.toString();
            AlvodexLog.logDebug("发送的文件数据：" + s);
            AlvodexLog.logDebugWithTag("sendMessage", s);
            timFileElem = buildFileElem(s.getBytes());
            if (msg.addElement(timFileElem) != 0) {
                OnlineCourseTracker.reportDebugMessage("发送课程页面信息失败 msg.addElement(timFileElem) != 0");
                return;
            }
        } catch (Exception e) {
            AlvodexLog.logDebug(e);
            OnlineCourseTracker.reportDebugMessage("发送课程页面信息失败" + e.getMessage());
        }

        sendGroupMessage(msg);
    }

    @Override
    public void sendCommand(StudentCommandEvent event) {
        sendCustomMessage(GsonU.string(event));
    }

    @Override
    public void sendFlowMessage(FlowMessage flowMessage) {
        OnlineCourseTracker.reportDebugMessage("发送流程相关消息 ：" + GsonU.string(flowMessage));
        sendCustomMessage(GsonU.string(flowMessage));
    }

    /**
     * The string becomes a single custom element sent to the group. sendGroupMessage drops it
     * while groupId is empty.
     */
    public void sendCustomMessage(String teacherId) {
        AlvodexLog.logInfo("message===>" + teacherId);
        try {
            AlvodexLog.logDebugWithTag("sendMessage", teacherId);

            TIMMessage msg = new TIMMessage();
            if (msg.addElement(buildCustomElem(teacherId)) != 0) {
                AlvodexLog.logDebug("addCustomElement failed!");
                return;
            }
            sendGroupMessage(msg);
        } catch (Exception e) {
            ErrorLogger.reportError(e);
        }
    }

    @Override
    public void sendC2CMessage(String dstUser, String teacherId) {
        try {
            AlvodexLog.logDebugWithTag("sendMessage", teacherId);
            TIMMessage msg = new TIMMessage();
            if (msg.addElement(buildCustomElem(teacherId)) != 0) {
                AlvodexLog.logDebug("addCustomElement failed!");
                return;
            }
            sendToPeer(dstUser, msg);
        } catch (Exception e) {
            ErrorLogger.reportError(e);
        }
    }

    public void onMessageReceived(String groupId, TIMMessage timMessage) {
        // Only single-element custom messages are handled. Any such message from the group, not
        // just a heartbeat, resets the silence counter.
        if (timMessage == null || timMessage.getElementCount() <= 0) return;
        if (timMessage.getElementCount() == 1) {
            TIMElem timElem = timMessage.getElement(0);
            if (timElem.getType() == TIMElemType.Custom) {
                resetTime();
                handleCustomElem((TIMCustomElem) timElem);
            } else {
                AlvodexLog.logDebug("消息类型" + timElem.getType());
            }
        } else {
            AlvodexLog.logDebug(timMessage.getElementCount() + "消息未作处理");
        }
    }

    private void resetTime() {
        AlvodexLog.printSeparatorAndMessage("resetTime");
        // A message after the student was marked offline restarts the one-second chain, shows the
        // back-online notice and stops the absence countdown.
        if (studentOffline) {
            studentOffline = false;
            handler.removeCallbacks(disconnectTask);
            handler.postDelayed(disconnectTask, 1000);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                view.showError(getStringRes(StringRes.other_reonline));
            } else {
                view.setTitle(getStringRes(StringRes.other_reonline));
            }
            truantTimer.cancel();
        }
        heartbeatCount = 0;
    }

    @Override
    public void sendCoursePage(int page) {
        // Page changes are not sent while the application flags no network.
        if (!CustomApplication.getInstance().isNetworkAvailable()) {
            return;
        }
        BaseCourseFragment baseCourseFragment = view.getCurrentFragment();
        // coursePageType is 3 for the keyword page, 4 for the remote achievement page and 0 for
        // every other page.
        int courseType = 0;
        if (baseCourseFragment instanceof BLearningKeyWordsFragment) {
            courseType = 3;
        } else if (baseCourseFragment instanceof BRemoteCourseAchievementsFragment) {
            courseType = 4;
        }
        String pageInfo = baseCourseFragment.getPageName();
        // Pages with an empty page name are not sent.
        if (TextUtils.isEmpty(pageInfo)) {
            return;
        }
        int swipeDirection = 0;
        // 0 means the position increased. Staying on the same page, or going back, gives 1.
        if ((view.getCurrentPosition() - lastScrollPos) > 0) {
            swipeDirection = 0;
        } else {
            swipeDirection = 1;
        }
        lastScrollPos = view.getCurrentPosition();

        RemoteCourseMsg remoteCourseMsg;
        // The page is decremented before sending, so page 5 is sent as 4. The id is workOrderId
        // for a private lesson and smallClassId otherwise.
        remoteCourseMsg = new RemoteCourseMsg("flow", "coursePage", ++sequence, --page, "smallFile", isPrivateClass() ? workOrderId : smallClassId);
        sendPageMessage(groupId, remoteCourseMsg, pageInfo, swipeDirection, courseType);
    }

    private void handleCustomElem(TIMCustomElem timCustomElem) {
        if (timCustomElem == null) return;

        // The custom data is decoded with the platform default charset.
        String remoteStr = new String(timCustomElem.getData());
        AlvodexLog.logDebug("收到消息：" + remoteStr);
        // parseCommand creates the event before parsing. Invalid JSON therefore still yields an
        // event, whose null command is dropped by the check below.
        StudentCommandEvent studentCommandEvent = parseCommand(remoteStr);
        if (studentCommandEvent != null) {
            if (StringU.equals("flow", studentCommandEvent.getType())) {
                OnlineCourseTracker.reportDebugMessage("收到腾讯云flow消息：" + remoteStr + " 群组：" + groupId);
                FlowMessage flowMessage = parseFlow(remoteStr);
                if (flowMessage == null) {
                    return;
                }
                String command = flowMessage.getCommand();
                // kickOut ends the lesson at once. Other flow commands continue to the command
                // switch.
                switch (command == null ? "" : command) {
                    case "kickOut":
                        handleFinish();
                        return;
                }
            }
            if (studentCommandEvent.getCommand() == null || StringU.isEmpty(studentCommandEvent.getCommand())) {
                return;
            }
            switch (studentCommandEvent.getCommand()) {
                case "downloadedAllCourseResources":
                    startClass();
                    break;
                default:
                    // Of the commands that carry a candidateIndex, only selectSentence and
                    // selectWord are handled. A non-empty String parameter goes through the
                    // ordering buffer, and an empty one is posted at once.
                    if (StringU.isNotEmpty(studentCommandEvent.getCandidateIndex())) {
                        switch (studentCommandEvent.getCommand()) {
                            case "selectSentence":
                            case "selectWord":
                                if (studentCommandEvent.getParameter() == null || !(studentCommandEvent.getParameter() instanceof String)) {
                                    return;
                                } else if (StringU.isNotEmpty(((String) studentCommandEvent.getParameter()))) {
                                    cacheCandidateMessage(studentCommandEvent);
                                } else {
                                    postToBus(studentCommandEvent);
                                }
                                break;

                        }
                    } else {
                        // Commands without a candidateIndex go straight to the bus.
                        postToBus(studentCommandEvent);
                    }
                    break;
            }

        }
    }

    @Override
    public void startHeartbeat() {
        //判断学生是否离线 heartbeat
        OnlineCourseTracker.reportDebugMessage("开启心跳");
        // Each task is removed before being posted, so repeated calls do not stack chains. The
        // first heartbeat goes out at 10 s, the first status log at 20 s and the first silence
        // tick at 1 s.
        if (handler != null) {
            handler.removeCallbacks(heartbeatTask);
            handler.removeCallbacks(statusTask);
            handler.postDelayed(statusTask, 20 * 1000);
            handler.postDelayed(heartbeatTask, 10 * 1000);
            handler.removeCallbacks(disconnectTask);
            handler.postDelayed(disconnectTask, 1000);
        }
    }

    private void handleFinish() {
        // NORMAL, FORCE and EARLY each report a finish type: through reportCourseStatus for a
        // private lesson, or as codes 1200, 1210 and 1220 for a small class. The same rehearsal
        // and server-name test as the absence report applies.
        if (finishType != null) {
            switch (finishType) {
                case NORMAL:
                    if (TeacherConfigManager.getInstance().getRehearsalTeacher(CustomApplication.getTeacherId()) != 3
                            && !StringU.equals(CustomApplication.getServer().getName(), getStringRes(StringRes.online_server_show_name))) {
                        if (isPrivateClass()) {
                            reportCourseStatus(workOrderId, "NORMAL");
                        } else {
                            reportCourseState(smallClassId, 1200);
                        }
                    }
                    logStatusWithType("manual");
                    break;
                case FORCE:
                    if (TeacherConfigManager.getInstance().getRehearsalTeacher(CustomApplication.getTeacherId()) != 3
                            && !StringU.equals(CustomApplication.getServer().getName(), getStringRes(StringRes.online_server_show_name))) {
                        if (isPrivateClass()) {
                            reportCourseStatus(workOrderId, "FORCE");
                        } else {
                            reportCourseState(smallClassId, 1210);
                        }
                    }
                    logStatusWithType("forced");
                    break;
                case EARLY:
                    if (TeacherConfigManager.getInstance().getRehearsalTeacher(CustomApplication.getTeacherId()) != 3
                            && !StringU.equals(CustomApplication.getServer().getName(), getStringRes(StringRes.online_server_show_name))) {
                        if (isPrivateClass()) {
                            reportCourseStatus(workOrderId, "EARLY");
                        } else {
                            reportCourseState(smallClassId, 1220);
                        }
                    }
                    logAbort();
                    break;
            }
        } else {
            // A null finishType logs "undefined" plus endTimeRecord, which scheduleEndTime fills
            // when the lesson is ended for being past its end time.
            logStatusWithType("undefined" + endTimeRecord);
        }

        // Without a network, or for TRUANT, reportLessonEnd is skipped here. The 15-second
        // fallback in CourseHandler then calls it.
        if (CustomApplication.hasNetwork()) {
            if (finishType != FinishType.TRUANT) {
                reportLessonEnd();
            }
            OnlineCourseTracker.reportDebugMessage("上报服务器结束课程");
        } else {
            OnlineCourseTracker.reportDebugMessage("下课后没有网络");
        }
        view.exitCourse();
    }

    private void cacheCandidateMessage(StudentCommandEvent studentCommandEvent) {
        // Index 0 starts a new sequence. It empties the buffer and expects index 0 next.
        int candidateIndex = Integer.parseInt(studentCommandEvent.getCandidateIndex());
        if (candidateIndex == 0) {
            //重置
            nextCandidateIndex = 0;
            pendingMessages.clear();
        }
        pendingMessages.put(candidateIndex, studentCommandEvent);
        // Events arriving 0, 2, 1 post 0 at once, hold 2, then post 1 and 2 when 1 arrives.
        flushCandidateMessages();
    }

    private void flushCandidateMessages() {
        // Posts the expected index if it is buffered, then recurses for the next one. It stops at
        // the first gap.
        if (pendingMessages == null || pendingMessages.get(nextCandidateIndex) == null) return;
        StudentCommandEvent event = pendingMessages.get(nextCandidateIndex);

        if (event == null) return;

        pendingMessages.remove(nextCandidateIndex);
        nextCandidateIndex++;
        postToBus(event);
        flushCandidateMessages();
    }

    public void postToBus(StudentCommandEvent event) {
        if (event == null) return;
        // Marks the event as from the student so that bus subscribers can tell it apart from
        // events the teacher raised.
        event.isFromStudent = true;
        BusHelper.getBus().post(event);
    }

    @Override
    public void clearPendingMessages() {
        pendingMessages.clear();
    }

    private StudentCommandEvent parseCommand(String commandStr) {
        StudentCommandEvent studentCommandEvent = null;
        try {
            studentCommandEvent = new StudentCommandEvent();
            JSONObject obj = new JSONObject(commandStr);
            // Missing integer keys become -1 and missing string keys become null, through the opt
            // helpers below.
            studentCommandEvent.setSubType(optString(obj, "subType"));
            studentCommandEvent.setControlId(optString(obj, "controlId"));
            studentCommandEvent.setIndex(optInt(obj, "index"));
            studentCommandEvent.setAttachmentType(optString(obj, "attachmentType"));
            studentCommandEvent.setType(optString(obj, "type"));
            studentCommandEvent.setCandidateIndex(optString(obj, "candidateIndex"));
            studentCommandEvent.setCommand(optString(obj, "command"));
            studentCommandEvent.setPageIndex(optInt(obj, "pageIndex"));

            studentCommandEvent.setParameter(optValue(obj, "parameter"));
            studentCommandEvent.setUserId(optString(obj, "userId"));
            studentCommandEvent.setDevice(optString(obj, "device"));
            studentCommandEvent.setAppVersion(optString(obj, "appVersion"));
            studentCommandEvent.setScreenWidth(optInt(obj, "screenWidth"));
            studentCommandEvent.setScreenHeight(optInt(obj, "screenHeight"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return studentCommandEvent;
    }

    private FlowMessage parseFlow(String commandStr) {
        FlowMessage flowMessage = null;
        try {
            flowMessage = new FlowMessage();
            JSONObject obj = new JSONObject(commandStr);
            flowMessage.setType(optString(obj, "type"));
            // A missing workOrderId reads as 0. Parse errors are ignored, and the fields already
            // set are kept.
            flowMessage.setWorkOrderId(optLong(obj, "workOrderId"));
            flowMessage.setCommand(optString(obj, "command"));
        } catch (Exception e) {

        }
        return flowMessage;
    }

    private int optInt(JSONObject obj, String key) throws JSONException {
        if (obj.has(key)) {
            return obj.getInt(key);
        } else {
            return -1;
        }
    }

    private long optLong(JSONObject obj, String key) throws JSONException {
        if (obj.has(key)) {
            return obj.getLong(key);
        } else {
            return 0;
        }
    }

    private String optString(JSONObject obj, String key) throws JSONException {
        if (obj.has(key)) {
            return obj.getString(key);
        } else {
            return null;
        }
    }

    /**
     * Integer, String and Double values are returned unchanged. A JSON array becomes an Object[]
     * of its raw elements. Any other value, such as a JSON object, is converted from its string
     * form into a ParameterInfo. A JSONException returns null.
     */
    private Object optValue(JSONObject obj, String key) {
        if (obj.has(key)) {
            try {
                Object value = obj.get(key);
                if (value instanceof Integer) {
                    return value;
                } else if (value instanceof String) {
                    return value;
                } else if (value instanceof Double) {
                    return value;
                }
                JSONArray array;
                try {
                    array = obj.getJSONArray(key);
                } catch (Exception notArray) {
                    return GsonU.convert(obj.getString(key), ParameterInfo.class);
                }
                Object[] values = new Object[array.length()];
                for (int i = 0; i < array.length(); i++) {
                    Object o = array.get(i);
                    values[i] = o;
                }
                return values;
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        } else {
            return null;
        }
    }

    private void sendGroupMessage(final TIMMessage msg) {
        try {
            final long beginTransfer = System.currentTimeMillis();
            // Messages are dropped until validation has set the groupId.
            if (StringU.isEmpty(groupId)) return;
            AlvodexLog.printSeparatorAndMessage("groupId = " + groupId);

            TIMManager.getInstance().getConversation(TIMConversationType.Group, groupId).sendMessage(msg, new TIMValueCallBack<TIMMessage>() {//发送消息回调

                @Override
                public void onError(int code, String desc) {//发送消息失败
                    //错误码code和错误描述desc，可用于定位请求失败原因
                    if (view == null) {
                        return;
                    }
                    sendError = true;
                    // The first failure is resent once and, when it has a description, reported to
                    // the server. A second failure before any success sets TIMEOUT and records the
                    // time, which also holds back the unstable-network notice.
                    if (retryCount < 1) {
                        retryCount++;
                        sendGroupMessage(msg);
                        if (StringU.isNoneEmpty(desc)) {
                            reportSendError(code, desc);
                        }
                    } else {
                        sendResult = "TIMEOUT";
                        lastSlowSendTime = System.currentTimeMillis();
                    }
                    OnlineCourseTracker.reportDebugMessage("send message failed" + code + desc + " groupId = " + groupId);
                }

                @Override
                public void onSuccess(TIMMessage msg) {//发送消息成功
                    if (view == null) {
                        return;
                    }
                    retryCount = 0;
                    sendError = false;
                    // A send slower than 1000 ms shows the unstable-network notice, at most once
                    // per 180000 ms. For example, slow sends at 0 s and 100 s show it only once.
                    long timeInterval = System.currentTimeMillis() - beginTransfer;
                    if (timeInterval > 1000) {
                        if (lastSlowSendTime == 0 || ((System.currentTimeMillis() - lastSlowSendTime) > 180000)) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                view.showError(getStringRes(StringRes.network_unstable));
                            } else {
                                view.setTitle(getStringRes(StringRes.network_unstable));
                            }
                            lastSlowSendTime = System.currentTimeMillis();
                        }
                    }
                    sendResult = "" + timeInterval;
                }

            });
        } catch (Exception e) {
        }
    }


    private void sendToPeer(String dstUser, TIMMessage msg) {
        TIMManager.getInstance().getConversation(TIMConversationType.C2C, dstUser).sendMessage(msg, new TIMValueCallBack<TIMMessage>() {//发送消息回调
            @Override
            public void onError(int code, String desc) {//发送消息失败
                //错误码code和错误描述desc，可用于定位请求失败原因
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    view.showError(code + " " + desc);
                } else {
                    view.setTitle(code + " " + desc);
                }
                if (StringU.isNotEmpty(desc)) {
                    reportSendError(code, desc);
                }
                OnlineCourseTracker.reportDebugMessage("send C2C message failed" + code + desc);
            }

            @Override
            public void onSuccess(TIMMessage msg) {//发送消息成功
                OnlineCourseTracker.reportDebugMessage("send_C2C_message_succ  dstUser = " + dstUser);
                AlvodexLog.logInfo("消息发送成功");
            }
        });
    }

    private void reportSendError(int code, String desc) {
        // The error is reported with this lesson's workOrderId, even for small classes, where it
        // may be 0.
        courseService.sendErrorInfo(workOrderId, String.valueOf(code), desc, new XsonCallback() {

            @Override
            public void success(XsonObject result) {
                AlvodexLog.logDebug(result.getInt("returnCode") + result.getString("returnMsg"));
            }

            @Override
            public void failure(RetrofitError error) {
                AlvodexLog.logError(error);
            }
        });
    }

    private TIMCustomElem buildCustomElem(String teacherId) {
        // Every custom element, heartbeats included, carries the description "flow". The bytes use
        // the platform default charset.
        TIMCustomElem customElem = new TIMCustomElem();
        customElem.setData(teacherId.getBytes());
        customElem.setDesc("flow");
        return customElem;
    }

    private TIMFileElem buildFileElem(byte[] fileData) {
        // The data is kept in memory under the fixed name "smallFile", which matches the
        // attachment type that sendCoursePage puts in the header.
        TIMFileElem fileElem = new TIMFileElem();
        fileElem.setData(fileData);
        fileElem.setFileName("smallFile");
        return fileElem;
    }

    @Override
    public void verifyWorkOrder() {
        // The loading dialog is dismissed in both callbacks. The teacher info report is sent with
        // whatever returnCode came back.
        view.showMessage(null);
        courseService.validateFishCard(workOrderId, new XsonCallback() {

            @Override
            public void success(XsonObject result) {
                view.dismissDialog();
                int returnCode = result.getInt("returnCode");
                String returnMsg = result.getString("returnMsg");
                OnlineCourseTracker.reportDebugMessage("工单校验成功:" + returnCode + returnMsg + " workOrderId =" + workOrderId);
                reportTeacherInfo(returnCode);
                // Only returnCode 200 starts the class. Any other code shows the server message
                // when one is present.
                if (returnCode == 200) {
                    beginClass();
                } else if (StringU.isNotEmpty(returnMsg)) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        view.showError(returnMsg);
                    } else {
                        view.setTitle(returnMsg);
                    }
                }
            }

            @Override
            public void failure(RetrofitError err) {
                // On failure the "message" field is read from the error body and shown only when
                // it is non-empty.
                String msg = JsonFileWriter.getString(err.getBody(), "message");
                OnlineCourseTracker.reportDebugMessage("工单校验失败:" + msg + "workOrderId = " + workOrderId);
                view.dismissDialog();
                if (StringU.isNoneEmpty(msg)) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        view.showError(msg);
                    } else {
                        view.setTitle(msg);
                    }
                }
            }

        });
    }

    @Override
    public void reportTeacherInfo(int status) {
        // Missing nested objects give empty strings, so the report is sent even without course
        // details.
        String studentName = (teacherCourse != null && teacherCourse.getStudent_detail() != null
                && teacherCourse.getStudent_detail().getStudent_info() != null) ?
                teacherCourse.getStudent_detail().getStudent_info().getReal_name() : "";
        String roomId = (teacherCourse != null && teacherCourse.getGroup_room_info() != null) ?
                String.valueOf(teacherCourse.getGroup_room_info().getChat_room_id()) : "";
        String courseName = bookCatalog != null ? bookCatalog.getName() : "";
        OnlineCourseTracker.reportCourseStatus(1, String.valueOf(workOrderId), roomId,
                String.valueOf(CustomApplication.getTeacherId()), studentName, String.valueOf(status), courseId, courseName);
    }

    public void loadStudentInfo(long workOrderId) {
        OnlineCourseTracker.reportDebugMessage("1对1获取学生信息 工单ID：" + workOrderId);
        view.showMessage(null);
        long nowTime = System.currentTimeMillis();
        courseService.getCourseDetails(workOrderId, new XsonCallback() {

            @Override
            public void success(XsonObject result) {
                // The log records how long the request took, measured from nowTime.
                OnlineCourseTracker.reportDebugMessage("1对1获取学生信息成功 请求耗时:" + (System.currentTimeMillis() - nowTime) + " 毫秒");
                view.dismissDialog();
                TeachingCourse teacherCourse = GsonU.convert(result.getString("data"), TeachingCourse.class);
                if (teacherCourse != null) {
                    OnlineCourseTracker.reportDebugMessage("1对1获取学生信息成功" + teacherCourse.toString());
                    applyTeacherCourse(teacherCourse);
                } else {
                    OnlineCourseTracker.reportDebugMessage(" 服务器数据异常 data == null");
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                OnlineCourseTracker.reportDebugMessage("1对1获取学生信息失败" + retrofitError.toString());
                view.dismissDialog();
                view.showRetrofitError(retrofitError);
                view.onCourseDetailFailed();
            }
        });
    }

    /**
     * The screen closes in three cases: no group room info, a chat room id of 0, or no student
     * details. Otherwise the IM listener is added and the start dialog shown, but only while the
     * view is not finishing.
     */
    private void applyTeacherCourse(TeachingCourse teacherCourse) {
        this.teacherCourse = teacherCourse;
        GroupRoomInfo groupRoomInfo = this.teacherCourse.getGroup_room_info();
        if (this.teacherCourse.getStudent_detail() != null && this.teacherCourse.getStudent_detail().getStudent_info() != null) {
            this.studentUserId = this.teacherCourse.getStudent_detail().getStudent_info().getUser_id();
        }
        if (groupRoomInfo == null) {
            OnlineCourseTracker.reportDebugMessage(" 服务器数据异常 group_room_info == null");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                view.showError(getStringRes(StringRes.course_detail_failed));
            } else {
                view.setTitle(getStringRes(StringRes.course_detail_failed));
            }
            activity.finish();
            return;
        }
        this.groupId = groupRoomInfo.getGroup_id();
        this.chatRoomId = groupRoomInfo.getChat_room_id();
        // The room quality is set before the zero check below, so it also receives 0 in the
        // failing case.
        RoomConfig.getInstance().setQuality((int) chatRoomId);
        if (this.chatRoomId == 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                view.showError(getStringRes(StringRes.course_detail_failed));
            } else {
                view.setTitle(getStringRes(StringRes.course_detail_failed));
            }
            activity.finish();
        } else {
            if (this.teacherCourse.getStudent_detail() != null) {
                if (!view.isFinishing()) {
                    OnlineCourseTracker.reportCourseSummary(String.valueOf(workOrderId), courseId, bookName);
                    TIMManager.getInstance().addMessageListener(messageListener);
                    OnlineCourseTracker.reportDebugMessage("开始监听腾讯云消息");
                    this.view.showCourseStartDialog(this.teacherCourse);
                } else {
                    OnlineCourseTracker.reportDebugMessage("页面已经关闭 activity_finish");
                }
            } else {
                OnlineCourseTracker.reportDebugMessage(" 服务器数据异常 student_detail == null");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    view.showError(getStringRes(StringRes.course_detail_failed));
                } else {
                    view.setTitle(getStringRes(StringRes.course_detail_failed));
                }
                activity.finish();
            }
        }
    }

    /**
     * teacherCourse must already be set, either from the arguments or by applyTeacherCourse,
     * because its end time is read here.
     */
    @Override
    public void beginClass() {
        view.dismissCourseStartDialog();
        //上课
        this.courseStatus = 2;
        reportClassInfo();
        scheduleEndTime(this.teacherCourse.getEnd_time());
        view.startGroupClass(this.teacherCourse);

    }

    private void scheduleEndTime(String endTime) {
        //结束时间
        String localEndTime = TimeFormatter.toLocalTime(endTime);
        AlvodexLog.printSeparatorAndMessage("localEndTime = " + localEndTime);
        try {
            long classFinishTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(localEndTime).getTime();
            classFinishTime += TimeConstants.tenMinutes;
            // More than one second left gives the real remainder. For example, an end of 10:00:00
            // with now at 09:55:00 gives 15 min, or 900000 ms.
            if (((classFinishTime - System.currentTimeMillis()) > 1000)) {
                remainedTime = classFinishTime - System.currentTimeMillis();
            } else {
                // Past the end time, the teaching role or the online server gets 1800000 ms (30
                // min). Any other case ends the lesson immediately and starts no timer.
                if (TeacherUtils.isTeachingRole() ||
                        StringU.equals(CustomApplication.getServer().getName(), getStringRes(StringRes.online_server_show_name))) {
                    remainedTime = 1800000L;
                } else {
                    endTimeRecord = localEndTime + " " + System.currentTimeMillis();
                    OnlineCourseTracker.reportDebugMessage("结束课程,系统时间超过下课时间" + endTimeRecord);
                    finishClass();
                    return;
                }
            }
        } catch (ParseException e) {
            // On a parse failure remainedTime keeps its previous value, which is 0 on the first
            // call.
            e.printStackTrace();
        }
        this.publicClassService.validateClassEndTime(smallClassId == 0 ? workOrderId : smallClassId, classType, new GsonCallback<ApiResponse<ClassEndTime>>() {

            @Override
            public void success(ApiResponse<ClassEndTime> result) {
                if (result.isSuccess()) {
                    ClassEndTime time = result.data;
                    OnlineCourseTracker.reportDebugMessage("校验下课时间 maxFinishedTime = " + time.getMaxFinishedTime() + " 本地计算时间 remainedTime = " + remainedTime);
                    // A successful response replaces the local value with the server's
                    // maxFinishedTime, which is then used as the timer length in milliseconds. A
                    // failure keeps the local value.
                    remainedTime = time.getMaxFinishedTime();
                }
                startRemainTimer(remainedTime);
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                OnlineCourseTracker.reportDebugMessage("校验下课时间失败 " + retrofitError.toString());
                startRemainTimer(remainedTime);
            }
        });
    }

    private void startRemainTimer(long remainedTime) {
        // A new timer is created on each call and assigned to remainTimer, which release cancels.
        remainTimer = new CourseCountdownTimer(remainedTime, 1000L);
        remainTimer.start();
        view.showSystemTime();
        OnlineCourseTracker.reportDebugMessage("下课时间倒计时 remainedTime = " + remainedTime);
    }

    public void recordStartTime() {
        startTime = System.currentTimeMillis();
    }


    @Override
    public void onCourseFinished(boolean complete) {
        if (complete) {
            trackEvent("finish_course");
        } else {
            trackEvent("abort_course");
        }
    }

    @Override
    public String getSendResult() {
        return sendResult;
    }

    public void logStatus() {
        // Called by statusTask every 20 seconds.
        OnlineCourseTracker.sendHeartbeat(this, workOrderId, chatRoomId, studentUserId, courseId, catalogName, bookCatalog);
    }

    public void logStatusWithType(String type) {
        OnlineCourseTracker.finishOnlineCourse(type, workOrderId, chatRoomId, studentUserId, courseId, catalogName, bookCatalog);
    }

    public void logAbort() {
        OnlineCourseTracker.abortOnlineCourse(workOrderId, chatRoomId, studentUserId, courseId, catalogName, bookCatalog);
    }

    @Override
    public List<BaseCourseFragment> getFragments() {
        return courseFragments;
    }

    @Override
    public boolean isSendError() {
        // Returns true whenever the grade id, course id and grade name are all set, and latches
        // sendError in that case. Otherwise it reflects the last group send.
        if (gradeId != -1 && StringU.isNotEmpty(courseId) && StringU.isNotEmpty(gradeName)) {
            sendError = true;
        }
        return sendError;
    }

    //结束课程
    @Override
    public void finishClass() {
        // First tells the student to leave, passing !classFinished. With a handler present, it
        // then cancels all tasks, queues the 15-second fallback exit and runs handleFinish.
        // Without a handler, only the message is sent.
        AlvodexLog.logError("finishType = " + finishType);
        AlvodexLog.logError("classFinishTime = " + classFinished);
        this.sendFlowMessage(new FlowMessage("flow", "endCourse", !classFinished));   //给学生发结束课程指令，通知学生退出房间
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            OnlineCourseTracker.reportDebugMessage("remove handler");
            this.handler.sendEmptyMessageDelayed(msgEndCourse, TimeUnit.SECONDS.toMillis(15));
            handleFinish();
        }
    }

    public void reportLessonEnd() {
        // Removing the fallback ensures the normal path and CourseHandler do not both finish the
        // lesson.
        if (handler.hasMessages(msgEndCourse)) {
            handler.removeMessages(msgEndCourse);
        }
        // Falls back to a default avatar and an empty name when the course details lack them.
        String avatarUrl = StaticResources.getDefaultFigureUrl();
        String studentName = "";
        if (teacherCourse != null && teacherCourse.getStudent_detail() != null
                && teacherCourse.getStudent_detail().getStudent_info() != null) {
            if (teacherCourse.getStudent_detail().getStudent_info().getFigure_url() != null)
                avatarUrl = teacherCourse.getStudent_detail().getStudent_info().getFigure_url();

            if (teacherCourse.getStudent_detail().getStudent_info().getReal_name() != null)
                studentName = teacherCourse.getStudent_detail().getStudent_info().getReal_name();
        }

        // Video evaluation defaults to true when no course details were loaded.
        boolean needEvaluation = true;
        if (teacherCourse != null) {
            needEvaluation = teacherCourse.isNeedVideoEvaluation();
        }

        LessonInfo lessonInfo = new LessonInfo();
        lessonInfo.studentId = studentUserId;
        lessonInfo.courseId = courseId;
        lessonInfo.workOrderId = workOrderId;
        lessonInfo.classFinished = classFinished;
        lessonInfo.teacherId = CustomApplication.getTeacherId();
        lessonInfo.avatarUrl = avatarUrl;
        lessonInfo.studentName = studentName;
        lessonInfo.finishType = finishType;
        lessonInfo.classType = classType;
        lessonInfo.needVideoEvaluation = needEvaluation;
        lessonInfo.courseName = courseEnglishName;
        BusHelper.getBus().post(lessonInfo);

        // The evaluation screen opens only for a finished private lesson. Long.valueOf needs a
        // numeric studentUserId, which stays "" until applyTeacherCourse runs.
        if (lessonInfo.classFinished && isPrivateClass()) {
            Intent intent = new Intent(activity, BEvaluateDetailsActivity.class);
            Bundle bundle = new Bundle();
            bundle.putLong("workOrderId", lessonInfo.workOrderId);
            bundle.putLong("student_id", Long.valueOf(lessonInfo.studentId));
            bundle.putString("course_id", lessonInfo.courseId);
            bundle.putString("course_name", lessonInfo.courseName);
            bundle.putBoolean("show_later", true);
            bundle.putBoolean("need_video_evaluation", lessonInfo.needVideoEvaluation);
            bundle.putLong("teacherID", lessonInfo.teacherId);
            bundle.putString("username", lessonInfo.studentName);
            bundle.putString("avatar_url", lessonInfo.avatarUrl);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        }
    }


    @Override
    public void setClassFinished(boolean classFinished) {
        this.classFinished = classFinished;
    }


    @Override
    public void setFinishFlag(boolean finishFlag) {
        this.finishFlag = finishFlag;
    }

    @Override
    public boolean isLastPage() {
        // Returns the flag set through setFinishFlag. This class does not compute it.
        return finishFlag;
    }

    @Override
    public long getWorkOrderId() {
        return workOrderId;
    }

    @Override
    public int getCourseState() {
        return courseStatus;
    }

    @Override
    public List<Achievement> getAchievements() {
        // Returns the live pendingWords list, so callers can see later additions.
        return pendingWords;
    }

    @Override
    public void addPendingWord(Achievement achievement) {
        // contains uses Achievement.equals, so an equal achievement is added only once.
        if (!pendingWords.contains(achievement))
            pendingWords.add(achievement);
    }

    @Override
    public int getPageCount() {
        return fragmentCount;
    }

    @Override
    public String getGradeName() {
        // Returns null when no grade was passed, even if gradeName happens to be set.
        if (gradeId != -1) {
            return gradeName;
        }
        return null;
    }

    @Override
    public int getGradeId() {
        // Returns -1 unless a roster was loaded for the grade.
        if (ListU.notEmpty(studentRollList)) {
            return gradeId;
        }
        return -1;
    }

    @Override
    public boolean hasRollList() {
        return ListU.notEmpty(studentRollList);
    }

    public void clearRecentRoll() {
        if (ListU.notEmpty(recentRollList)) {
            recentRollList.clear();
        }
    }

    public void loadRollList(int gradeId) {
        // The roster file is looked up by the grade id as text. A missing file returns silently,
        // and read or convert errors are reported.
        final String absoluteFilename = FilePaths.getClassFile(String.valueOf(gradeId));
        if (!FileStorage.isExist(absoluteFilename)) return;
        try {
            String gradeFileString = FileStorage.readFileText(absoluteFilename);
            List<ClassMate> classMates = GsonU.convert(gradeFileString, new TypeToken<List<ClassMate>>() {
            }.getType());
            if (ListU.notEmpty(classMates)) {
                showRollList(classMates);
            }
        } catch (Exception e) {
            ErrorLogger.reportError(e);
        }

    }

    private void showRollList(List<ClassMate> classMates) {
        // The view is reset before the new roster is copied in, and the recent-pick history is
        // cleared.
        view.prepareClassroom();
        view.resetRollState();
        view.showClassmates(classMates);
        studentRollList.clear();
        studentRollList.addAll(classMates);
        clearRecentRoll();
    }

    @Override
    public ClassMate pickRandomRoll(List<ClassMate> studentRollList, ClassMate lastStudent) {
        int size = studentRollList.size();
        try {
            // The index comes from RandomSelector.randomNum(size). On an empty list, or any other
            // exception, the error is reported and null returned.
            ClassMate classMate = studentRollList.get(RandomSelector.randomNum(size));
            recordRoll(studentRollList, classMate);
            return classMate;
        } catch (Exception e) {
            ErrorLogger.reportError(e);
            return null;
        }
    }

    /**
     * Moves the picked student from the pool to recentRollList. The recent window is the total
     * roster size, capped at 15. When the window fills, its oldest entry returns to the pool. With
     * 20 students, the 15th pick leaves 5 in the pool and 15 recent, then the first pick moves
     * back, leaving 6 and 14.
     */
    public void recordRoll(List<ClassMate> studentRollList, ClassMate classMate) {
        if (ListU.isEmpty(recentRollList)) {
            recentRollList = new ArrayList<>();
        }
        recentRollList.add(classMate);
        studentRollList.remove(classMate);
        int rollState = studentRollList.size() + recentRollList.size();
        rollState = rollState > 15 ? 15 : rollState;
        if (recentRollList.size() == rollState) {
            studentRollList.add(recentRollList.get(0));
            recentRollList.remove(0);
        }
    }

    @Override
    public void requestCall(String userId, long chatRoomId) {
        courseService.callStudent(userId, chatRoomId, new XsonCallback() {

            @Override
            public void success(XsonObject result) {
                int returnCode = result.getInt("returnCode");
                // On 200, keeps callSid for cancelCall and pollCallState and passes the phone
                // number to the view. Any other code shows returnMsg.
                if (returnCode == 200) {
                    String callResponse = result.getString("data");
                    callSid = JsonFileWriter.getString(callResponse, "callSid");
                    String phoneNumber = JsonFileWriter.getString(callResponse, "telephoneNum");
                    view.onCallIncoming(phoneNumber);
                } else {
                    String errMsg = result.getString("returnMsg");
                    view.showCallError(errMsg);
                }
            }

            @Override
            public void failure(RetrofitError err) {
                String errStr = err.getBody();
                // A failure without a body shows nothing.
                if (errStr != null) {
                    String errReason = JsonFileWriter.getString(errStr, "returnMsg");
                    view.showCallError(errReason);
                }
            }

        });
    }

    @Override
    public void cancelCall() {
        // The dialog closes before the cancel request, and its result is ignored.
        view.dismissCallDialog();
        courseService.cancelCallStudent(callSid, new XsonCallback() {

            @Override
            public void success(XsonObject result) {
            }

            @Override
            public void failure(RetrofitError error) {
            }
        });
    }

    @Override
    public void pollCallState() {
        courseService.checkCallStudentState(callSid, new XsonCallback() {

            @Override
            public void success(XsonObject result) {
                int returnCode = result.getInt("returnCode");
                if (returnCode == 200) {
                    String contentStr = result.getString("data");
                    int stateType = JsonFileWriter.getInt(contentStr, "stateType");
                    AlvodexLog.logErrorWithTag("==========stateType", stateType + "'");
                    // stateType 2, 3 and 4 map to tick, connecting and ended. 1 and any other
                    // value change nothing.
                    switch (stateType) {
                        case 1:
                            break;
                        case 2:
                            view.onCallTick();
                            break;
                        case 3:
                            view.onCallConnecting();
                            break;
                        case 4:
                            view.onCallEnded();
                            break;
                    }
                }
            }

            @Override
            public void failure(RetrofitError err) {
            }
        });
    }

    /**
     * True for an empty or null classType and for any value other than SMALL or PUBLIC. For
     * example, "SMALL" gives false and null gives true.
     */
    private boolean isPrivateClass() {
        return !StringU.isNotEmpty(classType) || !(StringU.equals(classType, "SMALL")
                || StringU.equals(classType, "PUBLIC"));
    }

    @Override
    public ObjectAnimator createShakeAnimator(View view, float shakeRatio) {
        // Over 1000 ms the view shrinks to 0.9 in the first 20 percent, grows to 1.1 until 90
        // percent and returns to 1. Meanwhile it rotates by ±3 × shakeRatio degrees, so a ratio of
        // 2 swings between -6 and 6 degrees before ending at 0.
        PropertyValuesHolder scaleShrinkX = PropertyValuesHolder.ofKeyframe(View.SCALE_X,
                Keyframe.ofFloat(0f, 1f),
                Keyframe.ofFloat(0.1f, 0.9f),
                Keyframe.ofFloat(0.2f, 0.9f),
                Keyframe.ofFloat(0.3f, 1.1f),
                Keyframe.ofFloat(0.4f, 1.1f),
                Keyframe.ofFloat(0.5f, 1.1f),
                Keyframe.ofFloat(0.6f, 1.1f),
                Keyframe.ofFloat(0.7f, 1.1f),
                Keyframe.ofFloat(0.8f, 1.1f),
                Keyframe.ofFloat(0.9f, 1.1f),
                Keyframe.ofFloat(1f, 1f));

        PropertyValuesHolder scaleShrinkY = PropertyValuesHolder.ofKeyframe(View.SCALE_Y,
                Keyframe.ofFloat(0f, 1f),
                Keyframe.ofFloat(0.1f, 0.9f),
                Keyframe.ofFloat(0.2f, 0.9f),
                Keyframe.ofFloat(0.3f, 1.1f),
                Keyframe.ofFloat(0.4f, 1.1f),
                Keyframe.ofFloat(0.5f, 1.1f),
                Keyframe.ofFloat(0.6f, 1.1f),
                Keyframe.ofFloat(0.7f, 1.1f),
                Keyframe.ofFloat(0.8f, 1.1f),
                Keyframe.ofFloat(0.9f, 1.1f),
                Keyframe.ofFloat(1f, 1f));

        PropertyValuesHolder shakeRotate = PropertyValuesHolder.ofKeyframe(View.ROTATION,
                Keyframe.ofFloat(0f, 0f),
                Keyframe.ofFloat(0.1f, -3 * shakeRatio),
                Keyframe.ofFloat(0.2f, -3 * shakeRatio),
                Keyframe.ofFloat(0.3f, 3 * shakeRatio),
                Keyframe.ofFloat(0.4f, -3 * shakeRatio),
                Keyframe.ofFloat(0.5f, 3 * shakeRatio),
                Keyframe.ofFloat(0.6f, -3 * shakeRatio),
                Keyframe.ofFloat(0.7f, 3 * shakeRatio),
                Keyframe.ofFloat(0.8f, -3 * shakeRatio),
                Keyframe.ofFloat(0.9f, 3 * shakeRatio),
                Keyframe.ofFloat(1f, 0f));

        return ObjectAnimator.ofPropertyValuesHolder(view, scaleShrinkX, scaleShrinkY, shakeRotate).setDuration(
                1000
        );
    }

    @Override
    public void fetchRoomCount(long smallClassID) {
        OnlineCourseTracker.reportDebugMessage("开始去服务器获取房间人数 ");
        this.publicClassService.getPublicClassStudentCount(smallClassID, new GsonCallback<ApiResponse<Integer>>() {

            @Override
            public void success(ApiResponse<Integer> result) {
                if (result.isSuccess()) {
                    // The room count is shown only on success. A failure also shows the error.
                    int count = result.data;
                    AlvodexLog.printSeparatorAndMessage("getPublicClassStudentCount = " + count);
                    OnlineCourseTracker.reportDebugMessage("从服务器获取房间人数 = " + count);
                    view.setMemberCount((long) count);
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                view.showRetrofitError(retrofitError);
                OnlineCourseTracker.reportDebugMessage("从服务器获取房间人数失败" + retrofitError.toString());
            }
        });
    }

    @Override
    public void fetchRollStudents(Long smallClassID) {
        publicClassService.getPublicClassStudentRoll(smallClassID, new GsonCallback<ApiResponse>() {

            @Override
            public void success(ApiResponse result) {
                if (result.isSuccess()) {
                    // The data is cast to String. An empty value, an unsuccessful result or a
                    // failure all end in onRollStudentFailed.
                    String data = (String) result.data;
                    AlvodexLog.printSeparatorAndMessage("getPublicClassStudentRoll = " + data);
                    if (StringU.isNotEmpty(data)) {
                        OnlineCourseTracker.reportDebugMessage("从服务器获取点名学生成功 data = " + data);
                        view.showNextMember(data);
                    } else {
                        OnlineCourseTracker.reportDebugMessage("从服务器获取点名学生失败 data = " + data);
                        view.onRollStudentFailed();
                    }
                } else {
                    OnlineCourseTracker.reportDebugMessage("从服务器获取点名学生失败 result = " + result);
                    view.onRollStudentFailed();
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                OnlineCourseTracker.reportDebugMessage("从服务器获取点名学生失败 retrofitError = " + retrofitError.toString());
                view.showRetrofitError(retrofitError);
                view.onRollStudentFailed();
            }
        });
    }

    @Override
    public void fetchRollInterval() {
        publicClassService.getPublicClassCandidateInterval(new GsonCallback<ApiResponse<Integer>>() {

            @Override
            public void success(ApiResponse<Integer> result) {
                if (result.isSuccess()) {
                    int interval = result.data;
                    // The server interval goes to the view as the remaining time. Unsuccessful
                    // results are ignored.
                    view.setRemainingTime((long) interval);
                    OnlineCourseTracker.reportDebugMessage("获取点名时长间隔" + interval);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                view.showRetrofitError(error);
            }
        });
    }

    @Override
    public void fetchSuperUsers() {
        publicClassService.getSuperUser(new GsonCallback<ApiResponse<List<SuperUser>>>() {

            @Override
            public void success(ApiResponse<List<SuperUser>> result) {
                if (result.isSuccess()) {
                    List<SuperUser> superUsers = result.data;
                    AlvodexLog.printSeparatorAndMessage("superUsers = " + superUsers.size());
                    List<String> tags = new ArrayList<>();

                    // Null users and users with id 0 are skipped. Each other id is passed as its
                    // MD5 code to the room config as a tag.
                    for (SuperUser superUser : superUsers) {
                        if (superUser != null && superUser.getUserId() != 0) {
                            tags.add(MD5.GetMD5Code("" + superUser.getUserId()));
                        }
                    }
                    RoomConfig.getInstance().setTags(tags);
                    OnlineCourseTracker.reportDebugMessage("超级用户" + GsonU.string(tags));
                } else {
                    OnlineCourseTracker.reportDebugMessage("获取超级用户失败" + result.returnMsg + result.returnCode);
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                OnlineCourseTracker.reportDebugMessage("获取超级用户失败" + retrofitError.toString());
            }
        });
    }

    @Override
    public void fetchUnderWheatInterval() {
        publicClassService.getInteractiveTime(smallClassId, new GsonCallback<ApiResponse<DownVideoTime>>() {

            @Override
            public void success(ApiResponse<DownVideoTime> result) {
                OnlineCourseTracker.reportDebugMessage("获取学生下麦时间成功 " + result.toString());
                if (result.isSuccess()) {
                    DownVideoTime times = result.data;
                    if (times != null) {
                        // Integer.valueOf converts the interval before handing it to the view. A
                        // null data object leaves the view unchanged.
                        view.setInteractiveTime(Integer.valueOf(times.getAutoUnderWheatInterval()));
                    }
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                OnlineCourseTracker.reportDebugMessage("获取学生下麦时间失败" + retrofitError.toString());
            }
        });
    }

    @Override
    public boolean isOcrMode() {
        return ocrMode;
    }

    @Override
    public void onViewDetached() {

    }

    /**
     * TRUANT is set by the absence countdown and FORCE by the end-time countdown. Other values
     * come through setFinishType.
     */
    public enum FinishType {
        TRUANT,
        NORMAL,
        FORCE,
        EARLY
    }

    /**
     * An inner Handler bound to the Looper of the thread that ran startCourse. It ignores every
     * message once the view is finishing.
     */
    class CourseHandler extends Handler {

        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            if (view.isFinishing()) {
                return;
            }
            switch (msg.what) {
                case msgCheckCourse:
                    view.dismissMissionPopup();
                    break;
                // Reached when reportLessonEnd has not cancelled the fallback within 15 seconds,
                // as when handleFinish found no network or the type was TRUANT. The lesson then
                // ends and the screen closes.
                case msgEndCourse:
                    AlvodexLog.logDebug("postEndCourseDialogOtto");
                    if (!((BaseActivity) view).isAlive()) {
                        return;
                    }
                    reportLessonEnd();
                    activity.finish();
                    OnlineCourseTracker.reportDebugMessage("15秒强制退出课程");
                    break;
            }
        }
    }

    /**
     * Each tick passes the remaining time to the view. At the end, roles other than teaching or
     * demo are forced to finish with type FORCE and the class marked finished.
     */
    private class CourseCountdownTimer extends CountDownTimer {
        public CourseCountdownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            if (!isActivityAlive()) {
                return;
            }
            if (!TeacherUtils.isTeachingOrDemoRole()) {
                OnlineCourseTracker.reportDebugMessage("拖堂十分钟,强制下课");
                finishType = FinishType.FORCE;
                setClassFinished(true);
                finishClass();
            }
        }

        @Override
        public void onTick(long timeRemaining) {
            view.onCountDown(timeRemaining);
        }
    }

    /**
     * False once the activity is finishing. Both countdown timers check it before they act.
     */
    public boolean isActivityAlive() {
        return activity != null && !activity.isFinishing();
    }
}
