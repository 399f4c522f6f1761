/*
 * Runs the teacher's side of a live course: a pager of course pages with a progress seek bar, a
 * draggable overlay window holding two live video tiles, and the live-room lifecycle. The
 * presenter supplies course data and network calls and reports back through the view methods
 * implemented here. LiveHelper and the room manager call the LiveListener methods as the room is
 * entered, members join, and cameras open or close. startClass or startGroupClass stores the group
 * id, publishes it to the shared room state, builds the overlay and enters the room; exitCourse
 * leaves it and onLiveInfo finishes the screen. Subclasses supply page loading, page sync, breaks,
 * audio stop and state saving.
 */
package cn.alvodex.teacher.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.alvodex.android.framework.audio.AudioPlayer;
import cn.alvodex.android.framework.ui.BusHelper;
import cn.alvodex.teacher.CustomApplication;
import cn.alvodex.teacher.R;
import cn.alvodex.teacher.adapter.ViewPagerAdapter;
import cn.alvodex.teacher.database.helper.TeacherConfigManager;
import cn.alvodex.teacher.database.model.UserInfo;
import cn.alvodex.teacher.debug.AlvodexLog;
import cn.alvodex.teacher.error.ErrorLogger;
import cn.alvodex.teacher.event.ErrorEvent;
import cn.alvodex.teacher.live.LiveHelper;
import cn.alvodex.teacher.live.listener.LiveListener;
import cn.alvodex.teacher.live.model.LiveInfo;
import cn.alvodex.teacher.live.model.LiveSession;
import cn.alvodex.teacher.live.model.RoomConfig;
import cn.alvodex.teacher.model.ClassInfo;
import cn.alvodex.teacher.model.ClassMate;
import cn.alvodex.teacher.model.FlowMessage;
import cn.alvodex.teacher.model.GroupRoomInfo;
import cn.alvodex.teacher.model.StudentCommandEvent;
import cn.alvodex.teacher.model.TeachingCourse;
import cn.alvodex.teacher.ui.commons.BaseActivity;
import cn.alvodex.teacher.ui.commons.BaseCourseFragment;
import cn.alvodex.teacher.ui.contract.CoursePresenter;
import cn.alvodex.teacher.ui.dialogs.ChangeAvDialog;
import cn.alvodex.teacher.ui.dialogs.CourseStartDialog;
import cn.alvodex.teacher.ui.presenter.CoursePresenter2;
import cn.alvodex.teacher.ui.view.MainView;
import cn.alvodex.teacher.util.DateHelper;
import cn.alvodex.teacher.util.EmptySeekBarListener;
import cn.alvodex.teacher.util.LearningFragmentChecker;
import cn.alvodex.teacher.util.PermissionUtil;
import cn.alvodex.teacher.util.Typefaces;
import cn.alvodex.teacher.util.UserHelper;
import cn.alvodex.teacher.util.ViewAnimations;
import cn.alvodex.teacher.logging.OnlineCourseTracker;
import cn.alvodex.teacher.views.animation.AnimationType;
import cn.alvodex.teacher.views.animation.DialogAnimator;
import cn.alvodex.teacher.views.dialog.CallCourseDialog;
import cn.alvodex.teacher.views.scroller.ViewPagerScroller;
import cn.alvodex.teacher.views.seekbar.NumberSeekBar;
import com.alvodex.teacher.views.viewpager.NoSlideViewPager;
import cn.alvodex.teacher.views.widgets.MyImageButton;
import cn.pedant.SweetAlert.SweetAlertDialog;
import cn.selvonia.commons.tools.GsonU;
import cn.selvonia.commons.tools.ListU;
import cn.selvonia.commons.tools.PreferenceU;
import cn.selvonia.commons.tools.StringU;

import com.jakewharton.rxbinding.view.RxView;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.tencent.TIMGroupManager;
import com.tencent.TIMGroupMemberInfo;
import com.tencent.TIMValueCallBack;
import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.core.ILiveRoomManager;
import com.tencent.ilivesdk.view.ILiveRootView;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.functions.Action1;

/**
 * 课程体系下父 Activity，包含基本的课程逻辑
 */
public abstract class BCourseActivity extends BaseActivity implements LiveListener, MainView {

  /**
   * Injected before bindViews runs, which already calls it; most callbacks below use it without a
   * null check, and only onStart guards against it being null.
   */
  @Inject
  CoursePresenter presenter;

  @SuppressWarnings("WeakerAccess")
  @BindView(R.id.flCourseCutDown)
  View flCourseCutDown;

  @SuppressWarnings("WeakerAccess")
  @BindView(R.id.ivCall)
  ImageView ivCall;

  @SuppressWarnings("WeakerAccess")
  @BindView(R.id.seekBar)
  NumberSeekBar seekBar;

  @SuppressWarnings("WeakerAccess")
  @BindView(R.id.ibCourseHeaderBack)
  ImageButton ibCourseHeaderBack;

  @SuppressWarnings("WeakerAccess")
  @BindView(R.id.tvMembers)
  TextView tvMembers;

  @SuppressWarnings("WeakerAccess")
  @BindView(R.id.tvSystemTime)
  TextView tvSystemTime;

  @SuppressWarnings("WeakerAccess")
  @BindView(R.id.tvNotifyCutCourse)
  TextView tvNotifyCutCourse;

  @SuppressWarnings("WeakerAccess")
  @BindView(R.id.tvInteractiveTime)
  TextView tvInteractiveTime;

  @SuppressWarnings("WeakerAccess")
  @BindView(R.id.tvCourseHeaderLeft)
  TextView tvCourseHeaderLeft;


  @SuppressWarnings("WeakerAccess")
  @BindView(R.id.viewpager)
  NoSlideViewPager viewpager;

  @BindView(R.id.rl_seekbar)
  RelativeLayout rlSeekbar;

  @BindView(R.id.rl_shaizi)
  RelativeLayout rlShaizi;

  /**
   * At most one interaction countdown exists at a time: startInteractiveTimer cancels the old one
   * before creating a new one, and stopInteractiveTimer cancels it and clears it.
   */
  CountDownTimer interactiveTimer;

  /**
   * Set only by onPreCreate from a non-null bundle and handed to the presenter in bindViews; if
   * the bundle was null it stays null.
   */
  Bundle courseArgs;

  //悬浮窗
  private CallCourseDialog callDialog;
  /**
   * Created in startClass or startGroupClass; refresh, exit and onErrorConfirmed use it, so those
   * paths assume a class has started.
   */
  private LiveHelper liveRoomController;
  private WindowManager windowManager;
  private WindowManager.LayoutParams floatLayoutParams;
  /**
   * Tile inside the overlay that shows the next member's name card; it is null until
   * createFloatWindow has run, which is why every use checks it.
   */
  private TextView nextMemberView;
  /**
   * Overlay tile widths in pixels, taken from the screen width in createFloatWindow; a double tap
   * switches currentWidth between these two.
   */
  private float narrowWidth;
  private float wideWidth;
  /**
   * Width of one video tile; the overlay is twice this wide in double view. currentHeight is
   * always currentWidth times heightRatio.
   */
  private float currentWidth;
  private float currentHeight;
  /**
   * True while the tiles use wideWidth; handleDoubleTap flips it after choosing the new width.
   */
  private boolean windowIsScale;
  /**
   * True while both video tiles are shown side by side; onNotice, the more dialog and the close
   * button change it.
   */
  private boolean isDoubleView;
  private MyImageButton moreButton;
  private MyImageButton closeButton;
  private MyImageButton refreshButton;
  private String groupId;
  private Long classId;
  @SuppressWarnings("WeakerAccess")
  View floatView;
  /**
   * Tracks whether floatView is currently added to the WindowManager, so that attach and detach
   * never add or remove it twice.
   */
  private boolean floatViewAdded;
  private ProgressBar progressBar;
  private RelativeLayout waitLayout;

  private ViewPagerAdapter pagerAdapter;

  private CourseStartDialog callInviteDialog;
  private ChangeAvDialog moreDialog;
  /**
   * Last page reported by onPageSelected; onKeyDown uses it to find the fragment on screen.
   */
  private int currentPage;


  private boolean pageSettled;//页面是否停滞

  int pageDuration = 1000;//翻页滚动时间 ms


  //进度条最小 0，最大 100，滚动到每页时的位移是 100 /（页面总数x）
  int initialProgress = 0; //进度条初始进度
  int maxProgress = 100; //进度条最大进度
  /**
   * Set when the pager enters the dragging state and cleared when it starts settling;
   * checkMissionPopup reads it when the pager goes idle.
   */
  private boolean isDragging = false;

