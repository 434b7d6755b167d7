/*
 * Stores the loaded elder list on SensorRuleElderActivity and its elderManager, then builds a new
 * ElderSelectAdapter for the list view.
 */
package com.tech.mangotab;

import com.tech.mangotab.elder.ApiCallback;
import com.tech.mangotab.elder.Elder;

import android.widget.Toast;

import java.util.List;

class ElderListLoadCallback implements ApiCallback {
	final SensorRuleElderActivity activity;

	ElderListLoadCallback(SensorRuleElderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object data) {

		onElderListLoaded((List<Elder>) data);
	}

	public void onElderListLoaded(List<Elder> list) {
		activity.elderManager.setElders(list);
		activity.allElders = list;
		// With a null list, elderManager and allElders still receive null, but elders and the list
		// view are left unchanged.
		if (list != null) {
			activity.elders.addAll(activity.allElders);
			activity.elderAdapter = new ElderSelectAdapter(activity);
			activity.listView.setAdapter(activity.elderAdapter);
		}
	}

	@Override
	public void onError(String msg) {
		Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
	}
}
