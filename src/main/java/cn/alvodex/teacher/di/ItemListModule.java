/*
 * Dagger module that hands out the ItemListView it was built with and wraps a given ItemListView
 * in a new QuestionPresenter, exposed as ClozePresenter.
 */
package cn.alvodex.teacher.di;

import cn.alvodex.teacher.ui.presenter.QuestionPresenter;
import cn.alvodex.teacher.ui.contract.ClozePresenter;
import cn.alvodex.teacher.ui.view.ItemListView;

import dagger.Module;
import dagger.Provides;

@Module
public class ItemListModule
{
  private ItemListView contract;
  
  public ItemListModule(ItemListView contract)
  {
    this.contract = contract;
  }
  
  @Provides
  public ItemListView provideView()
  {
    return this.contract;
  }
  
  /**
   * Each call builds a fresh QuestionPresenter.
   */
  @Provides
  public ClozePresenter providePresenter(ItemListView view)
  {
    return new QuestionPresenter(view);
  }
}
