/*
 * Caches the six views of one order row, so a recycled row can be filled again without new
 * findViewById lookups; OrderListAdapter keeps it as the row's tag.
 */
package com.tech.mangotab;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class OrderViewHolder {

    public TextView orderIdText;
    public Button payButton;
    public ImageView stateIcon;
    public TextView orderPriceText;
    public TextView orderTypeText;
    public TextView orderTimeText;
    final ShoppingRecordsActivity activity;

    OrderViewHolder(ShoppingRecordsActivity activity) {
        this.activity = activity;
    }
}
