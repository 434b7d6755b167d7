/*
 * Click handler for one scene row. It moves the selection marker from the previously selected
 * indicator to this row's indicator and records the row's position as the selected index. It then
 * submits the scene and closes the screen after 800 ms.
 */
package com.tech.mangotab;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

class SceneItemClickListener implements View.OnClickListener {
   final SceneListAdapter adapter;

    private final ImageView indicator;

    private final int position;

    SceneItemClickListener(SceneListAdapter adapter, ImageView indicator, int position) {
        this.adapter = adapter;
        this.indicator = indicator;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (this.adapter.activity.selectedImage != null) {
            // The old indicator is set to plain white; it is not restored to its original
            // drawable.
            this.adapter.activity.selectedImage.setBackgroundColor(Color.WHITE);
        }
        this.indicator.setBackgroundResource(R.drawable.radio_round_red);
        this.adapter.activity.selectedImage = this.indicator;
        this.adapter.activity.selectedIndex = this.position;
        this.adapter.activity.submitScene();
        this.adapter.activity.finishDelayed(800L);
    }
}
