/*
 * Shows a paged set of recommended-course cards for one catalog and type, which newInstance stores
 * and getArgs reads back. initView sizes parts of the screen from the device dimensions and sets a
 * background image. After 200 ms it asks the injected presenter to load the class list and then to
 * check and load recommendations. The view methods loadClassListView and refreshView take results
 * in: the first fills classList, selectPosition and the adapter of names, and the second rebuilds
 * the pager's child fragments. Selecting a page locks swiping for 500 ms, and a bus subscriber
 * blurs a given bitmap into the background.
 */
package com.alvodex.teacher.ui.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.selvonia.commons.fresco.FrescoFactory;
import cn.selvonia.commons.tools.GsonU;

import com.alvodex.teacher.R;
import com.alvodex.teacher.TeacherApplication;
import com.alvodex.teacher.adapter.IndexPagerAdapter;
import com.alvodex.teacher.base.BaseException;
import com.alvodex.teacher.component.AppComponent;
import com.alvodex.teacher.component.DaggerRecommandCourseComponent;
import com.alvodex.teacher.database.model.CourseRecommend;
import com.alvodex.teacher.database.service.TeacherConfigService;
import com.alvodex.teacher.event.SetBgImg;
import com.alvodex.teacher.model.Grade;
import com.alvodex.teacher.modules.RecommandCourseModule;
import com.alvodex.teacher.ui.commons.BaseFragment;
import com.alvodex.teacher.ui.features.IRecommandCourseView;
import com.alvodex.teacher.ui.presenter.RecommandCoursePresenter;
import com.alvodex.teacher.utils.tools.FilePathU;
import com.alvodex.teacher.utils.tools.ImageUtils;
import com.alvodex.teacher.views.viewpager.MultiViewPager;
import com.facebook.drawee.view.SimpleDraweeView;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;