  public String classType;
  public boolean enterRoomEnabled;
  /**
   * Starts true; onNetworkChanged uses the change from false to true to restart logging and the
   * disconnect check just once per recovery.
   */
  private boolean networkStable = true;
  /**
   * Height-to-width ratio of a video tile, and the narrow and wide widths as fractions of screen
   * width. For a 1920 px wide screen: narrow 499.2 and wide 652.8, heights 374.4 and 489.6.
   */
  float heightRatio = 0.75F;
  float narrowWidthRatio = 0.26F;
  float wideWidthRatio = 0.34F;
  /**
   * True between onStatusChanged (room entered) and onLiveInfo; exitCourse uses it to choose
   * between leaving the room and finishing right away.
   */
  private boolean enterRoomFlag = false;
  /**
   * Name card of the member last fetched in showNextMember; it is reset to empty on a lookup
   * error, so the tile falls back to "Next".
   */
  private String teacherNameCard = "";
  private long remainingSeconds = 3L;  //剩余时间
  /**
   * Only onCountDown sets this, so the low-time flow message goes out at most once per screen
   * instance.
   */
  private boolean lowTimeNotified = false;  //默认未消费过通知
  /**
   * Index 0 holds the teacher's own video and index 1 the student's; both are filled in
   * createFloatWindow and handed to the room manager.
   */
  private ILiveRootView[] rootViews;
  /**
   * Length of a student interaction in milliseconds, 180000 by default; setInteractiveTime
   * replaces it, and zero turns the countdown off in onNotice.
   */
  private int interactiveTimeoutMs = 3 * 60 * 1000;
  private boolean autoSwitched;
  /**
   * True while a student's video or interaction is on screen; the dice click cancels the
   * interaction instead of asking for a new member while it is set.
   */
  private boolean hasRemoteVideo;
  private PopupWindow missionPopup;
  private View popupView;
  private Button popupButton;
  private boolean nextMemberPending;
  /**
   * Defaults to true and stays true when onPreCreate gets no bundle; it is passed on to the course
   * start dialog.
   */
  private boolean needVideoEvaluation = true;

  @Override
  public void onPreCreate(Bundle bundle) {
    // With no bundle, courseArgs stays null and needVideoEvaluation keeps its default.
    if (bundle == null) {
      return;
    }
    courseArgs = bundle;
    needVideoEvaluation = bundle.getBoolean("need_video_evaluation");
  }

  @Override
  public int getLayoutId() {
    return R.layout.aty_course;
  }

  /** 广播接收响应 */
  private boolean recentAppsPressed;

  /**
   * Listens for the system-dialog close broadcast, whose "reason" extra tells a Home press from a
   * recent-apps press.
   */
  private BroadcastReceiver homeKeyReceiver = new BroadcastReceiver() {
    String reasonKey = "reason";
    String homeKeyValue = "homekey";
    String recentAppsValue = "recentapps";

    @Override
    public void onReceive(Context context, Intent intent) {
      if (intent.getAction().equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
        String reason = intent.getStringExtra(reasonKey);
        // On Home, the room, the presenter and audio are paused and the overlay is detached at
        // once, because a Home press may bring no further callback before the app is in the
        // background.
        if (TextUtils.equals(reason, homeKeyValue)) {
          OnlineCourseTracker.reportDebugMessage("按了HOME键，退出到后台");
          ILiveRoomManager.getInstance().onPause();
          presenter.pause();
          stopAudio(new AudioPlayer());
          presenter.logStopCourse();
          BCourseActivity.this.detachFloatView();
        } else if (TextUtils.equals(reason, recentAppsValue)) {
          // For recent apps, handling is deferred: onStop checks this flag and does the same
          // pausing only if the activity really stops.
          recentAppsPressed = true;
        }
      }
    }
  };

