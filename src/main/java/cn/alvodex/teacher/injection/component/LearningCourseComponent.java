package cn.alvodex.teacher.injection.component;

import cn.alvodex.teacher.di.WordViewPresenterModule;
import cn.alvodex.teacher.ui.fragment.BLearningNewGrammerFragment;
import cn.alvodex.teacher.ui.fragment.BLearningWordCourseFragment;

import dagger.Component;

/**
 * Both fragment types are filled from the single WordViewPresenterModule given to one component
 * instance.
 */
@Component(modules = {WordViewPresenterModule.class})
public interface LearningCourseComponent {

    void inject(BLearningNewGrammerFragment fragment);

    void inject(BLearningWordCourseFragment fragment);
}
