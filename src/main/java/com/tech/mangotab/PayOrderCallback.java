/*
 * Handles a created order. It stores the order id on the activity as label, finds the package
 * whose upc matches the selected pay channel's name, and opens the payment screen with that
 * package's details.
 */
package com.tech.mangotab;

import android.content.Intent;
import android.widget.Toast;

import com.tech.mangotab.elder.ApiCallback;
import com.tech.mangotab.entity.Product;

class PayOrderCallback implements ApiCallback
{
    final PackageShoppingActivity activity;

    PayOrderCallback(PackageShoppingActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result)
    {
        onOrderCreated((String) result);
    }

    public void onOrderCreated(String orderId)
    {
        activity.label = orderId;
        // Without a package list only the id is stored; progress is hidden only inside this
        // branch.
        if (activity.packages != null)
        {
            activity.hideProgress();
            for (int i = 0; i < activity.packages.size(); i++)
            {
                // This reverses the valueOf in the pay click listener, so the upc picked there
                // finds its product here. The loop stops at the first match and starts no screen
                // if nothing matches.
                if (activity.packages.get(i).upc
                        .equals(activity.defaultPackageType.name()))
                {
                    Product product = activity.packages.get(i);
                    Intent i1 = new Intent(activity,
                            ShoppingMongotabPayActivity.class);
                    // The same order id goes under two keys with order type 2, and the price is
                    // turned into a string by concatenation.
                    i1.putExtra("RECEIVER_ORDERID", activity.label);
                    i1.putExtra("RECEIVER_ORDERTYPE", 2);
                    i1.putExtra("PAKAGE_ORDERID", activity.label);
                    i1.putExtra("PAKAGE_ORDERALIA", product.alias);
                    i1.putExtra("PAKAGE_ORDERPRICE", product.price + "");
                    activity.startActivity(i1);
                    break;
                }
            }
        }
    }

    @Override
    public void onError(String error)
    {
        activity.hideProgress();
        Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
    }
}
