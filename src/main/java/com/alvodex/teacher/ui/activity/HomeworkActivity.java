/*
 * Shows homework month by month in two modes: a preview before publishing (showType 1, and any
 * value other than 2) and the published weekly view (showType 2). onPreCreate reads the mode and
 * preview settings from the bundle. bindViews builds a horizontal month strip and a vertical
 * content list, and loadData asks the presenter for today's date. showCurrentTime then selects a
 * month and calls submitHomework, which builds a config from the chosen or loaded classes and the
 * month's bounds and requests a schedule or a preview. A successful publish switches the screen to
 * weekly mode without leaving it.
 */
package com.alvodex.teacher.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.alvodex.teacher.model.ClassItem;
import cn.alvodex.teacher.ui.commons.BaseActivity;
import cn.alvodex.teacher.ui.dialogs.MessageDialog;
import cn.alvodex.teacher.util2.CollectionUtils;
import cn.alvodex.teacher.views.DividerItemDecoration;
import cn.alvodex.teacher.views.animation.AnimationType;
import cn.alvodex.teacher.views.guide.GuideHelper;
import cn.pedant.SweetAlert.SweetAlertDialog;
import cn.selvonia.commons.tools.DensityU;
import cn.selvonia.commons.tools.GsonU;

import com.alvodex.teacher.R;
import com.alvodex.teacher.adapter.HomeworkSettingContentAdapter;
import com.alvodex.teacher.adapter.HomeworkSettingMonthAdapter;
import com.alvodex.teacher.di.component.DaggerHomeworkComponent;
import com.alvodex.teacher.di.module.StudentModule;
import com.alvodex.teacher.model.HomeworkConfigs;
import com.alvodex.teacher.model.HomeworkDate;
import com.alvodex.teacher.model.HomeworkSchedules;
import com.alvodex.teacher.model.HomeworkSetting;
import com.alvodex.teacher.event.RefreshHomeworkListEvent;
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
 * @Description: 作业页面
 */

