/*
 * Receives the package list for the shopping screen and shows it in the order type list.
 */
package com.tech.mangotab;

import android.widget.Toast;

import com.tech.mangotab.elder.ApiCallback;
import com.tech.mangotab.entity.Product;

import java.util.ArrayList;

class PackageLoadCallback implements ApiCallback
{
    final PackageShoppingActivity activity;

    PackageLoadCallback(PackageShoppingActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result)
    {
        onPackagesLoaded((ArrayList<Product>) result);
    }

    public void onPackagesLoaded(ArrayList<Product> pkgs)
    {
        // Progress is hidden before anything else, on success and on error alike.
        activity.hideProgress();
        // The list is stored even when it is null, but an adapter is only built for a non-null
        // list; otherwise the list view keeps whatever adapter it had.
        activity.packages = pkgs;
        if (activity.packages != null)
        {
            activity.adapter = new PackageListAdapter(activity);
            activity.orderTypeList.setAdapter(activity.adapter);
        }
    }

    @Override
    public void onError(String error)
    {
        activity.hideProgress();
        // No toast is shown while the activity is finishing.
        if (!activity.isFinishing())
            Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
    }
}
