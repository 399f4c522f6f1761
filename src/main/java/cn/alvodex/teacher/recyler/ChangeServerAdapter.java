/*
 * Shows ApiConfig entries as text rows in a RecyclerView and highlights the one whose name matches
 * the selected name. The list starts empty. The selected name starts from the application's server
 * config. setServers and setSelectedName replace these values and redraw every row. Tapping a row
 * passes its position and config to the ServerClickListener given at construction.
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
import cn.alvodex.teacher.network.ApiConfig;
import cn.alvodex.teacher.recyler.listener.ServerClickListener;
import cn.selvonia.commons.tools.ListU;
import cn.selvonia.commons.tools.StringU;

import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.List;

public class ChangeServerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    ServerClickListener listener;
    List<ApiConfig>servers;
    /**
     * Servers are matched by name, not by identity, so two configs with the same name would both
     * be highlighted.
     */
    String selectedName;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindItemViewHolder((ChangeServerAdapter.ItemViewHolder)holder, position);
    }

    public ChangeServerAdapter(ServerClickListener listener) {
        this.listener=listener;
        servers=new ArrayList<>();
        selectedName= CustomApplication.getInstance().getServerConfig().getName();
    }

    public void setSelectedName(String name){
        this.selectedName=name;
        notifyDataSetChanged();
    }

    public void setServers(List<ApiConfig> datas){
        // A null or empty list is ignored and the earlier servers stay shown.
        if (ListU.isEmpty(datas)) return;
        servers.clear();
        servers.addAll(datas);
        notifyDataSetChanged();
    }

   public ChangeServerAdapter.ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(ResourceIds.Layout.item_change_server, parent, false);
        return new ItemViewHolder(view);
    }

    public void bindItemViewHolder(ItemViewHolder holder, int position) {
        // The position comes from RecyclerView and must be below getItemCount.
        final ApiConfig apiConfig=servers.get(position);
        holder.tvChangeServer.setText(apiConfig.getName());
        // Highlight the currently selected server
        if (StringU.equals(apiConfig.getName(),selectedName)){
            holder.container.setBackgroundColor(Color.parseColor("#dda0dd"));
        }else {
            // Fully transparent, so a reused row that was highlighted before is reset.
            holder.container.setBackgroundColor(Color.parseColor("#00000000"));
        }
        // Each bind subscribes to clicks on the whole row and captures this position and config.
        // Errors from the click stream go to ErrorLogger.
        RxView.clicks(holder.container).subscribe(v -> this.onItemClicked(position, apiConfig, v), ErrorLogger::reportError);
    }

    private void onItemClicked(int position, ApiConfig config, Void v) {
        listener.onItemClick(position,config);
    }

    @Override
    public int getItemCount() {
        // An empty list reports zero rows.
        return ListU.isEmpty(this.servers)?0:this.servers.size();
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
