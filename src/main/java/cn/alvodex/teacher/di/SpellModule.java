/*
 * Dagger module that supplies the PermissionCallback given to its constructor and builds a
 * WordSplitPresenter around whichever PermissionCallback Dagger passes, typed as SpellPresenter.
 */
package cn.alvodex.teacher.di;

import cn.alvodex.teacher.ui.presenter.WordSplitPresenter;
import cn.alvodex.teacher.ui.contract.SpellPresenter;
import cn.alvodex.teacher.ui.view.PermissionCallback;

import dagger.Module;
import dagger.Provides;

@Module
public class SpellModule
{
  private PermissionCallback contract;
  
  public SpellModule(PermissionCallback contract)
  {
    this.contract = contract;
  }
  
  @Provides
  public PermissionCallback provideView()
  {
    return this.contract;
  }
  
  /**
   * Builds a new WordSplitPresenter on each call.
   */
  @Provides
  public SpellPresenter providePresenter(PermissionCallback view)
  {
    return new WordSplitPresenter(view);
  }
}
