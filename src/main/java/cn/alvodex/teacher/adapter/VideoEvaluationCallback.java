/*
 * Callback contract that passes a selected item's id, title and content.
 */
package cn.alvodex.teacher.adapter;

public interface VideoEvaluationCallback {
    void onItemSelected(long itemId, String title, String content);
}
