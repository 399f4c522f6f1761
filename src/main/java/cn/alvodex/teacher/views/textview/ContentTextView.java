/*
 * A TextView whose three constructors pass straight to TextView's, so it inflates from XML the
 * same way. setContentText hands the given String to setText unchanged.
 */
package cn.alvodex.teacher.views.textview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 数量文本, e.g. the finished count of a catalog row.
 */
public class ContentTextView extends TextView {

    public ContentTextView(Context context) {
        super(context);
    }

    public ContentTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ContentTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setContentText(String content) {
        setText(content);
    }
}
