/*
 * Shows one pronunciation card whose data arrives as a JSON string argument: readArguments parses
 * it into a Pronunciation, setUpCourseViews fills the image and the two text views, and
 * initListeners wires the touch and click handlers. Every view lookup goes through getCachedView,
 * which remembers findViewById results per id until onDestroyView empties the map. Touches on the
 * image go to the inherited gestureDetector, and the single- and double-tap hooks play the voice
 * audio or toggle speakingEnabled. Tapping the word or the sentence swaps which of the two panels
 * is visible.
 */
package cn.alvodex.teacher.ui.fragment;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.alvodex.teacher.ResourceIds;
import cn.alvodex.teacher.callbacks.ReadyProgressCallback;
import cn.alvodex.teacher.error.ErrorLogger;
import cn.alvodex.teacher.model.Pronunciation;
import cn.alvodex.teacher.ui.commons.BaseKtCourseFragment;
import cn.alvodex.teacher.util.StaticResources;
import cn.alvodex.teacher.util.StringArrays;
import cn.alvodex.teacher.util.ViewAnimations;
import cn.selvonia.commons.fresco.FrescoFactory;
import cn.selvonia.commons.tools.GsonU;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.reflect.TypeToken;
import com.jakewharton.rxbinding.view.RxView;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

@SuppressWarnings("deprecation")
public final class BLearningPronunciationFragment extends BaseKtCourseFragment {

    /**
     * Factory holder, used as BLearningPronunciationFragment.Companion.newInstance(json).
     */
    public static final Companion Companion = new Companion();

    private Pronunciation pronunciation;
    /**
     * Created lazily on the first lookup; a stored null is treated as a miss by getCachedView, so
     * that id is searched again on the next call.
     */
    private HashMap<Integer, View> viewCache;

    @Override protected void readArguments(Bundle bundle) {
        // With no bundle, pronunciation stays null.
        if (bundle == null) return;
        pronunciation = GsonU.convert(bundle.getString("courseJson"), new TypeToken<Pronunciation>() {}.getType());
    }

    @Override protected void initParams() {
    }

    @Override protected int getLayoutId() {
        return ResourceIds.Layout.frg_learning_pronunciation;
    }

    @Override protected void onDoubleTapped() {
        // Flips the inherited flag and passes the new value on, so a second double tap restores
        // the first state.
        speakingEnabled = !speakingEnabled;
        setCourseFlag(speakingEnabled);
    }

    @Override protected void onSingleTapped() {
        // The listener ignores ready and progress events, so the audio plays with no UI feedback.
        playAudioFromPath(pronunciation.getVoice(), new NoOpListener());
    }

    @Override protected void bindData() {

    }

    @Override protected void bindListeners() {

    }

    @Override public void initListeners() {
        // Returning true consumes every event on the image, so the gesture detector receives the
        // whole touch sequence.
        getCachedView(ResourceIds.Id.sdv_image).setOnTouchListener((view, event) -> {
            gestureDetector.onTouchEvent(event);
            // The pointer count still includes the finger being lifted, so this matches the moment
            // one of two fingers leaves the screen and ends the step.
            if (event.getPointerCount() == 2 && event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
                finishCurrentStep();
            }
            return true;
        });
        // The word button works once: it hides itself and slides in the bottom panel.
        getCachedView(ResourceIds.Id.ib_word).setOnClickListener(view -> {
            getCachedView(ResourceIds.Id.ib_word).setVisibility(View.GONE);
            ViewAnimations.bounceView(getCachedView(ResourceIds.Id.ib_word));
            animateBottomView();
        });

        // 点击词语显示句子
        //noinspection CodeBlock2Expr
        RxView.clicks(getCachedView(ResourceIds.Id.tv_word))
            .throttleFirst(800, TimeUnit.MILLISECONDS)
            .subscribe(aVoid -> {
                // Swaps only when the word panel is showing and the sentence has text, so an empty
                // sentence never replaces the word; throttleFirst drops further clicks for 800 ms
                // after each accepted one.
                if (getCachedView(ResourceIds.Id.sv_frg_word).getVisibility() == View.VISIBLE
                        && StringArrays.isNotEmpty(((TextView) getCachedView(ResourceIds.Id.tv_sentence)).getText().toString())) {
                    reportBasicEvent("tap", "MainWordExplanationText");
                    getCachedView(ResourceIds.Id.sv_frg_word).setVisibility(View.GONE);
                    getCachedView(ResourceIds.Id.rl_tv_sentence).setVisibility(View.VISIBLE);
                }
            }, WordClickErrorLogger.INSTANCE);


        // 点击句子显示词语
        RxView.clicks(getCachedView(ResourceIds.Id.tv_sentence))
            .throttleFirst(800, TimeUnit.MILLISECONDS)
            .subscribe(aVoid -> {
                // Mirror of the word handler: the sentence panel gives way to the word panel only
                // when the word has text.
                if (getCachedView(ResourceIds.Id.rl_tv_sentence).getVisibility() == View.VISIBLE
                        && StringArrays.isNotEmpty(((TextView) getCachedView(ResourceIds.Id.tv_word)).getText().toString())) {
                    reportBasicEvent("tap", "MainWordExplanationText");
                    getCachedView(ResourceIds.Id.rl_tv_sentence).setVisibility(View.GONE);
                    getCachedView(ResourceIds.Id.sv_frg_word).setVisibility(View.VISIBLE);
                }
            }, SentenceClickErrorLogger.INSTANCE);
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // Runs after super so the map drops references to the destroyed views; a new view
        // hierarchy fills it again on demand.
        clearViewCache();
    }

