/*
 * An AsyncTask that shows a video message's thumbnail. It unpacks six positional arguments and
 * decodes the local thumbnail scaled to 120 by 120. On success it caches the bitmap and sets a
 * click that acknowledges unread received messages and opens ShowVideoActivity with the video
 * body's paths and secret. When no thumbnail exists and the message failed or was received, a
 * second task fetches the message while connected and then refreshes the adapter.
 */
package com.alvodex.teacher.task;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.alvodex.teacher.error.ErrorLogger;

import com.alvodex.teacher.ChineseApplication;
import com.alvodex.teacher.easemob.EasemobCache;
import com.alvodex.teacher.ui.activity.ShowVideoActivity;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.VideoMessageBody;
import com.easemob.util.ImageUtils;

import java.io.File;

public class VideoThumbTask extends AsyncTask {

    Activity activity;
    EMMessage message;
    BaseAdapter adapter;
    private ImageView imageView = null;
    String localPath = null;
    String remotePath = null;

    @Override
    protected Object doInBackground(Object[] objects) {
        return decodeThumbnail(objects);
    }

    @Override
    protected void onPostExecute(Object o) {
        showThumbnail((Bitmap) o);
    }

    /**
     * The arguments must come in the order listed and with those types, and the fields set here
     * are used later on the UI thread.
     */
    protected Bitmap decodeThumbnail(Object... params) {
        // params: localPath, remotePath, imageView, activity, message, adapter
        localPath = (String) params[0];
        remotePath = (String) params[1];
        imageView = (ImageView) params[2];
        activity = (Activity) params[3];
        message = (EMMessage) params[4];
        adapter = (BaseAdapter) params[5];

        // Only the local file is tried; there is no remote fallback, so a missing file returns
        // null and triggers the refetch branch.
        File file = new File(localPath);
        if (file.exists()) {
            return ImageUtils.decodeScaleImage(localPath, 120, 120);
        }
        return null;
    }

    protected void showThumbnail(Bitmap bitmap) {
        super.onPostExecute(bitmap);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
            EasemobCache.getInstance().put(localPath, bitmap);
            imageView.setClickable(true);
            imageView.setTag(localPath);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (localPath != null) {
                        // The extras come from the message's video body, not from the localPath
                        // and remotePath fields; a body of another type fails this cast.
                        VideoMessageBody videoBody = (VideoMessageBody) message
                                .getBody();

                        Intent intent = new Intent(activity, ShowVideoActivity.class);
                        intent.putExtra("localpath", videoBody.getLocalUrl());
                        intent.putExtra("secret", videoBody.getSecret());
                        intent.putExtra("remotepath", videoBody.getRemoteUrl());

                        // A received message is acked once: isAcked is set before the call, so a
                        // failed ack is only reported and not retried.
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
            final EMMessage filemessage = message;
            // The refetch applies to failed messages and to any received message, so an outgoing
            // message that was sent but has no thumbnail gets none.
            if (filemessage.status == EMMessage.Status.FAIL || filemessage.direct == EMMessage.Direct.RECEIVE) {
                if (ChineseApplication.isNetworkConnected()) {
                    // The fetch runs in the background, and notifyDataSetChanged then runs on the
                    // UI thread so the adapter redraws its rows.
                    AsyncTask fetchTask = new AsyncTask() {

                        @Override
                        protected Object doInBackground(Object[] objects) {
                            return fetchMessage((Void[]) objects);
                        }

                        @Override
                        protected void onPostExecute(Object o) {
                            notifyAdapter((Void) o);
                        }

                        protected Void fetchMessage(Void... params) {
                            EMChatManager.getInstance().asyncFetchMessage(message);
                            return null;
                        }

                        protected void notifyAdapter(Void param) {
                            adapter.notifyDataSetChanged();
                        }
                    };
                    // An explicit Void array matches the Void[] cast in doInBackground.
                    fetchTask.execute(new Void[0]);
                }
            }
        }
    }
}
