/*
 * Lists oral evaluation courses for a chosen city and opens a course's student achievements when
 * one is tapped. bindViews asks the presenter for the city list and the user's city, and shows the
 * picker sheet. setCities, showCity, showOralEnglishes, showEmpty and showEmptyState update the
 * screen from the presenter's side. Choosing a city, from the picker or through showCity, stores
 * selectedCityId and reloads courses for it; swipe refresh reloads for the current id. Back hides
 * the picker before leaving.
 */
package com.alvodex.teacher.ui.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.alvodex.teacher.debug.AlvodexLog;
import cn.alvodex.teacher.model.Grade;
import cn.alvodex.teacher.ui.commons.BaseActivity;
import cn.selvonia.commons.tools.ListU;
import cn.selvonia.commons.tools.StringU;

import com.alvodex.teacher.R;
import com.alvodex.teacher.adapter.OralEnglishAdapter;
import com.alvodex.teacher.di.component.DaggerOralEvaluationComponent;
import com.alvodex.teacher.di.module.OralEvaluationModule;
import com.alvodex.teacher.model.OralEnglish;
import com.alvodex.teacher.tools.MonthPickerSheet;
import com.alvodex.teacher.ui.contract.ChatContract;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * @Description: 口语评测页面
 */
public class OralEvaluationActivity extends BaseActivity implements ChatContract.ChatView {
    @BindView(R.id.sdv_oral_english)
    SimpleDraweeView sdvOralEnglish;
    @BindView(R.id.bt_select_city)
    TextView btSelectCity;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.rv_oral_english_evalation)
    RecyclerView rvOralEnglishEvalation;
    @BindView(R.id.sr_text_refresh)
    SwipeRefreshLayout srTextRefresh;
    @BindView(R.id.tv_nodata)
    TextView tvNodata;
    @BindView(R.id.rl_nodata)
    RelativeLayout rlNodata;
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.ib_header_back)
    ImageButton ibHeaderBack;
    @BindView(R.id.tv_header_left)
    TextView tvHeaderLeft;

    @Inject
    ChatContract.ChatPresenter presenter;
    private OralEnglishAdapter adapter;
    /**
     * Starts empty in bindViews and is replaced as a whole by setCities. The picker and
     * selectCityAt index into it.
     */
    private List<Grade> cityList;
    /**
     * Null until a city is chosen or showCity runs. selectCityAt compares it to skip reloading the
     * same city, and it is passed as is to loadOralEnglish.
     */
    private String selectedCityId;
    /**
     * Obtained via getInstance and shown in bindViews; bindListeners sets its listener, so it must
     * already be assigned.
     */
    private MonthPickerSheet cityPicker;

    @Override
    public void onPreCreate(Bundle data) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.aty_oralevaluation;
    }

    @Override
    public void bindViews() {
        tvHeaderTitle.setText(getResources().getString(R.string.oral_evaluation));
        tvHeaderTitle.setVisibility(View.VISIBLE);
        // Starting with an empty list rather than null lets showCityPicker and onCityIndexChanged
        // test emptiness before setCities arrives.
        cityList = new ArrayList<>();
        setupRecyclerLayout();
        setupAdapter();
        presenter.loadCities();
        initCitySelector();
        presenter.loadUserCity();
    }

    @Override
    protected void loadData() {
    }

    @Override
    public void showEmpty() {
        // An empty result opens the picker, which stays closed while cityList is empty.
        showCityPicker();
    }

    private void setupRecyclerLayout() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvOralEnglishEvalation.setLayoutManager(layoutManager);
    }

    private void setupAdapter() {
        adapter = new OralEnglishAdapter(context);
        rvOralEnglishEvalation.setAdapter(adapter);
    }

    private void initCitySelector() {
        cityPicker = MonthPickerSheet.getInstance();
        cityPicker.show((BaseActivity) activity);
    }

    @Override
    public void bindListeners() {
        // Repeat taps within 500 ms are dropped; stream errors are printed, not thrown.
        RxView.clicks(ibHeaderBack)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(this::onBackClicked, Throwable::printStackTrace);
        RxView.clicks(btSelectCity)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(this::onRefreshClicked, Throwable::printStackTrace);
        // The spinner is hidden right after the request is sent, without waiting for the reply.
        srTextRefresh.setOnRefreshListener(this::onRefreshFinished);
        cityPicker.setListener(this::onCityIndexChanged);
        adapter.setItemClickListener(this::openCourseAchievements);
    }

    private void onBackClicked(Void ignored) {
        closeCityPicker();
        finish();
    }

    private void onRefreshClicked(Void ignored) {
        showCityPicker();
    }

    final void onRefreshFinished() {
        requestCourses();
        srTextRefresh.setRefreshing(false);
    }

    /**
     * An index of -1 counts as no choice: with a city already set nothing changes; otherwise the
     * first city is chosen, or an error shows when none are loaded. Example: index -1, empty
     * selectedCityId and three cities give selectCityAt(0).
     */
    private void onCityIndexChanged(int index) {
        if (index == -1) {
            if (StringU.isEmpty(selectedCityId)) {
                if (ListU.isEmpty(cityList)) {
                    showError(getString(R.string.get_citydata_fail));
                } else {
                    selectCityAt(0);
                }
            }
        } else {
            selectCityAt(index);
        }
    }

    /**
     * Null courses are ignored; the boolean argument is unused.
     */
    private void openCourseAchievements(OralEnglish course, boolean ignored) {
        if (course == null) return;
        Bundle data = new Bundle();
        data.putString("courseID", course.getId());
        data.putString("courseName", course.getName());
        openActivity(StudentsOralAchievementsActivity.class, data);
    }
    @Override
    protected void initComponents() {
        DaggerOralEvaluationComponent.builder().oralEvaluationModule(new OralEvaluationModule(this)).build().inject(this);
    }


    /**
     * position must be within cityList, or get throws. Null entries and the already selected id
     * return early, so choosing the same city twice sends one request.
     */
    private void selectCityAt(int position) {
        Grade city = cityList.get(position);
        if (city == null) return;
        String cityId = city.getId();
        if (StringU.equals(selectedCityId, cityId)) return;
        applyCity(city.getName(), cityId);
        AlvodexLog.printSeparatorAndMessage("-----" + position + " :"+cityId);
    }

    /**
     * The id is stored before requestCourses reads it.
     */
    private void applyCity(String cityName, String cityId) {
        selectedCityId = cityId;
        showCityName(cityName);
        requestCourses();
    }

    private void requestCourses() {
        presenter.loadOralEnglish(selectedCityId);
    }

    @Override
    public void showOralEnglishes(List<? extends OralEnglish> courses) {
        if (!isAlive()) return;
        // Showing content also hides the no-data layout.
        setContentVisible(true);
        adapter.setItems((List<OralEnglish>) courses);
    }

    public void showCityPicker() {
        // With no cities loaded the picker is not shown.
        if (ListU.isEmpty(cityList)) return;
        cityPicker.setData(cityList, selectedCityId);
        cityPicker.showView();
    }

    @Override
    public void setCities(List<? extends Grade> cities) {
        // The list is replaced as a whole; the cast keeps the same list object.
        cityList = (List<Grade>) cities;
    }

    @Override
    public void showCity(String cityId) {
        selectedCityId = cityId;
        String cityData = presenter.getCityName(selectedCityId, cityList);
        if (StringU.isNotEmpty(cityData)) showCityName(cityData);
        requestCourses();
    }

    private void showCityName(String cityName) {
        btSelectCity.setVisibility(View.VISIBLE);
        btSelectCity.setText(cityName);
    }

    @Override
    public void showEmptyState() {
        setContentVisible(false);
    }

    /**
     * Exactly one of the refresh list and the no-data layout is visible.
     */
    private void setContentVisible(boolean visible) {
        srTextRefresh.setVisibility(visible ? View.VISIBLE : View.GONE);
        rlNodata.setVisibility(!visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Hides the picker, then lets the default back handling run.
            closeCityPicker();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void closeCityPicker() {
        cityPicker.hideView();
    }
}
