/*
 * Shows a floating overlay for a remote course session: either a video panel or a small audio
 * avatar bubble is added straight to the system WindowManager above other apps. The user can drag
 * either view and pinch the video panel between a small and a 2.5x size, and changeMode swaps the
 * attached view when the camera is turned on or off. initLayerUi must run first, because it
 * creates the shared LayoutParams, the window manager reference and both views; many other methods
 * test those fields for null and do nothing before it. One LayoutParams object serves both views,
 * so position carries over when the mode flips. destory detaches both views and clears
 * windowManager, so the null-guarded methods become no-ops until initLayerUi runs again.
 */
package com.alvodex.teacher.utils.manager;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import cn.selvonia.commons.fresco.FrescoFactory;
import cn.selvonia.commons.tools.StringU;

import com.alvodex.teacher.R;
import com.alvodex.teacher.TeacherApplication;
import com.alvodex.teacher.base.BaseException;
import com.alvodex.teacher.model.TeachingCourse;
import com.alvodex.teacher.utils.tools.L;
import com.alvodex.teacher.utils.tools.ResourceU;
import cn.alvodex.teacher.views.widgets.MyImageButton;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

public class RemoteCourseWindowManager {
    /**
     * Height-to-width ratio of the video panel; with minLayerWidth 384 the small panel is 384 wide
     * and 288 high.
     */
    private static final float QAV_WINDOW_SCALE = 0.75f;
    /**
     * Instance cached by getInstance; the public constructor can still create others that do not
     * share it.
     */
    private static RemoteCourseWindowManager remoteCourseWindowManager;
    /**
     * Set to 20% of the screen height in initLayerUi and used as the base unit for every video
     * panel size and for the more-button margin.
     */
    private float minLayerWidth;
    private View layerVideoUI;
    private View layerAudioUI;
    private View qavVideoLoadPB;
    private WindowManager windowManager;
    private MyImageButton ibMore;
    private View closeLocalVideoIB;
    private ClickItemListener clickItemListener;
    /**
     * 是否是语音模式
     */
    private boolean isAudioMode;
    /**
     * Shared by the video and audio views, so a size or position written for one is kept when the
     * other is attached.
     */
    private WindowManager.LayoutParams layerUiLayoutParams;
    private Activity context;


    public View getVideoUI() {
        return layerVideoUI;
    }

    public interface ClickItemListener {
        void clickIbMore(View view);

        void clickIbCloseLocalVideo(View view);
    }

    public void showLayerUI() {
        if (windowManager != null) {
            if (isAudioMode) {
                showLayerAudio();
            } else {
                showLayerVideo();
            }
        }
    }

    public void hideLayerUI() {
        if (windowManager != null) {
            if (isAudioMode) {
                dismissLayerAudio();
            } else {
                disMissLayerVideo();
            }
        }
    }

    public interface ChangeModelListener{
        void changeModel();
    }

    public void setOnClickItemListenr(ClickItemListener clickItemListenr) {
        this.clickItemListener = clickItemListenr;
    }

    public RemoteCourseWindowManager(Activity context) {
        this.context = context;
    }

    /**
     * The context is only used when the cache is empty; later calls return the first instance,
     * whose context changes only when initLayerUi is called.
     */
    public static RemoteCourseWindowManager getInstance(Activity context) {
        if (remoteCourseWindowManager == null)
            remoteCourseWindowManager = new RemoteCourseWindowManager(context);
        return remoteCourseWindowManager;
    }

