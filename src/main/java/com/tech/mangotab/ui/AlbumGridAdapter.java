/*
 * Supplies the cells of the album grid in CreateAlbumActivity, one per PhotoEntry. Each cell shows
 * either the photo scaled to a size derived from the screen width or a shared default picture,
 * with a text block below for the words, date and place. Tapping the photo or the text block
 * stores the cell's position in the activity and opens the picture picker or the description
 * dialog, through PhotoClickListener and DescClickListener.
 */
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

public class AlbumGridAdapter extends BaseAdapter
{
  /**
   * Package-private so the click listeners can reach the activity.
   */
  CreateAlbumActivity activity;
  /**
   * Raw list of PhotoEntry objects; getView casts each item.
   */
  private ArrayList photos;
  /**
   * Size in pixels applied to all three text fields of a cell.
   */
  private float textSize;
  /**
   * Decoded and scaled on first use, then shared by every cell that has no photo to show.
   */
  private Bitmap defaultPhoto = null;
  
  public AlbumGridAdapter(CreateAlbumActivity createAlbumActivity,
		  ArrayList photoList, 
		  float textSizePx)
  {
    this.activity = createAlbumActivity;
    this.photos = photoList;
    this.textSize = textSizePx;
  }

  @Override
  public int getCount()
  {
    return this.photos.size();
  }

  @Override
  public Object getItem(int position)
  {
    return this.photos.get(position);
  }

  @Override
  public long getItemId(int position)
  {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    View cellView = convertView;
    // Sizes are fractions of a 640-wide layout: the cell is 267/640 of the screen width and the
    // image 194/640 of it, with j equal to the screen width. Example: a 1080 px screen gives a 450
    // px cell and a 327 px image after integer division.
    int screenWidth = ScreenUtil.getScreenWidth(this.activity);
    int j = screenWidth * 640 / 640;
    int cellWidth = screenWidth * 267 / 640;
    int imageHeight = j * 194 / 640;
    PhotoEntry photo = (PhotoEntry)getItem(position);
    // Layout params are set only on newly inflated cells; a recycled cell keeps its original size.
    // The cell is 50 dp taller than the image to leave room for the text block.
    if (cellView == null) {
    	LayoutInflater inflater = LayoutInflater.from(this.activity);
    	cellView = inflater.inflate(R.layout.grid_format_item, null);
    	AbsListView.LayoutParams cellParams = new AbsListView.LayoutParams(cellWidth, ScreenUtil.dipToPx(this.activity, 50.0F) + imageHeight);
    	cellView.setLayoutParams(cellParams);
    }
    ImageView photoView = (ImageView)cellView.findViewById(R.id.photo);
    // The photo is shown only if the original path is non-empty and a file exists at getPath; the
    // scaled bitmap is then loaded from the original path.
    if ((!TextUtils.isEmpty(photo.getOriginalPath())) && (new File(photo.getPath()).exists())){
  	  photoView.setImageBitmap(BitmapScaler.loadScaledBitmap(photo.getOriginalPath(), cellWidth, imageHeight));
    } else{
      // The default picture is sized with the cell width of the first call that needs it, and
      // later cells reuse it unchanged.
      if (this.defaultPhoto == null) {
        this.defaultPhoto = BitmapFactory.decodeResource(this.activity.getResources(), R.drawable.album_photo_default);
        this.defaultPhoto = BitmapScaler.fitBitmap(this.defaultPhoto, cellWidth, imageHeight);
      }
      photoView.setImageBitmap(this.defaultPhoto);
    }
    // Fresh listeners on each bind, so a recycled cell reports its current position rather than
    // the one it was created for.
    photoView.setOnClickListener(new PhotoClickListener(this, position));

    View descBlock = cellView.findViewById(R.id.desc_block);
    descBlock.setOnClickListener(new DescClickListener(this, position));
    // INVISIBLE: the text block keeps its space even when there is no photo.
    if (TextUtils.isEmpty(photo.getOriginalPath())) {
    	descBlock.setVisibility(View.INVISIBLE);
    } else {
    	descBlock.setVisibility(View.VISIBLE);
    	// Typeface and text size are set on every bind, recycled cells included.
    	this.activity.applyTypeface((TextView)cellView.findViewById(R.id.word_to_say));
        this.activity.applyTypeface((TextView)cellView.findViewById(R.id.take_date));
        this.activity.applyTypeface((TextView)cellView.findViewById(R.id.take_place));
        ((TextView)cellView.findViewById(R.id.word_to_say)).setTextSize(TypedValue.COMPLEX_UNIT_PX, this.textSize);
        ((TextView)cellView.findViewById(R.id.take_date)).setTextSize(TypedValue.COMPLEX_UNIT_PX, this.textSize);
        ((TextView)cellView.findViewById(R.id.take_place)).setTextSize(TypedValue.COMPLEX_UNIT_PX, this.textSize);
        ((TextView)cellView.findViewById(R.id.word_to_say)).setText(photo.getText());
        ((TextView)cellView.findViewById(R.id.take_date)).setText(photo.getTimeLabel());
        // An empty location hides the place field but keeps its space in the block.
        if (TextUtils.isEmpty(photo.getLocation())) {
          ((TextView)cellView.findViewById(R.id.take_place)).setVisibility(View.INVISIBLE);
        } else {
          ((TextView)cellView.findViewById(R.id.take_place)).setVisibility(View.VISIBLE);
          ((TextView)cellView.findViewById(R.id.take_place)).setText(photo.getLocationLabel());
        }
    }
    return cellView;
  }
}
