/*
 * Looks up the fragment's seven views by id in the constructor and assigns them to its bound
 * fields. unbind sets each field back to null. The fragment's own code expects these fields to be
 * filled before its listeners and bindData touch the views, and some of its helpers check for null
 * in case a callback arrives after unbinding.
 */
package cn.alvodex.teacher.ui.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.alvodex.teacher.ResourceIds;
import com.alvodex.teacher.views.widgets.VoiceLineView;

public class BLearningArticleActivityReadSentenceFragment_ViewBinding implements Unbinder {
    private BLearningArticleActivityReadSentenceFragment target;

    public BLearningArticleActivityReadSentenceFragment_ViewBinding(BLearningArticleActivityReadSentenceFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is missing from the layout or its view has a
        // different class. A layout without one of these views therefore fails here, at binding
        // time.
        target.tvReadSentence = Utils.findRequiredViewAsType(source, ResourceIds.Id.tv_read_sentence, "field 'tvReadSentence'", TextView.class);
        target.svReadSentence = Utils.findRequiredViewAsType(source, ResourceIds.Id.sv_read_sentence, "field 'svReadSentence'", ScrollView.class);
        target.ibReadSentence = Utils.findRequiredViewAsType(source, ResourceIds.Id.ib_read_sentence, "field 'ibReadSentence'", ImageButton.class);
        target.readVlv = Utils.findRequiredViewAsType(source, ResourceIds.Id.read_vlv, "field 'readVlv'", VoiceLineView.class);
        target.rlBottomView = Utils.findRequiredViewAsType(source, ResourceIds.Id.rl_bottom_view, "field 'rlBottomView'", RelativeLayout.class);
        target.rlReadSenterceBottom = Utils.findRequiredViewAsType(source, ResourceIds.Id.rl_read_sentence_bottom, "field 'rlReadSenterceBottom'", RelativeLayout.class);
        target.tvVoiceRemind = Utils.findRequiredViewAsType(source, ResourceIds.Id.tv_voice_remind, "field 'tvVoiceRemind'", TextView.class);
    }

    @Override
    public void unbind() {
        BLearningArticleActivityReadSentenceFragment target = this.target;
        // Because target is set to null before the fields are cleared, a second unbind throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvReadSentence = null;
        target.svReadSentence = null;
        target.ibReadSentence = null;
        target.readVlv = null;
        target.rlBottomView = null;
        target.rlReadSenterceBottom = null;
        target.tvVoiceRemind = null;
    }
}
