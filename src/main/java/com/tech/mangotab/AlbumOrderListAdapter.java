/*
 * List adapter that shows the owning activity's orders by reading the activity's orders field on
 * every call instead of keeping its own copy. getView inflates a row only when there is no row to
 * recycle, caches its ten child views in a holder stored as the row's tag, and passes the holder
 * and order to the activity's bindView, where all the fields are filled. Whoever changes the
 * orders field must then call notifyDataSetChanged, as the list callback does.
 */
package com.tech.mangotab;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tech.mangotab.entity.Order;

class AlbumOrderListAdapter extends BaseAdapter {
   final AlbumOrdersActivity activity;

    AlbumOrderListAdapter(AlbumOrdersActivity owner) {
        this.activity = owner;
    }

    @Override
    public int getCount() {
        return this.activity.orders.size();
    }

    @Override
    public Object getItem(int position) {
        return this.activity.orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are plain positions, so they do not stay stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        AlbumOrderViewHolder holder;
        if (convertView == null) {
            view = this.activity.inflater.inflate(R.layout.album_order_item_new, null);
            holder = new AlbumOrderViewHolder(this.activity);
            holder.orderNoText = (TextView) view.findViewById(R.id.textOrderId);
            holder.createTimeText = (TextView) view.findViewById(R.id.textOrderTime);
            holder.receiverPhoneText = (TextView) view.findViewById(R.id.textReceiverPhone);
            holder.addressText = (TextView) view.findViewById(R.id.textRecieverAddress);
            holder.receiverNameText = (TextView) view.findViewById(R.id.textReceiverInfo);
            holder.senderNameText = (TextView) view.findViewById(R.id.textSenderInfo);
            holder.senderPhoneText = (TextView) view.findViewById(R.id.textSenderPhone);
            holder.statusView = (ImageView) view.findViewById(R.id.iv_status);
            holder.coverImage = (ImageView) view.findViewById(R.id.iv_main);
            holder.closeReasonText = (TextView) view.findViewById(R.id.textOrderCloseReason);
            // The typeface is applied only when a row is inflated, and recycled rows keep it.
            com.tech.mangotab.util.CommonUtils.applyTypeface(this.activity, (ViewGroup) view);
            view.setTag(holder);
        } else {
            view = convertView;
            // A recycled row reuses the holder stored as its tag, which avoids repeating the
            // findViewById lookups.
            holder = (AlbumOrderViewHolder) view.getTag();
        }

        Order item = (Order) this.activity.orders.get(position);
        this.activity.bindView(holder, item);
        return view;
    }
}
