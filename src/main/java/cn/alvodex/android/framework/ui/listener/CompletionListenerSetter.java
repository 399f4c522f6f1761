/*
 * Contract for receiving an int status through a single setter method.
 */
package cn.alvodex.android.framework.ui.listener;

public interface CompletionListenerSetter {
    void setOnCompletionListener(int status);
}
