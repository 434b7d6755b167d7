/*
 * Feeds the temperature list. Each row shows one day, counted back from activity.lastTime, and a
 * chart that activity.bindChart fills from the SkuItem at that position.
 */
package com.tech.mangotab;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tech.mangotab.model2.SkuItem;
import com.tech.mangotab.ui.chart.ChartView;
import com.tech.mangotab.util.CommonUtils;

class TemperatureListAdapter extends BaseAdapter {

    final TemperaterRecordsActivity activity;

    TemperatureListAdapter(TemperaterRecordsActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.records.size();
    }

    @Override
    public Object getItem(int i) {
        return activity.records.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TemperatureViewHolder holder;
        // Rows are inflated from temperater_item only when none can be recycled, and the holder is
        // kept in the view's tag.
        if (convertView == null) {
            holder = new TemperatureViewHolder(activity);
            convertView = activity.inflater.inflate(R.layout.temperater_item, null);
            holder.timeText = (TextView) convertView.findViewById(R.id.timeText);
            holder.chartView = (ChartView) convertView.findViewById(R.id.chartView);
            holder.timeText.setTypeface(TemperaterRecordsActivity.defaultTypeface);
            convertView.setTag(holder);
        } else {
            holder = (TemperatureViewHolder) convertView.getTag();
        }
        // Row dates step back one day per position; for example, position 3 shows the date
        // 259,200,000 ms before lastTime.
        String dateStr = CommonUtils.formatDateWeek(activity.lastTime - position * 86400000L);
        // Row 0 gets the today suffix and is the only row with setDispLastData(true); other rows
        // reset the flag because their views may be recycled from row 0.
        if (position == 0) {
            dateStr = new StringBuilder(String.valueOf(dateStr)).append("-今天").toString();
            holder.chartView.setDispLastData(true);
        } else {
            holder.chartView.setDispLastData(false);
        }
        // Row 1 gets the yesterday suffix.
        if (position == 1) {
            dateStr = new StringBuilder(String.valueOf(dateStr)).append("-昨天").toString();
        }
        holder.timeText.setText(dateStr);
        SkuItem skuItem = (SkuItem) activity.records.get(position);
        activity.bindChart(holder.chartView, skuItem);
        return convertView;
    }
}
