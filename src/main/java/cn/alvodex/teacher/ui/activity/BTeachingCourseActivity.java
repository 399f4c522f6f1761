/*
 * Shows one day's teaching schedule and lets the teacher manage it. A subclass fetches the day
 * through loadSchedule, and the BookView callbacks (showSchedule, onScheduleRefreshed,
 * onItemRemoved) feed the result into the adapter and set which header, add-slot, empty-state and
 * download-bar views are visible. From the page the teacher can switch rows into delete mode, open
 * a popup to add time slots through the presenter, open a lesson's detail screen with a Bundle, or
 * start a bulk resource download. clickDay, localDay and isPastSchedule are restored in
 * onPreCreate. The schedule from showSchedule is cached and later used by the add popup, by
 * removals and by onDestroy. bindListeners relies on the adapter that bindViews creates.
 */
package cn.alvodex.teacher.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.alvodex.android.framework.log.Logger;
import cn.alvodex.android.framework.ui.BusHelper;
import cn.alvodex.teacher.CustomApplication;
import cn.alvodex.teacher.ResourceIds;
import cn.alvodex.teacher.adapter.TeachingCourseItemAdapter;
import cn.alvodex.teacher.database.helper.CourseListManager;
import cn.alvodex.teacher.database.helper.TeacherConfigManager;
import cn.alvodex.teacher.injection.component.TeachingCourseComponentImpl;
import cn.alvodex.teacher.di.FragmentModule;
import cn.alvodex.teacher.error.ErrorLogger;
import cn.alvodex.teacher.event.GrabSuccessEvent;
import cn.alvodex.teacher.model.BookedSlot;
import cn.alvodex.teacher.model.CourseInfo;
import cn.alvodex.teacher.model.CourseUpdateState;
import cn.alvodex.teacher.model.DailyPart;
import cn.alvodex.teacher.model.ScheduleInfo;
import cn.alvodex.teacher.model.TeacherTimeAddRequest;
import cn.alvodex.teacher.model.TeacherTimeDelRequest;
import cn.alvodex.teacher.service.DownloadService;
import cn.alvodex.teacher.ui.commons.BaseActivity;
import cn.alvodex.teacher.ui.contract.TeachingCoursePresenter;
import cn.alvodex.teacher.ui.view.BookView;
import cn.alvodex.teacher.util.DateFormats;
import cn.alvodex.teacher.util.MiuiChecker;
import com.alvodex.teacher.utils.tools.ServiceU;
import cn.alvodex.teacher.util.TeacherUtils;
import cn.alvodex.teacher.logging.OnlineCourseTracker;
import cn.alvodex.teacher.views.dialog.SelectTimePopupWindow;
import cn.pedant.SweetAlert.SweetAlertDialog;
import cn.selvonia.commons.tools.GsonU;
import cn.selvonia.commons.tools.ListU;
import cn.selvonia.commons.tools.PreferenceU;
import cn.selvonia.commons.tools.StringU;

import com.jakewharton.rxbinding.view.RxView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TreeSet;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.joda.time.LocalDate;

public abstract class BTeachingCourseActivity extends BaseActivity implements BookView {

