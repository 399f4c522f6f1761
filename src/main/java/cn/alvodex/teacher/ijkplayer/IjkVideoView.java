/*
 * Declares a video render surface. Callers set its size, sample aspect, aspect ratio and rotation,
 * and each OnEventListener is told when a RenderHolder is created or resized; an IMediaPlayer can
 * be bound through that holder.
 */
package cn.alvodex.teacher.ijkplayer;

import android.view.View;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public interface IjkVideoView {

    void addOnEventListener(OnEventListener onEventListener);

    void setAspectRatio(int aspectRatio);

    void setVideoSize(int videoWidth, int videoHeight);

    boolean isReady();

    void setVideoSampleAspect(int sarNum, int sarDen);

    void setVideoRotation(int degree);

    void removeOnEventListener(OnEventListener onEventListener);

    View getView();


    interface RenderHolder {

        void bindMediaPlayer(IMediaPlayer mp);

        IjkVideoView getVideoView();

    }

    interface OnEventListener {
        void onRenderCreated(RenderHolder renderHolder);

        void onRenderChanged(RenderHolder renderHolder, int width, int height);

        void onRenderChangedWithFormat(RenderHolder renderHolder, int format, int width, int height);
    }

}
