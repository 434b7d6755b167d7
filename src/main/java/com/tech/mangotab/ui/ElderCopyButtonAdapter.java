/*
 * Lists the copy button's elders in its popup, one address_item row per elder showing the elder's
 * role in the button's typeface. Rows are recycled through a view holder stored as the row tag, so
 * the name view lookup and the typeface happen only when a row is first inflated. Count and items
 * read the button's elders field on each call, so replacing that list and notifying the adapter
 * changes what is shown.
 */
package com.tech.mangotab.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tech.mangotab.R;
import com.tech.mangotab.elder.Elder;

class ElderCopyButtonAdapter extends BaseAdapter {
    final ElderCopyButton elderCopyButton;

    ElderCopyButtonAdapter(ElderCopyButton elderCopyButton) {
        this.elderCopyButton = elderCopyButton;
    }
    @Override
    public int getCount() {
        return elderCopyButton.elders.size();
    }

    @Override
    public Object getItem(int position) {
        return elderCopyButton.elders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ElderCopyButtonViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = elderCopyButton.inflater.inflate(R.layout.address_item, null);
            viewHolder = new ElderCopyButtonViewHolder(elderCopyButton);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.textName);
            viewHolder.nameView.setTypeface(elderCopyButton.typeface);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ElderCopyButtonViewHolder) convertView.getTag();
        }

        Elder elder = elderCopyButton.elders.get(position);
        viewHolder.nameView.setText(elder.getElderRole());
        return convertView;
    }
}
