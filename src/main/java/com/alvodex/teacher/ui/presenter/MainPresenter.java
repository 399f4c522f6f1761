/*
 * Main-screen contract covering device binding, start and stop of use, event logging, TIM and
 * EMChat login, and notifications. It also records and uploads user gems and sets up TTS and
 * Countly.
 */
package com.alvodex.teacher.ui.presenter;

import com.alvodex.teacher.database.model.QueueConfig;
import com.alvodex.teacher.model.PersonalPerformance;
import com.alvodex.teacher.model.UserGem;

import java.util.List;
import java.util.Map;

public interface MainPresenter  {
    void unBindDevice();

    void bindDevice();

    void startUse();

    void stopUse();

    void saveLogEvent(String eventId, String eventName, Map<String, Object> map);

    void saveProfileEvent();

    void loginTIM();

    void logoutTIM();

    void loginEMChat();

    void getNotificationList();

    void consumeNotification(String notificationId);

    void recordUserGem(List<PersonalPerformance> data, String perSpcTag);

    void initBaiDuTTSEnv();

    void initCountly(QueueConfig queue);

    void uploadUserGem(String tag,String content);

    /**
     * The only method here that returns data: the user gems for the given tag.
     */
    List<UserGem> checkHistoryUserGem(String tag);
}
