/*
 * Binds the eleven view fields of LearningPictureDialogFragment from the root view passed in, and
 * clears them in unbind. The views come in a left set and a right set, each with an avatar image,
 * a root RelativeLayout and an XCFlowLayout. There is also a background image, answer and tips
 * text, and two image buttons. A missing id or a view of the wrong type makes
 * findRequiredViewAsType throw during construction, so the layout must define every id.
 */
package com.alvodex.teacher.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvodex.teacher.R;
import cn.alvodex.teacher.views.widgets.XCFlowLayout;
import com.facebook.drawee.view.SimpleDraweeView;

public class LearningPictureDialogFragment_ViewBinding<T extends LearningPictureDialogFragment> implements Unbinder {
    /**
     * Held until unbind, which uses it to reach the fields and then drops it.
     */
    protected T target;

    @UiThread
    public LearningPictureDialogFragment_ViewBinding(T target, View source) {
        this.target = target;

        // The SimpleDraweeView fields are Fresco image views; each lookup also checks that the
        // found view has the expected class.
        target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", SimpleDraweeView.class);
        target.ivAvatarRight = Utils.findRequiredViewAsType(source, R.id.iv_avatar_right, "field 'ivAvatarRight'", SimpleDraweeView.class);
        target.rlRootRight = Utils.findRequiredViewAsType(source, R.id.rl_root_right, "field 'rlRootRight'", RelativeLayout.class);
        target.ivAvatarLeft = Utils.findRequiredViewAsType(source, R.id.iv_avatar_left, "field 'ivAvatarLeft'", SimpleDraweeView.class);
        target.rlRootLeft = Utils.findRequiredViewAsType(source, R.id.rl_root_left, "field 'rlRootLeft'", RelativeLayout.class);
        target.tvAnswer = Utils.findRequiredViewAsType(source, R.id.tv_answer, "field 'tvAnswer'", TextView.class);
        target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
        target.ibActivity = Utils.findRequiredViewAsType(source, R.id.ib_activity, "field 'ibActivity'", ImageButton.class);
        target.flowlayoutRight = Utils.findRequiredViewAsType(source, R.id.flowlayout_right, "field 'flowlayoutRight'", XCFlowLayout.class);
        target.flowlayoutLeft = Utils.findRequiredViewAsType(source, R.id.flowlayout_left, "field 'flowlayoutLeft'", XCFlowLayout.class);
        target.ibPopup = Utils.findRequiredViewAsType(source, R.id.ib_popup, "field 'ibPopup'", ImageButton.class);
    }

    /**
     * Nulls each field so the fragment keeps no references to the old view tree; calling this
     * twice throws IllegalStateException.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.ivBg = null;
        target.ivAvatarRight = null;
        target.rlRootRight = null;
        target.ivAvatarLeft = null;
        target.rlRootLeft = null;
        target.tvAnswer = null;
        target.tvTips = null;
        target.ibActivity = null;
        target.flowlayoutRight = null;
        target.flowlayoutLeft = null;
        target.ibPopup = null;

        this.target = null;
    }
}
