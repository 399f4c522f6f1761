/*
 * Implements every SeekBar callback as a no-op, so a subclass can override only the callbacks it
 * needs.
 */
package cn.alvodex.teacher.util;

import android.widget.SeekBar;

public class EmptySeekBarListener implements SeekBar.OnSeekBarChangeListener {
    @Override
    public void onProgressChanged(final SeekBar seekBar, final int i, final boolean b) {

    }

    @Override
    public void onStartTrackingTouch(final SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(final SeekBar seekBar) {

    }
}
