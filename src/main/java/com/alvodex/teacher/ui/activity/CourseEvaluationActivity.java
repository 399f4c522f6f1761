/*
 * Screen where a teacher rates a finished work order: it reads the ids, avatar URL and user name
 * from the intent extras, asks the injected presenter to load the evaluation, and fills and
 * reveals the page when showDetail is called. Two option rows open a difficulty dialog and a
 * country picker, and each writes its result into a text view's text and tag; those tags are
 * submitted after the confirm dialog. Loading and result messages go through the base class and
 * are closed one second later by timers. initComponents must run before bindViews, because
 * bindViews calls the presenter that the injection sets.
 */
package com.alvodex.teacher.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.alvodex.teacher.error.ErrorLogger;
import cn.alvodex.teacher.ui.commons.BaseActivity;
import cn.alvodex.teacher.util.StaticResources;
import cn.pedant.SweetAlert.SweetAlertDialog;
import cn.selvonia.commons.fresco.FrescoFactory;
import cn.selvonia.commons.tools.PreferenceU;

import com.alvodex.teacher.R;
import com.alvodex.teacher.di.CourseEvaluationActivityComponent;
import com.alvodex.teacher.di.module.EvaluationModule;
import com.alvodex.teacher.model.Course;
import com.alvodex.teacher.model.Unit;
import com.alvodex.teacher.ui.presenter.ReportView;
import com.alvodex.teacher.ui.view.DetailView;
import com.alvodex.teacher.views.CourseDifficultDialog;
import com.alvodex.teacher.views.dialog.CountryPickerDialog;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;

public class CourseEvaluationActivity extends BaseActivity implements DetailView {

    @BindView(R.id.iv_banner)
    SimpleDraweeView ivBanner;
    @BindView(R.id.tv_courseName)
    TextView tvCourseName;
    @BindView(R.id.iv_avatar)
    SimpleDraweeView ivAvatar;
    @BindView(R.id.ll_evaluation_one)
    View llEvaluationOne;
    @BindView(R.id.ll_evaluation_three)
    View llEvaluationThree;
    @BindView(R.id.tv_evaluation_one)
    TextView tvEvaluationOne;
    @BindView(R.id.tv_evaluation_three)
    TextView tvEvaluationThree;
    @BindView(R.id.ll_ok)
    LinearLayout llOk;
    @BindView(R.id.tv_username)
    TextView tvUsername;
    /**
     * Set by the Dagger component in initComponents and null before that.
     */
    @Inject
    ReportView presenter;
    /**
     * Both ids stay 0 when the intent has no extras or lacks the keys.
     */
    private long workOrderId = 0L;
    private long teacherId = 0L;
    private String avatarUrl;
    private String username;

    @Override
    protected void loadData() {
    }

