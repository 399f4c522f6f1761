/*
 * Draws one result tab whose caption texts and background drawables are chosen by the view's own
 * id: ocr_tab1, ocr_tab2 or ocr_tab3. Child text views are looked up once inflation finishes, and
 * captions are set when the view attaches to a window. setData fills the number, and setChecked
 * switches the text colour and background. An id outside the three leaves the captions and
 * background as the layout defined them.
 */
package com.alvodex.teacher.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvodex.teacher.R;

public class OCRTabLinearLayout extends LinearLayout {

    private TextView tv_tab_num;

    private TextView tv_tab_title1;

    private TextView tv_tab_title2;

    private Context context;

    public OCRTabLinearLayout(Context context) {
        super(context);
        this.context = context;
    }

    public OCRTabLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public OCRTabLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // updateTabTexts, setData and setChecked all rely on these lookups. The view must
        // therefore be inflated from XML with children that carry these ids.
        tv_tab_num = (TextView) findViewById(R.id.tv_tab_num);
        tv_tab_title1 = (TextView) findViewById(R.id.tv_tab_title1);
        tv_tab_title2 = (TextView) findViewById(R.id.tv_tab_title2);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Captions are reapplied every time the view is attached to a window.
        updateTabTexts();
    }

    public void updateTabTexts() {
        // title1 is the unit shown beside the number and title2 is the tab name. For example,
        // ocr_tab1 puts "%" next to the value given to setData.
        switch (this.getId()) {
            case R.id.ocr_tab1:
                tv_tab_title1.setText("%");
                tv_tab_title2.setText("正确率");
                break;
            case R.id.ocr_tab2:
                tv_tab_title1.setText("道");
                tv_tab_title2.setText("错题");
                break;
            case R.id.ocr_tab3:
                tv_tab_title1.setText("个建议");
                tv_tab_title2.setText("作文");
                break;
        }
    }

    /**
     * Sets the large number text, which the title1 unit qualifies, for example "85" on tab1.
     */
    public void setData(String desp) {
        tv_tab_num.setText(desp);
    }

    public void setChecked(boolean isChecked) {
        // Checked tabs use white for all three texts, and unchecked tabs use grey #bbbbbb.
        if (isChecked) {
            tv_tab_num.setTextColor(Color.parseColor("#ffffff"));
            tv_tab_title1.setTextColor(Color.parseColor("#ffffff"));
            tv_tab_title2.setTextColor(Color.parseColor("#ffffff"));
        } else {
            tv_tab_num.setTextColor(Color.parseColor("#bbbbbb"));
            tv_tab_title1.setTextColor(Color.parseColor("#bbbbbb"));
            tv_tab_title2.setTextColor(Color.parseColor("#bbbbbb"));
        }
        // Each tab id has its own selected and normal background pair. An unknown id keeps the
        // current background, though the text colour has still changed above.
        switch (this.getId()) {
            case R.id.ocr_tab1:
                if (isChecked) {
                    setBackgroundResource(R.drawable.bg_ocr_result_right_select);
                } else {
                    setBackgroundResource(R.drawable.bg_ocr_result_right_nor);
                }
                break;
            case R.id.ocr_tab2:
                if (isChecked) {
                    setBackgroundResource(R.drawable.bg_ocr_result_wrong_select);
                } else {
                    setBackgroundResource(R.drawable.bg_ocr_result_wrong_nor);
                }
                break;
            case R.id.ocr_tab3:
                if (isChecked) {
                    setBackgroundResource(R.drawable.bg_ocr_result_wrong_sug);
                } else {
                    setBackgroundResource(R.drawable.bg_ocr_result_wrong_sug_nor);
                }
                break;
        }
    }
}
