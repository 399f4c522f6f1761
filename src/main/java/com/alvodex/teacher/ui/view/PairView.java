/*
 * ErrorView plus two callbacks, each taking a message and a token.
 */
package com.alvodex.teacher.ui.view;

import cn.alvodex.teacher.ui.commons.ErrorView;

public interface PairView extends ErrorView {
    void showPair(String message, String token);

    void showPairInfo(String message, String token);
}
