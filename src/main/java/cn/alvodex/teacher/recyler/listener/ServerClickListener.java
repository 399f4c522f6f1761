/*
 * Receives the position and config of a tapped server row.
 */
package cn.alvodex.teacher.recyler.listener;

import cn.alvodex.teacher.network.ApiConfig;

public interface ServerClickListener {

    void onItemClick(int position,ApiConfig config);
}
