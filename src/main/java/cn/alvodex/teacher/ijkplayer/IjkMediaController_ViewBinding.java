/*
 * Fills the five view fields of an IjkMediaController from a source view by id, and clears them
 * again on unbind.
 */
package cn.alvodex.teacher.ijkplayer;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.alvodex.teacher.R;

public class IjkMediaController_ViewBinding implements Unbinder {
    private IjkMediaController target;

    /**
     * Each lookup is required, so ButterKnife throws if an id is missing or its view has another
     * type.
     */
    public IjkMediaController_ViewBinding(IjkMediaController target, View source) {
        this.target = target;

        target.rlIjk = Utils.findRequiredViewAsType(source, R.id.rl_ijk, "field 'rlIjk'", RelativeLayout.class);
        target.mPauseButton = Utils.findRequiredViewAsType(source, R.id.mediacontroller_play_pause,
                "field 'mPauseButton'", ImageButton.class);
        target.mEndTime = Utils.findRequiredViewAsType(source, R.id.mediacontroller_time_total, "field 'mEndTime'",
                TextView.class);
        target.mProgress = Utils.findRequiredViewAsType(source, R.id.mediacontroller_seekbar, "field 'mProgress'",
                SeekBar.class);
        target.ibFull = Utils.findRequiredViewAsType(source, R.id.ib_full, "field 'ibFull'", ImageButton.class);
    }

    @Override
    public void unbind() {
        IjkMediaController target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first makes a second unbind fail with IllegalStateException instead of
        // clearing again.
        this.target = null;

        target.rlIjk = null;
        target.mPauseButton = null;
        target.mEndTime = null;
        target.mProgress = null;
        target.ibFull = null;
    }
}
