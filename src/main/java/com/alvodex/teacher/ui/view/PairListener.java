/*
 * Standalone single callback receiving a nickname and a token.
 */
package com.alvodex.teacher.ui.view;

public interface PairListener {
    void onPair(String nickname, String token);
}
