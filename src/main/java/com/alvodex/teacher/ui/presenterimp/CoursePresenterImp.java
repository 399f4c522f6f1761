/*
 * Runs the teacher's course screen. It reads a downloaded course's lesson, listening and exercise
 * JSON files off the UI thread, turns each entry into a page fragment for the view pager, and
 * keeps per-student ratings, studied words and roll-call lists for local classes. For a remote
 * lesson it also drives the live session: it pushes an invitation to the student's IM group,
 * exchanges JSON custom messages (flow commands, page files and heartbeats) through TIM, and
 * enters and leaves the audio/video room through QavsdkControl while reacting to local broadcasts
 * about room, camera and member events. setBundle must run before setView, which creates the
 * CourseHandler that carries the delayed messages and the three heartbeat loops; onDestroy
 * releases them. Session identifiers are stored in preferences under keys prefixed with the user
 * ID so that a reconnect can resume the room.
 */
package com.alvodex.teacher.ui.presenterimp;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.OrientationEventListener;
import android.view.View;

import cn.alvodex.android.framework.ui.OttoManager;
import cn.selvonia.commons.converter.RetrofitError;
import cn.selvonia.commons.converter.StringCallback;
import cn.selvonia.commons.converter.XsonCallback;
import cn.selvonia.commons.converter.XsonObject;
import cn.selvonia.commons.tools.GsonU;
import cn.selvonia.commons.tools.StringU;
import cn.selvonia.commons.tools.VersionU;

import com.alvodex.teacher.R;
import com.alvodex.teacher.TeacherApplication;
import com.alvodex.teacher.base.BaseException;
import com.alvodex.teacher.database.model.TeacherInfo;
import com.alvodex.teacher.database.service.CacheStatisticService;
import com.alvodex.teacher.database.service.TeacherConfigService;
import com.alvodex.teacher.event.HaveStudents;
import com.alvodex.teacher.event.NoStudents;
import com.alvodex.teacher.event.ShowEndCourseDialogOtto;
import com.alvodex.teacher.event.UploadUserGem;
import com.alvodex.teacher.interactors.CourseFragmentInteractors;
import com.alvodex.teacher.model.Achievements;
import com.alvodex.teacher.model.ActorsScripts;
import com.alvodex.teacher.model.BookCatalog;
import com.alvodex.teacher.model.CourseInfo;
import com.alvodex.teacher.model.CourseJson;
import com.alvodex.teacher.model.DailyScheduleTime;
import com.alvodex.teacher.model.Grade;
import com.alvodex.teacher.model.ParameterInfo;
import com.alvodex.teacher.model.PersonalPerformance;
import com.alvodex.teacher.model.Questions;
import com.alvodex.teacher.model.RemoteActionMsg;
import com.alvodex.teacher.model.RemoteCourseMsg;
import com.alvodex.teacher.model.RemoteFlowCancelPushMsg;
import com.alvodex.teacher.model.RemoteFlowMsg;
import com.alvodex.teacher.model.RemoteFlowPushMsg;
import com.alvodex.teacher.model.RemoteHeartBeatMsg;
import com.alvodex.teacher.model.RemotePrepareCourse;
import com.alvodex.teacher.model.Sentence;
import com.alvodex.teacher.model.StudentInfo;
import com.alvodex.teacher.model.TeachingCourse;
import com.alvodex.teacher.model.TeachingCourseGroupRoomInfo;
import com.alvodex.teacher.model.TeachingCourseStudentDetail;
import com.alvodex.teacher.model.WordBean;
import com.alvodex.teacher.model.WordPopup;
import com.alvodex.teacher.service.DownloadService;
import com.alvodex.teacher.tim.Util;
import com.alvodex.teacher.downloader.utils.NetUtil;
import com.alvodex.teacher.tim.control.QavsdkControl;
import com.alvodex.teacher.ui.commons.BaseActivity;
import com.alvodex.teacher.ui.commons.BaseCourseFragment;
import com.alvodex.teacher.ui.commons.BaseGetClassPresenterImp;
import com.alvodex.teacher.ui.features.ICourseView;
import com.alvodex.teacher.ui.fragment.ChooseClassFragment;
import com.alvodex.teacher.ui.fragment.CourseAchievementsFragment;
import com.alvodex.teacher.ui.fragment.CourseDefaultFragment;
import com.alvodex.teacher.ui.fragment.LearningAudioTestFragment;
import com.alvodex.teacher.ui.fragment.LearningEtymaCourseFragment;
import com.alvodex.teacher.ui.fragment.LearningExpressionFragment;
import com.alvodex.teacher.ui.fragment.LearningGrammerFragment;
import com.alvodex.teacher.ui.fragment.LearningGrammerIntroductionFragment;
import com.alvodex.teacher.ui.fragment.LearningKeyWordsFragment;
import com.alvodex.teacher.ui.fragment.LearningNewGrammerFragment;
import com.alvodex.teacher.ui.fragment.LearningOpenQuestionFragment;
import com.alvodex.teacher.ui.fragment.LearningPartCourseFragment;
import com.alvodex.teacher.ui.fragment.LearningPictureDialogFragment;
import com.alvodex.teacher.ui.fragment.LearningReadingFrgment;
import com.alvodex.teacher.ui.fragment.LearningTipCourseFragment;
import com.alvodex.teacher.ui.fragment.LearningTipLeadInCourseFragment;
import com.alvodex.teacher.ui.fragment.LearningVideoAppreciateFragment;
import com.alvodex.teacher.ui.fragment.LearningVideoCourseFragment;
import com.alvodex.teacher.ui.fragment.LearningVideoCourseWithQuestionFragment;
import com.alvodex.teacher.ui.fragment.LearningVideoDialogFragment;
import com.alvodex.teacher.ui.fragment.LearningVideoLeadInFragment;
import com.alvodex.teacher.ui.fragment.LearningVideoLongDialogFragment;
import com.alvodex.teacher.ui.fragment.LearningWordCourseFragment;
import com.alvodex.teacher.ui.fragment.ListenAudioTestFragment;
import com.alvodex.teacher.ui.fragment.ListenPictureCourseFragment;
import com.alvodex.teacher.ui.fragment.ListenReadCourseFragment;
import com.alvodex.teacher.ui.fragment.ListenTipCourseFragment;
import com.alvodex.teacher.ui.fragment.RemoteCourseAchievementsFragment;
import com.alvodex.teacher.ui.fragment.TestClozeCourseFragment;
import com.alvodex.teacher.ui.fragment.TestMultipleChoiceCourseFragment;
import com.alvodex.teacher.ui.fragment.TestReadingCourseFragment;
import com.alvodex.teacher.ui.fragment.TestTipCourseFragment;
import com.alvodex.teacher.ui.presenter.CoursePresenter;
import com.alvodex.teacher.utils.config.ValueMaps;
import com.alvodex.teacher.utils.manager.RemoteCourseCountlyManager;
import com.alvodex.teacher.utils.manager.RemoteCourseWindowManager;
import com.alvodex.teacher.utils.manager.RollCallStudentsManager;
import com.alvodex.teacher.utils.tools.CourseU;
import com.alvodex.teacher.utils.tools.FilePathU;
import com.alvodex.teacher.utils.tools.FileU;
import com.alvodex.teacher.utils.tools.JsonU;
import com.alvodex.teacher.utils.tools.L;
import cn.selvonia.commons.tools.ListU;
import com.alvodex.teacher.utils.tools.NumberU;
import cn.selvonia.commons.tools.PreferenceU;
import cn.selvonia.commons.tools.RandomU;
import com.alvodex.teacher.utils.tools.ResourceU;
import com.alvodex.teacher.utils.tools.ServiceU;
import com.alvodex.teacher.utils.tools.UsermeU;
import com.google.common.collect.Maps;
import com.google.gson.reflect.TypeToken;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMCustomElem;
import com.tencent.TIMElem;
import com.tencent.TIMElemType;
import com.tencent.TIMFileElem;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageListener;
import com.tencent.TIMValueCallBack;
import com.tencent.av.sdk.AVAudioCtrl;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Presenter for ICourseView. The constructor casts the view to Activity, so the view object must
 * be an Activity. Page building in parseData and initDataByJsonList runs on executor threads and
 * hands the finished list back through runOnUiThread; the handler, receivers and TIM callbacks
 * work on the presenter's fields directly.
 */
public class CoursePresenterImp extends BaseGetClassPresenterImp implements CoursePresenter {

    /**
     * Replaceable through setViewInterface, but activity below keeps the object cast in the
     * constructor, so a replacement view does not change which Activity is finished or receives
     * broadcasts.
     */
    private ICourseView viewInterface;

    private final Activity activity;

    /**
     * 心跳相关的时间间隔与最大等待次数
     */
    private static final long RECEIVE_BEAT_RATE = 1000;
    /**
     * Period of sendHeartBeatRunnable (10,000 ms). trackHeartBeatRunnable runs at twice this
     * period, 20,000 ms, and prepareCourse delays its first run by the same amount.
     */
    private static final long HEART_BEAT_RATE = 10000;
    /**
     * receiveHeartBeatRunnable adds 1 to remainTime on each run, one run per RECEIVE_BEAT_RATE,
     * while remainTime is below this bound. With no resetTime in between, remainTime reaches 45
     * after 45 runs and the 46th run, about 46 s after the last reset, declares the other side
     * silent.
     */
    private static final long HEART_BEAT_TOTAL = 45;

    // Fragment
    private List<BaseCourseFragment> fragmentList;
    // 课程ID
    private String courseID;
    // 当前页的位置
    private int coursePager;
    // 教材ID
    private String bookID;
    /**
     * Taken from bookCatalog in setBundle and passed on to the analytics calls and to the course
     * summary in loadCourseDetails.
     */
    private String bookName;

    /**
     * Static, so its value outlives this presenter. sendCoursePageToStudent pre-increments it for
     * every page it sends, so starting from -1 the first page goes out as index 0;
     * sendCustomPageIndexMessage stamps the current value on action messages so they refer to the
     * last page sent.
     */
    public static int pageIndex = -1;
    /**
     * Local member identifier, read in setBundle from the preference key "qcloud_identifier" plus
     * the user ID. It is passed to each local-video toggle and to setSelfId once the camera is
     * switched.
     */
    private String mSelfIdentifier;
    /**
     * Identifier of the remote member whose video is shown. Starts empty and is overwritten by the
     * video show and close broadcasts and by member-change event 3.
     */
    private String mRecvIdentifier = "";

    /**
     * 消息
     */
    private final int MSG_CREATEROOM_TIMEOUT = 1;
    /**
     * Posted by mRoomReceiver when room creation succeeds; the handler then calls initQAV.
     */
    private final int MSG_INIT_QAV = 2;
    /**
     * Queued at the end of initQAV. The handler sets up audio, then opens the camera unless the
     * window manager is in audio mode.
     */
    private final int MSG_OPEN_CAMERA_AND_AUDIO = 3;
    /**
     * Posted on member-change event 3 after mRecvIdentifier has been stored, so the handler shows
     * that member's video.
     */
    private final int MSG_SHOW_REMOTE_VIDEO = 4;
    /**
     * Sent with a 3,000 ms delay by dismissPopWindow; the handler only asks the view to close its
     * popup.
     */
    private final int MSG_DISMISS_POP_WINDOW = 6;
    /**
     * Fallback posted by finishCourse; its handler shows the end-of-course dialog, clears the
     * saved session and finishes the activity.
     */
    private final int FORCE_FINISH_ACTIVITY = 7;
    /**
     * Delayed by REPUSH_TIME in sendMsgToStudent. Any student reply that passes through
     * updateRemoteCourseState, receivedLessonInvitation, downloadedAllCourseResources,
     * downloadedAllCourseResourcesFailed or prepareCourse removes it; if it fires, the handler
     * cancels the push and offers to send it again.
     */
    private final int REPUSH_START_COURSE = 8;


    /**
     * 向学生发送推送消息的超时时间
     */
    private final int REPUSH_TIME = 60000;

    /**
     * Same bundle key ("catalog_name") as courseName. This copy goes to the analytics calls and is
     * saved with the session; courseName titles the first page and names the course sent in
     * prepareCourse.
     */
    private String catalogName;
    // 课件对象
    private BookCatalog bookCatalog;
    /**
     * Raw catalog JSON from the bundle, kept alongside the parsed bookCatalog so that
     * saveDataAboutRemoteCourse can store it unchanged for a reconnect.
     */
    private String bookCatalogStr;

    // 课程打分列表
    private List<PersonalPerformance> personalPerformances;
    // 年级列表
    private List<Grade> grades;
    // 无班级的学生
    private List<StudentInfo> studentsWithoutClass;
    //学生集合
    private List<StudentInfo> studentInfos;
    //入门课获取单词列表
    private List<Achievements> achievementses;
    /**
     * Holds words taken out of achievementses by clearData or copied by getStudiedWords, so the
     * words reported at finish_course include those studied before a class switch.
     */
    private List<Achievements> achievementsTemp;
    // 当前课件来源于哪个年级的id
    private int gradeID = -1;
    // 存储年级的name
    private String gradeName;
    /**
     * Number of pager pages, set from fragmentList.size() in refreshView after the list is built.
     */
    private int pageSize;
    /**
     * Keywords collected in the first pass of initDataByJsonList: the first word of each
     * subtype-100 "list" entry, without duplicates. addFragment reads it to decide whether to add
     * the keyword page, so the first pass must finish before the second pass starts.
     */
    List<String> titleList;
    // 成绩展示
    private boolean isShow;

    /**
     * Set by receiveHeartBeatRunnable when beats stop while the network is reachable, and cleared
     * by resetTime once any custom message arrives. cutCourseTimer's onFinish branches on it to
     * tell a missing student apart from the teacher's own network loss.
     */
    private boolean isStudentOffline;
    // 是否到达下课时间
    private boolean classFinishTime;
    // 是否选了最后一页
    private boolean hasLastPage;
    /**
     * IM group used by sendMessage. It comes from teachingCourse in sendMsgToStudent, from
     * preferences on a reconnect, or from the server in createGroup. While it is empty,
     * sendMessage sends nothing.
     */
    private String groupId;
    /**
     * Bundle value under "courseJson"; this class only saves it with the session data.
     */
    private String courseCheckJson;

    /**
     * Recently drawn students, held out of the draw pool by getRandomStudents; created on demand
     * and emptied by clearStudents.
     */
    List<StudentInfo> studentInfosTemp;

    /**
     * Audio/video room ID. enterRoom casts it to int, so only values that fit in an int reach the
     * room unchanged.
     */
    private long chatRoomId;

    // 是否已退出QAV房间
    private boolean isExitQavRoom;

    /**
     * 0 when setBundle gets no schedule, 1 when it gets one, 2 once startCourse runs. Only state 0
     * with loaded grades adds the choose-class page, uses the local achievements page and opens at
     * page 1 in setCurrentPage.
     */
    private int remoteStatus;

    /**
     * Set by startCourse and by a reconnect, then consumed once in initQAV to start the
     * course-duration timer, so re-entering the room later does not restart the timer.
     */
    private boolean isStartClass;

    // 远程课管理广播
    private TimBroadcastReceiver mContextReceiver;

    /**
     * Shared instance fetched in setBundle; getRollCallStudentsManager returns it, so calls that
     * use it need setBundle to have run.
     */
    RollCallStudentsManager rollCallStudentsManager;

    /**
     * Created in setView and null before that, which is why several methods check it. Its Handler
     * is bound to the Looper of the thread that ran setView.
     */
    private CourseHandler courseHandler;

    /**
     * Pager position of the last page sent to the student; sendCoursePageToStudent compares the
     * current position with it to choose the swipe direction.
     */
    private int lastIndex;

    CacheStatisticService cacheStatisticService;
    private CourseFragmentInteractors courseInteractors;
    /**
     * Last fragment created while building pages. A subtype-100 "contrastInfoKey" entry adds no
     * page of its own and attaches its JSON to this fragment, that is, to the page built just
     * before it.
     */
    BaseCourseFragment newFragment = null;
    /**
     * This flag and the two below it are set when the first test of their type gets its tip page.
     * initDataByJsonList never clears them, so within one presenter each tip page is added at most
     * once.
     */
    private boolean hasMultipleChoiceTip = false;
    private boolean hasCourseAchievement = false;
    private boolean hasClozeTip = false;
    private boolean hasReadingTip = false;
    /**
     * Set by startReport during setView; saveCourseLogEvent subtracts it from the current time to
     * report total_duration.
     */
    private long startCourseTimestamp = 0;
    private boolean justDownload = false;
    private boolean savedCourse = false;
    /**
     * Lesson details from the bundle, replaced by loadCourseDetails. sendMsgToStudent and initQAV
     * read its group, room and end time.
     */
    private TeachingCourse teachingCourse;
    /**
     * Day string from the bundle; pushRemoteCoutseToStudent joins it with the schedule's start and
     * end times.
     */
    private String nowDay;
    /**
     * When present, the screen runs a remote lesson: remoteStatus becomes 1 and getTeachingCourse
     * loads details for its work order.
     */
    private DailyScheduleTime scheduleTime;
    // 课件名字
    private String courseName;
    // 是否重连
    private boolean isReconnect;
    /**
     * Work order of the remote lesson, from the bundle or from scheduleTime in getTeachingCourse.
     * It is sent with every server and analytics call and saved under the "wordOrderId" key.
     */
    private long workOrderId;
    // 是否音频模式
    private boolean isAudioModel;
    // 学生端是否为iOS设备
    private boolean isIosDevice;
    // 心跳等待计数
    private int remainTime = 0;
    /**
     * True while a room reconnect started by refresh or resetChat is in progress; it blocks a
     * second one. The close-room broadcast re-enters the room and clears it, and finishCourse
     * clears it so the room is not re-entered.
     */
    private boolean isRefresh = false;
    /**
     * Sent with the log event only when it equals "bookshelf".
     */
    private String entryMethod;
    private long sendStartTime;
    /**
     * Result of the most recent send: elapsed milliseconds as text, or "TIMEOUT" after a failed
     * retry. Null until a send completes; getServiceResponseTime returns it.
     */
    private String sendTime;
    /**
     * Student user ID taken from the reportMetadata message and passed to the online-course
     * analytics calls.
     */
    private String studentID;
    /**
     * * 重试次数
     */
    private int retryTime;

