/*
 * Receives the elder list for SensorRuleActivity, turns it into role names for usersView and
 * preselects the name given at construction.
 */
package com.tech.mangotab;

import android.widget.Toast;

import com.tech.mangotab.elder.ApiCallback;
import com.tech.mangotab.elder.Elder;

import java.util.ArrayList;
import java.util.List;

class ElderListCallback2 implements ApiCallback {
	final SensorRuleActivity activity;
	private final String name;

	ElderListCallback2(SensorRuleActivity activity, String name) {
		this.activity = activity;
		this.name = name;
	}

	@Override
	public void onSuccess(Object data) {

		onElderListLoaded((List<Elder>) data);
	}

	public void onElderListLoaded(List<Elder> list) {
		if(list!=null){
			// An empty list shows a no-elders toast but still passes an empty name list to
			// usersView. A null list changes nothing.
			if (list.size() == 0) {
				Toast.makeText(activity, R.string.no_elders, Toast.LENGTH_LONG)
						.show();
			}

			// 生成对象
			List<String> names = new ArrayList<String>();
			for (Elder info : list) {
				names.add(info.getElderRole());
			}
			// 选择框;
			activity.usersView.setDataList(names);
			activity.usersView.setSelecteName(name);

		}

	}

	@Override
	public void onError(String msg) {
		// The error toast is skipped once the activity is finishing.
		if (!activity.isFinishing()) {
			Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
		}
	}

}