    @Override public void setUpCourseViews() {
        getCachedView(ResourceIds.Id.sdv_image).setVisibility(View.VISIBLE);
        String url = pronunciation.getImage();
        // getCachedView returns null when the fragment has no view.
        if (getCachedView(ResourceIds.Id.sdv_image) != null) {
            ((SimpleDraweeView) getCachedView(ResourceIds.Id.sdv_image))
                    .setImageURI(FrescoFactory.file(StaticResources.getSavedFilePath(url)), null);
        }
        String english = pronunciation.getEnglish();
        String explanation = pronunciation.getExplanation();
        // english goes to tv_sentence and explanation to tv_word. For example, english "Hi" with a
        // null explanation is not both empty, so the sentence becomes "Hi", tv_word keeps its text
        // and the button is shown.
        if (StringArrays.isEmpty(english) && StringArrays.isEmpty(explanation)) {
            getCachedView(ResourceIds.Id.ib_word).setVisibility(View.GONE);
        } else {
            if (english != null) {
                ((TextView) getCachedView(ResourceIds.Id.tv_sentence)).setText(english);
            }
            if (explanation != null) {
                ((TextView) getCachedView(ResourceIds.Id.tv_word)).setText(explanation);
            }
            getCachedView(ResourceIds.Id.ib_word).setVisibility(View.VISIBLE);
        }
    }

    @Override public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }


    /**
     * A cache hit returns at once; on a miss without a fragment view it returns null and caches
     * nothing.
     */
    @SuppressWarnings("NullableProblems") @Override public View getCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(Integer.valueOf(id));
        if (view == null) {
            View v = getView();
            if (v == null) {
                return null;
            }

            view = v.findViewById(id);

            viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    @Override public String getPageName() {
        // The page name is the whole pronunciation serialized to JSON.
        return GsonU.string(pronunciation);
    }

    @Override public void onUserHidden() {

    }

    @Override public void onUserVisible() {

    }

    @Override public void loadCourseData() {

    }

    private void animateBottomView() {
        // The animation starts before the panel is made visible; both happen in the same call.
        ViewAnimations.slideUpFadeInSlow((RelativeLayout) getCachedView(ResourceIds.Id.rl_bottom_view));
        getCachedView(ResourceIds.Id.rl_bottom_view).setVisibility(View.VISIBLE);
    }

    /**
     * Stateless shared instance passed as the onError action, so an error from the click handler
     * is reported instead of thrown; the raw Action1 receives Object and casts it to Throwable.
     */
    private static final class WordClickErrorLogger<T> implements Action1 {

        static final WordClickErrorLogger INSTANCE = new WordClickErrorLogger();

        @Override public void call(Object throwable) {
            logError((Throwable) throwable);
        }

        private void logError(Throwable throwable) {
            ErrorLogger.reportError(throwable);
        }
    }

    private static final class SentenceClickErrorLogger<T> implements Action1 {
        static final SentenceClickErrorLogger INSTANCE = new SentenceClickErrorLogger();

        @Override public void call(Object throwable) {
            logError((Throwable) throwable);
        }

        private void logError(Throwable throwable) {
            ErrorLogger.reportError(throwable);
        }
    }

    /**
     * Empty callback for audio playback whose readiness and progress are not shown.
     */
    private static final class NoOpListener implements ReadyProgressCallback {
        @Override public void onReady() {

        }

        @Override public void onProgress(int progress) {

        }
    }

    public static final class Companion {
        private Companion() {
        }


        public final BLearningPronunciationFragment newInstance(String courseJson) {
            Bundle arguments = new Bundle();
            // Stored under the same key that readArguments reads back.
            arguments.putString("courseJson", courseJson);
            BLearningPronunciationFragment fragment = new BLearningPronunciationFragment();
            fragment.setArguments(arguments);
            return fragment;
        }
    }
}