    /**
     * 0 for a normal entry, 1 for a reconnect started here by refresh, 2 for one the student asked
     * for through resetChat. initQAV picks its toast by this value and then resets it to 0.
     */
    private int enterRoomType = 0;

    /**
     * 上一条消息返回的时间
     */
    private long totastTime;

    /**
     * Created once by registerOrientationListener; qavResume enables it and qavPause disables it,
     * so it only tracks rotation while remote video is active.
     */
    OrientationEventListener mOrientationEventListener = null;
    /**
     * Chooses the finish reason in endCourse. TRUANT also suppresses the end dialog when the room
     * closes.
     */
    private FinishType finishType = FinishType.NORMAL;

    public CoursePresenterImp(ICourseView viewInterface) {
        this.viewInterface = viewInterface;
        this.activity = (Activity) viewInterface;
        this.cacheStatisticService = CacheStatisticService.getInstance(context);
        this.courseInteractors = new CourseFragmentInteractors();
        // Field initializers run before the constructor body, so this map replaces the null that
        // the tapCandicateIndexQueue declaration assigns.
        tapCandicateIndexQueue = Maps.newHashMap();
    }


    public void onDestroy() {
        // The listener is added in getTeachingCourse. Removing it first keeps parseMessage from
        // running against a destroyed view.
        TIMManager.getInstance().removeMessageListener(mListener);
        getCourseWindowManager().destory();
        // The QAV control belongs to the application and outlives this presenter, so it is torn
        // down explicitly here.
        TeacherApplication.getInstance().getQavsdkControl().onDestroy();
        if (courseHandler != null) {
            if (mBroadcastReceiver != null) {
                LocalBroadcastManager.getInstance(activity).unregisterReceiver(mBroadcastReceiver);
                mBroadcastReceiver = null;
            }

            if (connectionReceiver != null) {
                LocalBroadcastManager.getInstance(activity).unregisterReceiver(connectionReceiver);
                connectionReceiver = null;
            }

            // The receivers and the forced-finish message are released once setView has run.
            // Timers, heartbeat loops and the context receiver are released in every case.
            if (courseHandler.hasMessages(FORCE_FINISH_ACTIVITY)) {
                courseHandler.removeMessages(FORCE_FINISH_ACTIVITY);
            }
            if (mRoomReceiver != null) {
                LocalBroadcastManager.getInstance(activity).unregisterReceiver(mRoomReceiver);
                mRoomReceiver = null;
            }
        }

        if (cutCourseTimer != null) {
            cutCourseTimer.cancel();
            cutCourseTimer = null;
        }
        if (courseDurationTimer != null) {
            courseDurationTimer.cancel();
            courseDurationTimer = null;
        }
        if (courseHandler != null) {
            courseHandler.removeCallbacks(receiveHeartBeatRunnable);
            courseHandler.removeCallbacks(sendHeartBeatRunnable);
            courseHandler.removeCallbacks(trackHeartBeatRunnable);
        }
        if (mContextReceiver != null) {
            LocalBroadcastManager.getInstance(activity).unregisterReceiver(mContextReceiver);
            mContextReceiver = null;
        }
        // Cleared only after the cleanup above.
        TeacherApplication.setIsRemoteCourse(false);
        getRollCallStudentsManager().dismissNamedWM();
    }

    /**
     * setView calls this before loadLocalClasses and parseData. clearData, getStudiedWords,
     * setPersonalPerformance and cleanStudentIfNeed all use these lists without null checks.
     */
    private void initList() {
        grades = new ArrayList<>();
        studentsWithoutClass = new ArrayList<>();
        fragmentList = new ArrayList<>();
        personalPerformances = new ArrayList<>();
        studentInfos = new ArrayList<>();
        achievementses = new ArrayList<>();
        achievementsTemp = new ArrayList<>();
    }

    /**
     * The cancel is sent (group message plus server call) while groupId and workOrderId are still
     * set; only then is the saved session cleared and the activity closed.
     */
    public void cancelPush() {
        viewInterface.dismissRemotePushDialog();
        viewInterface.dismissRemoteCourseDialog();
        sendCancelCourseData(workOrderId);

        clearDataAboutRemoteCourse();
        activity.finish();
    }

    @Override
    public void setBundle(Bundle bundle) {
        // Keys read here must match the ones written by the screen that starts this course.
        // "wordOrderId" is the key for the work order, matching the preference key used in
        // saveDataAboutRemoteCourse and createGroup.
        courseID = bundle.getString("courseid");
        bookCatalogStr = bundle.getString("bookcatalog");

        // Converted at once so that bookID and bookName below, and the header title in setView,
        // can be read from it. When the string is absent or invalid, bookCatalog stays null and
        // those stay unset.
        bookCatalog = GsonU.convert(bookCatalogStr, BookCatalog.class);
        coursePager = bundle.getInt("coursepager");
        isReconnect = bundle.getBoolean("isReconnect");

        isAudioModel = bundle.getBoolean("isAudioModel");
        if (bookCatalog != null) {
            bookID = bookCatalog.getBookID();
            bookName = bookCatalog.getBookName();
        }

        mSelfIdentifier = PreferenceU.getInstance(context).getString("qcloud_identifier" + TeacherApplication.userID());
        teachingCourse = (TeachingCourse) bundle.getSerializable("teacherCourse");


        workOrderId = bundle.getLong("wordOrderId");

        isIosDevice = bundle.getBoolean("isIosDevice");

        nowDay = bundle.getString("clickDay");
        scheduleTime = (DailyScheduleTime) bundle.getSerializable("schedule");
        // The presence of a schedule alone decides whether this screen is local (0) or remote (1).
        remoteStatus = scheduleTime == null ? 0 : 1;
        catalogName = bundle.getString("catalog_name");
        // Stored on the application object so that other components can read the student's device
        // type.
        TeacherApplication.getInstance().setRemoteIosDevice(isIosDevice);
        justDownload = bundle.getBoolean("just_download");
        entryMethod = bundle.getString("entry_method");
        courseCheckJson = bundle.getString("courseJson");
        courseName = bundle.getString("catalog_name");
        // Both managers are shared instances; the view callbacks and onDestroy reach them through
        // their getters, so setBundle must run before either is used.
        remoteCourseWindowManager = RemoteCourseWindowManager.getInstance(activity);
        rollCallStudentsManager = RollCallStudentsManager.getInstance(activity);
    }

    /**
     * Sends the lesson-start analytics event with defaults (empty names, zero time, difficulty 0)
     * when no catalog is present. Difficulty is parsed only when its text is non-empty.
     */
    public void beginCourse() {
        String courseName = "";
        long lastModified = 0;
        String course_type = "";
        float difficulty = (float) 0;
        if (bookCatalog != null) {
            courseName = bookCatalog.getName();
            lastModified = bookCatalog.getLastModified();
            course_type = bookCatalog.getCourse_type();
            if (!StringU.isEmpty(bookCatalog.getDifficulty())) {
                difficulty = NumberU.toFloatValueOf(bookCatalog.getDifficulty());
            }
        }
        RemoteCourseCountlyManager.beginCourse(courseID, courseName, bookID, bookName, lastModified, course_type, difficulty, true);
    }

    public void setFinishType(FinishType finishType) {
        this.finishType = finishType;
    }

    /**
     * 时刻接受学生端心跳信息
     */
    public void resendHeartBeat() {
        // Restarts the receive watchdog 1 s from now without resetting remainTime, so the silence
        // count carries on from its current value.
        if (courseHandler != null) {
            courseHandler.removeCallbacks(receiveHeartBeatRunnable);
            courseHandler.postDelayed(receiveHeartBeatRunnable, RECEIVE_BEAT_RATE);
        }
    }

    /**
     * Acts only while a remote course is active: it hides the video layer, stops all three
     * heartbeat loops, leaves the room and asks the view to send the user to login.
     */
    public void forceOffLine() {
        if (TeacherApplication.isRemoteCourse()) {
            hideLayerUi();
            if (courseHandler != null) {
                courseHandler.removeCallbacks(sendHeartBeatRunnable);
                courseHandler.removeCallbacks(receiveHeartBeatRunnable);
                courseHandler.removeCallbacks(trackHeartBeatRunnable);
            }
            exitRoom();
            viewInterface.showForwardLoginDialog(getString(R.string.re_login_by_downline));
        }
    }

    /**
     * Moves the words studied so far into achievementsTemp and empties achievementses, so a new
     * class starts with no words while getStudiedWords still reports the earlier ones.
     */
    public void clearData() {
        achievementsTemp.addAll(achievementses);
        achievementses.clear();
    }

    /**
     * Teacher-started reconnect. With the network up and no reconnect already running, it marks
     * the refresh and tells the student with a "resetChat" flow message. In audio mode it leaves
     * the room directly, and the close-room broadcast then re-enters because isRefresh is set. In
     * video mode it hides the local preview and toggles the camera; the camera-complete broadcast
     * sees isRefresh and leaves the room, which leads to the same re-entry.
     */
    public void refresh() {
        if (!TeacherApplication.isRealNet()) {
            viewInterface.onTip(getString(R.string.notify_network_error));
        } else if (!isRefresh) {
            isRefresh = true;
            enterRoomType = 1;
            RemoteFlowMsg remoteFlowMsg = new RemoteFlowMsg();
            remoteFlowMsg.setType("flow");
            remoteFlowMsg.setCommand("resetChat");
            if (remoteCourseWindowManager.isAudioMode()) {
                remoteCourseWindowManager.goneLocalVideoIB();
                exitRoom();
            } else {
                remoteCourseWindowManager.showLoadingProgress();
                if (getCourseWindowManager().isShowLocalVideo()) {
                    getCourseWindowManager().goneLocalVideoIB();
                    TeacherApplication.getInstance().getQavsdkControl().setLocalHasVideo(remoteCourseWindowManager.isShowLocalVideo(), mSelfIdentifier);
                    remoteCourseWindowManager.updateLayerUiParams();
                }
                openCamera();
            }
            sendCustomMessage(GsonU.string(remoteFlowMsg));
        }
    }

    /**
     * 改变本地画面的显示或隐藏
     */
    public void changeLocalVideo() {
        // Flips the local preview, then passes the new visibility to the QAV control and re-lays
        // out the video layer so both match.
        if (getCourseWindowManager().isShowLocalVideo()) {
            getCourseWindowManager().goneLocalVideoIB();
        } else {
            getCourseWindowManager().showLocalVideoIB();
        }
        TeacherApplication.getInstance().getQavsdkControl().setLocalHasVideo(getCourseWindowManager().isShowLocalVideo(), mSelfIdentifier);
        getCourseWindowManager().updateLayerUiParams();
    }

    public void changeVideoOrAudio() {
        RemoteFlowMsg remoteFlowMsg = new RemoteFlowMsg();
        remoteFlowMsg.setType("flow");
        //点击音视频切换的时候
        final boolean audioMode = getCourseWindowManager().isAudioMode();
        getCourseWindowManager().changeMode(audioMode, new RemoteCourseWindowManager.ChangeModelListener() {
            @Override
            public void changeModel() {
                if (!audioMode) {
                    remoteFlowMsg.setCommand("turnOffCamera");
                    viewInterface.onTip(getString(R.string.switch_to_audio));
                } else {
                    remoteFlowMsg.setCommand("turnOnCamera");
                    viewInterface.onTip(getString(R.string.switch_to_video));
                }
            }
        });
        // 开闭摄像头
        openCamera();
        // 切换
        TeacherApplication.getInstance().getQavsdkControl().setRemoteHasVideo(!getCourseWindowManager().isAudioMode(), mRecvIdentifier, 1);
        sendCustomMessage(GsonU.string(remoteFlowMsg));
        PreferenceU.getInstance(activity).saveBoolean(TeacherApplication.userID() + "isAudioModel", getCourseWindowManager().isAudioMode());
    }

    /**
     * 重新进入QAVROOM
     */
    public void reEnterRoom() {
        // Rejoins only for a scheduled lesson with a work order whose room was left. The flag is
        // cleared before enterRoom so that a second call does not start another entry.
        if (scheduleTime != null) {
            if (scheduleTime.getWorkOrderId() != 0) {
                if (isExitQavRoom) {
                    viewInterface.showLoadingDialog(getString(R.string.enter_room));
                    isExitQavRoom = false;
                    enterRoom();
                }
            }
        }
    }

    /**
     * 开关摄像头的错误码
     */
    private int mOnOffCameraErrorCode = 0;

    /**
     * Every incoming message is checked against the current groupId in parseMessage. Returning
     * false leaves the messages for any other registered listeners.
     */
    private TIMMessageListener mListener = new TIMMessageListener() {
        @Override
        public boolean onNewMessages(List<TIMMessage> list) {
            if (list != null && list.size() > 0) {
                for (TIMMessage message : list) {
                    parseMessage(groupId, message);
                }
            }
            return false;
        }
    };

    /**
     * Needs setView to have run, since courseHandler is used without a null check.
     */
    public void dismissPopWindow() {
        courseHandler.sendEmptyMessageDelayed(MSG_DISMISS_POP_WINDOW, 3000);
    }

    @Override
    public void setView() {
        // Order matters. The handler must exist before the receivers that post to it. initList
        // must run before loadLocalClasses fills grades. Both must run before parseData, whose
        // addFragment reads grades and studentsWithoutClass. startReport stamps the time later
        // used for total_duration.
        courseHandler = new CourseHandler();
        registerQavReceiver();
        registerTimReceiver();
        if (bookCatalog != null) {
            viewInterface.setHeaderLeftText(bookCatalog.getName());
        }
        startReport();
        initList();
        loadLocalClasses();
        parseData(courseID);
        // Gets the empty list made by initList. initDataByJsonList later replaces fragmentList
        // with a new list on a worker thread, and refreshView hands that list over through
        // notifyViewPager.
        viewInterface.initViewPager(fragmentList);
    }

    @Override
    public String getGradeName() {
        // Returns the stored name only when grades were loaded and a grade was chosen; otherwise
        // null, even if a name was set.
        if (ListU.notEmpty(grades)) {
            if (gradeID != -1) {
                return gradeName;
            }
        }
        return null;
    }

    @Override
    public void setGradName(String gradeName) {
        this.gradeName = gradeName;
    }

    @Override
    public void setGradeID(int gradeID) {
        this.gradeID = gradeID;
        // Choosing a class loads its roster file, if one exists, and posts HaveStudents or
        // NoStudents on the event bus.
        loadingStudents(gradeID); // 加载班级名单,如果本地存在
    }

    @Override
    public int getGradeID() {
        // -1 when no grades are loaded or none is chosen, the same rule as getGradeName.
        return ListU.notEmpty(grades) && gradeID != -1 ? gradeID : -1;
    }

    @Override
    public String getCourseID() {
        // An empty course ID is reported as null.
        if (StringU.isNotEmpty(courseID)) {
            return courseID;
        }
        return null;
    }

    @Override
    public void beginOnLineCourse() {
        // Reports the online-course start with the current work order, room, student and course
        // details; studentID is null until reportMetadata arrives.
        RemoteCourseCountlyManager.beginOnLineCourse(workOrderId, chatRoomId, studentID, courseID, catalogName, bookCatalog);
    }

    @Override
    public void setSavedCourse(boolean savedCourse) {
        this.savedCourse = savedCourse;
    }


