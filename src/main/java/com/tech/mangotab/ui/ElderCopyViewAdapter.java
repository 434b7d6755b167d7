/*
 * Fills the elder view's popup list with one address_item row per elder, showing the elder's role
 * in the view's typeface. A view holder kept as the row tag means findViewById and the typeface
 * run only when a row is first inflated; recycled rows just get new text. Count and items come
 * from the view's elders field on each call, so the rows follow that field after a data-set
 * change.
 */
package com.tech.mangotab.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tech.mangotab.R;
import com.tech.mangotab.elder.Elder;

class ElderCopyViewAdapter extends BaseAdapter {
    final ElderCopyView elderCopyView;

    ElderCopyViewAdapter(ElderCopyView elderCopyView) {
        this.elderCopyView = elderCopyView;
    }
    @Override
    public int getCount() {
        return elderCopyView.elders.size();
    }

    @Override
    public Object getItem(int position) {
        return elderCopyView.elders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ElderCopyViewViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = elderCopyView.inflater.inflate(R.layout.address_item, null);
            viewHolder = new ElderCopyViewViewHolder(elderCopyView);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.textName);
            viewHolder.nameView.setTypeface(elderCopyView.typeface);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ElderCopyViewViewHolder) convertView.getTag();
        }

        Elder elder = elderCopyView.elders.get(position);
        viewHolder.nameView.setText(elder.getElderRole());
        return convertView;
    }
}
