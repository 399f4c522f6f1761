/*
 * Shows one expression step of a course: the wrapper JSON argument is parsed twice into a course
 * record, and bindData displays its background image, its example text with markup stripped, and
 * question and popup buttons whose visibility depends on that record. The text starts collapsed.
 * Tapping the show-all button sets `expanded`, expands the scroll area and shrinks the image box,
 * and from then on tapping the image opens it full size. Touches on the image, the scroll area and
 * the text all feed the shared gesture detector, where a two-finger lift ends the step and a
 * downward fling opens the draw screen.
 */
package cn.alvodex.teacher.ui.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import cn.alvodex.teacher.R;
import cn.alvodex.teacher.event.GroupEvent;
import cn.alvodex.teacher.error.ErrorLogger;
import cn.alvodex.teacher.model.CourseBean;
import cn.alvodex.teacher.model.CourseJson;
import cn.alvodex.teacher.util.BitmapUtil;
import cn.alvodex.teacher.util.RegexHelper;
import cn.alvodex.teacher.util.StaticResources;
import cn.alvodex.teacher.ui.activity.BAudioBigImageActivity;
import cn.alvodex.teacher.ui.activity.BLearningExpressionActivity;
import cn.alvodex.teacher.ui.commons.BaseCourseFragment;
import cn.alvodex.teacher.views.helper.ArticleScrollHelper;
import cn.selvonia.commons.tools.GsonU;
import cn.selvonia.commons.tools.ListU;
import cn.selvonia.commons.tools.StringU;

import com.jakewharton.rxbinding.view.RxView;
import com.squareup.otto.Subscribe;

import java.util.concurrent.TimeUnit;

/**
 * 表达
 */
public class BLearningExpressionFragment extends BaseCourseFragment {


    /**
     * Decoded in bindData and recycled in onDestroyView, so it is kept in a field to release its
     * pixel memory when the view goes.
     */
    private Bitmap bgBitmap = null;


    /**
     * Local file path of the background image, resolved once in bindData and reused when the
     * full-size viewer opens.
     */
    private String imageUrl;

    /**
     * An empty value hides the question button; otherwise it is the text handed to the question
     * screen.
     */
    private String requirement;

    /**
     * 当前正文是展开还是收起
     */
    private boolean expanded;
    /**
     * Inner JSON string taken from the wrapper argument; it also serves as the page name.
     */
    private String testJson;
    /**
     * Stays null when the argument is absent or empty.
     */
    private CourseBean expressionData;

