/*
 * Feeds the detail view's memberList into the address list, one row per elder, showing the elder
 * role, a phone number and the address from ElderDetailView.getFullAddress. Rows are recycled
 * through an AddressViewHolder kept as each row's tag.
 */
package com.tech.mangotab.ui;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tech.mangotab.R;
import com.tech.mangotab.elder.Elder;

class AddressInfoAdapter extends BaseAdapter
{
  final ElderDetailView detailView;

  AddressInfoAdapter(ElderDetailView elderDetailView)
  {
    this.detailView = elderDetailView;
  }

  @Override
  public int getCount()
  {
    // This is the list given to setMemberList, which creates this adapter right after storing it;
    // a null list there makes this call throw.
    return this.detailView.memberList.size();
  }

  @Override
  public Object getItem(int position)
  {
    return this.detailView.memberList.get(position);
  }

  @Override
  public long getItemId(int position)
  {
    // The item id is just the row position.
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    View rowView = convertView;
    AddressViewHolder holder;
    // A new row is inflated and its three TextViews are looked up once; a recycled row reuses the
    // holder from its tag.
    if (rowView == null)
    {
      holder = new AddressViewHolder(this.detailView);
      rowView = View.inflate(this.detailView.context, R.layout.item_addressinfo, null);
      holder.nameText = ((TextView)rowView.findViewById(R.id.tv_name));
      holder.phoneText = ((TextView)rowView.findViewById(R.id.tv_phone));
      holder.addressText = ((TextView)rowView.findViewById(R.id.tv_addressinfo));
      rowView.setTag(holder);
    }
    else
    {
      holder = (AddressViewHolder)rowView.getTag();
    }
    Elder elder = (Elder)getItem(position);
    holder.nameText.setText(elder.getElderRole());
    String phone = elder.getMobile();
    // The mobile number is shown when present; the landline is used only when the mobile is null
    // or empty.
    if (TextUtils.isEmpty(phone))
      phone = elder.getTel();
    holder.phoneText.setText(phone);
    String fullAddress = this.detailView.getFullAddress(elder);
    holder.addressText.setText(fullAddress);
    return rowView;
  }
}
