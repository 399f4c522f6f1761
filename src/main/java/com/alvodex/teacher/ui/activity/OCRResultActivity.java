/*
 * Shows one student's OCR-graded exam report as three tabs over a three-page pager. `onPreCreate`
 * reads the paper, student and paper-name values. `loadData` asks the injected presenter for the
 * report, and the presenter calls back `showAnswer`. `showAnswer` fills the tab headers and builds
 * the pages. Tab taps move the pager and page selections re-check the tabs, so pages 0, 1 and 2
 * must stay matched to tabs 1, 2 and 3.
 */
package com.alvodex.teacher.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import cn.alvodex.android.framework.log.Logger;
import cn.alvodex.teacher.ui.commons.BaseActivity;
import cn.selvonia.commons.tools.StringU;

import com.alvodex.teacher.R;
import com.alvodex.teacher.adapter.OCRResultVPAdapter;
import com.alvodex.teacher.di.OCRResultActivityComponent;
import com.alvodex.teacher.di.module.OCRResultModule;
import com.alvodex.teacher.model.CompositionExamReport;
import com.alvodex.teacher.ui.presenter.DialogView;
import com.alvodex.teacher.ui.view.AnswerView;
import com.alvodex.teacher.ui.fragment.OCRResultDetailFragment;
import com.alvodex.teacher.ui.fragment.OCRResultWritingFragment;
import com.alvodex.teacher.ui.fragment.OCRResultWrongFragment;
import com.alvodex.teacher.views.OCRTabLinearLayout;
import com.jakewharton.rxbinding.support.v4.view.RxViewPager;
import com.jakewharton.rxbinding.view.RxView;

import java.math.BigDecimal;
import java.util.ArrayList;

import javax.inject.Inject;

public class OCRResultActivity extends BaseActivity implements AnswerView {

    @BindView(R.id.ib_header_back)
    ImageButton ibHeaderBack;
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.ocr_tab1)
    OCRTabLinearLayout tvOcrResultRightTip;
    @BindView(R.id.ocr_tab2)
    OCRTabLinearLayout tvOcrResultWrongTip;
    @BindView(R.id.ocr_tab3)
    OCRTabLinearLayout tvOcrResultSugTip;
    @BindView(R.id.vp_ocr_result)
    ViewPager viewPager;

    @Inject
    DialogView presenter;
    OCRResultVPAdapter adapter;

    String paperId;
    String paperName;
    String studentId;

    private ArrayList<Fragment> fragments;

    @Override
    public int getLayoutId() {
        return R.layout.aty_ocr_result;
    }

    @Override
    public void onPreCreate(Bundle savedInstanceState) {
        // Without a bundle the three fields stay null and are passed on as null to the presenter.
        if (savedInstanceState != null) {
            paperId = savedInstanceState.getString("ocr_paper_id");
            studentId = savedInstanceState.getString("ocr_student_id");
            paperName = savedInstanceState.getString("ocr_paper_name");
        }
    }

    @Override
    protected void bindViews() {

    }

    @Override
    protected void initComponents() {
        OCRResultActivityComponent.builder().viewModule(new OCRResultModule(OCRResultActivity.this)).build().inject(this);
    }

    @Override
    protected void loadData() {
        // Uses the presenter injected by `initComponents`; the report arrives later through
        // `showAnswer`.
        presenter.loadOcrDetail(paperId, studentId);
    }

    @Override
    public void showAnswer(final CompositionExamReport response) {
        if (StringU.isNoneEmpty(paperName))
            tvHeaderTitle.setText(paperName);
        tvHeaderTitle.setVisibility(View.VISIBLE);

        fragments = new ArrayList<>();
        // The rate is first rounded to two decimals, then turned into a whole percent. For
        // example, 0.8567 becomes 0.86, times 100 gives about 86.0, and `Math.round` yields 86.
        // The final rounding absorbs binary error such as 85.99999.
        int rate = (int) Math.round(roundToTwoDecimals(response.getSummaryQuestionRateCorrect()) * 100);

        tvOcrResultRightTip.setData(rate+"");
        tvOcrResultWrongTip.setData(response.getSummaryQuestionAmountWrong()+"");
        tvOcrResultSugTip.setData(response.getSummaryCompositionAdviceAmount()+"");

        // A new adapter and fragment list are built on every call. The order in which fragments
        // are added fixes the page indices used by the tab handlers below.
        adapter = new OCRResultVPAdapter(getSupportFragmentManager());
        fragments.add(OCRResultDetailFragment.newInstance(response.getQuestions()));
        fragments.add(OCRResultWrongFragment.newInstance(response.getPartList()));
        fragments.add(OCRResultWritingFragment.newInstance(response.getCompositionTitle(), response.getCompositionAdviceList()));
        adapter.setFragments(fragments);
        viewPager.setAdapter(adapter);
        // With only three pages, a limit of 3 keeps every page alive, so switching tabs does not
        // recreate fragments.
        viewPager.setOffscreenPageLimit(3);
    }


    @Override
    public void bindEvents() {
        // These clicks are not throttled; stream errors are only logged through `Logger.d`.
        RxView.clicks(ibHeaderBack)
                .subscribe(this::onBackClicked, Logger::d);

        RxView.clicks(tvOcrResultRightTip)
                .subscribe(this::onRightTipClicked, Logger::d);
        RxView.clicks(tvOcrResultWrongTip)
                .subscribe(this::onWrongTipClicked, Logger::d);
        RxView.clicks(tvOcrResultSugTip)
                .subscribe(this::onSuggestionTipClicked, Logger::d);
        // Keeps the tab highlight in step with the page, including pages reached by swiping.
        RxViewPager.pageSelections(viewPager)
                .subscribe(this::selectTab, Logger::d);
    }

    private void onBackClicked(Void v) {
        finish();
    }

    private void onRightTipClicked(Void v) {
        viewPager.setCurrentItem(0);
    }

    private void onWrongTipClicked(Void v) {
        viewPager.setCurrentItem(1);
    }

    private void onSuggestionTipClicked(Void v) {
        viewPager.setCurrentItem(2);
    }

    /**
     * Exactly one tab is checked for indices 0 to 2; any other index leaves the tab states as they
     * were.
     */
    private void selectTab(Integer integer) {
        switch (integer) {
            case 0:
                tvOcrResultRightTip.setChecked(true);
                tvOcrResultWrongTip.setChecked(false);
                tvOcrResultSugTip.setChecked(false);
                break;
            case 1:
                tvOcrResultRightTip.setChecked(false);
                tvOcrResultWrongTip.setChecked(true);
                tvOcrResultSugTip.setChecked(false);
                break;
            case 2:
                tvOcrResultRightTip.setChecked(false);
                tvOcrResultWrongTip.setChecked(false);
                tvOcrResultSugTip.setChecked(true);
                break;
        }
    }


    /**
     * Rounds half up at two decimals using the exact binary value of `d`. For example, 0.125 gives
     * 0.13.
     */
    private double roundToTwoDecimals(double d) {
        return new BigDecimal(d).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
