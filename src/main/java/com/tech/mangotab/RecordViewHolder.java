/*
 * Holds the time and content text views of one inflated sensor record row, so RecordsAdapter does
 * not have to look them up again.
 */
package com.tech.mangotab;

import android.widget.TextView;

class RecordViewHolder {

    RecordViewHolder(SensorFragment sensorfragment) {
        fragment = sensorfragment;
    }

    TextView contentView;
    TextView timeView;
    final SensorFragment fragment;
}
