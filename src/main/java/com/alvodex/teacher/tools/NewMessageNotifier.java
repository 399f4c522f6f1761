/*
 * Turns incoming EMMessages into a status-bar notification whose ticker names the sender and the
 * message kind and whose text counts distinct senders. init must run first, because it stores the
 * context and NotificationManager and picks the Chinese or English text table from the default
 * locale. notifyNewMessage skips silent messages and calls showNotification, which builds the
 * texts, lets an optional MessageNotificationProvider replace the ticker, title, content text,
 * icon and tap intent, and then posts the result. The sender set and message count grow across
 * calls, and nothing in this class clears them.
 */
package com.alvodex.teacher.tools;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.Ringtone;
import android.os.Vibrator;
import android.support.v4.app.NotificationCompat;

import cn.alvodex.teacher.error.ErrorLogger;
import com.alvodex.teacher.database.repository.ChatUserRepository;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.util.EMLog;
import com.easemob.util.EasyUtils;

import java.util.HashSet;
import java.util.Locale;

/**
 * 新消息通知栏提示。
 */
public class NewMessageNotifier {
    /**
     * Indexes 0 to 5 match the message types handled in showNotification, and index 6 is the
     * summary template whose %1 takes the number of distinct senders.
     */
    protected static final String[] ENGLISH_NOTIFY_TEXTS = {"sent a message", "sent a picture",
            "sent a voice", "sent location message", "sent a video", "sent a file", "%1 contacts sent messages"};
    protected static final String[] CHINESE_NOTIFY_TEXTS = {"发来一条消息", "发来一张图片",
            "发来一段语音", "发来位置信息", "发来一个视频", "发来一个文件","%1个联系人发来消息"};
    protected static int NOTIFICATION_ID = 341;
    protected static int SUMMARY_NOTIFICATION_ID = 365;
    Ringtone ringtone = null;
    protected Context context;
    protected NotificationManager notificationManager = null;
    protected String[] notifyTexts;

    /**
     * Holds the sender ids seen so far; because it is a set, repeat messages from one sender count
     * once.
     */
    protected HashSet<String> notifiedContacts = new HashSet<String>();
    protected int messageCount = 0;
    protected String packageName;
    protected AudioManager audioManager;
    protected Vibrator vibrator;

    private ChatUserRepository databaseManager;

    protected MessageNotificationProvider provider;


    public NewMessageNotifier init(Context context) {
        this.context = context;

        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        packageName = this.context.getApplicationInfo().packageName;


        if (Locale.getDefault().getLanguage().equals("zh")) {
            notifyTexts = CHINESE_NOTIFY_TEXTS;
        } else {
            notifyTexts = ENGLISH_NOTIFY_TEXTS;
        }

        audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);

        vibrator = (Vibrator) this.context.getSystemService(Context.VIBRATOR_SERVICE);

        databaseManager = ChatUserRepository.getInstance();

        return this;
    }


    /**
     * Synchronized so that concurrent calls update messageCount and notifiedContacts one at a
     * time.
     */
    public synchronized void notifyNewMessage(EMMessage message) {
        if (EMChatManager.getInstance().isSlientMessage(message)) {
            return;
        }

        if (!EasyUtils.isAppRunningForeground(context)) {
            EMLog.d("notify", "app is running in backgroud");
            showNotification(message, false);
        } else {
            showNotification(message, true);
        }
    }

    /**
     * display the notification
     *
     * @param message      the received message
     * @param isForeground whether the app is running in the foreground
     */
    protected void showNotification(EMMessage message, boolean isForeground) {
        String fromUsername = ContactUtil.getDisplayNameById(message.getFrom());
        try {
            // The ticker is the display name, a space and the phrase for the message type; a type
            // outside the six cases leaves just the name and the space.
            String contentTitle = fromUsername + " ";
            // ticker text
            String contentText = contentTitle;
            switch (message.getType()) {
                case TXT:
                    contentText += notifyTexts[0];
                    break;
                case IMAGE:
                    contentText += notifyTexts[1];
                    break;
                case VOICE:
                    contentText += notifyTexts[2];
                    break;
                case LOCATION:
                    contentText += notifyTexts[3];
                    break;
                case VIDEO:
                    contentText += notifyTexts[4];
                    break;
                case FILE:
                    contentText += notifyTexts[5];
                    break;
                default:
                    break;
            }

            String appName = (String) context.getPackageManager().getApplicationLabel(context.getApplicationInfo());

            // Provider values win only when they are non-null; otherwise the built ticker and the
            // app label remain.
            if (provider != null) {
                String ticker = provider.getTicker(message);
                String title = provider.getTitle(message);
                if (ticker != null) {
                    contentText = ticker;
                }
                if (title != null) {
                    appName = title;
                }
            }

            NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                    .setSmallIcon(context.getApplicationInfo().icon)
                    .setWhen(System.currentTimeMillis()).setAutoCancel(true);

            Intent defaultIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);

            // When a provider is set, its intent is always used; the app's launch intent applies
            // only when there is no provider.
            Intent msgIntent = provider != null ? provider.getContentIntent(message) : defaultIntent;

            // A fixed request code with FLAG_UPDATE_CURRENT reuses one PendingIntent and updates
            // its extras with the newest intent.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, NOTIFICATION_ID,
                    msgIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            // The counters update before the provider is asked, so its counts include this
            // message: messages from A, B and A give messageCount 3 and contactCount 2, and the
            // default text then has 2 in place of %1.
            messageCount++;
            notifiedContacts.add(message.getFrom());
            int contactCount = notifiedContacts.size();
            String contentText2 = notifyTexts[6].replaceFirst("%1", Integer.toString(contactCount));
            if (provider != null) {
                String customContentText = provider.getContentText(message, contactCount, messageCount);
                if (customContentText != null) {
                    contentText2 = customContentText;
                }
                int iconResId = provider.getIconResId(message);
                // An icon id of 0 keeps the application icon set earlier.
                if (iconResId != 0) {
                    builder.setSmallIcon(iconResId);
                }
            }


            builder.setContentTitle(appName);
            builder.setTicker(contentText);

            builder.setContentText(contentText2);


            builder.setContentIntent(pendingIntent);

            Notification notification = builder.build();
            if (isForeground) {
                // in the foreground the notification is shown and removed at once
                notificationManager.notify(SUMMARY_NOTIFICATION_ID, notification);
                notificationManager.cancel(SUMMARY_NOTIFICATION_ID);
            } else {
                // Every background notification shares NOTIFICATION_ID, so each one replaces the
                // previous one instead of stacking.
                notificationManager.notify(NOTIFICATION_ID, notification);
            }

        } catch (Exception e) {
            // Any exception is reported and ends the method.
            ErrorLogger.reportError(e);
        }
    }

    /**
     * Optional hook for customizing the notification: getTicker, getTitle and getContentText
     * return null to keep the defaults, and getIconResId returns 0 to keep the app icon.
     */
    public interface MessageNotificationProvider {
        String getTicker(EMMessage message);

        String getTitle(EMMessage message);

        String getContentText(EMMessage message, int contactCount, int messageCount);

        int getIconResId(EMMessage message);

        Intent getContentIntent(EMMessage message);
    }
}
