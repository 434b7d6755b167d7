package com.tech.mangotab;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.tech.mangotab.model.Album;
import com.tech.mangotab.util.CommonUtils;
import com.tech.mangotab.util.ScreenUtil;

/**
 * 相片墙适配器
 */
class AlbumWallAdapter
  extends BaseAdapter
{
  /**
   * Grid adapter that reads fragment.albums live, so changes to that list appear after
   * notifyDataSetChanged.
   */
  public AlbumWallAdapter(ChartletFragment param, Context arg2)
  {
    this.fragment = param;
    this.context = arg2;
  }
  
  @Override
  public int getCount()
  {
    return this.fragment.albums.size();
  }
  
  @Override
  public Object getItem(int paramInt)
  {
    return this.fragment.albums.get(paramInt);
  }
  
  @Override
  public long getItemId(int paramInt)
  {
    return paramInt;
  }
  
  @Override
  public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {

    Album album = (Album)getItem(paramInt);
     if (paramView == null) {
      // The typeface is applied only to freshly inflated views; recycled views keep it.
      paramView = LayoutInflater.from(this.context).inflate(R.layout.ablum_wall_item, null);
      CommonUtils.applyTypeface(this.fragment.getActivity(), (ViewGroup)paramView);
    }
    ImageView localImageView = (ImageView)paramView.findViewById(R.id.album_cover);
    localImageView.setScaleType(ImageView.ScaleType.FIT_XY);
    ViewGroup.LayoutParams localLayoutParams = localImageView.getLayoutParams();
    // Two columns across the screen width minus 40dp. Example: 1080px at 3x density gives (1080 -
    // 120) / 2 = 480, minus 75 for 25dp, a 405px square cover.
    int i = (ScreenUtil.getScreenWidth((Activity)this.context) - ScreenUtil.dipToPx(this.context, 40.0F)) / 2;
    localLayoutParams.width = (i - ScreenUtil.dipToPx(this.context, 25.0F));
    localLayoutParams.height = (i - ScreenUtil.dipToPx(this.context, 25.0F));
    localImageView.setLayoutParams(localLayoutParams);
    long l = album.getCreateTime();
    // Whole days since creation, using integer division of milliseconds. 29.9 days counts as 29,
    // so anything under 30 days opens as modifiable.
    boolean bool = (System.currentTimeMillis() - l) / 1000L / 3600L / 24L < 30L;
    // New listeners are attached on every bind so a recycled view never keeps a previous album.
    localImageView.setOnClickListener(new AlbumItemClickListener2(this, album, bool));

    this.fragment.imageLoader.loadImage(album.getCoverFileName(), localImageView);
      TextView localTextView = (TextView)paramView.findViewById(R.id.album_create_date);
    localTextView.setText(album.formatCreateDate());
    ((Button)paramView.findViewById(R.id.view_menu)).setOnClickListener(new AlbumMenuClickListener(this, album));

    Button localButton2 = (Button)paramView.findViewById(R.id.send_older);
    localButton2.setOnClickListener(new SendElderClickListener(this, album));

    TextView localTextView2 = (TextView)paramView.findViewById(R.id.tv_leftcount);
    localTextView2.setText("已寄送" + album.getDeliverCnt() + "次");

    ImageView localImageView2 = (ImageView)paramView.findViewById(R.id.iv_album_crash);
    localImageView2.setOnClickListener(new AlbumCrashClickListener(this, album));
    // Albums with sequence > 0 show the order menu and delivery count; the others show the delete
    // icon. view_menu uses INVISIBLE rather than GONE, so its space stays reserved.
    if (album.getSequence() > 0)
    {
      ((Button)paramView.findViewById(R.id.view_menu)).setVisibility(View.VISIBLE);
      localImageView2.setVisibility(View.GONE);
      localTextView2.setVisibility(View.VISIBLE);
    }
    else
    {
      ((Button)paramView.findViewById(R.id.view_menu)).setVisibility(View.INVISIBLE);
      localImageView2.setVisibility(View.VISIBLE);
      localTextView2.setVisibility(View.GONE);
    }

    return paramView;
  }
  
  final ChartletFragment fragment;
  final Context context;
}
