/*
 * Runs a seven-step homework setup wizard in a ViewPager: grade, book, unit, start date, end date,
 * frequency and classes. Each page is a wheel or a list, and each writes its choice into one
 * shared HomeworkSetting. Nothing is built until the presenter delivers a date range to showNote,
 * which stores the bounds and calls setupPages. Pages are created in order because later pages
 * read choices that earlier pages seed; for example, the end-date page reads the start time set
 * while the start-date page was built. Changing an earlier choice swaps dependent pages in the
 * shared page list, found by their tag title, then notifies the adapter. The preview button checks
 * chosen classes against existing homework configs from showSummary, asks for confirmation on
 * overlap, saves through the presenter, and hideSummary opens the next screen.
 */
package com.alvodex.teacher.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.alvodex.android.framework.ui.BusHelper;
import cn.alvodex.teacher.util.FrescoImages;
import cn.alvodex.teacher.util.NumberParser;
import cn.alvodex.teacher.util.StaticResources;
import cn.alvodex.teacher.model.ClassItem;
import cn.alvodex.teacher.ui.commons.BaseActivity;
import cn.alvodex.teacher.ui.dialogs.MessageDialog;
import cn.alvodex.teacher.views.animation.AnimationType;
import cn.alvodex.teacher.views.pickerview.WheelView;
import cn.pedant.SweetAlert.SweetAlertDialog;
import cn.selvonia.commons.tools.ListU;
import cn.selvonia.commons.tools.StringU;