/**
 * Use the {@link RecommandCourseFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class RecommandCourseFragment extends BaseFragment implements IRecommandCourseView, ViewPager.OnPageChangeListener {

    /**
     * Set by the inject call in setupComponent, and first used only inside the 200 ms timer
     * started by initView.
     */
    @Inject
    RecommandCoursePresenter presenter;
    @BindView(R.id.iv_index_bg)
    SimpleDraweeView ivIndexBg;
    @BindView(R.id.tv_index_myrote)
    TextView tvIndexMyrote;
    @BindView(R.id.tv_index_havafinish)
    TextView tvIndexHavafinish;
    @BindView(R.id.tv_index_goal)
    TextView tvIndexGoal;
    @BindView(R.id.vp_index)
    MultiViewPager vpIndex;
    @BindView(R.id.ll_index_finish_and_goal) LinearLayout llIndexFinishAndGoal;
    @BindView(R.id.ll_index_myrote) LinearLayout llIndexMyrote;
    @BindView(R.id.ll_index_recommend) LinearLayout llIndexRecommend;
    @BindView(R.id.iv_history_load) ImageView ivHistoryLoad;
    @BindView(R.id.ll_index) RelativeLayout llIndex;
    @BindView(R.id.tv_index_recommend_tip) TextView tvIndexRecommendTip;
    @BindView(R.id.tv_index_recommend_back) TextView tvIndexRecommendBack;
    @BindView(R.id.text_times) TextView textTimes;
    @BindView(R.id.fl_recommand_view)
    FrameLayout flRecommandView;
    @BindView(R.id.rv_index_3) RelativeLayout rvIndex3;
    @BindView(R.id.rv_index_2) RelativeLayout rvIndex2;
    TeacherConfigService configService;
    /**
     * Catalog id read from the arguments; it is 0 when the "catalog_id" key is missing.
     */
    long catalogID;
    String typeName;
    /**
     * One child fragment per recommendation, cleared and refilled by every refreshView call.
     */
    List<CourseRecommendItemFragment> views = new ArrayList<>();
    /**
     * Position last passed to loadClassListView, 0 until then; it is forwarded to checkAndLoad.
     */
    int selectPosition;
    String recommandFileName;
    List<CourseRecommend> courseRecommends;
    ArrayAdapter<String> spinnerAdapter;
    /**
     * Always the same list instance, created in initView; loadClassListView replaces its contents
     * in place.
     */
    List<Grade> classList;
    IndexPagerAdapter pagerAdapter;
    /**
     * The keys "catalog_id" and "index_type" must match those read in getArgs.
     */
    public static RecommandCourseFragment newInstance(String typeName,long id) {
        RecommandCourseFragment fragment = new RecommandCourseFragment();
        Bundle args = new Bundle();
        args.putLong("catalog_id",id);
        args.putString("index_type",typeName);
        fragment.setArguments(args);
        return fragment;
    }

    public RecommandCourseFragment() {
        // Required empty public constructor
    }

    /**
     * Requires arguments set by newInstance; a fragment built with the bare constructor has no
     * arguments, and this call then throws.
     */
    @Override
    protected void getArgs(Bundle savedInstanceState) {
        Bundle args = getArguments();
        this.catalogID = args.getLong("catalog_id",0L);
        this.typeName = args.getString("index_type");
    }


    @Override
    protected int setView() {
        return R.layout.frg_recommand;
    }

    @Override
    public void initView() {
        // Both lists are created here, so classList is still empty below and ITEMS has length 0.
        courseRecommends = new ArrayList<>();
        classList = new ArrayList<>();
        vpIndex.setCanSlide(true);
        vpIndex.setOnPageChangeListener(this);
        configService = TeacherConfigService.getInstance(this.context);
        // Keeps up to three pages on each side of the current one alive instead of recreating them
        // while swiping.
        vpIndex.setOffscreenPageLimit(3);
        // The drawable is requested resized to 400 by 300 pixels.
        ivIndexBg.setController(FrescoFactory.resize(
                "drawable://2130838065", 400, 300));
        recommandFileName = FilePathU.getDefaultRecommandFile(typeName);
        int size = classList.size();
        String[] ITEMS = new String[size];
        for (int i = 0; i < size; i++) {
            ITEMS[i] = classList.get(i).getName();
        }
        // a growable list, since loadClassListView adds items to the adapter later
        spinnerAdapter = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item,
                new ArrayList<>(Arrays.asList(ITEMS)));
        spinnerAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // The calls run in this order on each tick. classList.size() and selectPosition are read
        // at the moment checkAndLoad is called, not when initView runs.
        Observable.timer(200L, TimeUnit.MILLISECONDS).compose(this.<Long>timer()).subscribe((Long l)->{
                presenter.loadClassListView();
                presenter.checkAndLoad(catalogID,typeName,classList.size(),selectPosition);
        },(Throwable throwable)->{BaseException.print(throwable);});

        spinnerAdapter.notifyDataSetChanged();
        initLayout();
    }

    @Override
    public void setListener() {

    }



    /**
     * Sizes are derived from the screen with integer division. With a width of 1080, the pager is
     * 1080/5*3 = 648 tall, tvIndexMyrote is 1080/5*4 = 864 wide, and both linear layouts are
     * 1080/20*11 = 594 wide.
     */
    public  void initLayout(){
        ViewGroup.LayoutParams p = vpIndex.getLayoutParams();
        p.height = TeacherApplication.getScreenWidth() / 5 * 3;
        vpIndex.setLayoutParams(p);

        ViewGroup.LayoutParams p1 = tvIndexMyrote.getLayoutParams();
        p1.width = TeacherApplication.getScreenWidth() / 5 * 4;
        tvIndexMyrote.setLayoutParams(p1);

        ViewGroup.LayoutParams p2 = llIndexMyrote.getLayoutParams();
        p2.width = TeacherApplication.getScreenWidth() / 20 * 11;
        llIndexMyrote.setLayoutParams(p2);

        ViewGroup.LayoutParams p3 = llIndexFinishAndGoal.getLayoutParams();
        p3.width = TeacherApplication.getScreenWidth() / 20 * 11;
        llIndexFinishAndGoal.setLayoutParams(p3);

        // Keeps rvIndex3's current width and height and adds a top margin of a quarter of the
        // screen height, for example 1920/4 = 480.
        ViewGroup.MarginLayoutParams mp =new ViewGroup.MarginLayoutParams(rvIndex3.getLayoutParams() );
        mp.setMargins(0,TeacherApplication.getScreenHeight()/4,0,0);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(mp);
        rvIndex3.setLayoutParams(lp);
    }

    /**
     * Each item becomes a child fragment that gets its index and the item as a string from
     * GsonU.string. For a list of three, the pages have positions 0, 1 and 2. An empty list gives
     * an adapter with no pages.
     */
    @Override
    public void refreshView(List<CourseRecommend> recommendList) {
        showLoadingDialog(getString(R.string.loading_data));
        views.clear();
        int size = recommendList.size();
        for (int i = 0; i < size; i++) {
            CourseRecommend recommend = recommendList.get(i);
            views.add(CourseRecommendItemFragment.newInstance(i, GsonU.string(recommend)));
        }
        // A new adapter replaces the old one on every call. The child fragment manager ties the
        // pages to this fragment's lifecycle.
        pagerAdapter = new IndexPagerAdapter(getChildFragmentManager(), views);
        vpIndex.setAdapter(pagerAdapter);
        hideLoadingDialog();
    }



    @Override
    protected void setupComponent(AppComponent appComponent) {
        DaggerRecommandCourseComponent.builder().appComponent(appComponent).recommandCourseModule(new RecommandCourseModule(this)).build().inject(this);
    }

    /**
     * Stores the position first so the next checkAndLoad call gets it. Then it copies the grades
     * into classList and their names into the adapter.
     */
    @Override
    public void loadClassListView(List<Grade> classList, int position) {
        selectPosition = position;
        this.classList.clear();
        this.classList.addAll(classList);
        for (Grade grade : this.classList) {
            spinnerAdapter.add(grade.getName());
        }
        spinnerAdapter.notifyDataSetChanged();
    }

    @Override
    public void showPopwindow() {

    }


    /**
     * Runs when a SetBgImg is posted on the Otto bus. The blur is posted on the image view and
     * runs 100 ms later on the UI thread.
     */
    @Subscribe
    public void setBgImg(final SetBgImg setBgImg) {
        Runnable run = new Runnable() {
            @Override
            public void run() {
                ImageUtils.blur(setBgImg.getBitmap(), ivIndexBg);
            }
        };

        // After unbind, ivIndexBg is null, so an event that arrives then is ignored.
        if (this.ivIndexBg!=null)
            this.ivIndexBg.postDelayed(run, 100);
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Swiping is turned off as soon as a page settles and back on through delayScroll, so pages
     * cannot be flung past in quick succession.
     */
    @Override
    public void onPageSelected(int position) {
        vpIndex.setCanSlide(false);
        delayScroll();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Each call starts its own 500 ms timer, and each timer turns swiping back on when it fires.
     */
    void delayScroll() {
        Observable.timer(500L, TimeUnit.MILLISECONDS).compose(this.<Long>timer()).subscribe((Long l)->{
                vpIndex.setCanSlide(true);
        },(Throwable t)->{BaseException.print(t);});

    }
}
