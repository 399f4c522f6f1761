package cn.alvodex.teacher.injection.component;

import cn.alvodex.teacher.di.GrabOrderViewPresenterModule;
import cn.alvodex.teacher.ui.fragment.BLearningArticleActivityReadSentenceFragment;
import cn.alvodex.teacher.ui.fragment.BLearningPicDialogActivityCosplayFragment;
import cn.alvodex.teacher.ui.fragment.BLearningWordActivityReadFragment;
import cn.alvodex.teacher.ui.fragment.BLearningWordActivityReciteFragment;

import dagger.Component;

/**
 * Four fragment types share one GrabOrderViewPresenterModule. Dagger matches these methods by exact
 * parameter type, so another fragment class needs its own overload here.
 */
@Component(modules = {GrabOrderViewPresenterModule.class})
public interface LearningFragmentComponent {
    void inject(BLearningArticleActivityReadSentenceFragment fragment);

    void inject(BLearningPicDialogActivityCosplayFragment fragment);

    void inject(BLearningWordActivityReadFragment fragment);

    void inject(BLearningWordActivityReciteFragment fragment);
}
