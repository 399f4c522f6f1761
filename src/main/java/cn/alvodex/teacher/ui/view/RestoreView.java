package cn.alvodex.teacher.ui.view;

import android.os.Bundle;

import cn.alvodex.teacher.ui.commons.ErrorView;

/**
 * View whose state is handed back to it as an Android Bundle.
 */
public interface RestoreView extends ErrorView {
    void restoreState(Bundle bundle);
}
