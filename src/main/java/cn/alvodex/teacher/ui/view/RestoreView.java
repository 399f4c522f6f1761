package cn.alvodex.teacher.ui.view;

import android.os.Bundle;

import cn.alvodex.teacher.ui.commons.ErrorView;

/**
 * Guide screen contract: leaving the guide for the main screen, with the arguments (e.g.
 * is_first) in a Bundle.
 */
public interface RestoreView extends ErrorView {
    void navigateToMain(Bundle bundle);
}
