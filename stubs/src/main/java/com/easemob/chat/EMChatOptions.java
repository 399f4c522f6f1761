/* Stand-in for the EaseMob SDK 2.x (not served here): how new messages are announced. */
package com.easemob.chat;

public class EMChatOptions {

    /**
     * Only stored in this stub; the SDK's new-message notifier obeys both flags.
     */
    private boolean noticeBySound = true;
    private boolean notifyBySoundAndVibrate = true;

    public void setNoticeBySound(boolean noticeBySound) {
        this.noticeBySound = noticeBySound;
    }

    public void setNotifyBySoundAndVibrate(boolean notifyBySoundAndVibrate) {
        this.notifyBySoundAndVibrate = notifyBySoundAndVibrate;
    }
}