import com.alvodex.teacher.R;
import com.alvodex.teacher.adapter.HomeworkSettingClassAdapter;
import com.alvodex.teacher.di.HomeworkSettingActivityComponent;
import com.alvodex.teacher.di.module.TeacherModule;
import com.alvodex.teacher.event.EmptyE;
import com.alvodex.teacher.model.DateRange;
import com.alvodex.teacher.model.HomeworkConfig;
import com.alvodex.teacher.model.HomeworkConfigs;
import com.alvodex.teacher.model.HomeworkDate;
import com.alvodex.teacher.model.HomeworkSetting;
import com.alvodex.teacher.tools.CalendarUtil;
import com.alvodex.teacher.ui.presenter.TeacherView;
import com.alvodex.teacher.ui.view.SummaryView;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class HomeworkSettingActivity extends BaseActivity implements SummaryView {

    @BindView(R.id.ib_header_back)
    ImageButton ibHeaderBack;

    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;

    @BindView(R.id.vp_homework_setting)
    ViewPager vpHomeworkSetting;

    /**
     * Appends every class list the presenter emits, so several emissions add up and duplicates are
     * not filtered; createClassPage later reads this list to build the class page.
     */
    private void addSelectedClasses(List<ClassItem> items) {
        selectedClasses.addAll(items);
    }

    @Inject
    TeacherView presenter;

    /**
     * Bounds from the presenter's DateRange. startDate anchors both the start-month list and the
     * 180-day window, so it must be set before setupPages runs.
     */
    private Date startDate;
    private Date endDate;

    // 各页索引：   年级 0
    //              课本 1
    //              单元 2
    //           开始时间 3
    //           结束时间 4
    //           布置频率 5
    //           布置班级 6

    private int textColor;
    /**
     * Ordered wizard pages, shared by reference with pagerAdapter, so in-place removals and
     * inserts change what the adapter counts. Each view's tag holds its page title, and the swap
     * logic uses that tag to find pages.
     */
    private List<View> pages;
    /**
     * Mirrors the ViewPager position. onPageSelected keeps it in sync after swipes, and goNextPage
     * advances it for the arrow buttons.
     */
    private int currentPage;

    // 作业设置
    private HomeworkSetting homeworkSetting;
    // 已选班级列表
    private List<ClassItem> selectedClasses;
    // 年级列表
    private List<String> grades;
    // 年级选课本映射表
    private Map<String, List<String>> gradeBooks;
    // 课本选单元映射表
    private Map<String, List<String>> bookUnits;

    // 开始日期映射表
    private SparseArray<HomeworkDate> startTimes;
    // 结束日期映射表
    private List<HomeworkDate> endTimes;

    /**
     * Created once in setupPages; it stays null while the initial pages are being built, which is
     * why page-swap code checks it before calling notifyDataSetChanged.
     */
    private HomeworkPagerAdapter pagerAdapter;
    // 当前班级作业分布
    private HomeworkConfigs homeworkConfigs;

    // 分配作业冲突班级列表
    private List<String> classNames;

    @Override
    protected void initComponents() {
        // Injects the presenter through the generated component, passing this activity into
        // TeacherModule as the view the presenter reports back to.
        HomeworkSettingActivityComponent.builder()
                .viewNModule(new TeacherModule(this))
                .build().inject(this);
    }

    @Override
    public void onPreCreate(Bundle savedInstanceState) {
        // Restores the existing-homework summary that hasConflictingHomework compares against,
        // read from the bundle under the key "homeworkConfigs".
        if (savedInstanceState != null)
            homeworkConfigs = (HomeworkConfigs) savedInstanceState.getSerializable("homeworkConfigs");
    }

    @Override
    protected void bindViews() {
        // Starts an empty setting. The page builders fill it as each page is created, each seeding
        // the first wheel entry as the default choice.
        homeworkSetting = new HomeworkSetting();
        textColor = Color.parseColor("#000000");
        // These static lookup tables drive the cascade: grade name to its books, and book name to
        // its units. A missing key gives no book or unit page.
        grades = StaticResources.getHomeworkGrades();
        gradeBooks = StaticResources.getHomeworkPublications();
        bookUnits = StaticResources.getHomeworkUnits();

        selectedClasses = new ArrayList<>();
        // Only non-empty class lists are passed on; an empty emission leaves selectedClasses
        // unchanged.
        presenter
                .observeClasses()
                .filter(ListU::notEmpty)
                .subscribe(this::addSelectedClasses);
    }

    @Override
    protected void loadData() {
        // The date-range result arrives through showNote, which builds the pages, so the wizard
        // stays empty until that callback runs.
        presenter.loadDateRange();
        // Asks for homework already set for the currently collected classes; the answer is
        // expected through showSummary and is later used for conflict detection.
        presenter.selectHomework(CalendarUtil.buildHomeworkConfig(selectedClasses));
    }

    @Override
    public void bindListeners() {
        // throttleFirst drops further clicks within 500 ms of the first, so a double tap opens the
        // exit confirmation only once.
        RxView.clicks(ibHeaderBack)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(this::onHeaderBackClicked);

        vpHomeworkSetting.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Keeps currentPage aligned with swipes so the next-page arrow continues from the
                // visible page, not from the last arrow press.
                currentPage = position;
                updateTitleForPage(currentPage);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
    }

    private void onHeaderBackClicked(Void v) {
        // The header back button and the system back key share the same confirmation flow.
        confirmExit();
    }

    @Override
    public void onBackPressed() {
        confirmExit();
    }

    private void confirmExit() {
        // Only the confirm action is given a callback, which finishes the activity; dismissing the
        // dialog otherwise leaves the wizard open.
        showCancelDialog(getString(R.string.title_tip),
                getString(R.string.confirm_exit_homework_setting),
                getString(R.string.sure),
                this::dismissSafely);
    }

    private void dismissSafely(SweetAlertDialog dialog) {
        // The dialog argument is unused; confirming simply finishes the activity.
        finish();
    }

    private void updateTitleForPage(int index) {
        // The title comes from the page's tag, so every page builder must call setTag or this line
        // throws. Because the tag follows the view, the title stays correct when pages are
        // swapped.
        final String title = pages.get(index).getTag().toString();
        tvHeaderTitle.setText(title);
        // Each of the seven positions plays its own sound id. A position outside 0 to 6 updates
        // the title but plays nothing.
        switch (index) {
            case 0:
                playSound(20);
                break;
            case 1:
                playSound(21);
                break;
            case 2:
                playSound(22);
                break;
            case 3:
                playSound(23);
                break;
            case 4:
                playSound(24);
                break;
            case 5:
                playSound(25);
                break;
            case 6:
                playSound(26);
                break;
        }
    }

    /**
     * 为翻页按钮绑定翻至下一页的点击处理.
     */
    public void nextPage(View ivNext) {
        // Each page's arrow gets its own throttled subscription. A page that is rebuilt gets a
        // fresh binding for its new arrow view.
        RxView.clicks(ivNext)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(this::goNextPage);
    }

    private void goNextPage(Void v) {
        // Increments first and only moves the pager while the new index is still within the list.
        // For example, with 7 pages, moving from index 5 gives 6 and shows the class page.
        currentPage++;
        if (currentPage < pages.size())
            vpHomeworkSetting.setCurrentItem(currentPage);
    }

    private void setupPages() {
        // The build order matters: the book page reads the grade seeded by the grade page, and the
        // unit page reads the book seeded by the book page. The start-date page seeds the start
        // time, which the end-date page dereferences.
        pages = new ArrayList<>();
        pages.add(createGradePage());
        pages.add(createBookPage());
        pages.add(createUnitPage());
        pages.add(createStartTimePage());
        pages.add(createEndTimePage());
        pages.add(createFrequencyPage());
        pages.add(createClassPage());
        currentPage = 0;
        tvHeaderTitle.setVisibility(View.VISIBLE);
        updateTitleForPage(currentPage);
        // The adapter is created only after all pages exist, so onBookSelected calls made while
        // building pages skip notifyDataSetChanged.
        pagerAdapter = new HomeworkPagerAdapter(pages);
        vpHomeworkSetting.setAdapter(pagerAdapter);
    }

    private View createGradePage() {

        View view = LayoutInflater.from(context).inflate(R.layout.view_homework_setting_with_wheel, null);
        SimpleDraweeView sdvBackground = (SimpleDraweeView) view.findViewById(R.id.sdv_background);

        final DraweeController dc = FrescoImages.loadResourceController(R.drawable.bg_homework_grade, 360, 300);
        sdvBackground.setController(dc);

        // 添加下一页翻页处理
        ImageView ivNext = (ImageView) view.findViewById(R.id.iv_next_page);
        this.nextPage(ivNext);

        WheelView wvGrades = (WheelView) view.findViewById(R.id.wheel_view);
        // Offset 2 matches the selectedIndex - 2 adjustment used by the listeners on the other
        // wheels, so item positions are shifted by this offset.
        wvGrades.setOffset(2);
        wvGrades.setSeletion(0);
        wvGrades.setCurrentTextColor(textColor);
        // Preselects the first grade to match the wheel's selection 0, so the book page built next
        // can look up books for it. With no grades, an error is shown and the wheel gets no items
        // or listener.
        if (ListU.notEmpty(grades)) {
            String freshSeleted = grades.get(0);
            homeworkSetting.setSelectedGrade(freshSeleted);
            wvGrades.setItems(grades);
            wvGrades.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
                @Override
                public void onWheelSelected(int selectedIndex, String items) {
                    // Empty item strings are ignored, so a wheel event without a label does not
                    // replace the current grade.
                    if (StringU.isEmpty(items))
                        return;
                    onGradeSelected(items);
                }
            });
        } else {
            showError(getString(R.string.static_res_error));
        }

        view.setTag(getString(R.string.title_grade));
        return view;
    }

    /**
     * Rebuilds the book and unit pages for the new grade. The unit page at index 2 is removed
     * before the book page at index 1, so removing index 1 cannot shift the unit page out of
     * position first.
     */
    public void onGradeSelected(String grade) {
        homeworkSetting.setSelectedGrade(grade);

        // 根据年级更新课本名及单元名
        List<String> books = gradeBooks.get(grade);
        // Each removal is guarded by the page's tag, because a grade with no books leaves no book
        // or unit page at these indices, and index 1 or 2 may then hold a date page.
        if (StringU.equals(pages.get(2).getTag().toString(), getString(R.string.title_unit)))
            pages.remove(2);
        if (StringU.equals(pages.get(1).getTag().toString(), getString(R.string.title_book)))
            pages.remove(1);
        // New pages are inserted only when the grade has books. Otherwise later pages move up by
        // two, and the next-page arrow skips straight to the start date.
        if (ListU.notEmpty(books)) {
            pages.add(1, createBookPage());
            pages.add(2, createUnitPage());
        }
        if (pagerAdapter != null) {
            pagerAdapter.notifyDataSetChanged();
        }
    }

    private View createBookPage() {

        View view = LayoutInflater.from(context).inflate(R.layout.view_homework_setting_with_wheel, null);
        SimpleDraweeView sdvBackground = (SimpleDraweeView) view.findViewById(R.id.sdv_background);

        final DraweeController dc = FrescoImages.loadResourceController(R.drawable.bg_homework_book, 360, 300);
        sdvBackground.setController(dc);

        // 添加下一页翻页处理
        ImageView ivNext = (ImageView) view.findViewById(R.id.iv_next_page);
        this.nextPage(ivNext);

        WheelView wvGrades = (WheelView) view.findViewById(R.id.wheel_view);
        wvGrades.setOffset(2);
        wvGrades.setSeletion(0);
        wvGrades.setCurrentTextColor(textColor);

        List<String> gradeBooksNames = new ArrayList<>();
        // A grade with no book list shows the resource error and leaves the list empty, so the
        // wheel gets no items and the previous book choice stays in the setting.
        if (gradeBooks != null && homeworkSetting != null) {
            List<String> gradeBooksStr = gradeBooks.get(homeworkSetting.getSelectedGrade());
            if (ListU.notEmpty(gradeBooksStr)){
                gradeBooksNames.addAll(gradeBooksStr);
            } else {
                showError(getString(R.string.static_res_error));
            }
        } else {
            showError(getString(R.string.static_res_error));
        }
        if (ListU.notEmpty(gradeBooksNames)) {
            // Seeds the first book as the default, then runs onBookSelected so the unit page, when
            // present in the list, is rebuilt for that book.
            String freshSeleted = gradeBooksNames.get(0);
            homeworkSetting.setSelectedBook(freshSeleted);
            // During setupPages this call changes no pages, because the page list holds only the
            // grade page at that point.
            onBookSelected(freshSeleted);
            wvGrades.setItems(gradeBooksNames);
            wvGrades.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
                @Override
                public void onWheelSelected(int selectedIndex, String items) {
                    if (StringU.isEmpty(items))
                        return;
                    onBookSelected(items);
                }
            });
        }

        view.setTag(getString(R.string.title_book));
        return view;
    }

    private void onBookSelected(String book) {
        homeworkSetting.setSelectedBook(book);

        // 根据课本更新单元名
        List<String> units = bookUnits.get(book);
        // The size and tag checks matter because the list may have shrunk, or may not yet hold a
        // unit page at index 2. During setupPages only the grade page exists. During
        // onGradeSelected, index 1 is not the book page. In both cases nothing is changed here.
        if (pages.size() > 2 && StringU.equals(pages.get(1).getTag().toString(),
                getString(R.string.title_book))) {
            // Removes the old unit page by tag before inserting a new one. If the new book has no
            // units, the page stays removed and later pages move up by one.
            if (StringU.equals(pages.get(2).getTag().toString(),
                    getString(R.string.title_unit))) {

                pages.remove(2);
            }
            if (ListU.notEmpty(units)) {
                // Inserts the rebuilt unit page at index 2, right after the book page, keeping the
                // wizard order.
                pages.add(2, createUnitPage());
            }
            if (pagerAdapter != null) {
                pagerAdapter.notifyDataSetChanged();
            }
        }
    }

    private View createUnitPage() {

        View view = LayoutInflater.from(context).inflate(R.layout.view_homework_setting_with_wheel, null);
        SimpleDraweeView sdvBackground = (SimpleDraweeView) view.findViewById(R.id.sdv_background);

        final DraweeController dc = FrescoImages.loadResourceController(R.drawable.bg_homework_unit, 360, 300);
        sdvBackground.setController(dc);

        // 添加下一页翻页处理
        ImageView ivNext = (ImageView) view.findViewById(R.id.iv_next_page);
        this.nextPage(ivNext);

        WheelView wvGrades = (WheelView) view.findViewById(R.id.wheel_view);
        wvGrades.setOffset(2);
        wvGrades.setSeletion(0);
        wvGrades.setCurrentTextColor(textColor);

        List<String> bookUnitsNames = new ArrayList<>();
        // Units are looked up from the book already stored in the setting, so createUnitPage must
        // run after a book has been chosen or seeded.
        if (bookUnits != null && homeworkSetting != null) {
            List<String> gradeBooksStr = bookUnits.get(homeworkSetting.getSelectedBook());
            if (ListU.notEmpty(gradeBooksStr)){
                bookUnitsNames.addAll(gradeBooksStr);
            } else {
                showError(getString(R.string.static_res_error));
            }
        } else {
            showError(getString(R.string.static_res_error));
        }
        if (ListU.notEmpty(bookUnitsNames)) {
            // Seeds the first unit as the default choice to match the wheel's initial selection.
            String freshSeleted = bookUnitsNames.get(0);
            homeworkSetting.setSelectedUnit(freshSeleted);
            wvGrades.setItems(bookUnitsNames);
            wvGrades.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
                @Override
                public void onWheelSelected(int selectedIndex, String items) {
                    if (StringU.isEmpty(items))
                        return;
                    homeworkSetting.setSelectedUnit(items);
                }
            });
        }

        view.setTag(getString(R.string.title_unit));
        return view;
    }

    private View createStartTimePage() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_homework_setting_select_date, null);
        SimpleDraweeView sdvBackground = (SimpleDraweeView) view.findViewById(R.id.sdv_background);

        final DraweeController dc = FrescoImages.loadResourceController(R.drawable.bg_homework_start_time, 360, 300);
        sdvBackground.setController(dc);

        final ImageView ivNext = (ImageView) view.findViewById(R.id.iv_next_page);
        this.nextPage(ivNext);

        final WheelView wvMonth = (WheelView) view.findViewById(R.id.wv_month);
        wvMonth.setOffset(2);
        wvMonth.setSeletion(0);
        wvMonth.setCurrentTextColor(textColor);
        // buildStartMonths must run before startTimes is read below, because it recreates and
        // fills that array.
        List<String> monthsInPeriod = buildStartMonths();
        wvMonth.setItems(monthsInPeriod);

        final WheelView wvDay = (WheelView) view.findViewById(R.id.wv_day);
        wvDay.setOffset(2);
        wvDay.setSeletion(0);
        wvDay.setCurrentTextColor(textColor);
        // buildStartDays also seeds a default start time from startDate when none is set, which
        // the end-date page relies on.
        List<String> daysInPeriod = buildStartDays(startTimes.get(0).getMonth());
        wvDay.setItems(daysInPeriod);
        wvMonth.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onWheelSelected(int selectedIndex, String items) {
                // Converts the wheel position to an index in startTimes by removing the offset of
                // 2; for example, selectedIndex 3 gives startTimes entry 1, the second month in
                // the window.
                int selected = selectedIndex - 2;
                if (selected < 0)
                    return;
                // The HomeworkDate object from startTimes becomes the selected start time, so
                // later day changes update this array entry as well.
                HomeworkDate freshStartTime = startTimes.get(selected);
                List<String> daysInPeriod = buildStartDays(freshStartTime.getMonth());
                wvDay.setItems(daysInPeriod);
                // After a month change the day wheel returns to its first entry, which is the
                // earliest allowed day in that month. Its "日" suffix is stripped before parsing,
                // so "15日" gives 15.
                wvDay.setSeletion(0);
                String daySelected = wvDay.getSeletedItem();
                daySelected = StringU.remove(daySelected, "日");
                freshStartTime.setDay(NumberParser.parseIntSafe(daySelected));
                // Routing through onStartTimeSelected resets and rebuilds the end-date page, so
                // the end window always follows the new start.
                onStartTimeSelected(freshStartTime);
                wvDay.invalidate();
            }
        });
        wvDay.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onWheelSelected(int selectedIndex, String items) {
                if (StringU.isEmpty(items))
                    return;
                // Updates the day of the currently selected start time in place, then reselects it
                // so the end-date page is rebuilt for the new day.
                HomeworkDate freshStartTime = homeworkSetting.getSelectedStartTime();
                String daySelected = items;
                daySelected = StringU.remove(daySelected, "日");
                freshStartTime.setDay(NumberParser.parseIntSafe(daySelected));
                onStartTimeSelected(freshStartTime);
            }
        });

        view.setTag(getString(R.string.title_start_time));

        return view;
    }

    /**
     * Stores the start time and rebuilds the end-date page. The tag check makes sure index 4
     * really is that page, since a missing book or unit page moves it earlier in the list.
     */
    private void onStartTimeSelected(HomeworkDate freshStartTime) {
        homeworkSetting.setSelectedStartTime(freshStartTime);
        // 选择开始时间后重置结束时间页面
        if (pages.size() > 4) {
            if (StringU.equals(pages.get(4).getTag().toString(),
                    getString(R.string.title_end_time))) {

                pages.remove(4);
                // Clearing the end time before rebuilding lets buildEndDays seed a new default,
                // the day after the new start.
                homeworkSetting.setSelectedEndTime(null);
                pages.add(4, createEndTimePage());
                if (pagerAdapter != null) {
                    pagerAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    private View createEndTimePage() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_homework_setting_select_date, null);
        SimpleDraweeView sdvBackground = (SimpleDraweeView) view.findViewById(R.id.sdv_background);

        final DraweeController dc = FrescoImages.loadResourceController(R.drawable.bg_homework_end_time, 360, 300);
        sdvBackground.setController(dc);

        final ImageView ivNext = (ImageView) view.findViewById(R.id.iv_next_page);
        this.nextPage(ivNext);

        final WheelView wvMonth = (WheelView) view.findViewById(R.id.wv_month);
        wvMonth.setOffset(2);
        wvMonth.setSeletion(0);
        wvMonth.setCurrentTextColor(textColor);
        // buildEndMonths must run first, because it fills endTimes, which is read on the next
        // lines.
        List<String> monthsInPeriod = buildEndMonths();
        wvMonth.setItems(monthsInPeriod);

        final WheelView wvDay = (WheelView) view.findViewById(R.id.wv_day);
        wvDay.setOffset(2);
        wvDay.setSeletion(0);
        wvDay.setCurrentTextColor(textColor);
        List<String> daysInPeriod = buildEndDays(endTimes.get(0).getMonth());
        wvDay.setItems(daysInPeriod);
        wvMonth.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onWheelSelected(int selectedIndex, String items) {
                // Removes the wheel offset of 2 to index endTimes; values below zero are ignored.
                int selected = selectedIndex - 2;
                if (selected < 0)
                    return;
                HomeworkDate freshEndTime = endTimes.get(selected);
                List<String> daysInPeriod = buildEndDays(freshEndTime.getMonth());
                wvDay.setItems(daysInPeriod);
                wvDay.setSeletion(0);
                String daySelected = wvDay.getSeletedItem();
                daySelected = StringU.remove(daySelected, "日");
                freshEndTime.setDay(NumberParser.parseIntSafe(daySelected));
                // Each month change stores the endTimes entry itself as the end time, with its day
                // set to the first allowed day of that month.
                homeworkSetting.setSelectedEndTime(freshEndTime);
                wvDay.invalidate();
            }
        });
        wvDay.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onWheelSelected(int selectedIndex, String items) {
                if (StringU.isEmpty(items))
                    return;
                // Changes the day on the stored end time in place, relying on buildEndDays or the
                // month wheel having set one before.
                HomeworkDate freshEndTime = homeworkSetting.getSelectedEndTime();
                String daySelected = items;
                daySelected = StringU.remove(daySelected, "日");
                freshEndTime.setDay(NumberParser.parseIntSafe(daySelected));
                homeworkSetting.setSelectedEndTime(freshEndTime);
            }
        });

        view.setTag(getString(R.string.title_end_time));

        return view;
    }

    private List<String> buildStartMonths() {
        // Rebuilt on each call. Keys run from 0 for the start month, in the same order as the
        // labels returned, so wheel positions map directly to keys.
        startTimes = new SparseArray<>();
        List<String> months = new ArrayList<>();
        final Calendar calendar = new GregorianCalendar();
        calendar.setTime(startDate);
        int start = calendar.get(Calendar.MONTH);
        int year = calendar.get(Calendar.YEAR);
        // 可选开始日期为起始日期后180天内
        calendar.add(Calendar.DAY_OF_MONTH, 180);
        // Months are counted from the start year, so the window can cross a year end. For example,
        // a start in month index 10 plus 180 days lands in month index 4 of the next year, giving
        // end = 12 + 4 = 16.
        int end = (calendar.get(Calendar.YEAR) - year) * 12
                + calendar.get(Calendar.MONTH);
        for (int i = start; i <= end; i++) {
            HomeworkDate date = new HomeworkDate();
            // With start 10 and end 16, i runs 10 to 16, giving labels 11月, 12月, 1月 to 5月. At i =
            // 12, monthOfTheYear is 0 and the year becomes year + 1.
            int monthOfTheYear = i % 12;
            date.setYear(year + i / 12);
            months.add(monthOfTheYear + 1 + "月");
            date.setMonth(monthOfTheYear);
            startTimes.put(i - start, date);
        }
        return months;
    }

    private List<String> buildEndMonths() {
        endTimes = new ArrayList<>();
        final HomeworkDate earlyEndTime = homeworkSetting.getSelectedStartTime();
        final HomeworkDate currentEndTime = homeworkSetting.getSelectedStartTime();
        List<String> months = new ArrayList<>();
        final Calendar calendar = new GregorianCalendar();
        // Starts the window the day after the selected start. A lenient GregorianCalendar rolls
        // overflow forward, so day 31 + 1 in a 31-day month becomes the 1st of the next month.
        calendar.set(earlyEndTime.getYear(), earlyEndTime.getMonth(), earlyEndTime.getDay() + 1);
        if (currentEndTime == null) {
            HomeworkDate homeworkDate = new HomeworkDate();
            homeworkDate.setYear(calendar.get(Calendar.YEAR));
            homeworkDate.setMonth(calendar.get(Calendar.MONTH));
            homeworkDate.setDay(calendar.get(Calendar.DAY_OF_MONTH));
            homeworkSetting.setSelectedEndTime(homeworkDate);
        }
        int start = calendar.get(Calendar.MONTH);
        int year = calendar.get(Calendar.YEAR);
        // 可选结束日期为开始日期次日起120天内
        calendar.add(Calendar.DAY_OF_MONTH, 120);
        int end = (calendar.get(Calendar.YEAR) - year) * 12
                + calendar.get(Calendar.MONTH);
        for (int i = start; i <= end; i++) {
            HomeworkDate date = new HomeworkDate();
            int monthOfTheYear = i % 12;
            date.setYear(year + i / 12);
            months.add(monthOfTheYear + 1 + "月");
            date.setMonth(monthOfTheYear);
            // Entries are appended in month order, so a list index equals the wheel position after
            // the offset is removed.
            endTimes.add(date);
        }
        return months;
    }

    /**
     * Only the month is passed; the year is inferred in getDaysInRange from the start month. Both
     * bounds come from startDate, not from the currently selected start time.
     */
    private List<String> buildStartDays(int month) {
        final Calendar startDateCal = new GregorianCalendar();
        startDateCal.setTime(startDate);
        final HomeworkDate currentStartTime = homeworkSetting.getSelectedStartTime();
        // Seeds the selected start time with startDate itself the first time, so a user who never
        // touches the wheels still has a start time.
        if (currentStartTime == null) {
            HomeworkDate homeworkDate = new HomeworkDate();
            homeworkDate.setYear(startDateCal.get(Calendar.YEAR));
            homeworkDate.setMonth(startDateCal.get(Calendar.MONTH));
            homeworkDate.setDay(startDateCal.get(Calendar.DAY_OF_MONTH));
            homeworkSetting.setSelectedStartTime(homeworkDate);
        }
        final Calendar startTimeCal = new GregorianCalendar();
        startTimeCal.setTime(startDate);
        // 开始日期最晚为起始日期180天之后
        startTimeCal.add(Calendar.DAY_OF_MONTH, 180);
        return getDaysInRange(month, startDateCal, startTimeCal);
    }

    private List<String> buildEndDays(int month) {
        final HomeworkDate earlyEndTime = homeworkSetting.getSelectedStartTime();
        final Calendar earlyEndTimeCal = new GregorianCalendar();
        // The earliest end date is the day after the selected start, normalized by the lenient
        // calendar. For example, day 30 of a 30-day month becomes the 1st of the next month.
        earlyEndTimeCal.set(earlyEndTime.getYear(), earlyEndTime.getMonth(), earlyEndTime.getDay() + 1);
        final HomeworkDate currentEndTime = homeworkSetting.getSelectedEndTime();
        if (currentEndTime == null) {
            HomeworkDate homeworkDate = new HomeworkDate();
            homeworkDate.setYear(earlyEndTimeCal.get(Calendar.YEAR));
            homeworkDate.setMonth(earlyEndTimeCal.get(Calendar.MONTH));
            homeworkDate.setDay(earlyEndTimeCal.get(Calendar.DAY_OF_MONTH));
            homeworkSetting.setSelectedEndTime(homeworkDate);
        }
        final Calendar currentEndTimeCal = new GregorianCalendar();
        // Day start + 1 + 120 overflows the month and is normalized by the lenient calendar. For
        // example, start day 10 becomes day 131 of the start month, which rolls forward about four
        // months.
        currentEndTimeCal.set(earlyEndTime.getYear(),
                earlyEndTime.getMonth(),
                earlyEndTime.getDay() + 1 + 120);
        return getDaysInRange(month, earlyEndTimeCal, currentEndTimeCal);
    }

    /**
     * Returns day labels such as "1日" for one month of the window. The start month begins at the
     * start day, the end month stops at the end day, and other months are full.
     */
    private List<String> getDaysInRange(int month, Calendar startTimeCal, Calendar currentEndTimeCal) {
        List<String> days = new ArrayList<>();
        // 开始月与结束月
        int start = startTimeCal.get(Calendar.MONTH);
        int end = currentEndTimeCal.get(Calendar.MONTH);
        int fromDate, toDate;
        final Calendar calendar = new GregorianCalendar();
        // A month number below the start month is taken to be in the following year. For example,
        // with start month 10, month 1 means February of the next year, which matters for
        // leap-year day counts.
        calendar.set(startTimeCal.get(Calendar.YEAR) + (month < start ? 1 : 0), month, 1);

        // The start month is checked first, so in a window that starts and ends in the same month
        // it runs from the start day to the last day of that month.
        if (month == start) {
            // 开始月从开始日起计算
            fromDate = startTimeCal.get(Calendar.DATE);
            // The start month's last day comes from startTimeCal itself. For example, starting on
            // day 20 of a 30-day month gives 20日 to 30日.
            toDate = startTimeCal
                    .getActualMaximum(Calendar.DAY_OF_MONTH);
        } else if (month == end) {
            // 结束月到结束日
            fromDate = currentEndTimeCal
                    .getActualMinimum(Calendar.DAY_OF_MONTH);
            toDate = currentEndTimeCal.get(Calendar.DATE);
        } else {
            // Middle months use the calendar built above for the right year and month, so February
            // gets 28 or 29 days correctly.
            fromDate = calendar.getActualMinimum(Calendar.DATE);
            toDate = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        }
        for (int i = fromDate; i <= toDate; i++) {
            days.add(i + "日");
        }
        return days;
    }

    private View createFrequencyPage() {

        View view = LayoutInflater.from(context).inflate(R.layout.view_homework_setting_with_wheel, null);
        SimpleDraweeView sdvBackground = (SimpleDraweeView) view.findViewById(R.id.sdv_background);

        final DraweeController dc = FrescoImages.loadResourceController(R.drawable.bg_homework_frequency, 360, 300);
        sdvBackground.setController(dc);

        // 添加下一页翻页处理
        ImageView ivNext = (ImageView) view.findViewById(R.id.iv_next_page);
        this.nextPage(ivNext);

        WheelView wvGrades = (WheelView) view.findViewById(R.id.wheel_view);
        wvGrades.setOffset(2);
        wvGrades.setSeletion(0);
        wvGrades.setCurrentTextColor(textColor);
        // Labels are in the same order as the codes chosen in the listener below: position 0 maps
        // to MONDAY_WEDNESDAY_FRIDAY, and so on.
        List<String> frequencies = new ArrayList<>();
        frequencies.add("周一/三/五");
        frequencies.add("周一到周五");
        frequencies.add("周一到周六");
        frequencies.add("每天");
        wvGrades.setItems(frequencies);
        // Default matches the wheel's initial selection 0, so an untouched wheel still stores a
        // frequency.
        homeworkSetting.setSelectedFrequency("MONDAY_WEDNESDAY_FRIDAY");

        wvGrades.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onWheelSelected(int selectedIndex, String items) {
                // Removes the wheel offset of 2; for example, selectedIndex 4 gives 2, which maps
                // to the Monday-to-Saturday code.
                int selected = selectedIndex - 2;
                if (selected < 0)
                    return;
                String freshSelected = "";
                switch (selected) {
                    case 0:
                        // 周一三五
                        freshSelected = "MONDAY_WEDNESDAY_FRIDAY";
                        break;
                    case 1:
                        // 周一到五
                        freshSelected = "MONDAY_TUESDAY_WEDNESDAY_THURSDAY_FRIDAY";
                        break;
                    case 2:
                        // 周一到六
                        freshSelected = "MONDAY_TUESDAY_WEDNESDAY_THURSDAY_FRIDAY_SATURDAY";
                        break;
                    case 3:
                        // 每天
                        freshSelected = "EVERYDAY";
                        break;
                    default:
                        break;
                }
                // A position outside 0 to 3 falls to default and stores an empty string as the
                // frequency.
                homeworkSetting.setSelectedFrequency(freshSelected);
            }
        });

        view.setTag(getString(R.string.title_frequency));

        return view;
    }

    private View createClassPage() {

        View view = LayoutInflater.from(context).inflate(R.layout.view_homework_setting_select_class, null);
        SimpleDraweeView sdvBackground = (SimpleDraweeView) view.findViewById(R.id.sdv_background);

        final DraweeController dc = FrescoImages.loadResourceController(R.drawable.bg_homework_class, 360, 300);
        sdvBackground.setController(dc);

        Button btnPreview = (Button) view.findViewById(R.id.btn_preview_homework);
        // The preview button is the final action of the wizard; throttling keeps a double tap from
        // running the conflict check and save twice.
        RxView.clicks(btnPreview)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(this::onPreviewClicked);

        RecyclerView rvClasses = (RecyclerView) view.findViewById(R.id.recycler_view);
        LinearLayoutManager llm = new LinearLayoutManager(context);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        rvClasses.setLayoutManager(llm);
        HomeworkSettingClassAdapter classAdapter = new HomeworkSettingClassAdapter();
        // Every collected class starts selected and is added to the setting, so the page opens
        // with all classes chosen and the user unticks ones to skip.
        for (ClassItem classItem : selectedClasses) {
            classItem.setSelected(true);
            homeworkSetting.addClass(classItem);
        }
        classAdapter.setClasses(selectedClasses);
        rvClasses.setAdapter(classAdapter);
        classAdapter.setOnItemSelectedListener(new HomeworkSettingClassAdapter.ClassItemSelectedListener() {
            @Override
            public void onItemSelected(ClassItem classItem) {
                // The adapter reports a toggle, and the class's isSelected state decides whether
                // it is added to or removed from the setting.
                if (classItem.isSelected()) {
                    homeworkSetting.addClass(classItem);
                } else {
                    homeworkSetting.removeClass(classItem);
                }
            }
        });

        view.setTag(getString(R.string.title_class));

        return view;
    }

    private void onPreviewClicked(Void v) {
        previewHomework();
    }

    private void previewHomework() {
        // The content type is fixed to BOOK before saving.
        homeworkSetting.setSelectedContent("BOOK");

        // On conflict the teacher sees which classes already have homework and can cancel or save
        // anyway. Without a conflict the setting is saved at once.
        if (hasConflictingHomework()) {
            MessageDialog messageDialog = new MessageDialog(activity);
            messageDialog.setCancelable(true);
            messageDialog
                    .setCancelableOnTouchOutside(false)
                    .setMessage(buildClassNamesMessage())
                    .setAnimDuration(700)
                    .setTitleText(getString(R.string.title_tip))
                    .setAnimType(AnimationType.Slidetop)
                    .setLeftText(getString(R.string.cancel))
                    .setRightText(getString(R.string.sure))
                    .setLeftListener(dialog -> dismissMessageDialog(messageDialog, dialog))
                    .setRightListener(dialog -> confirmHomework(messageDialog, dialog));
            messageDialog.show();
        } else {
            presenter.saveHomeworkSetting(homeworkSetting);
        }
    }

    /**
     * Cancel only closes the dialog, leaving the wizard open for changes; the clicked view
     * argument is unused.
     */
    private static void dismissMessageDialog(MessageDialog messageDialog, View dialog) {
        if (messageDialog != null) {
            messageDialog.dismiss();
        }
    }
    private void confirmHomework(MessageDialog messageDialog, View dialog) {
        if (messageDialog != null) {
            messageDialog.dismiss();
        }
        // Saves even though a conflict was reported; the result comes back through hideSummary or
        // clear.
        presenter.saveHomeworkSetting(homeworkSetting);
    }

    private String buildClassNamesMessage() {
        StringBuilder classNamesStr = new StringBuilder();
        if (ListU.notEmpty(classNames)) {
            for (String className : classNames) {
                // Each name is quoted and followed by a space; for example, classes A and B give
                // "\"A\" \"B\" ", which fills the placeholder in class_has_homework.
                classNamesStr.append("\"" + className + "\" ");
            }
        }
        return String.format(getString(R.string.class_has_homework), classNamesStr.toString());
    }

    /**
     * 检测所布置的作业与当前已有的作业是否发生冲突。只要其中一个将操作的班级已经有作业安排，冲突就发生。
     * @return
     * true 肯定冲突；
     * false 肯定不冲突
     */
    private boolean hasConflictingHomework() {
        // With no summary received, or an empty one, no conflict is reported and classNames keeps
        // its earlier value.
        if (homeworkConfigs == null)
            return false;

        List<HomeworkConfig> configs = homeworkConfigs.getHomeworkConfigs();
        if (ListU.isEmpty(configs))
            return false;

        // Refilled on each check so buildClassNamesMessage lists only the current conflicts.
        classNames = new ArrayList<>();

        Set<ClassItem> classItems = homeworkSetting.getSelectedClasses();
        // Compares each selected class id with each config's group id. A class matching several
        // configs is added once per match, so its name can appear more than once.
        for (HomeworkConfig config : configs) {
            if (ListU.notEmpty(selectedClasses)) {
                for (ClassItem item : classItems) {
                    if (item.getId() == config.getGroupId()) {
                        classNames.add(item.getName());
                    }
                }
            }
        }
        return ListU.notEmpty(classNames);
    }

    @Override
    public int getLayoutId() {
        return R.layout.aty_homework_setting;
    }

    @Override
    public void showNote(DateRange dateRange) {
        // Stores the window bounds and builds all pages; a second delivery rebuilds the page list
        // and adapter from scratch.
        startDate = dateRange.getStartDate();
        endDate = dateRange.getEndDate();
        setupPages();
    }

    @Override
    public void showSummary(HomeworkConfigs homeworkConfigs) {
        // Cached for the conflict check done when preview is pressed.
        this.homeworkConfigs = homeworkConfigs;
    }

    @Override
    public void hideSummary(HomeworkConfigs homeworkConfigs) {
        // Posts an empty bus event, then passes the setting, the configs and the formatted start
        // date to the next screen.
        BusHelper.getBus().post(new EmptyE());
        Bundle bundle = new Bundle();
        bundle.putInt("homeworkShowType", 1);
        String date = CalendarUtil.formatDate(homeworkSetting.getSelectedStartTime());
        bundle.putSerializable("homeworkSetting", homeworkSetting);
        bundle.putSerializable("homeworkConfigs", homeworkConfigs);
        bundle.putString("Homework_start_time", date);
        openActivity(HomeworkAndOCRWorkActivity.class, bundle, true);
    }

    @Override
    public void clear() {
        // Reports a failed save with the error message.
        showError(getString(R.string.submit_homework_setting_failure));
    }

    /**
     * Keeps views in the shared page list rather than inflating them here, so the list owns the
     * page views and the adapter only attaches and detaches them.
     */
    class HomeworkPagerAdapter extends PagerAdapter {

        List<View> views;

        public HomeworkPagerAdapter(List<View> views) {
            this.views = views;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = views.get(position);
            // Reuses the existing view object for each position; the view is added and returned as
            // its own key, which isViewFromObject relies on.
            container.addView(view, 0);
            return view;
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes every notifyDataSetChanged destroy and recreate all
            // pages, so swapped-in book, unit or end-date views replace the old ones.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg1 == arg0;
        }
    }
}