    @Override
    public void onPreCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null) {
            Bundle bundle = intent.getExtras();
            // The two keys differ in case, workOrderId and teacherID, and must match exactly what
            // the caller put in.
            workOrderId = bundle.getLong("workOrderId", 0);
            teacherId = bundle.getLong("teacherID", 0);
            // When extras are present avatarUrl is at least the empty string, so it stays null
            // only when there are no extras, and that is the one case showDetail replaces with the
            // default figure.
            avatarUrl = bundle.getString("avatar_url", "");
            // The fallback name is a fixed placeholder, shown when the caller sends no name.
            username = bundle.getString("username", "示例用户");
        }
    }

    @Override
    protected void initComponents() {
        CourseEvaluationActivityComponent
                .builder()
                .courseEvaluationModule(new EvaluationModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void bindViews() {
        // The id goes to the presenter as a decimal string, e.g. 1024 becomes "1024", or "0" when
        // no id was passed.
        presenter.loadEvaluation(workOrderId + "");
        // This loading message is closed by dismissDialog in the timer of showDetail or
        // showSubtitle.
        showMessage(getString(R.string.loading));
        tvUsername.setText(username);

        // The banner URL comes from shared preferences under the key named by the courseinfo_logo
        // string, and is empty when nothing was stored.
        String goodsCoverUrl = PreferenceU.getInstance(this).getString(getString(R.string.courseinfo_logo), "");
        ivBanner.setController(
                FrescoFactory.resize(goodsCoverUrl, ivBanner.getWidth(), ivBanner.getHeight()));
    }

    @Override
    public void bindListeners() {
        // throttleFirst lets the first click through and drops further clicks for 800 ms, so a
        // fast double tap opens one dialog; stream errors go to ErrorLogger.
        RxView.clicks(llEvaluationOne).throttleFirst(800, TimeUnit.MILLISECONDS)
                .subscribe(this::onEvaluationOneClicked, ErrorLogger::reportError);
        RxView.clicks(llEvaluationThree).throttleFirst(800, TimeUnit.MILLISECONDS)
                .subscribe(this::onEvaluationThreeClicked, ErrorLogger::reportError);
        RxView.clicks(llOk).throttleFirst(800, TimeUnit.MILLISECONDS)
                .subscribe(this::onOkClicked, ErrorLogger::reportError);
    }

    private void onEvaluationOneClicked(Void v) {
        selectOption(tvEvaluationOne);
        // The dialog starts from the row's current text, so reopening it shows the last choice.
        final CourseDifficultDialog easyCourseDialog = CourseDifficultDialog.newInstance(this, tvEvaluationOne.getText().toString());
        easyCourseDialog.show();
        easyCourseDialog.setListener((courseLevel, gradeLevel) -> {
            setEvaluationOne(courseLevel, gradeLevel);
        });
    }

    /**
     * The int tag is the value dismissSafely casts and submits; the text is only shown.
     */
    private void setEvaluationOne(String text, int textType) {
        tvEvaluationOne.setText(text);
        tvEvaluationOne.setTag(textType);
    }

    private void onEvaluationThreeClicked(Void v) {
        selectOption(tvEvaluationThree);
        final CountryPickerDialog countryPickerDialog = CountryPickerDialog.create(this, tvEvaluationThree.getText().toString());
        countryPickerDialog.show();
        // The picker returns two strings: the first is shown as text and the second becomes the
        // tag sent on submit.
        countryPickerDialog.setItemClickListener((country, guoJi) -> {
            setEvaluationThree(country, guoJi);
        });
    }

    private void setEvaluationThree(String text, String countryName) {
        tvEvaluationThree.setText(text);
        tvEvaluationThree.setTag(countryName);
    }


    private void onOkClicked(Void v) {
        // On confirmation the dialog runs dismissSafely, which is where the evaluation is actually
        // submitted.
        showTipConfirmDialog(getString(R.string.submit_evaluation),
                getString(R.string.ok),
                this::dismissSafely);
    }

    private void dismissSafely(SweetAlertDialog ignore) {
        // Defaulting the tag keeps the int cast below from unboxing null, which would throw
        // NullPointerException.
        if (tvEvaluationOne.getTag() == null) {//不修改   直接提交 默认为0
            tvEvaluationOne.setTag(0);
        }
        // The third argument is a constant 1. The last one is null when the country picker was
        // never used, because only setEvaluationThree sets that tag.
        presenter.submitEvaluation(teacherId, (int) tvEvaluationOne.getTag(), 1, workOrderId,
                tvEvaluationThree.getText().toString().trim(),
                (String) tvEvaluationThree.getTag());
    }

    /**
     * 选中某项
     */
    private void selectOption(View optionView) {
        // Clearing both rows first keeps at most one highlighted.
        tvEvaluationOne.setSelected(false);
        tvEvaluationThree.setSelected(false);
        optionView.setSelected(true);
    }

    @Override
    public void showDetail(Course course, Unit selectedUnit) {

        // The timer starts before the null check, so the loading message goes after 1 s even when
        // course data is missing. In that case the option rows and OK stay gone, as the layout
        // starts them.
        Observable.timer(1000, TimeUnit.MILLISECONDS)
                .compose(schedulers())
                .subscribe(aLong -> {
                    onDelayFinished(aLong);
                }, ErrorLogger::reportError);
        if (course == null || course.getData() == null) {
            return;
        }
        llEvaluationOne.setVisibility(View.VISIBLE);
        llEvaluationThree.setVisibility(View.VISIBLE);
        llOk.setVisibility(View.VISIBLE);
        if (avatarUrl == null) {
            avatarUrl = StaticResources.getDefaultFigureUrl();
        }
        ivAvatar.setController(
                FrescoFactory.resize(avatarUrl,
                        ivAvatar.getWidth(), ivAvatar.getHeight()));
        tvCourseName.setText(course.getData().getCourseName());
    }

    /**
     * The tick value is ignored; only the one-second delay matters.
     */
    private void onDelayFinished(Long delay) {
        dismissDialog();
    }

    @Override
    public void onSubmitSuccess(String message) {
        // The server message is shown before the screen closes.
        showError(message);
        finish();
    }

    @Override
    public void showTitle(String message) {
        showError(message);
    }

    @Override
    public void showSubtitle(String message) {
        // The message waits one second, the same delay as in showDetail, and the loading dialog is
        // closed just before the message is shown.
        Observable.timer(1000, TimeUnit.MILLISECONDS)
                .compose(schedulers())
                .subscribe(aLong -> {
                    showMessageAfterDelay(message, aLong);
                }, ErrorLogger::reportError);
    }

    private void showMessageAfterDelay(String message, Long delay) {
        dismissDialog();
        showError(message);
    }

    @Override
    public int getLayoutId() {
        return R.layout.course_evaluation_activity;
    }


}
