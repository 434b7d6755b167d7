/*
 * Caches the date text and the chart of one temperature row; TemperatureListAdapter keeps it in
 * the row's tag.
 */
package com.tech.mangotab;

import android.widget.TextView;

import com.tech.mangotab.ui.chart.ChartView;

class TemperatureViewHolder {

    public TextView timeText;
    public ChartView chartView;
    final TemperaterRecordsActivity activity;

    TemperatureViewHolder(TemperaterRecordsActivity activity) {
        this.activity = activity;
    }
}
