/*
 * Contract that supplies an item count and a width for each position.
 */
package cn.alvodex.teacher.adapter;

public interface ItemDataSource {
    int getItemWidth(int position);

    int getCount();
}
