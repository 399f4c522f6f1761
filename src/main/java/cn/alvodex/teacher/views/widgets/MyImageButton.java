/*
 * An ImageButton that adds no behaviour. Its three constructors pass to ImageButton's, so it can
 * be inflated from XML with or without a default style attribute.
 */
package cn.alvodex.teacher.views.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

/**
 * Image button of the floating course window (more / refresh / close).
 */
public class MyImageButton extends ImageButton {

    public MyImageButton(Context context) {
        super(context);
    }

    public MyImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
