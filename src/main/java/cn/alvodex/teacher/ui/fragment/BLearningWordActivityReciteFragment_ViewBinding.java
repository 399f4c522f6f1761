/*
 * Binds each layout-backed view field of the recite fragment to its view in the inflated layout
 * and nulls them on unbind; scoreBar is left out because the fragment builds it in code.
 */
package cn.alvodex.teacher.ui.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.alvodex.teacher.R;
import com.alvodex.teacher.views.widgets.VoiceLineView;

import com.facebook.drawee.view.SimpleDraweeView;

public class BLearningWordActivityReciteFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by the first unbind.
     */
    private BLearningWordActivityReciteFragment target;

    /**
     * All lookups are required: findRequiredViewAsType throws when source lacks an id or the view
     * has the wrong type, so a mismatched layout fails here.
     */
    public BLearningWordActivityReciteFragment_ViewBinding(BLearningWordActivityReciteFragment target, View source) {
        this.target = target;

        target.ivFrgSpell = Utils.findRequiredViewAsType(source, R.id.iv_frg_spell, "field 'ivFrgSpell'", SimpleDraweeView.class);
        target.tvFrgSpell = Utils.findRequiredViewAsType(source, R.id.tv_frg_spell, "field 'tvFrgSpell'", TextView.class);
        target.ibRecord = Utils.findRequiredViewAsType(source, R.id.ib_record, "field 'ibRecord'", ImageButton.class);
        target.rlFrgSpell = Utils.findRequiredViewAsType(source, R.id.rl_frg_spell, "field 'rlFrgSpell'", RelativeLayout.class);
        target.llImg = Utils.findRequiredViewAsType(source, R.id.ll_img, "field 'llImg'", LinearLayout.class);
        target.readVlv = Utils.findRequiredViewAsType(source, R.id.read_vlv, "field 'readVlv'", VoiceLineView.class);
        target.tvVoiceRemind = Utils.findRequiredViewAsType(source, R.id.tv_voice_remind, "field 'tvVoiceRemind'", TextView.class);
        target.rlReadSenterceBottom = Utils.findRequiredViewAsType(source, R.id.rl_read_sentence_bottom, "field 'rlReadSenterceBottom'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        BLearningWordActivityReciteFragment target = this.target;
        // target is nulled first, so calling unbind twice throws rather than clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // These nulls are what the fragment's checks on ibRecord, tvVoiceRemind and tvFrgSpell
        // test for, letting late callbacks skip view work.
        target.ivFrgSpell = null;
        target.tvFrgSpell = null;
        target.ibRecord = null;
        target.rlFrgSpell = null;
        target.llImg = null;
        target.readVlv = null;
        target.tvVoiceRemind = null;
        target.rlReadSenterceBottom = null;
    }
}
