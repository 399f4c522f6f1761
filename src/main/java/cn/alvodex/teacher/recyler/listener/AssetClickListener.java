/*
 * Receives the position and entry of a tapped asset row.
 */
package cn.alvodex.teacher.recyler.listener;

import cn.alvodex.teacher.network.AssetsInfo;

public interface AssetClickListener {

    void onItemClick(int position,AssetsInfo assetsInfo);
}
