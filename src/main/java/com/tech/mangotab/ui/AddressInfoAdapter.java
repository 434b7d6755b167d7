package com.tech.mangotab.ui;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tech.mangotab.R;
import com.tech.mangotab.elder.Elder;

/**
 * Rows come straight from the detail view's memberList, so that list must be set before this
 * adapter is attached.
 */
class AddressInfoAdapter extends BaseAdapter
{
  final ElderDetailView detailView;

  AddressInfoAdapter(ElderDetailView paramElderDetailView)
  {
    this.detailView = paramElderDetailView;
  }

  @Override
  public int getCount()
  {
    return this.detailView.memberList.size();
  }

  @Override
  public Object getItem(int paramInt)
  {
    return this.detailView.memberList.get(paramInt);
  }

  @Override
  public long getItemId(int paramInt)
  {
    return paramInt;
  }

  @Override
  public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    View localView = paramView;
    AddressViewHolder localAddressViewHolder;
    // Holder pattern: the row views are looked up once and kept in the tag for reuse.
    if (localView == null)
    {
      localAddressViewHolder = new AddressViewHolder(this.detailView);
      localView = View.inflate(this.detailView.context, R.layout.item_addressinfo, null);
      localAddressViewHolder.nameText = ((TextView)localView.findViewById(R.id.tv_name));
      localAddressViewHolder.phoneText = ((TextView)localView.findViewById(R.id.tv_phone));
      localAddressViewHolder.addressText = ((TextView)localView.findViewById(R.id.tv_addressinfo));
      localView.setTag(localAddressViewHolder);
    }
    else
    {
      localAddressViewHolder = (AddressViewHolder)localView.getTag();
    }
    Elder localElder = (Elder)getItem(paramInt);
    // The name column shows the elder role, not the contact name.
    localAddressViewHolder.nameText.setText(localElder.getElderRole());
    // Prefers the mobile number and falls back to tel when mobile is empty.
    String str1 = localElder.getMobile();
    if (TextUtils.isEmpty(str1))
      str1 = localElder.getTel();
    localAddressViewHolder.phoneText.setText(str1);
    String str2 = this.detailView.getFullAddress(localElder);
    localAddressViewHolder.addressText.setText(str2);
    return localView;
  }
}
