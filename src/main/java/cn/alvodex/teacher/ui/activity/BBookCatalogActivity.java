/*
 * Shows a book's catalog of courses in a list and lets the user open a course or, in teacher mode,
 * pass the book's courses on to homework setup. bindViews builds the list adapter for the current
 * mode and asks the injected presenter to load the book. The presenter answers through the
 * CourseView callbacks, which refill the courses list, derive the unit-course list and switch
 * between the list and the no-data panel. Click streams from the header, the list and the no-data
 * panel call back into the presenter, and subclasses decide how a course opens and how homework
 * setup starts.
 */
package cn.alvodex.teacher.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import cn.alvodex.teacher.CustomApplication;
import cn.alvodex.teacher.R;
import cn.alvodex.teacher.adapter.CBookCatalogAdapter;
import cn.alvodex.teacher.adapter.FBookCatalogAdapter;
import cn.alvodex.teacher.constants.AppConstants;
import cn.alvodex.teacher.countly.Analytics;
import cn.alvodex.teacher.error.ErrorLogger;
import cn.alvodex.teacher.event.QueryEvent;
import cn.alvodex.teacher.event.ResultFlag;
import cn.alvodex.teacher.injection.component.BookCatalogComponent;
import cn.alvodex.teacher.injection.component.DaggerBookCatalogComponent;
import cn.alvodex.teacher.di.AdapterModule;
import cn.alvodex.teacher.model.BookCatalog;
import cn.alvodex.teacher.model.BookInfo;
import cn.alvodex.teacher.model.ClassItem;
import cn.alvodex.teacher.model.ClassMate;
import cn.alvodex.teacher.model.CourseUpdateState;
import cn.alvodex.teacher.model.HomeworkRequest;
import cn.alvodex.teacher.ui.commons.BaseActivity;
import cn.alvodex.teacher.ui.contract.BookshelfView;
import cn.alvodex.teacher.ui.view.CourseView;
import cn.alvodex.teacher.util.common.BBookHelper;
import cn.alvodex.teacher.util.NumberParser;
import cn.alvodex.teacher.util.StringArrays;
import cn.selvonia.commons.tools.ListU;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxAdapterView;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public abstract class BBookCatalogActivity extends BaseActivity implements CourseView {


    @BindView(R.id.ib_header_back)
    ImageButton ivTitleBtnLeft;
    @BindView(R.id.tv_header_left)
    TextView tvHeaderLeft;
    @BindView(R.id.btn_header_right)
    Button btnHeaderRight;
    @BindView(R.id.lv_book_catalog)
    ListView lvBookCatalog;
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.tv_header_right)
    TextView tvHeaderRight;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    @BindView(R.id.tv_refresh)
    TextView tvRefresh;

    @Inject
    BookshelfView presenter;

    /**
     * Key for the book's catalog, derived from bookType and bookId; it goes with bookId into every
     * presenter load call.
     */
    private String catalogKey;
    private String bookId;
    private String bookName;
    private String bookType;

    /**
     * Only the adapter matching the mode in bindViews is created, and onCourseSelected and
     * showBookInfo pick an adapter by the same isTeacherMode test, so the other one stays null.
     */
    private CBookCatalogAdapter cBookAdapter;
    private FBookCatalogAdapter fBookAdapter;

    private ArrayList<String> courseIds;
    /**
     * This list object is handed to the adapter in bindViews and later refilled in place by
     * showBookInfo, not reassigned.
     */
    private List<BookCatalog> courses;
    /**
     * Starts as an empty BookCatalog so onDownload has an object before any tap; each list tap
     * replaces it.
     */
    private BookCatalog selectedCourse;

    private List<ClassItem> bookDetails;
    private List<ClassMate> courseDetails;
    /**
     * Stays null until buildUnitCourses sees a non-empty catalog; onHeaderRightClicked sends it to
     * homework setup.
     */
    private ArrayList<HomeworkRequest.CourseSelection.SingleCourse> unitCourses;
    private boolean hasStudentCourse = false;
    /**
     * Starts at ALL; only buildUnitCourses changes it, and only to NONE, when it finds a course
     * that is not a student course.
     */
    AppConstants.SelectionMode submitState = AppConstants.SelectionMode.ALL;

    private boolean loading;

    @Override
    public void onPreCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // The int extra is turned into text, so an id of 42 becomes "42" and a missing extra
            // gives "0".
            bookId = getIntent().getIntExtra("id", 0) + "";
            bookType = getIntent().getStringExtra("book_type");
            bookName = getIntent().getStringExtra("book_name");
            catalogKey = BBookHelper.getCatalogKey(bookType, bookId);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.aty_book_catalog;
    }

    @Override
    public void bindViews() {
        // The collections are created before the adapter is built on courses, so callbacks from
        // the load below find them ready.
        selectedCourse = new BookCatalog();
        courseIds = new ArrayList<>();
        bookDetails = new ArrayList<>();
        courseDetails = new ArrayList<>();
        courses = new ArrayList<>();
        initHeaderLeft();
        tvHeaderTitle.setText(bookName);
        tvHeaderTitle.setVisibility(View.VISIBLE);
        if (CustomApplication.getInstance().isTeacherMode()) {
            btnHeaderRight.setVisibility(View.GONE);
            setupCBookAdapter();
        } else {
            btnHeaderRight.setVisibility(View.GONE);
            setupFBookAdapter();
        }

        // Loading starts only after an adapter exists, because showBookInfo notifies it.
        presenter.loadBook(bookId, catalogKey);
    }

    private void setupCBookAdapter() {
        cBookAdapter = new CBookCatalogAdapter(activity, courses);
        lvBookCatalog.setAdapter(cBookAdapter);
    }

    private void setupFBookAdapter() {
        fBookAdapter = new FBookCatalogAdapter(activity, courses);
        lvBookCatalog.setAdapter(fBookAdapter);
    }

    @Override
    public void bindListeners() {
        // Each stream keeps the first tap and drops any others within 800 ms of it: taps at 0, 500
        // and 900 ms run the handler at 0 and 900. Errors are reported to ErrorLogger.
        RxView.clicks(ivTitleBtnLeft)
                .throttleFirst(800, TimeUnit.MILLISECONDS)
                .subscribe((Void aVoid) -> onLeftClicked(aVoid),
                        ErrorLogger::reportError);

        RxView.clicks(tvHeaderRight)
                .throttleFirst(800, TimeUnit.MILLISECONDS)
                .subscribe((Void aVoid) -> onHeaderRightClicked(aVoid),
                        ErrorLogger::reportError);
        RxAdapterView.itemClicks(lvBookCatalog)
                .throttleFirst(800, TimeUnit.MILLISECONDS)
                .subscribe((Integer integer) -> onCourseSelected(integer),
                        ErrorLogger::reportError);
        // The header-left view is the button that onRefresh reveals; tapping it reloads the book
        // from local data.
        RxView.clicks(tvHeaderLeft)
                .throttleFirst(800, TimeUnit.MILLISECONDS)
                .subscribe((Void aVoid) -> onRetryClicked(aVoid),
                        ErrorLogger::reportError);
        // A tap anywhere on the no-data panel forces a reload.
        RxView.clicks(llNoData)
                .throttleFirst(800, TimeUnit.MILLISECONDS)
                .subscribe((Void aVoid) -> onRefreshClicked(aVoid),
                        ErrorLogger::reportError);
    }

    private void onLeftClicked(Void aVoid) {
        finish();
    }

    /**
     * Three outcomes: with submitState NONE a dialog explains why homework can't be submitted,
     * using the partial message if at least one student course was seen; with no unit courses an
     * error asks to retry; otherwise the list goes to openHomeworkSetting under
     * "unit_course_list".
     */
    private void onHeaderRightClicked(Void aVoid) {
        if (submitState == AppConstants.SelectionMode.NONE) {
            String title = context.getResources().getString(R.string.submit_homework);
            String message = hasStudentCourse ? context.getResources().getString(R.string.part_course_to_submit) :
                    context.getResources().getString(R.string.no_course_to_submit);
            showDialog(title, message, context.getResources().getString(R.string.i_known));
        } else if (ListU.isEmpty(unitCourses)) {
            showError(getString(R.string.retry_by_data_error));
        } else {
            Bundle bundle = new Bundle();
            bundle.putSerializable("unit_course_list", unitCourses);
            openHomeworkSetting(bundle);
        }
    }


    private void onCourseSelected(Integer i) {
        // Position i indexes the adapter built for the current mode.
        selectedCourse = CustomApplication.getInstance().isTeacherMode() ?
                cBookAdapter.getCatalog(i) : fBookAdapter.getCatalog(i);
        // Book id, name and type are stamped on the picked catalog so the presenter and the
        // analytics in onDownload see which book it came from.
        selectedCourse.setBookID(bookId);
        selectedCourse.setBookName(bookName);
        selectedCourse.setCourse_type(bookType);
        presenter.showCourse(selectedCourse);
    }

    private void onRetryClicked(Void aVoid) {
        // The button hides itself on tap; onRefresh shows it again.
        tvHeaderLeft.setVisibility(View.GONE);
        presenter.loadLocalBook(bookId, catalogKey);
    }


    private void onRefreshClicked(Void aVoid) {
        // The label reads the refreshing text until showError or showNoData sets it back to the
        // restart text.
        tvRefresh.setText(getString(R.string.refrshing));
        presenter.loadBookOrDefault(bookId, catalogKey, true);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initComponents() {
        // Builds the Dagger component with an AdapterModule bound to this activity and injects
        // presenter; this has to happen before bindViews, which calls presenter.loadBook.
        BookCatalogComponent component = DaggerBookCatalogComponent.builder()
                .initialize(new AdapterModule(this))
                .build();
        component.inject(this);
    }


    @Override
    public void showBookInfo(BookInfo info) {
        lvBookCatalog.setVisibility(View.VISIBLE);
        llNoData.setVisibility(View.GONE);
        List<BookCatalog> courseList = info.getList();
        // Clear then addAll keeps the list object the adapter was given, so the notify call below
        // redraws from the new contents.
        courses.clear();
        courses.addAll(courseList);
        if (CustomApplication.getInstance().isTeacherMode()) {
            // Unit courses and the submit-button colour are derived only in teacher mode.
            buildUnitCourses(courseList);
            cBookAdapter.notifyDataSetChanged();
        } else {
            fBookAdapter.notifyDataSetChanged();
        }
        for (BookCatalog catalog : this.courses) {
            courseIds.add(catalog.getId());
        }
    }

    /**
     * Turns the catalog into the homework course list and sets the submit state. Example: ids "a"
     * (student) and "b" (not student) give two SingleCourse entries, submitState NONE and
     * hasStudentCourse true, so the header-right view turns grey and a tap shows the
     * partial-course dialog. A catalog whose id fails the check adds nothing; when the notEmpty
     * check fails, nothing changes.
     */
    private void buildUnitCourses(List<BookCatalog> catalogs) {
        if (ListU.notEmpty(catalogs)) {
            unitCourses = new ArrayList<>();
            for (BookCatalog course : catalogs) {
                String id = course.getId();
                if (StringArrays.isNotEmpty(id)) {
                    // 只要有一个课程不是学生课程，就不能提交作业
                    if (!course.isStudent()) {
                        submitState = AppConstants.SelectionMode.NONE;
                    } else {
                        hasStudentCourse = true;
                    }
                    HomeworkRequest.CourseSelection.SingleCourse unitCourse = new HomeworkRequest.CourseSelection.SingleCourse();
                    unitCourse.setCourseId(id);
                    unitCourses.add(unitCourse);
                }
            }
            // Grey marks that submitting is blocked, yellow that it is allowed.
            tvHeaderRight.setBackground(context.getResources().getDrawable(
                    submitState == AppConstants.SelectionMode.NONE ?
                            R.drawable.shape_corner_grey : R.drawable.shape_corner_yellow));
        }

    }

    @Override
    public void showItems(List<ClassItem> items) {
        // An empty result keeps the previous details rather than clearing them.
        if (ListU.isEmpty(items)) {
            return;
        }
        bookDetails.clear();
        bookDetails.addAll(items);
    }

    @Override
    public void showOtherItems(List<ClassMate> items) {
        // Unlike showItems, this replaces the stored list on every call, even with an empty one.
        courseDetails.clear();
        courseDetails.addAll(items);
    }

    @Override
    public void showError(String message) {
        super.showError(message);
        // Resets the label that onRefreshClicked changed to the refreshing text.
        tvRefresh.setText(getString(R.string.dot_restart));
    }

    @Override
    public void showNoData(String message) {
        // This is the reverse of showBookInfo: the no-data panel is shown in place of the list.
        llNoData.setVisibility(View.VISIBLE);
        lvBookCatalog.setVisibility(View.GONE);
        tvRefresh.setText(getString(R.string.dot_restart));
        tvNoData.setText(message);
    }

    @Override
    public void onRefresh() {
        // Skipped while the activity is finishing, so a late presenter callback doesn't touch its
        // views.
        if (!activity.isFinishing()) {
            tvHeaderLeft.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public void showLoading(boolean loading) {
        // The flag is stored, and the presenter's refresh runs whatever its value.
        this.loading = loading;
        presenter.refresh();
    }

    @Override
    public void showUpdateState(CourseUpdateState state, BookCatalog course) {
        // A null course is dropped, so openCourse never receives null.
        if (null == course) return;
        openCourse(state, course);
    }


    /**
     * Styles the header-left view as a small badge: padding is in pixels (13 left and right, 5
     * bottom) and 13 is the text size in sp. It starts hidden and onRefresh shows it.
     */
    public void initHeaderLeft() {
        // 初始化左侧的最新按钮，默认隐藏
        tvHeaderLeft.setText(getString(R.string.newstring));
        tvHeaderLeft.setBackgroundResource(R.drawable.tv_bg_color);
        tvHeaderLeft.setPadding(13, 0, 13, 5);
        tvHeaderLeft.setTextSize(13.0F);
        tvHeaderLeft.setVisibility(View.GONE);
    }

    @Subscribe
    public void onDownload(ResultFlag flag) {
        // Analytics fire only when logging is on; each property comes from selectedCourse as
        // stamped in onCourseSelected, with entry_method fixed to "bookshelf".
        if (null != selectedCourse && CustomApplication.isLoggingEnabled()) {
            Map<String, Object> properties = new HashMap<>();
            properties.put("course_id", selectedCourse.getId());
            properties.put("course_name", selectedCourse.getName());
            properties.put("course_type", selectedCourse.getCourse_type());
            properties.put("book_id", selectedCourse.getBookID());
            properties.put("book_name", selectedCourse.getBookName());
            properties.put("entry_method", "bookshelf");
            properties.put("difficulty", NumberParser.parseFloatSafe(selectedCourse.getDifficulty()));
            // A true result records abort_download, a false one download_course.
            if (flag.getResult()) {
                Analytics.getInstance().recordEvent("track", "abort_download", properties);
            } else {
                Analytics.getInstance().recordEvent("track", "download_course", properties);
            }
        }
    }

    @Subscribe
    public void refreshBookCatalog(QueryEvent event) {
        presenter.loadBook(bookId, catalogKey);
    }

    /**
     * 添加选中某个目录课程的回调。不同UI有不同的处理方式。
     */
    public abstract void openCourse(CourseUpdateState state, BookCatalog course);

    /**
     * Receives the bundle built in onHeaderRightClicked, which holds the unit courses under
     * "unit_course_list".
     */
    protected abstract void openHomeworkSetting(Bundle bundle);

}
