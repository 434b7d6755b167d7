/*
 * Adapter that lists scene names from the activity's static scene list and marks the name equal to
 * the activity's current scene name. Each row caches its name and check views in a holder. The
 * check view keeps its original background as a tag, so unselected rows can be restored when they
 * are recycled. Binding the matching row also writes the selected index and indicator back into
 * the activity, and the row click listener later changes them.
 */
package com.tech.mangotab;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

class SceneListAdapter extends BaseAdapter {
    final SensorRuleSceneActivity activity;

    SceneListAdapter(SensorRuleSceneActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return SensorRuleSceneActivity.sceneList.size();
    }

    @Override
    public Object getItem(int position) {
        return SensorRuleSceneActivity.sceneList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        SceneViewHolder holder;
        if (convertView == null) {
            view = View.inflate(this.activity, R.layout.item_sensor_scene, null);
            holder = new SceneViewHolder();
            holder.nameView = (TextView) view.findViewById(R.id.tv_sensor_scene);
            holder.checkView = (ImageView) view.findViewById(R.id.iv_select);
            // This is saved under the iv_select key before anything changes it, so it holds the
            // layout's default background.
            holder.checkView.setTag(R.id.iv_select, holder.checkView.getBackground());
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (SceneViewHolder) view.getTag();
        }

        // Mark the currently chosen scene
        if (SensorRuleSceneActivity.sceneList.get(position).equals(this.activity.sceneName)) {
            this.activity.selectedIndex = position;
            holder.checkView.setBackgroundResource(R.drawable.radio_round_red);
            this.activity.selectedImage = holder.checkView;
        } else {
            holder.checkView.setBackgroundDrawable((Drawable) holder.checkView.getTag(R.id.iv_select));
        }

        ImageView checkView = holder.checkView;
        // A new listener is attached on every bind, so it carries the row's current position even
        // when the row is recycled.
        view.setOnClickListener(new SceneItemClickListener(this, checkView, position));
        holder.nameView.setText((CharSequence) SensorRuleSceneActivity.sceneList.get(position));
        return view;
    }
}
