package com.tech.mangotab.ui;

import android.util.TypedValue;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tech.mangotab.CreateAlbumActivity;
import com.tech.mangotab.R;
import com.tech.mangotab.model.PhotoEntry;
import com.tech.mangotab.util.BitmapScaler;
import com.tech.mangotab.util.ScreenUtil;

import java.io.File;
import java.util.ArrayList;

/**
 * Grid of album photo cells sized from the screen width.
 */
public class AlbumGridAdapter extends BaseAdapter
{
  CreateAlbumActivity activity;
  private ArrayList photos;
  private float textSize;
  private Bitmap defaultPhoto = null;
  
  public AlbumGridAdapter(CreateAlbumActivity paramCreateAlbumActivity,
		  ArrayList paramArrayList, 
		  float paramFloat)
  {
    this.activity = paramCreateAlbumActivity;
    this.photos = paramArrayList;
    this.textSize = paramFloat;
  }

  @Override
  public int getCount()
  {
    return this.photos.size();
  }

  @Override
  public Object getItem(int paramInt)
  {
    return this.photos.get(paramInt);
  }

  @Override
  public long getItemId(int paramInt)
  {
    return paramInt;
  }

  @Override
  public View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
    View localView = paramView;
    int i = ScreenUtil.getScreenWidth(this.activity);
    // j equals the screen width, so a cell is 267/640 of it and an image is 194/640 of it tall.
    // For example, 720 px gives a 300 px cell width and a 218 px image height, plus 50 dp of text.
    int j = i * 640 / 640;
    int k = i * 267 / 640;
    int m = j * 194 / 640;
    PhotoEntry localPhotoEntry = (PhotoEntry)getItem(paramInt);
    // Size is set only on inflation, so recycled cells keep their first size.
    if (localView == null) {
    	LayoutInflater localLayoutInflater = LayoutInflater.from(this.activity);
    	localView = localLayoutInflater.inflate(R.layout.grid_format_item, null);
    	AbsListView.LayoutParams localLayoutParams = new AbsListView.LayoutParams(k, ScreenUtil.dipToPx(this.activity, 50.0F) + m);
    	localView.setLayoutParams(localLayoutParams);
    }
    ImageView localImageView = (ImageView)localView.findViewById(R.id.photo);
    // The photo is loaded only when an original path is set and the file at getPath() exists. It
    // is scaled to the cell size.
    if ((!TextUtils.isEmpty(localPhotoEntry.getOriginalPath())) && (new File(localPhotoEntry.getPath()).exists())){
  	  localImageView.setImageBitmap(BitmapScaler.loadScaledBitmap(localPhotoEntry.getOriginalPath(), k, m));
    } else{
      // The default image is decoded and scaled once, then shared by every empty cell.
      if (this.defaultPhoto == null) {
        this.defaultPhoto = BitmapFactory.decodeResource(this.activity.getResources(), R.drawable.album_photo_default);
        this.defaultPhoto = BitmapScaler.fitBitmap(this.defaultPhoto, k, m);
      }
      localImageView.setImageBitmap(this.defaultPhoto);
    }
    // Listeners are recreated on every bind so recycled cells report their current position.
    localImageView.setOnClickListener(new PhotoClickListener(this, paramInt));

    View localView1 = localView.findViewById(R.id.desc_block);
    localView1.setOnClickListener(new DescClickListener(this, paramInt));
    // 4 is INVISIBLE: the text block keeps its space even when there is no photo.
    if (TextUtils.isEmpty(localPhotoEntry.getOriginalPath())) {
    	localView1.setVisibility(View.INVISIBLE);
    } else {
    	localView1.setVisibility(View.VISIBLE);
    	// Unit 0 is pixels, so textSize must already be in px.
    	this.activity.applyTypeface((TextView)localView.findViewById(R.id.word_to_say));
        this.activity.applyTypeface((TextView)localView.findViewById(R.id.take_date));
        this.activity.applyTypeface((TextView)localView.findViewById(R.id.take_place));
        ((TextView)localView.findViewById(R.id.word_to_say)).setTextSize(TypedValue.COMPLEX_UNIT_PX, this.textSize);
        ((TextView)localView.findViewById(R.id.take_date)).setTextSize(TypedValue.COMPLEX_UNIT_PX, this.textSize);
        ((TextView)localView.findViewById(R.id.take_place)).setTextSize(TypedValue.COMPLEX_UNIT_PX, this.textSize);
        ((TextView)localView.findViewById(R.id.word_to_say)).setText(localPhotoEntry.getText());
        ((TextView)localView.findViewById(R.id.take_date)).setText(localPhotoEntry.getTimeLabel());
        // Empty location hides the place line but keeps its space.
        if (TextUtils.isEmpty(localPhotoEntry.getLocation())) {
          ((TextView)localView.findViewById(R.id.take_place)).setVisibility(View.INVISIBLE);
        } else {
          ((TextView)localView.findViewById(R.id.take_place)).setVisibility(View.VISIBLE);
          ((TextView)localView.findViewById(R.id.take_place)).setText(localPhotoEntry.getLocationLabel());
        }
    }
    return localView;
  }
}
