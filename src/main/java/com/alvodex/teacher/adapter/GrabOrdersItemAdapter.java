/*
 * Binds the grabbable orders to recycled rows. Each row shows the start time and, depending on the
 * order's flag, either a grab button or a status text. Taps go to one listener set by the screen,
 * which receives the row's position in the list that addAll last supplied. addAll replaces the
 * whole list and redraws every row.
 */
package com.alvodex.teacher.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import cn.alvodex.teacher.util.DateFormats;
import cn.selvonia.commons.tools.StringU;

import com.alvodex.teacher.R;
import com.alvodex.teacher.model.WorkOrderId;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * The orders that can be grabbed (old screen): start time and a grab button per row; flag "1"
 * shows the row as grabbed, "2" as missed.
 */
public class GrabOrdersItemAdapter extends RecyclerView.Adapter<GrabOrdersItemAdapter.GrabOrderHolder> {

    private final Context context;
    /**
     * Owned by the adapter; addAll copies into it, so later changes to the caller's list do not
     * show.
     */
    private final List<WorkOrderId> orders = new ArrayList<>();
    private ItemGrabOrdersClickListener listener;

    public GrabOrdersItemAdapter(Context context) {
        this.context = context;
    }

    /** Shows the given orders instead of the ones shown so far. */
    public void addAll(List<WorkOrderId> items) {
        // Clearing first makes addAll a replacement; items must not be null.
        orders.clear();
        orders.addAll(items);
        notifyDataSetChanged();
    }

    public void setItemGrabOrdersClickListener(ItemGrabOrdersClickListener listener) {
        this.listener = listener;
    }

    @Override
    public GrabOrderHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GrabOrderHolder(LayoutInflater.from(context).inflate(R.layout.item_grab_orders, parent, false));
    }

    @Override
    public void onBindViewHolder(GrabOrderHolder holder, int position) {
        WorkOrderId order = orders.get(position);
        holder.tvOrderTime.setText(DateFormats.formatDateTime(order.getStartTime()));
        // The position is fixed when the row is bound, and addAll rebinds every row, so it matches
        // the current list. The listener is read at tap time, so setting it after binding still
        // works.
        holder.btGrabOrder.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemGrabOrders(position);
            }
        });
        // Every branch sets all three views, because a holder recycled from a row with another
        // flag would otherwise keep that row's state. StringU.equals is null-safe, so a null flag
        // falls to the last branch.
        if (StringU.equals(order.getFlag(), "1")) {
            holder.sdHeart.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the button's space, so the row layout does not
            // shift.
            holder.btGrabOrder.setVisibility(View.INVISIBLE);
            holder.tvOrderSuccess.setVisibility(View.VISIBLE);
            holder.tvOrderSuccess.setText(R.string.grab_course_finished);
        } else if (StringU.equals(order.getFlag(), "2")) {
            // The heart shows only for grabbed orders.
            holder.sdHeart.setVisibility(View.GONE);
            holder.btGrabOrder.setVisibility(View.INVISIBLE);
            holder.tvOrderSuccess.setVisibility(View.VISIBLE);
            holder.tvOrderSuccess.setText(R.string.grab_missed);
        } else {
            holder.sdHeart.setVisibility(View.GONE);
            holder.btGrabOrder.setVisibility(View.VISIBLE);
            holder.tvOrderSuccess.setVisibility(View.INVISIBLE);
            // Cleared so that a recycled row does not keep the old status text in its hidden view.
            holder.tvOrderSuccess.setText("");
        }
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    /** Told the adapter position of the row whose grab button was tapped. */
    public interface ItemGrabOrdersClickListener {
        void onItemGrabOrders(int position);
    }

    /**
     * Looks up each view of item_grab_orders once per inflated row.
     */
    static class GrabOrderHolder extends RecyclerView.ViewHolder {
        final TextView tvOrderTime;
        final SimpleDraweeView sdHeart;
        final Button btGrabOrder;
        final TextView tvOrderSuccess;

        GrabOrderHolder(View itemView) {
            super(itemView);
            tvOrderTime = (TextView) itemView.findViewById(R.id.tv_order_time);
            sdHeart = (SimpleDraweeView) itemView.findViewById(R.id.sd_heart);
            btGrabOrder = (Button) itemView.findViewById(R.id.bt_grab_order);
            tvOrderSuccess = (TextView) itemView.findViewById(R.id.tv_order_success);
        }
    }
}
