package com.tech.mangotab;

import android.content.Intent;
import android.view.View;

import com.tech.mangotab.entity.ItemInfo;
import com.tech.mangotab.util.CommonUtils;

class OrderPayClick implements View.OnClickListener {

    final ShoppingRecordsActivity activity;
    private final ItemInfo order;

    OrderPayClick(ShoppingRecordsActivity activity, ItemInfo order) {
        this.activity = activity;
        this.order = order;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, ShoppingMongotabPayActivity.class);
        intent.putExtra("RECEIVER_ORDERID", order.imageUrl);
        intent.putExtra("RECEIVER_ORDERTYPE", 2);
        intent.putExtra("PAKAGE_ORDERID", order.imageUrl);
        intent.putExtra("PAKAGE_ORDERALIA", CommonUtils.getServiceTypeName(order.checksum));
        intent.putExtra("PAKAGE_ORDERPRICE", new StringBuilder(String.valueOf(order.ratio)).toString());
        activity.startActivity(intent);
    }
}
