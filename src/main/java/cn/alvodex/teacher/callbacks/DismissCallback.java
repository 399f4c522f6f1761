package cn.alvodex.teacher.callbacks;

/**
 * 回调：关闭
 */

public interface DismissCallback {
    /**
     * 关闭
     */
   void dismiss();
}
