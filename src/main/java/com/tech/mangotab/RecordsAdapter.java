/*
 * Shows SensorFragment's messageList as rows of time and body text. getView inflates a row only
 * when no recycled view is given, stores its two text views in a RecordViewHolder tag and reuses
 * them after that. The count and the items are read directly from fragment.messageList, so changes
 * to that list appear once the adapter is notified.
 */
package com.tech.mangotab;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tech.mangotab.model2.Message2;
import com.tech.mangotab.util.CommonUtils;

import java.util.List;

class RecordsAdapter extends BaseAdapter {

    final SensorFragment fragment;

    public RecordsAdapter(SensorFragment sensorfragment, List list) {
        fragment = sensorfragment;
        records = list;
    }

    @Override
    public int getCount() {
        // The count follows fragment.messageList directly.
        return fragment.messageList.size();
    }

    @Override
    public Object getItem(int i) {
        return fragment.messageList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position is used as the id, so an item's id changes when the list shifts.
        return (long) i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
        RecordViewHolder recordviewholder;

        // A null view means no recycled row is available, so a new row is built; otherwise the
        // holder set as the tag is read back.
        if (view == null) {

            recordviewholder = new RecordViewHolder(fragment);
            view = View.inflate(fragment.getHostContext(), R.layout.item_sensor_msg, null);
            recordviewholder.timeView = (TextView) view.findViewById(R.id.tv_time);
            recordviewholder.contentView = (TextView) view.findViewById(R.id.tv_content);
            view.setTag(recordviewholder);
        } else {
            recordviewholder = (RecordViewHolder) view.getTag();
        }

        // Each Message2 supplies createTime, formatted by formatDateSlash, and body.
        recordviewholder.timeView.setText(CommonUtils.formatDateSlash(((Message2) fragment.messageList.get(i)).createTime));
        recordviewholder.contentView.setText(((Message2) fragment.messageList.get(i)).body);
        return view;
    }

    private List records;

}
