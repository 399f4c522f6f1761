/*
 * Shows one grammar lesson page: a title, a strip of word thumbnails, and a template of one to
 * four slots, each with an image, its reflection and a bilingual caption. readArguments parses the
 * lesson JSON. bindData copies the title, explanation and items out of it, marks the fragment
 * ready and calls onUserVisible, which builds the thumbnail strip when a title exists. Tapping a
 * thumbnail swaps the strip for the template that showTemplate builds, while a lesson without a
 * title shows the template at once. onUserHidden tears the strip and template down again, so each
 * visible period rebuilds them.
 */
package cn.alvodex.teacher.ui.fragment;

import android.content.Context;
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

import cn.alvodex.android.framework.audio.AudioPlayer;
import cn.alvodex.teacher.R;
import cn.alvodex.teacher.callbacks.ReadyProgressCallback;
import cn.alvodex.teacher.util.BitmapUtil;
import cn.alvodex.teacher.util.CourseHelper;
import cn.alvodex.teacher.util.StaticResources;
import cn.alvodex.teacher.util.Typefaces;
import cn.alvodex.teacher.util.ViewAnimations;
import cn.alvodex.teacher.injection.component.DaggerLearningGrammerComponent;
import cn.alvodex.teacher.di.GuideModule;
import cn.alvodex.teacher.error.ErrorLogger;
import cn.alvodex.teacher.model.CourseJson;
import cn.alvodex.teacher.model.GrammerData;
import cn.alvodex.teacher.model.GrammerItem;
import cn.alvodex.teacher.ui.commons.BaseCourseFragment;
import cn.alvodex.teacher.ui.contract.GrammarPresenter;
import cn.alvodex.teacher.ui.view.GuideView;
import cn.selvonia.commons.tools.GsonU;
import cn.selvonia.commons.tools.StringU;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * 语法
 */

public class BLearningGrammerFragment extends BaseCourseFragment implements GuideView {

    @BindView(R.id.ib_word)
    ImageButton ibFraLearningGrammerTemplateIntroduction;
    /**
     * Strip that holds the word thumbnails built by buildWordViews; clearTemplate empties it.
     */
    @BindView(R.id.ll_learning_grammer_template)
    LinearLayout llLearningGrammerTemplate;
    /**
     * Container for the inflated slot template; showTemplate keeps only one template view attached
     * to it at a time.
     */
    @BindView(R.id.fl_learning_grammer_template)
    FrameLayout flLearningGrammerTemplate;
    @BindView(R.id.tv_learning_grammer_template_title)
    TextView tvLearningGrammerTemplateTitle;
    @BindView(R.id.ll_whole_situation)
    LinearLayout llWholeSituation;

    /**
     * Filled by the Dagger injection in initParams.
     */
    @Inject
    GrammarPresenter presenter;

    private String title;
    private String explanation;
    private GrammerData grammer;
    private List<GrammerItem> items;
    /**
     * The currently attached template layout; showTemplate replaces it, and each bindItem method
     * looks up its slot views inside it.
     */
    private View templateView = null;
    private LayoutInflater inflater;
    /**
     * The per-slot view arrays are indexed 0 to 3 by item position, filled by bindItemOne through
     * bindItemFour, and overwritten each time showTemplate inflates a new layout.
     */
    private SimpleDraweeView[] images = new SimpleDraweeView[4];
    private final TextView[] texts = new TextView[4];
    private SimpleDraweeView[] reflectImages = new SimpleDraweeView[4];
    private LinearLayout[] itemLayouts = new LinearLayout[4];
    private ScrollView[] scrollViews = new ScrollView[4];
    private PopupWindow popupWindow;
    /**
     * Set in bindData; until then, both visibility callbacks return early.
     */
    private boolean ready;
    /**
     * Inner lesson JSON taken from the course wrapper; it is parsed into grammer and also returned
     * as the page name.
     */
    private String testJson;

    /**
     * Stores the raw course JSON under the "grammerjson" key, which readArguments reads back.
     */
    public static BLearningGrammerFragment newInstance(String grammer) {
        BLearningGrammerFragment blearningGrammerFragment = new BLearningGrammerFragment();
        Bundle bundle = new Bundle();
        bundle.putString("grammerjson", grammer);
        blearningGrammerFragment.setArguments(bundle);
        return blearningGrammerFragment;
    }

