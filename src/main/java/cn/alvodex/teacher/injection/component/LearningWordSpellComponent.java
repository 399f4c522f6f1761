/*
 * Declares a Dagger component that fills a BLearningWordActivitySpellFragment's injected members
 * with bindings from SpellModule.
 */
package cn.alvodex.teacher.injection.component;

import cn.alvodex.teacher.di.SpellModule;
import cn.alvodex.teacher.ui.fragment.BLearningWordActivitySpellFragment;

import dagger.Component;

@Component(modules = {SpellModule.class})
public interface LearningWordSpellComponent {
    void inject(BLearningWordActivitySpellFragment fragment);
}
