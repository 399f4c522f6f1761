/*
 * Walks the user through setting homework for the unit courses passed in under unit_course_list:
 * first choose classes, then pick a rate, then submit. bindViews starts the presenter loading
 * chain, and setupPages builds two pre-inflated pages, a class list and a rate wheel, inside a
 * ViewPager whose header title comes from each page's tag. Class ticks feed selectedGroupIds and
 * the wheel sets rateId. onStartDateSelected combines these with courses into a HomeworkRequest
 * for submitHomework. Both the back button and the system back ask for confirmation before
 * finishing.
 */
package com.alvodex.teacher.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.alvodex.teacher.model.ClassItem;
import cn.alvodex.teacher.model.HomeworkRequest;
import cn.alvodex.teacher.ui.commons.BaseActivity;
import cn.alvodex.teacher.util.FrescoImages;
import cn.alvodex.teacher.views.pickerview.WheelView;
import cn.pedant.SweetAlert.SweetAlertDialog;
import cn.selvonia.commons.tools.ListU;
import cn.selvonia.commons.tools.StringU;

import com.alvodex.teacher.R;
import com.alvodex.teacher.adapter.HomeworkSettingClassAdapter;
import com.alvodex.teacher.model.DailyRateItem;
import com.alvodex.teacher.ui.presenter.CourseListView;
import com.alvodex.teacher.ui.presenter2.DailyRatePresenter;
import com.alvodex.teacher.ui.view.ItemListView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 知识点课程布置作业
 */
