/*
 * Shows course categories in a two-column grid and opens the bookshelf screen for a tapped
 * category. The factory turns the category list and the per-category study counts into JSON
 * arguments. readArguments parses them back with the two type tokens. initPageViews pushes them
 * into the adapter through setCourseTypes and then updateCourseCounts, which copies each study's
 * count onto the matching categories. Views are looked up through findCachedViewById, whose
 * id-to-view cache is dropped in onDestroyView.
 */
package com.alvodex.teacher.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import cn.alvodex.teacher.logging.OnlineCourseTracker;
import cn.alvodex.teacher.model.CourseTypeBean;
import cn.alvodex.teacher.views.textview.AdjustTextView;
import cn.selvonia.commons.tools.DensityU;
import cn.selvonia.commons.tools.GsonU;
import cn.selvonia.commons.tools.ListU;

import com.alvodex.teacher.R;
import com.alvodex.teacher.adapter.MainCourseAdapter;
import com.alvodex.teacher.model.CourseOfStudy;
import com.alvodex.teacher.ui.activity.books.BookShelfActivity;
import com.alvodex.teacher.ui.commons.BaseKtFragment;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 主页-课程子页面
 */
public final class MainCourseFragment extends BaseKtFragment{

    /**
     * Starts empty and is replaced by readArguments or by a non-empty list passed to
     * setCourseTypes; updateCourseCounts writes counts into these same bean objects.
     */
    private List<CourseTypeBean> courseTypes = new ArrayList<CourseTypeBean>();
    /**
     * Study counts matched to categories by catalog id; starts empty and is replaced only by
     * readArguments.
     */
    private List<CourseOfStudy> courseOfStudies = new ArrayList<CourseOfStudy>();
    private MainCourseAdapter adapter;
    /**
     * Created on first use by findCachedViewById and emptied when the view is destroyed.
     */
    private HashMap<Integer, View> viewCache;
    public static final Factory factory = new Factory();

    @Override
    public void initPageViews() {

        // INVISIBLE hides the class selector but keeps its space in the header.
        LinearLayout llSelectClass = (LinearLayout) findCachedViewById(R.id.ll_select_class);
        llSelectClass.setVisibility(View.INVISIBLE);
        AdjustTextView tvHeaderTitle = (AdjustTextView) findCachedViewById(R.id.tv_header_title);
        tvHeaderTitle.setText(context.getResources().getString(R.string.more_course));
        //课程列表
        adapter = new MainCourseAdapter(activity);
        EasyRecyclerView erCourse = (EasyRecyclerView) findCachedViewById(R.id.erCourse);
        erCourse.setLayoutManager(new GridLayoutManager(context,2));
        // 10dp spacing between items, along the outer edges and around header and footer rows, as
        // enabled by the three flags below.
        SpaceDecoration itemDecoration = new SpaceDecoration(DensityU.dip2px(context, 10));
        itemDecoration.setPaddingEdgeSide(true);
        itemDecoration.setPaddingStart(true);
        itemDecoration.setPaddingHeaderFooter(true);
        erCourse.addItemDecoration(itemDecoration);
        erCourse.setAdapterWithProgress(adapter);

        // Counts must come after the categories, because updateCourseCounts matches against
        // this.courseTypes and does nothing while it is empty.
        setCourseTypes(courseTypes);
        updateCourseCounts(courseOfStudies);

    }