    /**
     * Created in bindViews for clickDay; holds the DailyPart rows and the delete-mode flag that
     * the header button toggles.
     */
    TeachingCourseItemAdapter adapter;
    /**
     * Created in bindViews; in this class, ids are only ever removed from it, in onItemRemoved.
     */
    private TreeSet<Integer> selectedSlotIds;
    /**
     * Rebuilt on every add click; dialogClickListener reads the selected slots from whichever
     * instance was built last.
     */
    private SelectTimePopupWindow scheduleDialog;
    /**
     * Last schedule passed to showSchedule; it stays null until the first result, so
     * onAddCourseClick checks it before building the popup.
     */
    private ScheduleInfo dailySchedule;
    @BindView(ResourceIds.Id.tv_header_title)
    public TextView tvHeaderTitle;
    @BindView(ResourceIds.Id.ib_header_back)
    public ImageButton ibHeaderBack;
    @BindView(ResourceIds.Id.btn_header_right)
    public TextView btnHeaderRight;
    @BindView(ResourceIds.Id.rv_course_recycler)
    public RecyclerView rvCourseRecycler;
    @BindView(ResourceIds.Id.rl_add_course)
    public RelativeLayout rlAddCourse;
    @BindView(ResourceIds.Id.ll_has_no_class)
    public LinearLayout llHasNoClass;
    @BindView(ResourceIds.Id.rl_class)
    public RelativeLayout rlClass;
    @BindView(ResourceIds.Id.ll_bottom)
    public LinearLayout llBottom;
    @BindView(ResourceIds.Id.btn_download)
    public Button btnDownload;
    @BindView(ResourceIds.Id.ll_evalation_video)
    public LinearLayout llGuide;

    @Inject
    public TeachingCoursePresenter presenter;

