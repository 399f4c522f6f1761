/*
 * Shows a picture-based dialogue page: a background image plus two speakers whose lines appear one
 * sentence at a time. The page's JSON is parsed in getArgs and initView. When the page first
 * becomes visible, dialogue 0 is shown on the right. Once that audio ends, the answer button
 * appears, and tapping it shows dialogue 1 on the left. When the left audio ends, the activity and
 * tips buttons can appear. Most teacher actions are also sent to students through the inherited
 * send*CommandToStudent methods, and all sentence reveals share the stringBuilder field.
 */
package com.alvodex.teacher.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.alvodex.android.framework.ui.OttoManager;
import cn.selvonia.commons.fresco.FrescoFactory;
import cn.selvonia.commons.tools.GsonU;

import com.alvodex.teacher.R;
import com.alvodex.teacher.TeacherApplication;
import com.alvodex.teacher.base.BaseException;
import com.alvodex.teacher.callback.MediaCompletedCallBack;
import com.alvodex.teacher.component.AppComponent;
import com.alvodex.teacher.event.CallStudents;
import com.alvodex.teacher.event.MediaOttoPlay;
import com.alvodex.teacher.event.Parameter;
import com.alvodex.teacher.event.ShowSeekBarOtto;
import com.alvodex.teacher.model.CourseJson;
import com.alvodex.teacher.model.DialogActorBean;
import com.alvodex.teacher.ui.activity.DrawActivity;
import com.alvodex.teacher.ui.activity.LearningPicDialogModelActivity;
import com.alvodex.teacher.ui.commons.BaseCourseFragment;
import cn.alvodex.teacher.views.widgets.XCFlowLayout;
import com.alvodex.teacher.utils.tools.AnimatorU;
import com.alvodex.teacher.utils.tools.CourseU;
import com.alvodex.teacher.utils.tools.JsonU;
import cn.selvonia.commons.tools.ListU;
import cn.alvodex.teacher.util.RegexHelper;
import com.alvodex.teacher.utils.tools.ResourceU;
import cn.selvonia.commons.tools.StringU;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.reflect.TypeToken;
import com.jakewharton.rxbinding.view.RxView;
import com.squareup.otto.Subscribe;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 看图对话页面
 */
public class LearningPictureDialogFragment extends BaseCourseFragment {

    /**
     * Recycled in onDestroyView if it is set and not already recycled.
     */
    private Bitmap bitmap = null;

    @BindView(R.id.ib_activity)
    ImageButton ibActivity; // 看图说话 右边底部按钮
    @BindView(R.id.ib_popup)
    ImageButton ibPopup; //弹出框按钮

