/*
 * Shows an intelligent Q&A step. The course JSON from the arguments is parsed, and its nested test
 * JSON is read once through a lazy value and parsed into the IntelligentQA that feeds every view.
 * setUpCourseViews loads the image and avatar, fills the question text and marks the data as
 * loaded. onUserVisible then autoplays the answer audio once the data is loaded and the fragment
 * is visible, whichever comes last. loadCourseData wires the image gestures, the text reveal,
 * tap-to-play and the reference popup, all through getCachedView's id-to-view map, which is
 * emptied when the view is destroyed.
 */
package cn.alvodex.teacher.ui.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.alvodex.teacher.R;
import cn.alvodex.teacher.callbacks.ReadyProgressCallback;
import cn.alvodex.teacher.model.CourseJson;
import cn.alvodex.teacher.model.IntelligentQA;
import cn.alvodex.teacher.ui.commons.BaseKtCourseFragment;
import cn.alvodex.teacher.util.FrescoImages;
import cn.alvodex.teacher.util.StaticResources;
import cn.alvodex.teacher.util.StringArrays;
import cn.alvodex.teacher.views.popup.OralTestPopup;
import cn.selvonia.commons.tools.GsonU;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class BLearningIntelligentQAFragment extends BaseKtCourseFragment {

    /**
     * Maps view ids to views found under getView(). getCachedView fills it on demand and
     * clearViewCache empties it.
     */
    private HashMap viewCache2;
    /**
     * Holds the test JSON from courseJson; it is computed on the first read and the same value is
     * returned afterwards.
     */
    private final Lazy<String> jsonStrLazy;
    public static final class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        public final BLearningIntelligentQAFragment newInstance(String courseJson) {
            Bundle bundle = new Bundle();
            bundle.putString("courseJson", courseJson);
            BLearningIntelligentQAFragment fragment = new BLearningIntelligentQAFragment();
            fragment.setArguments(bundle);
            return fragment;
        }
    }

    /**
     * Shared factory whose newInstance stores the course JSON under the key that readArguments
     * reads.
     */
    public static final Factory factory = new Factory(null);
    private IntelligentQA intelligent;
    private CourseJson courseJson;

    /**
     * Subclassing TypeToken captures the target type, which readArguments hands to GsonU.convert;
     * CourseJsonType below does the same for CourseJson.
     */
    public static final class IntelligentQAType extends TypeToken<IntelligentQA> {
        IntelligentQAType() {
        }
    }

    public static final class CourseJsonType extends TypeToken<CourseJson> {
        CourseJsonType() {
        }
    }

    @Override
    protected void bindListeners() {
    }

    @Override
    protected void initParams() {
    }

    @Override
    protected void bindData() {
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void onUserHidden() {
    }

    @Override
    public String getPageName() {
        // The page name is built from the test JSON, and this call reads the lazy value if nothing
        // has read it yet.
        return GsonU.string(getJsonStr());
    }

    /**
     * Set by setUpCourseViews; together with userVisible it gates the autoplay in onUserVisible.
     */
    private boolean dataLoaded;

    public BLearningIntelligentQAFragment() {
        final class JsonStrProvider implements Function0<String> {
            @Override
            public final String invoke() {
                // Reads courseJson at the moment of the first call, so courseJson must already be
                // assigned; readArguments keeps that order.
                return BLearningIntelligentQAFragment.this.courseJson.getTestJsonStr();
            }

            JsonStrProvider() {
            }
        }

        this.jsonStrLazy = LazyKt.lazy(new JsonStrProvider());
    }

    private final String getJsonStr() {
        return this.jsonStrLazy.getValue();
    }

    /**
     * Shows whole seconds followed by a double quote; integer division drops the remainder, so
     * 2500 ms shows 2" and 999 ms shows 0".
     */
    private final void updateDuration(int durationMs) {
        // Skips the update while the fragment has no view, since getCachedView then returns null.
        if (this.getCachedView(R.id.tv_question_during) != null) {
            TextView duringView = (TextView) this.getCachedView(R.id.tv_question_during);
            duringView.setText(String.valueOf(durationMs / 1000) + "\"");
        }

    }

    @Override
    public void loadCourseData() {
        ((SimpleDraweeView) this.getCachedView(R.id.sdv_image))
                .setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public final boolean onTouch(View view, MotionEvent motionEvent) {
                        // Touches on the image feed the shared gesture detector, which drives
                        // onSingleTapped and onDoubleTapped; a two-finger lift finishes the step.
                        BLearningIntelligentQAFragment.this.gestureDetector.onTouchEvent(motionEvent);
                        // Returning true consumes every touch on the image.
                        if (motionEvent.getPointerCount() == 2 && motionEvent.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
                            BLearningIntelligentQAFragment.this.finishCurrentStep();
                        }

                        return true;
                    }
                });
        ((TextView) this.getCachedView(R.id.tv_no_understand))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        TextView questionText = (TextView) BLearningIntelligentQAFragment.this.getCachedView(R.id.tv_question_text);
                        questionText.setVisibility(View.VISIBLE);
                        TextView noUnderstand = (TextView) BLearningIntelligentQAFragment.this.getCachedView(R.id.tv_no_understand);
                        // The prompt gives up its space once the question text is shown.
                        noUnderstand.setVisibility(View.GONE);
                    }
                });
        ((RelativeLayout) this.getCachedView(R.id.rl_question_item))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        // Plays the answer without updating the duration label.
                        BLearningIntelligentQAFragment.this.playAudio(false);
                    }
                });
        ((TextView) this.getCachedView(R.id.tv_reference))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        // The popup's answer comes from getAvatars; when that is null, the tap
                        // does nothing.
                        String answer = BLearningIntelligentQAFragment.this.intelligent.getAvatars();
                        if (answer != null) {
                            TextView reference = (TextView) BLearningIntelligentQAFragment.this.getCachedView(R.id.tv_reference);
                            // The reference button is hidden while the popup is open, and
                            // onConfirm shows it again.
                            reference.setVisibility(View.INVISIBLE);
                            OralTestPopup popup = new OralTestPopup(BLearningIntelligentQAFragment.this.activity, new OralTestPopup.Callback2() {
                                @Override
                                public final void onConfirm() {
                                    TextView referenceView = (TextView) BLearningIntelligentQAFragment.this.getCachedView(R.id.tv_reference);
                                    referenceView.setVisibility(View.VISIBLE);
                                }
                            });
                            popup.setAnswer(answer);
                            // The popup is centred on the root view.
                            popup.showAtLocation(BLearningIntelligentQAFragment.this.rootView, Gravity.CENTER, 0, 0);
                        }

                    }
                });
    }

    @Override
    protected void readArguments(Bundle bundle) {
        if (bundle != null) {
            String content = bundle.getString("courseJson");
            // courseJson must be assigned before getJsonStr runs, because the lazy value reads it
            // on first access and keeps that result.
            Object converted = GsonU.convert(content, (new CourseJsonType()).getType());
            this.courseJson = (CourseJson) converted;
            converted = GsonU.convert(this.getJsonStr(), (new IntelligentQAType()).getType());
            this.intelligent = (IntelligentQA) converted;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frg_learning_intelligent_qa;
    }

    @Override
    protected void onSingleTapped() {
        // A single tap replays the answer with a listener that ignores progress, so the duration
        // label keeps its value.
        this.playAudioFromPath(this.intelligent.getAnswer(), new EmptyPlaybackListener());
    }

    @Override
    protected void onDoubleTapped() {
        speakingEnabled = !speakingEnabled;
        this.setCourseFlag(speakingEnabled);
    }

    @Override
    public void onUserVisible() {
        // Autoplay needs both flags. setUpCourseViews sets dataLoaded and calls this again, so
        // the playback starts whichever happens last.
        if (this.dataLoaded && this.userVisible) {
            this.playAudio(true);
        }
    }

    /**
     * Plays nothing when the answer path is empty. showDuration decides whether progress callbacks
     * update the duration label, and only the autoplay path passes true.
     */
    private final void playAudio(final boolean showDuration) {
        String answer = this.intelligent.getAnswer();
        if (StringArrays.isNotEmpty(answer)) {
            this.playAudioFromPath(answer, new ReadyProgressCallback() {
                @Override
                public void onProgress(int duration) {
                    if (showDuration) {
                        BLearningIntelligentQAFragment.this.updateDuration(duration);
                    }

                }

                @Override
                public void onReady() {
                }
            });
        }
    }

    @Override
    public void setUpCourseViews() {
        // The question audio value is turned into a saved-file URL and loaded into the image at
        // 300 by 300; when it is empty, the default course drawable is used.
        String questionAudio = this.intelligent.getQuestionAudio();
        if (this.getCachedView(R.id.sdv_image) != null) {
            if (StringArrays.isNotEmpty(questionAudio)) {
                ((SimpleDraweeView) this.getCachedView(R.id.sdv_image))
                        .setController(FrescoImages.loadController(StaticResources.getSavedFileUrl(questionAudio), 300, 300));
            } else {
                ((SimpleDraweeView) this.getCachedView(R.id.sdv_image))
                        .setController(FrescoImages.loadResourceController(R.drawable.course_default, 300, 300));
            }
        }

        String type = this.intelligent.getType();
        // The avatar uses the type value's saved file when set and the default figure otherwise,
        // at 40 by 40.
        if (this.getCachedView(R.id.sv_talk_avatar) != null) {
            ((SimpleDraweeView) this.getCachedView(R.id.sv_talk_avatar))
                    .setController(FrescoImages.loadController(StringArrays.isNotEmpty(type)
                            ? StaticResources.getSavedFileUrl(type)
                            : StaticResources.getDefaultFigureUrl(),
                            40, 40));
        }

        String questionImage = this.intelligent.getQuestionImage();
        // The question image value becomes the question text, and the prompt is made visible;
        // tapping the prompt shows the text and removes the prompt.
        if (StringArrays.isNotEmpty(questionImage)) {
            TextView noUnderstand = (TextView) this.getCachedView(R.id.tv_no_understand);
            noUnderstand.setVisibility(View.VISIBLE);
            TextView questionText = (TextView) this.getCachedView(R.id.tv_question_text);
            questionText.setText(questionImage);
        }

        // The flag is set before calling onUserVisible, so autoplay starts right away if the
        // fragment is already visible.
        this.dataLoaded = true;
        this.onUserVisible();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views belong to the destroyed hierarchy, so the map is emptied and later lookups
        // search the new view.
        this.clearViewCache();
    }

    @Override
    public void clearViewCache() {
        if (this.viewCache2 != null) this.viewCache2.clear();
    }

    @Override
    public View getCachedView(int resId) {
        // The map is created on first use. An id that finds no view stores null, which reads as
        // absent, so that id is searched again on the next call.
        if (this.viewCache2 == null)
            this.viewCache2 = new HashMap();
        View view = (View) this.viewCache2.get(resId);
        if (view == null) {
            View view2 = getView();
            // Before the view exists or after it is gone, this returns null and caches nothing.
            if (view2 == null)
                return null;
            view = view2.findViewById(resId);
            this.viewCache2.put(resId, view);
        }
        return view;
    }

    /**
     * Listener that ignores both progress and ready callbacks; single-tap replays use it.
     */
    public static final class EmptyPlaybackListener implements ReadyProgressCallback {
        EmptyPlaybackListener() {
        }

        @Override
        public void onProgress(int duration) {
        }

        @Override
        public void onReady() {
        }
    }


}
