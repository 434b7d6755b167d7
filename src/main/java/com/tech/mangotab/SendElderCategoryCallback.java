/*
 * When the categories load, stores the list in elderManager and in the activity. It then copies
 * the list into elderChoices with an extra item whose role is "其他" appended last, and sets a new
 * grid adapter built over the activity. Errors are ignored.
 */
package com.tech.mangotab;

import com.tech.mangotab.elder.ApiCallback;
import com.tech.mangotab.elder.Elder;

import java.util.LinkedList;
import java.util.List;

class SendElderCategoryCallback implements ApiCallback {
    final SendElderActivity activity;


    SendElderCategoryCallback(SendElderActivity sendelderactivity) {
        this.activity = sendelderactivity;
    }

    @Override
    public void onSuccess(Object categories) {
        onCategoriesLoaded((List) categories);
    }

    public void onCategoriesLoaded(List categories) {
        activity.elderManager.setElders(categories);
        Elder customItem = new Elder();
        customItem.setElderRole("其他");
        activity.elders = categories;
        // For example, three categories from the server give an elderChoices list of four, with
        // the custom entry at index 3, while elders itself keeps three.
        activity.elderChoices = new LinkedList<Elder>(activity.elders);
        activity.elderChoices.add(customItem);
        if (categories != null) {
            SendElderActivity sendelderactivity = activity;
            sendelderactivity.elderAdapter = new ElderListAdapter3(activity);
            activity.elderGrid.setAdapter(activity.elderAdapter);
            activity.elderAdapter.notifyDataSetChanged();
        }
    }
    @Override
    public void onError(String errMsg) {
    }
}
