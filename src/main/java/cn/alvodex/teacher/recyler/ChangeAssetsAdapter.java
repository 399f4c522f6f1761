/*
 * Shows a list of AssetsInfo entries in a RecyclerView, one text row each, and highlights the row
 * whose url equals the current assets url. The list starts empty. The highlighted url starts from
 * the application's server config. setAssets and setAssetsUrl replace these values and redraw
 * every row. Tapping a row passes its position and entry to the AssetClickListener given at
 * construction.
 */
package cn.alvodex.teacher.recyler;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.alvodex.teacher.CustomApplication;
import cn.alvodex.teacher.ResourceIds;
import cn.alvodex.teacher.error.ErrorLogger;
import cn.alvodex.teacher.network.AssetsInfo;
import cn.alvodex.teacher.recyler.listener.AssetClickListener;
import cn.selvonia.commons.tools.ListU;
import cn.selvonia.commons.tools.StringU;

import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.List;

public class ChangeAssetsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    AssetClickListener listener;
    List<AssetsInfo>assets;
    /**
     * The url used for highlighting; it is compared by value with each entry's url.
     */
    String assetsUrl;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindItemViewHolder((ChangeAssetsAdapter.ItemViewHolder)holder, position);
    }

    public ChangeAssetsAdapter(AssetClickListener listener) {
        this.listener=listener;
        assets=new ArrayList<>();
        assetsUrl = CustomApplication.getInstance().getServerConfig().getAssetsUrl();
    }

    public void setAssetsUrl(String url){
        this.assetsUrl=url;
        notifyDataSetChanged();
    }

    public void setAssets(List<AssetsInfo> datas){
        // A null or empty list is ignored, so the earlier entries stay on screen instead of being
        // cleared.
        if (ListU.isEmpty(datas)) return;
        assets.clear();
        assets.addAll(datas);
        notifyDataSetChanged();
    }

   public ChangeAssetsAdapter.ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(ResourceIds.Layout.item_change_server, parent, false);
        return new ItemViewHolder(view);
    }

    public void bindItemViewHolder(ItemViewHolder holder, int position) {
        // The position comes from RecyclerView and must be below getItemCount.
        final AssetsInfo assetsInfo=assets.get(position);
        holder.tvChangeServer.setText(assetsInfo.getName());
        // Highlight the entry whose url is the currently selected assets url
        if (StringU.equals(assetsUrl,assetsInfo.getUrl())){
            holder.container.setBackgroundColor(Color.parseColor("#b0e0e6"));
        }else {
            // Fully transparent, so a reused row that was highlighted before is reset.
            holder.container.setBackgroundColor(Color.parseColor("#00000000"));
        }
        // Each bind subscribes to clicks on the whole row and captures this position and entry.
        // Errors from the click stream go to ErrorLogger.
        RxView.clicks(holder.container).subscribe(v -> this.onItemClicked(position, assetsInfo, v), ErrorLogger::reportError);
    }

    private void onItemClicked(int position, AssetsInfo assetsInfo, Void v) {
        listener.onItemClick(position,assetsInfo);
    }

    @Override
    public int getItemCount() {
        // An empty list reports zero rows.
        return ListU.isEmpty(this.assets)?0:this.assets.size();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(ResourceIds.Id.tv_item_change_server)
        TextView tvChangeServer;
        View container;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // The whole row view is both the click target and the highlighted area.
            container=itemView;
            ButterKnife.bind(this, itemView);
        }
    }
}
