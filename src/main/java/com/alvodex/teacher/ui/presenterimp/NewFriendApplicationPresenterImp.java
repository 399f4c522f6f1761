/*
 * Presenter for the new-friend-application screen that reads relation ids from locally stored
 * notifications. getNotificationList refreshes relationIDList on every call, then shows a server
 * error tip when offline or passes the ids to the view when online.
 */
package com.alvodex.teacher.ui.presenterimp;

import com.alvodex.teacher.R;
import com.alvodex.teacher.TeacherApplication;
import com.alvodex.teacher.database.service.NotificationService;
import com.alvodex.teacher.ui.commons.BasePresenterImp;
import com.alvodex.teacher.ui.features.INewFriendApplicationView;
import com.alvodex.teacher.ui.presenter.NewFriendApplicationPresenter;
import cn.selvonia.commons.tools.ListU;
import cn.selvonia.commons.tools.StringU;

import java.util.List;

public class NewFriendApplicationPresenterImp extends BasePresenterImp implements
    NewFriendApplicationPresenter {

  private INewFriendApplicationView viewInterface;
  private NotificationService notificationService;
  private List<String> relationIDList;

  public NewFriendApplicationPresenterImp(INewFriendApplicationView viewInterface) {
    this.viewInterface = viewInterface;
    notificationService = NotificationService.getInstance(context);
  }

  @Override
  public void getNotificationList() {
    // Loaded even when offline, though only the online branch passes it on.
    relationIDList = notificationService.getRelationIds();
    if(!TeacherApplication.isRealNet()){
      viewInterface.onTip(getString(R.string.server_error));
    } else {
      viewInterface.onGetNotificationList(relationIDList);
    }
  }

  @Override
  public void consumeNotifications() {
    List<String> ids = notificationService.getRelationIds();
    // Ids are converted to an array only when the list is non-empty.
    if(ListU.notEmpty(ids)){
      StringU.listToStringArray(ids.toArray());
    }
  }
}