    @BindView(R.id.iv_bg)
    SimpleDraweeView ivBg;
    @BindView(R.id.iv_avatar_left)
    SimpleDraweeView ivAvatarLeft;
    @BindView(R.id.iv_avatar_right)
    SimpleDraweeView ivAvatarRight;
    @BindView(R.id.flowlayout_left)
    XCFlowLayout flowlayoutLeft;
    @BindView(R.id.flowlayout_right)
    XCFlowLayout flowlayoutRight;
    @BindView(R.id.rl_root_left)
    RelativeLayout rlRootLeft;
    @BindView(R.id.rl_root_right)
    RelativeLayout rlRootRight;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.tv_answer)
    TextView tvAnswer;

    /**
     * The page's test JSON. initView reads its "background" and "list" keys, and
     * getCoursePageResource returns it as is.
     */
    private String jsonStr;

    /**
     * One shared parameter object for every TextView and next-sentence button added to either flow
     * layout, with 5 px margins on all sides.
     */
    private android.view.ViewGroup.MarginLayoutParams lp;

    /**
     * Both values are in pixels from getDimensionPixelSize, so addText sets the text size with
     * COMPLEX_UNIT_PX.
     */
    private int padding;
    private int textSize;

    /**
     * Sentences revealed so far for the dialogue started most recently. showRightDialog and
     * showLeftDialog each replace it with a new builder.
     */
    StringBuilder stringBuilder;

    /**
     * Index 0 is the right-hand speaker and index 1 the left-hand speaker, as used by showDialog
     * and refreshViewHander.
     */
    private List<DialogActorBean> dialogActorBeans;
    /**
     * Message codes handled by refreshViewHander. Each one redraws the full script of entry 0 or
     * entry 1 on its side.
     */
    private static final int REFRESH_RIGHT = 1;
    private static final int REFRESH_LEFT = 2;
    refreshViewHander refreshViewHander;

    /**
     * Entries left after removing braces from the actors string and splitting it on commas.
     * getActorsName splits each entry on ':' into a key and a name.
     */
    private String[] actors; // 人物
    /**
     * Set once dialogue 0 has been shown, so visibleToUser does not show it again.
     */
    private boolean isShow;

    /**
     * Set only at the end of initView, so visibleToUser cannot build the dialogue before the views
     * and data exist.
     */
    private boolean isPrepare;

    private PopupWindow popupWindow;

    /**
     * Stores the raw course JSON under "courseJson", the same key getArgs reads back.
     */
    public static LearningPictureDialogFragment newInstance(String courseJson) {
        LearningPictureDialogFragment newFragment = new LearningPictureDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("courseJson", courseJson);
        newFragment.setArguments(bundle);
        return newFragment;
    }

    @Override
    protected void getArgs(Bundle bundle) {
        // A null bundle or an empty string leaves jsonStr, questions, actors and popup unset.
        if (bundle != null) {
            String courseJsonTmp = bundle.getString("courseJson");
            if (StringU.isNotEmpty(courseJsonTmp)) {
                CourseJson courseJson = GsonU.convert(courseJsonTmp, CourseJson.class);
                this.jsonStr = courseJson.getTestJsonStr();
                this.questions = courseJson.getQuestions();
                this.actors = StringU.split(RegexHelper.removeBraces(courseJson.getActors()), ",");
                this.popup = courseJson.getPopup();
            }
        }
    }


    @Override
    protected void setupComponent(AppComponent appComponent) {

    }

    /**
     * Flips the inherited seek-bar flag and posts the new state on the Otto bus.
     */
    @Override
    protected void onDoubleTapView() {
        isShowSeekbar = !isShowSeekbar;
        ShowSeekBarOtto showSeekBarOtto = new ShowSeekBarOtto();
        showSeekBarOtto.setIsShow(isShowSeekbar);
        OttoManager.getInstance().post(showSeekBarOtto);
    }

    @Override
    protected void onSingleTapConfirmedView() {

    }

    @Override
    protected int setView() {
        return R.layout.frg_learning_picture_dialog_new;
    }

    @Override
    public void initView() {

        // The order of steps matters: the layout sizes, the parsed list and isPrepare must all be
        // set before visibleToUser. That call may run showDialog(0), which needs padding, lp and
        // dialogActorBeans.
        isShow = false;
        initLayoutParameter();

        String imgPath = JsonU.getString(jsonStr, "background");
        this.ivBg.setImageURI(FrescoFactory.file(ResourceU.getResourcePath(imgPath)));

        dialogActorBeans = GsonU.getListByKey(jsonStr, "list", new
                TypeToken<List<DialogActorBean>>() {
                }.getType());

        refreshViewHander = new refreshViewHander();
        ibActivity.setVisibility(View.INVISIBLE);
        isPrepare = true;
        visibleToUser();
        initTips();
        // Tips stay hidden until the left dialogue's audio finishes, even though their text is set
        // just above.
        tvTips.setVisibility(View.INVISIBLE);
        // The popup button shows only when the course has a non-empty popup list.
        ibPopup.setVisibility(ListU.notEmpty(this.popup) ? View.VISIBLE : View.GONE);
    }

    private void initTips() {
        tvTips.setText(getResources().getString(R.string.tips));
    }

    private void initLayoutParameter() {
        padding = (int) getResources().getDimensionPixelSize(R.dimen.d9);
        textSize = (int) getResources().getDimensionPixelSize(R.dimen.text_size_25);
        lp = new ViewGroup.MarginLayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout
                .LayoutParams.WRAP_CONTENT);
        lp.leftMargin = 5;
        lp.rightMargin = 5;
        lp.topMargin = 5;
        lp.bottomMargin = 5;

    }

    /**
     * Right area height = (screen width − d90) / 2. For example, a width of 1920 px and d90 of 90
     * px gives (1920 − 90) / 2 = 915 px.
     */
    private void initRightRLParams() {
        // 右边区域设置高度
        int height = (int) TeacherApplication.getScreenWidth();
        ViewGroup.LayoutParams params = rlRootRight.getLayoutParams();
        params.height = (int) ((height - getResources().getDimension(R.dimen.d90)) / 2);
        rlRootRight.setLayoutParams(params);
    }

    @Override
    public void setListener() {
        // Returning true consumes every touch on the background so the gesture detector sees the
        // whole sequence. getActionMasked() drops the pointer index, so this matches
        // ACTION_POINTER_UP whichever of two pointers lifts.
        RxView.touches(ivBg, event -> true)
                .subscribe(motionEvent -> {
                            gestureDetector.onTouchEvent(motionEvent);
                            // 刷新学生端画面.
                            if (motionEvent.getPointerCount() == 2 && motionEvent.getActionMasked() ==
                                    MotionEvent
                                            .ACTION_POINTER_UP) {
                                OttoManager.getInstance().post(new CallStudents());
                            }

                        },
                        throwable -> BaseException.print(throwable));
        // throttleFirst keeps the first tap and drops further taps within 800 ms. Request code 0
        // is the one onActivityResult checks.
        RxView.clicks(ibActivity).throttleFirst(800, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> {
                            sendActivityCommandToStudent("tap", "ShowActivityButton");
                            Intent intent = new Intent();
                            intent.putExtra("dialog", GsonU.string(dialogActorBeans));
                            intent.setClass(context, LearningPicDialogModelActivity.class);
                            startActivityForResult(intent, 0);
                        },
                        throwable -> BaseException.print(throwable));

        RxView.clicks(tvAnswer).throttleFirst(800, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> {
                            // Reveals dialogue 1 on the left and hides the answer button.
                            sendBasicCommandToStudent("tap", "ShowAnswerSentenceButton");
                            showDialog(1);
                            tvAnswer.setVisibility(View.GONE);
                        },
                        throwable -> BaseException.print(throwable));
        RxView.clicks(tvTips).throttleFirst(800, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> showTips(),
                        throwable -> BaseException.print(throwable));

        RxView.clicks(ibPopup).throttleFirst(800, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> {
                            showPopup(this.popup);
                        },
                        throwable -> BaseException.print(throwable));

    }

    /**
     * Builds a tips popup whose text comes from CourseU.getTipByBean over all dialogue entries.
     * Tapping either the popup's root view or its inner layout dismisses it through
     * ExplationPopListener.
     */
    public void showTips() {
        sendBasicCommandToStudent("tap", "VideoDialogTipsButton");
        View view = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate
                        (R.layout.popwindow_tips, null);
        LinearLayout llExpandation = (LinearLayout)
                view.findViewById(R.id.ll_popwindow_expadandation);
        TextView tvExpandation = (TextView) view.findViewById(R.id.tv_popwindow_expandation);
        tvExpandation.setText(CourseU.getTipByBean(dialogActorBeans));
        TextView tvName = (TextView) view.findViewById(R.id.tv_tip_name);
        tvName.setText(getResources().getString(R.string.notes));
        popupWindow = new PopupWindow(view, this.screenHeight + 20, this.screenWidth);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        AnimatorU.setPubbleAnimator(llExpandation);
        llExpandation.setOnClickListener(new ExplationPopListener());
        view.setOnClickListener(new ExplationPopListener());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Students are notified only when the activity started with request code 0 returns
        // RESULT_OK.
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case 0:
                        sendActivityCommandToStudent("tap", "ActivityBackgroundView");
                        break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Otto subscriber that forwards the selected option only while this page is shown.
     * Integer.valueOf throws NumberFormatException if the parameter is not numeric.
     */
    @Subscribe
    public void getCurrentPage(Parameter parameter) {
        if (isViewShown) {
            sendActivityCommandToStudent("selectOptions", "ActivityOptionControl", Integer.valueOf(parameter
                    .getParameter()));
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            if (null != bitmap && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        } catch (Exception e) {
            BaseException.print(e);
        }

    }

    // 显示第 integer 段对话, 0 在右侧, 其余在左侧
    private void showDialog(int integer) {

        // Throws IndexOutOfBoundsException if the "list" array has fewer entries than the
        // requested index.
        DialogActorBean dialogActorBean = dialogActorBeans.get(integer);

        // The bean is serialized back to JSON and split by CourseU into the sentences to reveal.
        // Nothing is shown if that gives an empty list.
        List<String> stringList = CourseU.string2Bean2List(GsonU.string(dialogActorBean));

        if (!ListU.isEmpty(stringList)) {
            String audioPath = dialogActorBean.getAudio();
            if (integer == 0) {
                showRightDialog(stringList, audioPath);
                setImage(ivAvatarRight, getActorsName(dialogActorBean.getActor(), ResourceU
                        .getDefaultActor()));
                // Tapping the avatar replays this entry's audio and sends the same audio path to
                // students.
                RxView.clicks(ivAvatarRight).throttleFirst(800, TimeUnit.MILLISECONDS)
                        .subscribe(aVoid -> {
                                    String audioPathTmp = dialogActorBean.getAudio();
                                    sendBasicCommandToStudent("tap", "ActorImageViewId", audioPathTmp);
                                    MediaOttoPlay mediaOttoPlay = new MediaOttoPlay();
                                    mediaOttoPlay.setMediaPath(audioPathTmp);
                                    mediaOttoPlay.setType(0);
                                    play(mediaOttoPlay);
                                }
                        );
            } else {
                // The left container is made visible before it is filled.
                rlRootLeft.setVisibility(View.VISIBLE);
                showLeftDialog(stringList, audioPath);
                setImage(ivAvatarLeft, getActorsName(dialogActorBean.getActor(),
                        ResourceU.getDefaultActor1()));
                RxView.clicks(ivAvatarLeft).throttleFirst(800, TimeUnit.MILLISECONDS)
                        .subscribe(aVoid -> {
                                    String audioPathTmp = dialogActorBean.getAudio();
                                    sendBasicCommandToStudent("tap", "ActorImageViewId", audioPathTmp);
                                    MediaOttoPlay mediaOttoPlay = new MediaOttoPlay();
                                    mediaOttoPlay.setMediaPath(audioPathTmp);
                                    mediaOttoPlay.setType(0);
                                    play(mediaOttoPlay);
                                }
                        );
            }
        }
    }

    /**
     * Looks up the actor's name among the actors entries, comparing each key after removing
     * quotes. If several entries match, the last one wins. If none match, null is passed on, and
     * ResourceU resolves the result from the actor and the default. An entry without ':' would
     * make act[1] throw ArrayIndexOutOfBoundsException.
     */
    private String getActorsName(String actor, String defaultActor) {
        String actorName = null;
        if (this.actors != null) {
            for (String s : this.actors) {
                String[] act = StringU.split(s, ":");
                if (StringU.equals(RegexHelper.removeQuotes(act[0]), actor)) {
                    actorName = act[1];
                }
            }
        }
        return ResourceU.getActorNameByPathF(actorName, actor, defaultActor);
    }

    //设置图片
    private void setImage(SimpleDraweeView view, String path) {
        // Avatars are decoded at a fixed 28×28 size.
        int size = 28;
        view.setController(FrescoFactory.resize(path, size, size));
    }

    //展示右侧对话
    private void showRightDialog(List<String> wordinfo, String audioPath) {
        stringBuilder = new StringBuilder();
        stringBuilder.append(wordinfo.get(0) + " ");
        wordinfo.remove(0);
        setRightTextview(stringBuilder, wordinfo, audioPath);
        initRightRLParams();
    }

    // 显示右侧文本
    private void setRightTextview(StringBuilder str, List<String> stringList, String audioPath) {
        addText(true, str);
        int size = stringList.size();
        if (size > 0) {
            ImageButton imageButton = new ImageButton(activity);
            imageButton.setBackgroundResource(R.color.transparent);
            imageButton.setImageResource(R.drawable.icon_sentence_next);
            imageButton.setPadding(padding, padding, padding, 0);
            // addText clears the layout on the next redraw, which also removes this button.
            flowlayoutRight.addView(imageButton, lp);
            RxView.clicks(imageButton).throttleFirst(800, TimeUnit.MILLISECONDS)
                    .subscribe(aVoid -> {
                                sendBasicCommandToStudent("tap", "ShowNextSentenceButton");
                                // Appends to the stringBuilder field rather than the str
                                // parameter, so it writes into whichever builder the latest
                                // show*Dialog call created.
                                stringBuilder.append(stringList.get(0) + " ");
                                stringList.remove(0);
                                setRightTextview(stringBuilder, stringList, audioPath);

                            }
                    );
        } else {
            play(audioPath, new MediaCompletedCallBack() {
                @Override
                public void endOfPlay() {
                    // 播放完毕,显示答案按钮
                    tvAnswer.setVisibility(View.VISIBLE);
                }
            });
        }
    }


    //展示左侧对话
    private void showLeftDialog(List<String> wordinfo, String audioPath) {
        stringBuilder = new StringBuilder();
        stringBuilder.append(wordinfo.get(0) + " ");
        wordinfo.remove(0);
        setLeftTextview(stringBuilder, wordinfo, audioPath);
    }

    // 显示左侧文本
    private void setLeftTextview(StringBuilder str, List<String> stringList, String audioPath) {
        addText(false, str);
        int size = stringList.size();
        if (size > 0) {
            ImageButton imageButton = new ImageButton(activity);
            imageButton.setBackgroundResource(R.color.transparent);
            imageButton.setImageResource(R.drawable.icon_sentence_next);
            imageButton.setPadding(padding, padding, padding, 0);
            flowlayoutLeft.addView(imageButton, lp);

            RxView.clicks(imageButton).throttleFirst(800, TimeUnit.MILLISECONDS)
                    .subscribe(aVoid -> {
                                sendBasicCommandToStudent("tap", "ShowNextSentenceButton");
                                stringBuilder.append(stringList.get(0) + " ");
                                stringList.remove(0);
                                setLeftTextview(stringBuilder, stringList, audioPath);
                            }
                    );
        } else {
            // 播放对话
            play(audioPath, new MediaCompletedCallBack() {
                @Override
                public void endOfPlay() {
                    // 播放完毕,出现看图说话按钮
                    if (dialogActorBeans.size() > 1) {
                        ibActivity.setVisibility(View.VISIBLE);
                    }

                    // Tips show only when CourseU finds non-empty tip text for the dialogue list.
                    tvTips.setVisibility(StringU.isNotEmpty(CourseU.getTipByBean
                            (dialogActorBeans)) ? View
                            .VISIBLE : View.INVISIBLE);
                }
            });
        }
    }


    // 添加文本
    // isRight : 是否是添加右侧的文本
    private void addText(boolean isRight, StringBuilder stringBuilder) {

        if (isRight) {
            if (flowlayoutRight != null) {
                flowlayoutRight.removeAllViews();
            }
            TextView tvRight = new TextView(activity);
            tvRight.setText(stringBuilder);
            tvRight.setTextColor(Color.WHITE);
            tvRight.setPadding(0, 0, 0, padding);
            // Pixels match textSize from getDimensionPixelSize. A scaled unit
            // would enlarge it twice.
            tvRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            flowlayoutRight.addView(tvRight, lp);
        } else {
            if (flowlayoutLeft != null) {
                flowlayoutLeft.removeAllViews();
            }

            TextView tv = new TextView(activity);
            tv.setText(stringBuilder);
            tv.setTextColor(Color.WHITE);
            tv.setPadding(0, 0, 0, padding);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            flowlayoutLeft.addView(tv, lp);
        }


    }

    /**
     * Runs on the thread whose Looper it was created on, which is the one running initView.
     */
    class refreshViewHander extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REFRESH_RIGHT:
                    addText(true, new StringBuilder().append(dialogActorBeans.get(0).getScript()));
                    break;
                case REFRESH_LEFT:
                    addText(false, new StringBuilder().append(dialogActorBeans.get(1).getScript()));
                    break;
            }
        }
    }

    /**
     * Notifies students and dismisses only if the popup is currently showing, so repeated taps
     * after dismissal do nothing.
     */
    class ExplationPopListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (popupWindow != null && popupWindow.isShowing()) {
                sendBasicCommandToStudent("tap", "hideDialogNotesView");
                popupWindow.dismiss();
            }
        }
    }

    @Override
    public void onFlingView(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        try {
            // A fast, mostly vertical downward swipe opens DrawActivity. For example, y going from
            // 100 to 300 (200 > 150), velocityY 2500 (> 2000) and x drifting from 400 to 450 (50 <
            // 150) launches it. Any other fling goes to the base class, and exceptions are
            // discarded.
            if (e2.getY() - e1.getY() > 150 && Math.abs(velocityY) > 2000 && Math.abs(e1.getX() -
                    e2.getX()) < 150) {
                startActivity(DrawActivity.class);
            } else {
                super.onFlingView(e1, e2, velocityX, velocityY);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void visibleToUser() {
        // Shows dialogue 0 at most once, and only after initView has finished and while the page
        // is shown. rlRootRight being non-null means the views are bound.
        if (isPrepare && isViewShown && rlRootRight != null && !isShow) {
            showDialog(0);
            isShow = true;
        }
    }

    @Override
    public void inVisibleToUser() {

    }

    /**
     * Returns the same JSON that initView parsed for this page.
     */
    @Override
    public String getCoursePageResource() {
        return jsonStr;
    }
}
