/*
 * Screen for recommending a catalog to classes: it takes the catalog name, book id and name, and
 * course id from the bundle, lists classes, and records the id of each class that is tapped.
 * Groups from StudentRosterLoader are collected into classes and handed to the presenter, and
 * showItems appends whatever it is given to the list. The header button checks that a class is
 * chosen and the network is up, then calls loadToday. showTitle turns the message it receives into
 * a recommendGroups call, and onRecommendSuccess makes the recommend call and shows a closing
 * dialog.
 */
package com.alvodex.teacher.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.alvodex.teacher.CustomApplication;
import cn.alvodex.teacher.error.ErrorLogger;
import cn.alvodex.teacher.ui.commons.BaseActivity;
import cn.alvodex.teacher.ui.commons.StudentRosterLoader;
import cn.alvodex.teacher.util.StringArrayUtil;
import cn.alvodex.teacher.util.StringArrays;

import com.alvodex.teacher.R;
import com.alvodex.teacher.adapter.CourseRecommandManualAdapter;
import com.alvodex.teacher.di.CourseRecommandManualActivityComponent;
import com.alvodex.teacher.di.module.PresenterModule;
import com.alvodex.teacher.model.ClassItem;
import com.alvodex.teacher.ui.presenter.GroupView;
import com.alvodex.teacher.ui.view.ItemsView;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxAdapterView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class CourseRecommandManualActivity extends BaseActivity implements ItemsView {
    @BindView(R.id.tv_header_left)
    TextView tvHanderLeft;
    @BindView(R.id.tv_header_title)
    TextView tvHanderTitle;
    @BindView(R.id.btn_header_right)
    Button btnHeaderRight;
    @BindView(R.id.ib_header_back)
    ImageButton ibHeaderBack;
    @BindView(R.id.rlHeader)
    RelativeLayout rlHeader;

    @Inject
    GroupView presenter;
    private String catalogName;
    private String bookId;
    private String bookName;
    /**
     * classes holds cn.alvodex ClassItem objects from the roster loader, while recommendClasses
     * holds the imported com.alvodex ClassItem type shown in the list; these are two different
     * classes.
     */
    private List<cn.alvodex.teacher.model.ClassItem> classes;
    private List<ClassItem> recommendClasses;
    private List<String> studentNames;
    /**
     * Ids are added when rows are tapped; nothing in this class removes one.
     */
    private List<Long> selectedClassIds;//选中的classids
    private CourseRecommandManualAdapter adapter;
    private String manualId;
    @BindView(R.id.lv_course_recommand_class)
    ListView lvCourseRecommandClass;

    @Override
    public void onPreCreate(Bundle bundle) {
        // Without a bundle all four values stay null, so the title and the presenter calls receive
        // null.
        if (bundle == null) return;
        catalogName = bundle.getString("catalogname");
        bookId = bundle.getString("id");
        bookName = bundle.getString("book_name");
        manualId = bundle.getString("course_id");
    }

    @Override
    protected void loadData() {

    }

    @Override
    public int getLayoutId() {
        // requestWindowFeature only takes effect before the content view is set, so these window
        // settings depend on getLayoutId being called before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.aty_course_recommand_manual;
    }

    @Override
    protected void bindViews() {
        // The lists are created before setupAdapter because the adapter keeps the recommendClasses
        // list that showItems later adds to.
        recommendClasses = new ArrayList<>();
        studentNames = new ArrayList<>();
        selectedClassIds =new ArrayList<>();
        tvHanderTitle.setVisibility(View.VISIBLE);
        tvHanderLeft.setVisibility(View.GONE);
        tvHanderTitle.setText(catalogName);
        btnHeaderRight.setVisibility(View.VISIBLE);
        btnHeaderRight.setText(getString(R.string.sure));
        setupAdapter();
        // The classes are the ones the app keeps in grade.bf.
        classes = new ArrayList<>();
        new StudentRosterLoader().observeGroups().subscribe(classes::addAll);
        // classes is passed right after subscribing, so it holds only the groups the loader has
        // emitted by then.
        presenter.onClassesLoaded(classes);
    }

    private void setupAdapter() {
        adapter = new CourseRecommandManualAdapter(this,recommendClasses);
        lvCourseRecommandClass.setAdapter(adapter);
    }

    @Override
    public void bindListeners() {
        // Item taps are throttled to one per 300 ms and header taps to one per 800 ms.
        RxAdapterView.itemClicks(lvCourseRecommandClass).throttleFirst(300, TimeUnit.MILLISECONDS).subscribe(
                this::onItemClicked, ErrorLogger::reportError);
        RxView.clicks(ibHeaderBack).throttleFirst(800, TimeUnit.MILLISECONDS)
                .subscribe(this::onBackClicked, ErrorLogger::reportError);
        RxView.clicks(btnHeaderRight).throttleFirst(800, TimeUnit.MILLISECONDS)
                .subscribe(this::onSureClicked, ErrorLogger::reportError);
    }

    private void onItemClicked(Integer position) {
        // adapter.getItemAt and recommendClasses index the same list, so the id taken belongs to
        // the tapped row; it is added only when that item is not already chosen.
        if(!adapter.getItemAt(position).isChoose()){
            selectedClassIds.add(recommendClasses.get(position).getClassID());
        }
        adapter.setChoiceAt(position, false, false);
    }

    private void onBackClicked(Void v) {
        closePage();
    }

    private void onSureClicked(Void v) {
        submitRecommend();
    }

    @Override
    protected void initComponents() {
        CourseRecommandManualActivityComponent.builder(). presenterModule(new PresenterModule(this)).build().inject(this);
    }

    @Override
    public void showItems(List<ClassItem> items) {
        // Items are added after any rows already shown instead of replacing them.
        recommendClasses.addAll(items);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRecommendSuccess(String message) {
        // studentNames is still the empty list created in bindViews, because nothing here adds to
        // it; this call is made before the dialog is shown.
        presenter.recommend(manualId,catalogName, bookId, bookName, studentNames, true);
        // An empty message falls back to the recommand_success string.
        showFinishableDialog(StringArrays.isEmpty(message) ? getString(R.string.recommand_success)
                : message, true);
    }

    @Override
    public void onBackPressed() {
        // The system back key and the header back button both just finish the screen.
        closePage();
    }

    public void closePage() {
        finish();
    }

    public void submitRecommend() {
        // The checks run in this order: with no class selected the selection error is shown, with
        // no network the server_error text is shown, and only otherwise is loadToday called.
        if (StringArrayUtil.isEmpty(selectedClassIds)) {
            showError(getString(R.string.please_select_class_or_student));
        } else if (!CustomApplication.checkNetwork()) {
            showError(getString(R.string.server_error));
        } else {
            presenter.loadToday();
        }
    }

    @Override
    public void showTitle(String message) {
        // An empty message stops here with wrong_data; otherwise it becomes the third argument of
        // recommendGroups, after the selected ids and manualId.
        if (StringArrays.isEmpty(message)) {
            showError(getString(R.string.wrong_data));
            return;
        }
        presenter.recommendGroups(selectedClassIds, manualId,message);
    }
}
