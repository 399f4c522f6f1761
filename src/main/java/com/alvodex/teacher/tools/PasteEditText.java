/*
 * Swaps the context menu's paste action for paste-as-plain-text before passing the id to EditText,
 * so pasted content arrives without spans; every other menu id passes through unchanged.
 */
package com.alvodex.teacher.tools;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 聊天输入框: an EditText that takes what is pasted into it as plain text, without the styling
 * of the copied text.
 */
public class PasteEditText extends EditText {

    public PasteEditText(Context context) {
        super(context);
    }

    public PasteEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PasteEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        if (id == android.R.id.paste) {
            id = android.R.id.pasteAsPlainText;
        }
        // Returns whatever EditText returns for the id, possibly swapped, which is true when the
        // action was handled.
        return super.onTextContextMenuItem(id);
    }
}
