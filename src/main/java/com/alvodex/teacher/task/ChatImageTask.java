/*
 * An AsyncTask that loads a chat image thumbnail and wires its click. On the worker thread it
 * unpacks seven positional arguments into fields and decodes a bitmap scaled to 160 by 160. On the
 * UI thread it shows the bitmap, caches it under localPath and sets a click that opens
 * ShowBigImageActivity, first acknowledging unread received messages. When nothing could be
 * decoded and the message failed, it asks the chat manager to fetch the message again if the
 * network is up.
 */
package com.alvodex.teacher.task;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;

import cn.alvodex.teacher.error.ErrorLogger;

import com.alvodex.teacher.ChineseApplication;
import com.alvodex.teacher.easemob.EasemobCache;
import com.alvodex.teacher.ui.activity.ShowBigImageActivity;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.util.ImageUtils;

import java.io.File;

public class ChatImageTask extends AsyncTask {

    Activity activity;
    EMMessage.ChatType chatType;
    private ImageView imageView = null;
    String secondaryPath = null;
    String localPath = null;
    String remotePath = null;
    EMMessage message = null;

    @Override
    protected Object doInBackground(Object[] objects) {
        return decodeImage(objects);
    }

    @Override
    protected void onPostExecute(Object o) {
        showBitmap((Bitmap) o);
    }

    /**
     * The arguments must come in the order listed and with those types; a shorter array or a wrong
     * type throws when cast. The fields set here are read later by showBitmap on the UI thread.
     */
    protected Bitmap decodeImage(Object... params) {
        // params: localPath, secondaryPath, remotePath, chatType, imageView, activity, message
        localPath = (String) params[0];
        secondaryPath = (String) params[1];
        remotePath = (String) params[2];
        chatType = (EMMessage.ChatType) params[3];
        imageView = (ImageView) params[4];
        activity = (Activity) params[5];
        message = (EMMessage) params[6];

        // The local file wins; the secondary path is tried only for outgoing messages, so an
        // incoming message with no local copy yields null.
        File file = new File(localPath);
        if (file.exists()) {
            Bitmap bitmap = ImageUtils.decodeScaleImage(localPath, 160, 160);
            return bitmap;
        } else {
            if (message.direct == EMMessage.Direct.SEND) {
                return ImageUtils.decodeScaleImage(secondaryPath, 160, 160);
            } else {
                return null;
            }
        }
    }

    protected void showBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
            // The cache key is localPath, the same value stored as the view's tag.
            EasemobCache.getInstance().put(localPath, bitmap);
            imageView.setClickable(true);
            imageView.setTag(localPath);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (localPath != null) {
                        Intent intent = new Intent(activity, ShowBigImageActivity.class);
                        // Opens the secondary file if it exists, otherwise passes the remote path
                        // for the viewer to load.
                        File file = new File(secondaryPath);
                        if (file.exists()) {
                            intent.putExtra("uri", Uri.fromFile(file));
                        } else {
                            intent.putExtra("remotepath", remotePath);
                        }

                        message.getChatType();
                        EMMessage.ChatType chatType = EMMessage.ChatType.Chat;
                        // A received message is acked once: isAcked is set before the call, so a
                        // failed ack is only reported and not retried on a later click.
                        if (message != null && message.direct == EMMessage.Direct.RECEIVE
                                && !message.isAcked) {
                            message.isAcked = true;
                            try {
                                EMChatManager.getInstance().ackMessageRead(message.getFrom(),
                                        message.getMsgId());
                            } catch (Exception e) {
                                ErrorLogger.reportError(e);
                            }
                        }
                        activity.startActivity(intent);
                    }
                }
            });
        } else {
            // With no bitmap, a refetch is started on a new thread only for a failed message while
            // connected; otherwise the view is left unchanged.
            if (message.status == EMMessage.Status.FAIL) {
                if (ChineseApplication.isNetworkConnected()) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            EMChatManager.getInstance().asyncFetchMessage(message);
                        }
                    }).start();
                }
            }
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
}