public class UnitHomeworkSettingActivity extends BaseActivity implements ItemListView {

    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.ib_header_back)
    ImageButton ibHeaderBack;
    @BindView(R.id.vp_homework_setting)
    ViewPager vpHomeworkSetting;

    private List<View> pageViews;
    private List<String> gradeNames;
    /**
     * Holds class ids as strings, kept free of duplicates by toggleClassSelection; at least one is
     * required to leave the class page.
     */
    ArrayList<String> selectedGroupIds;
    /**
     * Id of the chosen DailyRateItem; createRatePage presets it to the first item, so submitting
     * without turning the wheel still sends a rate.
     */
    private String rateId;
    private int defaultTextColor;
    private UnitHomeworkSettingActivity.PageViewAdapter pagerAdapter;
    /**
     * The ViewPager page currently shown, set by page changes and advanced by the next button; it
     * is also the index into pageViews used for the header title.
     */
    private int pageIndex;
    private List<ClassItem> classItems;
    /**
     * Courses received from the list screen, sent unchanged in the request.
     */
    ArrayList<HomeworkRequest.CourseSelection.SingleCourse> courses;
    /**
     * Rate items from showRateItems; gradeNames holds their texts in the same order, so a wheel
     * index maps straight back to this list.
     */
    List<DailyRateItem> classes;
    private HomeworkRequest request;
    CourseListView presenter;

    @Override
    public void onPreCreate(Bundle savedInstanceState) {
        // Only the saved bundle is read; without it, courses stays null.
        if (savedInstanceState != null) {
            courses = (ArrayList<HomeworkRequest.CourseSelection.SingleCourse>) savedInstanceState.getSerializable("unit_course_list");
        }
    }

    @Override
    protected void bindViews() {
        // Loading runs as a chain: observeCourses, then handleGradeList, then loadDailyRate, then
        // showRateItems, then setupPages. Pages exist only after all of these succeed.
        request = new HomeworkRequest();
        selectedGroupIds = new ArrayList<>();
        presenter = new DailyRatePresenter(this);
        defaultTextColor = Color.parseColor("#000000");
        gradeNames = new ArrayList<>();
        classItems = new ArrayList<>();
        presenter.observeCourses()
                .subscribe(
                        classList -> handleGradeList(classList)
                );
    }

    /**
     * An empty class list ends the flow, because the dialog finishes the activity on confirm.
     * Otherwise the classes are stored for the class page before the rate items are requested.
     */
    private void handleGradeList(List<ClassItem> classList) {
        if (ListU.isEmpty(classList)) {
            showListenerDialog(getString(R.string.no_grade_to_add_class), context.getResources().getString(R.string.sure), sweetAlertDialog -> {
                finishOnDialog(sweetAlertDialog);
            });
        } else {
            classItems.addAll(classList);
            presenter.loadDailyRate();
        }
    }

    private void finishOnDialog(SweetAlertDialog sweetAlertDialog) {
        finish();
    }

    @Override
    public void bindEvents() {
        // throttleFirst passes the first click and drops any others within 500 ms, so a double tap
        // opens only one dialog.
        RxView.clicks(ibHeaderBack)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(this::onBackClicked);
        vpHomeworkSetting.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int arg0) {
                // Keeps pageIndex in step with swipes, so the next button counts from the page
                // actually shown.
                pageIndex = arg0;
                updatePageTitle(pageIndex);
            }
        });
    }

    private void onBackClicked(Void v) {
        confirmExit();
    }

    @Override
    public void onBackPressed() {
        confirmExit();
    }

    /**
     * Both back paths end here, and the activity finishes only when the user confirms.
     */
    private void confirmExit() {
        showCancelDialog(getString(R.string.title_tip), getString(R.string.confirm_exit_homework_setting), getString(R.string.sure), sweetAlertDialog -> {
            dismissSafely(sweetAlertDialog);
        });
    }

    private void dismissSafely(SweetAlertDialog sweetAlertDialog) {
        finish();
    }

    private void updatePageTitle(int pageIndex) {
        // Depends on setupPages having run, since pageViews is null before that; the title shown
        // is the page's tag.
        String title = pageViews.get(pageIndex).getTag().toString();
        tvHeaderTitle.setText(title);
    }

    /**
     * Each call adds a new click subscription to the given view, and it is called once for each
     * inflated class page.
     */
    public void nextPage(View view) {
        RxView.clicks(view)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(this::onNextClicked);
    }

    private void onNextClicked(Void v) {
        // Blocks leaving the class page until at least one class is ticked.
        if (ListU.isEmpty(selectedGroupIds)) {
            showError("至少选择一个班级");
            return;
        }
        // Example: from page 0 with two pages, pageIndex becomes 1 and the rate page shows; a
        // value at or past the page count is not passed to the pager.
        pageIndex++;
        if (pageIndex < pageViews.size()) {
            vpHomeworkSetting.setCurrentItem(pageIndex);
        }
    }

    private void setupPages() {
        // Without rate items no pages are built, and the pager stays without an adapter.
        if (ListU.notEmpty(classes)) {
            gradeNames.clear();
            for (DailyRateItem item : classes) {
                gradeNames.add(item.getText());
            }
            // Order matters here: the class page is index 0 and the rate page is index 1.
            pageViews = new ArrayList<>();
            pageViews.add(createClassPage());
            pageViews.add(createRatePage());

            pageIndex = 0;
            tvHeaderTitle.setVisibility(View.VISIBLE);
            updatePageTitle(pageIndex);
            pagerAdapter = new UnitHomeworkSettingActivity.PageViewAdapter(pageViews);
            vpHomeworkSetting.setAdapter(pagerAdapter);
        }
    }

    /**
     * Serves fixed, already inflated views instead of creating new ones. instantiateItem adds the
     * stored view and returns it as its own key, which is why isViewFromObject compares by
     * identity.
     */
    class PageViewAdapter extends PagerAdapter {

        List<View> pageViews;

        public PageViewAdapter(List<View> pageViews) {
            this.pageViews = pageViews;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = pageViews.get(position);
            container.addView(view, 0);
            return view;
        }

        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager drop and re-add every page whenever the adapter
            // reports a data change.
            return PagerAdapter.POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return object == view;
        }
    }

    private View createClassPage() {
        // Inflated without a parent because the pager adapter attaches it later.
        View pageView = LayoutInflater.from(context).inflate(R.layout.view_unit_homework_setting_select_class, null);
        SimpleDraweeView background = (SimpleDraweeView) pageView.findViewById(R.id.sdv_background);
        background.setController(FrescoImages.loadResourceController(R.drawable.bg_homework_class, 360, 300));
        ImageView next = (ImageView) pageView.findViewById(R.id.iv_next_page);
        nextPage(next);

        RecyclerView recyclerView = (RecyclerView) pageView.findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        HomeworkSettingClassAdapter classAdapter = new HomeworkSettingClassAdapter();
        // Uses classItems, which handleGradeList filled before the rate items were requested.
        classAdapter.setClasses(classItems);
        recyclerView.setAdapter(classAdapter);
        classAdapter.setOnItemSelectedListener(this::toggleClassSelection);
        // The tag is the header title that updatePageTitle shows for this page.
        pageView.setTag(getString(R.string.unit_title_class));
        return pageView;
    }

    private void toggleClassSelection(ClassItem classItem) {
        if (classItem.isSelected()) {
            // Ids are compared as strings, so id 12 is stored as "12", and the contains check
            // keeps a re-selected class from being added twice.
            if (!selectedGroupIds.contains(classItem.getId() + "")) {
                selectedGroupIds.add(classItem.getId() + "");
            }
        } else {
            selectedGroupIds.remove(classItem.getId() + "");
        }
    }

    private View createRatePage() {
        View pageView = LayoutInflater.from(context).inflate(R.layout.view_unit_homework_setting_with_wheel, null);
        SimpleDraweeView background = (SimpleDraweeView) pageView.findViewById(R.id.sdv_background);
        background.setController(FrescoImages.loadResourceController(R.drawable.bg_homework_grade, 360, 300));

        // Preview only asks the presenter for today's data; the request itself is built in
        // onStartDateSelected.
        RxView.clicks(pageView.findViewById(R.id.btn_preview_homework))
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(this::onPreviewClicked);

        WheelView wheelView = (WheelView) pageView.findViewById(R.id.wheel_view);
        // Two padding rows sit above the items, so onWheelSelected must subtract 2. For example,
        // selectedIndex 2 maps to classes[0] and 4 maps to classes[2].
        wheelView.setOffset(2);
        wheelView.setSeletion(0);
        wheelView.setCurrentTextColor(defaultTextColor);
        // gradeNames mirrors classes, so when it is non-empty, classes.get(0) exists.
        if (ListU.notEmpty(gradeNames)) {
            rateId = classes.get(0).getId();
            wheelView.setItems(gradeNames);
            wheelView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
                @Override
                public void onWheelSelected(int selectedIndex, String item) {
                    // the wheel's reported index includes its offset of 2
                    int index = selectedIndex - 2;
                    if (index < 0) {
                        return;
                    }

                    // An empty item text leaves the previous rateId in place.
                    if (StringU.isEmpty(item)) {
                        return;
                    }

                    rateId = classes.get(index).getId();
                }
            });
        } else {
            showError(getString(R.string.static_res_error));
        }

        pageView.setTag(getString(R.string.title_select_course_num));
        return pageView;
    }

    private void onPreviewClicked(Void v1) {
        loadToday();
    }

    private void loadToday() {
        presenter.loadToday();
    }

    @Override
    public void showRateItems(List<DailyRateItem> items) {
        // Skips building pages once the activity is no longer alive; an empty list also leaves the
        // pager without pages.
        if (!isAlive()) {
            return;
        }
        if (ListU.notEmpty(items)) {
            classes = items;
            setupPages();
        }
    }

    @Override
    public void onStartDateSelected(String item) {
        // Combines courses, the ticked class ids, the rateId last set by the wheel and the given
        // start date into the single request that is submitted.
        HomeworkRequest.CourseSelection courseSelection = new HomeworkRequest.CourseSelection();
        courseSelection.setSingle(courses);
        request.setCourses(courseSelection);
        request.setGroupIds(selectedGroupIds);
        request.setRate(rateId);
        request.setStartDate(item);
        presenter.submitHomework(request);
    }

    @Override
    public void showEmpty() {
        if (!isAlive()) {
            return;
        }
        // Treated as success: confirming the dialog finishes the activity.
        showConfirmDialog(getString(R.string.unit_homework_success), sweetAlertDialog -> finishActivity());
    }

    private void finishActivity() {
        finish();
    }

    @Override
    protected void initComponents() {
    }

    /**
     * Loading starts from bindViews instead, so nothing is done here.
     */
    @Override
    protected void loadData() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.aty_unit_homework_setting;
    }
}