    /**
     * Chooses an action from the clicked view's tag. Tag 0 only dismisses the popup. Tag 1 builds
     * an add request from the popup's selected slots and the current user id, and sends it only if
     * at least one slot is selected; otherwise it shows an error.
     */
    View.OnClickListener dialogClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            scheduleDialog.dismiss();
            // The tag is unboxed to int, so a view whose tag is null or not an Integer throws
            // here.
            switch ((int) v.getTag()) {
                case 0:
                    break;
                case 1:
                    TeacherTimeAddRequest teacherTimeAddReq = new TeacherTimeAddRequest();
                    teacherTimeAddReq.setScheduleModelList(scheduleDialog.getSelectedSlots());
                    teacherTimeAddReq.setUserId(CustomApplication.getUserId());
                    if (!scheduleDialog.getSelectedSlots().isEmpty()) {
                        presenter.addCourse(teacherTimeAddReq);
                    } else {
                        showError(getString(ResourceIds.StringRes.no_more_lesson));
                    }
                    scheduleDialog.dismiss();

                    break;
            }
        }
    };
    /**
     * Compared with LocalDate.now().toString(), which is ISO yyyy-MM-dd, so the "is today" guards
     * only match when clickDay uses that same form.
     */
    private String clickDay;

    @Override
    public void onPreCreate(Bundle savedInstanceState) {
        // Values are read back only when the activity is recreated; with a null bundle the three
        // fields keep their current values.
        if (savedInstanceState != null) {
            clickDay = savedInstanceState.getString("clickDay");
            isPastSchedule = savedInstanceState.getBoolean("is_past_schedule");
            localDay = savedInstanceState.getString("localDay");
        }
    }

    /**
     * True while the adapter is out of delete mode and the header button reads "edit"; onEditClick
     * flips it.
     */
    private boolean isEditing;
    /**
     * When set, hides the edit and add-slot controls in both updateEditControls and showSchedule.
     */
    private boolean isPastSchedule;
    /**
     * Expected in yyyy-MM-dd form: onDestroy parses it with that pattern, and non-Chinese locales
     * use it for the header title.
     */
    private String localDay;

    @Override
    protected void initComponents() {
        // Builds the DI component around this activity and injects the presenter field.
        TeachingCourseComponentImpl.builder()
                .initialize(new FragmentModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void bindViews() {
        OnlineCourseTracker.reportDebugMessage(" 进入课表页面 ");
        // The edit state and the slot-id set are prepared before loadSchedule starts, so the
        // callbacks find them initialised.
        isEditing = true;
        selectedSlotIds = new TreeSet<>();
        updateEditControls();
        loadSchedule(clickDay);
        tvHeaderTitle.setVisibility(View.VISIBLE);
        if (TeacherUtils.isTeachingOrDemoRole()) {
            btnHeaderRight.setVisibility(View.GONE);
        } else {
            btnHeaderRight.setVisibility(View.VISIBLE);
        }
        // Called again after the role check so that the rehearsal and past-schedule rules can hide
        // a button that was just made VISIBLE.
        updateEditControls();
        /* 中文环境按点击日期显示标题，其他语言按本地日期显示 */
        if (Locale.getDefault().getLanguage().equals("zh")) {
            tvHeaderTitle.setText(DateFormats.formatMonthDay(clickDay));
        } else {
            try {
                // Non-Chinese locales title the page from localDay, and only when it is non-empty;
                // a parse failure leaves the title unchanged.
                if (StringU.isNotEmpty(localDay)) {
                    tvHeaderTitle.setText(DateFormats.formatEnglishDate(localDay));
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        btnHeaderRight.setText(getString(ResourceIds.StringRes.edit));
        btnHeaderRight.setTextColor(getResources().getColor(ResourceIds.Color.shit_yellow));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvCourseRecycler.setLayoutManager(layoutManager);
        adapter = new TeachingCourseItemAdapter(this, clickDay);
        rvCourseRecycler.setAdapter(adapter);
        checkFloatPermission();
    }

    /**
     * 检查浮窗权限
     */
    protected void checkFloatPermission() {
        // Only on MIUI: warns and logs when overlay permission is missing, but does not request
        // it.
        if (MiuiChecker.isMiui()) {
            if (!TeacherUtils.hasOverlayPermission(getApplicationContext())) {
                showError(getString(ResourceIds.StringRes.popup_permision));
                OnlineCourseTracker.reportDebugMessage("悬浮框权限没打开");
            }
        }
    }

    /**
     * Left empty; loading starts from bindViews through loadSchedule.
     */
    @Override
    protected void loadData() {

    }

    @Override
    public int getLayoutId() {
        return ResourceIds.Layout.aty_teaching_course;
    }

    @Override
    public void bindListeners() {
        // throttleFirst lets the first click through and drops further clicks within 800 ms (100
        // ms for the edit button); stream errors go to ErrorLogger.
        RxView.clicks(ibHeaderBack).throttleFirst(800L, TimeUnit.MILLISECONDS)
            .subscribe(this::onBackClick, ErrorLogger::reportError);
        RxView.clicks(llGuide).throttleFirst(800L, TimeUnit.MILLISECONDS)
            .subscribe(this::onGuideClick, ErrorLogger::reportError);
        RxView.clicks(btnHeaderRight).throttleFirst(100, TimeUnit.MILLISECONDS)
            .subscribe(this::onEditClick, ErrorLogger::reportError);
        RxView.clicks(rlAddCourse).throttleFirst(800L, TimeUnit.MILLISECONDS)
            .subscribe(this::onAddCourseClick, ErrorLogger::reportError);
        // Lesson callbacks come from the adapter: the evaluation-guide hint, opening a row and
        // deleting a row.
        adapter.setVideoEvaluationListener(this::showGuideOnce);
        adapter.setItemClickListener(this::onItemClick);
        adapter.setItemDeleteListener(this::removeCourseSlot);
    }

    private void onBackClick(Void aVoid) {
        finish();
    }

    private void onGuideClick(Void aVoid) {
        llGuide.setVisibility(View.GONE);
    }

    /**
     * Toggles delete mode only when clickDay is not today; for today's page it only logs.
     */
    private void onEditClick(Void aVoid) {
        Logger.info( "" + clickDay + "   " + LocalDate.now().toString());
        if (!clickDay.equals(LocalDate.now().toString())) {
            if (isEditing) {
                isEditing = false;
                btnHeaderRight.setText(getString(ResourceIds.StringRes.cancel));
                adapter.setDeleteMode(true);
            } else {
                isEditing = true;
                btnHeaderRight.setText(getString(ResourceIds.StringRes.edit));
                adapter.setDeleteMode(false);
            }
        } else {
            OnlineCourseTracker.reportDebugMessage("修改时间：" + clickDay + "   " + LocalDate.now().toString());
        }
    }

    private void onAddCourseClick(Void aVoid) {
        if (!clickDay.equals(LocalDate.now().toString())) {
            // The popup needs a loaded schedule; before the first showSchedule an error is shown
            // instead.
            if (dailySchedule == null) {
                showError(getString(ResourceIds.StringRes.no_data));
                return;
            }
            scheduleDialog = new SelectTimePopupWindow(activity, dialogClickListener, dailySchedule);
            // On dismiss the window alpha returns to 1, undoing the dimming set below.
            scheduleDialog.setOnDismissListener(this::restoreWindowAlpha);
            // A detached copy of the page layout is inflated only as the anchor view for
            // showAtLocation, and kept in popupRoot.
            popupRoot = LayoutInflater.from(context).inflate(ResourceIds.Layout.aty_teaching_course, null);
            scheduleDialog.showAtLocation(popupRoot, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);//设置layout在PopupWindow中显示的位置
            // Dims the whole window to 0.7 while the popup is open.
            setWindowAlpha(0.7f);
        } else {
            OnlineCourseTracker.reportDebugMessage("修改时间：" + clickDay + "   " + LocalDate.now().toString());
        }
    }

    private void restoreWindowAlpha() {
        setWindowAlpha(1f);
    }

    /**
     * Shows the guide at most once. The stored flag defaults to false, meaning not yet shown;
     * after the first display it is saved as true, so later calls with needVideoEvaluation true do
     * nothing.
     */
    private void showGuideOnce(boolean needVideoEvaluation) {
        /* 只有第一次进入这个页面， 并且这个任务需要被评价才弹出这个提示*/
        if (needVideoEvaluation) {
            boolean isFirstSeeGuide = PreferenceU.getInstance(context).getBoolean("is_first_see_video_evaluation", false);
            if (!isFirstSeeGuide) {
                Logger.debug("出现guide");
                llGuide.setVisibility(View.VISIBLE);
                PreferenceU.getInstance(context).saveBoolean("is_first_see_video_evaluation", true);
            }
        }
    }

    /**
     * Acts only on rows with a non-zero work order id. With course info it fills a Bundle, opens
     * the lesson check screen, saves the thumbnail and stops a running DownloadService. Without
     * course info it shows the "scheduled later" dialog. Any exception, such as a bad position, is
     * printed and swallowed.
     */
    private void onItemClick(View view, int position) {
        try {
            DailyPart dailyPart = adapter.getItems().get(position);
            OnlineCourseTracker.reportDebugMessage(" 本节课程信息 " + dailyPart.toString());
            if (dailyPart.getWorkOrderId() != 0) {
                Bundle bundle = new Bundle();
                bundle.putLong("workOrderId", dailyPart.getWorkOrderId());
                // smallClassId is optional and is put in the Bundle only when present.
                if (dailyPart.getSmallClassId() != null) {
                    bundle.putLong("smallClassId", dailyPart.getSmallClassId());
                }
                bundle.putString("class_type", dailyPart.getClassType());
                bundle.putInt("class_position", position);
                CourseUpdateState courseUpdateState = new CourseUpdateState();
                CourseInfo courseInfo = dailyPart.getCourseInfo();
                if (courseInfo != null) {
                    courseUpdateState.setCourseID(courseInfo.getCourseId());
                    // lastModified is parsed only when non-empty; a non-numeric value throws
                    // NumberFormatException, which the outer catch swallows, so the screen is not
                    // opened.
                    if (StringU.isNotEmpty(courseInfo.getLastModified()))
                        courseUpdateState.setLastModified(Long.parseLong(courseInfo.getLastModified()));

                    bundle.putBoolean("need_video_evaluation", dailyPart.isNeedVideoEvaluation());
                    bundle.putString("catalog_name", courseInfo.getName());
                    bundle.putString("course_chinese_name", courseInfo.getChineseName());
                    bundle.putString("course_english_name", courseInfo.getEnglishName());
                    bundle.putString("clickDay", clickDay);
                    bundle.putSerializable("courseJson", courseUpdateState);
                    openCourseCheck(bundle);
                    PreferenceU.getInstance(BTeachingCourseActivity.this).saveString(getString(ResourceIds.StringRes.courseinfo_logo), courseInfo.getThumbnail());

                    // A running download service is stopped before the lesson screen opens.
                    if (ServiceU.isServiceRunning(context, DownloadService.class)) {
                        stopService(new Intent(context, DownloadService.class));
                    }
                } else {
                    this.createDialog();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wraps the single slot's id and timestamp in a delete request for the current user; the row
     * position travels with it to the presenter.
     */
    private void removeCourseSlot(DailyPart cs, int pos) {
        TeacherTimeDelRequest teacherTimeDelReq = new TeacherTimeDelRequest();
        teacherTimeDelReq.setUserId(CustomApplication.getUserId());
        BookedSlot bookedSlot = new BookedSlot();
        bookedSlot.setSlotId(cs.getSlotId());
        bookedSlot.setDay(cs.getTimeStamp());
        teacherTimeDelReq.setScheduleModelList(bookedSlot);
        presenter.deleteLesson(teacherTimeDelReq, pos);
    }

    /**
     * Subclasses supply the fetch for the given day; it is called from bindViews,
     * onScheduleRefreshed and onItemRemoved.
     */
    protected abstract void loadSchedule(String clickDay);

    /**
     * Caches the schedule, fills the adapter and resets to non-delete mode. It then swaps the list
     * and empty state and decides the add button (hidden when the adapter reports all ready or the
     * role is teaching/demo). Past schedules hide both controls last, overriding what came before,
     * and the download bar is refreshed at the end.
     */
    @Override
    public void showSchedule(ScheduleInfo schedule) {
        dailySchedule = schedule;
        adapter.setItems(schedule.getDailyScheduleTime());
        isEditing = true;
        adapter.setDeleteMode(false);
        btnHeaderRight.setText(getString(ResourceIds.StringRes.edit));
        if (adapter.getItemCount() == 0) {
            // INVISIBLE rather than GONE, so the hidden view still takes its layout space.
            rlClass.setVisibility(View.INVISIBLE);
            llHasNoClass.setVisibility(View.VISIBLE);
        } else {
            rlClass.setVisibility(View.VISIBLE);
            llHasNoClass.setVisibility(View.INVISIBLE);
        }
        if (adapter.isAllReady()) {
            rlAddCourse.setVisibility(View.GONE);
        } else {
            if (TeacherUtils.isTeachingOrDemoRole()) {
                rlAddCourse.setVisibility(View.GONE);
            } else {
             rlAddCourse.setVisibility(View.VISIBLE);
            }
        }
        if (isPastSchedule) {
            btnHeaderRight.setVisibility(View.GONE);
            rlAddCourse.setVisibility(View.GONE);
        }
        refreshDownloadBar();
    }

    /**
     * Queries courses within 86,400,000 ms (24 hours). If any are found, the bar is shown and the
     * download button is bound to send the list captured at this moment.
     */
    private void refreshDownloadBar() {
        List courses = CourseListManager.getInstance().findWithinDuration(0, 86400000L);
        if (ListU.notEmpty(courses)) {
            llBottom.setVisibility(View.VISIBLE);
            RxView.clicks(btnDownload).throttleFirst(800L, TimeUnit.MILLISECONDS)
                .subscribe(c -> onDownloadAll(courses, c));
        } else {
            llBottom.setVisibility(View.GONE);
        }
    }

    /**
     * Stops a running download service, serialises the course list to JSON under multi_courses and
     * opens the download screen.
     */
    private void onDownloadAll(List courses, Void aVoid) {
        if (ServiceU.isServiceRunning(context, cn.alvodex.teacher.service.DownloadService.class)) {
            stopService(new Intent(context, cn.alvodex.teacher.service.DownloadService.class));
        }
        Bundle bundle = new Bundle();
        bundle.putString("multi_courses", GsonU.string(courses));
        openDownloadResources(bundle);
    }

    /**
     * Reloads the day after an add and marks the schedule as changed for onDestroy.
     */
    @Override
    public void onScheduleRefreshed() {
        loadSchedule(clickDay);
        scheduleChanged = true;
    }

    /**
     * Reads the slot id at this position from the cached schedule, so that list and the adapter
     * rows must still line up. It then drops the row, leaves delete mode, reloads and marks the
     * schedule as changed.
     */
    @Override
    public void onItemRemoved(int position) {
        DailyPart dailyPart = dailySchedule.getDailyScheduleTime().get(position);
        selectedSlotIds.remove(dailyPart.getSlotId());
        adapter.removeItem(position);
        isEditing = true;
        adapter.setDeleteMode(false);
        btnHeaderRight.setText(getString(ResourceIds.StringRes.edit));
        loadSchedule(clickDay);
        scheduleChanged = true;
    }

    /**
     * Set only by a refresh or a removal; onDestroy checks it before deciding to post the
     * completion event.
     */
    private boolean scheduleChanged = false;
    private View popupRoot;

    /**
     * 设置添加屏幕的背景透明度
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    /**
     * Only hides controls and never shows them, so callers that make them VISIBLE must call this
     * afterwards.
     */
    public void updateEditControls() {

        // A value of 3 for the current user hides both the edit and add controls.
        int rehearsalTeacher = TeacherConfigManager.getInstance().getRehearsalTeacher(CustomApplication.getUserId());
        if (rehearsalTeacher == 3) {
            btnHeaderRight.setVisibility(View.GONE);
            rlAddCourse.setVisibility(View.GONE);
        }

        if (isPastSchedule) {
            btnHeaderRight.setVisibility(View.GONE);
            rlAddCourse.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the download bar and tells the teacher that the pre-download has finished.
     */
    public void showDownloadFinished() {
        llBottom.setVisibility(View.GONE);
        showSimpleDialog(getString(ResourceIds.StringRes.pre_download_finish), getString(ResourceIds.StringRes.got_it));
    }

    /**
     * The confirm button closes the dialog through dismissSafely.
     */
    private void createDialog() {
        SweetAlertDialog dialog = new SweetAlertDialog(this);

        dialog
            .setTitleText(getString(ResourceIds.StringRes.schedule_tip))
            .setContentText(getString(ResourceIds.StringRes.lesson_will_be_scheduled_later))
            .setConfirmText(getString(ResourceIds.StringRes.sure))
            .setConfirmClickListener(BTeachingCourseActivity::dismissSafely);
        // The dialog is shown only when context is non-null.
        if (null != context) {
            dialog.show();
        }

    }

    /**
     * Dismisses only a non-null dialog that is still showing.
     */
    private static void dismissSafely(SweetAlertDialog sweetAlertDialog) {
        if (null != sweetAlertDialog && sweetAlertDialog.isShowing()) {
            sweetAlertDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Runs only after a change. Every slot's status is checked, and any non-zero status (e.g.
        // statuses 0, 2) stops the event. With all zeros (e.g. 0, 0, 0) and a non-null localDay, a
        // GrabSuccessEvent carrying that date is posted on the bus.
        if (scheduleChanged) {
            Logger.flush();
            Boolean isCompleteSchedule = true;
            for (DailyPart dailyPart : dailySchedule.getDailyScheduleTime()) {
                if (dailyPart.getStatus() != 0) {
                    isCompleteSchedule = false;
                    break;
                }
            }
            if (isCompleteSchedule) {
                Logger.flush();
                GrabSuccessEvent grabSuccessEvent = new GrabSuccessEvent();
                SimpleDateFormat temp = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                if (localDay != null){
                    Date localDate = null;
                    try {
                        // If parsing fails, localDate stays null and the event is still posted
                        // with a null date.
                        localDate = temp.parse(localDay);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    grabSuccessEvent.setLocalDate(localDate);
                    BusHelper.getBus().post(grabSuccessEvent);
                }
            }
        }
        // The superclass teardown runs after the event has been posted.
        super.onDestroy();
    }
}
