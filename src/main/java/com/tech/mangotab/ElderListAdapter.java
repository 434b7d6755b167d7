/*
 * Feeds EldersActivity.elders into a list view, reading the activity's list on every call, so a
 * replaced or changed list appears after notifyDataSetChanged. Rows reuse their views through an
 * ElderViewHolder kept in the row's tag. Each bind attaches fresh delete and edit listeners tied
 * to that row's position.
 */
package com.tech.mangotab;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tech.mangotab.elder.Elder;

class ElderListAdapter extends BaseAdapter {
    final EldersActivity activity;

    ElderListAdapter(EldersActivity activity) {
        this.activity = activity;
    }

   @Override
   public int getCount() {
       return this.activity.elders.size();
    }

   @Override
   public Object getItem(int index) {
       return this.activity.elders.get(index);
    }

   @Override
   public long getItemId(int position) {
       // Ids are just positions, so an item's id changes when the list changes.
       return (long) position;
    }

   @Override
   public View getView(final int position, View convertView, ViewGroup parent) {
       ElderViewHolder holder;
       // Only a new row inflates the layout, looks up its views and sets the shared typeface; a
       // recycled row goes straight to the tag lookup.
       if (convertView == null) {
           holder = new ElderViewHolder();
           convertView = this.activity.inflater.inflate(R.layout.item_person_complete, (ViewGroup) null);
           holder.roleView = (TextView) convertView.findViewById(R.id.textRole);
           holder.nameView = (TextView) convertView.findViewById(R.id.textName);
           holder.mobileView = (TextView) convertView.findViewById(R.id.textMobile);
           holder.deleteView = (TextView) convertView.findViewById(R.id.tv_delete);
           holder.personLayout = (LinearLayout) convertView.findViewById(R.id.ll_personmain);
           holder.roleView.setTypeface(EldersActivity.defaultTypeface);
           holder.nameView.setTypeface(EldersActivity.defaultTypeface);
           holder.mobileView.setTypeface(EldersActivity.defaultTypeface);
           convertView.setTag(holder);
        } else {
           holder = (ElderViewHolder) convertView.getTag();
        }
       Elder member = (Elder) this.activity.elders.get(position);
       holder.roleView.setText(member.getElderRole());
       holder.nameView.setText(member.getName());
       final int memberId = member.getId();
       // Listeners are replaced on every bind because a recycled row may now show a different
       // position.
       holder.deleteView.setOnClickListener(new ElderDeleteButtonListener(this, memberId, position));
       holder.personLayout.setOnClickListener(new ElderItemEditListener(this, position));
       String phone ;
       // The tel number is shown when present; otherwise the mobile number is used, so an empty
       // tel with a mobile set shows the mobile.
       if (TextUtils.isEmpty(member.getTel())) {
           phone = member.getMobile();
        } else {
           phone = member.getTel();
        }
       holder.mobileView.setText(phone);
       return convertView;
    }
}
