/*
 * Base activity for the bottom tab screen. At startup it creates the tab model list, asks the
 * presenter for teacher info and lets the subclass register its tabs. It then hands the models to
 * the NavigationTabBar, opens tab 0 and starts a TabController whose active and inactive callbacks
 * both refetch the teacher. Tab changes reach the subclass's onTabSelected, and any exception is
 * reported instead of thrown. Analytics helpers route session and logout events through the same
 * injected MainPresenter.
 */
package cn.alvodex.teacher.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.alvodex.teacher.CustomApplication;
import cn.alvodex.teacher.ResourceIds;
import cn.alvodex.teacher.countly.Analytics;
import cn.alvodex.teacher.database.model.UserInfo;
import cn.alvodex.teacher.error.ErrorLogger;
import cn.alvodex.teacher.injection.component.MainComponentImpl;
import cn.alvodex.teacher.di.MainViewPresenterModule;
import cn.alvodex.teacher.model.QueueConfig;
import cn.alvodex.teacher.ui.commons.BaseActivity;
import cn.alvodex.teacher.ui.contract.MainPresenter;
import cn.alvodex.teacher.ui.view.ProgressView;
import cn.alvodex.teacher.util.PermissionUtil;
import cn.alvodex.teacher.util.tools.TabController;
import cn.alvodex.teacher.util.UserHelper;
import cn.selvonia.android.view.navigationtabbar.NavigationTabBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * 底部tab页面的父类
 */
public abstract class BMainActivity extends BaseActivity implements ProgressView {

  @Inject
  public MainPresenter presenter;

  /**
   * Time of the last back press that was not confirmed, used for the two-second double-press exit.
   */
  private long lastBackPressTime = 0;
  @BindView(ResourceIds.Id.ntb_main)
  public NavigationTabBar ntbMain;
  protected FragmentManager fragmentManager = null;
  protected ArrayList<NavigationTabBar.Model> tabModels = null;
  @BindView(ResourceIds.Id.ll_main_tab)
  protected LinearLayout llMainTab;

  private TabController tabController;

  protected abstract void registerTabs();

  protected abstract void onTabSelected(int index);

  @Override
  public int getLayoutId() {
    return ResourceIds.Layout.aty_main;
  }

  @Override
  public void onPreCreate(Bundle savedInstanceState) {

  }

  @Override
  public void bindViews() {
    PermissionUtil.getInstance().register(this);
    // Must exist before registerTabs, because subclasses presumably fill it there. bindListeners
    // later hands it to the tab bar.
    tabModels = new ArrayList<>();
    fragmentManager = getSupportFragmentManager();
    ntbMain.setBadgeGravity(NavigationTabBar.BadgeGravity.TOP);
    ntbMain.setBadgePosition(NavigationTabBar.BadgePosition.RIGHT);
    ntbMain.setAnimationDuration(100);
    presenter.loadTeacherInfo();
    registerTabs();
  }

  /**
   * 设置Tab切换监听
   */
  @Override
  public void bindListeners() {
    ntbMain.setOnTabBarSelectedIndexListener(new NavigationTabBar.OnTabBarSelectedIndexListener() {

      @Override
      public void onEndTabSelected(NavigationTabBar.Model model, int index) {
        try {
          onTabSelected(index);
        } catch (Exception ex) {
          ErrorLogger.reportError(ex);
        }
      }

      @Override
      public void onStartTabSelected(NavigationTabBar.Model model, int index) {

      }
    });
    ntbMain.setModels(tabModels);
    // Opens the first tab on start, through the same guarded path as a user selection.
    selectTab(0);
    initTabController();
    tabController.start();
  }

  /**
   * 隐藏底部tab栏（班级网页的 hideTabbar）
   */
  public void hideTabBar() {
    llMainTab.setVisibility(android.view.View.GONE);
  }

  /**
   * 显示底部tab栏（班级网页的 showTabbar）
   */
  public void showTabBar() {
    llMainTab.setVisibility(android.view.View.VISIBLE);
  }

  /**
   * 选择指定tab
   */
  public void selectTab(int index) {
    ntbMain.setModelIndex(index);
    try {
      onTabSelected(index);
    } catch (Exception ex) {
      ErrorLogger.reportError(ex);
    }
  }

  @Override
  protected void loadData() {

  }

  @Override
  public void onBackPressed() {
    // A first press, or one more than 2 s after the last, shows a hint. A second press within 2 s
    // moves the task to the back instead of finishing the activity.
    if (!isExitConfirmed()) {
      showError(getString(ResourceIds.Strings.double_click_for_exit));
    } else if (isExitConfirmed()) {
      moveTaskToBack(true);
    }
  }

  @Override
  protected void initComponents() {
    MainComponentImpl.builder().initialize(new MainViewPresenterModule(this)).build().inject(this);
  }

  public void initTabController() {
    tabController = new TabController(this);
    tabController.setListener(new TabController.Listener() {
      @Override
      public void onActive() {
        // Both the active and the inactive state refetch the teacher.
        presenter.fetchTeacher();
      }

      @Override
      public void onInactive() {
        presenter.fetchTeacher();
      }
    });
  }

  /**
   * 发送消息服务配置
   */
  public void sendQueueConfig() {
    UserInfo userInfo = UserHelper.getCurrentUser();
    // Analytics is set up only when there is a current user and that user has a queue config.
    if (userInfo != null) {
      QueueConfig queueConfig = userInfo.getQueueConfig();
      if (queueConfig != null) {
        presenter.initAnalytics(queueConfig);
      }
    }
  }

  public void trackLogout(String eventName) {
    // Nothing is tracked while logging is disabled in CustomApplication.
    if (!CustomApplication.getInstance().isLoggingEnabled()) {
      return;
    }
    Map<String, Object> segmentation = new HashMap<>();
    segmentation.put("type", eventName);
    presenter.track("track", "logout", segmentation);
  }

  public void resetSession() {
    // Ends the session, clears the user id, then begins a fresh anonymous session.
    presenter.track("end_session", null, null);
    Analytics.setUserId((String) null);
    presenter.track("begin_session", null, null);
  }

  protected boolean isExitConfirmed() {
    // Example: with the last press at 10000 ms, a press at 13000 ms gives a gap of 3000 > 2000, so
    // it records 13000 and returns false. A press at 14500 ms then gives 1500 and returns true.
    if (System.currentTimeMillis() - lastBackPressTime > (2 * 1000)) {
      lastBackPressTime = System.currentTimeMillis();
      return false;
    }
    return true;
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }
}
