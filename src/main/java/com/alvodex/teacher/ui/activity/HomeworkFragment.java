/*
 * Shows a horizontal strip of months and, for the selected month, a list of homework schedules for
 * a set of classes, and lets the teacher release homework or delete all of it through the injected
 * presenter. bindData reads the mode, start date, class selection and config from the host
 * HomeworkAndOCRWorkActivity. The full class list arrives later from presenter.observeClasses.
 * bindListeners asks the presenter for today's date, and showCurrentTime then selects a month and
 * calls submitHomework, which requests either released schedules (mode 2) or a preview (any other
 * mode). The ProgressListView callbacks fill or empty the list, and after a delete or a release
 * they request the month again.
 */
package com.alvodex.teacher.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.alvodex.teacher.model.ClassItem;
import cn.alvodex.teacher.ui.commons.BaseFragment;
import cn.alvodex.teacher.util.StringArrayUtil;
import cn.alvodex.teacher.views.DividerItemDecoration;
import cn.alvodex.teacher.views.animation.AnimationType;
import cn.alvodex.teacher.ui.dialogs.MessageDialog;
import cn.selvonia.commons.tools.DensityU;
import cn.selvonia.commons.tools.GsonU;
import cn.selvonia.commons.tools.ListU;

import com.alvodex.teacher.R;
import com.alvodex.teacher.adapter.HomeworkSettingContentAdapter;
import com.alvodex.teacher.adapter.HomeworkSettingMonthAdapter;
import com.alvodex.teacher.di.HomeworkFragmentComponent;
import com.alvodex.teacher.di.module.StudentModule;
import com.alvodex.teacher.event.RefreshHomeworkListEvent;
import com.alvodex.teacher.model.HomeworkConfigs;
import com.alvodex.teacher.model.HomeworkDate;
import com.alvodex.teacher.model.HomeworkSchedules;
import com.alvodex.teacher.model.HomeworkSetting;
import com.alvodex.teacher.tools.CalendarUtil;
import com.alvodex.teacher.ui.presenter.StudentView;
import com.alvodex.teacher.ui.view.ProgressListView;
import com.alvodex.teacher.views.dialog.HomeworkDialog;
import com.jakewharton.rxbinding.view.RxView;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * Implements ProgressListView so the presenter can push results back through showItems,
 * appendItems, showEmptyState, showCurrentTime and the success callbacks.
 */
public class HomeworkFragment extends BaseFragment implements ProgressListView {
    public static HomeworkFragment newInstance() {
        return new HomeworkFragment();
    }

