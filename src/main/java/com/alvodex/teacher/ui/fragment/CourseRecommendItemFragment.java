/*
 * Shows one recommended course as a card page and opens its check screen when tapped. The course
 * arrives as JSON in the arguments, together with its page position. Before drawing, the course id
 * and last-modified value go to CourseUpdateService to learn whether an update is needed. That
 * result is stored in a CourseCheck, which is later sent as JSON to CourseCheckActivity. Taps are
 * debounced by removing the click listener and restoring it 500 ms later, and onStart and onStop
 * attach and detach it too. Only the page at position 0 posts its loaded cover bitmap on the Otto
 * bus as the screen background.
 */
package com.alvodex.teacher.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.alvodex.android.framework.ui.OttoManager;
import cn.selvonia.commons.tools.GsonU;

import com.alvodex.teacher.R;
import com.alvodex.teacher.TeacherApplication;
import com.alvodex.teacher.base.BaseException;
import com.alvodex.teacher.database.model.CourseRecommend;
import com.alvodex.teacher.database.service.CourseUpdateService;
import com.alvodex.teacher.event.SetBgImg;
import com.alvodex.teacher.model.CourseCheck;
import com.alvodex.teacher.ui.activity.CourseCheckActivity;
import cn.selvonia.commons.tools.StringU;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CourseRecommendItemFragment extends Fragment implements View.OnClickListener {

    @BindView(R.id.fl_page_cover)
    FrameLayout flPageCover;
    @BindView(R.id.tv_recommend_item_title)
    TextView tvRecommendItemTitle;
    @BindView(R.id.tv_recommend_item_type)
    TextView tvRecommendItemType;
    @BindView(R.id.rg_recommend_level)
    RatingBar rgRecommendLevel;
    @BindView(R.id.rl_recommend_lesson)
    RelativeLayout rlRecommendLesson;
    @BindView(R.id.fl_index_recommand_lesson)
    FrameLayout flIndexRecommandLesson;
    @BindView(R.id.iv_recommend_background)
    ImageView ivRecommendBackground;
    @BindView(R.id.iv_recommend_lock)
    ImageView ivRecommendLock;
    @BindView(R.id.tv_index_recommand_lesson)
    TextView tvIndexRecommandLesson;

    /*当前Fragment的位置*/
    int position = 0;

    CourseRecommend recommend;
    ImageLoader imageLoader;
    CourseUpdateService updateService;
    CourseCheck courseCheck;
    boolean needUpdate;
    Activity activity;
    View rootView;

    public static CourseRecommendItemFragment newInstance(int position, String recommendCourseJson) {
        CourseRecommendItemFragment newFragment = new CourseRecommendItemFragment();
        Bundle bundle = new Bundle();
        bundle.putString("RECOMMAND_JSON", recommendCourseJson);
        bundle.putInt("RECOMMAND_POSITION", position);
        newFragment.setArguments(bundle);
        return newFragment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        String json = args.getString("RECOMMAND_JSON");
        position = args.getInt("RECOMMAND_POSITION");
        recommend = GsonU.convert(json, CourseRecommend.class);
        // The inflated view is cached on the instance, so later onCreateView calls reuse it
        // instead of inflating again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.item_index_recommend_lesson, null);
        }
        //缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        activity=getActivity();
        ButterKnife.bind(this, rootView);
        imageLoader = ImageLoader.getInstance();
        OttoManager.register(this);
        //检查是否需要进行更新课程包
        updateService = CourseUpdateService.getInstance(activity);
        courseCheck = new CourseCheck();
        courseCheck.setCourseID(recommend.getId());
        courseCheck.setLastModified(recommend.getLastModified());
        // The update flag is computed on every onCreateView and copied into courseCheck, which is
        // what the click later serializes.
        needUpdate = updateService.checkCourseVersion(courseCheck);
        courseCheck.setIsUpdated(needUpdate);
        // onCreateView runs on the main thread, where runOnUiThread executes the Runnable at once,
        // so the views are filled before rootView is returned.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                initView();
            }
        });
        return rootView;
    }

    private void initView() {
        rootView.setOnClickListener(this);
        ViewGroup.LayoutParams p = flPageCover.getLayoutParams();
        // Integer division comes first: on a 1080 px screen 1080 / 5 = 216, giving a 864 x 648
        // cover, a 4:3 box at four fifths of the width.
        p.width = TeacherApplication.getScreenWidth() / 5 * 4;
        p.height = TeacherApplication.getScreenWidth() / 5 * 3;
        flPageCover.setLayoutParams(p);
        tvRecommendItemTitle.setText(recommend.getName());
        tvRecommendItemType.setText(recommend.getType());
        rgRecommendLevel.setMax(5);
        String diff = recommend.getDifficulty();
        // A missing or empty difficulty falls back to "1", so the bar shows one of five stars; a
        // non-numeric value would throw NumberFormatException from parseFloat.
        if (StringU.isEmpty(diff)) {
            diff = "1";
        }
        rgRecommendLevel.setNumStars(5);
        rgRecommendLevel.setRating(Float.parseFloat(diff));

        // The cover id and the current token from TeacherApplication are put into the image
        // request, with the token passed as the access query parameter.
        String imgurl = "https://api.example///student/publication/data/data/" + recommend.getCover() + "?access=" + TeacherApplication.token();
        if (!StringU.isEmpty(imgurl)) {
            imageLoader.displayImage(imgurl, ivRecommendBackground, new ImageLoaderListener(position));
        }
        // The lock icon is hidden only when locked is explicitly false; null or true keep it as
        // the layout sets it.
        if (null != recommend.getLocked() && !recommend.getLocked())
            ivRecommendLock.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Dropping the listener before launching the activity stops a quick second tap from
        // opening CourseCheckActivity twice.
        rootView.setOnClickListener(null);
        loadingCourseInfo();
        // The timer runs on a new thread but its result is observed on the main thread through
        // timer(), so the listener is restored on the UI thread after 500 ms.
        Observable.timer(500, TimeUnit.MILLISECONDS)
                .compose(this.<Long>timer())
                .subscribe(l -> {
                    registListener();
                }, throwable -> {
                    BaseException.print(throwable);
                });
    }

    void registListener(){
        rootView.setOnClickListener(this);
    }

    void unregistListener(){
        rootView.setOnClickListener(null);
    }

    public void loadingCourseInfo() {
        Intent intent = new Intent();
        // The extra carries the course id, last-modified value and update flag gathered in
        // onCreateView.
        intent.putExtra("courseJson", GsonU.string(courseCheck));
        intent.setClass(getActivity(), CourseCheckActivity.class);
        startActivity(intent);
    }

    /**
     * Wraps the bitmap in a SetBgImg event and posts it on the shared Otto bus for whatever
     * subscriber draws the background.
     */
    public void setBgImg(Bitmap bitmap) {
        SetBgImg setBgImg = new SetBgImg();
        setBgImg.setBitmap(bitmap);
        OttoManager.getInstance().post(setBgImg);
    }

    /**
     * Carries the page position into the image callbacks; start, failure and cancel are ignored.
     */
    class ImageLoaderListener implements ImageLoadingListener {
        int pos = 0;

        public ImageLoaderListener(int pos) {
            this.pos = pos;
        }

        @Override
        public void onLoadingStarted(String imageUri, View view) {

        }

        @Override
        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

        }

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            // Only the first page's cover is posted, so swiping through other pages does not
            // change the background.
            if (pos == 0) {
                setBgImg(loadedImage);
            }
        }

        @Override
        public void onLoadingCancelled(String imageUri, View view) {

        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Detaching here keeps taps from starting the activity while the fragment is stopped;
        // onStart restores the listener.
        unregistListener();
    }

    @Override
    public void onStart() {
        super.onStart();
        registListener();
    }

    /**
     * Moves subscription work onto a new thread and delivers results on the Android main thread,
     * which is required for the view change in registListener.
     */
    protected <T> Observable.Transformer<T, T> timer() {
        return observable -> observable
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
