/*
 * Shows a full-screen dimmed popup that asks the presenter for a support phone number and service
 * hours. The popup only appears once the presenter returns those values through onPair. Tapping
 * the number opens the dialer. Tapping the cancel text or the backdrop dismisses the popup. Cancel
 * and call taps are both reported to OnlineCourseTracker. The number is kept in a field, so the
 * click handler always dials the value that onPair delivered most recently.
 */
package com.alvodex.teacher.views;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.alvodex.teacher.debug.AlvodexLog;
import cn.alvodex.teacher.logging.OnlineCourseTracker;
import cn.alvodex.teacher.ui.commons.BaseActivity;

import com.alvodex.teacher.R;
import com.alvodex.teacher.ui.presenter.CustomerServicePresenter;
import com.alvodex.teacher.ui.view.PairListener;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

public class CallPhoneWindow extends PopupWindow implements PairListener {

    private View contentView;
    private final TextView serviceTimeView;
    private final TextView telephoneView;
    private final CustomerServicePresenter presenter;
    private final BaseActivity activity;
    /**
     * Holds the number from the latest onPair call; callPhone builds its tel: URI from this field.
     */
    private String phoneNumber = "";

    public CallPhoneWindow(BaseActivity activity) {
        super(activity);
        this.activity = activity;
        presenter = new CustomerServicePresenter(this);
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.popwindow_call_phone, null);
        TextView mTvCancelCallPhone = (TextView) contentView.findViewById(R.id.tv_cancel_call_phone);
        serviceTimeView = (TextView) contentView.findViewById(R.id.mTvServiceTime);
        telephoneView = (TextView) contentView.findViewById(R.id.tv_telephone_number);
        // Cancel dismisses the popup and also reports a "tel_cancel" click, unlike the backdrop
        // tap below.
        mTvCancelCallPhone.setOnClickListener(view -> onCancelClick(view));

        // The content view fills the window because width and height are MATCH_PARENT, so a tap
        // that reaches this root view dismisses the popup. Child views that handle their own
        // clicks, such as the phone number, consume their taps and do not dismiss it here.
        contentView.setOnClickListener(view -> onContentClick(view));

        setContentView(contentView);
        // A focusable popup receives key events, so the back key dismisses it.
        setFocusable(true);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        ColorDrawable colorDrawable
                = new ColorDrawable(activity.getResources().getColor(R.color.transparent40));
        setBackgroundDrawable(colorDrawable);
        // The presenter reports the number and service hours back through onPair
        presenter.loadServiceInfo();
        // throttleFirst lets only the first tap in each 500 ms window through, so a quick double
        // tap opens the dialer once. Errors in the click stream go to AlvodexLog.logException.
        RxView.clicks(telephoneView)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> callPhone(activity, aVoid), AlvodexLog::logException);
    }

    private void onCancelClick(View v) {
        this.dismiss();
        OnlineCourseTracker.reportStudentButtonClick("tel_cancel", "");
    }

    private void onContentClick(View v) {
        this.dismiss();
    }

    private void callPhone(BaseActivity activity, Void aVoid) {
        this.dismiss();
        OnlineCourseTracker.reportStudentButtonClick("tel_call", "");
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
        // NEW_TASK starts it as a separate task.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    @Override
    public void onPair(String phonenumber, String callHelpTime) {
        // The number is saved before the liveness check. Showing is skipped if the activity is no
        // longer alive, because attaching a popup to a finished activity's window can fail.
        this.phoneNumber = phonenumber;
        if (!activity.isAlive()) {
            return;
        }
        showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER_HORIZONTAL, 0, 0);
        // The label shows a fixed prefix followed by the number, while the click handler dials the
        // bare number from the field.
        telephoneView.setText("呼叫 " + phonenumber);
        serviceTimeView.setText(callHelpTime);
    }
}