  /**
   * The order matters here: the presenter must read the launch arguments before startCourse uses
   * them, and the receiver registered here is unregistered in onDestroy.
   */
  @Override
  public void bindViews() {
    OnlineCourseTracker.reportDebugMessage("进入课程页面");
    // Keeps the screen from sleeping during a live class for as long as this window is shown.
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    presenter.readArguments(courseArgs);
    presenter.startCourse();
    registerReceiver(homeKeyReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
    presenter.fetchUnderWheatInterval();
    // checkBreak runs right after startCourse, so the presenter's roll list and course state must
    // already be available at that point for a break to start.
    checkBreak();
  }

  /**
   * A break starts only when the presenter has a roll list, the course state is 0, OCR mode is
   * off, and the grade id used as the break position is not -1.
   */
  private void checkBreak() {
    if (shouldStartBreak() && getBreakPosition() != -1) {
      this.startBreak();
    }
  }

  public abstract void startBreak();

  public abstract void loadCourse();

  public abstract void syncCoursePage();

  public abstract void onCoursePageChanged();

  /**
   * Copies the current teacher's identifiers into the shared RoomConfig and LiveSession. groupId
   * must already be set, because it becomes the room id here.
   */
  private void initLiveInfo() {
    UserInfo teacherInfo = UserHelper.getCurrentUser();
    if (teacherInfo != null) {
      RoomConfig.getInstance().setTitle(teacherInfo.getQcloud_identifier());
      RoomConfig.getInstance().setCover(teacherInfo.getQcloud_sign());
      RoomConfig.getInstance().setAudienceCount(1);
      RoomConfig.getInstance().setStarted(true);
      LiveSession.setUserId(RoomConfig.getInstance().getTitle());
      LiveSession.setLiveType(RoomConfig.getInstance().getQuality());
      LiveSession.setRoomId(groupId);
    } else {
      // Without a logged-in user, nothing is set up and the message is only logged.
      OnlineCourseTracker.reportDebugMessage(" teacherInfo == null 需重新登录");
    }
  }

  /**
   * Picks the overlay window type by API level. From Android N on, an overlay needs the
   * draw-over-apps permission, so without it the settings screen opens and onActivityResult calls
   * this method again.
   */
  private void requestFloatWindow() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      if (Settings.canDrawOverlays(this)) {
        createFloatWindow(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
      } else {
        // The request code 10010 is what onActivityResult matches to retry; the retry happens
        // whatever the result code, so if the permission is still off the settings screen opens
        // again.
        startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION), 10010); //自定义请求码
        showError(getString(R.string.permit));
      }
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      if (Settings.canDrawOverlays(this)) {
        createFloatWindow(WindowManager.LayoutParams.TYPE_PHONE);
      } else {
        startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION), 10010); //自定义请求码
        showError(getString(R.string.permit));
      }
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      // From KitKat up to Android N, the toast window type is used without asking for the overlay
      // permission.
      createFloatWindow(WindowManager.LayoutParams.TYPE_TOAST);
    } else {
      createFloatWindow(WindowManager.LayoutParams.TYPE_PHONE);
    }
  }

  /**
   * 共享房间里面下一个Member的NameCard
   *
   * @param memberId
   */
  @Override
  public void showNextMember(String memberId) {
    // Clears the pending dice request so the next click can ask again, and marks an interaction as
    // active before the name-card lookup returns.
    nextMemberPending = false;
    hasRemoteVideo = true;
    // Asks the IM group for the single member's info; both outcomes end in showToastSafe, so the
    // tile and the interaction message appear even when the lookup fails.
    TIMGroupManager.getInstance().getGroupMembersInfo(groupId, Collections.singletonList(memberId), new TIMValueCallBack() {
      @Override
      public void onSuccess(Object result) {
        applyNameCard((List<TIMGroupMemberInfo>) result);
      }

      @Override
      public void onError(int code, String desc) {
        teacherNameCard = "";
        OnlineCourseTracker.reportDebugMessage("获取腾讯云群名片出错 -> " + code + desc);
        showToastSafe(memberId);
      }

      public void applyNameCard(List<TIMGroupMemberInfo> timGroupMemberInfos) {
        // The request names one member, so normally one info arrives; if several came back, the
        // last name card would win and showToastSafe would run once for each.
        for (TIMGroupMemberInfo timGroupMemberInfo : timGroupMemberInfos) {
          teacherNameCard = timGroupMemberInfo.getNameCard();
          showToastSafe(memberId);
        }
      }
    });
  }

  /**
   * Shows the next-member tile at the current tile size, tells that member by direct message that
   * the teacher has started an interaction, and reports state 1120 when the class id is known.
   */
  private void showToastSafe(String memberId) {
    if (nextMemberView != null) {
      nextMemberView.setVisibility(View.VISIBLE);
      nextMemberView.setWidth((int) currentWidth);
      // The tile keeps the same 0.75 ratio as the video views, so it covers exactly one tile.
      nextMemberView.setHeight((int) (currentWidth * heightRatio));
      nextMemberView.setText(StringU.isNotEmpty(teacherNameCard) ? teacherNameCard : "Next");
    }
    FlowMessage msg = new FlowMessage("flow", "teacherInteract");
    presenter.sendC2CMessage(memberId, GsonU.string(msg));
    if (classId != null) {
      presenter.reportCourseState(classId, 1120);
    }
  }

  private void onMoreClick(Void aVoid) {
    showMoreDialog();
  }

  /**
   * Shows the spinner until LiveHelper calls the refresh listener set just below; the listener
   * must be installed for the spinner to hide again.
   */
  private void onRefreshClick(Void aVoid) {
    OnlineCourseTracker.reportDebugMessage("刷新房间");
    liveRoomController.refreshRoom();
    progressBar.setVisibility(View.VISIBLE);
    liveRoomController.setRefreshListener(() -> hideRefreshProgress());
  }

  private void hideRefreshProgress() {
    if (progressBar != null) {
      progressBar.setVisibility(View.GONE);
    }
  }

  /**
   * 双击悬浮窗切换宽高
   */
  private long[] tapTimestamps = new long[2];

  /**
   * Fires on the view's click events; the click that came before is kept, and two clicks less than
   * 500 ms apart count as a double tap.
   */
  private void handleDoubleTap() {
    // Shifts the older timestamp to slot 0 and stores the newest in slot 1. For example, clicks at
    // uptime 1000 and 1300 give a difference of 300, which is a double tap.
    System.arraycopy(this.tapTimestamps, 1, this.tapTimestamps, 0, this.tapTimestamps.length
        - 1);
    this.tapTimestamps[this.tapTimestamps.length - 1] = SystemClock.uptimeMillis();
    if (this.tapTimestamps[this.tapTimestamps.length - 1]
        - this.tapTimestamps[0] < 500) {
      OnlineCourseTracker.reportDebugMessage("双击窗口 windowIsScale = " + windowIsScale + " isDoubleView = " + isDoubleView);
      if (windowManager != null) {
        // Narrow goes to wide and wide goes back to narrow. The height is taken again from the new
        // width, and the double or single view stays as it was.
        currentWidth = windowIsScale ? narrowWidth : wideWidth;
        currentHeight = currentWidth * heightRatio;
        windowIsScale = !windowIsScale;
        resizeFloatWindow(isDoubleView);
      }
    }
  }

  /**
   * Builds the overlay, sizes it to one narrow tile, adds it to the window manager at the top-left
   * corner, wires the dice and overlay buttons, and registers both video views with the room
   * manager.
   */
  public void createFloatWindow(int layoutType) {
    //加载布局
    floatView = View.inflate(CustomApplication.getAppContext(), R.layout.qav_video_layer_ui, null);
    // The drag listener returns false, so touches go on to the view's click handling and
    // handleDoubleTap still sees taps.
    floatView.setOnTouchListener(new FloatDragListener());
    floatView.setOnClickListener(view -> handleDoubleTap());
    windowManager = (WindowManager) CustomApplication.getAppContext().getSystemService(Context.WINDOW_SERVICE);
    floatLayoutParams = new WindowManager.LayoutParams();
    // Example for a screen 1080 px wide: narrow 280.8, wide 367.2, starting height 210.6; the
    // layout uses the int casts 280 by 210.
    narrowWidth = CustomApplication.getScreenWidth() * narrowWidthRatio;
    wideWidth = CustomApplication.getScreenWidth() * wideWidthRatio;
    currentWidth = narrowWidth;
    currentHeight = currentWidth * heightRatio;

    DisplayMetrics metrics = new DisplayMetrics();
    windowManager.getDefaultDisplay().getMetrics(metrics);   //屏幕大小

    // Not focusable, so the activity underneath keeps key input; not touch-modal, so touches
    // outside the overlay reach the windows behind it.
    floatLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
        //不可聚焦
        WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |//不可触摸模态
        WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;  //布局在整个屏幕内

    floatLayoutParams.x = 0;
    floatLayoutParams.y = 0;
    floatLayoutParams.type = layoutType;
    floatLayoutParams.format = PixelFormat.RGBA_8888;
    floatLayoutParams.gravity = Gravity.LEFT | Gravity.TOP; //悬浮窗位于左上角

    floatLayoutParams.width = (int) currentWidth;
    floatLayoutParams.height = (int) currentHeight;


    // Adding the view is what marks it as attached; floatViewAdded is set to match a few steps
    // later.
    windowManager.addView(floatView, floatLayoutParams);

    // Clicks on the dice are throttled to one every 800 ms, and errors from the stream are only
    // logged.
    RxView.clicks(ivCall)
        .throttleFirst(800, TimeUnit.MILLISECONDS)
        .subscribe(aVoid -> onDiceClick(aVoid), new Action1<Throwable>() {
          @Override
          public void call(Throwable throwable) {
            AlvodexLog.printSeparatorAndMessage(throwable.toString());
          }
        });
    nextMemberView = (TextView) floatView.findViewById(R.id.tv_next_member);
    moreButton = (MyImageButton) floatView.findViewById(R.id.ib_more);
    refreshButton = (MyImageButton) floatView.findViewById(R.id.ib_refresh);
    closeButton = (MyImageButton) floatView.findViewById(R.id.ib_close);
    progressBar = (ProgressBar) floatView.findViewById(R.id.progress_bar);
    waitLayout = (RelativeLayout) floatView.findViewById(R.id.rl_wait);
    RxView.clicks(moreButton).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(this::onMoreClick, AlvodexLog::logException);
    RxView.clicks(refreshButton).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(this::onRefreshClick, AlvodexLog::logException);
    RxView.clicks(closeButton).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(this::onCloseClick, AlvodexLog::logException);
    // The array must hold both views before initRootViewArr, and resizeFloatWindow assumes both
    // entries are non-null.
    rootViews = new ILiveRootView[2];
    rootViews[0] = (ILiveRootView) floatView.findViewById(R.id.ilrv_teacher);
    rootViews[1] = (ILiveRootView) floatView.findViewById(R.id.ilrv_student);

    ILiveRoomManager.getInstance().initRootViewArr(rootViews);
    floatViewAdded = true;
    // In a one-to-one class the waiting layer shows until a student camera opens; small and public
    // classes start without it.
    if (isOneToOne()) {  //一对一
      waitLayout.setVisibility(View.VISIBLE);
    } else {
      waitLayout.setVisibility(View.GONE);
    }
    resizeFloatWindow(false);
  }

  /**
   * A dice click first cancels an interaction already showing, either flagged remote video or a
   * view still rendering. Only when neither applies does it ask for the next member.
   * nextMemberPending blocks a second request until showNextMember or onRollStudentFailed
   * clears it.
   */
  private void onDiceClick(Void aVoid) {
    presenter.createShakeAnimator(ivCall, 1f).start();
    OnlineCourseTracker.reportDebugMessage("点击色子");
    if (rootViews[1] != null && hasRemoteVideo) {
      cancelMemberView(rootViews[1].getIdentifier());
    } else if (rootViews[1] != null && rootViews[1].isRendering()) {
      cancelMemberView(rootViews[1].getIdentifier());
    } else if (classId != null && !nextMemberPending) {
      nextMemberPending = true;
      presenter.fetchRoomCount(classId.longValue());
      presenter.fetchRollStudents(classId);
    }
  }

  /**
   * Returns to a single tile; in a one-to-one class this also hides the close button again.
   */
  private void onCloseClick(Void aVoid) {
    isDoubleView = false;
    resizeFloatWindow(false);
  }

  /**
   * 视图尺寸跟着变化
   */
  private void resizeFloatWindow(boolean isWindowOpen) {
    // Skips the update once the activity is gone or finishing, so no layout is pushed to a window
    // that is being torn down.
    if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
      return;
    }
    // The cast applies before doubling: a width of 280.8 gives 280, then 560 for two tiles.
    floatLayoutParams.width = isWindowOpen ? (int) currentWidth * 2 : (int) currentWidth;
    floatLayoutParams.height = (int) currentHeight;
    // updateViewLayout fails if the view is not currently attached, for example after
    // detachFloatView; the error is printed and the child views are still laid out below.
    try {
      windowManager.updateViewLayout(floatView, floatLayoutParams);
    } catch (Exception e) {
      e.printStackTrace();
    }
    // In a one-to-one class the student view sits at the left and the teacher view is shifted
    // right by one tile width; only the more button is offered.
    if (isOneToOne()) { //一对一
      RelativeLayout.LayoutParams waitLayoutParamsSmall = new RelativeLayout.LayoutParams((int) currentWidth, (int) currentHeight);
      if (refreshButton != null) {
        refreshButton.setVisibility(View.GONE);
      }
      if (moreButton != null) {
        moreButton.setVisibility(View.VISIBLE);
      }
      if (closeButton != null) {
        if (isWindowOpen) {
          closeButton.setVisibility(View.VISIBLE);
        } else {
          closeButton.setVisibility(View.GONE);
        }
      }
      waitLayout.setLayoutParams(waitLayoutParamsSmall);
      RelativeLayout.LayoutParams teacherParams = new RelativeLayout.LayoutParams((int) currentWidth, (int) currentHeight);
      rootViews[1].setLayoutParams(teacherParams);
      RelativeLayout.LayoutParams studentParams = new RelativeLayout.LayoutParams((int) currentWidth, (int) currentHeight);
      studentParams.setMarginStart((int) currentWidth);
      rootViews[0].setLayoutParams(studentParams);
      // In single view the right-hand teacher tile is hidden, and the student view on the left
      // stays as it was.
      if (isWindowOpen) {//单屏还是双屏
        rootViews[0].setVisibility(View.VISIBLE);
        rootViews[1].setVisibility(View.VISIBLE);
      } else {
        rootViews[0].setVisibility(View.GONE);
      }
    } else {
      // In small and public classes the layout is mirrored: the teacher view is on the left, and
      // the student view and the waiting layer are shifted right.
      RelativeLayout.LayoutParams waitLayoutParams = new RelativeLayout.LayoutParams((int) currentWidth, (int) currentHeight);
      if (refreshButton != null) {
        refreshButton.setVisibility(View.VISIBLE);
        // The right margin is only ever added here, never removed, so after closing double view
        // the button keeps any margin it was given before.
        RelativeLayout.LayoutParams rlParams = (RelativeLayout.LayoutParams) refreshButton.getLayoutParams();
        if (isWindowOpen) {
          rlParams.setMarginEnd((int) currentWidth);
        }
        refreshButton.setLayoutParams(rlParams);
      }
      if (moreButton != null) {
        moreButton.setVisibility(View.GONE);
      }
      if (closeButton != null) {
        closeButton.setVisibility(View.GONE);
      }
      waitLayoutParams.setMarginStart((int) currentWidth);
      waitLayout.setLayoutParams(waitLayoutParams);
      RelativeLayout.LayoutParams teacherParams = new RelativeLayout.LayoutParams((int) currentWidth, (int) currentHeight);
      rootViews[0].setLayoutParams(teacherParams);
      RelativeLayout.LayoutParams studentParams = new RelativeLayout.LayoutParams((int) currentWidth, (int) currentHeight);
      studentParams.setMarginStart((int) currentWidth);
      rootViews[1].setLayoutParams(studentParams);
      // Single view hides the student tile, leaving only the teacher's own video.
      if (isWindowOpen) {
        rootViews[0].setVisibility(View.VISIBLE);
        rootViews[1].setVisibility(View.VISIBLE);
      } else {
        rootViews[1].setVisibility(View.GONE);
      }

    }
  }

  /**
   * Dismisses only if the dialog exists and is showing, so it is safe to call with no dialog.
   */
  public void dismissMoreDialog() {
    if (moreDialog != null) {
      if (moreDialog.isShowing()) {
        moreDialog.dismiss();
      }
    }
  }

  public CoursePresenter getPresenter() {
    return presenter;
  }

  /**
   * Any earlier dialog is dismissed and replaced; the new one is told whether the close button is
   * visible, which in this file happens only in one-to-one double view.
   */
  private void showMoreDialog() {
    if (moreDialog != null) {
      moreDialog.dismiss();
    }
    moreDialog = ChangeAvDialog.create(context, false, isCloseButtonVisible());
    moreDialog.showWithWidth(false);
    moreDialog.setListener(new ChangeAvDialog.DialogActionListener() {
      @Override
      public void onRefresh() {
        dismissMoreDialog();
        OnlineCourseTracker.reportDebugMessage("刷新房间");
        liveRoomController.refreshRoom();
        progressBar.setVisibility(View.VISIBLE);
        liveRoomController.setRefreshListener(this::hideProgressBar);
      }

      private void hideProgressBar() {
        if (progressBar != null) {
          progressBar.setVisibility(View.GONE);
        }
      }

      @Override
      public void onScreen() {
        dismissMoreDialog();
        // Toggles between one tile and two, keeping isDoubleView and the window size in step.
        if (!isDoubleView) {
          isDoubleView = true;
          resizeFloatWindow(true);
        } else {
          isDoubleView = false;
          resizeFloatWindow(false);
        }
      }

      @Override
      public void onRadio() {
        dismissMoreDialog();
      }
    });
  }

  /**
   * Returns false before the overlay exists; otherwise it reflects the visibility set by
   * resizeFloatWindow.
   */
  private boolean isCloseButtonVisible() {
    if (closeButton == null) {
      return false;
    }
    return closeButton.getVisibility() == View.VISIBLE;
  }

  /**
   * The header back button and the class-over button both lead to handleExit, each throttled to
   * one click per 300 ms, and errors are sent to the error reporter.
   */
  @Override
  public void bindEvents() {
    RxView.clicks(ibCourseHeaderBack).throttleFirst(300, TimeUnit.MILLISECONDS).subscribe(this::onBackClick, ErrorLogger::reportError);
    presenter.onViewDetached();
    RxView.clicks(flCourseCutDown).throttleFirst(300, TimeUnit.MILLISECONDS).subscribe(this::onCutDownClick, ErrorLogger::reportError);
  }


  private void onBackClick(Void aVoid) {
    OnlineCourseTracker.reportDebugMessage("点击左上按钮,是否在线上课->" + CustomApplication.getInstance().isInClass());
    handleExit();
  }

  private void onCutDownClick(Void aVoid) {
    OnlineCourseTracker.reportDebugMessage("点击下课按钮,是否在线上课->" + CustomApplication.getInstance().isInClass());
    handleExit();
  }

  @Override
  public void dismissCourseStartDialog() {
    if (callInviteDialog != null) {
      if (callInviteDialog.isShowing()) {
        callInviteDialog.dismiss();
      }
    }
  }

  /**
   * Replaces any earlier dialog. Start needs the runtime permissions, close finishes the screen,
   * and call dials the student and shows a call dialog driven by the presenter.
   */
  @Override
  public void showCourseStartDialog(TeachingCourse teachingCourse) {
    if (callInviteDialog != null) {
      callInviteDialog.dismiss();
    }
    callInviteDialog = CourseStartDialog.newInstance(this, teachingCourse, needVideoEvaluation);
    callInviteDialog.show();
    callInviteDialog.setActionListener(new CourseStartDialog.CourseActionListener() {
      @Override
      public void onStartClick() {
        // If the permission check fails, nothing happens here beyond a log line;
        // onRequestPermissionsResult calls startLive again once request 110 comes back fully
        // granted.
        if (PermissionUtil.getInstance().checkPermission(context)) {
          startLive();
        } else {
          OnlineCourseTracker.reportDebugMessage("权限没有打开");
        }
      }

      @Override
      public void onCloseClick() {
        OnlineCourseTracker.reportDebugMessage("close_course");
        callInviteDialog.dismiss();
        finish();
      }


      @Override
      public void onCancelClick() {
        presenter.logCourseInfo();
        OnlineCourseTracker.reportDebugMessage("一对一备课");
      }

      @Override
      public void onCallClick(TeachingCourse teachingCourse) {
        // The call dialog is created only when the student info is present; the onCall callbacks
        // below use callDialog, so they rely on this branch having run.
        if (teachingCourse.getStudent_detail().getStudent_info() != null) {
          callDialog = CallCourseDialog.getInstance(context, teachingCourse.getStudent_detail());
          callDialog.show();
          presenter.requestCall(teachingCourse.getStudent_detail().getStudent_info().getUser_id(), presenter.getWorkOrderId());
          // Closing the call dialog cancels the call, and each timer tick asks the presenter to
          // poll the call state.
          callDialog.setListener(new CallCourseDialog.CallDialogListener() {
            @Override
            public void onCloseRequested() {
              presenter.cancelCall();
            }

            @Override
            public void onTick() {
              presenter.pollCallState();
            }
          });
        }
      }
    });
  }

  /**
   * 直播和请求权限
   */
  public void startLive() {
    // When the rehearsal setting for this teacher equals 3, or the server's display name matches
    // the configured one, the class begins at once and 200 is reported; otherwise the work order
    // is verified first.
    if (TeacherConfigManager.getInstance().getRehearsalTeacher(CustomApplication.getTeacherId()) == 3
        || StringU.equals(CustomApplication.getServer().getName(), getString(R.string.online_server_show_name))) {
      presenter.beginClass();
      presenter.reportTeacherInfo(200);
    } else {
      presenter.verifyWorkOrder();
    }
  }

  @Override
  public void onCourseDetailFailed() {
    // Returns early once the activity is no longer alive, so a late failure does not touch dead
    // views.
    if (!isAlive()) {
      return;
    }
    // On N and above the message goes in the title; on older versions it is shown as an error. The
    // screen finishes in both cases.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      setTitleRes(R.string.course_detail_failed);
    } else {
      showErrorResSafe(R.string.course_detail_failed);
    }
    finish();
  }

  @Override
  public void setCourseTitle(String pageText) {
    tvCourseHeaderLeft.setTypeface(Typefaces.getArialTypeface());
    tvCourseHeaderLeft.setText(pageText);
  }

  /**
   * Runs its setup only the first time, while the pager has no adapter; later fragment lists go
   * through updateFragments. The seek bar runs from 0 to 100 and knows the page count.
   */
  @Override
  public void setFragments(List<BaseCourseFragment> fragments) {
    if (viewpager.getAdapter() == null) {
      rlSeekbar.setVisibility(View.GONE);
      pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments);
      viewpager.setAdapter(pagerAdapter);
      viewpager.setCurrentItem(currentPage);
      // A custom scroller makes each programmatic page change animate over pageDuration, which is
      // 1000 ms.
      ViewPagerScroller scroller = new ViewPagerScroller(activity);
      scroller.setDuration(pageDuration);
      scroller.attachTo(viewpager);
      viewpager.setOnPageChangeListener(new MyOnPageChangeListener());
      seekBar.setMax(maxProgress);
      seekBar.setProgress(initialProgress);
      seekBar.setPagesize(presenter.getPageCount());
      seekBar.setOnSeekBarChangeListener(new SeekBarChangeListener());
    }
  }

  private boolean shouldStartBreak() {
    return presenter.hasRollList() && presenter.getCourseState() == 0 && !presenter.isOcrMode();
  }

  /**
   * Called when the pager goes idle. The popup opens only on the last page after a drag that went
   * straight to idle without settling, as happens when the teacher swipes past the end.
   */
  private void checkMissionPopup() {
    if (presenter.isLastPage() && isDragging) {
      showMissionPopup();
    } else {
      dismissMissionPopup();
    }
  }

  /**
   * 课程任务的点击事件
   */
  class PopupDismissListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
      if (missionPopup != null && missionPopup.isShowing()) {
        missionPopup.dismiss();
      }
    }
  }

  /**
   * 完成课程任务 popup
   */
  public void showMissionPopup() {
    // The popup is built once and reused; a tap anywhere on its content dismisses it.
    if (missionPopup == null) {
      LayoutInflater inflater = (LayoutInflater) context
          .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      popupView = inflater.inflate(R.layout.popwindow_course_alert,
          null);
      popupButton = (Button) popupView
          .findViewById(R.id.btn_course_alert_pubble);
      // Sized to the full screen, plus 20 px of width.
      missionPopup = new PopupWindow(popupView,
          CustomApplication.getScreenWidth() + 20,
          CustomApplication.getScreenHeight());
      missionPopup.setOutsideTouchable(true);
      missionPopup.setTouchable(true);
      missionPopup.setFocusable(false);
      popupView.setOnClickListener(new PopupDismissListener());
    }
    popupButton.setText("Mission\ncompleted.");
    // Animating and showing happen only when the popup is not already up, so repeated calls do not
    // pause the presenter again.
    if (!missionPopup.isShowing()) {
      ViewAnimations.zoomIn(popupButton);
      missionPopup.showAtLocation(popupView, Gravity.CENTER, 0, 0);
      presenter.pause();
    }
  }

  @Override
  public void dismissMissionPopup() {
    if (missionPopup != null && missionPopup.isShowing()) {
      missionPopup.dismiss();
    }
  }

  /**
   * Relies on setFragments having created pagerAdapter first.
   */
  @Override
  public void updateFragments(List<BaseCourseFragment> fragments) {
    pagerAdapter.setFragments(fragments);
    pagerAdapter.notifyDataSetChanged();
  }

  @Override
  public BaseCourseFragment getCurrentFragment() {
    return pagerAdapter.getFragment(viewpager.getCurrentItem());
  }

  /**
   * Returns the presenter's grade id; checkBreak treats -1 as having no break position.
   */
  public int getBreakPosition() {
    return presenter.getGradeId();
  }

  @Override
  public int getCurrentPosition() {
    return viewpager.getCurrentItem();
  }

  /**
   * Called with the remaining class time. At 1 minute or less the class-over notice shows; at 10
   * minutes or less the class-over button shows. Each toggles only when its visibility has to
   * change, so the log lines appear once per change.
   */
  @Override
  public void onCountDown(long milliseconds) {
    tvSystemTime.setText(DateHelper.getIsoTime());
    if (milliseconds <= TimeUnit.MINUTES.toMillis(1)) {
      if (tvNotifyCutCourse.getVisibility() == View.GONE) {
        tvNotifyCutCourse.setVisibility(View.VISIBLE);
      }
    } else {
      if (tvNotifyCutCourse.getVisibility() == View.VISIBLE) {
        tvNotifyCutCourse.setVisibility(View.GONE);
      }
    }
    if (milliseconds <= TimeUnit.MINUTES.toMillis(10)) {
      if (flCourseCutDown.getVisibility() == View.GONE) {
        flCourseCutDown.setVisibility(View.VISIBLE);
        OnlineCourseTracker.reportDebugMessage("显示下课按钮");
      }
    } else {
      if (flCourseCutDown.getVisibility() == View.VISIBLE) {
        flCourseCutDown.setVisibility(View.GONE);
        OnlineCourseTracker.reportDebugMessage("隐藏下课按钮");
      }
    }
    // The low-time flow message goes out once, at 15 minutes left in a public class and 10 minutes
    // otherwise. With 12 minutes left, a public class has already sent it and a small class has
    // not.
    if (milliseconds <= (isPublicClass() ? TimeUnit.MINUTES.toMillis(15) : TimeUnit.MINUTES.toMillis(10)) && !lowTimeNotified) {
      lowTimeNotified = true;
      FlowMessage flowMessage = new FlowMessage();
      flowMessage.setType("flow");
      flowMessage.setCommand("alreadyTwentyFive");
      presenter.sendFlowMessage(flowMessage);
    }

  }


  /**
   * Resumes the room and re-attaches the overlay that a Home or recent-apps press detached.
   */
  @Override
  protected void onStart() {
    super.onStart();
    ILiveRoomManager.getInstance().onResume();
    if (presenter == null) {
      return;
    }
    presenter.logPauseCourse();
    attachFloatView();
  }

  /**
   * Does nothing before the first createFloatWindow, or after finish, because windowManager is
   * null then.
   */
  public void attachFloatView() {
    if (!floatViewAdded && isAlive() && windowManager != null) {
      if (floatView == null || floatLayoutParams == null) {
        requestFloatWindow();
      }
      windowManager.addView(floatView, floatLayoutParams);
      floatViewAdded = true;
    }
  }

  /**
   * Removes the view only if it still has a parent, then clears the flag so attachFloatView can
   * add it again later.
   */
  public void detachFloatView() {
    if (!floatViewAdded) {
      return;
    }
    if (windowManager == null || floatView == null) {
      return;
    }
    if (floatView.getParent() != null) {
      windowManager.removeView(floatView);
    }
    floatViewAdded = false;
  }

  /**
   * These call callbacks assume onCallClick has already created callDialog.
   */
  @Override
  public void onCallIncoming(String who) {
    callDialog.setPromptText("请接听来自" + who + "的电话");
    callDialog.startCountDown();
  }

  @Override
  public void onCallTick() {
    callDialog.onTimeTick();
  }

  @Override
  public void onCallConnecting() {
    callDialog.showCalling();
  }

  @Override
  public void onCallEnded() {
    callDialog.showFinished();
  }

  /**
   * On N and above the error is shown; below that it goes into the title. The call dialog is
   * dismissed either way.
   */
  @Override
  public void showCallError(String message) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      showError(message);
    } else {
      setTitle(message);
    }
    callDialog.dismiss();
  }

  @Override
  public void dismissCallDialog() {
    if (callDialog != null) {
      if (callDialog.isShowing()) {
        callDialog.dismiss();
      }
    }
  }

  @Override
  public void setPageSize(int pageCount) {
    seekBar.setPagesize(pageCount);
  }

  @Override
  public void onBackPressed() {
    OnlineCourseTracker.reportDebugMessage("点击返回键,是否在线上课->" + CustomApplication.getInstance().isInClass());
    handleExit();
  }

  /**
   * Closes the video on each root view; before createFloatWindow, rootViews is null and nothing
   * happens.
   */
  private void closeVideos() {
    if (rootViews != null) {
      for (ILiveRootView rootView : rootViews) {
        rootView.closeVideo();
      }
    }
  }

  /**
   * Exit counts as a normal class end when the class-over button is visible, which onCountDown
   * allows from 10 minutes left. During a class the teacher confirms first; outside one, the
   * screen finishes at once.
   */
  private void handleExit() {
    if (flCourseCutDown.getVisibility() == View.VISIBLE) {
      presenter.setClassFinished(true);
    } else {
      presenter.setClassFinished(false);
    }
    if (CustomApplication.getInstance().isInClass()) {
      showExitDialog();
    } else {
      finish();
    }
  }

  /**
   * The container of the clock is shown as well, since the text view alone would stay hidden
   * inside a hidden parent.
   */
  @Override
  public void showSystemTime() {
    ((View) tvSystemTime.getParent()).setVisibility(View.VISIBLE);
    tvSystemTime.setVisibility(View.VISIBLE);
  }

  /**
   * Confirming the alert is the only action, and it finishes the screen.
   */
  @Override
  public void showFinishAlert(String alertMsg) {
    final SweetAlertDialog dlg = new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE);
    dlg.setConfirmText(getString(R.string.ok));
    dlg.setTitleText(getString(R.string.tip));
    dlg.setContentText(alertMsg);
    dlg.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
      @Override
      public void onClick(SweetAlertDialog sweetAlertDialog) {
        finish();
      }
    });
    dlg.show();
  }

  private void showExitDialog() {
    showConfirmDialog(getString(R.string.confirm_exit_class), this::onExitConfirmed);
  }

  /**
   * 确认退出课程弹窗的确认事件
   *
   * @param dlg
   */
  private void onExitConfirmed(SweetAlertDialog dlg) {
    // The finish type follows the same rule as handleExit: NORMAL when the class-over button is
    // showing, EARLY otherwise.
    OnlineCourseTracker.reportDebugMessage("结束课程对话框,是否显示下课按钮 --> " + (flCourseCutDown.getVisibility() == View.VISIBLE));
    presenter.setFinishType(flCourseCutDown.getVisibility() == View.VISIBLE ? CoursePresenter2.FinishType.NORMAL : CoursePresenter2.FinishType.EARLY);
    presenter.finishClass();
  }

  @Override
  public void exitCourse() {
    OnlineCourseTracker.reportDebugMessage("quiteLiveByPurpose bInAvRoom =" + enterRoomFlag);
    // Inside the room, the activity finishes later in onLiveInfo after the exit completes.
    // Outside it, videos close and the activity finishes right away.
    if (enterRoomFlag) {
      liveRoomController.stopPush();
      liveRoomController.exitRoom();
    } else {
      closeVideos();
      finish();
    }

  }

  @Override
  public void setMemberCount(long duration) {
    // LiveSession keeps this value as the member count that onUserEvent compares and shows.
    LiveSession.setDuration(duration);
    if (tvMembers != null) {
      tvMembers.setText("" + duration);
    }
  }

  /**
   * While the page on screen is a video-learning fragment, the volume keys adjust the music stream
   * with the system volume UI and are consumed; all other keys, and all pages without fragments,
   * fall through.
   */
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (pagerAdapter == null || pagerAdapter.getCount() == 0) {
      return super.onKeyDown(keyCode, event);
    } else if (ListU.notEmpty(presenter.getFragments()) && pagerAdapter.getCount() > 0 && LearningFragmentChecker.isVideoLearningFragment(pagerAdapter.getFragment(currentPage))) {
      AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
      if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
        audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
        return true;
      } else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
        audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
        return true;
      }
    }
    return super.onKeyDown(keyCode, event);
  }

  /**
   * 服务器主动掉线触发事件
   */
  @SuppressWarnings("WeakerAccess")
  public void onServerDisconnect() {
    presenter.handleDownline();
  }


  /**
   * Acts only during a class. A bad network shows a message on every call, while a good one
   * restarts logging and the disconnect check only when it follows a bad reading.
   */
  @SuppressWarnings("WeakerAccess")
  public void onNetworkChanged(boolean isTen) {
    if (CustomApplication.getInstance().isInClass()) {
      if (isTen) {
        if (!networkStable) {
          networkStable = isTen;
          presenter.logStartCourse();
          presenter.startDisconnectCheck();
        }
      } else {
        networkStable = isTen;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
          setTitleRes(R.string.network_unstable);
        } else {
          showErrorResSafe(R.string.network_unstable);
        }
      }
    }
  }

  /**
   * Moves forward by the given step while a page remains after the current one; on the last page
   * it shows the mission popup instead. With 5 pages and the pager on item 4, the popup opens.
   */
  public void turnPage(int pageDuration) {
    if (viewpager.getCurrentItem() < presenter.getPageCount() - 1) {  //还有下一页
      viewpager.setCurrentItem(viewpager.getCurrentItem() + pageDuration);
    } else {
      showMissionPopup();
    }
  }

  public void showSeekBar(boolean show) {
    if (show) {
      showSeekBarAnimated();
    } else {
      hideSeekBarAnimated();
    }
  }

  /**
   * The pager first shrinks over 300 ms, and only when that animation ends does the seek bar slide
   * in; the listener checks rlSeekbar in case the views are gone by then.
   */
  private void showSeekBarAnimated() {
    rlSeekbar.setVisibility(View.VISIBLE);
    DialogAnimator dialogAnimator = AnimationType.ScaleSmallForViewPager.getAnimator();
    dialogAnimator.setDuration(300);
    dialogAnimator.start(viewpager);
    dialogAnimator.getAnimatorSet().addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);

        if (rlSeekbar != null) {
          DialogAnimator slideBottom = AnimationType.SlideBottom.getAnimator();
          slideBottom.setDuration(300);
          slideBottom.start(rlSeekbar);
        }
      }
    });
    seekBar.setIshide(true);
  }

  /**
   * Hiding runs both animations at once and makes the bar gone right away.
   */
  private void hideSeekBarAnimated() {
    DialogAnimator scaleBig = AnimationType.ScaleBig.getAnimator();
    scaleBig.setDuration(300);
    scaleBig.start(viewpager);
    rlSeekbar.setVisibility(View.GONE);
    DialogAnimator slideBottomOut = AnimationType.SlideBottomOut.getAnimator();
    slideBottomOut.setDuration(300);
    slideBottomOut.start(rlSeekbar);
    seekBar.setIshide(false);
  }

  /**
   * When the thumb is released, progress maps back to a page: progress times page count divided by
   * 100, rounded down. For 41 with 5 pages that is 205 / 100 = 2.
   */
  private class SeekBarChangeListener extends EmptySeekBarListener {
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
      int progress = seekBar.getProgress();
      viewpager.setCurrentItem(progress * presenter.getPageCount() / maxProgress);
    }
  }

  /**
   * Keeps the seek bar, finish flag, page sync and audio in step with the pager, and stops new
   * swipes while a page is settling.
   */
  public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
      currentPage = position;
      viewpager.setCanSlide(true);
      // For 5 pages, page 2 gives 200 / 5 + 1 = 41. The +1 makes the reverse mapping in
      // SeekBarChangeListener land on the same page, and the last page is forced to 100.
      seekBar.setProgress((position * 100) / presenter.getPageCount() + 1);
      if (position == presenter.getPageCount() - 1) {
        seekBar.setProgress(maxProgress);
        presenter.setFinishFlag(true);
      } else {
        presenter.setFinishFlag(false);
      }
      // Page sync to students runs only during a live class; the page number is sent to the
      // presenter and audio stops on every change.
      if (CustomApplication.getInstance().isInClass()) {
        syncCoursePage();
      }
      // The fragment sequence counter restarts for each new page, before the page is sent.
      BaseCourseFragment.resetSequence();
      presenter.sendCoursePage(position);
      onCoursePageChanged();
      stopAudio(new AudioPlayer());

    }


    /**
     * Dragging clears pageSettled and sets isDragging; settling sets pageSettled, clears
     * isDragging and blocks sliding until the pager is idle again.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
      switch (state) {
        case ViewPager.SCROLL_STATE_IDLE:
          viewpager.setCanSlide(true);
          stopAudio(new AudioPlayer());
          // 不滚动状态的动画
          if (viewpager.getCurrentItem() != pagerAdapter.getCount() - 1 || pageSettled) {
            // Reached when not on the last page, or on the last page after a settle; a drag on the
            // last page that went straight to idle keeps the seek bar visible.
            if (rlSeekbar.getVisibility() == View.VISIBLE) {
              DialogAnimator scaleBig = AnimationType.ScaleBig.getAnimator();
              scaleBig.setDuration(300);
              scaleBig.start(viewpager);
              rlSeekbar.setVisibility(View.GONE);
            }
          }
          // Set before checkMissionPopup, so the next idle on the last page will hide the seek
          // bar.
          pageSettled = true;
          checkMissionPopup();
          break;
        case ViewPager.SCROLL_STATE_DRAGGING: //拖动的时候
          pageSettled = false;
          isDragging = true;
          break;
        case ViewPager.SCROLL_STATE_SETTLING:  // 惯性滑动
          pageSettled = true;
          isDragging = false;
          viewpager.setCanSlide(false);
          break;
        default:
      }
    }
  }

  public void onNextStep() {
    presenter.clearPendingMessages();
  }

  public abstract void stopAudio(AudioPlayer audioPlayer);

  /**
   * Marks the class as over for the app and removes the overlay. Clearing windowManager makes any
   * later attachFloatView do nothing.
   */
  @Override
  public void finish() {
    super.finish();
    OnlineCourseTracker.reportDebugMessage("重写finish");
    CustomApplication.getInstance().onClassFinished();
    if (windowManager != null && floatView != null) {
      if (floatView.getParent() != null) {
        windowManager.removeView(floatView);
      }
      floatView = null;
      windowManager = null;
    }
  }

  /**
   * Unregisters the receiver from bindViews, releases the presenter, reports whether the last page
   * was reached, resets the shared live session, detaches LiveHelper and stops the interaction
   * timer before the room manager is destroyed.
   */
  @Override
  protected void onDestroy() {
    unregisterReceiver(homeKeyReceiver);
    presenter.release();
    dismissCourseStartDialog();
    presenter.onCourseFinished(presenter.isLastPage());
    this.dismissMissionPopup();
    OnlineCourseTracker.reportDebugMessage("BCourseActivity ondestroy");
    LiveSession.reset();
    if (liveRoomController != null) {
      liveRoomController.detach();
    }
    stopInteractiveTimer();
    ILiveRoomManager.getInstance().onDestory();
    super.onDestroy();
  }

  public ClassMate findClassMate(List<ClassMate> wheatOrder, ClassMate target) {
    return presenter.pickRandomRoll(wheatOrder, target);
  }

  /**
   * 发送给服务器的页码
   *
   * @return
   */
  public static int getPageIndex() {
    // Static, so page fragments can read the presenter's current sequence without a reference to
    // the activity.
    return CoursePresenter2.sequence;
  }

  /**
   * Forwards a copy of the event, stamped with the current page index, but only during a class and
   * with both presenter and event present; otherwise the command is dropped.
   */
  public void sendStudentCommand(StudentCommandEvent event) {
    if (CustomApplication.getInstance().isInClass() && getPresenter() != null && event != null) {
      StudentCommandEvent commandEvent = new StudentCommandEvent(event.getType(), event.getSubType(), event.getCommand(),
          event.getControlId(), event.getIndex(), event.getParameter());
      commandEvent.setPageIndex(getPageIndex());
      getPresenter().sendCommand(commandEvent);
    }
  }

  /**
   * 课程开课成功后的公共操作
   *
   * @param classInfo
   */
  @Override
  public void startClass(ClassInfo classInfo) {
    // Returns early once the activity is gone. The class id, group id and type must be set before
    // initLiveInfo and isOneToOne read them.
    if (!isAlive()) {
      return;
    }
    AlvodexLog.printSeparatorAndMessage("startClass");
    if (classInfo != null) {
      if (rlShaizi != null) {
        rlShaizi.setVisibility(View.VISIBLE);
      }
      classType = classInfo.getClassType();
      groupId = classInfo.getGroupId();
      classId = classInfo.getId();
      RoomConfig.getInstance().setQuality((int) classInfo.getChatRoomId());
      // Only the first small class shows the dice tip; the preference flag is then saved, so later
      // small classes skip it.
      if (StringU.equals(classType, "SMALL") && preferenceUtil.getBoolean("firstSmallClass", true)) {     //小班课 且第一次 提示点击骰子切换音视频
        showSimpleDialog(getString(R.string.click_switch_dice), getString(R.string.ok));
        preferenceUtil.saveBoolean("firstSmallClass", false);
      }
    }
    // The app-wide in-class flag set here is what handleExit, page sync and network handling
    // check.
    CustomApplication.getInstance().setInClass(true);
    CustomApplication.getInstance().setNetworkAvailable(true);
    CustomApplication.getInstance().setClassType(classType);
    initLiveInfo();
    requestFloatWindow();
    // The room is entered after the overlay has registered its video views; if the overlay
    // permission is missing, the overlay is built only when that permission flow returns.
    liveRoomController = new LiveHelper(this, this);
    liveRoomController.enterRoomAsUser();
    BusHelper.getBus().post(new ErrorEvent());
  }


  /**
   * 按群组房间信息开始课程
   *
   * @param teachingCourse
   */
  @Override
  public void startGroupClass(TeachingCourse teachingCourse) {
    // Group classes hide the dice and take the group id and quality from the group room info when
    // present. The classType field is not changed here, so isOneToOne keeps answering from its
    // earlier value.
    if (!isAlive()) {
      return;
    }
    if (teachingCourse != null) {
      if (rlShaizi != null) {
        rlShaizi.setVisibility(View.GONE);
      }
      GroupRoomInfo groupRoomInfo = teachingCourse.getGroup_room_info();
      if (groupRoomInfo != null) {
        groupId = groupRoomInfo.getGroup_id();
        RoomConfig.getInstance().setQuality((int) groupRoomInfo.getChat_room_id());
      }
    }
    CustomApplication.getInstance().setInClass(true);
    CustomApplication.getInstance().setNetworkAvailable(true);
    CustomApplication.getInstance().setClassType("");
    initLiveInfo();
    requestFloatWindow();
    liveRoomController = new LiveHelper(this, this);
    liveRoomController.enterRoomAsUser();
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    // Any result other than 0, which is the granted value, stops the loop with a denial message;
    // all grants, or an empty result array, lead straight to startLive.
    if (requestCode == 110) {
      for (int grantResult : grantResults) {
        if (grantResult != 0) {
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            showError("Permission Denied");
          } else {
            setTitle("Permission Denied");
          }
          OnlineCourseTracker.reportDebugMessage("权限没有打开" + grantResult);
          return;
        }
      }
      startLive();
    }
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Every return from request 10010 retries the overlay setup, whatever the result code.
    if (requestCode == 10010) {
      requestFloatWindow();
    }
    super.onActivityResult(requestCode, resultCode, data);
  }

  /**
   * Called once the room is entered. A one-to-one class reports the course room; other classes
   * report state 1110 when the class id is known. Heartbeat, roll interval, super users and room
   * count are then started or fetched.
   */
  @Override
  public void onStatusChanged(int id, boolean bInAvRoom) {
    AlvodexLog.printSeparatorAndMessage("enterRoomComplete" + id + bInAvRoom);
    enterRoomFlag = true;
    if (isOneToOne()) {
      presenter.reportCourseRoom();
    } else {
      if (classId != null) {
        presenter.reportCourseState(classId, 1110);
      }
    }
    presenter.startHeartbeat();
    presenter.fetchRollInterval();
    presenter.fetchSuperUsers();
    if (classId != null) {
      presenter.fetchRoomCount(classId.longValue());
    }
  }

  /**
   * Called when leaving the room completes. The videos close first only when the audience count
   * differs from 1, the value initLiveInfo stores; the screen finishes either way and the in-room
   * flag is cleared.
   */
  @Override
  public void onLiveInfo(int id, boolean bInAvRoom, LiveInfo liveInfo) {
    if (RoomConfig.getInstance().getAudienceCount() == 1) {
      finish();
    } else {
      closeVideos();
      finish();
    }
    enterRoomFlag = false;
  }

  /**
   * The argument is not read; any message hides the next-member tile.
   */
  @Override
  public void onMessage(String enabled) {
    if (nextMemberView != null) {
      nextMemberView.setVisibility(View.GONE);
    }
  }

  /**
   * Room commands 2088 (onEnd), 2057 (onConnected) and 2058 (onClose, the teacher was put out of
   * the live room) from LiveHelper. The course screen only records them; it leaves the room
   * through exitCourse and finishes in onLiveInfo.
   */
  @Override
  public void onEnd() {
    OnlineCourseTracker.reportDebugMessage("直播房间消息 onEnd");
  }

  @Override
  public void onConnected() {
    OnlineCourseTracker.reportDebugMessage("直播房间消息 onConnected");
  }

  @Override
  public void onClose() {
    OnlineCourseTracker.reportDebugMessage("直播房间消息 onClose");
  }


  /**
   * The id is only logged. Clears the remote-video flag so the next dice click asks for a new
   * member, and tells students the interaction has been cancelled.
   */
  public void cancelMemberView(String id) {
    if (nextMemberView != null) {
      nextMemberView.setVisibility(View.GONE);
    }
    AlvodexLog.printSeparatorAndMessage("cancelMemberView = " + id);
    hasRemoteVideo = false;
    FlowMessage flowMessage = new FlowMessage("flow", "teacherCancelInteract");
    presenter.sendFlowMessage(flowMessage);
  }

  /**
   * Public classes call tick for every joiner; other classes call it only while the stored count
   * is below 4. The label then shows the stored count, and an ErrorEvent is posted on the bus.
   */
  @Override
  public void onUserEvent(String id, String nickName) {
    OnlineCourseTracker.reportDebugMessage("有人加入房间 -> " + id + " 当前房间人数 = " + LiveSession.getDuration());
    if (isPublicClass()) {    //大班不限人数
      LiveSession.tick();
    } else {
      if (LiveSession.getDuration() < 4) {
        LiveSession.tick();
      }
    }
    AlvodexLog.printSeparatorAndMessage("memberJoin CurLiveInfo.getMembers() = " + LiveSession.getDuration());
    tvMembers.setText("" + LiveSession.getDuration());
    OnlineCourseTracker.reportDebugMessage("变化后的房间人数 = " + LiveSession.getDuration());
    BusHelper.getBus().post(new ErrorEvent());
  }

  @Override
  public void setRemainingTime(long seconds) {
    remainingSeconds = seconds;
  }

  /**
   * Called when a camera opens. The teacher's own id renders in slot 0; any other id renders in
   * slot 1, marks an interaction, hides the waiting layer after 2 s and, outside one-to-one
   * classes, restarts the interaction countdown.
   */
  @Override
  public void onNotice(String id) {
    if (!isAlive() || rootViews == null) {
      return;
    }
    OnlineCourseTracker.reportDebugMessage("打开摄像头-> " + id);
    AlvodexLog.printSeparatorAndMessage("memberHasCameraVideo id = " + id);
    AlvodexLog.printSeparatorAndMessage("MySelfInfo.getInstance().getId() = " + RoomConfig.getInstance().getTitle());
    AlvodexLog.printSeparatorAndMessage("CurLiveInfo.getHostID() = " + LiveSession.getUserId());
    if (StringU.equals(id, RoomConfig.getInstance().getTitle())) {  //如果是自己
      tvMembers.setText("" + LiveSession.getDuration());  //最新人数
      rootViews[0].render(id, 1);
      // A one-to-one class returns before resizing when the teacher's own camera opens, so it
      // stays at one tile until the student's camera appears.
      if (isOneToOne()) {
        return;
      }
    } else {
      hasRemoteVideo = true;
      rootViews[1].render(id, 1);
      new Handler().postDelayed(() -> hideWaitLayout(), 2000);
      if (!isOneToOne() && interactiveTimeoutMs != 0) {   //倒计时不等于0才执行
        startInteractiveTimer();
        // The auto-switch toast appears only for the first remote camera while this screen lives.
        if (!autoSwitched) {
          autoSwitched = true;
          activity.runOnUiThread(() -> showAutoSwitchToast());
        }
      }
    }
    // Every path that gets here switches to two tiles.
    isDoubleView = true;
    resizeFloatWindow(true);
  }

  private void hideWaitLayout() {  //两秒后，显示出摄像头，把等待界面去掉
    if (waitLayout != null) {
      waitLayout.setVisibility(View.GONE);
    }
    if (nextMemberView != null && nextMemberView.getVisibility() == View.VISIBLE) {  //先确认是否显示 再确认消失
      nextMemberView.setVisibility(View.GONE);
    }
  }

  /**
   * Shows whole minutes: 180000 ms gives 3, and 90 s, or 90000 ms, gives 1 after integer division.
   */
  private void showAutoSwitchToast() {  //提示多久后自动切换
    Toast.makeText(activity, String.format(getString(R.string.automatically_switched), interactiveTimeoutMs / 1000 / 60), Toast.LENGTH_LONG).show();
  }

  /**
   * An empty or null class type counts as one-to-one, and so does any type other than SMALL and
   * PUBLIC.
   */
  private boolean isOneToOne() {  //是否一对一
    if (StringU.isNotEmpty(classType)) {
      return !(StringU.equals(classType, "SMALL") || StringU.equals(classType, "PUBLIC"));
    }
    return true;
  }

  private boolean isPublicClass() { //判断是否是大班
    return StringU.isNotEmpty(classType) && StringU.equals(classType, "PUBLIC");
  }


  /**
   * Called when a camera closes. One-to-one shows the waiting layer with its second child visible;
   * other classes show it with that child invisible, end the interaction and stop the countdown.
   */
  @Override
  public void onFailure(String id) {
    if (!isAlive()) {
      return;
    }
    OnlineCourseTracker.reportDebugMessage("关闭摄像头-> " + id);
    AlvodexLog.printSeparatorAndMessage("memberNoCameraVideo id =" + id);
    if (isOneToOne()) {
      if (waitLayout != null) {
        waitLayout.setVisibility(View.VISIBLE);
        waitLayout.getChildAt(1).setVisibility(View.VISIBLE);
      }
    } else {
      hasRemoteVideo = false;
      if (waitLayout != null) {
        waitLayout.setVisibility(View.VISIBLE);
        waitLayout.getChildAt(1).setVisibility(View.INVISIBLE);
      }
      stopInteractiveTimer();
    }
  }

  /**
   * Small and public classes report state 1100 when the class id is known; every class then shows
   * an error dialog whose confirm goes to onErrorConfirmed.
   */
  @Override
  public void onEnterRoomFailed() {
    if (!isOneToOne()) {// 小班 大班
      if (classId != null) {
        presenter.reportCourseState(classId, 1100);
      }
    }
    showCancelDialog(getString(R.string.tips), getString(R.string.origin_error), getString(R.string.ok), this::onErrorConfirmed);
  }

  private void onErrorConfirmed(SweetAlertDialog dlg) {
    ILiveRoomManager.getInstance().quitRoom(new ILiveCallBack() {
      @Override
      public void onSuccess(Object data) {
        // After leaving the room, waits 2 s and then re-enters it through enterRoom instead of
        // finishing.
        new Handler().postDelayed(this::finishDelayed, 2000);
      }

      private void finishDelayed() {
        liveRoomController.enterRoom("user");
      }

      @Override
      public void onError(String module, int errorCode, String errorMsg) {
      }
    });
  }

  /**
   * Confirm only closes the dialog and keeps the screen for preparation; cancel closes it and
   * finishes the screen.
   */
  @Override
  public void onSmallClassInvalid() {
    SweetAlertDialog dlg = new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE);
    dlg.setCancelText(getString(R.string.cancel));
    dlg.setTitleText(getString(R.string.small_class_prepare));
    dlg.setContentText(getString(R.string.small_calss_prepare_text));
    dlg.setConfirmText(getString(R.string.small_class_prepare_confirm));
    dlg.setConfirmClickListener(dialog -> onPrepareConfirm(dlg, dialog));
    dlg.setCancelClickListener(dialog -> onPrepareCancel(dlg, dialog));
    dlg.show();
  }

  private static void onPrepareConfirm(SweetAlertDialog dlg, SweetAlertDialog dialog) {
    dlg.dismiss();
    OnlineCourseTracker.reportDebugMessage("备课");
  }

  private void onPrepareCancel(SweetAlertDialog dlg, SweetAlertDialog dialog) {
    dlg.dismiss();
    finish();
  }

  /**
   * Here the roles are swapped: the cancel button, labelled start class, starts the class with the
   * given info, while confirm only closes the dialog.
   */
  @Override
  public void showStartClassDialog(ClassInfo classInfo) {
    SweetAlertDialog dlg = new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE);
    dlg.setCancelText(getString(R.string.start_class));
    dlg.setTitleText(getString(R.string.small_class_prepare));
    dlg.setContentText(getString(R.string.small_calss_prepare_text));
    dlg.setConfirmText(getString(R.string.small_class_prepare_confirm));
    dlg.setConfirmClickListener(dialog -> onStartClassConfirm(dlg, dialog));
    dlg.setCancelClickListener(dialog -> onStartClassCancel(classInfo, dlg, dialog));
    dlg.show();
  }


  private static void onStartClassConfirm(SweetAlertDialog dlg, SweetAlertDialog dialog) {
    dlg.dismiss();
    OnlineCourseTracker.reportDebugMessage("备课");
  }


  private void onStartClassCancel(ClassInfo classInfo, SweetAlertDialog dlg, SweetAlertDialog dialog) {
    startClass(classInfo);
    dlg.dismiss();
  }


  @Override
  public boolean isEnterRoomEnabled() {
    return enterRoomEnabled;
  }

  /**
   * Finishes the recent-apps handling that the receiver deferred, then clears the flag so an
   * ordinary stop does not pause the class.
   */
  @Override
  protected void onStop() {
    super.onStop();
    if (recentAppsPressed) {
      ILiveRoomManager.getInstance().onPause();
      presenter.pause();
      stopAudio(new AudioPlayer());
      presenter.logStopCourse();
      detachFloatView();

      recentAppsPressed = false;
    }
  }

  /**
   * 更新老师的交互时间
   */
  @Override
  public void setInteractiveTime(Integer interactive) {
    // Converts seconds to milliseconds: 120 becomes 120000. A null value would fail while
    // unboxing.
    interactiveTimeoutMs = interactive * 1000;
  }

  /**
   * Clears the pending flag so the dice can ask for a member again after a failed roll.
   */
  @Override
  public void onRollStudentFailed() {
    nextMemberPending = false;
  }

  /**
   * 1v1课程第一次开始加个提示语
   */
  @Override
  public void showFirstOneToOneTip() {
    // The flag key is prefixed with the teacher id, so each teacher on a device sees the first
    // one-to-one tip once.
    if (!PreferenceU.getInstance(activity).getBoolean(CustomApplication.getTeacherId() + "first1to1_class", false)) {
      showDialog(getString(R.string.first1to1_title), getString(R.string.first1to1_content), getString(R.string.first1to1_btn));
      PreferenceU.getInstance(activity).saveBoolean(CustomApplication.getTeacherId() + "first1to1_class", true);
    }
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    OnlineCourseTracker.reportDebugMessage("onSaveInstanceState");

  }

  /**
   * Shows the countdown label and restarts the countdown from the full interaction time, ticking
   * once a second.
   */
  private void startInteractiveTimer() {
    if (tvInteractiveTime != null) {
      tvInteractiveTime.setVisibility(View.VISIBLE);
    }
    if (interactiveTimer != null) {  //先置空再倒计时  来一个覆盖一个
      interactiveTimer.cancel();
      interactiveTimer = null;
    }
    interactiveTimer = new CountDownTimer(interactiveTimeoutMs, TimeUnit.SECONDS.toMillis(1)) {
      @Override
      public void onTick(long millisUntilFinished) {
        if (tvInteractiveTime != null) {
          tvInteractiveTime.setText(DateHelper.formatDuration(millisUntilFinished));
        }
      }

      // When time runs out the label is only hidden; no other action is taken here.
      @Override
      public void onFinish() {
        if (tvInteractiveTime != null) {
          tvInteractiveTime.setVisibility(View.GONE);
        }
      }
    };
    interactiveTimer.start();
  }

  /**
   * Safe to call with no timer running; onDestroy and onFailure both rely on that.
   */
  private void stopInteractiveTimer() {
    if (tvInteractiveTime != null) {
      tvInteractiveTime.setVisibility(View.GONE);
    }
    if (interactiveTimer != null) {
      interactiveTimer.cancel();
      interactiveTimer = null;
    }
  }

  @Override
  public void setting() {

  }

  @Override
  public void loadData() {

  }

  @Override
  public void setListener() {

  }

  @Override
  public void bindClicks() {

  }

  public abstract void createState(Bundle bundle);

  public abstract void restoreState(Bundle bundle);

  public abstract void saveState(Bundle bundle);

  /**
   * 悬浮窗拖动位置
   */
  private class FloatDragListener implements View.OnTouchListener {
    /**
     * A downRawX of 0 means no gesture is in progress; the first event of a gesture records where
     * the finger started and where it sits inside the view.
     */
    private float downRawX;
    private float downRawY;
    private float offsetX;
    private float offsetY;
    private float rawX;
    private float rawY;
    private float spare;

    /**
     * Moves the overlay so the finger stays at the same point inside it, and returns false so the
     * view's click handling still runs.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
      rawX = event.getRawX();
      rawY = event.getRawY();

      // Because 0 is the marker, a gesture that begins at raw x 0 is recorded again on its next
      // event.
      if (downRawX == 0) {
        downRawX = rawX;
        downRawY = rawY;
        offsetX = event.getX();
        offsetY = event.getY();
      }
      switch (event.getAction()) {
        // Lifting the finger resets the gesture state for the next drag.
        case MotionEvent.ACTION_UP:
          offsetX = 0;
          offsetY = 0;
          downRawX = 0;
          downRawY = 0;
          spare = 0;
          break;
        case MotionEvent.ACTION_MOVE:


          // The window position is the raw finger position minus the touch offset inside the view,
          // so the corner follows the finger.
          floatLayoutParams.x = (int) (rawX - offsetX);
          floatLayoutParams.y = (int) (rawY - offsetY);

          // The window moves only after the finger has travelled more than 25 px on either axis
          // from where it went down, so small jitters during a tap leave it in place.
          if (Math.abs(rawX - downRawX) > 25 || Math.abs(rawY - downRawY) > 25) {
            if (windowManager != null) {
              windowManager.updateViewLayout(floatView, floatLayoutParams);
            }
          }
          break;
      }
      return false;
    }

  }
}
