/*
 * Binds the activity's elder list to rows with a role label and a radio icon, and marks the
 * selected row. getView writes the activity's selectedElder and selectedIcon while binding, and
 * row clicks read and change the same fields.
 */
package com.tech.mangotab;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tech.mangotab.elder.Elder;

class ElderListAdapter2 extends BaseAdapter
{
    final MsgElderActivity activity;

    ElderListAdapter2(MsgElderActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public int getCount()
    {
        return activity.elders.size();
    }

    @Override
    public Object getItem(int position)
    {
        return activity.elders.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        if (convertView == null)
        {
            convertView = View.inflate(activity, R.layout.item_select_elder,
                    null);
            // On first inflate only, the icon's original background drawable is kept in the row
            // tag, so later binds of a recycled row can restore it.
            convertView.setTag(convertView.findViewById(R.id.iv_select)
                    .getBackground());
        }
        TextView roleText = (TextView) convertView
                .findViewById(R.id.tv_elder_role);
        ImageView selectIcon = (ImageView) convertView
                .findViewById(R.id.iv_select);
        Elder elder = (Elder) getItem(position);
        roleText.setText(elder.getElderRole());
        convertView
                .setOnClickListener(new ElderItemClickListener2(this, elder,
                        selectIcon));
        // Each bind first restores that original background, so a recycled row never keeps a red
        // mark from another elder.
        selectIcon.setBackgroundDrawable((Drawable) convertView.getTag());
        // A non-empty selection other than "其他" marks the row whose role matches. An empty
        // selection, or "其他", marks the last row, which is the placeholder the load callback
        // appends. For example, with rows A, B and 其他 and no selection, binding row 2 marks it and
        // sets selectedElder to "其他".
        if (!TextUtils.isEmpty(activity.selectedElder)
                && !activity.selectedElder.equals("其他"))
        {
            if (activity.selectedElder.equals(elder.getElderRole()))
            {
                activity.selectedIcon = selectIcon;
                activity.selectedIcon
                        .setBackgroundResource(R.drawable.radio_round_red);
                activity.selectedElder = activity.elders.get(position)
                        .getElderRole();
            }
        }
        else
        {
            if (position == getCount() - 1)
            {
                activity.selectedIcon = selectIcon;
                activity.selectedIcon
                        .setBackgroundResource(R.drawable.radio_round_red);
                activity.selectedElder = activity.elders.get(position)
                        .getElderRole();
            }
        }
        return convertView;
    }
}
