/*
 * Binds the listen-picture fragment's view fields to views found by id inside a source view, and
 * clears them again on unbind. The constructor looks up eighteen views with
 * findRequiredViewAsType, which throws when an id is absent or the view has another class, and
 * stores each in the target's field. unbind nulls those same fields and drops the target
 * reference, so a second unbind throws.
 */
package cn.alvodex.teacher.ui.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.alvodex.teacher.ResourceIds.Id;
import cn.alvodex.teacher.views.controller.AudioController;
import cn.alvodex.teacher.views.textview.BFAnnotationTextView;

/**
 * Holds the fragment between construction and unbind; the field also marks whether the bindings
 * are still live.
 */
public class BListenPictureCourseFragment_ViewBinding implements Unbinder {
    private BListenPictureCourseFragment target;

    /**
     * Must run after the fragment's layout is inflated, since every lookup searches source; the
     * string passed with each id only names the field in the error raised when a required view is
     * missing or has the wrong class.
     */
    public BListenPictureCourseFragment_ViewBinding(BListenPictureCourseFragment target, View source) {
        this.target = target;

        // AudioController and BFAnnotationTextView are custom view classes, so the layout must
        // place those exact types at these ids.
        target.acListenPicture = Utils.findRequiredViewAsType(source, Id.ac_listen_picture, "field 'acListenPicture'", AudioController.class);
        target.ivListenPicturePicture2 = Utils.findRequiredViewAsType(source, Id.iv_listen_picture_picture_2, "field 'ivListenPicturePicture2'", ImageView.class);
        target.ivListenPicturePicture1 = Utils.findRequiredViewAsType(source, Id.iv_listen_picture_picture_1, "field 'ivListenPicturePicture1'", ImageView.class);
        target.ivListenPicturePicture3 = Utils.findRequiredViewAsType(source, Id.iv_listen_picture_picture_3, "field 'ivListenPicturePicture3'", ImageView.class);
        target.tvListenPictureQuestion = Utils.findRequiredViewAsType(source, Id.tv_listen_picture_question, "field 'tvListenPictureQuestion'", TextView.class);
        target.tvListenPictureContent = Utils.findRequiredViewAsType(source, Id.tv_listen_picture_content, "field 'tvListenPictureContent'", BFAnnotationTextView.class);
        target.ivListenPicturePictureIcon2 = Utils.findRequiredViewAsType(source, Id.iv_listen_picture_picture_icon_2, "field 'ivListenPicturePictureIcon2'", ImageView.class);
        target.ivListenPicturePictureIcon1 = Utils.findRequiredViewAsType(source, Id.iv_listen_picture_picture_icon_1, "field 'ivListenPicturePictureIcon1'", ImageView.class);
        target.ivListenPicturePictureIcon3 = Utils.findRequiredViewAsType(source, Id.iv_listen_picture_picture_icon_3, "field 'ivListenPicturePictureIcon3'", ImageView.class);
        target.rlListenPicturePicture2 = Utils.findRequiredViewAsType(source, Id.rl_listen_picture_picture_2, "field 'rlListenPicturePicture2'", RelativeLayout.class);
        target.rlListenPicturePicture1 = Utils.findRequiredViewAsType(source, Id.rl_listen_picture_picture_1, "field 'rlListenPicturePicture1'", RelativeLayout.class);
        target.rlListenPicturePicture3 = Utils.findRequiredViewAsType(source, Id.rl_listen_picture_picture_3, "field 'rlListenPicturePicture3'", RelativeLayout.class);
        target.rlListenPictureRoot = Utils.findRequiredViewAsType(source, Id.rl_listen_picture_root, "field 'rlListenPictureRoot'", RelativeLayout.class);
        target.svListenPictureContent = Utils.findRequiredViewAsType(source, Id.sv_listen_picture_content, "field 'svListenPictureContent'", ScrollView.class);
        target.svListenPicture = Utils.findRequiredViewAsType(source, Id.sv_listen_picture, "field 'svListenPicture'", ScrollView.class);
        target.ibPopup = Utils.findRequiredViewAsType(source, Id.ib_popup, "field 'ibPopup'", ImageButton.class);
        target.ibAllContent = Utils.findRequiredViewAsType(source, Id.ib_all_content, "field 'ibAllContent'", ImageButton.class);
        target.ibAnnotation = Utils.findRequiredViewAsType(source, Id.ib_annotation, "field 'ibAnnotation'", ImageButton.class);
    }

    @Override
    public void unbind() {
        // Copying to a local lets the null check and the clearing below work on one reference
        // while the field itself is reset.
        BListenPictureCourseFragment target = this.target;
        // A second unbind fails here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing every field the constructor set drops the fragment's references to the old view
        // tree; this list must stay in step with the one above when a view is added or removed.
        target.acListenPicture = null;
        target.ivListenPicturePicture2 = null;
        target.ivListenPicturePicture1 = null;
        target.ivListenPicturePicture3 = null;
        target.tvListenPictureQuestion = null;
        target.tvListenPictureContent = null;
        target.ivListenPicturePictureIcon2 = null;
        target.ivListenPicturePictureIcon1 = null;
        target.ivListenPicturePictureIcon3 = null;
        target.rlListenPicturePicture2 = null;
        target.rlListenPicturePicture1 = null;
        target.rlListenPicturePicture3 = null;
        target.rlListenPictureRoot = null;
        target.svListenPictureContent = null;
        target.svListenPicture = null;
        target.ibPopup = null;
        target.ibAllContent = null;
        target.ibAnnotation = null;
    }
}