    /**
     * The raw wrapper JSON is stored under "learn_video_json", the same key readArguments reads
     * back.
     */
    public static BLearningExpressionFragment newInstance(String testJson) {
        BLearningExpressionFragment fragment = new BLearningExpressionFragment();
        Bundle bundle = new Bundle();
        bundle.putString("learn_video_json", testJson);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void readArguments(Bundle arguments) {
        if (arguments == null) return;
        // Two-stage parse: the outer CourseJson yields a JSON string, which is parsed again into
        // the CourseBean.
        String testJson = arguments.getString("learn_video_json");
        if (StringU.isNotEmpty(testJson)) {
            this.testJson = GsonU.convert(testJson, CourseJson.class).getTestJsonStr();
            expressionData = GsonU.convert(this.testJson, CourseBean.class);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frg_expression;
    }



    @Override
    protected void bindData() {

        // Each bind starts collapsed, so image touches go to the gesture handler until show-all is
        // tapped.
        expanded = false;
        String image = expressionData.getImage();
        String text = expressionData.getExample_text();
        requirement = expressionData.getRequirement();

        imageUrl = StaticResources.getSavedFilePath(image);

        bgBitmap = BitmapUtil.decodeFileSampled(imageUrl);

        tvArticle.setText(RegexHelper.removeMarkupChars(text));
        ivBg.setImageBitmap(bgBitmap);


        // requirement must already be assigned above, because showQuestionButton reads the field
        // rather than a parameter.
        showQuestionButton();
        updatePopupButton();
    }


    private void updatePopupButton() {
        // Kept in pageRemarks so openPopup can show the same list whose emptiness decided the
        // button's visibility.
        pageRemarks = expressionData.getPopup();
        ibPopup.setVisibility(ListU.isEmpty(pageRemarks) ? View.GONE : View.VISIBLE);
    }

    private void showQuestionButton() {
        ibQuestion.setVisibility(StringU.isNotEmpty(requirement)
                ? View.VISIBLE
                : View.GONE);
    }


    @Override
    protected void initParams() {

    }


    @BindView(R.id.ib_popup)
    ImageButton ibPopup;


    @BindView(R.id.iv_bg)
    ImageView ivBg;


    @BindView(R.id.tv_article)
    TextView tvArticle;


    @BindView(R.id.ib_all_content)
    ImageButton ibAllContent;


    @BindView(R.id.ib_question)
    ImageButton ibQuestion;


    @BindView(R.id.sv_article)
    ScrollView svArticle;


    @BindView(R.id.rl_bg)
    RelativeLayout rlBg;


    /**
     * Each click stream keeps only the first click in any 800 ms window, which drops double taps.
     * Each touch stream emits only the events its predicate returns true for, and those events are
     * consumed.
     */
    @Override
    public void initListeners() {
        //背景图片手势的触摸事件
        RxView.touches(ivBg, this::shouldInterceptBgTouch)
                .subscribe(this::handleBgTouch, ErrorLogger::reportError);
        //背景图片手势的点击事件
        RxView.clicks(ivBg)
                .throttleFirst(800, TimeUnit.MILLISECONDS)
                .subscribe(this::openBigImage, ErrorLogger::reportError);

        //点击显示全文按钮的事件
        RxView.clicks(ibAllContent)
                .throttleFirst(800, TimeUnit.MILLISECONDS)
                .subscribe(this::showAllContent, ErrorLogger::reportError);

        //点击显示问题按钮的事件
        RxView.clicks(ibQuestion)
                .throttleFirst(800, TimeUnit.MILLISECONDS)
                .subscribe(this::openQuestion, ErrorLogger::reportError);

        //滚动文字区域的触摸事件
        RxView.touches(svArticle, MotionEvent -> rejectScrollTouch(MotionEvent))
                .subscribe(this::handleScrollTouch, ErrorLogger::reportError);


        //点击文字区域的触摸事件
        RxView.touches(tvArticle, event -> rejectTextTouch(event))
                .subscribe(this::handleTextTouch, ErrorLogger::reportError);


        //点击手势的点击事件
        RxView.clicks(ibPopup)
                .throttleFirst(800, TimeUnit.MILLISECONDS)
                .subscribe(this::openPopup, ErrorLogger::reportError);


    }

    /**
     * @param event
     * @return 若是缩小状态直接跳过事件，否则继续
     */
    private Boolean shouldInterceptBgTouch(MotionEvent event) {

        // While collapsed, returning true consumes the touch and sends it to handleBgTouch, so the
        // image's click never fires. Once expanded, touches pass through and the click can open
        // the big image.
        if (!expanded) {
            return true;
        }

        return false;


    }

    /**
     * @param event
     * 滑动手势触发
     *
     */
    private void handleBgTouch(MotionEvent event) {
        // Every accepted touch feeds the shared detector before the two-finger check runs.
        gestureDetector.onTouchEvent(event);//滑动手势监听
        // Only when exactly two pointers are down and one lifts does the step end. A single-finger
        // lift, or a lift with three fingers down, does nothing here.
        if (event.getPointerCount() == 2) {
            if (event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) { //ACTION_POINTER_UP
                finishCurrentStep();
            }
        }//双指捏合关闭
    }


    /**
     * @param e 打开大图
     */
    private void openBigImage(Void e) {

        if (!expanded) return;
        // Reports zoom value 1 on opening; closeBigImg reports 0 for the matching close.
        reportBasicEventWithParam("tap", "ChangePictureZoom", 1);

        BAudioBigImageActivity.start(activity, imageUrl);
    }

    /**
     * Otto calls this for each GroupEvent posted to the bus, sending the zoom-out value 0 that
     * pairs with openBigImage.
     */
    @Subscribe
    public void closeBigImg(GroupEvent event) {
        reportBasicEventWithParam("tap", "ChangePictureZoom", 0);
    }

    /**
     * @param e 点击查看全文按钮
     */
    private void showAllContent(Void e) {

        // Only bindData sets this back to false.
        expanded = true;
        int d58 = getResources().getDimensionPixelSize(R.dimen.d58);
        int d34 = getResources().getDimensionPixelSize(R.dimen.d34);
        // Hiding the button makes the expansion happen at most once per bind.
        ibAllContent.setVisibility(View.GONE);

        //背景图片缩小
        new ArticleScrollHelper().expand(svArticle);

        int d175 = getResources().getDimensionPixelSize(R.dimen.d175);
        int d110 = getResources().getDimensionPixelSize(R.dimen.d110);
        //设置图片
        RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams(d175, d110);
        // The new LayoutParams shrink the image box to a fixed d175 by d110 size with left margin
        // d34 and top margin d58, replacing whatever rules the layout gave rlBg.
        rllp.setMargins(d34, d58, 0, 0);
        rlBg.setLayoutParams(rllp);
        reportBasicEvent("tap", "ExpressShowTextViewButton");

    }

    /**
     * @param e 跳转到问题
     *          问题按钮
     */
    private void openQuestion(Void e) {

        // Request code 0; the result comes back through onActivityResult.
        Intent intent = new Intent(activity, BLearningExpressionActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("requirement", requirement);
        intent.putExtras(bundle);
        startActivityForResult(intent, 0);
        reportBasicEvent("tap", "ExpressShowQuestionButton");
    }

    // 文字滚动区域的触摸事件一律不向下传递
    private Boolean rejectScrollTouch(MotionEvent event) {
        // Forwarding the event to the ScrollView keeps it scrolling, while returning true also
        // emits the event to handleScrollTouch.
        svArticle.onTouchEvent(event);
        return true;
    }

    private void handleScrollTouch(MotionEvent event) {
        gestureDetector.onTouchEvent(event);//滑动手势监听
        if (event.getPointerCount() == 2) {
            if (event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) { //ACTION_POINTER_UP
                finishCurrentStep();
            }
        }//双指捏合关闭
    }

    // 文字区域的触摸事件一律不向下传递
    private static Boolean rejectTextTouch(MotionEvent event) {
        // Always true, so the text view consumes every touch and each one reaches handleTextTouch.
        return true;
    }

    private void handleTextTouch(MotionEvent event) {
        gestureDetector.onTouchEvent(event);//滑动手势监听
        if (event.getPointerCount() == 2) {
            if (event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) { //ACTION_POINTER_UP
                finishCurrentStep();
            }
        }//双指捏合关闭
    }

    /**
     * @param e 点击手势
     */
    private void openPopup(Void e) {
        showPageRemark(pageRemarks);

    }


    @Override
    public void onUserVisible() {

    }

    @Override
    public void onUserHidden() {

    }

    @Override
    protected void bindListeners() {

    }

    @Override
    protected void onDoubleTapped() {
        // A double tap toggles the speaking flag and pushes the new value through setCourseFlag.
        speakingEnabled = !speakingEnabled;
        setCourseFlag(speakingEnabled);
    }

    @Override
    protected void onSingleTapped() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            // Skipped when decoding produced nothing or the bitmap is already recycled; any
            // exception is reported rather than rethrown.
            if (bgBitmap != null && !bgBitmap.isRecycled()) {
                bgBitmap.recycle();
            }
        } catch (Exception e) {
            ErrorLogger.reportError(e);
        }

    }

    @Override
    public String getPageName() {
        // Null when no argument was supplied.
        return testJson;
    }

    @Override
    public void onFlingEvent(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        try {
            // Example: a drag from y=100 to y=300 (200 > 150) at velocityY 2500 with 40 px of
            // sideways drift opens the draw screen. A drag of only 120 px down falls through to
            // the base handling.
            if ((e2.getY() - e1.getY() > 150)
                    && (Math.abs(velocityY) > 2000)
                    && (Math.abs(e1.getX() - e2.getX()) < 150)) {
                openDrawActivity();
            } else {
                super.onFlingEvent(e1, e2, velocityX, velocityY);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 1 from the question screen is reported; the request code is not
        // checked.
        if (resultCode == 1) {
            reportBasicEvent("tap", "ExpressHideQuestionBlackView");
        }
    }


}
