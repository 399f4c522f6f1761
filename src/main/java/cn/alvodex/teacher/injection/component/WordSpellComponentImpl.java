/*
 * Builds injection for BLearningWordActivitySpellFragment from a SpellModule.
 * PermissionCallbackFactory turns the module into a PermissionCallback provider.
 * SpellPresenterFactory combines the module with that provider into a SpellPresenter provider, and
 * WordSpellFragmentInjector is created from the presenter provider. The chain runs once in the
 * private constructor, and inject only reuses the stored injector. The component is reached
 * through builder(), then initialize(module), then build().
 */
package cn.alvodex.teacher.injection.component;

import cn.alvodex.teacher.di.SpellModule;
import cn.alvodex.teacher.di.SpellPresenterFactory;
import cn.alvodex.teacher.di.PermissionCallbackFactory;
import cn.alvodex.teacher.ui.contract.SpellPresenter;
import cn.alvodex.teacher.ui.fragment.BLearningWordActivitySpellFragment;
import cn.alvodex.teacher.ui.fragment.WordSpellFragmentInjector;
import cn.alvodex.teacher.ui.view.PermissionCallback;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * @see cn.alvodex.teacher.di.SpellModule
 * @see cn.alvodex.teacher.di.PermissionCallbackFactory
 * @see cn.alvodex.teacher.di.SpellPresenterFactory
 * @see cn.alvodex.teacher.ui.fragment.WordSpellFragmentInjector
 */
public final class WordSpellComponentImpl implements LearningWordSpellComponent {
    /**
     * Named viewProvider, but it holds PermissionCallback instances; read only during initialize.
     */
    private Provider<PermissionCallback> viewProvider;

    private Provider<SpellPresenter> presenterProvider;

    private MembersInjector<BLearningWordActivitySpellFragment> spellFragmentMembersInjector;

    private WordSpellComponentImpl(WordSpellComponentBuilder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static WordSpellComponentBuilder builder() {
        return new WordSpellComponentBuilder();
    }

    /**
     * Order matters: viewProvider is an argument to the presenter factory, and presenterProvider
     * to the injector. Each must be assigned before the next line reads it, or null is wired in.
     */
    private void initialize(final WordSpellComponentBuilder builder) {

        this.viewProvider = PermissionCallbackFactory.create(builder.module);

        this.presenterProvider = SpellPresenterFactory.create(builder.module, viewProvider);

        this.spellFragmentMembersInjector = WordSpellFragmentInjector.create(presenterProvider);
    }

    @Override
    public void inject(BLearningWordActivitySpellFragment bLearningWordActivitySpellFragment) {
        // Injects the fragment's members from presenterProvider on each call.
        spellFragmentMembersInjector.injectMembers(bLearningWordActivitySpellFragment);
    }

    public static final class WordSpellComponentBuilder {
        private SpellModule module;

        private WordSpellComponentBuilder() {
        }

        public LearningWordSpellComponent build() {
            // Stops before construction when no SpellModule was set, since both factories read
            // builder.module.
            if (module == null) {
                throw new IllegalStateException(SpellModule.class.getCanonicalName()
                        + " must be set");
            }
            return new WordSpellComponentImpl(this);
        }

        public WordSpellComponentBuilder initialize(SpellModule module) {
            // Null throws here; a repeat call overwrites the module.
            this.module = Preconditions.checkNotNull(module);
            return this;
        }
    }
}
