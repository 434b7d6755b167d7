/*
 * Shows each product in the activity's package list as a row with alias, description, price and a
 * pay button bound to that product.
 */
package com.tech.mangotab;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.tech.mangotab.entity.Product;

class PackageListAdapter extends BaseAdapter
{
    final PackageShoppingActivity activity;

    PackageListAdapter(PackageShoppingActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public int getCount()
    {
        return activity.packages.size();
    }

    @Override
    public Object getItem(int position)
    {
        return activity.packages.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // A new row is inflated on every call and convertView is not reused, so no row carries
        // state over from an earlier bind.
        convertView = View.inflate(activity,
                R.layout.item_odertype_package, null);
        TextView aliaText = (TextView) convertView
                .findViewById(R.id.tv_alias);
        TextView despText = (TextView) convertView
                .findViewById(R.id.tv_description);
        TextView priceText = (TextView) convertView
                .findViewById(R.id.tv_price);
        Button payBtn = (Button) convertView.findViewById(R.id.btn_pay);
        Product p = (Product) getItem(position);
        aliaText.setText(p.alias);
        despText.setText(p.description);
        // The price follows a fixed label; for example, a price of 99 shows as "订单金额：99".
        priceText.setText("订单金额：" + p.price);
        // Each pay button gets its own listener holding this row's product.
        payBtn.setOnClickListener(new PackagePayClickListener(this, p));
        return convertView;
    }
}