    /**
     * Builds both overlay views, wires their touch and click handling, and attaches only the view
     * that matches isAudioModel.
     */
    public void initLayerUi(Activity context, TeachingCourse teachingCourse, boolean isAudioModel) {
        this.context = context;
        isAudioMode = isAudioModel;
        // For a screen height of 1920 this gives 384.
        minLayerWidth = (float) (TeacherApplication.getScreenHeight() * 0.2);
        layerUiLayoutParams = new WindowManager.LayoutParams();
        // "window" is the value of Context.WINDOW_SERVICE; the application context is asked for
        // it, not the passed activity.
        windowManager = (WindowManager) TeacherApplication.getInstance().getSystemService("window");
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        // The check comes after windowManager and the params are set, so for a finishing or
        // destroyed activity the method returns with those fields set but no views inflated or
        // added.
        if (context.isFinishing() || context.isDestroyed()) {
            return;
        }
        layerVideoUI = View.inflate(TeacherApplication.context(), R.layout.qav_video_layer_ui, null);
        layerAudioUI = View.inflate(TeacherApplication.context(), R.layout.qav_audio_layer_ui, null);
        ibMore = (MyImageButton) layerVideoUI.findViewById(R.id.ib_more);
        SimpleDraweeView remoteAvatarIV = (SimpleDraweeView) layerAudioUI.findViewById(R.id.iv_remote_avatar);
        // Any null in the course, student detail or student info chain, or an empty figure URL,
        // falls back to the default avatar, always requested at 55x55.
        if (teachingCourse != null && teachingCourse.getStudent_detail() != null && teachingCourse.getStudent_detail().getStudent_info() != null) {
            String figure_url = teachingCourse.getStudent_detail().getStudent_info().getFigure_url();
            if (StringU.isEmpty(figure_url)) {
                remoteAvatarIV.setController(FrescoFactory.resize(ResourceU.getDefaultAvatar(), 55, 55));
            } else {
                remoteAvatarIV.setController(FrescoFactory.resize(figure_url, 55, 55));
            }
        } else {
            remoteAvatarIV.setController(FrescoFactory.resize(ResourceU.getDefaultAvatar(), 55, 55));
        }
        // NOT_TOUCH_MODAL passes touches outside the overlay to the windows behind it, and
        // NOT_FOCUSABLE keeps key input away from the overlay.
        layerUiLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        layerUiLayoutParams.x = 0;
        layerUiLayoutParams.y = 0;
        // From API 26 the overlay type must be TYPE_APPLICATION_OVERLAY; older releases use
        // TYPE_TOAST or TYPE_PHONE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layerUiLayoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            layerUiLayoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        } else {
            layerUiLayoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        layerUiLayoutParams.format = PixelFormat.RGBA_8888;
        // With LEFT|TOP, x and y are offsets from the top-left corner, which is what the touch
        // listeners compute from raw screen coordinates.
        layerUiLayoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        qavVideoLoadPB = layerVideoUI.findViewById(R.id.pb_qav_video_load);
        closeLocalVideoIB = layerVideoUI.findViewById(R.id.ib_close);
        layerVideoUI.setOnTouchListener(new LayerUIOnTouchListener());
        layerAudioUI.setOnTouchListener(new LayerAudioUIOnTouchListener());
        // Places the more button for the small panel: minLayerWidth minus the d40 dimension from
        // the left.
        updateMoreMargin(false);
        //触摸弹出更多界面
        RxView.clicks(ibMore)
                .subscribe(click -> {
                    if (clickItemListener != null) {
                        clickItemListener.clickIbMore(ibMore);
                    }
                }, throwable -> BaseException.print(throwable));
        // throttleFirst drops repeat taps within one second. The button is hidden before the
        // listener runs, so isShowLocalVideo already returns false inside clickIbCloseLocalVideo.
        RxView.clicks(closeLocalVideoIB)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(click -> {
                    closeLocalVideoIB.setVisibility(View.GONE);
                    if (clickItemListener != null) {
                        clickItemListener.clickIbCloseLocalVideo(closeLocalVideoIB);
                    }
                }, throwable -> L.el(throwable));
        // Only one of the two views is attached here; changeMode later swaps them.
        if (isAudioMode) {
            layerUiLayoutParams.width = context.getResources().getDimensionPixelSize(R.dimen.d50);
            layerUiLayoutParams.height = context.getResources().getDimensionPixelSize(R.dimen.d50);
            windowManager.addView(layerAudioUI, layerUiLayoutParams);
        } else {
            layerUiLayoutParams.width = (int) minLayerWidth;
            layerUiLayoutParams.height = (int) (minLayerWidth * QAV_WINDOW_SCALE);
            windowManager.addView(layerVideoUI, layerUiLayoutParams);
        }
    }

    public void show() {
        layerVideoUI.setVisibility(View.VISIBLE);
        qavVideoLoadPB.setVisibility(View.INVISIBLE);
    }

