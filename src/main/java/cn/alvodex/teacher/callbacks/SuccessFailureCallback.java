package cn.alvodex.teacher.callbacks;

/**
 * 回调：成功和失败
 */

public interface SuccessFailureCallback {
    /**
     * 回调：
     * 成功
     */
    void onSuccess();

    /**
     * 回调：
     * 失败
     */
    void onFailure();
}