public class HomeworkActivity extends BaseActivity implements ProgressListView {
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.ib_header_back)
    ImageButton ibHeaderBack;
    @BindView(R.id.rv_homework_month)
    RecyclerView rvHomeworkMonth;
    @BindView(R.id.rv_homework_content)
    RecyclerView rvHomeworkContent;
    @BindView(R.id.tv_header_right)
    TextView tvHeaderRight;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.ll_nohomework)
    LinearLayout llNohomeWork;

    /**
     * Built once in bindViews. Its indexes match monthAdapter positions, and indexOfMonth searches
     * it to find the month to focus.
     */
    ArrayList<HomeworkDate> dateList;
    @Inject
    StudentView presenter;
    private HomeworkSettingMonthAdapter monthAdapter;
    private HomeworkSettingContentAdapter contentAdapter;
    /**
     * Filled by the observeClasses subscription and null until that emits; submit, publish, delete
     * and the introduction screens read whatever it holds at that moment.
     */
    private List<ClassItem> homeworkList;
    /**
     * The date string last passed to showCurrentTime, forwarded to the textbook screen as "today".
     */
    private String currentMonth;
    /**
     * Preview mode focuses this bundle month; weekly mode focuses currentMonth instead.
     */
    private String startTime;
    //showType=1作业预览 showType=2本周作业
    private int showType;
    /**
     * Read only in preview mode, for the classes picked there.
     */
    HomeworkSetting setting;
    /**
     * Passed unchanged to the introduction screen when releasing again from the adjust dialog.
     */
    private HomeworkConfigs homeworkConfigs;
    /**
     * Built from setting in preview mode and left null in weekly mode; when null or empty, config
     * building falls back to homeworkList.
     */
    private List<ClassItem> selectedClasses;

    @Override
    protected void initComponents() {
        // Fills presenter, handing this activity to StudentModule.
        DaggerHomeworkComponent.builder().
                homeworkModule(new StudentModule(this)).
                build().
                inject(this);
    }

    @Override
    public void onPreCreate(Bundle bundle) {
        // Without a bundle, showType stays 0 and setting stays null. Preview mode requires the
        // homeworkSetting extra because bindViews reads it.
        if (bundle != null) {
            // Absent keys give 0 or null. bindViews and submitHomework treat anything but 2 as
            // preview, while onBackPressed asks before leaving only for exactly 1.
            showType = bundle.getInt("homeworkShowType");
            startTime = bundle.getString("Homework_start_time");
            setting = (HomeworkSetting) bundle.getSerializable("homeworkSetting");
            homeworkConfigs = (HomeworkConfigs) bundle.getSerializable("homeworkConfigs");
        }
    }

    @Override
    protected void bindViews() {

        tvHeaderTitle.setVisibility(View.VISIBLE);
        // Weekly mode shows the adjust text and hides confirm; preview does the opposite.
        if (showType == 2) {
            tvHeaderTitle.setText(getString(R.string.homework));
            tvHeaderRight.setText(R.string.text_adjust);
            tvHeaderRight.setVisibility(View.VISIBLE);
            btnConfirm.setVisibility(View.GONE);

        } else {
            tvHeaderTitle.setText(getString(R.string.title_homework_preview));
            tvHeaderRight.setVisibility(View.GONE);
            btnConfirm.setVisibility(View.VISIBLE);

            // The set is copied into a list, in the same form as homeworkList, before being passed
            // to buildHomeworkConfig.
            Set<ClassItem> sets = setting.getSelectedClasses();
            selectedClasses = new ArrayList<>();
            if (sets != null)
                selectedClasses.addAll(sets);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        // Months scroll sideways in one row.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvHomeworkMonth.setLayoutManager(layoutManager);
        monthAdapter = new HomeworkSettingMonthAdapter();
        rvHomeworkMonth.setAdapter(monthAdapter);

        LinearLayoutManager contentLayoutManager = new LinearLayoutManager(context);
        contentLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvHomeworkContent.setLayoutManager(contentLayoutManager);
        // The flag is true only in preview. onReleaseSuccess later calls setFilledIcons(false) when
        // the screen turns into the weekly view.
        if (showType == 2) {
            contentAdapter = new HomeworkSettingContentAdapter(false, this);
        } else {
            contentAdapter = new HomeworkSettingContentAdapter(true, this);
        }
        // The divider is 0.5dp converted to pixels for the screen density, in grey_light_b.
        rvHomeworkContent.addItemDecoration(new DividerItemDecoration(true, 1, getResources().getColor(R.color.grey_light_b),
                DensityU.dip2px(activity, 0.5f)));
        rvHomeworkContent.setAdapter(contentAdapter);

        // Must be set before showCurrentTime runs, because that method looks up the focus index
        // in dateList.
        dateList = CalendarUtil.getMonthList();
        monthAdapter.setItems(dateList);

        // Subscribed once; each emission replaces homeworkList, so the next submit, publish or
        // delete uses the newest list.
        presenter.observeClasses().subscribe(this::setHomeworkList);
    }

    private void setHomeworkList(List<ClassItem> homeworkList) {
        this.homeworkList = homeworkList;
    }

    @Override
    protected void loadData() {
        // showCurrentTime picks the month to focus and issues the first query, so no content
        // loads before this responds.
        presenter.loadToday();
    }

    /**
     * Requests content for the month selected in monthAdapter. It is called from showCurrentTime,
     * after a month tap, after delete or publish succeeds, and on the refresh event.
     */
    private void submitHomework() {

        // The selected position must be valid before the first call; showCurrentTime sets it just
        // before calling here.
        HomeworkDate currentFocusMonth = monthAdapter.getItem(monthAdapter.getSelectedPosition());
        HomeworkConfigs weekConfig;
        // Weekly mode always builds from all loaded classes; preview prefers the chosen ones.
        if (showType == 2) {
            weekConfig = CalendarUtil.buildHomeworkConfig(homeworkList);
        } else {
            if (CollectionUtils.isNullOrEmpty(selectedClasses)) {
                weekConfig = CalendarUtil.buildHomeworkConfig(homeworkList);
            } else {
                weekConfig = CalendarUtil.buildHomeworkConfig(selectedClasses);
            }
        }
        // queryTime is the month's start and the local startTime its end; the local name shadows
        // the field, which keeps the bundle's focus month.
        String queryTime = CalendarUtil.formatMonthStart(currentFocusMonth);
        String startTime = CalendarUtil.formatMonthEnd(currentFocusMonth);

        if (showType == 2) {
            presenter.loadSchedule(weekConfig, queryTime, startTime);

        } else {
            presenter.loadPreview(weekConfig, queryTime, startTime);
        }
    }

    /**
     * Triggered by the confirm button; sends only the class config, with no month range, using the
     * same class fallback as preview submits.
     */
    private void publishHomework() {
        HomeworkConfigs weekConfig;
        if (CollectionUtils.isNullOrEmpty(selectedClasses)) {
            weekConfig = CalendarUtil.buildHomeworkConfig(homeworkList);
        } else {
            weekConfig = CalendarUtil.buildHomeworkConfig(selectedClasses);
        }

        presenter.confirm(weekConfig);
    }

    @Override
    public int getLayoutId() {
        return R.layout.aty_homework;
    }

    @Override
    public void bindListeners() {
        // throttleFirst passes the first tap and drops further taps for 500 ms, so a double tap
        // runs the action once.
        RxView.clicks(ibHeaderBack).throttleFirst(500,
                TimeUnit.MILLISECONDS).subscribe(this::onBackClicked);
        RxView.clicks(btnConfirm).throttleFirst(500,
                TimeUnit.MILLISECONDS).subscribe(this::onConfirmClicked);
        RxView.clicks(tvHeaderRight).throttleFirst(500,
                TimeUnit.MILLISECONDS).subscribe(this::showHomeworkDialog);
        monthAdapter.setOnItemClickListener(this::onMonthSelected);
        contentAdapter.setOnItemClickListener(this::openTextBook);
        RxView.longClicks(tvHeaderTitle, HomeworkActivity::isSupportedFeature).subscribe(this::openIntroduction);

    }

    private void onBackClicked(Void v) {
        onBackPressed();
    }

    private void onConfirmClicked(Void v) {
        publishHomework();
    }

    /**
     * Opened from the adjust text; offers releasing again or deleting all.
     */
    private void showHomeworkDialog(Void v) {
        final HomeworkDialog dialog = new HomeworkDialog(activity);
        dialog.setAdjustVisible(true);
        dialog.setOutsideCancelable(false);
        dialog.setDeleteVisible(true);

        dialog.setListener(new HomeworkDialog.HomeworkDialogListener() {
            @Override
            public void onRelease() {
                if (dialog.isShowing())
                    dialog.dismiss();
                // The class list travels as a JSON string from GsonU, next to the configs taken
                // from the launching bundle.
                Bundle bundle = new Bundle();
                bundle.putSerializable("homeworkConfigs", homeworkConfigs);
                bundle.putString("homeworkList", GsonU.string(homeworkList));
                openActivity(HomeworkSettingIntroductionActivity.class, bundle, true);
            }

            @Override
            public void onDelete() {
                // This dialog is dismissed before the delete confirmation opens, so the two are
                // never shown together.
                if (dialog.isShowing())
                    dialog.dismiss();
                showDeleteAllDialog();
            }
        });
        dialog.show();
    }

    /**
     * Old rows are cleared so they don't linger while the new month loads. The selection is set
     * before submitHomework, which reads it.
     */
    private void onMonthSelected(int position) {
        contentAdapter.clearHomeworks();
        monthAdapter.setSelectedPosition(position);
        submitHomework();
    }

    private void openTextBook(int position) {
        // Only weekly mode opens the textbook; taps in preview do nothing.
        if (showType == 2) {
            HomeworkSchedules data = contentAdapter.getHomework(position);
            Bundle bundle = new Bundle();
            bundle.putSerializable("HOMEWORK_SCHEDULE_DATA", data);
            // Null until showCurrentTime has run.
            bundle.putString("today", currentMonth);
            openActivity(TextBookHomeWorkActivity.class, bundle);
        }
    }

    /**
     * Given to RxView.longClicks as the handled predicate for the title's long press; it returns
     * false on every call.
     */
    static Boolean isSupportedFeature() {
        return false;
    }

    private void openIntroduction(Void v) {
        Bundle bundle = new Bundle();
        bundle.putString("homeworkList", GsonU.string(homeworkList));
        openActivity(HomeworkSettingIntroductionActivity.class, bundle);
    }

    //删除作业dialog
    private void showDeleteAllDialog() {
        // Cancel and delete each dismiss the dialog; only delete sends a request.
        final MessageDialog dialog = new MessageDialog(activity);
        dialog.setCancelable(true);
        dialog.setCancelableOnTouchOutside(false)
                .setMessage(getString(R.string.text_delete_all_homework))
                .setAnimDuration(700)
                .setTitleText(getString(R.string.title_tip))
                .setAnimType(AnimationType.Slidetop)
                .setLeftText(getString(R.string.cancel))
                .setRightText(getString(R.string.delete))
                .setLeftListener(v -> onDeleteDialogCancelled(dialog, v))
                .setRightListener(v -> onDeleteDialogConfirmed(dialog, v));

        dialog.show();
    }

    /**
     * Uses no activity state, hence static.
     */
    static void onDeleteDialogCancelled(MessageDialog dialog, View view) {
        if (dialog != null)
            dialog.dismiss();
    }

    private void onDeleteDialogConfirmed(MessageDialog dialog, View view) {
        if (dialog != null)
            dialog.dismiss();
        // Deletion builds its config from homeworkList only, not from selectedClasses.
        HomeworkConfigs homeworkConfigs = CalendarUtil.buildHomeworkConfig(homeworkList);
        presenter.deleteAll(homeworkConfigs);
    }

    @Override
    public void showItems(List<HomeworkSchedules> homeworkContents) {
        // Returns early when isAlive is false, so late replies don't touch views; each callback
        // below starts with the same check.
        if (!isAlive()) return;
        btnConfirm.setVisibility(View.VISIBLE);
        llNohomeWork.setVisibility(View.GONE);
        contentAdapter.setHomeworks(homeworkContents);
    }

    @Override
    public void appendItems(List<HomeworkSchedules> homeworkContents) {
        // Replaces the rows the same way showItems does but leaves btnConfirm alone, then points a
        // guide tip at the adjust text under the key show_homework_text_adjust.
        if (!isAlive()) return;
        llNohomeWork.setVisibility(View.GONE);
        contentAdapter.setHomeworks(homeworkContents);

        GuideHelper helper = GuideHelper.getInstance();
        String tip = getString(R.string.text_show_homework_tip);
        SpannableString content = new SpannableString(tip);
        helper.showGuide(activity, tvHeaderRight, content, 5, "show_homework_text_adjust");

    }

    @Override
    public void showEmptyState() {
        if (!isAlive()) return;
        // Rows are cleared so an earlier month's data doesn't sit behind the empty view.
        contentAdapter.clearHomeworks();
        llNohomeWork.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDeleteSuccess() {
        if (!isAlive()) return;
        // The success message is shown through showError.
        showError(getString(R.string.delete_success));
        // Reloads the focused month so the deleted items disappear.
        submitHomework();
    }

    @Override
    public void onReleaseSuccess() {
        if (!isAlive()) return;
        // Converts the preview into the weekly view in place: header, button, showType and icons
        // are set as bindViews sets them for showType 2, then the focused month is reloaded as a
        // schedule.
        showError(getString(R.string.release_homework_success));
        tvHeaderTitle.setText(getString(R.string.homework));
        tvHeaderRight.setText(R.string.text_adjust);
        tvHeaderRight.setVisibility(View.VISIBLE);
        btnConfirm.setVisibility(View.GONE);
        showType = 2;
        contentAdapter.setFilledIcons(false);
        submitHomework();
    }

    @Override
    public void showCurrentTime(String currentTime) {
        if (!isAlive()) return;
        currentMonth = currentTime;
        // Checked because this callback may come back before bindViews has created the adapter.
        if (contentAdapter != null)
            contentAdapter.setCurrentDate(currentTime);
        // With showType 2 the strip selects currentTime's month in dateList; in preview it selects
        // the bundle's startTime month. The index is both scrolled to and selected before the
        // first submit.
        int currentIndex;
        if (showType == 2) {
            currentIndex = CalendarUtil.indexOfMonth(currentTime, dateList);
        } else {
            currentIndex = CalendarUtil.indexOfMonth(startTime, dateList);
        }
        rvHomeworkMonth.scrollToPosition(currentIndex);
        monthAdapter.setSelectedPosition(currentIndex);
        submitHomework();
    }

    @Subscribe
    public void refreshHomeWorkList(RefreshHomeworkListEvent eventBusToRefreshHomeWorkList) {
        // The event can arrive before bindViews has built the adapters.
        if (!isAlive() || monthAdapter == null) return;
        submitHomework();
    }

    @Override
    public void onBackPressed() {
        // Only exactly 1 asks before leaving. After onReleaseSuccess sets 2, or when the bundle
        // gave 0, back closes at once.
        if (showType == 1) {
            confirmExit();
        } else {
            super.onBackPressed();
        }
    }

    private void confirmExit() {
        String title = getString(R.string.title_tip);
        String message = getString(R.string.confirm_exit_homework_setting);
        String confirm = getString(R.string.sure);
        // finish is reached only through the dialog's confirm callback.
        showCancelDialog(title, message, confirm, this::onExitConfirmed);
    }

    private void onExitConfirmed(SweetAlertDialog ignored) {
        finish();
    }
}