    /**
     * Sets the new mode and calls the listener before the views are swapped, so the listener
     * already sees the new isAudioMode. removeView sits in try blocks because the view being
     * removed may not be attached.
     */
    public void changeMode(boolean cameraEnable, ChangeModelListener changeModelListener) {
        if (windowManager != null) {
            isAudioMode = !cameraEnable;
            if (changeModelListener != null) {
                changeModelListener.changeModel();
            }
            if (isAudioMode) {
                layerUiLayoutParams.width = context.getResources().getDimensionPixelSize(R.dimen.d50);
                layerUiLayoutParams.height = context.getResources().getDimensionPixelSize(R.dimen.d50);
                try {
                    windowManager.removeView(layerVideoUI);
                } catch (Exception e) {
                }
                windowManager.addView(layerAudioUI, layerUiLayoutParams);
            } else {
                // With minLayerWidth 384 and the close button visible the width is 768, otherwise
                // 384; the height is always the small 288, so a zoomed panel comes back small.
                layerUiLayoutParams.width = isShowLocalVideo() ? (int) minLayerWidth * 2 : (int) minLayerWidth;
                layerUiLayoutParams.height = (int) (minLayerWidth * QAV_WINDOW_SCALE);
                updateMoreMargin(false);
                try {
                    windowManager.removeView(layerAudioUI);
                } catch (Exception e) {
                }
                windowManager.addView(layerVideoUI, layerUiLayoutParams);
                qavVideoLoadPB.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Moves the more button to the panel's right side. If d40 resolves to 80 px and minLayerWidth
     * is 384, the left margin is 304 for the small panel and 960 - 80 = 880 when isMax is true.
     */
    private void updateMoreMargin(boolean isMax) {
        if (ibMore != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ibMore.getLayoutParams();
            layoutParams.leftMargin = (int) (minLayerWidth * (isMax ? 2.5 : 1)) - context.getResources().getDimensionPixelSize(R.dimen.d40);
            ibMore.setLayoutParams(layoutParams);
        }
    }

    /**
     * Drags the video panel with one finger and zooms it with two, writing into the shared
     * layerUiLayoutParams.
     */
    private class LayerUIOnTouchListener implements View.OnTouchListener {
        private float mStartX;
        private float mStartY;
        private float mTouchX;
        private float mTouchY;
        private float oldDist;
        private float x;
        private float y;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            x = event.getRawX();
            y = event.getRawY();
            // A zero mStartX means no gesture is under way; the first event then records the raw
            // start point and the finger's offset inside the view.
            if (mStartX == 0) {
                mStartX = x;
                mStartY = y;
                mTouchX = event.getX();
                mTouchY = event.getY();
            }
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                    // Clearing everything, oldDist included, lets the next gesture start fresh and
                    // take a new pinch baseline.
                    mTouchX = mTouchY = mStartX = mStartY = oldDist = 0;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (event.getPointerCount() >= 2) {// 两个及以上触点
                        // 算出两个点的距离
                        float newDist = spacing(event);
                        // The first two-finger move only stores the baseline distance; later moves
                        // compare against it.
                        if (oldDist > 0) {
                            // A 15 px change is needed before zooming, and the height test allows
                            // zooming in only from the small size (288 for 384) and out only from
                            // the large size (720).
                            if (newDist > oldDist + 15f && layerUiLayoutParams.height == (int) (minLayerWidth * QAV_WINDOW_SCALE)) {
                                zoom(true);
                                oldDist = newDist;
                            }
                            if (newDist < oldDist - 15f && layerUiLayoutParams.height == (int) (minLayerWidth * QAV_WINDOW_SCALE * 2.5)) {
                                zoom(false);
                                oldDist = newDist;
                            }
                        } else {
                            oldDist = newDist;
                        }
                    } else {
                        // Subtracting the touch offset keeps the finger at the same spot within
                        // the panel while it moves.
                        layerUiLayoutParams.x = (int) (x - mTouchX);
                        layerUiLayoutParams.y = (int) (y - mTouchY);
                        // The params follow the finger at once, but the window is only moved once
                        // the finger has gone more than 25 px from the start on either axis.
                        if (Math.abs(x - mStartX) > 25 || Math.abs(y - mStartY) > 25) {
                            windowManager.updateViewLayout(layerVideoUI, layerUiLayoutParams);
                        }
                    }
                    break;
            }
            return true;
        }
    }

    /**
     * Drags the audio bubble and treats a short tap on it as a press of the more button.
     */
    private class LayerAudioUIOnTouchListener implements View.OnTouchListener {
        private float mStartX;
        private float mStartY;
        private float mTouchX;
        private float mTouchY;
        private float x;
        private float y;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            x = event.getRawX();
            y = event.getRawY();
            if (mStartX == 0) {
                mStartX = x;
                mStartY = y;
                mTouchX = event.getX();
                mTouchY = event.getY();
            }
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                    // Moving less than 25 px on both axes counts as a tap; ibMore from the video
                    // panel is handed over as the anchor view.
                    if (Math.abs(x - mStartX) < 25 && Math.abs(y - mStartY) < 25) {
                        if (clickItemListener != null)
                            clickItemListener.clickIbMore(ibMore);
                    }
                    mTouchX = mTouchY = mStartX = mStartY = 0;
                    break;
                case MotionEvent.ACTION_MOVE:
                    layerUiLayoutParams.x = (int) (x - mTouchX);
                    layerUiLayoutParams.y = (int) (y - mTouchY);
                    if (Math.abs(x - mStartX) > 25 || Math.abs(y - mStartY) > 25) {
                        windowManager.updateViewLayout(layerAudioUI, layerUiLayoutParams);
                    }
                    break;
            }
            return true;
        }
    }

    /**
     * With minLayerWidth 384 and the close button visible, zooming in gives 1920 x 720 and zooming
     * out gives 768 x 288; without local video the widths are 960 and 384.
     */
    private void zoom(boolean isAmplify) {
        if (windowManager != null) {
            if (isAmplify) {
                layerUiLayoutParams.width = (int) (minLayerWidth * (isShowLocalVideo() ? 2 : 1) * 2.5);
                layerUiLayoutParams.height = (int) (minLayerWidth * QAV_WINDOW_SCALE * 2.5);
            } else {
                layerUiLayoutParams.width = (int) (minLayerWidth * (isShowLocalVideo() ? 2 : 1));
                layerUiLayoutParams.height = (int) (minLayerWidth * QAV_WINDOW_SCALE);
            }
            updateMoreMargin(isAmplify);
            windowManager.updateViewLayout(layerVideoUI, layerUiLayoutParams);
        }
    }

    /**
     * 求两个触点的间距
     */
    private float spacing(MotionEvent event) {
        // Straight-line distance between pointers 0 and 1, in the view's own coordinates.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Doubles the current width when the close button is visible and halves it when not. It does
     * not check the current size, so each call scales again and should follow a single visibility
     * change.
     */
    public void updateLayerUiParams() {
        if (windowManager != null) {
            if (isShowLocalVideo()) {
                layerUiLayoutParams.width = layerUiLayoutParams.width * 2;
            } else {
                layerUiLayoutParams.width = layerUiLayoutParams.width / 2;
            }
            windowManager.updateViewLayout(layerVideoUI, layerUiLayoutParams);
        }
    }

    /**
     * qavVideoLoadPB being non-null stands for initLayerUi having inflated the views; the result
     * then depends only on the close button being VISIBLE.
     */
    public boolean isShowLocalVideo() {
        if (qavVideoLoadPB != null && closeLocalVideoIB.getVisibility() == View.VISIBLE) {
            return true;
        } else {
            return false;
        }
    }

    public void goneLocalVideoIB() {
        if (closeLocalVideoIB != null) {
            closeLocalVideoIB.setVisibility(View.GONE);
        }
    }

    public void showLocalVideoIB() {
        if (closeLocalVideoIB != null) {
            closeLocalVideoIB.setVisibility(View.VISIBLE);
        }
    }

    public boolean isAudioMode() {
        return isAudioMode;
    }

    public void setIsAudioMode(boolean isAudioMode) {
        this.isAudioMode = isAudioMode;
    }

    public void showLoadingProgress() {
        if (qavVideoLoadPB != null) {
            qavVideoLoadPB.setVisibility(View.VISIBLE);
        }
    }


    /**
     * No null check, so this must only be called after initLayerUi has inflated the views.
     */
    public void dismissLoadingProgress() {
        qavVideoLoadPB.setVisibility(View.INVISIBLE);
    }


    /**
     * Only an INVISIBLE panel is shown, so a GONE panel stays hidden.
     */
    public void showLayerVideo() {
        if (layerVideoUI != null && layerVideoUI.getVisibility() == View.INVISIBLE) {
            layerVideoUI.setVisibility(View.VISIBLE);
        }
    }


    public void showLayerAudio() {
        if (layerAudioUI != null && layerAudioUI.getVisibility() == View.INVISIBLE) {
            layerAudioUI.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only a VISIBLE panel is hidden; a GONE panel is left alone.
     */
    public void disMissLayerVideo() {
        if (layerVideoUI != null && layerVideoUI.getVisibility() == View.VISIBLE) {
            layerVideoUI.setVisibility(View.INVISIBLE);
        }
    }

    public void dismissLayerAudio() {
        if (layerAudioUI != null && layerAudioUI.getVisibility() == View.VISIBLE) {
            layerAudioUI.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Hides the current view, then removes both. Each removal has its own try block because only
     * one view is attached at a time, and a failure on the first must not skip the second.
     */
    public void destory() {
        if (windowManager != null) {
            hideLayerUI();
            try {
                windowManager.removeView(layerAudioUI);
            } catch (Exception e) {
            }
            try {
                windowManager.removeView(layerVideoUI);
            } catch (Exception e) {
            }
            windowManager = null;
        }
    }
}
