/*
 * Applies a newly loaded category list: the list replaces elders and elderManager's copy,
 * elderChoices is rebuilt with the custom "其他" entry last, and a fresh adapter is set on the grid.
 * Errors are ignored, so the previous lists stay in place.
 */
package com.tech.mangotab;

import com.tech.mangotab.elder.ApiCallback;
import com.tech.mangotab.elder.Elder;

import java.util.LinkedList;
import java.util.List;

class SendElderCategoryRefreshCallback implements ApiCallback {
    final SendElderActivity activity;


    SendElderCategoryRefreshCallback(SendElderActivity sendelderactivity) {
        this.activity = sendelderactivity;
    }

    @Override
    public void onSuccess(Object obj) {
        onCategoriesLoaded((List) obj);
    }

    public void onCategoriesLoaded(List objects) {
        activity.elderManager.setElders(objects);
        Elder customItem = new Elder();
        customItem.setElderRole("其他");
        activity.elders = objects;
        activity.elderChoices = new LinkedList<Elder>(activity.elders);
        activity.elderChoices.add(customItem);
        if (objects != null) {
            activity.elderAdapter = new ElderListAdapter3(activity);
            activity.elderGrid.setAdapter(activity.elderAdapter);
            activity.elderAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError(String s) {
    }
}
