/*
 * Callback contract that reports a clicked item's id, category id and category name.
 */
package cn.alvodex.teacher.adapter;

public interface ItemClickCallback {
    void onItemClick(long itemId,String categoryId, String categoryName);
}
