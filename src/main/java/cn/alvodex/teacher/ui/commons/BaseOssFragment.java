/*
 * Adapts the BaseFragment hooks to a smaller lifecycle for pages that crop and upload pictures.
 * initParams and bindListeners are left empty, readArguments forwards to restoreState, and
 * bindData runs inject before initData. The lazyLoaded flag links setUserVisibleHint and onResume,
 * so onLazyLoad fires on whichever of them first finds the page both visible and resumed.
 * hostActivity follows attach and detach for the subclasses.
 */
package cn.alvodex.teacher.ui.commons;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import cn.alvodex.teacher.error.ErrorLogger;

/**
 * Base of the pages that take a picture, crop it and upload it to OSS (the class page). Its
 * setup runs as restoreState (arguments), inject, initData, then initListeners; onLazyLoad runs
 * once, the first time the page is shown to the user. The crop result comes back to
 * onActivityResult with request code {@link #REQUEST_CROP}.
 */
public abstract class BaseOssFragment extends BaseFragment {

    public static final int REQUEST_CROP = 2;

    /**
     * The activity the page is attached to, null once detached.
     */
    protected Activity hostActivity;
    /**
     * Set the first time onLazyLoad runs and never cleared, so each fragment instance loads once,
     * even if the page is hidden and shown again.
     */
    private boolean lazyLoaded;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Read after the super call, so it is set for the whole time between attach and detach.
        hostActivity = getActivity();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        hostActivity = null;
    }

    @Override
    protected void initParams() {
    }

    @Override
    protected void readArguments(Bundle arg) {
        // The argument bundle is passed on as restoreState's savedInstanceState.
        restoreState(arg);
    }

    @Override
    protected void bindData() {
        inject();
        initData();
    }

    @Override
    protected void bindListeners() {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A visible hint can arrive before the page is resumed; in that case onResume does the
        // load instead.
        if (isVisibleToUser && isResumed()) {
            lazyLoadOnce();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Covers a page that was marked visible before it resumed, and a page shown without any
        // change of hint.
        if (getUserVisibleHint()) {
            lazyLoadOnce();
        }
    }

    private void lazyLoadOnce() {
        if (!lazyLoaded) {
            lazyLoaded = true;
            onLazyLoad();
        }
    }

    /**
     * Shows the host's progress dialog with the text.
     */
    public void showLoadingDialog(String message) {
        showMessage(message);
    }

    public void dismissLoadingDialog() {
        dismissDialog();
    }

    /**
     * Opens the system crop screen on source and writes the cropped JPEG to output (free ratio).
     */
    protected void cropImage(Uri source, Uri output) {
        try {
            // 0, 0 adds no aspect extras, so the frame is free; the result comes back to this
            // fragment's onActivityResult.
            startActivityForResult(BaseOssActivity.cropIntent(source, output, 0, 0), REQUEST_CROP);
        } catch (Exception e) {
            // No app on the device handles the crop action.
            ErrorLogger.reportError(e);
        }
    }

    protected abstract void restoreState(Bundle savedInstanceState);

    protected abstract void inject();

    protected abstract void initData();

    protected abstract void onLazyLoad();
}
