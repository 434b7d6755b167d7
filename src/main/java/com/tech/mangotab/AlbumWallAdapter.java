/*
 * Feeds the album grid from the fragment's albums list, which it reads on every call rather than
 * copying, so a change to that list shows up after notifyDataSetChanged. Each bind sizes a square
 * cover from the screen width, fills in the create date and delivery count, and attaches new
 * listeners for viewing, ordering, sending and deleting. Albums with a sequence above zero show
 * the order menu and sent count and hide the delete icon; other albums show the reverse.
 */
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
  public AlbumWallAdapter(ChartletFragment chartletFragment, Context ctx)
  {
    this.fragment = chartletFragment;
    this.context = ctx;
  }
  
  @Override
  public int getCount()
  {
    return this.fragment.albums.size();
  }
  
  @Override
  public Object getItem(int position)
  {
    return this.fragment.albums.get(position);
  }
  
  @Override
  public long getItemId(int position)
  {
    // The position is used as the id, so an id follows the slot and not the album when the list
    // changes.
    return position;
  }
  
  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {

    Album album = (Album)getItem(position);
     // Inflation and the typeface run only for a new view; a recycled view already has the
     // typeface applied.
     if (convertView == null) {
      convertView = LayoutInflater.from(this.context).inflate(R.layout.ablum_wall_item, null);
      CommonUtils.applyTypeface(this.fragment.getActivity(), (ViewGroup)convertView);
    }
    ImageView coverImage = (ImageView)convertView.findViewById(R.id.album_cover);
    coverImage.setScaleType(ImageView.ScaleType.FIT_XY);
    ViewGroup.LayoutParams coverParams = coverImage.getLayoutParams();
    // The grid has two columns: screen width minus 40dp, halved. For a width of 1080 and dipToPx
    // returning 120 for 40dp, the cell is (1080 - 120) / 2 = 480.
    int cellSize = (ScreenUtil.getScreenWidth((Activity)this.context) - ScreenUtil.dipToPx(this.context, 40.0F)) / 2;
    // The cover is 25dp smaller than the cell on both sides; if that is 75px, the cover is 480 -
    // 75 = 405px square.
    coverParams.width = (cellSize - ScreenUtil.dipToPx(this.context, 25.0F));
    coverParams.height = (cellSize - ScreenUtil.dipToPx(this.context, 25.0F));
    coverImage.setLayoutParams(coverParams);
    long createTime = album.getCreateTime();
    // Integer division gives the age in whole days. An album 29.9 days old gives 29 and stays
    // modifiable; one that is 30 days or older does not.
    boolean modifiable = (System.currentTimeMillis() - createTime) / 1000L / 3600L / 24L < 30L;
    // New listeners are built on every bind so that a recycled row acts on the album it now shows.
    coverImage.setOnClickListener(new AlbumItemClickListener2(this, album, modifiable));

    this.fragment.imageLoader.loadImage(album.getCoverFileName(), coverImage);
      TextView createDateText = (TextView)convertView.findViewById(R.id.album_create_date);
    createDateText.setText(album.formatCreateDate());
    ((Button)convertView.findViewById(R.id.view_menu)).setOnClickListener(new AlbumMenuClickListener(this, album));

    Button sendButton = (Button)convertView.findViewById(R.id.send_older);
    sendButton.setOnClickListener(new SendElderClickListener(this, album));

    TextView sentCountText = (TextView)convertView.findViewById(R.id.tv_leftcount);
    sentCountText.setText("已寄送" + album.getDeliverCnt() + "次");

    ImageView crashIcon = (ImageView)convertView.findViewById(R.id.iv_album_crash);
    crashIcon.setOnClickListener(new AlbumCrashClickListener(this, album));
    // Both branches set every visibility because a recycled view keeps the previous row's state.
    if (album.getSequence() > 0)
    {
      ((Button)convertView.findViewById(R.id.view_menu)).setVisibility(View.VISIBLE);
      crashIcon.setVisibility(View.GONE);
      sentCountText.setVisibility(View.VISIBLE);
    }
    else
    {
      ((Button)convertView.findViewById(R.id.view_menu)).setVisibility(View.INVISIBLE);
      crashIcon.setVisibility(View.VISIBLE);
      sentCountText.setVisibility(View.GONE);
    }

    return convertView;
  }
  
  final ChartletFragment fragment;
  final Context context;
}
