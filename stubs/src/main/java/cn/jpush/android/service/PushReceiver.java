/* Stand-in for the JPush Android SDK's receiver (not served here; declared in the manifest as the SDK asks): the push
 * service hands a pushed notification to it as a broadcast; when it is addressed to this device's alias (or to every
 * device) it is shown as the SDK shows it, a notification whose tap opens the app's launcher screen. */
package cn.jpush.android.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import cn.jpush.android.api.JPushInterface;

public class PushReceiver extends BroadcastReceiver {
    /** The broadcast the push service sends for a notification. */
    public static final String ACTION_NOTIFICATION = "cn.jpush.android.intent.NOTIFICATION_RECEIVED_PROXY";
    public static final String EXTRA_ALIAS = "cn.jpush.android.ALIAS";
    public static final String EXTRA_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
    public static final String EXTRA_MSG_ID = "cn.jpush.android.MSG_ID";
    private static final String CHANNEL = "jpush";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ACTION_NOTIFICATION.equals(intent.getAction())) {
            return;
        }
        String to = intent.getStringExtra(EXTRA_ALIAS);
        if (to != null && !to.equals(JPushInterface.currentAlias())) {
            return;
        }
        String title = intent.getStringExtra(EXTRA_TITLE);
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch == null) {
            return;
        }
        launch.putExtras(intent);
        int id = intent.getIntExtra(EXTRA_MSG_ID, (int) (System.currentTimeMillis() & 0x7fffffff));
        PendingIntent open = PendingIntent.getActivity(context, id, launch, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, "push", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL);
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setSmallIcon(context.getApplicationInfo().icon != 0 ? context.getApplicationInfo().icon : android.R.drawable.stat_notify_chat)
                .setContentTitle(title != null ? title : context.getApplicationInfo().loadLabel(context.getPackageManager()))
                .setContentText(intent.getStringExtra(EXTRA_ALERT))
                .setContentIntent(open)
                .setAutoCancel(true);
        manager.notify(id, builder.build());
    }
}