    @Override
    protected void readArguments(Bundle arguments) {
        if (arguments == null) {
            return;
        }
        // The argument is a CourseJson wrapper whose test JSON string holds the actual
        // GrammerData, so it is parsed twice; bindData expects grammer to have been set here.
        final String content = arguments.getString("grammerjson");
        if (StringU.isNotEmpty(content)) {
            CourseJson courseJson = GsonU.convert(content, CourseJson.class);
            testJson = courseJson.getTestJsonStr();
            grammer = GsonU.convert(testJson, GrammerData.class);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frg_learning_grammer;
    }

    @Override
    protected void bindData() {
        // The empty list is replaced at once by grammer.getList(). When the title is empty there
        // is no thumbnail strip, so showIntroOnly shows the template straight away.
        items = new ArrayList<>();
        inflater = LayoutInflater.from(activity);
        title = grammer.getTitle();
        explanation = grammer.getExplanation();
        items = grammer.getList();

        if (StringU.isEmpty(title)) {
            showIntroOnly();
        }
        // ready must be true before onUserVisible runs, or its guard returns without building the
        // thumbnail strip.
        ready = true;
        onUserVisible();
        // With a title, the intro button stays hidden until a thumbnail tap calls
        // updateIntroductionButton.
        if (StringU.isNotEmpty(title)) {
            ibFraLearningGrammerTemplateIntroduction.setVisibility(View.GONE);
        }
    }


    /**
     * Hides the title and the strip, shows the template at once, and leaves the intro button
     * visible only if an explanation exists.
     */
    private void showIntroOnly() {
        tvLearningGrammerTemplateTitle.setVisibility(View.GONE);
        ibFraLearningGrammerTemplateIntroduction.setVisibility(View.VISIBLE);
        llLearningGrammerTemplate.setVisibility(View.GONE);
        showTemplate(false);
        updateIntroductionButton();
    }

    /**
     * Adds one fixed-size thumbnail per item to the strip, in item order; an item with no image
     * name or no resolvable file gets a plain white background. The local array shadows the images
     * field, so these thumbnails are separate from the template slots that showTemplate fills.
     */
    private void buildWordViews() {
        final int count = items.size();
        SimpleDraweeView[] images = new SimpleDraweeView[count];
        ibFraLearningGrammerTemplateIntroduction.setVisibility(View.GONE);
        tvLearningGrammerTemplateTitle.setTypeface(Typefaces.getArialTypeface());
        tvLearningGrammerTemplateTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_32));
        tvLearningGrammerTemplateTitle.setText(title);
        for (int i = 0; i < count; i++) {
            String imgResource = items.get(i).getImage();
            images[i] = new SimpleDraweeView(activity);
            final int wp = getResources().getDimensionPixelSize(R.dimen.d41);
            final int hp = getResources().getDimensionPixelSize(R.dimen.d32);
            final int lr = getResources().getDimensionPixelSize(R.dimen.d13);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(wp, hp);
            params.setMargins(lr, 0, lr, 0);
            images[i].setLayoutParams(params);
            images[i].setScaleType(ImageView.ScaleType.FIT_CENTER);
            if (StringU.isNotEmpty(imgResource)) {
                Uri wordUri = StaticResources.getStaticFileUri(imgResource);
                if (wordUri != null) {
                    images[i].setImageURI(wordUri);
                } else {
                    images[i].setBackgroundColor(getResources().getColor(R.color.white));
                }
            } else {
                images[i].setBackgroundColor(getResources().getColor(R.color.white));
            }
            llLearningGrammerTemplate.addView(images[i]);
            final int i1 = i;
            // A tap on any thumbnail hides the strip and shrinks the title (text_size_20 for more
            // than three items, text_size_25 otherwise) before showing the template; i1 only tags
            // the analytics event.
            images[i].setOnClickListener(v -> {
                llLearningGrammerTemplate.setVisibility(View.GONE);
                if (count > 3) {
                    tvLearningGrammerTemplateTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_20));
                } else {
                    tvLearningGrammerTemplateTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_25));
                }
                showTemplate(true);
                updateIntroductionButton();
                reportBasicEvent("tap", "WordExplanationImage" + i1);
            });
        }
        tvLearningGrammerTemplateTitle.setVisibility(View.VISIBLE);
        llLearningGrammerTemplate.setVisibility(View.VISIBLE);
    }

    @Override
    public void initListeners() {
        // The title and the page root both consume every touch, because the filter returns true,
        // and feed it to the gesture detector. Taps and flings therefore register anywhere on the
        // page, and lifting one finger of a two-finger touch ends the current step.
        RxView.touches(tvLearningGrammerTemplateTitle, motionEvent -> true)
                .subscribe(motionEvent -> {
                    gestureDetector.onTouchEvent(motionEvent);
                    // getActionMasked() drops the pointer index in the upper bits, so this equals
                    // ACTION_POINTER_UP whichever pointer lifts while two are down.
                    if (motionEvent.getPointerCount() == 2 && motionEvent.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
                        finishCurrentStep();
                    }
                }, ErrorLogger::reportError);
        RxView.touches(llWholeSituation, motionEvent -> true)
                .subscribe(motionEvent -> {
                    gestureDetector.onTouchEvent(motionEvent);
                    if (motionEvent.getPointerCount() == 2 && motionEvent.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
                        finishCurrentStep();
                    }
                }, ErrorLogger::reportError);
        // throttleFirst keeps only the first click in each 500 ms window, so a quick double tap
        // opens one popup, not two.
        RxView.clicks(ibFraLearningGrammerTemplateIntroduction)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> {
                    showExpandationPopup(explanation);
                    reportBasicEvent("tap", "IntroduceButton");
                }, ErrorLogger::reportError);
    }

    /**
     * The intro button is visible only when there is explanation text to show.
     */
    public void updateIntroductionButton() {
        if (StringU.isEmpty(explanation)) {
            ibFraLearningGrammerTemplateIntroduction.setVisibility(View.GONE);
        } else {
            ibFraLearningGrammerTemplateIntroduction.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Inflates a new popup on each call and stores it in popupWindow, which the dismiss listener
     * checks. The popup is as tall as the screen and 20 px wider than it, is focusable and closes
     * on an outside touch; a tap on the card or on the backdrop also dismisses it.
     */
    public void showExpandationPopup(String explaination) {
        LayoutInflater mLayoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popWindow = mLayoutInflater.inflate(R.layout.popwindow_expandation, null);
        LinearLayout ll_container = (LinearLayout) popWindow.findViewById(R.id.ll_popwindow_expadandation);
        TextView tv_expandation = (TextView) popWindow.findViewById(R.id.tv_popwindow_expandation);
        TextView tv_expandation_name = (TextView) popWindow.findViewById(R.id.tv_expandation_name);
        tv_expandation_name.setText(getResources().getString(R.string.btn_expandation));
        tv_expandation.setText(explaination);

        popupWindow = new PopupWindow(popWindow, screenWidth + 20, screenHeight);

        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);

        popupWindow.showAtLocation(popWindow, Gravity.CENTER, 0, 0);

        ViewAnimations.zoomIn(ll_container);
        ll_container.setOnClickListener(new PopupDismissListener());
        popWindow.setOnClickListener(new PopupDismissListener());
    }

    /**
     * Shared by the popup card and its root view; it acts on whichever popup was stored last.
     */
    class PopupDismissListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // 如果当前正显示此PopupWindow，则将它关闭
            if (popupWindow != null && popupWindow.isShowing()) {
                // 响应点击事件
                reportBasicEvent("tap", "DismissPopView");
                popupWindow.dismiss();
            }
        }
    }

    @Override
    protected void onSingleTapped() {
    }

    /**
     * A double tap turns speech on or off and passes the new state to setCourseFlag.
     */
    @Override
    protected void onDoubleTapped() {
        speakingEnabled = !speakingEnabled;
        setCourseFlag(speakingEnabled);
    }

    @Override
    protected void bindListeners() {
    }

    @Override
    protected void initParams() {
        // The GuideModule receives this fragment as its GuideView; this injection fills presenter.
        DaggerLearningGrammerComponent.builder().learningGrammerModule(new GuideModule(this)).build().inject(this);
    }

    /**
     * Replaces any previous template with a layout chosen by item count. One, two or three items
     * get the matching layout; any other count gets the four-slot layout with all four slots
     * bound.
     */
    public void showTemplate(boolean showAnim) {
        flLearningGrammerTemplate.setVisibility(View.VISIBLE);
        if (templateView != null) {
            flLearningGrammerTemplate.removeView(templateView);
        }
        int imgWordsSize = items.size();
        if (imgWordsSize == 1) {
            templateView = inflater.inflate(R.layout.grammer_template_layout_one, null);
            bindItemOne(imgWordsSize);
        } else if (imgWordsSize == 2) {
            templateView = inflater.inflate(R.layout.grammer_template_layout_two, null);
            bindItemOne(imgWordsSize);
            bindItemTwo(imgWordsSize);
        } else if (imgWordsSize == 3) {
            templateView = inflater.inflate(R.layout.grammer_template_layout_three, null);
            bindItemOne(imgWordsSize);
            bindItemTwo(imgWordsSize);
            bindItemThree(imgWordsSize);
        } else {
            templateView = inflater.inflate(R.layout.grammer_template_layout_four, null);
            bindItemOne(imgWordsSize);
            bindItemTwo(imgWordsSize);
            bindItemThree(imgWordsSize);
            bindItemFour(imgWordsSize);
        }

        flLearningGrammerTemplate.addView(templateView);

        // Listeners are wired only for the first min(count, 4) slots, so items after the fourth
        // never appear. An image tap bounces the picture and its reflection, plays the item's
        // voice and records its English phrase; a tap on the reflection or on the slot layout
        // toggles the caption.
        for (int i = 0; i < Math.min(imgWordsSize, images.length); i++) {
            final int ci = i;
            images[i].setOnClickListener(v -> {
                GrammerItem item = items.get(ci);
                ViewAnimations.bounceView(images[ci]);
                ViewAnimations.bounceView(reflectImages[ci]);
                playAudioFromPath(item.getVoice(), (ReadyProgressCallback) null);
                recordWordPhrase(item.getEnglish(), item.getEnglish());
                reportBasicEvent("tap", "WordExplanationImage" + ci);
            });

            reflectImages[i].setOnClickListener(v -> {
                toggleText(ci);
            });

            itemLayouts[i].setOnClickListener(v -> {
                toggleText(ci);
            });
        }
    }

    /**
     * Compares the shown text with the raw Chinese string: if they match the caption switches to
     * English, and anything else, including the starting English, switches to Chinese. For
     * example, English shown, tap gives Chinese; tap again gives English.
     */
    public void toggleText(int index) {
        final String shownText = texts[index].getText().toString();
        final GrammerItem currentText = items.get(index);
        if (StringU.equals(shownText, currentText.getChinese())) {
            ViewAnimations.zoomIn(texts[index]);
            texts[index].setText(CourseHelper.fromHtmlText(currentText.getEnglish()));
        } else {
            ViewAnimations.zoomIn(texts[index]);
            texts[index].setText(CourseHelper.fromHtmlText(currentText.getChinese()));
        }
        reportBasicEvent("tap", "WordExplanationText" + index);
    }

    /**
     * Each bindItem method looks up one slot's views in the freshly inflated templateView and then
     * loads that item, so templateView must be inflated first.
     */
    public void bindItemOne(int imgWordsSize) {
        images[0] = (SimpleDraweeView) templateView.findViewById(R.id.iv_grammer_template_item_one);
        texts[0] = (TextView) templateView.findViewById(R.id.tv_grammer_template_item_one);
        reflectImages[0] = (SimpleDraweeView) templateView.findViewById(R.id.iv_grammer_template_relect_one);
        itemLayouts[0] = (LinearLayout) templateView.findViewById(R.id.ll_template_one);
        scrollViews[0] = (ScrollView) templateView.findViewById(R.id.sv_word_one);
        loadItem(imgWordsSize, 0);
    }

    public void bindItemTwo(int imgWordsSize) {
        images[1] = (SimpleDraweeView) templateView.findViewById(R.id.iv_grammer_template_item_two);
        texts[1] = (TextView) templateView.findViewById(R.id.tv_grammer_template_item_two);
        reflectImages[1] = (SimpleDraweeView) templateView.findViewById(R.id.iv_grammer_template_relect_two);
        itemLayouts[1] = (LinearLayout) templateView.findViewById(R.id.ll_template_two);
        scrollViews[1] = (ScrollView) templateView.findViewById(R.id.sv_word_two);
        loadItem(imgWordsSize, 1);
    }

    public void bindItemThree(int imgWordsSize) {
        images[2] = (SimpleDraweeView) templateView.findViewById(R.id.iv_grammer_template_item_three);
        reflectImages[2] = (SimpleDraweeView) templateView.findViewById(R.id.iv_grammer_template_relect_three);
        texts[2] = (TextView) templateView.findViewById(R.id.tv_grammer_template_item_three);
        itemLayouts[2] = (LinearLayout) templateView.findViewById(R.id.ll_template_three);
        scrollViews[2] = (ScrollView) templateView.findViewById(R.id.sv_word_three);
        loadItem(imgWordsSize, 2);
    }

    public void bindItemFour(int imgWordsSize) {
        images[3] = (SimpleDraweeView) templateView.findViewById(R.id.iv_grammer_template_item_four);
        texts[3] = (TextView) templateView.findViewById(R.id.tv_grammer_template_item_four);
        reflectImages[3] = (SimpleDraweeView) templateView.findViewById(R.id.iv_grammer_template_relect_four);
        itemLayouts[3] = (LinearLayout) templateView.findViewById(R.id.ll_template_four);
        scrollViews[3] = (ScrollView) templateView.findViewById(R.id.sv_word_four);
        loadItem(imgWordsSize, 3);
    }

    /**
     * Sizes one slot's image, reflection and caption from the screen size, the slot layout and the
     * source bitmap's shape, then sets the image URI and draws the reflection from a rounded copy
     * of the bitmap.
     */
    public void setupItemImage(Uri imgUri, Bitmap original, int index, int imgWordsSize) {
        //图片的适配
        int base = getResources().getDimensionPixelSize(R.dimen.d10);
        // Because of the int-sized PopupWindow arguments elsewhere, screenHeight is a whole
        // number, so the division by 6 truncates before the multiplication by 5. The result is
        // five sixths of the screen height left after two d10 margins.
        float page_img_approve_height = (screenHeight - base * 2) / 6 * 5;
        float page_words_img_approve_width = screenWidth - getResources().getDimensionPixelSize(R.dimen.d140);
        int imgWidth = original.getWidth();
        int imgHeight = original.getHeight();
        int subPadding = getResources().getDimensionPixelSize(R.dimen.d20);
        int gridcount = 2;
        int spancount = 2;
        // Four items form a 2 by 2 grid; three sit in one row of three columns with the padding
        // doubled; one or two share a single row split into two columns.
        if (imgWordsSize == 4) {
            spancount = gridcount = 2;
            subPadding *= (spancount - 1);
        } else if (imgWordsSize == 3) {
            spancount = 1;
            gridcount = 3;
            subPadding *= 2;
        } else {
            spancount = 1;
            gridcount = 2;
        }
        int imgIntroAreaHeightPadding = getResources().getDimensionPixelSize(R.dimen.d80);
        ViewGroup.LayoutParams images_params = images[index].getLayoutParams();

        float img_content_height = (page_img_approve_height - imgIntroAreaHeightPadding) / spancount;
        float img_content_width = (page_words_img_approve_width - subPadding) / gridcount;
        float ivWidth = img_content_width;
        float ivHeight = img_content_height;
        // For one or two items the image follows the source shape. Worked example: with a content
        // area of 600 px high and 400 px wide, a 300x400 portrait photo gives ivWidth = 600 / 4 *
        // 3 = 450 and ivHeight = 600. A near-square source, whose sides differ by 10 px or less,
        // takes the smaller content side for both sides.
        if (imgWordsSize == 1 || imgWordsSize == 2) {
            if ((imgHeight - imgWidth) > 10) {
                ivWidth = img_content_height / 4 * 3f;
            } else if ((imgWidth - imgHeight) > 10) {
                ivHeight = img_content_width / 4 * 3f;
            } else {
                if (img_content_height > img_content_width) {
                    ivHeight = ivWidth;
                } else {
                    ivWidth = ivHeight;
                }
            }
        } else if (imgWordsSize == 4 || imgWordsSize == 3) {
            if (img_content_height > img_content_width) {
                ivHeight = ivWidth;
            } else {
                ivWidth = ivHeight;
            }

        }
        images_params.height = (int) ivHeight;
        images_params.width = (int) ivWidth;
        images[index].setLayoutParams(images_params);

        if (imgUri == null) {
            images[index].setBackgroundColor(getResources().getColor(R.color.white));
        } else {
            images[index].setImageURI(imgUri);
        }

        // The bitmap is scaled to the final view size and given d10 rounded corners before the
        // reflection is drawn from it.
        final Bitmap roundImage = BitmapUtil.scaleToSize(original, (int) ivWidth, (int) ivHeight);

        Bitmap rounded = BitmapUtil.toRoundedCorners(roundImage, (float) getResources().getDimensionPixelSize(R.dimen.d10));

        // The reflection is half the intro-area height tall and as wide as the image; when there
        // is no image URI, a translucent fill replaces it.
        int reflectHeight = imgIntroAreaHeightPadding / 2;

        setViewSize(reflectImages[index], reflectHeight, (int) ivWidth);
        if (imgUri == null) {
            reflectImages[index].setBackgroundColor(getResources().getColor(R.color.transparent85));
        } else {
            Bitmap reflect = BitmapUtil.createReflection(rounded, reflectHeight);
            reflectImages[index].setImageBitmap(reflect);
        }
        // The caption is kept d20 narrower than its image.
        final ViewGroup.LayoutParams labelParams = texts[index].getLayoutParams();
        float tv_items_words_aprove_width = ivWidth - getResources().getDimension(R.dimen.d20);
        labelParams.width = (int) tv_items_words_aprove_width;
        texts[index].setLayoutParams(labelParams);
        // rounded is only needed to draw the reflection, so it is recycled here; any failure is
        // logged, not thrown.
        if (rounded != null) {
            try {
                rounded.recycle();
            } catch (Exception e) {
                ErrorLogger.reportError(e);
            }
        }
    }

    /**
     * Note the argument order: height comes before width.
     */
    public void setViewSize(ImageView view, int height, int width) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width;
        params.height = height;
        view.setLayoutParams(params);
    }

    /**
     * Sets the slot's English caption in Arial, decodes the item's saved image file for
     * measurement, and passes both the URI and the bitmap to setupItemImage.
     */
    public void loadItem(int imgWordsSize, final int i) {
        texts[i].setTypeface(Typefaces.getArialTypeface());
        texts[i].setText(CourseHelper.fromHtmlText(items.get(i).getEnglish()));
        String imgResource = items.get(i).getImage();

        Uri wordUri = StaticResources.getStaticFileUri(imgResource);
        //变为bitmap
        String wordBmpPath = StaticResources.getSavedFilePath(imgResource);
        // Falls back to a bundled drawable, so sizing and the reflection still have a bitmap when
        // the saved file is missing or cannot be decoded.
        Bitmap bitmap = BitmapUtil.decodeFileSampled(wordBmpPath);
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_login_alvodex);
        }

        setupItemImage(wordUri, bitmap, i, imgWordsSize);
        // The decoded bitmap serves only for measuring and for deriving the reflection, so it is
        // freed once setupItemImage returns.
        if (bitmap != null) {
            try {
                bitmap.recycle();
            } catch (Exception e) {
                ErrorLogger.reportError(e);
            }
        }
    }


    @Override
    public void onFlingEvent(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        try {
            // A downward swipe of more than 150 px, faster than 2000 px/s vertically and drifting
            // less than 150 px sideways, opens the drawing screen. For example, a 300 px drop at
            // 2500 px/s with 40 px of drift qualifies. Any other fling goes to the base class, and
            // exceptions from either path are caught and ignored.
            if (e2.getY() - e1.getY() > 150 && Math.abs(velocityY) > 2000 && Math.abs(e1.getX() - e2.getX()) < 150) {
                openDrawActivity();
            } else {
                super.onFlingEvent(e1, e2, velocityX, velocityY);
            }
        } catch (Exception ex) {
        }
    }

    @Override
    public void onUserVisible() {
        // Called from bindData and from visibility changes, so ready and userVisible must both
        // hold. Without a title nothing is rebuilt here, because bindData has already shown the
        // template.
        if (!ready || !userVisible) {
            return;
        }
        if (tvLearningGrammerTemplateTitle != null && StringU.isNotEmpty(title)) {
            buildWordViews();
        }

    }

    @Override
    public void onUserHidden() {
        // clearTemplate pairs with buildWordViews in onUserVisible so thumbnails do not pile up
        // across visibility changes; reportFinished runs whether or not there is a title.
        if (!ready) {
            return;
        }
        if (tvLearningGrammerTemplateTitle != null && StringU.isNotEmpty(title)) {
            clearTemplate();
        }
        reportFinished();
    }

    /**
     * Hides and detaches the template and empties the thumbnail strip, so the next buildWordViews
     * starts from an empty strip.
     */
    private void clearTemplate() {
        flLearningGrammerTemplate.setVisibility(View.GONE);
        if (templateView != null) {
            flLearningGrammerTemplate.removeView(templateView);
        }
        if (llLearningGrammerTemplate != null) {
            llLearningGrammerTemplate.removeAllViews();
        }
    }

    /**
     * The inner lesson JSON doubles as this page's identifier.
     */
    @Override
    public String getPageName() {
        return testJson;
    }

    private void reportFinished() {
        // When the page is hidden, hands a new AudioPlayer to the host activity through
        // forwardAudioToActivity.
        forwardAudioToActivity(new AudioPlayer());
    }
}
