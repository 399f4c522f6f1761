/*
 * Shows work orders in a RecyclerView, one row per WorkorderInfo, with its start time and one of
 * three states: a grab button, a finished message with a heart image, or a missed message.
 * setOrders replaces the contents of the adapter's own list and refreshes the whole view.
 * onCreateViewHolder and onBindViewHolder delegate to the public create and bind helpers. A tap on
 * a row's button reaches the registered OrderGrabListener with that row's position.
 */
package cn.alvodex.teacher.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.alvodex.teacher.ResourceIds;
import cn.alvodex.teacher.model.WorkorderInfo;
import cn.alvodex.teacher.util.DateFormats;
import cn.selvonia.commons.tools.StringU;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class GrabOrdersItemAdapter extends RecyclerView.Adapter<GrabOrdersItemAdapter.GrabOrderHolder> {

    private Context context;
    private List<WorkorderInfo> orders;

    public GrabOrdersItemAdapter(Context context) {
        this.context = context;
        // The adapter owns this list; setOrders copies items into it, so later changes to the
        // caller's list are not seen here.
        orders = new ArrayList<>();
    }

    @Override
    public GrabOrdersItemAdapter.GrabOrderHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        GrabOrdersItemAdapter.GrabOrderHolder holder = createGrabOrderHolder(parent, viewType);
        return holder;
    }

    @Override
    public void onBindViewHolder(GrabOrdersItemAdapter.GrabOrderHolder holder, int position) {
        bindGrabOrderHolder(holder, position);
    }

    public GrabOrdersItemAdapter.GrabOrderHolder createGrabOrderHolder(ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false applies the RecyclerView's layout
        // params but leaves attaching the view to RecyclerView.
        View itemView = LayoutInflater.from(context).inflate(ResourceIds.Layout.item_grab_orders, parent, false);
        return new GrabOrdersItemAdapter.GrabOrderHolder(itemView);
    }

    public void bindGrabOrderHolder(GrabOrderHolder holder, final int position) {
        WorkorderInfo info = orders.get(position);
        // Under a default locale whose language is zh, the start time goes through
        // DateFormats.formatDateTime; any other language shows the raw start-time string.
        if (Locale.getDefault().getLanguage().equals("zh")) {
            holder.tvOrderTime.setText(DateFormats.formatDateTime(info.getStartTime()));
        } else {
            holder.tvOrderTime.setText(info.getStartTime());
        }
        // The click handler captures position as it was at bind time but reads the listener field
        // at click time, so a listener set after binding is still called.
        holder.btGrabOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemGrabOrder(position);
                }
            }
        });
        // The flag picks the row state: 0 shows only the grab button, 1 shows the heart and the
        // finished text, and 2 shows only the missed text.
        if (StringU.equals(orders.get(position).getFlag(), "0")){
            holder.sdHeart.setVisibility(View.GONE);
            holder.btGrabOrder.setVisibility(View.VISIBLE);
            holder.tvOrderSuccess.setVisibility(View.INVISIBLE);
            holder.tvOrderSuccess.setText("");
        }else if (StringU.equals(orders.get(position).getFlag(), "1")){
            holder.sdHeart.setVisibility(View.VISIBLE);
            holder.btGrabOrder.setVisibility(View.INVISIBLE);
            holder.tvOrderSuccess.setVisibility(View.VISIBLE);
            // Passing an int uses TextView's resource-id overload, so the localized string is
            // looked up from resources.
            holder.tvOrderSuccess.setText(ResourceIds.StringRes.grab_course_finished);
        }else if (StringU.equals(orders.get(position).getFlag(), "2")){
            holder.sdHeart.setVisibility(View.GONE);
            holder.btGrabOrder.setVisibility(View.INVISIBLE);
            holder.tvOrderSuccess.setVisibility(View.VISIBLE);
            holder.tvOrderSuccess.setText(ResourceIds.StringRes.grab_missed);
        }
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    /**
     * items must be non-null, since addAll throws on null; notifyDataSetChanged rebinds every
     * visible row because no finer change is reported.
     */
    public void setOrders(List<WorkorderInfo> items) {
        orders.clear();
        orders.addAll(items);
        notifyDataSetChanged();
    }

    static class GrabOrderHolder extends RecyclerView.ViewHolder {

        @BindView(ResourceIds.Id.tv_order_time)
        TextView tvOrderTime;
        @BindView(ResourceIds.Id.sd_heart)
        SimpleDraweeView sdHeart;
        @BindView(ResourceIds.Id.bt_grab_order)
        Button btGrabOrder;
        @BindView(ResourceIds.Id.tv_order_success)
        TextView tvOrderSuccess;

        public GrabOrderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Stays null until setOrderGrabListener is called; the button handler checks for null before
     * calling it.
     */
    private OrderGrabListener listener;

    public void setOrderGrabListener(OrderGrabListener listener) {
        this.listener = listener;
    }

    public interface OrderGrabListener {

        /**
         * The argument is the tapped row's adapter position, captured when the row was bound.
         */
        void onItemGrabOrder(int id);
    }
}
