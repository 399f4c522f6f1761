/*
 * Displays one recommended course as a card. onCreateView parses the course JSON and position from
 * the arguments, binds and reuses the card view, registers with BusHelper, and asks
 * CourseUpdateManager whether the course is outdated before setupViews fills the card. Tapping
 * opens BCourseCheckActivity with the update record as JSON, then blocks further taps for 500 ms,
 * while onStart and onStop switch the click listener on and off.
 */
package cn.alvodex.teacher.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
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

import cn.alvodex.android.framework.ui.BusHelper;
import cn.alvodex.teacher.CustomApplication;
import cn.alvodex.teacher.R;
import cn.alvodex.teacher.database.helper.CourseUpdateManager;
import cn.alvodex.teacher.error.ErrorLogger;
import cn.alvodex.teacher.model.CourseInfo2;
import cn.alvodex.teacher.model.CourseUpdateState;
import cn.alvodex.teacher.ui.activity.BCourseCheckActivity;
import cn.selvonia.commons.tools.GsonU;
import cn.selvonia.commons.tools.StringU;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CourseRecommendItemFragment extends Fragment implements View.OnClickListener {

    CourseInfo2 courseInfo;
    View itemView;
    Activity activity;
    /**
     * Result of CourseUpdateManager.isOutdated, also copied into courseRecord.
     */
    boolean updated;
    CourseUpdateManager courseDatabase;
    CourseUpdateState courseRecord;

    @BindView(R.id.iv_recommend_background)
    SimpleDraweeView ivRecommendBackground;
    @BindView(R.id.iv_recommend_lock)
    ImageView ivRecommendLock;
    @BindView(R.id.tv_index_recommand_lesson)
    TextView tvIndexRecommandLesson;
    @BindView(R.id.fl_index_recommand_lesson)
    FrameLayout flIndexRecommandLesson;
    @BindView(R.id.tv_recommend_item_title)
    TextView tvRecommendItemTitle;
    @BindView(R.id.tv_recommend_item_type)
    TextView tvRecommendItemType;
    @BindView(R.id.rg_recommend_level)
    RatingBar rgRecommendLevel;
    @BindView(R.id.rl_recommend_lesson)
    RelativeLayout rlRecommendLesson;
    @BindView(R.id.fl_page_cover)
    FrameLayout flPageCover;

    int position = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The arguments must hold RECOMMAND_JSON and RECOMMAND_POSITION; with no arguments, data
        // is null and the next line throws.
        Bundle data = getArguments();
        String json = data.getString("RECOMMAND_JSON");
        position = data.getInt("RECOMMAND_POSITION");
        courseInfo = GsonU.convert(json, CourseInfo2.class);
        // The inflated view is kept on the fragment and reused when the view is recreated, so it
        // is inflated once per fragment instance.
        if (itemView == null) {
            itemView = inflater.inflate(R.layout.item_index_recommend_lesson, null);
        }
        ViewGroup p = (ViewGroup) itemView.getParent();
        // A View can have only one parent, so the reused view is detached from its old container
        // before being returned; adding it elsewhere while still attached would throw.
        if (p != null) {
            p.removeView(itemView);
        }
        activity = getActivity();
        ButterKnife.bind(this, itemView);
        BusHelper.register(this);
        courseDatabase = CourseUpdateManager.getInstance();
        // courseRecord holds only the id, the last-modified value and the outdated flag, and it is
        // what openCourseCheck sends, not the full courseInfo.
        courseRecord = new CourseUpdateState();
        courseRecord.setCourseID(courseInfo.getId());
        courseRecord.setLastModified(courseInfo.getLastModified());
        updated = courseDatabase.isOutdated(courseRecord);
        courseRecord.setIsUpdated(updated);
        // onCreateView runs on the main thread, where runOnUiThread executes the action at once,
        // so setupViews has finished before the view is returned.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setupViews();
            }
        });
        return itemView;
    }

    private void setupViews() {
        //画廊填充视图
        itemView.setOnClickListener(this);
        ViewGroup.LayoutParams params = flPageCover.getLayoutParams();
        // Integer division happens first: a 1080 px screen gives 1080 / 5 = 216, so the cover is
        // 864 by 648 px, a 4:3 ratio.
        params.width = CustomApplication.getScreenWidth() / 5 * 4;
        params.height = CustomApplication.getScreenWidth() / 5 * 3;
        flPageCover.setLayoutParams(params);
        tvRecommendItemTitle.setText(courseInfo.getName());
        tvRecommendItemType.setText(courseInfo.getType());
        rgRecommendLevel.setMax(5);
        String difficulty = courseInfo.getDifficulty();
        // A null or empty difficulty becomes "1"; any other value must parse as a float or
        // parseFloat throws, and "3.5" shows three and a half of the five stars.
        if (StringU.isEmpty(difficulty)) {
            difficulty = 1 + "";
        }
        rgRecommendLevel.setNumStars(5);
        rgRecommendLevel.setRating(Float.parseFloat(difficulty));
        // The cover address joins the configured class URL, a fixed data path, the cover id and
        // the current access token as a query parameter.
        String imgUrl = CustomApplication.getInstance().getServerConfig().getClassUrl() + "//student/publication/data/data/" + courseInfo.getCover() + "?access=" + CustomApplication.getAccessToken();

        if (!StringU.isEmpty(imgUrl)) {
            ivRecommendBackground.setImageURI(Uri.parse(imgUrl));
        }
        // The lock icon is hidden only when locked is explicitly false; null or true leaves it
        // visible.
        if (courseInfo.getLocked() != null && !courseInfo.getLocked()) {
            ivRecommendLock.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        disableClick();
        openCourseCheck();
        // Re-enable clicks after a short delay to avoid double opening
        Observable.timer(500, TimeUnit.MILLISECONDS).compose(schedulerTransformer()).subscribe(this::onTimer, ErrorLogger::reportError);
    }

    private void onTimer(Long aLong) {
        enableClick();
    }

    void enableClick() {
        itemView.setOnClickListener(this);
    }

    void disableClick() {
        itemView.setOnClickListener(null);
    }

    public void openCourseCheck() {
        Intent intent = new Intent();
        // The next screen receives the serialized CourseUpdateState under the key courseJson.
        intent.putExtra("courseJson", GsonU.string(courseRecord));
        intent.setClass(getActivity(), BCourseCheckActivity.class);
        startActivity(intent);

    }

    /**
     * Wraps applySchedulers as a Transformer for use with compose; applySchedulers uses raw
     * Observable types, so the element type is not checked there.
     */
    protected <T> Observable.Transformer<T, T> schedulerTransformer() {
        return observable -> applySchedulers(observable);
    }

    private static Observable applySchedulers(Observable observable) {
        return observable.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public void onStop() {
        super.onStop();
        // Together with onStart, this makes the card respond to taps only while the fragment is
        // started.
        disableClick();
    }

    @Override
    public void onStart() {
        super.onStart();
        enableClick();
    }
}
