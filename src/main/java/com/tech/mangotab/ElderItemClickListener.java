/*
 * Opens ElderDetailActivity for the tapped elder. The Elder object and the action "edit" go as
 * extras, and the result comes back under request code 2. The screen slides in from the right.
 */
package com.tech.mangotab;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.tech.mangotab.elder.Elder;

class ElderItemClickListener implements AdapterView.OnItemClickListener {
    final EldersActivity activity;

    ElderItemClickListener(EldersActivity activity) {
        this.activity = activity;
    }

   @Override
   public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
		Elder elder = (Elder) activity.elders.get(index);
		Intent intent = new Intent(activity, ElderDetailActivity.class);
		intent.putExtra("elder", elder);
		intent.putExtra("action", "edit");
		activity.startActivityForResult(intent, 2);
		activity.overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
    }
}
