/*
 * Feeds the records activity's list. The count and the items come straight from activity.records.
 * Each row is inflated from order_item_new once, its views are cached in an OrderViewHolder kept
 * as the view's tag, and activity.bindRecord fills the row for the record at that position.
 */
package com.tech.mangotab;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.tech.mangotab.entity.ItemInfo;

class OrderListAdapter extends BaseAdapter {

    final ShoppingRecordsActivity activity;

    OrderListAdapter(ShoppingRecordsActivity activity) {
        this.activity = activity;
    }

    /**
     * activity.records is read on every call, so replacing or growing that list shows up after
     * notifyDataSetChanged.
     */
    @Override
    public int getCount() {
        return activity.records.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.records.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so an id changes whenever records shift.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OrderViewHolder holder;
        // A null convertView means no row can be recycled, so a new one is inflated and its views
        // are looked up and given the typeface once; a recycled row reuses the holder stored in
        // its tag.
        if (convertView == null) {
            holder = new OrderViewHolder(activity);
            convertView = activity.inflater.inflate(R.layout.order_item_new, null);
            holder.orderIdText = (TextView) convertView.findViewById(R.id.textOrderId);
            holder.orderTypeText = (TextView) convertView.findViewById(R.id.textOderType);
            holder.orderPriceText = (TextView) convertView.findViewById(R.id.textOderPrice);
            holder.orderTimeText = (TextView) convertView.findViewById(R.id.textOrderTime);
            holder.payButton = (Button) convertView.findViewById(R.id.payButton);
            holder.stateIcon = (ImageView) convertView.findViewById(R.id.iv_state);

            holder.orderIdText.setTypeface(ShoppingRecordsActivity.defaultTypeface);
            holder.orderTypeText.setTypeface(ShoppingRecordsActivity.defaultTypeface);
            holder.orderPriceText.setTypeface(ShoppingRecordsActivity.defaultTypeface);
            holder.orderIdText.setTypeface(ShoppingRecordsActivity.defaultTypeface);
            holder.orderTimeText.setTypeface(ShoppingRecordsActivity.defaultTypeface);
            holder.payButton.setTypeface(ShoppingRecordsActivity.defaultTypeface);
            convertView.setTag(holder);
        } else {
            holder = (OrderViewHolder) convertView.getTag();
        }
        ItemInfo order = (ItemInfo) activity.records.get(position);
        activity.bindRecord(holder, order);
        return convertView;
    }
}
