package cn.alvodex.teacher.ijkplayer;

import android.view.View;
import android.widget.MediaController;

/**
 * Contract for a media control bar driven through MediaController.MediaPlayerControl.
 */
public interface VideoControllerView {
    /**
     * 是否在Controller窗口显示
     *
     * @return 是否
     */
    public boolean isShowing();

    /**
     * Returns to the start state. IjkMediaController seeks to 0 and leaves full screen.
     */
    public void reset();

    /**
     * Set the view that acts as the anchor for the control view.
     * This can for example be a VideoView, or your Activity's main view.
     *
     * @param view The view to which to anchor the controller when it is visible.
     */
    public void setAnchorView(View view);

    /**
     * Same signature as View.setEnabled, so a View subclass satisfies it without its own override.
     */
    public void setEnabled(boolean enabled);

    /**
     * Set the MediaPlayerControl interface which will be used to interact
     * with your media player.
     *
     * @param player MediaPlayerControl interface.
     */
    public void setMediaPlayer(MediaController.MediaPlayerControl player);

    /**
     * Show the controller on screen. It will go away
     * automatically after 3 seconds of inactivity.
     */
    public void show();

    /**
     * Show the controller on screen. It will go away
     * automatically after 'timeout' milliseconds of inactivity.
     *
     * @param timeout The timeout in milliseconds. Use 0 to show
     *                the controller until hide() is called.
     */
    public void show(int timeout);

    /**
     * Remove the controller from the screen.
     */
    public void hide();
}