    @BindView(R.id.rv_homework_month)
    RecyclerView rvHomeworkMonth;
    @BindView(R.id.rv_homework_content)
    RecyclerView rvHomeworkContent;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.ll_nohomework)
    LinearLayout llNohomeWork;//暂无作业

    /**
     * Filled by the inject call in initParams through a component built around a StudentModule
     * that wraps this fragment; every presenter call below depends on that having run.
     */
    @Inject
    StudentView presenter;

    private HomeworkSettingMonthAdapter monthAdapter;
    private HomeworkSettingContentAdapter contentAdapter;
    /**
     * Set only when observeClasses emits a non-empty list, and used as the fallback class set
     * whenever no classes were selected.
     */
    private List<ClassItem> classList;//班级列表
    /**
     * A value of 2 means homework is already released and only shown; any other value means it is
     * being set up. onReleaseSuccess switches it to 2.
     */
    private int homeworkMode;

    private HomeworkConfigs homeworkConfig;//布置作业对象
    /**
     * currentDate is the host's start time and picks the first month outside mode 2; todayDate
     * comes from showCurrentTime and is passed on when a schedule is opened.
     */
    private String currentDate, todayDate;

    HomeworkSetting classSelection;//布置作业，所有的班级集合
    /**
     * Built only outside mode 2, as a copy of the host's selected classes; when it is empty,
     * config building falls back to classList.
     */
    private List<ClassItem> selectedClassList;
    /**
     * The month list from CalendarUtil, shared by the month adapter and by the indexOfMonth
     * lookups in showCurrentTime.
     */
    ArrayList<HomeworkDate> monthItems;

    @Override
    public void readArguments(Bundle bundle) {

    }

    @Override
    protected void initParams() {
        HomeworkFragmentComponent.builder().homeworkViewModule(new StudentModule(this)).build().inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.aty_homework;
    }

    @Override
    protected void bindData() {
        // Returns before touching the host if the activity is gone; the casts below need the host
        // to be a HomeworkAndOCRWorkActivity or they throw.
        if (!isActivityAlive()) return;
        homeworkMode = ((HomeworkAndOCRWorkActivity) activity).getShowType();
        currentDate = ((HomeworkAndOCRWorkActivity) activity).getStartTime();

        classSelection = ((HomeworkAndOCRWorkActivity) activity).getHomeworkSetting();
        homeworkConfig = ((HomeworkAndOCRWorkActivity) activity).getHomeworkConfigs();
        // 模式 2：作业已布置，只展示
        if (homeworkMode == 2) {
            btnConfirm.setVisibility(View.GONE);
        } else {
            btnConfirm.setVisibility(View.VISIBLE);
            // A null selection is treated the same as an empty one.
            Set<ClassItem> selectedClasses = classSelection.getSelectedClasses();
            selectedClassList = new ArrayList<>();
            if (selectedClasses != null) {
                selectedClassList.addAll(selectedClasses);
            }
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvHomeworkMonth.setLayoutManager(layoutManager);
        monthAdapter = new HomeworkSettingMonthAdapter();
        rvHomeworkMonth.setAdapter(monthAdapter);

        LinearLayoutManager contentLayoutManager = new LinearLayoutManager(context);
        contentLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvHomeworkContent.setLayoutManager(contentLayoutManager);
        // The adapter flag follows the mode: false for display-only mode 2, true while setting up.
        if (homeworkMode == 2) {
            contentAdapter = new HomeworkSettingContentAdapter(false, activity);
        } else {
            contentAdapter = new HomeworkSettingContentAdapter(true, activity);
        }
        // The divider is 0.5 dp, converted to pixels for this device.
        rvHomeworkContent.addItemDecoration(new DividerItemDecoration(true, RecyclerView.VERTICAL,
                getResources().getColor(R.color.grey_light_b), DensityU.dip2px(activity, 0.5f)));
        rvHomeworkContent.setAdapter(contentAdapter);

        monthItems = CalendarUtil.getMonthList();
        monthAdapter.setItems(monthItems);

        // Empty emissions are filtered out, so classList keeps its last non-empty value.
        presenter.observeClasses().filter(ListU::notEmpty).subscribe(this::setClassList);
    }

    private void setClassList(List<ClassItem> list) {
        classList = list;
    }

    @Override
    protected void bindListeners() {
        // The answer arrives in showCurrentTime, which performs the first load of the list.
        presenter.loadToday();
    }

    private void submitHomework() {
        // Loads the selected month. In mode 2 it always uses every class and asks for the released
        // schedule. Otherwise it uses the selected classes, or every class when none are selected,
        // and asks for a preview. Both requests take the start and end strings that CalendarUtil
        // derives from the month item.
        HomeworkDate item = monthAdapter.getItem(monthAdapter.getSelectedPosition());

        HomeworkConfigs homeworkConfigs;
        if (homeworkMode == 2) {
            homeworkConfigs = CalendarUtil.buildHomeworkConfig(classList);
        } else {
            if (StringArrayUtil.isEmpty(selectedClassList)) {
                homeworkConfigs = CalendarUtil.buildHomeworkConfig(classList);
            } else {
                homeworkConfigs = CalendarUtil.buildHomeworkConfig(selectedClassList);
            }
        }
        String startDay = CalendarUtil.formatMonthStart(item);
        String endDay = CalendarUtil.formatMonthEnd(item);
        if (homeworkMode == 2) {
            presenter.loadSchedule(homeworkConfigs, startDay, endDay);
        } else {
            presenter.loadPreview(homeworkConfigs, startDay, endDay);
        }
    }

    private void releaseHomework() {
        // Uses the chosen classes, or every class when the selection is empty, and hands the
        // config to presenter.confirm.
        HomeworkConfigs homeworkConfigs;
        if (StringArrayUtil.isEmpty(selectedClassList)) {
            homeworkConfigs = CalendarUtil.buildHomeworkConfig(classList);
        } else {
            homeworkConfigs = CalendarUtil.buildHomeworkConfig(selectedClassList);//布置作业
        }

        presenter.confirm(homeworkConfigs);
    }

    @Override
    public void initListeners() {
        // throttleFirst passes only the first click in each 500 ms window, so a double tap sends a
        // single release request.
        RxView.clicks(btnConfirm)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe((res) -> onConfirmClicked(res));

        monthAdapter.setOnItemClickListener(position -> onMonthSelected(position));
        contentAdapter.setOnItemClickListener(position -> onContentItemClicked(position));
    }

    //布置作业
    private void onConfirmClicked(Void view) {
        releaseHomework();
    }

    private void onMonthSelected(int position) {
        // Clears the list first so the previous month's rows do not stay on screen while the new
        // month loads.
        contentAdapter.clearHomeworks();

        monthAdapter.setSelectedPosition(position);//当前的月份项
        submitHomework();
    }

    private void onContentItemClicked(int position) {
        // Only display-only mode opens a schedule; taps while setting up do nothing. todayDate is
        // still null if showCurrentTime has not run yet.
        if (homeworkMode == 2) {
            HomeworkSchedules homework = contentAdapter.getHomework(position);
            Bundle data = new Bundle();
            data.putSerializable("HOMEWORK_SCHEDULE_DATA", homework);
            data.putString("today", todayDate);
            openActivity(TextBookHomeWorkActivity.class, data);
        }
    }

    //展示布置作业的dialog
    public void showHomeworkDialog() {
        // On release, it opens the introduction screen with the config and the class list as JSON,
        // then finishes the host. On delete, it asks for a second confirmation first.
        HomeworkDialog dialog = new HomeworkDialog(activity);
        dialog.setOutsideClickEnabled(true);
        dialog.setOutsideCancelable(false);
        dialog.setBackCancelable(true);
        dialog.setListener(new HomeworkDialog.HomeworkDialogListener() {
            @Override
            public void onRelease() {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("homeworkConfigs", homeworkConfig);
                bundle.putString("homeworkList", GsonU.string(classList));
                openActivity(HomeworkSettingIntroductionActivity.class, bundle);
                // The host is finished only after the new screen has been started; a null activity
                // skips only the finish.
                if (activity == null) return;
                activity.finish();
            }


            @Override
            public void onDelete() {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                showDeleteDialog();
            }
        });
        dialog.show();
    }

    //删除作业dialog
    private void showDeleteDialog() {
        MessageDialog messageDialog = new MessageDialog(activity);
        // The left button only dismisses the dialog; the right button dismisses it and deletes.
        messageDialog.setOutsideDismissible(false).setMessage(getString(R.string.text_delete_all_homework)).setCancelableOnTouchOutside(true).setAnimDuration(
                700).setTitleText(getString(R.string.title_tip)).setAnimType(AnimationType.Slidetop).setLeftText(
                getString(R.string.cancel)).setRightText(getString(R.string.delete)).setLeftListener((v -> {
            dismissDialog(messageDialog, v);

        })).setRightListener(v -> {
            onDeleteConfirmed(messageDialog, v);
        });
        messageDialog.show();
    }

    private static void dismissDialog(MessageDialog messageDialog, View v) {
        // Null-safe dismiss; the clicked view is not used.
        if (messageDialog != null) {
            messageDialog.dismiss();
        }
    }

    private void onDeleteConfirmed(MessageDialog messageDialog, View v) {
        if (messageDialog != null) {
            messageDialog.dismiss();
        }
        // The delete covers every class in classList, not a narrower selection; a later
        // onDeleteSuccess reloads the month.
        HomeworkConfigs configs = CalendarUtil.buildHomeworkConfig(classList);
        presenter.deleteAll(configs);
    }

    @Override
    public void showItems(List<HomeworkSchedules> items) {
        if (!isActivityAlive()) return;
        llNohomeWork.setVisibility(View.GONE);
        btnConfirm.setVisibility(View.VISIBLE);
        contentAdapter.setHomeworks(items);
    }

    @Override
    public void appendItems(List<HomeworkSchedules> items) {
        if (!isActivityAlive()) return;
        llNohomeWork.setVisibility(View.GONE);
        // Replaces the adapter's rows with items, then asks the host to show its homework tip.
        contentAdapter.setHomeworks(items);
        ((HomeworkAndOCRWorkActivity) activity).showHomeworkTip();
    }

    @Override
    public void showEmptyState() {
        if (!isActivityAlive()) return;
        // Empties the rows before showing the no-homework layout, so stale schedules are never
        // shown under it.
        contentAdapter.clearHomeworks();
        llNohomeWork.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDeleteSuccess() {
        if (!isActivityAlive()) return;
        showError(getString(R.string.delete_success));
        // Reloads the selected month so the deleted schedules disappear.
        submitHomework();//刷新日历列表
    }

    @Override
    public void onReleaseSuccess() {
        if (!isActivityAlive()) return;
        showError(getString(R.string.release_homework_success));
        // Switches the screen to display-only: hides confirm, sets mode 2, adds the OCR tab on the
        // host and turns off filled icons. The reload then requests the released schedule instead
        // of a preview.
        btnConfirm.setVisibility(View.GONE);
        homeworkMode = 2;
        ((HomeworkAndOCRWorkActivity) activity).addOcrTab();
        contentAdapter.setFilledIcons(false);
        submitHomework();
    }

    @Override
    public void showCurrentTime(String currentTime) {
        if (!isActivityAlive()) return;
        todayDate = currentTime;
        // Guards against a time result that arrives before bindData has created the adapter.
        if (contentAdapter != null) {
            contentAdapter.setCurrentDate(currentTime);
        }
        int selectedMonth;
        // Mode 2 selects the month that CalendarUtil.indexOfMonth finds for today; other modes
        // select the month of the host's start time. For example, an index of 2 scrolls to the
        // third month item, selects it and loads it.
        if (homeworkMode == 2) {
            selectedMonth = CalendarUtil.indexOfMonth(currentTime, monthItems);
        } else {
            selectedMonth = CalendarUtil.indexOfMonth(currentDate, monthItems);
        }
        rvHomeworkMonth.scrollToPosition(selectedMonth);
        monthAdapter.setSelectedPosition(selectedMonth);
        submitHomework();
    }


    @Subscribe
    public void refreshHomeWorkList(RefreshHomeworkListEvent event) {
        if (!isActivityAlive()) return;
        if (monthAdapter != null) {
            submitHomework();//刷新日历列表
        }

    }

}
