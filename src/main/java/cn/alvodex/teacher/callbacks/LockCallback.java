/*
 * Single-method callback that receives a long id about lock state.
 */
package cn.alvodex.teacher.callbacks;

/**
 * 回调：是否锁定
 */
public interface LockCallback {
    void isLock(long id);
}
