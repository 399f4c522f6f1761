/*
 * Shows a step-up/step-down counter for a course count, from 0 to maxSize-1, with a status line
 * that compares the chosen count to the original count. The constructor stores the settings and
 * sets the layout. onCreate binds the views, builds the labels and places the starting value
 * (tag), clamping it to the top index. Each reduce or raise click moves the value and runs a bound
 * check, which refreshes the number, the status text and the enabled state of the buttons. The OK
 * button passes the status text and the count to the listener, if one is set, and then closes the
 * dialog.
 */
package com.alvodex.teacher.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.alvodex.teacher.R;

public class CourseChangeNumDialog extends Dialog implements View.OnClickListener {


    private TextView tvReduce;
    private TextView tvNum;
    private TextView tvRaise;
    private TextView tvOk;
    private ItemClickListener liStener;
    /**
     * Labels "0" to "maxSize-1", indexed by selectItem, so the shown number always equals the
     * index.
     */
    private String[] itemsText = new String[0];
    /**
     * Current count, kept inside 0..itemsText.length-1 by checkLeftBtn and checkRightBtn.
     */
    private int selectItem;
    private TextView tvStatus;
    private final int tag;
    private final int maxSize;
    private final int originCourseAmount;
    /**
     * Baseline for the status difference; onCreate overwrites it with originCourseAmount.
     */
    private int originItem = 1;


    public CourseChangeNumDialog(Context context, int themeResId,int tag, int maxSize, int originCourseAmount) {
        super(context, themeResId);
        this.tag = tag;
        this.maxSize = maxSize;
        this.originCourseAmount = originCourseAmount;
        initView(context);
    }

    private void initView(Context context) {
        setContentView(R.layout.course_change_num_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        tvReduce = (TextView) findViewById(R.id.tv_reduce);
        tvNum = (TextView) findViewById(R.id.tv_num);
        tvStatus = (TextView) findViewById(R.id.tv_status);
        tvRaise = (TextView) findViewById(R.id.tv_raise);
        tvOk = (TextView) findViewById(R.id.tv_ok);


        tvReduce.setOnClickListener(this);
        tvRaise.setOnClickListener(this);
        tvOk.setOnClickListener(this);

        originItem = originCourseAmount;
        selectItem = tag;
        // The labels are built here rather than in the constructor, so maxSize decides the range
        // each time onCreate runs.
        itemsText = new String[maxSize];
        for (int i = 0; i < maxSize; i++) {
            itemsText[i] = "" + i;
        }
        // A starting value above the range is clamped here; for example tag 12 with maxSize 10
        // becomes 9.
        if (selectItem > itemsText.length - 1) {
            selectItem = itemsText.length - 1;
        }
        // Both checks run so the lower bound also applies (tag -2 becomes 0) and both buttons
        // start in the right state.
        checkLeftBtn();
        checkRightBtn();
    }

    /**
     * @param context            上下文
     */
    public static synchronized CourseChangeNumDialog getInstance(Context context,
                                                                 int tag, int maxSize, int originCourseAmount) {
        return new CourseChangeNumDialog(context, R.style.dialog_untran,tag, maxSize, originCourseAmount);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_ok:
                if (liStener != null) {
                    // The status text is rebuilt from the current count, so the listener gets the
                    // same text that is shown.
                    String text = showStatus();
                    liStener.clickItem(text, selectItem);
                }
                dismiss();
                break;
            case R.id.tv_reduce:
                // A decrement can only cross the lower bound, so only the left check is needed; it
                // also re-enables the raise button.
                selectItem--;
                checkLeftBtn();
                break;
            case R.id.tv_raise:
                selectItem++;
                checkRightBtn();
                break;
        }
    }

    /**
     * At or past the last index, clamps the value, disables raise and keeps reduce enabled;
     * otherwise enables both. Then it shows the label and the status.
     */
    private void checkRightBtn() {
        if (selectItem >= itemsText.length - 1) {
            selectItem = itemsText.length - 1;
            tvRaise.setEnabled(false);
            tvReduce.setEnabled(true);
        } else {
            tvReduce.setEnabled(true);
            tvRaise.setEnabled(true);
        }
        tvNum.setText(itemsText[selectItem]);
        tvStatus.setText(showStatus());
    }

    /**
     * Mirror of checkRightBtn for the lower bound 0, which disables the reduce button.
     */
    private void checkLeftBtn() {
        if (selectItem <= 0) {
            selectItem = 0;
            tvReduce.setEnabled(false);
            tvRaise.setEnabled(true);
        } else {
            tvReduce.setEnabled(true);
            tvRaise.setEnabled(true);
        }
        tvNum.setText(itemsText[selectItem]);
        tvStatus.setText(showStatus());
    }

    /**
     * A count of 0 means "cancel this course type". Otherwise the text reports the difference from
     * originItem: with originItem 3, a count of 5 gives "增加2节课" and a count of 1 gives "减少2节课".
     */
    private String showStatus() {
        String text;
        if(selectItem == 0){
            text = "取消该课型";
        }else {
            int item = selectItem - originItem;
            if (item < 0) {
                text = "减少" + (-item) + "节课";
            } else if (item == 0) {
                text = "课程数目不变";
            } else {
                text = "增加" + item + "节课";
            }
        }
        return text;
    }

    public void setOnItemClickListener(ItemClickListener liStener) {
        this.liStener = liStener;
    }

    public interface ItemClickListener {
        void clickItem(String text, int selectItem);
    }
}