    @Override
    public void initData() {

        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public final void onItemClick(int position) {
                CourseTypeBean bean = adapter.getItem(position);
                // The event label carries the category id, so a category with id 7 is reported as
                // teacher_advanced_lessons_7.
                OnlineCourseTracker.reportStudentButtonClick("teacher_advanced_lessons_" + bean.getId(), "teacher_advanced_lessons");
                Bundle mBundle = new Bundle();
                // The bookshelf screen receives the category id as catalog_id and the category
                // name as index_type.
                mBundle.putLong("catalog_id", bean.getId());
                mBundle.putString("index_type",bean.getName());
                openActivity(BookShelfActivity.class,mBundle);
            }
        });
    }
    /**
     * 设置数据
     */
    public final void setCourseTypes(List<CourseTypeBean> courseTypes) {
        // Null or empty input shows the empty view and keeps the list held before.
        if(courseTypes == null || courseTypes.size() == 0){
            ((EasyRecyclerView) findCachedViewById(R.id.erCourse)).showEmpty();
        }else {
            this.courseTypes = courseTypes;

            // Clearing first keeps a repeated call from adding the same rows twice.
            adapter.clear();
            adapter.addAll(courseTypes);
        }
    }

    /**
     * 更新课程数
     */
    public final void updateCourseCounts(List<CourseOfStudy> courseOfStudies){
        // Nothing changes, and the adapter is not refilled, unless both the held categories and
        // the given studies have entries.
        if (!ListU.isEmpty(this.courseTypes)&&!ListU.isEmpty(courseOfStudies)){
            if (courseOfStudies!=null){
                for (CourseOfStudy courseOfStudy :courseOfStudies){
                    // Collects every category whose id equals this study's catalog id. For a study
                    // with catalog id 5 and count 3, each category with id 5 gets count 3, and a
                    // later study with the same catalog id overwrites it.
                    List<CourseTypeBean> courseTypeBeans = new ArrayList<CourseTypeBean>();
                    for (CourseTypeBean object : courseTypes) {
                        if (courseOfStudy.getCatalog_id() == object.getId()) {
                            courseTypeBeans.add(object);
                        }
                    }
                    for(CourseTypeBean courseTypeBean:courseTypeBeans){
                        courseTypeBean.setCount(courseOfStudy.getCount());
                    }
                }
            }
            // Refills the adapter so the updated counts show.
            adapter.clear();
            adapter.addAll(courseTypes);
        }
    }
    @Override
    protected void readArguments(Bundle bundle) {
        if(bundle != null) {
            // The keys match those written by Factory.create.
            String listStr = bundle.getString("courseTypeBeen");
            String listStrStudies = bundle.getString("courseOfStudies");
            // Each list is parsed only when its key is present; otherwise the field keeps its
            // empty default.
            if(listStrStudies != null)
                courseOfStudies = (List<CourseOfStudy>) GsonU.convert(listStrStudies, new StudyListToken().getType());
            if(listStr != null)
                courseTypes = (List<CourseTypeBean>) GsonU.convert(listStr, new CourseTypeListToken().getType());
        }
    }



    @Override
    protected void initParams() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.frg_main_course;
    }

    /**
     * 按 id 查找视图并缓存
     */
    @Override
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<Integer, View>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            View root = getView();
            // Before the view exists, or after it is gone, there is nothing to search, so null is
            // returned without caching.
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            // A null result is stored too, but the null check above repeats the lookup on the next
            // call.
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void clearFindViewByIdCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing keeps views from the destroyed layout from being handed out after a new view is
        // created.
        clearFindViewByIdCache();
    }

    @Override
    protected void onVisible() {

    }

    @Override
    protected void onFirstShow() {

    }
    public static final class Factory {
        private Factory() {
        }

        public final MainCourseFragment create(List<CourseTypeBean> types, List<CourseOfStudy> studies) {
            MainCourseFragment fragment = new MainCourseFragment();
            Bundle args = new Bundle();
            // Both lists travel as JSON strings under the keys readArguments reads.
            args.putString("courseTypeBeen", GsonU.string(types));
            args.putString("courseOfStudies", GsonU.string(studies));

            fragment.setArguments(args);
            return fragment;
        }
    }
    public static final MainCourseFragment newInstance(List<CourseTypeBean> courseTypes, List<CourseOfStudy> courseOfStudies) {
        return factory.create(courseTypes,courseOfStudies);
    }
}
