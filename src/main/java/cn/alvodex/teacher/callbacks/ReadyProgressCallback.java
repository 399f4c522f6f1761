package cn.alvodex.teacher.callbacks;

/**
 * 回调：准备完成以及进度
 */

public interface ReadyProgressCallback {
    /**
     * 回调：
     * 准备完成
     */
    void onReady();

    /**
     * 回调：
     * 进度
     */
    void onProgress(int progress);
}
