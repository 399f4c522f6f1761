/*
 * Dagger module that supplies the GuideView handed to its constructor and builds a ViewPresenter
 * around whichever GuideView Dagger passes in, typed as GrammarPresenter.
 */
package cn.alvodex.teacher.di;

import cn.alvodex.teacher.ui.presenter.ViewPresenter;
import cn.alvodex.teacher.ui.contract.GrammarPresenter;
import cn.alvodex.teacher.ui.view.GuideView;

import dagger.Module;
import dagger.Provides;

@Module
public class GuideModule
{
  private GuideView contract;
  
  public GuideModule(GuideView contract)
  {
    this.contract = contract;
  }
  
  @Provides
  public GuideView provideView()
  {
    return this.contract;
  }
  
  /**
   * Creates a new ViewPresenter on each call; the module keeps no presenter.
   */
  @Provides
  public GrammarPresenter providePresenter(GuideView view)
  {
    return new ViewPresenter(view);
  }
}
