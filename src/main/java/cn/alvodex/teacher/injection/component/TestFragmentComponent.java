package cn.alvodex.teacher.injection.component;

import cn.alvodex.teacher.di.ItemListModule;
import cn.alvodex.teacher.ui.fragment.BTestClozeCourseWithQuestionFragment;
import cn.alvodex.teacher.ui.fragment.BTestMultipleChoiceCourseFragment;
import cn.alvodex.teacher.ui.fragment.BTestReadingCourseFragment;

import dagger.Component;

/**
 * One component serves all three test fragments, and all of them draw from the same presenter
 * provider built from ItemListModule.
 */
@Component(modules = {ItemListModule.class})
public interface TestFragmentComponent {
    void inject(BTestMultipleChoiceCourseFragment fragment);

    void inject(BTestClozeCourseWithQuestionFragment fragment);

    void inject(BTestReadingCourseFragment fragment);
}
