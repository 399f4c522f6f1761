/*
 * Dagger factory for GrammarPresenter: provide pulls a GuideView from its provider and passes it
 * to GuideModule.providePresenter, rejecting a null result; the raw get simply forwards to
 * provide.
 */
package cn.alvodex.teacher.di;

import cn.alvodex.teacher.ui.contract.GrammarPresenter;
import cn.alvodex.teacher.ui.view.GuideView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GuidePresenterFactory
  implements Factory
{
  private final GuideModule module;
  private final Provider<GuideView> provider;
  
  @Override
  public Object get()
  {
    return provide();
  }
  
  public GuidePresenterFactory(GuideModule module, Provider<GuideView> provider)
  {
    assert (module != null);
    this.module = module;
    assert (provider != null);
    this.provider = provider;
  }
  
  public GrammarPresenter provide()
  {
    // The view provider is queried on every call, so the presenter wraps whatever that provider
    // returns at that time; a null presenter throws NullPointerException.
    return Preconditions.checkNotNull(this.module.providePresenter(this.provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  public static Factory<GrammarPresenter> create(GuideModule module, Provider<GuideView> provider)
  {
    return new GuidePresenterFactory(module, provider);
  }
}