    @Override
    public void parseData(final String courseId) {
        // 只能有一个后台任务执行
        ExecutorService service = Executors.newSingleThreadExecutor();
        // Each call creates its own single-thread executor. Reading, parsing and building pages
        // all stay off the UI thread, and results come back through refreshView.
        service.execute(new Runnable() {
            @Override
            public void run() {
                viewInterface.showLoadingDialog(getString(R.string.loading_course)); // 显示正在加载课件的提示框
                String path = CourseU.getCoursePath(courseId); // 从文件夹中读取json数据
                List<CourseJson> jsonList = new ArrayList<>();
                // listFiles returns null when the path is not a directory; iterating it then
                // throws inside the try, the catch logs it, no pages are built and the loading
                // dialog is still hidden.
                File[] files = (new File(path)).listFiles();
                try {
                    for (File file : files) {
                        // Only these three file names are read, in the order listFiles returns
                        // them, and their entries are appended in that order, so the files' order
                        // in the listing sets the order of their pages.
                        if (StringU.equals(file.getName(), "exercises.bf")
                                || StringU.equals(file.getName(), "listening.bf")
                                || StringU.equals(file.getName(), "lesson.bf")) {
                            String jsonStr = FileU.readDataFromFile(file.getPath());

                            if (StringU.isNotEmpty(jsonStr)) {
                                JSONArray jsonArray = new JSONArray(jsonStr);

                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    CourseJson testJson = new CourseJson();
                                    if (jsonObject.has("type")) {
                                        testJson.setType(jsonObject.getString("type"));
                                    }

                                    if (jsonObject.has("subtype")) {
                                        // subtype is used twice: as an int for the 115 check
                                        // below, and as a string for setSubtype, which the page
                                        // switch matches on.
                                        int subType = (int) jsonObject.get("subtype");
                                        testJson.setSubtype(jsonObject.getString("subtype"));

                                        // Priority when several keys are present: audio, then
                                        // video, contrastInfoKey, list, subtype 115 ("grammer"),
                                        // and otherwise text. An entry with both "audio" and
                                        // "list" becomes "audio". Entries without a subtype get no
                                        // model type.
                                        if (jsonObject.has("audio")) {
                                            testJson.setModelType("audio");
                                        } else if (jsonObject.has("video")) {
                                            testJson.setModelType("video");
                                        } else if (jsonObject.has("contrastInfoKey")) {
                                            testJson.setModelType("contrastInfoKey");
                                        } else if (jsonObject.has("list")) {
                                            testJson.setModelType("list");
                                        } else if (StringU.equals(String.valueOf(subType), "115")) {
                                            testJson.setModelType("grammer");
                                        } else {
                                            testJson.setModelType("text");
                                        }
                                    }

                                    if (jsonObject.has("type_string")) {
                                        testJson.setTypeString(jsonObject.getString("type_string"));
                                    }

                                    if (jsonObject.has("sentences")) {
                                        // These lists are taken from the whole object's JSON text
                                        // by key; "scenes" below is instead converted from that
                                        // key's string value.
                                        testJson.setSentences(GsonU.getListByKey(jsonObject.toString(), "sentences", new TypeToken<List<Sentence>>() {
                                        }.getType()));
                                    }

                                    if (jsonObject.has("popup")) {

                                        testJson.setPopup(GsonU.getListByKey(jsonObject.toString(), "popup", new TypeToken<List<WordPopup>>() {
                                        }.getType()));
                                    }

                                    if (jsonObject.has("sentence_replacement")) {
                                        testJson.setSentence_replacement(jsonObject.getString("sentence_replacement"));
                                    }

                                    if (jsonObject.has("questions")) {
                                        testJson.setQuestions(GsonU.getListByKey(jsonObject.toString(), "questions", new TypeToken<List<Questions>>() {
                                        }.getType()));
                                    }

                                    if (jsonObject.has("actors")) {
                                        testJson.setActors(jsonObject.getString("actors"));
                                    }

                                    if (jsonObject.has("scenes")) {
                                        testJson.setScenes(GsonU.convert(jsonObject.getString("scenes"), new TypeToken<List<ActorsScripts>>() {
                                        }.getType()));
                                    }
                                    // Keeps the entry's full JSON; some pages get this raw text,
                                    // others the whole CourseJson serialized again.
                                    testJson.setTestJsonStr(jsonObject.toString());
                                    jsonList.add(testJson);
                                }
                            }
                        }
                    }
                    // Runs inside the try, so an I/O or JSON error in any file skips page building
                    // entirely rather than showing a partial course.
                    initDataByJsonList(jsonList);
                } catch (Exception e) {
                    BaseException.print(e); // 当读取数据发生异常时提示
                }
                viewInterface.hideLoadingDialog(); // 隐藏加载提示框
            }
        });
    }

    /**
     * 初始化课件view
     */
    @Override
    public void initDataByJsonList(final List<CourseJson> jsonList) {
        // A second worker builds the pages so the file-reading task can finish and hide its
        // dialog. The first loop only counts and collects: test totals for the tip pages, keyword
        // titles, and whether a word-achievement page applies.
        ExecutorService service = Executors.newScheduledThreadPool(1);
        service.execute(new Runnable() {
            @Override
            public void run() {
                int countMultipleChoice = 0;
                int countCloze = 0;
                int countReading = 0;
                titleList = new ArrayList<>();
                fragmentList = new ArrayList<>();

                for (CourseJson courseJson : jsonList) {
                    String type = courseJson.getType();
                    if (StringU.equals(type, "multiple_choice")) {
                        countMultipleChoice = countMultipleChoice + 1;
                    }

                    if (StringU.equals(type, "jumbled_sentence")) {
                        countCloze = countCloze + 1;
                    }

                    if (StringU.equals(type, "reading_comprehension")) {
                        countReading = countReading + 1;
                    }
                    String courseJsonInfo = courseJson.getTestJsonStr();
                    String subType = courseJson.getSubtype();
                    String modelType = courseJson.getModelType();

                    if (StringU.equals(type, "0")) {
                        if (StringU.equals(subType, "100") && StringU.equals(modelType, "list")) {

                            // Only the first word of the entry's "list" array becomes a keyword
                            // title.
                            WordBean wordBean = initWordData(courseJsonInfo);

                            hasCourseAchievement = true;
                            String title = wordBean.getWord();
                            // Titles are unique: two word pages both starting with "apple" add one
                            // title.
                            if (StringU.isNotEmpty(title) && !titleList.contains(title)) {
                                titleList.add(title);
                            }
                        }

                        // Subtype 104 list entries also enable the word-achievement flag, without
                        // adding a title.
                        if (StringU.equals(subType, "104") && StringU.equals(modelType, "list")) {
                            hasCourseAchievement = true;
                        }
                    }
                }

                String courseJsonInfo;
                String type;
                String subType;
                String typeString;
                String modelType;
                int size = jsonList.size();
                for (int i = 0; i < size; i++) {
                    CourseJson courseJson = jsonList.get(i);
                    courseJsonInfo = courseJson.getTestJsonStr();
                    type = courseJson.getType();
                    subType = courseJson.getSubtype();
                    typeString = courseJson.getTypeString();
                    modelType = courseJson.getModelType();
                    // The intro pages from addFragment go first, before the first entry's page.
                    // With an empty jsonList nothing is added, so refreshView shows the no-data
                    // dialog.
                    if (i == 0) {
                        addFragment();
                    }
                    switch (type) {
                        case "0":
                            switch (subType) {
                                // Subtype 113 chooses by model type: audio gets a listen-and-read
                                // page, video a video page, text a reading page, and anything else
                                // a placeholder page.
                                case "113":
                                    switch (modelType) {
                                        case "audio":
                                            newFragment = ListenReadCourseFragment.newInstance(GsonU.string(courseJson));
                                            fragmentList.add(newFragment);
                                            break;
                                        case "video":
                                            newFragment = LearningVideoCourseFragment.newInstance(GsonU.string(courseJson));
                                            fragmentList.add(newFragment);
                                            break;
                                        case "text":
                                            newFragment = LearningReadingFrgment.newInstance(GsonU.string(courseJson));
                                            fragmentList.add(newFragment);
                                            break;
                                        default:
                                            addDefaultFragment();
                                            break;
                                    }
                                    break;
                                case "104":
                                    try {
                                        JSONObject jsonObject = new JSONObject(courseJsonInfo);
                                        // The presence of an "introduction" key chooses between
                                        // the grammar introduction page and the plain grammar
                                        // page.
                                        if (jsonObject.has("introduction")) {
                                            newFragment = LearningGrammerIntroductionFragment.newInstance(GsonU.string(courseJson));
                                        } else {
                                            newFragment = LearningGrammerFragment.newInstance(GsonU.string(courseJson));
                                        }
                                    } catch (JSONException e) {
                                        BaseException.print(e);
                                    }
                                    fragmentList.add(newFragment);
                                    break;
                                case "11":
                                    // Subtype 11 chooses by type_string: scene video or scene
                                    // picture dialogue pages, otherwise a placeholder.
                                    switch (typeString) {
                                        case "content_scene_video":
                                            newFragment = LearningVideoDialogFragment.newInstance(GsonU.string(courseJson));
                                            fragmentList.add(newFragment);
                                            break;
                                        case "content_scene":
                                            newFragment = LearningPictureDialogFragment.newInstance(GsonU.string(courseJson));
                                            fragmentList.add(newFragment);
                                            break;
                                        default:
                                            addDefaultFragment();
                                            break;
                                    }
                                    break;
                                case "100":
                                    switch (modelType) {
                                        // Adds no page of its own. Because addFragment ran at
                                        // index 0, newFragment always holds an earlier page here,
                                        // and the contrast JSON is attached to that page.
                                        case "contrastInfoKey":
                                            if (newFragment != null) {
                                                newFragment.setContrastJson(courseJsonInfo);
                                            }
                                            break;
                                        case "list":
                                            WordBean wordBean = initWordData(courseJsonInfo);
                                            newFragment = LearningWordCourseFragment.newInstance(GsonU.string(wordBean), GsonU.string(courseJson));
                                            fragmentList.add(newFragment);
                                            break;
                                        default:
                                            addDefaultFragment();
                                            break;
                                    }
                                    break;
                                case "202":
                                    // Unlike most cases, these next two pages and the part page
                                    // get the entry's raw JSON rather than the serialized
                                    // CourseJson.
                                    newFragment = LearningTipLeadInCourseFragment.newInstance(courseJsonInfo);
                                    fragmentList.add(newFragment);
                                    break;
                                case "103":
                                    newFragment = LearningPartCourseFragment.newInstance(courseJsonInfo, false, courseID, null, null, true);
                                    fragmentList.add(newFragment);
                                    break;
                                case "200":
                                    newFragment = LearningTipCourseFragment.newInstance(courseJsonInfo);
                                    fragmentList.add(newFragment);
                                    break;
                                case "4":
                                    newFragment = LearningExpressionFragment.newInstance(GsonU.string(courseJson));
                                    fragmentList.add(newFragment);
                                    break;
                                case "115":
                                    newFragment = LearningNewGrammerFragment.newInstance(GsonU.string(courseJson));
                                    fragmentList.add(newFragment);
                                    break;
                                case "14":
                                    newFragment = LearningOpenQuestionFragment.newInstance(GsonU.string(courseJson));
                                    fragmentList.add(newFragment);
                                    break;
                                case "15":
                                    newFragment = LearningVideoLeadInFragment.newInstance(GsonU.string(courseJson));
                                    fragmentList.add(newFragment);
                                    break;
                                case "105":
                                    newFragment = LearningEtymaCourseFragment.newInstance(GsonU.string(courseJson));
                                    fragmentList.add(newFragment);
                                    break;
                                case "16":
                                    newFragment = LearningVideoAppreciateFragment.newInstance(GsonU.string(courseJson));
                                    fragmentList.add(newFragment);
                                    break;
                                case "9":
                                    switch (typeString) {
                                        case "group_test_item_audio":
                                            newFragment = LearningAudioTestFragment.newInstance(GsonU.string(courseJson));
                                            fragmentList.add(newFragment);
                                            break;
                                        case "group_test_item_video":
                                            // A video test item with actors becomes a long
                                            // dialogue page; without actors it becomes a video
                                            // page with questions. Test items whose model type is
                                            // not video are shown as reading pages.
                                            switch (modelType) {
                                                case "video":
                                                    if (StringU.isNotEmpty(courseJson.getActors())) {
                                                        newFragment = LearningVideoLongDialogFragment.newInstance(GsonU.string(courseJson));
                                                        fragmentList.add(newFragment);
                                                    } else {
                                                        newFragment = LearningVideoCourseWithQuestionFragment.newInstance(GsonU.string(courseJson));
                                                        fragmentList.add(newFragment);
                                                    }
                                                    break;
                                                default:
                                                    newFragment = LearningReadingFrgment.newInstance(GsonU.string(courseJson));
                                                    fragmentList.add(newFragment);
                                                    break;
                                            }
                                            break;
                                        case "group_test_item_picture":
                                            newFragment = ListenPictureCourseFragment.newInstance(GsonU.string(courseJson));
                                            fragmentList.add(newFragment);
                                            break;
                                        default:
                                            addDefaultFragment();
                                            break;
                                    }
                                    break;
                                default:
                                    addDefaultFragment();
                                    break;
                            }
                            break;
                        case "9":
                            // Top-level type 9 is listening: a cover page, picture or audio test
                            // pages by type_string, otherwise a placeholder.
                            switch (typeString) {
                                case "listening_group_cover":
                                    newFragment = ListenTipCourseFragment.newInstance(courseJsonInfo);
                                    fragmentList.add(newFragment);
                                    break;
                                case "group_test_item_picture":
                                    newFragment = ListenPictureCourseFragment.newInstance(GsonU.string(courseJson));
                                    fragmentList.add(newFragment);
                                    break;
                                case "group_test_item_audio":
                                    newFragment = ListenAudioTestFragment.newInstance(GsonU.string(courseJson));
                                    fragmentList.add(newFragment);
                                    break;
                                default:
                                    addDefaultFragment();
                                    break;
                            }
                            break;
                        case "multiple_choice":
                            // The first multiple-choice entry is preceded by one tip page that
                            // carries the total counted in the first loop. With 5 such entries the
                            // pager gets one tip page showing 5, followed by 5 question pages.
                            // Cloze and reading tests below follow the same rule.
                            if (!hasMultipleChoiceTip) {
                                newFragment = TestTipCourseFragment.newInstance(getString(R.string.choose_question), countMultipleChoice, "multiple_choice");
                                fragmentList.add(newFragment);
                                hasMultipleChoiceTip = true;
                            }
                            newFragment = TestMultipleChoiceCourseFragment.newInstance(GsonU.string(courseJson));
                            fragmentList.add(newFragment);
                            break;
                        case "jumbled_sentence":
                            if (!hasClozeTip) {
                                newFragment = TestTipCourseFragment.newInstance(getString(R.string.cloze_test), countCloze, "jumbled_sentence");
                                fragmentList.add(newFragment);
                                hasClozeTip = true;
                            }
                            newFragment = TestClozeCourseFragment.newInstance(GsonU.string(courseJson));
                            fragmentList.add(newFragment);
                            break;
                        case "reading_comprehension":
                            if (!hasReadingTip) {
                                newFragment = TestTipCourseFragment.newInstance(getString(R.string.reading_comprehension), countReading, "reading_comprehension");
                                fragmentList.add(newFragment);
                                hasReadingTip = true;
                            }
                            newFragment = TestReadingCourseFragment.newInstance(GsonU.string(courseJson));
                            fragmentList.add(newFragment);
                            break;
                        default:
                            addDefaultFragment();
                            break;
                    }
                }

                // A closing achievements page is added only when any page exists: the local
                // version with grades on a non-remote lesson, otherwise the remote version.
                if (ListU.notEmpty(fragmentList)) {
                    if (ListU.notEmpty(grades) && remoteStatus == 0) {
                        newFragment = CourseAchievementsFragment.newInstance(hasCourseAchievement);
                        fragmentList.add(newFragment);
                    } else {
                        newFragment = RemoteCourseAchievementsFragment.newInstance();
                        fragmentList.add(newFragment);
                    }
                }

                // Hands the finished list to the UI thread; pageSize, the pager and the remote
                // session start are all updated there.
                refreshView();
            }
        });
    }

    /**
     * Runs on the UI thread because it updates the view and may start the remote session through
     * getTeachingCourse. The "begin_course" log event is sent whether or not any page was built.
     */
    private void refreshView() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (ListU.isEmpty(fragmentList)) {
                    viewInterface.showTipDialog(getString(R.string.nodata_course), true);
                } else {
                    pageSize = fragmentList.size();
                    viewInterface.setSeekBarPageSize(pageSize);
                    viewInterface.notifyViewPager(fragmentList);
                    setCurrentPage(); // 设置当前页码
                    getTeachingCourse();
                }
                // 每次加载完课程发送课程开始日志
                saveCourseLogEvent("begin_course");
            }
        });
    }

    private void setCurrentPage() {
        // For a local lesson with grades, a saved position greater than 0 reopens at page 1, the
        // choose-class page after the intro page. Otherwise the saved position is used directly:
        // coursePager 7 opens page 7 without grades but page 1 with them.
        if (ListU.notEmpty(grades) && remoteStatus == 0) {
            viewInterface.setViewPagerCurrentItem(coursePager > 0 ? 1 : 0, false);
        } else {
            viewInterface.setViewPagerCurrentItem(coursePager > 0 ? coursePager : 0, false);
        }
    }

    private void initAudio() {
        // Microphone and speaker are enabled before the output mode is chosen from whether a wired
        // headset is plugged in.
        AVAudioCtrl audioCtrl = TeacherApplication.getInstance().getQavsdkControl().getAVContext().getAudioCtrl();
        audioCtrl.enableMic(true);
        audioCtrl.enableSpeaker(true);
        AudioManager audioManager = (AudioManager) TeacherApplication.context().getSystemService(Context.AUDIO_SERVICE);
        if (audioManager.isWiredHeadsetOn()) {
            // 有线耳机打开
            audioCtrl.setAudioOutputMode(0);
        } else { //扬声器
            // 设置扬声器为默认模式
            audioCtrl.setAudioOutputMode(1);
        }
    }

    /**
     * Starts the remote side once pages are shown. A fresh lesson with a work order loads its
     * details, which leads to the start dialog. A reconnect restores the group and room from
     * preferences, marks the class started and re-enters the room directly. Either way the network
     * check returns early when offline, and then the TIM listener is not added.
     */
    private void getTeachingCourse() {
        if (!isReconnect) {
            if (!TeacherApplication.isRealNet()) {
                viewInterface.onTip(getString(R.string.server_error));
                return;
            }
            if (scheduleTime != null && scheduleTime.getWorkOrderId() != 0) {
                workOrderId = scheduleTime.getWorkOrderId();
                loadCourseDetails(workOrderId);
            }
        } else {
            if (!TeacherApplication.isRealNet()) {
                viewInterface.onTip(getString(R.string.server_error));
                return;
            }
            TeacherApplication.setIsRemoteCourse(true);
            groupId = PreferenceU.getInstance(context).getString(TeacherApplication.userID() + "groupid");
            chatRoomId = PreferenceU.getInstance(context).getLong(TeacherApplication.userID() + "roomid");
            isStartClass = true;
            initLayerUi();
            enterRoom();
        }

        TIMManager.getInstance().addMessageListener(mListener);
    }

    /**
     * The context receiver is registered separately from the room and video receivers, and
     * onDestroy releases it even when setView never ran.
     */
    private void registerTimReceiver() {
        IntentFilter contextFilter = new IntentFilter();
        contextFilter.addAction("com.alvodex.teacher.ACTION_START_CONTEXT_COMPLETE");
        mContextReceiver = new TimBroadcastReceiver();
        LocalBroadcastManager.getInstance(activity).registerReceiver(mContextReceiver, contextFilter);
    }

    /**
     * 资源下载完成
     */
    public void downloadedAllCourseResources() {
        // The student reported that all resources are downloaded: ask the server to start the
        // class, close the waiting dialog and cancel the re-push timeout.
        startClass();
        viewInterface.dismissRemotePushDialog();
        if (courseHandler != null) {
            courseHandler.removeMessages(REPUSH_START_COURSE);
        }
    }

    private BroadcastReceiver connectionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Each connectivity broadcast it receives passes the current network type to the QAV
            // control.
            int netType = NetUtil.getNetWorkType(activity);
            L.d("connectionReceiver getNetWorkType = " + netType);
            TeacherApplication.getInstance().getQavsdkControl().setNetType(netType);
        }
    };

    private BroadcastReceiver mRoomReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Room creation result: error code 0 queues initQAV. Any other code stops the audio
            // service and shows the create-room failure through MSG_CREATEROOM_TIMEOUT.
            if (action.equals("com.alvodex.teacher.ACTION_ROOM_CREATE_COMPLETE")) {
                viewInterface.hideLoadingDialog();
                int createRoomErrorCode = intent.getIntExtra("av_error_result", 0);
                if (createRoomErrorCode == 0) {//成功
                    courseHandler.obtainMessage(MSG_INIT_QAV).sendToTarget();
                } else {
                    QavsdkControl qavsdkControl = TeacherApplication.getInstance().getQavsdkControl();
                    if (qavsdkControl != null) {
                        if (qavsdkControl.getAVContext() != null && qavsdkControl.getAVContext().getAudioCtrl() != null) {
                            qavsdkControl.getAVContext().getAudioCtrl().stopTRAEService();
                        }
                    }
                    courseHandler.sendEmptyMessage(MSG_CREATEROOM_TIMEOUT);
                }
            } else if (action.equals("com.alvodex.teacher.ACTION_CLOSE_ROOM_COMPLETE")) {
                // On room close, restart DownloadService if it is not running and destroy the QAV
                // control. During a refresh the room is entered again at once. Otherwise, with a
                // network, the end dialog is posted (not for TRUANT), the session is cleared and
                // the activity finishes. Without a network the activity stays open and
                // isExitQavRoom lets reEnterRoom rejoin.
                if (!ServiceU.isServiceRunning(activity, DownloadService.class)) {
                    context.startService(new Intent(activity, DownloadService.class));
                }
                L.d("------ACTION_CLOSE_ROOM_COMPLETE-----");
                TeacherApplication.getInstance().getQavsdkControl().onDestroy();
                if (isRefresh) {
                    enterRoom();
                    isRefresh = false;
                } else {
                    viewInterface.hideLoadingDialog();
                    if (TeacherApplication.isRealNet()) {
                        if (finishType != FinishType.TRUANT) {
                            postEndCourseDialogOtto();
                        }
                        clearDataAboutRemoteCourse();
                        activity.finish();
                    }
                    isExitQavRoom = true;
                }
            }
        }
    };

    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (StringU.isNotEmpty(action)) {
                switch (action) {
                    case "com.alvodex.teacher.ACTION_VIDEO_SHOW":
                        showVideo(intent);
                        break;
                    case "com.alvodex.teacher.ACTION_VIDEO_CLOSE":
                        closeVideo(intent);
                        break;
                    case "com.alvodex.teacher.ACTION_ENABLE_CAMERA_COMPLETE":
                        boolean isEnable;
                        // A camera switch counts as successful only with error code 0; the local
                        // identifier and, when enabling, a 270-degree rotation are set only then.
                        mOnOffCameraErrorCode = intent.getIntExtra("av_error_result", 0);
                        isEnable = intent.getBooleanExtra("isEnable", false);
                        if (mOnOffCameraErrorCode == 0) {//成功
                            TeacherApplication.getInstance().getQavsdkControl().setSelfId(mSelfIdentifier);
                            if (isEnable) {
                                TeacherApplication.getInstance().getQavsdkControl().setRotation(270);
                            }
                            if (!remoteCourseWindowManager.isAudioMode() && remoteCourseWindowManager.isShowLocalVideo()) {
                                TeacherApplication.getInstance().getQavsdkControl().setLocalHasVideo(remoteCourseWindowManager.isShowLocalVideo(), mSelfIdentifier);
                            }
                        }
                        // In video mode, refresh and resetChat first toggle the camera; leaving
                        // the room here is their second step, and the close-room broadcast then
                        // re-enters.
                        if (isRefresh) {
                            exitRoom();
                        }
                        break;
                    case "com.alvodex.teacher.ACTION_MEMBER_CHANGE":
                        TeacherApplication.getInstance().getQavsdkControl().onMemberChange();
                        String identifier = intent.getStringExtra("extra_member_change_event_identifier");
                        int eventId = intent.getIntExtra("extra_member_change_event_id", -1);

                        // Only member event 3 with an identifier updates mRecvIdentifier and
                        // queues the remote-video display.
                        if (eventId == 3 && StringU.isNotEmpty(identifier)) {
                            mRecvIdentifier = identifier;
                            courseHandler.obtainMessage(MSG_SHOW_REMOTE_VIDEO).sendToTarget();
                        }
                        break;
                }
            }
        }
    };

    /**
     * Placeholder page for entries whose type, subtype or model type matches no case, so the page
     * count still follows the entry count.
     */
    private void addDefaultFragment() {
        newFragment = CourseDefaultFragment.newInstance();
        fragmentList.add(newFragment);
    }


    /**
     * All three receivers go through LocalBroadcastManager and are unregistered in onDestroy.
     */
    public void registerQavReceiver() {
        // Room create and close results go to mRoomReceiver, connectivity to connectionReceiver,
        // and video, camera and member events to mBroadcastReceiver.
        IntentFilter roommFilter = new IntentFilter();
        roommFilter.addAction("com.alvodex.teacher.ACTION_ROOM_CREATE_COMPLETE");//创建房间
        roommFilter.addAction("com.alvodex.teacher.ACTION_CLOSE_ROOM_COMPLETE");//关闭房间
        LocalBroadcastManager.getInstance(activity).registerReceiver(mRoomReceiver, roommFilter);


        IntentFilter netIntentFilter = new IntentFilter();
        netIntentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        LocalBroadcastManager.getInstance(activity).registerReceiver(connectionReceiver, netIntentFilter);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.alvodex.teacher.ACTION_VIDEO_SHOW");
        intentFilter.addAction("com.alvodex.teacher.ACTION_VIDEO_CLOSE");
        intentFilter.addAction("com.alvodex.teacher.ACTION_ENABLE_CAMERA_COMPLETE");
        intentFilter.addAction("com.alvodex.teacher.ACTION_MEMBER_CHANGE");
        LocalBroadcastManager.getInstance(activity).registerReceiver(mBroadcastReceiver, intentFilter);
    }

    @Override
    public void saveCourseLogEvent(String courseKeyType) {
        // Logs only when analytics is on and a catalog exists. total_duration is the current time
        // minus startCourseTimestamp: started at 1,000,000 ms and finished at 1,900,000 ms gives
        // 900,000 ms. finish_course also sends saved words, the saved flag and the student stars;
        // abort_course sends only the duration.
        if (TeacherApplication.openCountly()) {
            if (bookCatalog != null) {
                Map<String, Object> propertiesMap = new HashMap<>();
                propertiesMap.put("course_id", bookCatalog.getId());
                propertiesMap.put("course_name", bookCatalog.getName());
                propertiesMap.put("course_type", bookCatalog.getCourse_type());
                propertiesMap.put("book_id", bookCatalog.getBookID());
                propertiesMap.put("book_name", bookCatalog.getBookName());
                if (StringU.equals(entryMethod, "bookshelf")) {
                    propertiesMap.put("entry_method", entryMethod);
                }
                propertiesMap.put("last_modified", bookCatalog.getLastModified());
                propertiesMap.put("difficulty", NumberU.toFloatValueOf(bookCatalog.getDifficulty()));
                // 是否已下载
                propertiesMap.put("just_downloaded", justDownload);
                if (StringU.equals(courseKeyType, "finish_course")) {
                    propertiesMap.put("total_duration", System.currentTimeMillis() - startCourseTimestamp);

                    propertiesMap.put("saved_words", getStudiedWords());
                    propertiesMap.put("saved_course", savedCourse);
                    propertiesMap.put("student_stars", getStudentStars());
                } else if (StringU.equals(courseKeyType, "abort_course")) {
                    // 上课时长
                    propertiesMap.put("total_duration", System.currentTimeMillis() - startCourseTimestamp);
                }
                saveNewLogEvent("track", courseKeyType, propertiesMap);
            }
        }
    }

    /**
     * 获得课程内单词List
     */
    public String[] getStudiedWords() {
        // Appends the current words to achievementsTemp and returns every word held there, in
        // insertion order. Returns null, not an empty array, when no words exist.
        if (cn.selvonia.commons.tools.ListU.notEmpty(achievementses)) {
            achievementsTemp.addAll(achievementses);
        }
        if (cn.selvonia.commons.tools.ListU.notEmpty(achievementsTemp)) {
            int size = achievementsTemp.size();
            String[] words = new String[size];
            for (int i = 0; i < size; i++) {
                words[i] = achievementsTemp.get(i).getWord();
            }
            return words;
        }
        return null;
    }

    /**
     * 学生本堂课获得五角星
     */
    public Map<String, String> getStudentStars() {
        // Maps student ID to star total as strings, for example ID 42 with 2.5 stars gives "42" ->
        // "2.5". setPersonalPerformance keeps one entry per student, so keys do not clash. Returns
        // null when no ratings exist.
        if (ListU.notEmpty(personalPerformances)) {
            int size = personalPerformances.size();
            Map<String, String> map = new HashMap<>();
            for (int i = 0; i < size; i++) {
                String star = String.valueOf(personalPerformances.get(i).getNumber());
                String userID = String.valueOf(personalPerformances.get(i).getStudentId());
                map.put(userID, star);
            }
            return map;
        }
        return null;
    }

    /**
     * Builds the pages that come before the course content. The part page is titled with the
     * catalog name, or courseName when that is empty. It shows recommendations only when the
     * catalog is for both teacher and student and some class or classless student is loaded. The
     * choose-class page is added for local lessons with grades, and the keyword page when any
     * titles were collected.
     */
    public void addFragment() {
        boolean isShowRecommand = false;
        String bookCatalogName = "";
        if (bookCatalog != null) {
            bookCatalogName = bookCatalog.getName();
            if (bookCatalog.isTeacher() && bookCatalog.isStudent()) {
                if (ListU.notEmpty(grades) || ListU.notEmpty(studentsWithoutClass)) {
                    isShowRecommand = true;
                }
            }
        }
        newFragment = LearningPartCourseFragment.newInstance(StringU.isEmpty(bookCatalogName) ? courseName : bookCatalogName, isShowRecommand, courseID, GsonU.string(grades), GsonU.string(studentsWithoutClass), false);
        fragmentList.add(newFragment);

        if (ListU.notEmpty(grades) && remoteStatus == 0) {
            newFragment = ChooseClassFragment.newInstance(GsonU.string(grades), courseID);
            fragmentList.add(newFragment);
        }
        if (ListU.notEmpty(titleList)) {
            newFragment = LearningKeyWordsFragment.newInstance(GsonU.string(titleList));
            fragmentList.add(newFragment);
        }
    }

    /**
     * Returns the first element of the entry's "list" array as a WordBean. Returns null when the
     * array is missing or empty, or when the JSON cannot be read.
     */
    public WordBean initWordData(String jsonStr) {
        WordBean bean = null;
        try {
            JSONArray wordArray = JsonU.getJsonArray(jsonStr, "list");
            if (wordArray != null) {
                if (wordArray.length() > 0) {
                    bean = GsonU.convert(wordArray.getString(0), WordBean.class);
                } else {
                    bean = null;
                }
            }
        } catch (JSONException e) {
            BaseException.print(e);
        }
        return bean;
    }

    @Override
    public void setPersonalPerformance(StudentInfo studentInfo, float number) {
        long creatTime = System.currentTimeMillis();
        long id = studentInfo.getId();
        // Ratings add up per student ID: giving 1 and then 0.5 to the same student leaves a single
        // entry of 1.5. Only a first rating creates an entry with the time, avatar and name.
        for (PersonalPerformance personalPerformanceTemp : personalPerformances) {
            long studentId = personalPerformanceTemp.getStudentId();
            if (studentId == id) {
                float number1 = personalPerformanceTemp.getNumber();
                personalPerformanceTemp.setNumber(number1 + number);
                return;
            }
        }

        PersonalPerformance personalPerformance = new PersonalPerformance();
        personalPerformance.setCreateTime(creatTime);
        personalPerformance.setAvatorUrl(studentInfo.getFigure_url());
        personalPerformance.setNumber(number);
        personalPerformance.setStudentId(studentInfo.getId());
        personalPerformance.setStudentName(studentInfo.getRealname());
        personalPerformance.setTeacherId(TeacherApplication.userID());
        personalPerformances.add(personalPerformance);
    }


    /**
     * 获得随机的学生姓名
     */
    @Override
    public StudentInfo getRandomStudent(List<StudentInfo> studentInfos, StudentInfo studentInfoNow) {
        // The list must be non-empty. The pick is then moved out of the caller's list into the
        // recent-draw window, so the same student is not drawn again straight away.
        int randomNum = RandomU.randomNum(studentInfos.size());
        StudentInfo studentInfoTemp = studentInfos.get(randomNum);
        getRandomStudents(studentInfos, studentInfoTemp);
        return studentInfoTemp;
    }

    /**
     * 获得随机的学生姓名
     */
    public void getRandomStudents(List<StudentInfo> studentInfos, StudentInfo studentInfoNow) {
        // Mutates the caller's list. The window size is the total of pool plus recent draws,
        // capped at 15; once the recent list reaches that size, its oldest student goes back into
        // the pool. With 20 students, after the 15th draw the earliest returns and the 14 most
        // recent stay out; with 4 students, after the 4th draw only the earliest is left to pick.
        if (ListU.isEmpty(studentInfosTemp)) {
            studentInfosTemp = new ArrayList<>();
        }
        studentInfosTemp.add(studentInfoNow);
        studentInfos.remove(studentInfoNow);

        int size = studentInfos.size() + studentInfosTemp.size();

        if (size > 15) {
            size = 15;
        }

        if (studentInfosTemp.size() == size) {
            StudentInfo studentInfo = studentInfosTemp.get(0);
            studentInfos.add(studentInfo);
            studentInfosTemp.remove(0);
        }
    }

    @Override
    public void clearStudents() {
        if (ListU.notEmpty(studentInfosTemp)) {
            studentInfosTemp.clear();
        }
    }

    @Override
    public void loadingStudents(int classId) {
        // 加载班级名单,如果本地存在
        String fileName = FilePathU.getClassDetail(String.valueOf(classId));
        // When no roster file exists for the class, nothing is posted and the current students
        // stay. An empty roster or a read error clears them through noStudent.
        if (FileU.isExist(fileName)) {
            try {
                String content = FileU.readDataFromFile(fileName);
                List<StudentInfo> classmates = GsonU.convert(content, new TypeToken<List<StudentInfo>>() {
                }.getType());
                if (ListU.notEmpty(classmates)) {
                    haveStudents(classmates);
                } else {
                    noStudent();
                }
            } catch (Exception e) {
                BaseException.print(e);
                noStudent();
            }
        }
    }

    /**
     * Replaces the student list and the roll-call replacements with the new roster and empties the
     * recent-draw window, so random picks start fresh for the new class.
     */
    private void haveStudents(List<StudentInfo> studentInfosTmp) {
        HaveStudents haveStudents = new HaveStudents();
        haveStudents.setStudentInfos(studentInfosTmp);
        OttoManager.getInstance().post(haveStudents);
        /**
         * 清除替换学生数组
         */
        getRollCallStudentsManager().clearStudentsReplace();
        /**
         * 添加学生替换
         */
        getRollCallStudentsManager().setStudentsReplace(studentInfosTmp);
        studentInfos.clear();
        studentInfos.addAll(studentInfosTmp);
        clearStudents();
    }

    /**
     * Clears students, ratings and words but keeps the chosen grade, then posts NoStudents.
     */
    public void noStudent() {
        cleanStudentIfNeed(true, false);
        OttoManager.getInstance().post(new NoStudents());
    }

    /**
     * 准备课程
     *
     * @param workOrderId
     * @param groupId
     */
    @Override
    public void prepareCourse(long workOrderId, String groupId, String courseId) {
        // 向学生发送课程数据小文件
        TIMMessage msg = new TIMMessage();
        // Sends one message holding a custom element, which names the course, and a file element
        // with the contents of datas.bf, or "[]" when that file is missing or cannot be read. If
        // datas.bf exists but is empty, only the custom element goes out. If adding an element
        // fails, nothing is sent. sendMessage uses the groupId field, not the groupId parameter.
        RemotePrepareCourse remotePrepareCourse = new RemotePrepareCourse(courseName);
        TIMCustomElem timCustomElem = createTIMCustomElem(GsonU.string(remotePrepareCourse));
        if (msg.addElement(timCustomElem) == 0) {
            String path = CourseU.getCoursePath(courseId);
            try {
                if (FileU.isExist(path + File.separator + "datas.bf")) {
                    String json = FileU.readDataFromFile(path + File.separator + "datas.bf");
                    if (StringU.isNotEmpty(json)) {
                        TIMFileElem timFileElem = createTIMFileElem(json.getBytes());
                        if (msg.addElement(timFileElem) != 0) {
                            return;
                        }
                    }
                } else {
                    TIMFileElem timFileElem = createTIMFileElem("[]".getBytes());
                    if (msg.addElement(timFileElem) != 0) {
                        return;
                    }
                }
            } catch (Exception e) {
                TIMFileElem timFileElem = createTIMFileElem("[]".getBytes());
                if (msg.addElement(timFileElem) != 0) {
                    return;
                }
                BaseException.print(e);
            }
            sendMessage(msg);
        }
    }

    /**
     * Page-type codes sent as coursePageType: keyword pages and remote achievement pages get their
     * own codes, every other page uses normalType.
     */
    private class COURSEPAGETYPE {
        // 普通课件类型
        private static final int normalType = 0;
        // 入门课类型
        private static final int keywordType = 3;
        // 结课成绩类型
        private static final int achievementType = 4;
    }

    /**
     * 发送课件
     *
     * @param groupId
     * @param courseMsg
     * @param pageInfo
     */
    @Override
    public void sendCoursePage(String groupId, RemoteCourseMsg courseMsg, String pageInfo, int swipeDirection, int coursePageType) {
        // 向学生发送课件页小文件
        TIMMessage msg = new TIMMessage();
        // The file element carries {"pageInfo": page JSON, "swipeDirection": 0 or 1,
        // "coursePageType": code}. pageInfo must be JSON object text; if parsing it fails, the
        // error is logged and the message is still sent with only the custom element. Delivery
        // goes to the groupId field through sendMessage.
        TIMCustomElem elem = createTIMCustomElem(GsonU.string(courseMsg));
        if (msg.addElement(elem) != 0) {
            L.d("addCustomElement failed!");
        } else {
            try {
                JSONObject object = new JSONObject();
                object.put("pageInfo", new JSONObject(pageInfo));
                object.put("swipeDirection", swipeDirection);
                object.put("coursePageType", coursePageType);
                String content = object.toString();
                L.d("发送的文件数据：" + content);
                TIMFileElem timFileElem = createTIMFileElem(content.getBytes());
                if (msg.addElement(timFileElem) != 0) {
                    return;
                }
            } catch (Exception e) {
                L.d(e);
            }
            sendMessage(msg);
        }
    }

    /**
     * 发送自定义信息
     *
     * @param info
     */
    @Override
    public void sendCustomMessage(RemoteActionMsg info) {
        sendCustomMessage(GsonU.string(info));
    }

    public void sendCustomPageIndexMessage(RemoteActionMsg info) {
        // Stamped with the index of the last page sent, and only during a remote course.
        if (TeacherApplication.isRemoteCourse()) {
            info.setPageIndex(pageIndex);
            sendCustomMessage(info);
        }
    }

    @Override
    public void sendFlowCustomMessage(RemoteFlowMsg info) {
        sendCustomMessage(GsonU.string(info));
    }

    /**
     * 发送Object
     */
    @Override
    public void sendCustomMessage(String msgStr) {
        // Wraps the text in one custom element and sends it through sendMessage, which retries
        // once and measures the send time.
        try {
            TIMMessage msg = new TIMMessage();
            TIMCustomElem elem = createTIMCustomElem(msgStr);
            if (msg.addElement(elem) != 0) {
                L.d("addCustomElement failed!");
            } else {
                sendMessage(msg);
            }
        } catch (Exception e) {
            BaseException.print(e);
        }
    }


    public void sendPushMessage(String groupId, String msgStr) {
        // Sends to an explicit group and goes through the push path, which creates the group and
        // resends when the group is reported missing.
        try {
            L.d("sendCustomMessage====", msgStr);
            TIMMessage msg = new TIMMessage();
            TIMCustomElem elem = createTIMCustomElem(msgStr);
            if (msg.addElement(elem) != 0) {
                L.d("addCustomElement failed!");
            } else {
                sendPushMessage(groupId, msg);
            }
        } catch (Exception e) {
            BaseException.print(e);
        }
    }

    private void sendCancelMsg() {
        // Sent when the re-push timeout fires, so the student side drops the pending invitation.
        RemoteFlowMsg flowMsgWithId = new RemoteFlowMsg();
        flowMsgWithId.setCommand("notifyCancelLesson");
        flowMsgWithId.setType("flow");
        sendCustomMessage(GsonU.string(flowMsgWithId));
    }

    /**
     * 解析消息
     *
     * @param groupId
     * @param message
     */
    @Override
    public void parseMessage(String groupId, TIMMessage message) {
        // Messages that are null, have no elements, belong to another group or hold more than one
        // element are ignored. Only a single custom element counts as a sign that the student is
        // alive.
        if (message == null) {
            return;
        }

        if (message.getElementCount() <= 0) {
            return;
        }

        if (!isParse(groupId, message)) {
            return;
        }

        if (message.getElementCount() == 1) {
            TIMElem element = message.getElement(0);
            if (element.getType() == TIMElemType.Custom) {
                resetTime();
                parseCustomMessage((TIMCustomElem) element);
            } else {
                L.d("消息类型" + element.getType());
            }
        } else {
            L.d(message.getElementCount() + "消息未作处理");
        }
    }

    /**
     * Any parsed custom message resets the silence count. If the student had been marked offline,
     * the watchdog restarts, a reconnect toast is shown and the offline countdown is cancelled.
     */
    public void resetTime() {
        if (isStudentOffline) {
            isStudentOffline = false;
            courseHandler.removeCallbacks(receiveHeartBeatRunnable);
            courseHandler.postDelayed(receiveHeartBeatRunnable, RECEIVE_BEAT_RATE);
            viewInterface.onTip(getString(R.string.the_other_reconnect));
            cutCourseTimer.cancel();
        }
        remainTime = 0;
    }

    public void sendCoursePageToStudent() {
        // Sends the current page to the student during a remote course. A page with no resource
        // text is skipped, and lastIndex is then left unchanged. Moving forward gives
        // swipeDirection 0, anything else 1: from 3 to 5 gives 0, from 3 to 2 or 3 gives 1.
        if (TeacherApplication.isRemoteCourse()) {
            int coursePageType = COURSEPAGETYPE.normalType;
            BaseCourseFragment item = viewInterface.getCurrentFragment();
            if (item instanceof LearningKeyWordsFragment) {
                coursePageType = COURSEPAGETYPE.keywordType;
            } else if (item instanceof RemoteCourseAchievementsFragment) {
                coursePageType = COURSEPAGETYPE.achievementType;
            }
            String coursePageResource = item.getCoursePageResource();
            if (TextUtils.isEmpty(coursePageResource)) {
                return;
            }
            int swipeDirection;
            if ((viewInterface.getCurrentViewPagerItem() - lastIndex) > 0) {
                swipeDirection = 0;
            } else {
                swipeDirection = 1;
            }
            lastIndex = viewInterface.getCurrentViewPagerItem();
            RemoteCourseMsg remoteCourseMsg = new RemoteCourseMsg("flow", "coursePage", ++pageIndex, "smallFile");
            sendCoursePage(groupId, remoteCourseMsg, coursePageResource, swipeDirection, coursePageType);
        }
    }

    /**
     * 判断是否需要解析消息
     *
     * @param message
     * @return
     */
    private boolean isParse(String groupId, TIMMessage message) {
        // 判断是否是该群组的
        TIMConversation conversation = TIMManager.getInstance().getConversation(TIMConversationType.Group, groupId);
        // The message is kept only when its conversation identifier equals that of the group
        // conversation for groupId.
        String identifer = conversation.getIdentifer();
        String identifer1 = message.getConversation().getIdentifer();
        return StringU.equals(identifer1, identifer);
    }

    /**
     * 解析自定义消息
     */
    private void parseCustomMessage(TIMCustomElem element) {
        // The bytes are decoded with the platform default charset, the same one
        // createTIMCustomElem uses to encode.
        if (element != null) {
            byte[] bytes = element.getData();
            String msg = new String(bytes);
            L.d("收到消息：" + msg);
            //将数据转换为RemoteActionMsg
            RemoteActionMsg remoteActionMsg = parseRemoteActiion(msg);
            if (remoteActionMsg != null) {
                String type = remoteActionMsg.getType();
                if (StringU.equals("flow", type)) {
                    RemoteFlowMsg receivedMsg = parseReceivedMsg(msg);
                    if (receivedMsg == null) return;
                    String command;
                    command = receivedMsg.getCommand();
                    // Flow commands mostly end handling here. "resetChat" breaks instead of
                    // returning, so it also goes through the command switch below; flow commands
                    // not listed here do the same.
                    switch (command) {
                        case "receivedLessonInvitation":
                            receivedLessonInvitation(receivedMsg.getWorkOrderId());
                            updateRemoteCourseState(getString(R.string.connected_waiating_student));
                            return;
                        case "turnOffCamera":
                            enableCamera(false);
                            return;
                        case "turnOnCamera":
                            enableCamera(true);
                            return;
                        case "resetChat":
                            resetChat();
                            break;
                        case "didTurnOffCamera": {
                            return;
                        }
                        case "didTurnOnCamera": {
                            return;
                        }
                    }
                }

                String command1;
                command1 = remoteActionMsg.getCommand();
                if (StringU.isNotEmpty(command1)) {
                    switch (command1) {
                        case "reportMetadata":
                            // reportMetadata starts the live session: it records whether the
                            // student uses iOS, sends the course data file, marks the remote
                            // course, enters the room, stores the student ID and starts the
                            // heartbeat loops.
                            TeacherApplication.getInstance().setRemoteIosDevice(StringU.equals("ios", remoteActionMsg.getDevice()));
                            PreferenceU.getInstance(context).saveBoolean(TeacherApplication.userID() + "isIosDevice", StringU.equals("ios", remoteActionMsg.getDevice()));
                            prepareCourse(workOrderId, groupId, courseID);
                            TeacherApplication.setIsRemoteCourse(true);
                            viewInterface.showLoadingDialog("正在进入音视频房间...");
                            initLayerUi();
                            enterRoom();
                            studentID = remoteActionMsg.getUserId();
                            prepareCourse();
                            break;
                        case "downloadedAllCourseResources":
                            downloadedAllCourseResources();
                            break;
                        case "downloadCourseResourcesFailed":
                            downloadedAllCourseResourcesFailed();
                            break;
                        case "beginDownloadCourseResources":
                            updateRemoteCourseState(getString(R.string.student_download_course));
                            viewInterface.studentBeiginDownloadCourseResources();
                            break;
                        case "endCourse":
                            endCourse();
                            break;
                        case "requestCoursePage":
                            refreshPage();
                            break;
                        default:
                            // Messages carrying a candidateIndex are handled only for selectWord
                            // and selectSentence with a String parameter: a non-empty one goes
                            // through the ordered queue, an empty one is posted at once. Other
                            // indexed commands are dropped. Messages with no index are posted on
                            // the event bus directly.
                            if (StringU.isNotEmpty(remoteActionMsg.getCandidateIndex())) {
                                switch (command1) {
                                    case "selectWord":
                                    case "selectSentence":
                                        Object object = remoteActionMsg.getParameter();
                                        if (object != null) {
                                            if (object instanceof String) {
                                                String parame = (String) object;
                                                if (StringU.isNotEmpty(parame)) {
                                                    executeSpellCommand(remoteActionMsg);
                                                } else {
                                                    executeCommandFromStudent(remoteActionMsg);
                                                }
                                            }
                                        }
                                        break;
                                }
                            } else {
                                executeCommandFromStudent(remoteActionMsg);
                            }
                            break;
                    }
                }


            }
        }
    }

    /**
     * The student asked to switch the camera. Unlike changeVideoOrAudio, changeMode receives the
     * requested state, and the reply uses the "didTurnOnCamera" or "didTurnOffCamera" commands
     * that parseCustomMessage ignores when they come back.
     */
    public void enableCamera(boolean cameraEnable) {
        final RemoteFlowMsg remoteFlowMsg = new RemoteFlowMsg();
        remoteFlowMsg.setType("flow");
        getCourseWindowManager().changeMode(cameraEnable, new RemoteCourseWindowManager.ChangeModelListener() {
            @Override
            public void changeModel() {
                if (cameraEnable) {
                    remoteFlowMsg.setCommand("didTurnOnCamera");
                    viewInterface.onTip(getString(R.string.switch_to_video_other));
                } else {
                    remoteFlowMsg.setCommand("didTurnOffCamera");
                    viewInterface.onTip(getString(R.string.switch_to_audio_other));
                }
            }
        });
        // 切换
        openCamera();
        sendCustomMessage(GsonU.string(remoteFlowMsg));
        PreferenceU.getInstance(context).saveBoolean(TeacherApplication.userID() + "isAudioModel", getCourseWindowManager().isAudioMode());
    }

    /**
     * Taps waiting by candidate index, so taps that arrive out of order are replayed in index
     * order.
     */
    private Map<Integer, RemoteActionMsg> tapCandicateIndexQueue = null;
    /**
     * Next index expected by executeCommand; reset to 0 when a tap with index 0 arrives.
     */
    private int candidateIndex;

    /**
     * Reconnect requested by the student: the same steps as refresh, but marked as type 2 for the
     * toast and without sending "resetChat" back.
     */
    public void resetChat() {
        if (!isRefresh) {
            isRefresh = true;
            enterRoomType = 2;
            if (remoteCourseWindowManager.isAudioMode()) {
                remoteCourseWindowManager.goneLocalVideoIB();
                exitRoom();
            } else {
                remoteCourseWindowManager.showLoadingProgress();
                if (remoteCourseWindowManager.isShowLocalVideo()) {
                    remoteCourseWindowManager.goneLocalVideoIB();
                    TeacherApplication.getInstance().getQavsdkControl().setLocalHasVideo(getCourseWindowManager().isShowLocalVideo(), mSelfIdentifier);
                    remoteCourseWindowManager.updateLayerUiParams();
                }
                openCamera();
            }
        }
    }

    /**
     * A progress update from the student means the invitation arrived, so the re-push timeout is
     * removed before the dialog text changes.
     */
    public void updateRemoteCourseState(String prompt) {
        if (courseHandler != null) {
            if (courseHandler.hasMessages(REPUSH_START_COURSE)) {
                courseHandler.removeMessages(REPUSH_START_COURSE);
            }
        }
        viewInterface.updateRemotePushDialog(prompt);
    }

    public void receivedLessonInvitation(long workOrderId) {
        // Only an acknowledgement for the current work order cancels the re-push and closes the
        // dialog.
        if (this.workOrderId == workOrderId) {
            if (courseHandler != null) {
                if (courseHandler.hasMessages(REPUSH_START_COURSE)) {
                    courseHandler.removeMessages(REPUSH_START_COURSE);
                }
            }
            viewInterface.dismissAlvodexDialog();
        }
    }

    public void refreshPage() {
        // The student asked for the page again: reset the silence count, stop the offline
        // countdown and rebuild the pager from the current fragment list.
        remainTime = 0;
        if (cutCourseTimer != null) {
            cutCourseTimer.cancel();
        }
        TeacherApplication.getInstance().finishCourseAty();
        viewInterface.initViewPager(fragmentList);
        viewInterface.notifyViewPager(fragmentList);
        viewInterface.onTip(getString(R.string.network_connect_prompt));
    }

    /**
     * The student could not download the resources: cancel the re-push, close the dialog, clear
     * the saved session and leave the screen.
     */
    public void downloadedAllCourseResourcesFailed() {
        if (courseHandler != null) {
            if (courseHandler.hasMessages(REPUSH_START_COURSE)) {
                courseHandler.removeMessages(REPUSH_START_COURSE);
            }
        }

        viewInterface.dismissRemotePushDialog();
        viewInterface.onTip(getString(R.string.student_download_failed));
        clearDataAboutRemoteCourse();
        activity.finish();
    }

    /**
     * Restarts all three loops: server tracking after 20 s, sending beats after 10 s and the
     * receive watchdog after 1 s. Each callback is removed before it is posted, so calling this
     * twice does not create two chains of the same loop.
     */
    public void prepareCourse() {
        if (courseHandler != null) {
            courseHandler.removeMessages(REPUSH_START_COURSE);
            courseHandler.removeCallbacks(sendHeartBeatRunnable);
            courseHandler.removeCallbacks(trackHeartBeatRunnable);

            // 开启追踪学生心跳任务
            courseHandler.postDelayed(trackHeartBeatRunnable, HEART_BEAT_RATE * 2);
            // 开始向服务器发送心跳任务
            courseHandler.postDelayed(sendHeartBeatRunnable, HEART_BEAT_RATE);

            courseHandler.removeCallbacks(receiveHeartBeatRunnable);
            //开启接收学生发过来的心跳任务
            courseHandler.postDelayed(receiveHeartBeatRunnable, RECEIVE_BEAT_RATE);
        }
    }

    /**
     * Leaves the room first; the close-room broadcast then finishes the activity. The server
     * finish call runs only when the rehearsal value is not 3 and the server name differs from the
     * string resource; the analytics reason follows finishType. TRUANT matches no case, so neither
     * step runs here for it.
     */
    public void endCourse() {
        exitRoom();

        switch (finishType) {
            case NORMAL:
                if (TeacherConfigService.getInstance(context).getTeacherIsRehearsal(TeacherApplication.userID()) != 3
                        && !StringU.equals(TeacherApplication.serverInfo().getServerName(), getString(R.string.online_server_show_name))) {
                    finishCourse(workOrderId, "NORMAL");
                }
                finishOnlineCourse("manual");
                break;
            case FORCE:
                if (TeacherConfigService.getInstance(context).getTeacherIsRehearsal(TeacherApplication.userID()) != 3
                        && !StringU.equals(TeacherApplication.serverInfo().getServerName(), getString(R.string.online_server_show_name))) {
                    finishCourse(workOrderId, "FORCE");
                }
                finishOnlineCourse("forced");
                break;
            case EARLY:
                if (TeacherConfigService.getInstance(context).getTeacherIsRehearsal(TeacherApplication.userID()) != 3
                        && !StringU.equals(TeacherApplication.serverInfo().getServerName(), getString(R.string.online_server_show_name))) {
                    finishCourse(workOrderId, "EARLY");
                }
                abortOnlineCourse();
                break;
        }
    }

    /**
     * Index 0 starts a new sequence and drops any queued taps. Arrivals 0, 2, 1 run as 0, then 2
     * waits, then 1 arrives and runs 1 and 2.
     */
    private void executeSpellCommand(RemoteActionMsg info) {
        int index = Integer.parseInt(info.getCandidateIndex());
        if (index == 0) {
            candidateIndex = 0;
            tapCandicateIndexQueue.clear();
        }
        tapCandicateIndexQueue.put(index, info);
        executeCommand();
    }

    /**
     * Drains the queue recursively while the next expected index is present, and stops at the
     * first gap.
     */
    private void executeCommand() {
        if (tapCandicateIndexQueue == null) {
            return;
        }

        if (tapCandicateIndexQueue.get(candidateIndex) == null) {
            return;
        }
        RemoteActionMsg info = tapCandicateIndexQueue.get(candidateIndex);

        if (info != null) {
            tapCandicateIndexQueue.remove(candidateIndex);// 如果不删除，系统就会又适行该方法
            candidateIndex = candidateIndex + 1;
            executeCommandFromStudent(info);
            executeCommand();
        }
    }

    public void executeCommandFromStudent(RemoteActionMsg info) {
        // Posts the student's action on the event bus for whichever subscribers are registered.
        if (info != null) {
            OttoManager.getInstance().post(info);
        }
    }

    @Override
    public void clearTapIndexQueue() {
        tapCandicateIndexQueue.clear();
    }

    /**
     * Missing string keys become null and missing integer keys -1. On invalid JSON the error is
     * printed and the new, empty RemoteActionMsg is still returned.
     */
    private RemoteActionMsg parseRemoteActiion(String jsonStr) {
        RemoteActionMsg info = null;
        try {
            info = new RemoteActionMsg();
            JSONObject jsonObject = new JSONObject(jsonStr);
            info.setSubType(parseRemoteStringAction(jsonObject, "subType"));
            info.setControlId(parseRemoteStringAction(jsonObject, "controlId"));
            info.setIndex(parseRemoteIntAction(jsonObject, "index"));
            info.setAttachmentType(parseRemoteStringAction(jsonObject, "attachmentType"));
            info.setType(parseRemoteStringAction(jsonObject, "type"));
            info.setCandidateIndex(parseRemoteStringAction(jsonObject, "candidateIndex"));
            info.setCommand(parseRemoteStringAction(jsonObject, "command"));
            info.setPageIndex(parseRemoteIntAction(jsonObject, "pageIndex"));
            info.setParameter(parseRemoteObjectAction(jsonObject, "parameter"));
            info.setUserId(parseRemoteStringAction(jsonObject, "userId"));
            info.setDevice(parseRemoteStringAction(jsonObject, "device"));
            info.setAppVersion(parseRemoteStringAction(jsonObject, "appVersion"));
            info.setScreenWidth(parseRemoteIntAction(jsonObject, "screenWidth"));
            info.setScreenHeight(parseRemoteIntAction(jsonObject, "screenHeight"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return info;
    }

    /**
     * A missing workOrderId becomes 0. On any error the partly filled message is returned without
     * a log.
     */
    private RemoteFlowMsg parseReceivedMsg(String jsonStr) {
        RemoteFlowMsg msg = null;
        try {
            msg = new RemoteFlowMsg();
            JSONObject jsonObject = new JSONObject(jsonStr);
            msg.setType(parseRemoteStringAction(jsonObject, "type"));
            msg.setWorkOrderId(parseRemoteLongAction(jsonObject, "workOrderId"));
            msg.setCommand(parseRemoteStringAction(jsonObject, "command"));
        } catch (Exception e) {
        }
        return msg;
    }

    private int parseRemoteIntAction(JSONObject jsonObject, String key) throws JSONException {
        return jsonObject.has(key) ? jsonObject.getInt(key) : -1;
    }

    private long parseRemoteLongAction(JSONObject jsonObject, String key) throws JSONException {
        return jsonObject.has(key) ? jsonObject.getLong(key) : 0;
    }

    private String parseRemoteStringAction(JSONObject jsonObject, String key) throws JSONException {
        return jsonObject.has(key) ? jsonObject.getString(key) : null;
    }

    /**
     * Integer, String and Double values are returned as they are. An array becomes an Object[], so
     * [1, "a"] gives {1, "a"}. Any other value fails as an array and is converted from its string
     * form to ParameterInfo. Null is returned when the key is absent.
     */
    private Object parseRemoteObjectAction(JSONObject jsonObject, String key) {
        try {
            if (jsonObject.has(key)) {
                Object o = jsonObject.get(key);
                if (o instanceof Integer) {
                    return o;
                } else if (o instanceof String) {
                    return o;
                } else if (o instanceof Double) {
                    return o;
                } else {
                    try {
                        JSONArray jsonArray = jsonObject.getJSONArray(key);
                        Object[] objects = new Object[jsonArray.length()];
                        for (int i = 0; i < jsonArray.length(); i++) {
                            objects[i] = jsonArray.get(i);
                        }
                        return objects;
                    } catch (Exception e) {
                        ParameterInfo info = GsonU.convert(jsonObject.getString(key), ParameterInfo.class);
                        return info;
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public void star() {
    }

    /**
     * 进入房间
     */
    @Override
    public void enterRoom() {
        // Three paths. With a context and a room already open, setup goes straight to initQAV.
        // With a context but no room, the audio service starts and the room is entered as role 1
        // with the room ID cast to int. Without a context, it starts one from the stored signature
        // and identifier, and TimBroadcastReceiver then sends the invitation or re-enters. An
        // empty signature stops here with only a log line.
        int roomRole = 1;
        QavsdkControl qavsdkControl = TeacherApplication.getInstance().getQavsdkControl();
        Util.auth_bits = -1L;
        if (qavsdkControl.hasAVContext()) {
            if (qavsdkControl.getRoom() != null) {
                initQAV();
            } else {
                if (qavsdkControl.getAVContext().getAudioCtrl() != null) {
                    qavsdkControl.getAVContext().getAudioCtrl().startTRAEService();
                }

                qavsdkControl.enterRoom((int) chatRoomId, String.valueOf(TeacherApplication.userID()), true, roomRole);
            }
        } else {
            String urlSig = PreferenceU.getInstance(TeacherApplication.context()).getString("qcloud_sign" + TeacherApplication.userID());
            String identifier = PreferenceU.getInstance(TeacherApplication.context()).getString("qcloud_identifier" + TeacherApplication.userID());
            if (TextUtils.isEmpty(urlSig)) {
                L.d("urlSig是空的");
            } else {
                qavsdkControl.startContext(identifier, urlSig);
            }
        }
    }

    /**
     * 退出房间
     */
    @Override
    public void exitRoom() {
        // Stops the audio service before leaving; completion arrives as the close-room broadcast
        // that mRoomReceiver handles.
        QavsdkControl qavsdkControl = TeacherApplication.getInstance().getQavsdkControl();
        if (qavsdkControl != null) {
            if (qavsdkControl.getAVContext() != null && qavsdkControl.getAVContext().getAudioCtrl() != null) {
                qavsdkControl.getAVContext().getAudioCtrl().stopTRAEService();
            }
        }

        if (qavsdkControl != null) {
            qavsdkControl.exitRoom();
        }
    }


    /**
     * 远程课结束
     *
     * @param work_order_id
     */

    @Override
    public void finishCourse(long work_order_id, String finishType) {
        // The page closes only when the response's returnMsg is "success"; any other reply or a
        // failure reports finishError.
        courseInteractors.finishCourse(work_order_id, finishType, new StringCallback() {
            @Override
            public void failure(RetrofitError error) {
                viewInterface.finishError();
            }

            @Override
            public void success(String str) {
                String returnMsg = JsonU.getString(str, "returnMsg");
                if ("success".equals(returnMsg)) {
                    viewInterface.finishPage();
                } else {
                    viewInterface.finishError();
                }
            }
        });
    }

    /**
     * 发送消息并检查发送结果
     *
     * @param msg
     */
    private void sendMessage(TIMMessage msg) {
        // Nothing is sent while groupId is empty. The first error triggers one retry and reports
        // the error. A second error in a row sets sendTime to "TIMEOUT" without retrying, and
        // retryTime returns to 0 only on a success.
        try {
            sendStartTime = System.currentTimeMillis();
            if (!StringU.isEmpty(groupId)) {
                TIMConversation conversation = TIMManager.getInstance().getConversation(TIMConversationType.Group, groupId);
                conversation.sendMessage(msg, new TIMValueCallBack<TIMMessage>() {
                    @Override
                    public void onError(int i, String s) {
                        if (viewInterface != null) {
                            isShow = true;
                            if (retryTime < 1) {
                                retryTime++;
                                CoursePresenterImp.this.sendMessage(msg);
                                if (StringU.isNoneEmpty(s)) {
                                    sendErrorInfo(i, s);
                                }
                            } else {
                                sendTime = "TIMEOUT";
                                totastTime = System.currentTimeMillis();
                            }
                        }
                    }

                    @Override
                    public void onSuccess(TIMMessage timMessage) {
                        if (viewInterface != null) {
                            retryTime = 0;
                            isShow = false;
                            // sendStartTime is one field, so with overlapping sends the time is
                            // measured from the most recent send. Sends slower than 1,000 ms warn
                            // of an unstable network at most once per 180,000 ms (3 minutes).
                            long temp = System.currentTimeMillis() - sendStartTime;
                            if (temp > 1000) {
                                if (totastTime == 0 || (System.currentTimeMillis() - totastTime) > 3 * 60 * 1000) {
                                    viewInterface.onTip((context.getString(R.string.network_unstable)));
                                    totastTime = System.currentTimeMillis();
                                }
                            }
                            sendTime = String.valueOf(temp);
                            sendStartTime = 0;
                        }
                    }
                });
            }
        } catch (Exception e) {
        }
    }

    private void sendPushMessage(String m_groupId, TIMMessage msg) {
        // Error codes 10010 or 10007 make createGroup ask the server for a group and resend. Any
        // error text is shown and reported.
        TIMConversation conversation = TIMManager.getInstance().getConversation(TIMConversationType.Group, m_groupId);
        conversation.sendMessage(msg, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int i, String s) {
                if (i == 10010 || i == 10007) {
                    createGroup(msg);
                }
                if (StringU.isNotEmpty(s)) {
                    viewInterface.onTip(i + s);
                    sendErrorInfo(i, s);
                }
            }

            @Override
            public void onSuccess(TIMMessage timMessage) {
                L.i("消息发送成功");
            }
        });
    }

    private void createGroup(final TIMMessage msg) {
        // Uses the work order saved under "wordOrderId", so saveDataAboutRemoteCourse must have
        // run. On returnCode 200 with a group ID, it stores the group, updates groupId and resends
        // the message to it.
        long wordOrderId = PreferenceU.getInstance(context).getLong(TeacherApplication.userID() + "wordOrderId");
        courseInteractors.createGroup(wordOrderId, new XsonCallback() {
            @Override
            public void failure(RetrofitError error) {
                L.i("!!!!!" + error.getMessage());
            }

            @Override
            public void success(XsonObject xsonObject) {
                L.i("!!!!xsonObject:" + xsonObject.toString());
                if (xsonObject.getInt("returnCode") == 200) {
                    final String group_id = xsonObject.getString("data");
                    if (!StringU.isEmpty(group_id)) {
                        PreferenceU.getInstance(context).saveString(TeacherApplication.userID() + "groupid", group_id);
                        groupId = group_id;
                        sendPushMessage(group_id, msg);
                    }
                } else {
                    String message = xsonObject.getString("returnMsg");
                    if (!StringU.isEmpty(message)) {
                        viewInterface.onTip(message);
                    }
                }
            }
        });
    }

    /**
     * err_code 错误码
     * err_info 错误信息
     *
     * @param err_code
     * @param err_info
     */
    private void sendErrorInfo(int err_code, String err_info) {
        // Reports a send error with the saved work order; the server reply is only logged.
        long wordOrderId = PreferenceU.getInstance(context).getLong(TeacherApplication.userID() + "wordOrderId");
        courseInteractors.sendErrorInfo(wordOrderId, String.valueOf(err_code), err_info, new XsonCallback() {
            @Override
            public void success(XsonObject xsonObject) {
                int returnCode = xsonObject.getInt("returnCode");
                String returnMsg = xsonObject.getString("returnMsg");
                L.d(returnCode + returnMsg);
            }

            @Override
            public void failure(RetrofitError error) {
                L.e(error);
            }
        });
    }

    /**
     * 创建自定义消
     */
    private TIMCustomElem createTIMCustomElem(String message) {
        // The text is encoded with the platform default charset, and every custom element gets the
        // description "flow".
        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(message.getBytes());
        elem.setDesc("flow");
        return elem;
    }

    /**
     * 创建小文件
     */
    private TIMFileElem createTIMFileElem(byte[] bytes) {
        // Every file element is named "smallFile", the same name used as the attachment type in
        // sendCoursePageToStudent.
        TIMFileElem elem = new TIMFileElem();
        elem.setData(bytes);
        elem.setFileName("smallFile");
        return elem;
    }

    @Override
    public void loadLocalClasses() {
        // 老师班级
        List<Grade> grade = loadingClass();
        // Empty results leave the current lists as they are, so a failed load does not clear
        // earlier classes.
        if (ListU.notEmpty(grade)) {
            grades.clear();
            grades.addAll(grade);
        }

        List<StudentInfo> studentInfosT = loadingStudentsWithoutClass(); // 获得无班级的学生
        if (ListU.notEmpty(studentInfosT)) {
            studentsWithoutClass.clear();
            studentsWithoutClass.addAll(studentInfosT);
        }
    }

    @Override
    public void enterRoomSuccess(long teacherID, String teacher, long workOrderId, long chatRoomId) {
        // Tells the server the teacher joined the room; the result is ignored.
        courseInteractors.enterRemoteCouse(teacherID, teacher, workOrderId, chatRoomId, new StringCallback() {
            @Override
            public void failure(RetrofitError error) {
            }

            @Override
            public void success(String s) {

            }
        });
    }

    /**
     * 发送老师缺席
     *
     * @param workOrderId
     * @param callback
     */
    @Override
    public void sendAbsent(long workOrderId, XsonCallback callback) {
        // Reports the absence with the role "TEACHER".
        long teacherID = TeacherApplication.userID();
        courseInteractors.sendAbsent(teacherID, "TEACHER", workOrderId, callback);
    }

    /**
     * 刷卡验证
     */
    @Override
    public void fishCardValidate() {
        // Every response reports the status to analytics first. Code 200 starts the course;
        // otherwise the server message is shown, or a default prompt when it is empty. On failure
        // the "message" field of the error body is shown when present.
        viewInterface.showLoadingDialog(null);
        courseInteractors.fishCardValidate(workOrderId, new XsonCallback() {
            @Override
            public void success(XsonObject xsonObject) {
                viewInterface.hideLoadingDialog();
                int returnCode = xsonObject.getInt("returnCode");
                String returnMsg = xsonObject.getString("returnMsg");
                fishCardValidateSuccess(returnCode);
                if (returnCode == 200) {
                    startCourse();
                } else if (StringU.isNotEmpty(returnMsg)) {
                    viewInterface.onTip(returnMsg);
                } else {
                    viewInterface.onTip(context.getString(R.string.fish_card_validate_prompt3));
                }
            }

            @Override
            public void failure(RetrofitError error) {
                String errorMessage = JsonU.getString(error.getBody(), "message");
                viewInterface.hideLoadingDialog();
                if (StringU.isEmpty(errorMessage)) {
                    viewInterface.onTip(context.getString(R.string.fish_card_validate_prompt3));
                } else {
                    viewInterface.onTip(errorMessage);
                }
                L.d("失败咯。。。。。。。。。。。。" + error.toString());
            }

        });
    }

    /**
     * 刷卡验证返回数据
     *
     * @param returnCode
     */
    @Override
    public void fishCardValidateSuccess(int returnCode) {
        //学生名字
        String studentName = "";
        // Fields that cannot be found are sent as empty strings.
        String roomId = "";
        String courseNameTemp = "";
        if (teachingCourse != null && teachingCourse.getStudent_detail() != null
                && teachingCourse.getStudent_detail().getStudent_info() != null) {
            studentName = teachingCourse.getStudent_detail().getStudent_info().getReal_name();
        }
        if (teachingCourse != null && teachingCourse.getGroup_room_info() != null) {
            roomId = String.valueOf(teachingCourse.getGroup_room_info().getChat_room_id());
        }
        if (bookCatalog != null) {
            courseNameTemp = bookCatalog.getName();
        }
        RemoteCourseCountlyManager.onlinCourseStatus(1, String.valueOf(workOrderId), roomId, String.valueOf(TeacherApplication.userID()), studentName, String.valueOf(returnCode), courseID, courseNameTemp);
    }

    /**
     * 获取RemoteCourseWindowManager
     *
     * @return remoteCourseWindowManager
     */
    @Override
    public RemoteCourseWindowManager getCourseWindowManager() {
        // Set in setBundle; null before that.
        return remoteCourseWindowManager;
    }

    /**
     * 推送远程课课程信息
     *
     * @param workOrderId
     * @param groupRoomInfo
     * @param nowDay
     * @param scheduleTime
     */
    @Override
    public void pushRemoteCoutseToStudent(long workOrderId, TeachingCourseGroupRoomInfo groupRoomInfo, String nowDay, DailyScheduleTime scheduleTime) {
        // Builds the invitation the student sees. Start and end times are the day string, a space,
        // then the schedule time; the course type is the first listed. The message is sent only
        // when room info exists.
        RemoteFlowPushMsg pushMsg = new RemoteFlowPushMsg();
        pushMsg.setType("flow");
        pushMsg.setCommand("notifyBeginLesson");
        pushMsg.setDevice("android");
        pushMsg.setAppVersion(VersionU.getVersionName(context));
        if (groupRoomInfo != null) {
            pushMsg.setGroupName(groupRoomInfo.getGroup_name());
            pushMsg.setGroupId(groupRoomInfo.getGroup_id());
            pushMsg.setChatRoomId(groupRoomInfo.getChat_room_id());
        }
        TeacherInfo teacherInto = UsermeU.getTeacherInto();
        pushMsg.setTeacherId(teacherInto.getId());
        pushMsg.setTeacherName(StringU.isEmpty(teacherInto.getNickname()) ? getString(R.string.teacher_default_name) : teacherInto.getNickname());
        pushMsg.setFigureUrl(teacherInto.getFigure_url() == null ? ResourceU.getDefaultActor() : teacherInto.getFigure_url());
        if (scheduleTime != null && StringU.isNotEmpty(nowDay)) {
            if (scheduleTime.getStartTime() != null) {
                pushMsg.setStartTime(nowDay + " " + scheduleTime.getStartTime());
            }
            if (scheduleTime.getEndTime() != null) {
                pushMsg.setEndTime(nowDay + " " + scheduleTime.getEndTime());
            }
            CourseInfo courseInfo = scheduleTime.getCourseInfo();
            if (courseInfo != null) {
                if (courseInfo.getCourseType() != null && courseInfo.getCourseType().get(0) != null) {
                    pushMsg.setCourseType((String) courseInfo.getCourseType().get(0));
                }
                if (courseInfo.getCourseId() != null) {
                    pushMsg.setCourseId(courseInfo.getCourseId());
                }
            }
            // Requires the schedule's slot ID to parse as a long.
            pushMsg.setSlotId(Long.valueOf(scheduleTime.getSlotId()));
        }
        if (groupRoomInfo != null) {
            sendPushMessage(groupRoomInfo.getGroup_id(), GsonU.string(pushMsg));
        }
    }

    /**
     * 发送自定义销课消息
     *
     * @param workOrderId
     */
    @Override
    public void sendCancelCourseData(long workOrderId) {
        // Notifies the group first, then the server; the server's reply is only logged.
        sendCustomMessage(GsonU.string(new RemoteFlowCancelPushMsg("flow", "notifyCancelLesson")));
        courseInteractors.pushStudentCancelCourse(workOrderId, new XsonCallback() {
            @Override
            public void success(XsonObject xsonObject) {
                if (xsonObject.equals("returnCode", 200)) {
                    L.e("成功提示学生取消上课==============");
                }

            }

            @Override
            public void failure(RetrofitError error) {

            }
        });
    }

    @Override
    public void loadCourseDetails(long workOrderId) {
        // A reply without a usable "data" object just closes the loading dialog.
        viewInterface.showLoadingDialog(null);
        courseInteractors.loadCourseDetails(workOrderId, new XsonCallback() {
            @Override
            public void success(XsonObject xsonObject) {
                viewInterface.hideLoadingDialog();
                TeachingCourse teachingCourse = GsonU.convert(xsonObject.getString("data"), TeachingCourse.class);
                if (teachingCourse != null) {
                    L.e("=========teachingCourse", xsonObject.toString());
                    loadCourseDetails(teachingCourse);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                viewInterface.hideLoadingDialog();
                viewInterface.interError(error);
                viewInterface.loadCourseDetailsFail();
            }
        });
    }

    /**
     * Stores the lesson and its room. The start dialog and summary event appear only when student
     * details exist and the view is not finishing.
     */
    public void loadCourseDetails(TeachingCourse teachingCourse) {
        if (teachingCourse != null) {
            this.teachingCourse = teachingCourse;
            TeachingCourseGroupRoomInfo teachingCourseGroupRoomInfo = teachingCourse.getGroup_room_info();
            if (teachingCourseGroupRoomInfo != null) {
                chatRoomId = teachingCourseGroupRoomInfo.getChat_room_id();
                if (teachingCourse.getStudent_detail() != null) {
                    if (!viewInterface.isFinishing()) {
                        viewInterface.showRemoteCourseDialog(teachingCourse);
                        RemoteCourseCountlyManager.onlinCourseSummary(String.valueOf(workOrderId), courseID, bookName);
                    }
                }
            }
        }
    }

    @Override
    public void startClass() {
        // The server answers "ok" when the class may start; any other data shows a not-yet prompt.
        courseInteractors.startClass(workOrderId, new XsonCallback() {
            @Override
            public void success(XsonObject xsonObject) {
                String data = xsonObject.getString("data");
                if (StringU.equals(data, "ok")) {
                    viewInterface.isTimeToStartClass();
                } else {
                    viewInterface.onTip(getString(R.string.fish_card_validate_prompt1));
                }
            }

            @Override
            public void failure(RetrofitError error) {
                viewInterface.onTip("检查网络状态");
            }
        });
    }

    /**
     * Marks the lesson started. With a context ready it waits 2,000 ms and then pushes the
     * invitation. Without one, enterRoom starts the context and TimBroadcastReceiver sends the
     * invitation.
     */
    public void startCourse() {
        viewInterface.dismissRemoteCourseDialog();
        remoteStatus = 2;
        beginOnLineCourse();
        isStartClass = true;
        QavsdkControl qavsdkControl = TeacherApplication.getInstance().getQavsdkControl();
        if (qavsdkControl.hasAVContext()) {
            Observable.timer(2000, TimeUnit.MILLISECONDS).compose(((BaseActivity) activity).timer()).subscribe(new Action1<Long>() {
                @Override
                public void call(Long aLong) {
                    sendMsgToStudent();
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {

                }
            });
        } else {
            enterRoom();
        }
    }

    @Override
    public void startReport() {
        startCourseTimestamp = System.currentTimeMillis();
    }

    /**
     * 课程结束
     *
     * @param isFinish
     */
    @Override
    public void reportLogType(boolean isFinish) {
        if (isFinish) {
            saveCourseLogEvent("finish_course");
        } else {
            saveCourseLogEvent("abort_course");
        }
    }

    @Override
    public String getServiceResponseTime() {
        return sendTime;
    }

    @Override
    public void clearDataAboutRemoteCourse() {
        // Removes all session keys, including "isAudioModel", written by the camera toggles, and
        // "coursepager". It runs when the session ends or is abandoned, so a later launch does not
        // resume it.
        PreferenceU.getInstance(context).clear(TeacherApplication.userID() + "groupid");
        PreferenceU.getInstance(context).clear(TeacherApplication.userID() + "roomid");
        PreferenceU.getInstance(context).clear(TeacherApplication.userID() + "catalog_name");
        PreferenceU.getInstance(context).clear(TeacherApplication.userID() + "wordOrderId");
        PreferenceU.getInstance(context).clear(TeacherApplication.userID() + "isAudioModel");
        PreferenceU.getInstance(context).clear(TeacherApplication.userID() + "courseJson");

        PreferenceU.getInstance(context).clear(TeacherApplication.userID() + "teacherCourse");
        PreferenceU.getInstance(context).clear(TeacherApplication.userID() + "schedule");
        PreferenceU.getInstance(context).clear(TeacherApplication.userID() + "clickDay");
        PreferenceU.getInstance(context).clear(TeacherApplication.userID() + "bookcatalog");
        PreferenceU.getInstance(context).clear(TeacherApplication.userID() + "entry_method");
        PreferenceU.getInstance(context).clear(TeacherApplication.userID() + "coursepager");
    }

    @Override
    public void saveDataAboutRemoteCourse(String m_groupId, long m_chatRoomId, String catalogName, String nowDay, String bookCatalogStr) {
        // Stores what a reconnect needs: group, room, work order (taken from the field, not a
        // parameter), lesson details, schedule and catalog. createGroup and sendErrorInfo read the
        // work order back from here.
        PreferenceU.getInstance(context).saveString(TeacherApplication.userID() + "groupid", m_groupId);
        PreferenceU.getInstance(context).saveLong(TeacherApplication.userID() + "roomid", m_chatRoomId);
        PreferenceU.getInstance(context).saveString(TeacherApplication.userID() + "catalog_name", catalogName);
        PreferenceU.getInstance(context).saveLong(TeacherApplication.userID() + "wordOrderId", workOrderId);
        PreferenceU.getInstance(context).saveString(TeacherApplication.userID() + "courseJson", courseCheckJson);

        PreferenceU.getInstance(context).saveString(TeacherApplication.userID() + "teacherCourse", GsonU.string(teachingCourse));
        PreferenceU.getInstance(context).saveString(TeacherApplication.userID() + "schedule", GsonU.string(scheduleTime));
        PreferenceU.getInstance(context).saveString(TeacherApplication.userID() + "clickDay", nowDay);
        PreferenceU.getInstance(context).saveString(TeacherApplication.userID() + "bookcatalog", bookCatalogStr);
        PreferenceU.getInstance(context).saveString(TeacherApplication.userID() + "entry_method", entryMethod);
    }

    /**
     * 心跳信息
     */
    public void onlineCourseHeartbeat() {
        // Called by trackHeartBeatRunnable every 20,000 ms during a session.
        RemoteCourseCountlyManager.onlineCourseHeartbeat(remoteCourseWindowManager, this, workOrderId, chatRoomId, studentID, courseID, catalogName, bookCatalog);
    }

    /**
     * 课程结束关闭推送退出房间
     *
     * @param type
     */
    public void finishOnlineCourse(String type) {
        // The type string ("manual" or "forced") comes from endCourse's finish reason.
        RemoteCourseCountlyManager.finishOnlineCourse(type, workOrderId, chatRoomId, studentID, courseID, catalogName, bookCatalog);
    }

    /**
     * 课程中途关闭推送消息
     */
    public void abortOnlineCourse() {
        RemoteCourseCountlyManager.abortOnlineCourse(workOrderId, chatRoomId, studentID, courseID, catalogName, bookCatalog);
    }

    public List<BaseCourseFragment> getFragmentList() {
        return fragmentList;
    }

    public boolean isShowWordAchievements() {
        // Turns isShow on once a grade, course and grade name are known. The sendMessage callbacks
        // also write isShow (true on error, false on success), so otherwise the result follows the
        // latest send outcome.
        if (gradeID != -1 && StringU.isNotEmpty(courseID) && StringU.isNotEmpty(gradeName)) {
            isShow = true;
        }
        return isShow;
    }

    /**
     * With isClear it empties students, roll-call replacements, ratings and words; noGrade also
     * forgets the chosen grade.
     */
    public void cleanStudentIfNeed(boolean isClear, boolean noGrade) {
        if (isClear) {
            studentInfos.clear();
            getRollCallStudentsManager().clearStudentsReplace();
            isShow = false;
            personalPerformances.clear();
            achievementses.clear();
            if (noGrade) {
                gradeName = null;
                gradeID = -1;
            }
        }
    }

    public void checkPersonalPerformances() {
        // Posts the ratings with the grade ID as text (-1 when none is chosen), then clears them
        // so they are not posted twice.
        if (ListU.notEmpty(personalPerformances)) {
            UploadUserGem uploadUserGem = new UploadUserGem();
            uploadUserGem.setPersonalPerformances(personalPerformances);
            uploadUserGem.setGradeId(String.valueOf(gradeID));
            OttoManager.getInstance().post(uploadUserGem);
            personalPerformances.clear();
        }
    }

    public ICourseView getViewInterface() {
        return viewInterface;
    }

    public void setViewInterface(ICourseView viewInterface) {
        this.viewInterface = viewInterface;
    }

    public CourseFragmentInteractors getCourseInteractors() {
        return courseInteractors;
    }

    public void setCourseInteractors(CourseFragmentInteractors courseInteractors) {
        this.courseInteractors = courseInteractors;
    }

    public CacheStatisticService getCacheStatisticService() {
        return cacheStatisticService;
    }

    public void setCacheStatisticService(CacheStatisticService cacheStatisticService) {
        this.cacheStatisticService = cacheStatisticService;
    }

    public BaseCourseFragment getNewFragment() {
        return newFragment;
    }

    public void setNewFragment(BaseCourseFragment newFragment) {
        this.newFragment = newFragment;
    }

    public boolean isHasMultipleChoiceTip() {
        return hasMultipleChoiceTip;
    }

    public void setHasMultipleChoiceTip(boolean hasMultipleChoiceTip) {
        this.hasMultipleChoiceTip = hasMultipleChoiceTip;
    }

    public boolean isHasCourseAchievement() {
        return hasCourseAchievement;
    }

    public void setHasCourseAchievement(boolean hasCourseAchievement) {
        this.hasCourseAchievement = hasCourseAchievement;
    }

    public boolean isHasClozeTip() {
        return hasClozeTip;
    }

    public void setHasClozeTip(boolean hasClozeTip) {
        this.hasClozeTip = hasClozeTip;
    }

    public boolean isHasReadingTip() {
        return hasReadingTip;
    }

    public void setHasReadingTip(boolean hasReadingTip) {
        this.hasReadingTip = hasReadingTip;
    }

    public List<String> getTitleList() {
        return titleList;
    }

    public void setTitleList(List<String> titleList) {
        this.titleList = titleList;
    }

    public List<StudentInfo> getStudentInfosTemp() {
        return studentInfosTemp;
    }

    public void setStudentInfosTemp(List<StudentInfo> studentInfosTemp) {
        this.studentInfosTemp = studentInfosTemp;
    }

    public void setTeachingCourse(TeachingCourse teachingCourse) {
        this.teachingCourse = teachingCourse;
    }

    public long getWorkOrderId() {
        return workOrderId;
    }

    public void setWorkOrderId(long workOrderId) {
        this.workOrderId = workOrderId;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setCourseID(String courseID) {
        this.courseID = courseID;
    }

    public int getCoursePager() {
        return coursePager;
    }

    public void setCoursePager(int coursePager) {
        this.coursePager = coursePager;
    }

    public String getBookID() {
        return bookID;
    }

    public void setBookID(String bookID) {
        this.bookID = bookID;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public int getRemoteStatus() {
        return remoteStatus;
    }

    public void setRemoteStatus(int remoteStatus) {
        this.remoteStatus = remoteStatus;
    }

    public RemoteCourseWindowManager getRemoteCourseWindowManager() {
        return remoteCourseWindowManager;
    }

    public void setRemoteCourseWindowManager(RemoteCourseWindowManager remoteCourseWindowManager) {
        this.remoteCourseWindowManager = remoteCourseWindowManager;
    }

    private RemoteCourseWindowManager remoteCourseWindowManager;

    public List<PersonalPerformance> getPersonalPerformances() {
        return personalPerformances;
    }

    public void setPersonalPerformances(List<PersonalPerformance> personalPerformances) {
        this.personalPerformances = personalPerformances;
    }

    public List<Grade> getGrades() {
        return grades;
    }

    public void setGrades(List<Grade> grades) {
        this.grades = grades;
    }

    public List<Achievements> getAchievementses() {
        return achievementses;
    }

    public void setAchievementses(Achievements achievements) {
        // Adds a word only when an equal one is not already in the list.
        if (!achievementses.contains(achievements)) {
            achievementses.add(achievements);
        }
    }

    public List<Achievements> getAchievementsTemp() {
        return achievementsTemp;
    }

    public void setAchievementsTemp(List<Achievements> achievementsTemp) {
        this.achievementsTemp = achievementsTemp;
    }

    public void setFragmentList(List<BaseCourseFragment> fragmentList) {
        this.fragmentList = fragmentList;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public Map<Integer, RemoteActionMsg> getTapCandicateIndexQueue() {
        return tapCandicateIndexQueue;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * 老师主动销课或者课程正常结束销课推送打分的Dialog事件
     */

    public void postEndCourseDialogOtto() {
        // Falls back to the default avatar and an empty name. classFinishTime tells the dialog
        // whether the scheduled time ran out.
        String avatarUrl = ResourceU.getDefaultAvatar();
        String studentName = "";
        if (teachingCourse != null && teachingCourse.getStudent_detail() != null && teachingCourse.getStudent_detail().getStudent_info() != null) {
            if (teachingCourse.getStudent_detail().getStudent_info().getFigure_url() != null) {
                avatarUrl = teachingCourse.getStudent_detail().getStudent_info().getFigure_url();
            }
            if (teachingCourse.getStudent_detail().getStudent_info().getReal_name() != null) {
                studentName = teachingCourse.getStudent_detail().getStudent_info().getReal_name();
            }
        }
        OttoManager.getInstance().post(new ShowEndCourseDialogOtto(classFinishTime, workOrderId, TeacherApplication.userID(), avatarUrl, studentName, isReconnect));
    }

    public void setClassFinishTime(boolean flag) {
        classFinishTime = flag;
    }

    public void setHasLastPage(boolean flag) {
        hasLastPage = flag;
    }

    public boolean getHasLastPage() {
        return hasLastPage;
    }

    @Override
    public RollCallStudentsManager getRollCallStudentsManager() {
        return rollCallStudentsManager;
    }

    private String callSid;

    /**
     * 呼叫学生
     */
    @Override
    public void callStudent(String studentID, long workOrderId) {
        // Keeps callSid from a successful call, since cancelcallStudent and checkCallStudentState
        // use it.
        courseInteractors.callStudent(studentID, workOrderId, new XsonCallback() {
            @Override
            public void success(XsonObject xsonObject) {
                if (xsonObject.getInt("returnCode") == 200) {
                    String data = xsonObject.getString("data");
                    callSid = JsonU.getString(data, "callSid");
                    String telephoneNum = JsonU.getString(data, "telephoneNum");
                    viewInterface.callSuccess(telephoneNum);
                } else {
                    String returnMsg = xsonObject.getString("returnMsg");
                    viewInterface.callFailure(returnMsg);
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                String body = retrofitError.getBody();
                if (body != null) {
                    String returnMsg = JsonU.getString(body, "returnMsg");
                    viewInterface.callFailure(returnMsg);
                }
            }
        });
    }

    /**
     * 取消呼叫学生
     */
    @Override
    public void cancelcallStudent() {
        // Closes the dialog at once; the server result is ignored.
        viewInterface.dismissCourseCallDialog();
        courseInteractors.cancelcallStudent(callSid, new XsonCallback() {
            @Override
            public void success(XsonObject xsonObject) {

            }

            @Override
            public void failure(RetrofitError error) {

            }
        });
    }

    /**
     * 查询语音id的状态
     *
     * @param
     */
    @Override
    public void checkCallStudentState() {
        // Maps stateType 2, 3 and 4 to the ringing, answered and hung-up callbacks; other values
        // and failures change nothing.
        courseInteractors.checkCallStudentState(callSid, new XsonCallback() {
            @Override
            public void success(XsonObject xsonObject) {
                if (xsonObject.getInt("returnCode") == 200) {
                    String data = xsonObject.getString("data");
                    int stateType = JsonU.getInt(data, "stateType");
                    L.e("==========stateType", stateType + "'");
                    // 呼叫状态
                    switch (stateType) {
                        case 2:
                            viewInterface.callRinging();
                            break;
                        case 3:
                            viewInterface.callAnswered();
                            break;
                        case 4:
                            viewInterface.callHangup();
                            break;
                        default:
                            break;
                    }
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {

            }
        });
    }

    /**
     * 如果有学生就需要加点名牌
     */
    @Override
    public void initRollCallM() {
        // Shows the roll-call window only when students are loaded and a grade is chosen.
        if (ListU.notEmpty(studentInfos)) {
            if (gradeID != -1) {
                getRollCallStudentsManager().initNamedWM();
            }
        }
    }

    /**
     * 消失点名牌
     */
    @Override
    public void dismissRollCallM() {
        getRollCallStudentsManager().dismissNamedWM();
    }

    /**
     * 学生异常离开7分钟倒计时
     */
    private CountDownTimer cutCourseTimer = new CountDownTimer(ValueMaps.REMOTE.TIME_UNLINE, ValueMaps.REMOTE.TIME_SECOND) {
        // Started by receiveHeartBeatRunnable when beats stop; resetTime and refreshPage cancel
        // it.
        @Override
        public void onTick(long millisUntilFinished) {
            L.e("cutCourseTimer====", millisUntilFinished + "xz");
        }

        // isStudentOffline is true only when the network was up when the beats stopped. In that
        // case the student's absence may be reported and the lesson ends as TRUANT, which skips
        // the end dialog. Otherwise the teacher's own network was down, so the session is cleared
        // and the screen closes.
        @Override
        public void onFinish() {
            L.i("7分钟倒计时结束 学生缺席,服务器解散群组");
            this.cancel();
            if (!isStudentOffline) {
                // 下线
                viewInterface.onTip(R.string.oneself_adsent);
                clearDataAboutRemoteCourse();
                activity.finish();
            } else {
                viewInterface.onTip(R.string.the_other_leave_early);
                if (TeacherConfigService.getInstance(context).getTeacherIsRehearsal(TeacherApplication.userID()) != 3
                        && !StringU.equals(TeacherApplication.serverInfo().getServerName(), getString(R.string.online_server_show_name))) {
                    sendAbsent(workOrderId, new XsonCallback() {
                        @Override
                        public void success(XsonObject xsonObject) {
                        }

                        @Override
                        public void failure(RetrofitError error) {
                        }
                    });
                }
                viewInterface.dismissRemotePushDialog();
                finishType = FinishType.TRUANT;
                finishCourse();
            }
        }
    };

    /**
     * 定时向学生端发送心跳
     */
    private Runnable sendHeartBeatRunnable = new Runnable() {
        // Sends a heartbeat every 10,000 ms and reposts itself until onDestroy, forceOffLine or
        // finishCourse removes it.
        @Override
        public void run() {
            RemoteHeartBeatMsg remoteHeartBeatMsg = new RemoteHeartBeatMsg("heartbeat", String.valueOf(TeacherApplication.userID()));
            sendCustomMessage(GsonU.string(remoteHeartBeatMsg));
            courseHandler.postDelayed(this, HEART_BEAT_RATE);
        }
    };

    /**
     * Reports the session heartbeat to analytics and reposts itself every 20,000 ms.
     */
    private Runnable trackHeartBeatRunnable = new Runnable() {
        @Override
        public void run() {
            onlineCourseHeartbeat();
            if (courseHandler != null) {
                courseHandler.postDelayed(this, HEART_BEAT_RATE + HEART_BEAT_RATE);
            }
        }
    };

    /**
     * Counts one per second while no custom message arrives. When the bound is reached it stops,
     * shows a toast (student offline if the network is up, own network lost otherwise) and starts
     * the offline countdown.
     */
    private Runnable receiveHeartBeatRunnable = new Runnable() {
        @Override
        public void run() {
            L.e("=============remainTime", "" + remainTime);
            if (remainTime < HEART_BEAT_TOTAL) {
                remainTime = remainTime + 1;
                courseHandler.postDelayed(this, RECEIVE_BEAT_RATE);
            } else {
                L.i("心跳超过30秒  " + "启动7分钟倒计时");
                courseHandler.removeCallbacks(this);
                if (TeacherApplication.isRealNet()) {
                    isStudentOffline = true;
                    viewInterface.onTip(getString(R.string.other_has_unline));
                } else {
                    viewInterface.onTip(getString(R.string.network_connect_prompt2));
                }
                cutCourseTimer.start();
            }
        }
    };


    /**
     * Created in setView on that thread's Looper. Messages are ignored once the view is finishing,
     * so delayed work does nothing after the screen closes.
     */
    class CourseHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (viewInterface.isFinishing()) {
                return;
            }
            switch (msg.what) {
                case MSG_INIT_QAV:
                    initQAV();
                    break;
                case MSG_OPEN_CAMERA_AND_AUDIO:
                    // 初始化Audio
                    initAudio();
                    if (!remoteCourseWindowManager.isAudioMode()) {
                        openCamera();
                    }
                    break;
                case MSG_SHOW_REMOTE_VIDEO:
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            TeacherApplication.getInstance().getQavsdkControl().showRemoteVideo(mRecvIdentifier);
                        }
                    });
                    break;
                case MSG_CREATEROOM_TIMEOUT:
                    // Resets the room create and close status flags so a later entry can try
                    // again, then shows the login failure dialog.
                    QavsdkControl qavsdkControl = TeacherApplication.getInstance().getQavsdkControl();
                    if (qavsdkControl != null) {
                        qavsdkControl.setCreateRoomStatus(false);
                        qavsdkControl.setCloseRoomStatus(false);
                        viewInterface.onTip(R.string.notify_network_error);
                    }
                    viewInterface.hideLoadingDialog();
                    viewInterface.showTimLoginFailDialog();
                    break;
                case MSG_DISMISS_POP_WINDOW:
                    viewInterface.dismissPopWindow();
                    break;
                case FORCE_FINISH_ACTIVITY:
                    postEndCourseDialogOtto();
                    clearDataAboutRemoteCourse();
                    activity.finish();
                    break;
                case REPUSH_START_COURSE:
                    // Runs REPUSH_TIME (60,000 ms) after the push when no reply came: it closes
                    // the waiting dialog, tells the student the invitation is cancelled and offers
                    // to push again.
                    viewInterface.dismissRemotePushDialog();
                    sendCancelMsg();
                    viewInterface.showRuPushDialog();
                    break;
            }
        }
    }

    /**
     * Counts down the time left in the lesson; ticks every 1,000 ms as created in initQAV and
     * updates the view's clock.
     */
    private class CourseDurationTimer extends CountDownTimer {

        public CourseDurationTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // At time-up, unless the server name equals the string resource, the lesson ends as
            // FORCE with classFinishTime set, so the endCourse message tells the student false for
            // its flag.
            if (!StringU.equals(TeacherApplication.serverInfo().getServerName(), getString(R.string.online_server_show_name))) {
                finishType = FinishType.FORCE;
                setClassFinishTime(true);
                finishCourse();
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            viewInterface.courseDurationTick(millisUntilFinished);
        }
    }

    /**
     * 关闭远程视频
     */

    private void closeVideo(Intent intent) {
        // Both an identifier and a non-zero source type are needed before remote video is turned
        // off.
        L.d("------ACTION_VIDEO_CLOSE-----");
        String identifier = intent.getStringExtra("identifier");
        int videoSrcType = intent.getIntExtra("videoSrcType", 0);
        if (StringU.isNotEmpty(identifier) && videoSrcType != 0) {
            mRecvIdentifier = identifier;
            TeacherApplication.getInstance().getQavsdkControl().setRemoteHasVideo(false, mRecvIdentifier, videoSrcType);
        }
    }

    /**
     * 显示远程视频
     */

    private void showVideo(Intent intent) {
        // Opens the remote-video stream, resumes QAV and shows the video layer.
        L.d("-----ACTION_VIDEO_SHOW------");
        String identifier = intent.getStringExtra("identifier");
        int videoSrcType = intent.getIntExtra("videoSrcType", 0);
        showRemoteVideo(identifier, videoSrcType);
    }

    private void showRemoteVideo(String identifier, int videoSrcType) {
        // The same identifier and source-type check as closeVideo.
        if (StringU.isNotEmpty(identifier) && videoSrcType != 0) {
            mRecvIdentifier = identifier;
            TeacherApplication.getInstance().getQavsdkControl().setRemoteHasVideo(true, mRecvIdentifier, videoSrcType);
            qavResume();
            getCourseWindowManager().show();
        }
    }

    /**
     * Handles the context-start result. On success a fresh lesson sends the invitation, and a
     * reconnect restores group and room from preferences and enters the room. On failure it shows
     * an error dialog.
     */
    private class TimBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            viewInterface.hideLoadingDialog();
            String action = intent.getAction();
            if (action.equals("com.alvodex.teacher.ACTION_START_CONTEXT_COMPLETE")) {
                int startContextErrorCode = intent.getIntExtra("av_error_result", 0);
                if (startContextErrorCode == 0) {
                    if (!isReconnect) {
                        sendMsgToStudent();
                    } else {
                        groupId = PreferenceU.getInstance(context).getString(TeacherApplication.userID() + "groupid");
                        chatRoomId = PreferenceU.getInstance(context).getLong(TeacherApplication.userID() + "roomid");
                        enterRoom();
                    }
                } else {
                    viewInterface.hideLoadingDialog();
                    viewInterface.showAlvodexFreeDialog();
                    L.d("====腾讯云登录失败=====");
                }
            }

        }
    }

    /**
     * 发送消息给学生
     */
    public void sendMsgToStudent() {
        // teachingCourse must be set. The invitation goes out only when both room info and student
        // details exist; the ids are saved for a reconnect first, then the re-push timeout is
        // started.
        TeachingCourseGroupRoomInfo groupRoomInfo = teachingCourse.getGroup_room_info();
        if (groupRoomInfo != null) {
            TeachingCourseStudentDetail student_detail = teachingCourse.getStudent_detail();
            if (student_detail != null) {
                viewInterface.showRemotePushDialog(student_detail);
                groupId = groupRoomInfo.getGroup_id();
                chatRoomId = groupRoomInfo.getChat_room_id();
                saveDataAboutRemoteCourse(groupId, chatRoomId, catalogName, nowDay, bookCatalogStr);
                pushRemoteCoutseToStudent(workOrderId, groupRoomInfo, nowDay, scheduleTime);
                // 超时未响应则重新推送
                courseHandler.sendEmptyMessageDelayed(REPUSH_START_COURSE, REPUSH_TIME);
            }
        }
    }

    /**
     * Completes room entry: sets the network type when known, binds the video UI, queues audio and
     * camera setup, shows the refresh toast, resets the entry flags and informs the server.
     */
    private void initQAV() {
        viewInterface.hideLoadingDialog();
        QavsdkControl qavsdkControl = TeacherApplication.getInstance().getQavsdkControl();
        int netType = NetUtil.getNetWorkType(activity);
        if (netType != 0) {
            qavsdkControl.setNetType(NetUtil.getNetWorkType(activity));
        }
        //设置Ui显示在播放界面的
        if (qavsdkControl.hasAVContext()) {
            qavsdkControl.onCreate(TeacherApplication.context(), getCourseWindowManager().getVideoUI());
        }
        courseHandler.sendEmptyMessage(MSG_OPEN_CAMERA_AND_AUDIO);

        //与房间建立成功的Toast提示
        if (enterRoomType == 1) {
            viewInterface.onTip(getString(R.string.avroom_refresh_success));
        } else if (enterRoomType == 2) {
            viewInterface.onTip(getString(R.string.avroom_refresh_success_other));
        }
        enterRoomType = 0;
        viewInterface.dismissAlvodexDialog();
        isExitQavRoom = false;

        enterRoomSuccess(TeacherApplication.userID(), "TEACHER", workOrderId, chatRoomId);
        // The first entry after the class starts sets up the duration timer from the lesson end
        // time plus ValueMaps.REMOTE.INTERVAL. With 600,000 ms left it runs 10 minutes. With 1,000
        // ms or less left the lesson may end at once; if it does not, or the end time cannot be
        // parsed, remainedTime stays 0 and the 0 ms timer finishes at once.
        if (isStartClass) {
            isStartClass = false;
            long remainedTime = 0;
            try {
                long end_long = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(teachingCourse.getEnd_time()).getTime();
                end_long = end_long + ValueMaps.REMOTE.INTERVAL;
                if (end_long - System.currentTimeMillis() <= 1000) {
                    if (TeacherConfigService.getInstance(context).getTeacherIsRehearsal(TeacherApplication.userID()) !=
                            3 && !StringU.equals(TeacherApplication.serverInfo().getServerName(), getString(R.string.online_server_show_name))) {
                        finishCourse();
                        return;
                    }
                } else {
                    remainedTime = end_long - System.currentTimeMillis();
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            courseDurationTimer = new CourseDurationTimer(remainedTime, 1000);
            courseDurationTimer.start();
            viewInterface.showSystemTimeView();
        }
    }

    /**
     * 初始化音视频浮层
     */
    public void initLayerUi() {
        // Builds the floating video layer for this lesson and mode, and routes its More and
        // close-preview buttons back to the view and the QAV control.
        getCourseWindowManager().initLayerUi(activity, teachingCourse, isAudioModel);
        getCourseWindowManager().setOnClickItemListenr(new RemoteCourseWindowManager.ClickItemListener() {
            @Override
            public void clickIbMore(View v) {
                viewInterface.changeAvDialogStatus();
            }

            @Override
            public void clickIbCloseLocalVideo(View v) {
                TeacherApplication.getInstance().getQavsdkControl().setLocalHasVideo(getCourseWindowManager().isShowLocalVideo(), mSelfIdentifier);
                getCourseWindowManager().updateLayerUiParams();
                viewInterface.closeChangeAVDialog();
            }
        });
    }

    private CourseDurationTimer courseDurationTimer;

    /**
     * 打开摄像头
     */
    public void openCamera() {
        // Waits 2 s and then toggles the camera on the main thread. The result comes back as the
        // camera-complete broadcast; an immediate non-zero code clears the in-progress flag so the
        // next toggle can run.
        Observable.timer(2, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                final QavsdkControl qavsdkControl = TeacherApplication.getInstance().getQavsdkControl();
                mOnOffCameraErrorCode = qavsdkControl.toggleEnableCamera();
                if (mOnOffCameraErrorCode != 0) {
                    qavsdkControl.setIsInOnOffCamera(false);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

            }
        });
    }

    /**
     * Stops the three heartbeat loops, tells the student the lesson ended (the flag is the
     * opposite of classFinishTime) and leaves the room through endCourse. The delayed finish
     * message is the fallback described below.
     */
    public void finishCourse() {
        isRefresh = false;
        // Fallback: if no room-close broadcast finishes the activity within 15 s (15000 ms),
        // FORCE_FINISH_ACTIVITY shows the end dialog and closes it. onDestroy removes this message.
        courseHandler.sendEmptyMessageDelayed(FORCE_FINISH_ACTIVITY, TimeUnit.SECONDS.toMillis(15));
        L.e("finishType = " + finishType);
        L.e("classFinishTime = ", classFinishTime + "");
        sendFlowCustomMessage(new RemoteFlowMsg("flow", "endCourse", !classFinishTime));
        hideLayerUi();
        viewInterface.showLoadingDialog("正在结束课程，请稍候...");
        if (courseHandler != null) {
            courseHandler.removeCallbacks(sendHeartBeatRunnable);
            courseHandler.removeCallbacks(receiveHeartBeatRunnable);
            courseHandler.removeCallbacks(trackHeartBeatRunnable);

            endCourse();
        }
    }

    /**
     * 隐藏音视频浮层
     */
    public void hideLayerUi() {
        // Hides the video layer and pauses QAV with rotation tracking.
        remoteCourseWindowManager.hideLayerUI();
        qavPause();
    }

    /**
     * Acts only during a remote course.
     */
    private void qavPause() {
        if (TeacherApplication.isRemoteCourse()) {
            TeacherApplication.getInstance().getQavsdkControl().onPause();
            stopOrientationListener();
        }
    }

    /**
     * Acts only during a remote course; also starts rotation tracking.
     */
    public void qavResume() {
        if (TeacherApplication.isRemoteCourse()) {
            TeacherApplication.getInstance().getQavsdkControl().onResume();
            startOrientationListener();
        }
    }

    private void startOrientationListener() {
        if (mOrientationEventListener != null) {
            mOrientationEventListener.enable();
        }
    }

    private void stopOrientationListener() {
        if (mOrientationEventListener != null) {
            mOrientationEventListener.disable();
        }
    }

    /**
     * Creates the listener once; it is enabled only when qavResume runs.
     */
    public void registerOrientationListener() {
        if (mOrientationEventListener == null) {
            mOrientationEventListener = new VideoOrientationEventListener(TeacherApplication.getInstance(), SensorManager.SENSOR_DELAY_UI);
        }
    }

    /**
     * TRUANT is set by cutCourseTimer and FORCE by the duration timer; in this class EARLY arrives
     * only through setFinishType, and NORMAL is the default.
     */
    public enum FinishType {TRUANT, NORMAL, FORCE, EARLY}

    /**
     * Maps the device angle to a video rotation. A new reading is used only after a change of 20
     * degrees or more, and only readings within 15 degrees of 0, 90, 180 or 270 change the
     * rotation. From 0, a reading of 85 sets 90; from 80, a reading of 95 changes nothing. A flat
     * reading (-1) resets, and the next reading is compared against 0.
     */
    class VideoOrientationEventListener extends OrientationEventListener {
        int mLastOrientation = -25;
        private final QavsdkControl qavsdkControl = TeacherApplication.getInstance().getQavsdkControl();

        public VideoOrientationEventListener(Context context, int rate) {
            super(context, rate);
        }

        @Override
        public void onOrientationChanged(int orientation) {

            if (orientation == -1) {//手机平放时，重置一下
                mLastOrientation = orientation;
            } else {
                if (mLastOrientation < 0) {
                    mLastOrientation = 0;
                }

                if (orientation - mLastOrientation >= 20 || orientation - mLastOrientation <= -20) {
                    mLastOrientation = orientation;

                    if (orientation > 345 || orientation < 15) { //345~15度视为正常角度,剩下的旋转的角度
                        if (qavsdkControl != null) {
                            qavsdkControl.setRotation(0);
                        }
                    } else if (orientation > 75 && orientation < 105) { //逆时针旋转成横屏
                        if (qavsdkControl != null) {
                            qavsdkControl.setRotation(90);
                        }
                    } else if (orientation > 165 && orientation < 195) {//反向翻转
                        if (qavsdkControl != null) {
                            qavsdkControl.setRotation(180);
                        }
                    } else if (orientation > 255 && orientation < 285) {//顺时针翻转成横屏
                        if (qavsdkControl != null) {
                            qavsdkControl.setRotation(270);
                        }
                    }
                }
            }
        }
    }
}
