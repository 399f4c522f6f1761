/*
 * Shows one grammar page of a course: getArgs takes a JSON wrapper from the arguments, and
 * initView parses its inner string into a Grammer with a title, an explanation and a list of
 * items. When there is no title, the item cards are built at once. When there is a title,
 * visibleToUser shows the title and a row of small thumbnails, and tapping any thumbnail swaps
 * that row for the cards. refreshViewByGrammerList inflates one of four card layouts by item count
 * and binds the four-slot view arrays through the per-slot setters, and setViewData and
 * setImageLayoutParams then size each image and its reflection. Taps are echoed to students with
 * sendBasicCommandToStudent, and hiding the page tears down the title views and stops media.
 */
package com.alvodex.teacher.ui.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import cn.alvodex.android.framework.ui.OttoManager;
import cn.selvonia.commons.tools.GsonU;

import com.alvodex.teacher.R;
import com.alvodex.teacher.base.BaseException;
import com.alvodex.teacher.component.AppComponent;
import com.alvodex.teacher.component.DaggerLearningGrammerTemplateComponent;
import com.alvodex.teacher.event.CallStudents;
import com.alvodex.teacher.event.MediaOttoPlay;
import com.alvodex.teacher.event.ShowSeekBarOtto;
import com.alvodex.teacher.model.Achievements;
import com.alvodex.teacher.model.CourseJson;
import com.alvodex.teacher.model.Grammer;
import com.alvodex.teacher.model.GrammerItem;
import com.alvodex.teacher.modules.LearningGrammerTemplateModule;
import com.alvodex.teacher.ui.activity.CourseFragmentActivity;
import com.alvodex.teacher.ui.activity.DrawActivity;
import com.alvodex.teacher.ui.commons.BaseCourseFragment;
import com.alvodex.teacher.ui.features.ILearningGrammerTemplateView;
import com.alvodex.teacher.ui.presenter.LearningGrammerTemplatePresenter;
import com.alvodex.teacher.utils.tools.AnimatorU;
import com.alvodex.teacher.utils.tools.CourseU;
import com.alvodex.teacher.utils.tools.FontU;
import cn.alvodex.teacher.util.BitmapUtil;
import com.alvodex.teacher.utils.tools.ResourceU;
import cn.selvonia.commons.tools.StringU;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class LearningGrammerFragment extends BaseCourseFragment implements ILearningGrammerTemplateView {

    /**
     * Injected in setupComponent and used to save the English word of an image card that is
     * tapped.
     */
    @Inject
    LearningGrammerTemplatePresenter presenter;

    @BindView(R.id.fl_learning_grammer_template)
    FrameLayout flLearningGrammerTemplate;

    @BindView(R.id.ll_learning_grammer_template)
    LinearLayout llLearningGrammerTemplate;

    @BindView(R.id.ll_whole_situation)
    LinearLayout llWholeSituation;

    @BindView(R.id.tv_learning_grammer_template_title)
    TextView tvLearningGrammerTemplateTitle;//第一个语法

    @BindView(R.id.ib_word)
    ImageButton ibFraLearningGrammerTemplateIntroduction;//语法讲解按钮

    /**
     * Inner page JSON taken out of the CourseJson wrapper in getArgs; initView parses it, and
     * getCoursePageResource returns it unchanged.
     */
    private String grammerJson;
    private List<GrammerItem> grammerItems;
    private String title;//语法
    private String explanation;//词语讲解
    /**
     * Card layout now inside flLearningGrammerTemplate, kept so the next rebuild or resetView can
     * remove it before another is added.
     */
    private View view = null;

    private Grammer grammer;//解析jSON bean
    /**
     * Slots 0 to 3 match items 0 to 3; they are filled from the current layout by setFirstLayout
     * through setFouthLayout, and the click listeners index them by item position.
     */
    private SimpleDraweeView[] simpleDraweeViews = new SimpleDraweeView[4];
    private final TextView[] tvWord = new TextView[4];
    private SimpleDraweeView[] simpleDraweeViewInflect = new SimpleDraweeView[4];
    private LinearLayout[] linearLayoutWord = new LinearLayout[4];
    private ScrollView[] svWord = new ScrollView[4];

    /**
     * Image of the slot filled most recently; each setViewData call overwrites it, and
     * onDestroyView recycles it.
     */
    private Bitmap bitmap = null;
    /**
     * Set at the end of initView; until then visibleToUser and inVisibleToUser do nothing, because
     * the parsed data and bound views are not ready.
     */
    private boolean isPrepared;
    /**
     * Explanation popup from the latest popExplation call; ExplationPopListener dismisses it.
     */
    private PopupWindow popupWindow;

    private LayoutInflater inflater;

    public static LearningGrammerFragment newInstance(String jsonStr) {
        LearningGrammerFragment newFragment = new LearningGrammerFragment();
        Bundle bundle = new Bundle();
        // getArgs reads the string back under this same key.
        bundle.putString("grammerjson", jsonStr);
        newFragment.setArguments(bundle);
        return newFragment;
    }

    @Override
    protected void getArgs(Bundle bundle) {
        // With no argument, or an empty one, grammerJson stays unset and initView parses nothing
        // useful; the wrapper's popup value goes to the inherited popup field.
        if (bundle != null) {
            String courseJsonTmp = bundle.getString("grammerjson");
            if (StringU.isNotEmpty(courseJsonTmp)) {
                CourseJson courseJson = GsonU.convert(courseJsonTmp, CourseJson.class);
                grammerJson = courseJson.getTestJsonStr();
                popup = courseJson.getPopup();
            }
        }
    }

    @Override
    protected int setView() {
        return R.layout.frg_learning_grammer;
    }

    @Override
    public void initView() {
        // Parsing must come before the title check, because both the card layouts and the
        // thumbnail row read grammerItems, title and explanation.
        grammerItems = new ArrayList<>();
        inflater = LayoutInflater.from(activity);

        grammer = GsonU.convert(grammerJson, Grammer.class);
        title = grammer.getTitle();
        explanation = grammer.getExplanation();
        grammerItems = grammer.getList();

        // Without a title there is no thumbnail step, so the cards are built once here; resetView
        // runs only when there is a title, so these cards stay in place when the page is hidden.
        if (StringU.isEmpty(title)) {
            refreshViewNoTitle();
        }

        // isPrepared is set before visibleToUser so that a page already on screen can build its
        // title row now, instead of waiting for the next visibility change.
        isPrepared = true;
        visibleToUser();
        if (StringU.isNotEmpty(title)) {
            ibFraLearningGrammerTemplateIntroduction.setVisibility(View.GONE);
        }
    }

    //没有grammar标题
    private void refreshViewNoTitle() {
        // Hides both the title and the thumbnail row, shows the cards directly, and then shows the
        // explanation button only if an explanation exists.
        tvLearningGrammerTemplateTitle.setVisibility(View.GONE);
        ibFraLearningGrammerTemplateIntroduction.setVisibility(View.VISIBLE);
        llLearningGrammerTemplate.setVisibility(View.GONE);

        refreshViewByGrammerList(false);

        judgeIsHaveExpanadation();
    }

    private void refreshViewHasTitle() {
        // Builds one thumbnail per item in llLearningGrammerTemplate, sized from dimension
        // resources with equal side margins; an empty image string or a URI that cannot be
        // resolved gives a white box instead.
        int size = grammerItems.size();

        SimpleDraweeView[] imageViews = new SimpleDraweeView[size];

        ibFraLearningGrammerTemplateIntroduction.setVisibility(View.GONE);
        tvLearningGrammerTemplateTitle.setTypeface(FontU.getYinbiaoFont());
        tvLearningGrammerTemplateTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_32));
        tvLearningGrammerTemplateTitle.setText(title);

        for (int i = 0; i < size; i++) {
            final int pos = i;
            GrammerItem grammerItem = grammerItems.get(i);
            String imgUrl = grammerItem.getImage();
            imageViews[i] = new SimpleDraweeView(activity);
            int width = getResources().getDimensionPixelSize(R.dimen.d41);
            int height = getResources().getDimensionPixelSize(R.dimen.d32);
            int leftPadding = getResources().getDimensionPixelSize(R.dimen.d13);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
            params.setMargins(leftPadding, 0, leftPadding, 0);
            imageViews[i].setLayoutParams(params);
            imageViews[i].setScaleType(ImageView.ScaleType.FIT_CENTER);
            if (StringU.isNotEmpty(imgUrl)) {
                Uri imguri = ResourceU.getImageUriByString(imgUrl);
                if (imguri == null) {
                    imageViews[i].setBackgroundColor(getResources().getColor(R.color.white));
                } else {
                    imageViews[i].setImageURI(imguri);
                }
            } else {
                imageViews[i].setBackgroundColor(getResources().getColor(R.color.white));
            }
            llLearningGrammerTemplate.addView(imageViews[i]);

            // Tapping any thumbnail hides the row, shrinks the title, builds the full cards and
            // updates the explanation button; for example, four items set text_size_20 and two
            // items set text_size_25.
            imageViews[i].setOnClickListener(v -> {
                llLearningGrammerTemplate.setVisibility(View.GONE);
                if (size > 3) {
                    tvLearningGrammerTemplateTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_20));
                } else {
                    tvLearningGrammerTemplateTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_25));
                }

                refreshViewByGrammerList(true);

                judgeIsHaveExpanadation();
                // Tells students which thumbnail index was tapped, so their screens can follow the
                // same step.
                sendBasicCommandToStudent("tap","WordExplanationImage" + pos);
            });
        }

        tvLearningGrammerTemplateTitle.setVisibility(View.VISIBLE);
        llLearningGrammerTemplate.setVisibility(View.VISIBLE);
    }


    @Override
    public void setListener() {



        // The filter returns true, so every touch is consumed; each event goes to the inherited
        // gestureDetector for double-tap and fling, and lifting one finger while exactly two are
        // down posts CallStudents.
        RxView.touches(tvLearningGrammerTemplateTitle, event -> true).subscribe(event -> {
                    gestureDetector.onTouchEvent(event);
                    if (event.getPointerCount() == 2 && event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
                        OttoManager.getInstance().post(new CallStudents());
                    }
                },
                throwable -> BaseException.print(throwable));

        //双指点击屏幕
        RxView.touches(llWholeSituation, event -> true).subscribe(event -> {
                    gestureDetector.onTouchEvent(event);
                    if (event.getPointerCount() == 2 && event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
                        OttoManager.getInstance().post(new CallStudents());
                    }
                },
                throwable -> BaseException.print(throwable));


        //语法讲解
        RxView.clicks(ibFraLearningGrammerTemplateIntroduction).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            popExplation(explanation);
            sendBasicCommandToStudent("tap","IntroduceButton");
        }, throwable -> BaseException.print(throwable));


    }

    public void judgeIsHaveExpanadation() {
        // The button is shown only when there is explanation text to put in the popup.
        if (StringU.isEmpty(explanation)) {
            ibFraLearningGrammerTemplateIntroduction.setVisibility(View.GONE);
        } else {
            ibFraLearningGrammerTemplateIntroduction.setVisibility(View.VISIBLE);
        }
    }

    public void popExplation(String expandation) {
        // Inflates a fresh popup layout on each call and points popupWindow at the new window;
        // with focusable and outside-touchable set, a tap outside the window closes it.
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(activity.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.popwindow_expandation, null);
        LinearLayout llExpandation = (LinearLayout) layout.findViewById(R.id.ll_popwindow_expadandation);
        TextView tvExpandation = (TextView) layout.findViewById(R.id.tv_popwindow_expandation);
        TextView tvName = (TextView) layout.findViewById(R.id.tv_expandation_name);
        tvName.setText(getResources().getString(R.string.btn_expandation));
        tvExpandation.setText(expandation);
        popupWindow = new PopupWindow(layout, screenHeight+20, screenWidth);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);

        // A tap on either the card or its backdrop goes through ExplationPopListener, which closes
        // the popup.
        AnimatorU.setPubbleAnimator(llExpandation);

        llExpandation.setOnClickListener(new ExplationPopListener());
        layout.setOnClickListener(new ExplationPopListener());
    }

    class ExplationPopListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The check means clicks after the popup has closed do nothing and send no command to
            // students.
            if (popupWindow != null && popupWindow.isShowing()) {
                sendBasicCommandToStudent("tap","DismissPopView");
                popupWindow.dismiss();
            }
        }
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {
        // Builds the Dagger component with a module bound to this view, which fills the injected
        // presenter field; this has to run before any card tap reaches presenter.
        DaggerLearningGrammerTemplateComponent.builder()
                .appComponent(appComponent)
                .learningGrammerTemplateModule(new LearningGrammerTemplateModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void onDoubleTapView() {
        // Flips the inherited seek-bar flag and posts the new state so the seek bar shown
        // elsewhere can follow.
        isShowSeekbar = !isShowSeekbar;
        ShowSeekBarOtto showSeekBarOtto = new ShowSeekBarOtto();
        showSeekBarOtto.setIsShow(isShowSeekbar);
        OttoManager.getInstance().post(showSeekBarOtto);
    }

    @Override
    protected void onSingleTapConfirmedView() {
    }

    public void refreshViewByGrammerList(boolean isTitle) {
        flLearningGrammerTemplate.setVisibility(View.VISIBLE);
        // Removing the old layout first keeps repeated thumbnail taps from stacking card layouts
        // inside the frame.
        if (view != null) {
            flLearningGrammerTemplate.removeView(view);
        }

        int num = grammerItems.size();

        // Counts 1, 2 and 3 pick their matching layout, and any other count uses the four-card
        // layout; each per-slot setter must run after inflation because it looks up views inside
        // view.
        if (num == 1) {
            view = inflater.inflate(R.layout.grammer_template_layout_one, null);
            setFirstLayout(num);
        } else if (num == 2) {
            view = inflater.inflate(R.layout.grammer_template_layout_two, null);
            setFirstLayout(num);
            setSecLayout(num);
        } else if (num == 3) {
            view = inflater.inflate(R.layout.grammer_template_layout_three, null);
            setFirstLayout(num);
            setSecLayout(num);
            setThirdLayout(num);
        } else {
            view = inflater.inflate(R.layout.grammer_template_layout_four, null);
            setFirstLayout(num);
            setSecLayout(num);
            setThirdLayout(num);
            setFouthLayout(num);
        }

        flLearningGrammerTemplate.addView(view);

        for (int i = 0; i < num; i++) {
            final int pos = i;
            // Tapping an image animates it and its reflection, plays the item's voice and saves
            // its English word through the presenter; tapping the reflection or the text area
            // toggles the language instead.
            simpleDraweeViews[i].setOnClickListener(v -> {
                GrammerItem grammerItem1 = grammerItems.get(pos);
                AnimatorU.setImageAnimator(simpleDraweeViews[pos]);
                AnimatorU.setImageAnimator(simpleDraweeViewInflect[pos]);
                play(grammerItem1.getVoice(), null);
                presenter.saveWordInfo(grammerItem1.getEnglish(), grammerItem1.getEnglish());
                sendBasicCommandToStudent("tap","WordExplanationImage" + pos);
            });
            simpleDraweeViewInflect[i].setOnClickListener(v -> showWords(pos));
            linearLayoutWord[i].setOnClickListener(v -> showWords(pos));
        }
    }

    public void showWords(int pos) {
        // The check compares the displayed text with the item's raw Chinese string: if they match,
        // the text switches to English, otherwise to Chinese, so the first tap after setViewData
        // (which shows English) shows Chinese.
        String tvWordStr = tvWord[pos].getText().toString();
        GrammerItem grammerItem1 = grammerItems.get(pos);
        if (StringU.equals(tvWordStr, grammerItem1.getChinese())) {
            AnimatorU.setPubbleAnimator(tvWord[pos]);
            tvWord[pos].setText(CourseU.getStringByHtml(grammerItem1.getEnglish()));
        } else {
            AnimatorU.setPubbleAnimator(tvWord[pos]);
            tvWord[pos].setText(CourseU.getStringByHtml(grammerItem1.getChinese()));
        }
        sendBasicCommandToStudent("tap","WordExplanationText" + pos);
    }


    public void setFirstLayout(int num) {
        // Binds slot 0 from the current layout and then fills it; the other three setters do the
        // same for slots 1 to 3 with that layout's own view ids.
        simpleDraweeViews[0] = (SimpleDraweeView) view.findViewById(R.id.iv_grammer_template_item_one);
        tvWord[0] = (TextView) view.findViewById(R.id.tv_grammer_template_item_one);
        simpleDraweeViewInflect[0] = (SimpleDraweeView) view.findViewById(R.id.iv_grammer_template_relect_one);
        linearLayoutWord[0] = (LinearLayout) view.findViewById(R.id.ll_template_one);
        svWord[0] = (ScrollView) view.findViewById(R.id.sv_word_one);
        setViewData(num, 0);
    }

    public void setSecLayout(int num) {
        simpleDraweeViews[1] = (SimpleDraweeView) view.findViewById(R.id.iv_grammer_template_item_two);
        tvWord[1] = (TextView) view.findViewById(R.id.tv_grammer_template_item_two);
        simpleDraweeViewInflect[1] = (SimpleDraweeView) view.findViewById(R.id.iv_grammer_template_relect_two);
        linearLayoutWord[1] = (LinearLayout) view.findViewById(R.id.ll_template_two);
        svWord[1] = (ScrollView) view.findViewById(R.id.sv_word_two);
        setViewData(num, 1);
    }

    public void setThirdLayout(int num) {
        simpleDraweeViews[2] = (SimpleDraweeView) view.findViewById(R.id.iv_grammer_template_item_three);
        simpleDraweeViewInflect[2] = (SimpleDraweeView) view.findViewById(R.id.iv_grammer_template_relect_three);
        tvWord[2] = (TextView) view.findViewById(R.id.tv_grammer_template_item_three);
        linearLayoutWord[2] = (LinearLayout) view.findViewById(R.id.ll_template_three);
        svWord[2] = (ScrollView) view.findViewById(R.id.sv_word_three);
        setViewData(num, 2);
    }

    public void setFouthLayout(int num) {
        simpleDraweeViews[3] = (SimpleDraweeView) view.findViewById(R.id.iv_grammer_template_item_four);
        tvWord[3] = (TextView) view.findViewById(R.id.tv_grammer_template_item_four);
        simpleDraweeViewInflect[3] = (SimpleDraweeView) view.findViewById(R.id.iv_grammer_template_relect_four);
        linearLayoutWord[3] = (LinearLayout) view.findViewById(R.id.ll_template_four);
        svWord[3] = (ScrollView) view.findViewById(R.id.sv_word_four);
        setViewData(num, 3);
    }

    public void setImageLayoutParams(Uri imguri, Bitmap bitmap, int position, int num) {
        // The available area is worked out from screen size less dimension allowances; the value
        // named flHeight comes from screenWidth and flWidth from screenHeight, and the area is
        // then split into a grid by item count.
        int tvHinitVsWhite = getResources().getDimensionPixelSize(R.dimen.d10);
        float flHeight = (screenWidth - tvHinitVsWhite * 2) / 6 * 5;
        float flWidth = screenHeight - getResources().getDimensionPixelSize(R.dimen.d140);

        int bitmapW = bitmap.getWidth();
        int bitmapH = bitmap.getHeight();

        int defaultTvHeigth = getResources().getDimensionPixelSize(R.dimen.d20);
        int multiRow = 1;//竖向占比1
        int multiList = 2;//横向占比2
        // Four items use 2 rows by 2 columns; three use 1 row by 3 columns with twice the text
        // allowance; one and two use 1 row by 2 columns.
        if (num == 4) {
            multiRow = 2;//竖向占比2
            multiList = 2;//横向占比2
        } else if (num == 3) {
            multiList = 3;//横向占比3
            defaultTvHeigth = defaultTvHeigth * 2;
        } else if (num == 2) {
            multiList = 2;//横向占比2
        }

        int newrelectHeight = getResources().getDimensionPixelSize(R.dimen.d80);
        ViewGroup.LayoutParams params = simpleDraweeViews[position].getLayoutParams();

        int titleH = defaultTvHeigth;
        float newWidth = 0;
        float newHeight = 0;
        // Example with screenWidth 1220, screenHeight 1600 and d10, d140, d20, d80 at 10, 140, 20,
        // 80: flHeight = 1200/6*5 = 1000 and flWidth = 1460, then 1440 and 920, so two items give
        // a box of 720 wide by 920 high.
        flWidth = flWidth - titleH;
        flHeight = flHeight - newrelectHeight;
        newHeight = flHeight / multiRow;
        newWidth = flWidth / multiList;

        // For one or two items the box follows the bitmap's shape: taller by more than 10 px gives
        // width = height*3/4, wider by more than 10 px gives height = width*3/4, and otherwise a
        // square of the smaller side; a 400x300 bitmap in the 720x920 box becomes 720x540.
        if (num == 1 || num == 2) {
            if ((bitmapH - bitmapW) > 10) {//说明该图片是竖屏
                newWidth = newHeight / 4 * 3;//以高为基准，计算新的宽度
            } else if ((bitmapW - bitmapH) > 10) {
                newHeight = newWidth / 4 * 3;//以宽为基准，计算新的高度
            } else {
                if (newWidth > newHeight) {
                    newWidth = newHeight;
                } else {
                    newHeight = newWidth;
                }
            }
        } else if (num == 4 || num == 3) {
            // Three or four items always get a square of the smaller side, whatever the bitmap's
            // shape.
            if (newWidth > newHeight) {
                newWidth = newHeight;
            } else {
                newHeight = newWidth;
            }
        }

        params.height = (int) newHeight;
        params.width = (int) newWidth;
        simpleDraweeViews[position].setLayoutParams(params);
        if (imguri == null) {
            simpleDraweeViews[position].setBackgroundColor(getResources().getColor(R.color.white));
        } else {
            simpleDraweeViews[position].setImageURI(imguri);
        }

        // The bitmap is scaled to the box and its corners rounded; a reflection half of d80 high
        // is drawn from it under the image, and with no URI that slot gets a translucent
        // background instead.
        Bitmap bitmapscale = BitmapUtil.scaleToSize(bitmap, (int) newWidth, (int) newHeight);

        Bitmap cbitmap = BitmapUtil.toRoundedCorners(bitmapscale, getResources().getDimensionPixelSize(R.dimen.d10));
        setReflectLayoutParams(simpleDraweeViewInflect[position], newrelectHeight / 2, (int) newWidth);
        if (imguri == null) {
            simpleDraweeViewInflect[position].setBackgroundColor(getResources().getColor(R.color.transparent85));
        } else {
            simpleDraweeViewInflect[position].setImageBitmap(BitmapUtil.createReflection(cbitmap, newrelectHeight / 2));
        }

        ViewGroup.LayoutParams paramsWords = tvWord[position].getLayoutParams();
        // The text is kept narrower than the image box by d20, so each word lines up under its own
        // picture.
        paramsWords.width = (int) (newWidth - getResources().getDimension(R.dimen.d20));
        tvWord[position].setLayoutParams(paramsWords);

    }


    public void setReflectLayoutParams(ImageView imageView, int relectHeight, int width) {
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        params.width = width;
        params.height = relectHeight;
        imageView.setLayoutParams(params);
    }

    public void setViewData(int num, int position) {
        tvWord[position].setTypeface(FontU.getYinbiaoFont());
        // Each card starts out showing the English text; showWords relies on this when it toggles.
        tvWord[position].setText(CourseU.getStringByHtml(grammerItems.get(position).getEnglish()));

        String imageUrl = grammerItems.get(position).getImage();
        Uri uri = ResourceU.getImageUriByString(imageUrl);


        // Decodes a sampled bitmap from the local resource path and uses it only to measure and
        // draw the reflection; the main image itself loads from the URI.
        bitmap = BitmapUtil.decodeFileSampled(ResourceU.getResourcePath(imageUrl));

        // Falls back to a bundled drawable when decoding fails, so setImageLayoutParams always
        // receives a bitmap to measure.
        setDefaultImage();

        setImageLayoutParams(uri, bitmap, position, num);
    }

    private void setDefaultImage() {
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_login_alvodex);
        }
    }

    @Override
    public void onFlingView(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        try {
            // A fling more than 150 px downward, faster than 2000 px/s vertically and drifting
            // less than 150 px sideways opens DrawActivity; every other fling goes to the base
            // handler, and any exception is ignored.
            if (e2.getY() - e1.getY() > 150.0F && Math.abs(velocityY) > 2000.0F && Math.abs(e1.getX() - e2.getX()) < 150.0F) {
                startActivity(DrawActivity.class);
            } else {
                super.onFlingView(e1, e2, velocityX, velocityY);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void visibleToUser() {
        // Runs from initView and again each time the page is shown; the title row is rebuilt each
        // time, which works because inVisibleToUser clears the old thumbnails first.
        if (isPrepared && isViewShown && tvLearningGrammerTemplateTitle != null) {
            if (StringU.isNotEmpty(title)) {
                refreshViewHasTitle();
            }
        }
    }

    @Override
    public void inVisibleToUser() {
        // Tears down the title row and cards only for titled pages, and stops media on every
        // prepared page whether it has a title or not.
        if (isPrepared) {
            if (tvLearningGrammerTemplateTitle != null) {
                if (StringU.isNotEmpty(title)) {
                    resetView();
                }
            }
            stopPlayMedia();
        }
    }

    private void resetView() {
        // Clears both the card layout and every thumbnail, so the next visibleToUser starts from
        // an empty row.
        flLearningGrammerTemplate.setVisibility(View.GONE);
        if (view != null) {
            flLearningGrammerTemplate.removeView(view);
        }
        if (llLearningGrammerTemplate != null) {
            llLearningGrammerTemplate.removeAllViews();
        }
    }

    @Override
    public String getCoursePageResource() {
        return grammerJson;
    }

    @Override
    public void saveWordInfo(Achievements achievements) {
        // Presenter callback after a word is saved, which hands the achievements to the course
        // presenter held by CourseFragmentActivity.
        CourseFragmentActivity.getCoursePresenter().setAchievementses(achievements);
    }

    @Override
    public void onDestroyView() {
        // Recycles the decoded bitmap held in the field; the try block keeps an error during
        // recycling from escaping view teardown.
        super.onDestroyView();
        try {
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        } catch (Exception e) {
            BaseException.print(e);
        }
    }

    private void stopPlayMedia() {
        // Sends an empty MediaOttoPlay event through ottoToPlay to stop audio when the page is
        // hidden.
        ottoToPlay(new MediaOttoPlay());
    }
}
