/*
 * Starts payment for one package. The product's upc becomes the activity's selected pay channel,
 * then pay runs.
 */
package com.tech.mangotab;

import android.view.View;

import com.tech.mangotab.entity.PayChannel;
import com.tech.mangotab.entity.Product;

class PackagePayClickListener implements View.OnClickListener
{
    final PackageListAdapter adapter;
    private final Product product;

    PackagePayClickListener(PackageListAdapter adapter, Product product)
    {
        this.adapter = adapter;
        this.product = product;
    }

    @Override
    public void onClick(View v)
    {
        // The upc must match a PayChannel constant name exactly; otherwise Enum.valueOf throws
        // IllegalArgumentException and pay is never reached.
        adapter.activity.defaultPackageType = PayChannel
                .valueOf(product.upc);
        adapter.activity.pay();
    }
}
