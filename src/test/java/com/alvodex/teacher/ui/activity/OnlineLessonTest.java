package com.alvodex.teacher.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.Collections;
import java.util.List;

import standin.AppHost;
import standin.OnlineHost;
import standin.StandInServer;

/** Online teaching: push, the class alarm, the remote lesson and the app's services, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class OnlineLessonTest {
    private static StandInServer server;

    @BeforeClass
    public static void startServer() {
        server = StandInServer.start();
        server.addAccount("teacher11", "secret11");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private static Activity main() {
        Intent next = OnlineTeachingTest.signIn(server, "teacher11", "secret11");
        Activity main = AppHost.launch(next);
        AppHost.allowPermissions(main);
        AppHost.settle(1500);
        return main;
    }

    @Test
    public void signingInRegistersThePushTokenAndAPushedMessageIsShown() {
        main();
        Context app = RuntimeEnvironment.getApplication();
        assertEquals(Collections.singletonList(JPushInterface.getRegistrationID(app)), OnlineHost.pushTokens(server, "teacher11"));

        assertEquals(1, OnlineHost.pushNotification(server, "teacher11", "New lesson", "A student booked 19:00 tomorrow"));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("A student booked 19:00 tomorrow", shadowOf(shown.get(0)).getContentText().toString());
        Intent opens = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        assertEquals(LoadingActivity.class.getName(), opens.getComponent().getClassName());
    }
}
