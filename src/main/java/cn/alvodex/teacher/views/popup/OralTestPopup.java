/*
 * Full-screen popup over a semi-transparent black backdrop that shows an answer text and reports
 * confirmation to its Callback2. A tap on the backdrop only dismisses it, while a tap on
 * tv_oral_test_cancel dismisses it and then calls onConfirm.
 */
package cn.alvodex.teacher.views.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.alvodex.teacher.R;
import cn.alvodex.teacher.debug.AlvodexLog;

import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

public class OralTestPopup extends PopupWindow {

    private TextView answerView;
    private Callback2 callback;

    public OralTestPopup(Activity context, Callback2 c) {
        super(context);
        callback = c;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.popwindow_reference, null);
        TextView btnCancel = (TextView) contentView.findViewById(R.id.tv_oral_test_cancel);
        answerView = (TextView) contentView.findViewById(R.id.tv_oral_test_answer_content);

        // The button consumes its own taps through its own listener, so this fires only for the
        // rest of the layout.
        contentView.setOnClickListener(this::onCancelClicked);

        setContentView(contentView);
        setFocusable(true);
        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.black45)));

        // Only the first click in each 500 ms window passes, so a double tap confirms once; stream
        // errors go to AlvodexLog.
        RxView.clicks(btnCancel)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(this::onConfirmClicked, AlvodexLog::logException);
    }


    private void onCancelClicked(View view) {
        this.dismiss();
    }

    private void onConfirmClicked(Void voi) {
        this.dismiss();
        callback.onConfirm();
    }

    public void setAnswer(String content) {
        // The view is null if the layout lacks that id, and then the text is silently dropped.
        if (answerView != null) {
            answerView.setText(content);
        }
    }

    public interface Callback2 {
        void onConfirm();
    }
}
