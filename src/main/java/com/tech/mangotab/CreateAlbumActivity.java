/*
 * Runs a six-page photo album editor in which pageDatas holds one PhotoSet per page: index 0 is
 * the front cover, 5 the back cover, and 1 to 4 take a selectable layout (1 single, 2 up/down, 3
 * left/right, 4 grid). All six page views are built once, and setTranslucentStatus shows one of
 * them, chosen by curPageIndex for the covers and by curFormat otherwise; each refresh method
 * reads pageDatas[curPageIndex]. Photos chosen in onActivityResult keep two paths: the full file
 * for upload and a small rotated copy for display. Saving goes uploadAlbum, then uploadPhotos one
 * slot at a time, and onAllUploaded calls submitAlbum, which creates or updates the album
 * depending on fromMode. When launched from AlbumActivity, parseAlbumData and downloadAllPhotos
 * fill the pages from the server and place thumbnails in a temp folder that is cleared on destroy.
 */
package com.tech.mangotab;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.download.image.ImageDownloader;
import com.tech.mangotab.entity.AlbumRepository;
import com.tech.mangotab.entity.ChapterInfo;
import com.tech.mangotab.entity.Order2;
import com.tech.mangotab.entity.Photo;
import com.tech.mangotab.model.PhotoEntry;
import com.tech.mangotab.model.PhotoSet;
import com.tech.mangotab.ui.AlbumGridAdapter;
import com.tech.mangotab.ui.DateTimeButton;
import com.tech.mangotab.ui.PhotoSelectPopup;
import com.tech.mangotab.ui.ProgressDialogHelper;
import com.tech.mangotab.ui.TitleBar;
import com.tech.mangotab.util.BitmapScaler;
import com.tech.mangotab.util.BitmapUtils;
import com.tech.mangotab.util.CodeLabels;
import com.tech.mangotab.util.CommonUtils;
import com.tech.mangotab.util.PreferenceUtils;
import com.tech.mangotab.util.ScreenUtil;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 创建影集
 */
@SuppressLint("NewApi")
public class CreateAlbumActivity extends BaseActivity implements View.OnClickListener {
	private static final String TAG = "CreateAlbumActivity";
	/**
	 * Request codes that onActivityResult switches on to tell a gallery pick from a camera
	 * capture.
	 */
	private static final int REQUEST_CODE_GETPHOTO = 101;
	private static final int REQUEST_CODE_CAPTURE_CAMEIA = 100;

	/**
	 * Shared dialog for editing one photo's words, date and place; initPages creates it and
	 * showDescDialog refills it from the selected slot each time it opens.
	 */
	Dialog descDialog;
	private View descDialogView;
	EditText descWordToSay;
	DateTimeButton descTakeDate;
	EditText descTakePlace;
	private Button descOkButton;
	private Button descCancelButton;

	private View rootView;
	private TitleBar titleBar;
	private Button[] pageButtons;
	private FrameLayout photoContainer;
	private int screenWidth;
	private int screenHeight;
	/**
	 * Index of the page that was selected before the last switch, so its page button can go back
	 * to the normal drawable.
	 */
	private int lastPageIndex = 0;
	/**
	 * Page shown now, 0 to 5; every refresh method and both photo pickers write into pageDatas at
	 * this index.
	 */
	int curPageIndex = 0;
	/**
	 * Size of the display copy of the last picked photo, set in onActivityResult and read by
	 * showOrientationWarning to decide whether to warn.
	 */
	private int photoWidth = 0;
	private int photoHeight = 0;
	/**
	 * One PhotoSet per album page, filled by initPageData and replaced wholesale in
	 * onRestoreInstanceState.
	 */
	PhotoSet[] pageDatas = new PhotoSet[6];
	/**
	 * Set when uploadAlbum starts a run and cleared by onUploadFailed; while true, uploadAlbum
	 * only shows a toast.
	 */
	boolean isUploading = false;
	/**
	 * Intent extra "from"; the value "AlbumActivity" switches the title, the save call (update
	 * instead of create) and the temp-file cleanup. Many methods call equals on it, so it must be
	 * set before initViews.
	 */
	private String fromMode;

	private LayoutInflater inflater;
	// 封面正页
	View coverFrontView;
	private ImageView coverFrontPhoto;
	private View coverFrontDescBlock;
	private TextView coverFrontWordToSay;
	private TextView coverFrontTakeDate;
	private TextView coverFrontTakePlace;
	// 四图页
	private View gridPageView;
	private GridView photoWall;
	private AlbumGridAdapter gridAdapter;

	// 封面反页
	private View coverBackView;
	private ImageView coverBackPhoto;
	private View coverBackDescBlock;
	private TextView coverBackWordToSay;
	private TextView coverBackTakeDate;
	private TextView coverBackTakePlace;
	// 左右页
	private View lrPageView;
	private ImageView lrPhotos[];
	private View lrDescBlocks[];
	private TextView lrWordsToSay[];
	private TextView lrTakeDates[];
	private TextView lrTakePlaces[];
	// 上下页
	private View udPageView;
	private ImageView udPhotos[];
	private View udDescBlocks[] = new View[2];
	private TextView udWordsToSay[];
	private TextView udTakeDates[];
	private TextView udTakePlaces[];
	// 单图页
	private View singlePageView;
	private ImageView singlePhoto;
	private View singleDescBlock;
	private TextView singleWordToSay;
	private TextView singleTakeDate;
	private TextView singleTakePlace;

	private View formatBlockView;
	private View[] formatViews;
	/**
	 * Layout code of the current page: 0 front cover, 1 single, 2 up/down, 3 left/right, 4 grid, 5
	 * back cover. It follows the page's stored layout type after each page switch.
	 */
	int curFormat = 0;
	/**
	 * Slot within the current page (0 to 3) that the next picked photo or description edit applies
	 * to.
	 */
	int curSelectedItem = 0;
	private PhotoSelectPopup popupWindow;
	private View.OnClickListener popupClickListener;

	/**
	 * Output file of the pending camera capture; it is mirrored into preferences and saved state
	 * under the same key so the path survives the activity being recreated while the camera app
	 * runs.
	 */
	private String cameraPicturePath = "";

	/**
	 * Pixel text sizes scaled from a 640-pixel reference width by initTextSizes; initTextSizes
	 * must run before any page is built, because page setup applies these values.
	 */
	private float textSize26 = 0;
	private float textSize21 = 0;
	private float textSize19 = 0;
	private float textSize16 = 0;
	private float textSize15 = 0;
	private float textSize14 = 0;
	private float textSize13 = 0;

	/**
	 * Default images decoded once, on first use, and reused for every empty slot of their layout;
	 * onDestroy recycles them.
	 */
	private Bitmap coverFrontDefaultBitmap = null;
	private Bitmap albumPageBgBitmap = null;
	private Bitmap singleDefaultBitmap = null;
	private Bitmap lrDefaultBitmap = null;
	private Bitmap udDefaultBitmap = null;
	private Bitmap coverBackDefaultBitmap = null;

	/**
	 * Holds the bitmap currently shown for each filled slot, keyed by strings such as "udBitmap0"
	 * or "singleBitmap". A refresh takes out the old entry, shows the new bitmap and only then
	 * recycles the old one.
	 */
	private HashMap bitmapCache = new HashMap();

	private ProgressDialogHelper uploadProgressDialog;

	private int initIndex = 0;
	/**
	 * Album id passed to ChapterInfo in submitAlbum; it is kept across recreation in saved state.
	 */
	int modifyAlbumId = -1;

    private String lastCapturePath;

	private int albumId;

	/**
	 * Album returned by the server in edit mode; setting it through setAlbumReEditData parses it
	 * at once into pageDatas.
	 */
	private Order2 albumReEditData; // 重新编辑时的影集数据
	private boolean isFirstIntoEdit;

	Handler uiHandler = new CreateAlbumHandler(this);

	/**
	 * Parses the data straight into pageDatas, so initPageData must already have created all six
	 * PhotoSet objects.
	 */
	void setAlbumReEditData(Order2 albumReEditData) {
		this.albumReEditData = albumReEditData;
		parseAlbumData(this.albumReEditData);
	}

	/**
	 * Number of photos in the current upload run, taken from countPhotos; uploadDoneCount is reset
	 * to 0 when a run starts.
	 */
	int uploadTotalCount;

	int uploadDoneCount;
	/**
	 * Upload work list indexed [page][slot]: true means that slot still has a photo to send.
	 * uploadAlbum fills it and uploadPhotos always starts from the first true entry.
	 */
	boolean[][] uploadFlags = new boolean[6][4];
	
	private PhotoEntry[] tempPhotos = new PhotoEntry[2];
	private Handler[] tempHandlers = new Handler[2];

	/**
	 * 下载单张照片，指定其页索引和子索引，以及页版式
	 * @param pageIndex 页索引
	 * @param photoIndex 照片在一页中的子索引
	 * @param format 页版式
	 */
	private void downloadThumb(int pageIndex, int photoIndex, int format) {

		// Thumbnails go to filesDir/re_edit_temp/<guid>_s.jpg, where guid is the photo id that
		// parseAlbumData stored for this slot. clearTempFiles empties the same folder when an edit
		// session ends.
		String tempFilePath = getFilesDir()
				.getAbsolutePath() + "/re_edit_temp";

		File cacheDir = new File(tempFilePath);
		if (!cacheDir.exists()) {
			cacheDir.mkdir();
		}

		String fileName = cacheDir.getAbsolutePath() + "/"
				+ pageDatas[pageIndex].getInfo().pageId[photoIndex] + "_s.jpg";

		// The slot tag set by parseAlbumData (photoDirUrl + guid + "_s.jpg") is the download
		// source; the callback receives the page, slot, file and format so it can place the
		// result.
		ImageDownloader downloader = new ImageDownloader();
		downloader.download(pageDatas[pageIndex].slots[photoIndex].getTag(),
				fileName, new AlbumImageDownloadCallback(this, pageIndex, photoIndex, fileName, format));
	}

	/**
	 * Decodes each photo's display copy and counts those whose shape does not suit the layout in
	 * curFormat: landscape photos for left/right (3), portrait photos for the others. It then
	 * selects the first offending slot and asks whether to replace it. Slots with an empty path or
	 * an undecodable file are skipped, and every decoded bitmap is recycled at once, so only the
	 * counts remain.
	 */
	void checkPhotoOrientation(int currentFormat, PhotoEntry[] photos) {
		if (photos == null) { // 没有照片时不检查
			return;
		}
		int bitmapCount = 0;
		int imgPosition = -1;
		if (curFormat == 3) { // 左右页，检查图片是否有横图
			int max = 2;
			for (int i = 0; i < photos.length && i < max; i++) {
				Bitmap curBitmap = null;
				PhotoEntry photo = photos[i];
				if (!TextUtils.isEmpty(photo.getOriginalPath())) {
					curBitmap = BitmapFactory.decodeFile(photo.getOriginalPath());
					if (curBitmap != null) {
						if (curBitmap.getWidth() > curBitmap.getHeight()) {
							bitmapCount++;
							if (imgPosition == -1) {
								imgPosition = i;
							}
						}
						if (!curBitmap.isRecycled()) {
							curBitmap.recycle();
						}
					}
				}
			}
			if (bitmapCount > 0) {
				setCurrentItem(imgPosition);
				showConfirmDialog(getString(R.string.replace_photo_tip),
						"此版式中有" + bitmapCount + "张图片是横图，建议更换为竖图更美观，是否更换？");
			}
		} else { // 其他版式，检查图片是否有竖图
			// How many slots are checked: 4 for the grid, 1 for single, 2 for anything else
			// (up/down and the covers). The loop also stops at photos.length.
			int max = 4;
			if (curFormat != 4) {
				max = 2;
			}
			if (curFormat == 1) {
				max = 1;
			}
			int bitmapCount2 = 0;
			int imgPosition2 = -1;
			for (int i = 0; i < photos.length && i < max; i++) {
				Bitmap curBitmap = null;
				PhotoEntry photo = photos[i];
				if (!TextUtils.isEmpty(photo.getOriginalPath())) {
					curBitmap = BitmapFactory.decodeFile(photo.getOriginalPath());
					if (curBitmap != null) {
						if (curBitmap.getWidth() < curBitmap.getHeight()) {
							bitmapCount2++;
							if (imgPosition2 == -1) {
								imgPosition2 = i;
							}
						}
						if (!curBitmap.isRecycled()) {
							curBitmap.recycle();
						}
					}
				}
			}
			if (bitmapCount2 > 0) {
				// The extra test keeps setCurrentItem from being called with -1 when no slot was
				// found.
				if (imgPosition2 > -1) {
					setCurrentItem(imgPosition2);
				}
				showConfirmDialog(getString(R.string.replace_photo_tip),
						"此版式中有" + bitmapCount2 + "张图片是竖图，建议更换为横图更美观，是否更换？");
			}
		}
	}

	private void recycleBitmap(Bitmap bmp) {
		if (bmp != null && !bmp.isRecycled()) {
			bmp.recycle();
		}
	}

	/**
	 * The container holds one page at a time, so any previous page view is removed before the new
	 * one is added.
	 */
	void showPageView(View page) {
		photoContainer.removeAllViews();
		photoContainer.addView(page);
	}

	/**
	 * Builds the up/down page. Photos and description blocks get fixed margins here, and
	 * refreshUdPage moves each block next to its photo's real width later. All sizes are fractions
	 * of a 640-unit square. For example, a 720-pixel screen gives image width 465*720/640 = 523
	 * and margin 35*720/640 = 39, so the block starts at 523+39+39 = 601.
	 */
	private void initUdPage() {
		udPageView = inflater.inflate(R.layout.page_ud, null);
		udPageView.setBackgroundColor(Color.WHITE);

		int imgWidth = 465 * screenWidth / 640;
		int imgMarginX = 35 * screenWidth / 640;
		int imgMarginTop = 35 * screenHeight / 640;
		FrameLayout.LayoutParams photoParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		photoParams.setMargins(imgMarginX, imgMarginTop, 0, 0);

		udPhotos = new ImageView[2];
		udPhotos[0] = (ImageView) udPageView.findViewById(R.id.up_photo);
		udPhotos[1] = (ImageView) udPageView.findViewById(R.id.down_photo);

		udPhotos[0].setLayoutParams(photoParams);
		udPhotos[1].setLayoutParams(photoParams);

		int descWidth = 95 * screenWidth / 640;
		int descHeight = 262 * screenHeight / 640;

		int descMarginX = imgWidth + imgMarginX + 35 * screenWidth / 640;
		int descMarginTop = 35 * screenHeight / 640;
		FrameLayout.LayoutParams descParams = new FrameLayout.LayoutParams(
				descWidth, descHeight);
		descParams.setMargins(descMarginX, descMarginTop, 0, 0);

		udDescBlocks[0] = udPageView.findViewById(R.id.up_desc_block);
		udDescBlocks[1] = udPageView.findViewById(R.id.down_desc_block);

		udDescBlocks[0].setLayoutParams(descParams);
		udDescBlocks[1].setLayoutParams(descParams);

		udWordsToSay = new TextView[2];
		udTakeDates = new TextView[2];
		udTakePlaces = new TextView[2];
		udWordsToSay[0] = (TextView) udPageView
				.findViewById(R.id.up_word_to_say);
		udWordsToSay[1] = (TextView) udPageView
				.findViewById(R.id.down_word_to_say);
		udTakeDates[0] = (TextView) udPageView.findViewById(R.id.up_take_date);
		udTakeDates[1] = (TextView) udPageView
				.findViewById(R.id.down_take_date);
		udTakePlaces[0] = (TextView) udPageView
				.findViewById(R.id.up_take_place);
		udTakePlaces[1] = (TextView) udPageView
				.findViewById(R.id.down_take_place);
		for (int i = 0; i < 2; i++) {
			applyTypeface(udWordsToSay[i]);
			applyTypeface(udTakeDates[i]);
			applyTypeface(udTakePlaces[i]);
			udWordsToSay[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize14);
			udTakeDates[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize14);
			udTakePlaces[i]
					.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize14);
			// Each listener gets the slot index i so that a tap on a photo or its text acts on
			// that slot.
			udPhotos[i].setOnClickListener(new CreateAlbumFirstPageIndexListener(this, i));
			udDescBlocks[i].setOnClickListener(new CreateAlbumSecondPageIndexListener(this, i));
		}

		refreshUdPage();
	}

	/**
	 * Re-renders both slots of the current page as an up/down layout and sets its title to "P2A".
	 * Empty slots show the shared default image and hide their text. Filled slots load the display
	 * copy into a box of 465x262 reference units and then move their description block to the
	 * photo's right edge.
	 */
	private void refreshUdPage() {
		int imgWidth = 465 * screenWidth / 640;
		int imgHeight = 262 * screenHeight / 640;

		int descWidth = 95 * screenWidth / 640;
		int descHeight = 262 * screenHeight / 640;

		// setTextSize(float) takes sp units, so these values replace the pixel sizes applied in
		// initUdPage; the integer division gives 5 on a 720-pixel screen (3600/640).
		int textSize = 5 * screenHeight / 640;
		udWordsToSay[0].setTextSize(textSize);
		udWordsToSay[1].setTextSize(textSize);
		udTakeDates[0].setTextSize(textSize);
		udTakeDates[1].setTextSize(textSize);
		udTakePlaces[0].setTextSize(textSize);
		udTakePlaces[1].setTextSize(textSize);
		pageDatas[curPageIndex].setTitle("P2A");
		for (int i = 0; i < 2; i++) {
			PhotoEntry photo = pageDatas[curPageIndex].getSlot(i);
			if (TextUtils.isEmpty(photo.getOriginalPath())) {
				// 如果当前照片路径为空，使用默认缺省图片，并隐藏描述组件
				if (udDefaultBitmap == null) {
					udDefaultBitmap = BitmapFactory.decodeResource(
							getResources(), R.drawable.ud_format_img_default);
					udDefaultBitmap = BitmapScaler.fitBitmap(udDefaultBitmap,
							imgWidth, imgHeight);
				}
				udPhotos[i].setImageBitmap(udDefaultBitmap);
				udDescBlocks[i].setVisibility(View.INVISIBLE);
			} else {
				// 如果当前照片路径不空，加载此照片，显示描述组件
				String tag = "udBitmap" + i;
				Bitmap oldBitmap = (Bitmap) bitmapCache.get(tag);
				bitmapCache.remove(tag);

				Bitmap curBitmap = BitmapScaler.loadScaledBitmap(photo
						.getOriginalPath(), imgWidth, imgHeight);
				int newWidth = curBitmap.getWidth();
				int newHeight = curBitmap.getHeight();

				bitmapCache.put(tag, curBitmap);

				udPhotos[i].setImageBitmap(curBitmap);
				BitmapUtils.recycleBitmap(oldBitmap);

				if (udDescBlocks[i].getVisibility() != View.VISIBLE) {
					udDescBlocks[i].setVisibility(View.VISIBLE);
				}
				udWordsToSay[i].setText(photo.getText());

				String dateString = photo.getTimeLabel();
				// The date label is broken onto two lines after its fifth character, for example
				// "ABCDEFG" becomes "ABCDE\nFG"; a label shorter than five characters would make
				// substring throw.
				dateString = dateString.substring(0, 5) + '\n'
						+ dateString.substring(5);
				udTakeDates[i].setText(dateString);

				if (TextUtils.isEmpty(photo.getLocation())) {
					udTakePlaces[i].setVisibility(View.INVISIBLE);
				} else {
					udTakePlaces[i].setVisibility(View.VISIBLE);
					String labelString = photo.getLocationLabel();
					labelString = labelString.substring(0, 5) + '\n'
							+ labelString.substring(5);
					udTakePlaces[i].setText(labelString);
				}

				int descMarginTop = 35 * screenHeight / 640;
				// The block is placed 46 reference units past the scaled photo's width, so
				// narrower photos pull their text closer; a 523-pixel photo on a 720-pixel screen
				// puts it at 523+51 = 574.
				int descMarginX = newWidth + 46 * screenWidth / 640;
				FrameLayout.LayoutParams descParams = new FrameLayout.LayoutParams(
						descWidth, descHeight);
				descParams.setMargins(descMarginX, descMarginTop, 0, 0);

				udDescBlocks[i].setLayoutParams(descParams);
			}
		}
	}

	/**
	 * Builds the left/right page: two photos side by side with a description block under each,
	 * placed by LinearLayout margins. The right photo and block are pushed past the left photo's
	 * width plus two gaps; on a 720-pixel screen that is 281+39+39 = 359 pixels.
	 */
	private void initLrPage() {
		lrPageView = inflater.inflate(R.layout.page_lr, null);
		lrPageView.setBackgroundColor(Color.WHITE);

		int imgWidth = 250 * screenWidth / 640;
		int imgMarginX = 35 * screenWidth / 640;
		int imgMarginTop = 35 * screenHeight / 640;

		int descWidth = 260 * screenWidth / 640;
		int descMarginX = 35 * screenWidth / 640;
		int descMarginTop = 12 * screenHeight / 640;
		LinearLayout.LayoutParams descParams1 = new LinearLayout.LayoutParams(
				descWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
		descParams1.setMargins(descMarginX, descMarginTop, 0, 0);

		LinearLayout.LayoutParams descParams2 = new LinearLayout.LayoutParams(
				descWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
		descMarginX = imgWidth + imgMarginX + 35 * screenWidth / 640;
		descParams2.setMargins(descMarginX, descMarginTop, 0, 0);

		LinearLayout.LayoutParams imgParams1 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		imgParams1.setMargins(imgMarginX, imgMarginTop, 0, 0);

		LinearLayout.LayoutParams imgParams2 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		imgParams2.setMargins(imgWidth + imgMarginX * 2, imgMarginTop, 0, 0);

		lrPhotos = new ImageView[2];
		lrPhotos[0] = (ImageView) lrPageView.findViewById(R.id.left_photo);
		lrPhotos[1] = (ImageView) lrPageView.findViewById(R.id.right_photo);

		lrPhotos[0].setLayoutParams(imgParams1);
		lrPhotos[1].setLayoutParams(imgParams2);

		lrDescBlocks = new View[2];
		lrDescBlocks[0] = lrPageView.findViewById(R.id.left_desc_block);
		lrDescBlocks[1] = lrPageView.findViewById(R.id.right_desc_block);

		lrDescBlocks[0].setLayoutParams(descParams1);
		lrDescBlocks[1].setLayoutParams(descParams2);

		lrWordsToSay = new TextView[2];
		lrTakeDates = new TextView[2];
		lrTakePlaces = new TextView[2];
		lrWordsToSay[0] = (TextView) lrPageView
				.findViewById(R.id.left_word_to_say);
		lrWordsToSay[1] = (TextView) lrPageView
				.findViewById(R.id.right_word_to_say);
		lrTakeDates[0] = (TextView) lrPageView.findViewById(R.id.left_take_date);
		lrTakeDates[1] = (TextView) lrPageView
				.findViewById(R.id.right_take_date);
		lrTakePlaces[0] = (TextView) lrPageView
				.findViewById(R.id.left_take_place);
		lrTakePlaces[1] = (TextView) lrPageView
				.findViewById(R.id.right_take_place);
		for (int i = 0; i < 2; i++) {
			applyTypeface(lrWordsToSay[i]);
			applyTypeface(lrTakeDates[i]);
			applyTypeface(lrTakePlaces[i]);
			lrWordsToSay[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize16);
			lrTakeDates[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize16);
			lrTakePlaces[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize16);
			lrDescBlocks[i].setOnClickListener(new CreateAlbumSecondPageTabListener(this, i));
			lrPhotos[i].setOnClickListener(new CreateAlbumFirstPageTabListener(this, i));
		}

		refreshLrPage();
	}

	/**
	 * Re-renders both slots as left/right and sets the title "P2B". Empty slots get the default
	 * image at the top margin, while filled slots are loaded into a box of 250x445 reference units
	 * and moved to their final x positions. Only the photos are repositioned here; the description
	 * blocks keep the margins from initLrPage.
	 */
	private void refreshLrPage() {
		int imgWidth = 250 * screenWidth / 640;
		int imgHeight = 445 * screenHeight / 640;
		pageDatas[curPageIndex].setTitle("P2B");
		for (int i = 0; i < 2; i++) {
			PhotoEntry photo = pageDatas[curPageIndex].getSlot(i);
			if (TextUtils.isEmpty(photo.getOriginalPath())) {
				// 如果当前照片路径为空，使用默认缺省图片，并隐藏描述组件
				if (lrDefaultBitmap == null) {
					lrDefaultBitmap = BitmapFactory.decodeResource(
							getResources(),
							R.drawable.album_photo_default_rectangle);
					lrDefaultBitmap = BitmapScaler.fitBitmap(lrDefaultBitmap,
							imgWidth, imgHeight);
				}
				lrPhotos[i].setImageBitmap(lrDefaultBitmap);
				lrDescBlocks[i].setVisibility(View.INVISIBLE);

				// Empty right slot: left photo width plus two 35-unit gaps (359 pixels on a
				// 720-pixel screen), matching imgParams2 from initLrPage.
				int marginLeft = 250 * screenWidth / 640 + 35 * screenWidth
						/ 640 * 2;
				int marginX = 35 * screenWidth / 640;
				int marginY = 35 * screenHeight / 640;
				if (i == 0) {
					LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					params1.setMargins(marginX, marginY, 0, 0);
					lrPhotos[i].setLayoutParams(params1);
				} else if (i == 1) {
					LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					params1.setMargins(marginLeft, marginY, 0, 0);
					lrPhotos[i].setLayoutParams(params1);
				}
			} else {
				// 如果当前照片路径不空，加载此照片，显示描述组件
				String tag = "rlBitmap" + i;
				Bitmap oldBitmap = (Bitmap) bitmapCache.get(tag);
				bitmapCache.remove(tag);

				Bitmap curBitmap = BitmapScaler.loadScaledBitmap(photo
						.getOriginalPath(), imgWidth, imgHeight);
				int newHeight = curBitmap.getHeight();

				bitmapCache.put(tag, curBitmap);

				lrPhotos[i].setImageBitmap(curBitmap);
				BitmapUtils.recycleBitmap(oldBitmap);

				if (lrDescBlocks[i].getVisibility() != View.VISIBLE) {
					lrDescBlocks[i].setVisibility(View.VISIBLE);
				}
				lrWordsToSay[i].setText(photo.getText());
				lrTakeDates[i].setText(photo.getTimeLabel());

				if (TextUtils.isEmpty(photo.getLocation())) {
					lrTakePlaces[i].setVisibility(View.INVISIBLE);
				} else {
					lrTakePlaces[i].setVisibility(View.VISIBLE);
					lrTakePlaces[i].setText(photo.getLocationLabel());
				}

				int marginLeft = 337 * screenWidth / 640;
				int marginX = 35 * screenWidth / 640;
				// Centres the photo vertically on 257 reference units. Because the container is
				// square, screenWidth also serves as the height: with width 720 and a photo 500
				// pixels high, y = 289-250 = 39.
				int marginY = 257 * screenWidth / 640 - newHeight / 2;
				if (i == 1) {
					LinearLayout.LayoutParams descParams = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					descParams.setMargins(marginLeft, marginY, 0, 0);
					lrPhotos[i].setLayoutParams(descParams);
				} else if (i == 0) {
					LinearLayout.LayoutParams descParams = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					descParams.setMargins(marginX, marginY, 0, 0);
					lrPhotos[i].setLayoutParams(descParams);
				}
			}
		}
	}

	/**
	 * Builds the back-cover page; its photo and description taps use the same reset listeners as
	 * the front cover, and the final refresh sizes everything for page data at curPageIndex.
	 */
	private void initCoverBackPage() {
		coverBackView = inflater.inflate(R.layout.page_cover_back, null);

		coverBackPhoto = (ImageView) coverBackView
				.findViewById(R.id.cover_back_photo);
		coverBackDescBlock = coverBackView
				.findViewById(R.id.cover_back_desc_block);
		coverBackWordToSay = (TextView) coverBackView
				.findViewById(R.id.cover_back_word_to_say);
		coverBackTakeDate = (TextView) coverBackView
				.findViewById(R.id.cover_back_take_date);
		coverBackTakePlace = (TextView) coverBackView
				.findViewById(R.id.cover_back_take_place);
		applyTypeface(coverBackWordToSay);
		applyTypeface(coverBackTakeDate);
		applyTypeface(coverBackTakePlace);
		coverBackWordToSay
				.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize13);
		coverBackTakeDate.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize13);
		coverBackTakePlace.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize13);
		coverBackPhoto.setOnClickListener(new CreateAlbumResetFirstListener(this));
		coverBackDescBlock
				.setOnClickListener(new CreateAlbumResetSecondListener(this));

		refreshCoverBackPage();
	}

	/**
	 * Renders slot 0 of the current page as the back cover with title "P4". The image, either the
	 * default or the loaded display copy, is fitted to 536x402 reference units and centred
	 * horizontally 52 units from the top. The description block sits 12 units below the image's
	 * actual height, so a shorter photo moves the text up.
	 */
	private void refreshCoverBackPage() {
		int imgWidth = 536 * screenWidth / 640;
		int imgHeight = 402 * screenHeight / 640;
		int descWidth = 536 * screenWidth / 640;
		int descHeight = 100 * screenHeight / 640;
		pageDatas[curPageIndex].setTitle("P4");
		PhotoEntry photo = pageDatas[curPageIndex].getSlot(0);
		int newWidth = 0;
		int newHeight = 0;
		if (TextUtils.isEmpty(photo.getOriginalPath())) {
			// 如果当前照片路径为空，使用默认缺省图片，并隐藏描述组件
			if (coverBackDefaultBitmap == null) {
				coverBackDefaultBitmap = BitmapFactory.decodeResource(
						getResources(), R.drawable.cover_back_default_img);
				coverBackDefaultBitmap = BitmapScaler.fitBitmap(
						coverBackDefaultBitmap, imgWidth, imgHeight);
			}
			newWidth = coverBackDefaultBitmap.getWidth();
			newHeight = coverBackDefaultBitmap.getHeight();
			coverBackPhoto.setImageBitmap(coverBackDefaultBitmap);
			coverBackDescBlock.setVisibility(View.INVISIBLE);
		} else {
			// 如果当前照片路径不空，加载此照片，显示描述组件
			Bitmap oldBitmap = (Bitmap) bitmapCache.get("backBitmap");
			// The cache key "backBitmap" is also the one refreshCoverFrontPage swaps, so a refresh
			// of either cover recycles whatever bitmap was last stored under it.
			bitmapCache.remove("backBitmap");

			Bitmap curBitmap = BitmapScaler.loadScaledBitmap(photo.getOriginalPath(),
					imgWidth, imgHeight);
			bitmapCache.put("backBitmap", curBitmap);
			newWidth = curBitmap.getWidth();
			newHeight = curBitmap.getHeight();
			coverBackPhoto.setImageBitmap(curBitmap);
			BitmapUtils.recycleBitmap(oldBitmap);

			if (coverBackDescBlock.getVisibility() != View.VISIBLE) {
				coverBackDescBlock.setVisibility(View.VISIBLE);
			}
			coverBackWordToSay.setText(photo.getText());
			coverBackTakeDate.setText(photo.getTimeLabel());

			if (TextUtils.isEmpty(photo.getLocation())) {
				coverBackTakePlace.setVisibility(View.INVISIBLE);
			} else {
				coverBackTakePlace.setVisibility(View.VISIBLE);
				coverBackTakePlace.setText(photo.getLocationLabel());
			}
		}

		int photoX = (screenWidth - newWidth) / 2;
		int photoY = 52 * screenHeight / 640;
		int descX = 52 * screenWidth / 640;
		int descY = photoY + newHeight + 12 * screenHeight / 640;
		RelativeLayout.LayoutParams photoParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		photoParams.setMargins(photoX, photoY, 0, 0);
		RelativeLayout.LayoutParams descParams = new RelativeLayout.LayoutParams(
				descWidth, descHeight);
		descParams.setMargins(descX, descY, 0, 0);

		coverBackPhoto.setLayoutParams(photoParams);
		coverBackDescBlock.setLayoutParams(descParams);
	}

	/**
	 * Finds the buttons by the resource names "page0" to "page5"; if one of them is missing,
	 * getIdentifier returns 0, findViewById returns null and setting the listener throws.
	 */
	private void initPageButtons() {
		int size = 6;
		pageButtons = new Button[size];
		String pkgName = getPackageName();
		for (int i = 0; i < size; i++) {
			int resid = getResources().getIdentifier("page" + i, "id", pkgName);
			pageButtons[i] = (Button) findViewById(resid);
			pageButtons[i].setOnClickListener(this);
		}
	}

	/**
	 * Index i of formatViews maps to layout code i+1 (single, up/down, left/right, grid); the
	 * listener receives i and updateFormatSelection relies on the same mapping to place the
	 * selection mark.
	 */
	private void initFormatViews() {
		formatBlockView = findViewById(R.id.format_block_view);
		formatViews = new View[4];
		formatViews[0] = findViewById(R.id.format_single);
		((ImageView) formatViews[0].findViewById(R.id.format))
				.setImageResource(R.drawable.format_single_new);
		((ImageView) formatViews[0].findViewById(R.id.select_tag))
				.setImageResource(R.drawable.format_single_selected_new);

		formatViews[1] = findViewById(R.id.format_ud);
		((ImageView) formatViews[1].findViewById(R.id.format))
				.setImageResource(R.drawable.format_ud_new);
		((ImageView) formatViews[1].findViewById(R.id.select_tag))
				.setImageResource(R.drawable.format_ud_selected_new);

		formatViews[2] = findViewById(R.id.format_lr);
		((ImageView) formatViews[2].findViewById(R.id.format))
				.setImageResource(R.drawable.format_lr_new);
		((ImageView) formatViews[2].findViewById(R.id.select_tag))
				.setImageResource(R.drawable.format_lr_selected_new);

		formatViews[3] = findViewById(R.id.format_grid);
		((ImageView) formatViews[3].findViewById(R.id.format))
				.setImageResource(R.drawable.format_grid_new);
		((ImageView) formatViews[3].findViewById(R.id.select_tag))
				.setImageResource(R.drawable.format_grid_selected_new);

		for (int i = 0; i < 4; i++) {
			formatViews[i]
					.setOnClickListener(new CreateAlbumPhotoSlotListener(this, i));
		}
		updateFormatSelection();
	}

	/**
	 * Hides the layout chooser on the cover layouts (0 and 5); INVISIBLE keeps its space so the
	 * page area does not jump. Otherwise it shows the select_tag only on the entry whose index
	 * plus one equals curFormat.
	 */
	final void updateFormatSelection() {
		if (curFormat == 0 || curFormat == 5) { // 封面正页或封面反页不显示版式选择
			formatBlockView.setVisibility(View.INVISIBLE);
		} else {
			if (formatBlockView.getVisibility() != View.VISIBLE) {
				formatBlockView.setVisibility(View.VISIBLE);
			}
			// 根据当前页版式设置版式选择项
			// 版式1：单图，版式2：上下，版式3：左右，版式4：四图
			for (int i = 0; i < 4; i++) {
				if (curFormat == i + 1) {
					formatViews[i].findViewById(R.id.select_tag).setVisibility(
							View.VISIBLE);
				} else {
					formatViews[i].findViewById(R.id.select_tag).setVisibility(
							View.GONE);
				}
			}
		}
	}

	/**
	 * Uses the size of the display copy just saved in onActivityResult: a landscape photo on the
	 * left/right layout, or a portrait photo on any other layout, opens the replace-photo tip;
	 * square photos never trigger it.
	 */
	private void showOrientationWarning() {
		if (curFormat == 3) { // 左右页如果是横图提示不美观
			if (photoWidth > photoHeight) { // 横图
				showTipDialogRes(R.string.replace_photo_tip,
						R.string.replace_ver_good);
			}
		} else { // 其他页如果是竖图提示不美观
			if (photoWidth < photoHeight) { // 竖图
				showTipDialogRes(R.string.replace_photo_tip,
						R.string.replace_hr_good);
			}
		}
	}

	/**
	 * popupWindow is created only in showPicturePicker, so this must be reached through that
	 * popup.
	 */
	final void pickImageFromGallery() {
		popupWindow.dismiss();
		Intent intent = new Intent(Intent.ACTION_PICK, null);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				"image/*");
		startActivityForResult(intent, REQUEST_CODE_GETPHOTO);
	}

	/**
	 * Builds a unique file name in the external cache from the current time and hands it to the
	 * camera as EXTRA_OUTPUT. The path is kept in the field, in lastCapturePath and in
	 * preferences, and onActivityResult reads the preference copy.
	 */
	final void captureImageFromCamera() {
		popupWindow.dismiss();
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

		String root = CommonUtils.getExternalCacheDir(this);

		cameraPicturePath = root + "pic_" + System.currentTimeMillis() + ".jpg";
		lastCapturePath = cameraPicturePath;
		PreferenceUtils.putString(CreateAlbumActivity.this, "mCurrentSelectPictureCachePath",
				cameraPicturePath);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(
				cameraPicturePath)));
		startActivityForResult(intent, REQUEST_CODE_CAPTURE_CAMEIA);
	}

	/**
	 * The dialog spans the full display width and is shifted 50 dp up from its default position.
	 * Its OK and cancel buttons and the date picker report back through listeners that hold this
	 * activity.
	 */
	private void initDescDialog() {
		descDialog = new Dialog(this, R.style.ProgressDialogStyle);// style
		descDialogView = inflater
				.inflate(R.layout.picture_desc_dialog, null);
		CommonUtils.applyTypeface(this, (ViewGroup) descDialogView);
		descDialog.setContentView(descDialogView);
		descDialog.setCanceledOnTouchOutside(false);

		descWordToSay = (EditText) descDialogView
				.findViewById(R.id.desc_word_to_say);
		descTakeDate = (DateTimeButton) descDialogView
				.findViewById(R.id.desc_take_date);
		descTakePlace = (EditText) descDialogView
				.findViewById(R.id.desc_take_place);
		descOkButton = (Button) descDialogView.findViewById(R.id.desc_ok_btn);
		descCancelButton = (Button) descDialogView
				.findViewById(R.id.desc_cancel_btn);
		descTakeDate.setGravity(Gravity.LEFT);
		descTakeDate.setOnOkClickListener(new CreateAlbumDateClickListener(this));

		Display d = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高度
		WindowManager.LayoutParams params = descDialog.getWindow()
				.getAttributes(); // 获取对话框当前的参数值
		params.width = d.getWidth(); // 宽度设置为屏幕
		params.y = -CommonUtils.dpToPx(this, 50.0F); // 设置Y
		descDialog.getWindow().setAttributes(params);
		descOkButton.setOnClickListener(new CreateAlbumSaveListener(this));
		descCancelButton.setOnClickListener(new CreateAlbumDismissListener(this));
	}

	private void fillDescDialog() {
		PhotoEntry photo = pageDatas[curPageIndex].getSlot(curSelectedItem);
		String text = photo.getText();
		String date = photo.getDate();
		String place = photo.getLocation();
		// A stored text equal to the placeholder sentence counts as "no words yet": the field is
		// cleared and the sentence becomes the hint, so saving does not write it back as real
		// text.
		if (!TextUtils.equals(text, "此处填写说给父母的话...")) {
			descWordToSay.setText(text);
		} else {
			descWordToSay.setText("");
			descWordToSay.setHint("此处填写说给父母的话...");
		}
		descTakeDate.setText(date);
		descTakePlace.setText(place);
	}

	/**
	 * After uploadFlags is copied from hasPhoto, clears flags for slots the page's layout does not
	 * show on pages 1 to 4: single pages keep only slot 0, and up/down and left/right pages keep
	 * slots 0 and 1. Photos left in hidden slots from an earlier layout are therefore not
	 * uploaded; the grid and the covers are not changed.
	 */
	private void resetUploadFlags() {
		for (int i = 1; i < 5; i++) {
			if (pageDatas[i].getLayoutType() == 1) {
				for (int j = 1; j < 4; j++) {
					uploadFlags[i][j] = false;
				}
			} else if (pageDatas[i].getLayoutType() == 2 || pageDatas[i].getLayoutType() == 3) {
				for (int j = 2; j < 4; j++) {
					uploadFlags[i][j] = false;
				}
			}
		}
	}

	/**
	 * Starts a save only when no upload is running, every page passes allPhotosPresent and at
	 * least one photo exists. It then marks the upload work in uploadFlags and starts the first
	 * upload; each refusal shows its own toast and changes nothing.
	 */
	final void uploadAlbum() {
		if (isUploading) {
			CommonUtils.showToast(this, "影集正在上传，请稍后...");
		} else if (!allPagesValid()) {
			CommonUtils.showToast(this, "还有照片没有上传请检查");
		} else {
			uploadTotalCount = countPhotos();
			if (uploadTotalCount > 0) {
				uploadDoneCount = 0;
				isUploading = true;
				uploadProgressDialog.show("正在上传影集，请稍候...");

				for (int i = 0; i < 6; i++) {
					for (int j = 0; j < 4; j++) {
						uploadFlags[i][j] = pageDatas[i].hasPhoto(j);
					}
				}
				resetUploadFlags(); // 重算添加照片页的标志
				uploadPhotos();
			} else {
				CommonUtils.showToast(this, "影集图片不能为空");
			}
		}
	}
	
	/**
	 * Finds the first flagged slot in page-then-slot order and starts exactly one upload, passing
	 * the page and slot to the callback. The flag is not cleared here, so whatever calls this
	 * again has to clear it first, or the same slot is chosen again.
	 */
	final void uploadPhotos() {
		boolean started = true; // 每次只开始上传一张照片
		for (int i = 0; started && i < 6; i++) {
			for (int j = 0; started && j < 4; j++) {
				if (uploadFlags[i][j]) {
					String path = pageDatas[i].getSlot(j).getPath();
					// Large originals are decoded through decodeScaledFile with 1600, turned
					// upright from their EXIF angle and written to upload_cache.jpg. Every large
					// photo reuses that one file name, so running one upload at a time keeps the
					// file from being overwritten while it is still being sent.
					if (BitmapUtils.isLargeImage(path)) {
						Log.d(TAG, "is too big and path = " + path);
						Bitmap source = BitmapUtils.decodeScaledFile(path, 1600);
						Bitmap rotated = CommonUtils.rotateBitmap(readPhotoRotation(path), source);
						String root = CommonUtils.getExternalCacheDir(getApplicationContext());
						// When no external cache directory is available, the original full-size
						// path is uploaded unchanged.
						if(!TextUtils.isEmpty(root)) {
							String saveTo = root + "upload_cache.jpg";
							BitmapUtils.saveJpeg(rotated, saveTo);
							path = saveTo;
						}
					}
					AlbumRepository.getInstance(this).uploadPhoto(path, new AlbumPhotoUploadCallback(this, i, j));
					started = false;
				}
			}
		}
	}

	/**
	 * Builds the server page list from the pages that hold at least one photo. It keeps page index
	 * i as pageId and sends one caption and server id per filled slot within the layout's slot
	 * count. fromMode then picks between updateAlbum (edit mode) and createAlbum.
	 */
	final void submitAlbum() {
		ChapterInfo info = new ChapterInfo();
		// modifyAlbumId is sent as the album id and is -1 by default.
		info.setAlbumId(modifyAlbumId);
		List<com.tech.mangotab.entity.PhotoSet> dataList = new ArrayList<com.tech.mangotab.entity.PhotoSet>();
		for (int i = 0; i < 6; i++) {
			if (pageDatas[i].countPhotos() == 0) {
				continue;
			}
			com.tech.mangotab.entity.PhotoSet data = new com.tech.mangotab.entity.PhotoSet();
			List<Photo> photos = new ArrayList<Photo>();
			PhotoSet page = pageDatas[i];
			int imgCount = 0;
			int layout = page.getLayoutType();
			// Slot counts per layout code: grid 4, up/down and left/right 2, single and both
			// covers 1. Filled slots beyond the count, left from an earlier layout, are not sent;
			// downloadAllPhotos uses the same counts.
			switch (layout) {
			case 4:
				imgCount = 4;
				break;
			case 5:
				imgCount = 1;
				break;
			case 0:
				imgCount = 1;
				break;
			case 3:
				imgCount = 2;
				break;
			case 1:
				imgCount = 1;
				break;
			case 2:
				imgCount = 2;
				break;
			}
			for (int j = 0; j < imgCount; j++) {
				if (!page.hasPhoto(j)) {
					continue;
				}
				Photo photo = new Photo();
				photo.setDesc(page.getSlot(j).buildCaption());
				photo.setServerId(page.getSlot(j).getServerId());
				photos.add(photo);
			}
			data.format = CodeLabels.getCodeName(page.getLayoutType());
			data.pageId = i;
			data.photos = photos;
			dataList.add(data);
		}
		info.setPageList(dataList);
		if (fromMode.equals("AlbumActivity")) {
			AlbumRepository.getInstance(this).updateAlbum(info, new AlbumUpdateCallback(this));
		} else {
			AlbumRepository.getInstance(this).createAlbum(info, new AlbumSaveCallback(this));
		}
	}

	/**
	 * Sums the photo counts of all six pages; uploadAlbum treats 0 as an empty album.
	 */
	private int countPhotos() {
		int count = 0;
		for (int i = 0; i < 6; i++) {
			count += pageDatas[i].countPhotos();
		}
		return count;
	}

	/**
	 * 检查所有页的照片是否完整
	 */
	private boolean allPagesValid() {
		// Stops at the first page that fails allPhotosPresent, so the result is true only when all
		// six pages pass.
		boolean valid = true;
		for (int i = 0; valid && i < 6; i++) {
			valid = pageDatas[i].allPhotosPresent();
		}
		return valid;
	}

	public void setCurrentItem(int position) {
		curSelectedItem = position;
	}

	/**
	 * Opens the photo-source popup at the bottom centre of the root view; its buttons go through
	 * popupClickListener, which initPages sets, to pickImageFromGallery or captureImageFromCamera.
	 */
	public void showPicturePicker() {
		popupWindow = new PhotoSelectPopup(this, popupClickListener);
		popupWindow.showAtLocation((View) findViewById(R.id.root),
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	/**
	 * Refills the dialog each time so it shows the current slot's data rather than the last one
	 * edited.
	 */
	public void showDescDialog() {
		if (descDialog == null) {
			initDescDialog();
		}
		fillDescDialog();
		descDialog.show();
	}

	/**
	 * Stores a returned photo in the selected slot of the current page. setPath keeps the full
	 * file, which uploadPhotos sends. setOriginalPath keeps a copy decoded to fit 200x200 dp,
	 * turned upright by EXIF and saved in the external cache as page_format_slot.jpg, for example
	 * "2_3_1.jpg". The refresh methods draw that copy, and the page is redrawn right after.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		int reqWidth = ScreenUtil.dipToPx(this, 200.0F);
		int reqHeight = ScreenUtil.dipToPx(this, 200.0F);
		switch (requestCode) {
		case REQUEST_CODE_CAPTURE_CAMEIA:
			cameraPicturePath = lastCapturePath;
			// The preference copy overwrites both the field and lastCapturePath, so the path still
			// resolves if the activity was recreated while the camera was open; if no file exists
			// there (the capture was cancelled), nothing changes.
			cameraPicturePath = PreferenceUtils.getString(CreateAlbumActivity.this,
					"mCurrentSelectPictureCachePath", "");
			File f = new File(cameraPicturePath);
			if (f.exists()) {
				pageDatas[curPageIndex].getSlot(curSelectedItem).setPath(cameraPicturePath);
				Bitmap target = BitmapUtils.decodeFileFitting(cameraPicturePath, reqWidth, reqHeight);
				Bitmap rotated = CommonUtils.rotateBitmap(readPhotoRotation(cameraPicturePath), target);
				String cachePath = CommonUtils.getExternalCacheDir(this) + 
						curPageIndex + "_" + curFormat + "_" + curSelectedItem + ".jpg";
				BitmapUtils.saveAndRecycle(rotated, cachePath);
				photoWidth = rotated.getWidth();
				photoHeight = rotated.getHeight();
				showOrientationWarning();
				pageDatas[curPageIndex].getSlot(curSelectedItem).setOriginalPath(cachePath);
				setTranslucentStatus(true);
			}
			break;
		case REQUEST_CODE_GETPHOTO:
			if (data != null) {
				String photoPath = BitmapUtils.getPathFromUri(this, data.getData());
				// Only JPEG files are accepted and anything else leaves the slot untouched; a
				// low-megapixel JPEG only gets a warning and is still used.
				if(!BitmapUtils.isJpegFile(photoPath)) {
					CommonUtils.showToast(this, "您所选的图片格式咱不支持");
					break;
				}
				if(!BitmapUtils.isOverMegapixel(photoPath)) {
					CommonUtils.showToast(this, "您所选的图片质量过低");
				}
				pageDatas[curPageIndex].getSlot(curSelectedItem).setPath(photoPath);
				Bitmap target = BitmapUtils.decodeFileFitting(photoPath, reqWidth, reqHeight);
				Bitmap rotated = CommonUtils.rotateBitmap(readPhotoRotation(photoPath), target);
				String cachePath = CommonUtils.getExternalCacheDir(this) + 
						curPageIndex + "_" + curFormat + "_" + curSelectedItem + ".jpg";
				BitmapUtils.saveAndRecycle(rotated, cachePath);
				photoWidth = rotated.getWidth();
				photoHeight = rotated.getHeight();
				showOrientationWarning();
				pageDatas[curPageIndex].getSlot(curSelectedItem).setOriginalPath(cachePath);
				setTranslucentStatus(true);
			}
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.page0:
			switchPage(0);
			break;
		case R.id.page1:
			switchPage(1);
			break;
		case R.id.page2:
			switchPage(2);
			break;
		case R.id.page3:
			switchPage(3);
			break;
		case R.id.page4:
			switchPage(4);
			break;
		case R.id.page5:
			switchPage(5);
			break;
		default:
			break;
		}
	}

	/**
	 * Ignores a repeat tap on the current page. Otherwise it swaps the normal and pressed
	 * drawables, looked up by the names page_btn_<n>_normal and page_btn_<n>_pressed, and takes
	 * curFormat from the target page's stored layout. It then redraws the page and the layout
	 * chooser.
	 */
	private void switchPage(int pageIdx) {
		if (pageIdx < 0 || pageIdx > 6 || pageIdx == curPageIndex) {
			return;
		}
		lastPageIndex = curPageIndex;
		curPageIndex = pageIdx;

		String pkgName = getPackageName();
		int resid = getResources().getIdentifier("page_btn_" + lastPageIndex
				+ "_normal", "drawable", pkgName);
		pageButtons[lastPageIndex].setBackgroundResource(resid);

		resid = getResources().getIdentifier("page_btn_" + curPageIndex
				+ "_pressed", "drawable", pkgName);
		pageButtons[curPageIndex].setBackgroundResource(resid);

		curFormat = pageDatas[curPageIndex].getLayoutType();
		setTranslucentStatus(false);
		updateFormatSelection();
	}

	private void showTipDialogRes(int title, int message) {
		String msg = getString(title);
		String content = getString(message);
		showConfirmDialog(msg, content);
	}

	/**
	 * Shared by both orientation warnings: a full-width, non-cancelable dialog 50 dp above its
	 * default spot. OK goes to CreateAlbumConfirmListener and cancel to a plain dismiss listener,
	 * each holding the dialog.
	 */
	private void showConfirmDialog(String title, String content) {
		final Dialog dialog = new Dialog(this, R.style.ProgressDialogStyle);// style
		View view = View.inflate(this, R.layout.dialog_replace_photo_layout,
				null);
		dialog.setContentView(view);
		dialog.setCancelable(false);
		dialog.show();
		Display d = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高度
		WindowManager.LayoutParams params = dialog.getWindow().getAttributes(); // 获取对话框当前的参数值
		params.width = d.getWidth(); // 宽度设置为屏幕
		params.y = -CommonUtils.dpToPx(this, 50.0F); // 设置Y
		dialog.getWindow().setAttributes(params);
		TextView titleText = (TextView) view.findViewById(R.id.titleText);
		TextView contentText = (TextView) view.findViewById(R.id.contentText);
		Button okButton = (Button) view.findViewById(R.id.okButton);
		Button cancelButton = (Button) view.findViewById(R.id.cancelButton);
		titleText.setTypeface(defaultTypeface);
		contentText.setTypeface(defaultTypeface);
		okButton.setTypeface(defaultTypeface);
		cancelButton.setTypeface(defaultTypeface);
		titleText.setText(title);
		contentText.setText(content);

		okButton.setOnClickListener(new CreateAlbumConfirmListener(this, dialog));
		cancelButton.setOnClickListener(new DismissClickListener(this, dialog));
	}

	/**
	 * Redraws and shows the current page. Page 0 and page 5 always use the cover views, whatever
	 * curFormat holds; pages 1 to 4 choose their view by curFormat, and the adjustGrid argument is
	 * not read.
	 */
	void setTranslucentStatus(boolean adjustGrid) {
		if (curPageIndex == 0) { // 封面正页
			refreshCoverFrontPage();
			showPageView(coverFrontView);
			if (photoHeight > photoWidth) {
				Log.e("test", "not good");
			}

		} else if (curPageIndex == 5) { // 封面反页
			refreshCoverBackPage();
			showPageView(coverBackView);
			if (photoHeight > photoWidth) {
				Log.e("test", "not good");
			}
		} else { // 非封面页
			switch (curFormat) {
			case 4: // 四图页
				refreshGridPage();
				showPageView(gridPageView);
				if (photoHeight > photoWidth) {
					Log.e("test", "not good");
				}
				break;
			case 1:
				refreshSinglePage();
				showPageView(singlePageView);
				if (photoHeight > photoWidth) {
					Log.e("test", "not good");
				}
				break;
			case 2:
				refreshUdPage();
				showPageView(udPageView);
				break;
			case 3:
				if (photoHeight > photoWidth) {
					Log.e("test", "not good");
				}
				refreshLrPage();
				showPageView(lrPageView);
				if (photoHeight < photoWidth) {
					Log.e("test", "not good");
				}
				break;
			}
		}
	}

	/**
	 * Scales every text size by screen width / 640; on a 720-pixel screen the ratio is 1.125, so
	 * textSize26 becomes 29.25 px and textSize13 becomes 14.625 px.
	 */
	private void initTextSizes() {
		float refDimension = 640; // 参照宽度
		float ratio = (float) getScreenWidth() / refDimension;
		textSize26 = 26 * ratio;
		textSize21 = 21 * ratio;
		textSize19 = 19 * ratio;
		textSize16 = 16 * ratio;
		textSize15 = 15 * ratio;
		textSize14 = 14 * ratio;
		textSize13 = 13 * ratio;
	}

	/**
	 * Maps the EXIF orientation tag to 0, 90, 180 or 270 degrees. Any other tag value, including
	 * mirrored ones, gives 0, and so does any failure to read the file, so callers always get a
	 * usable angle.
	 */
	private int readPhotoRotation(String imagepath) {
		int angle = 0;
		try {
			ExifInterface exifInterface = new ExifInterface(imagepath);
			int ori = exifInterface.getAttributeInt(
					ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			switch (ori) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				angle = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				angle = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				angle = 270;
				break;
			default:
				angle = 0;
				break;
			}

			Log.i("RotateImage", "Exif orientation: " + ori);
			Log.i("RotateImage", "Rotate value: " + angle);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return angle;
	}

	private int getScreenWidth() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.widthPixels;
	}

	/**
	 * Creates the six pages: front cover, four single-photo pages and back cover. It also reads
	 * fromMode, which initViews needs right after.
	 */
	private void initPageData() {
		pageDatas[0] = new PhotoSet(0);
		// 添加照片页缺省版式为单图页
		for (int i = 1; i < 5; i++) {
			pageDatas[i] = new PhotoSet(1);
		}
		pageDatas[5] = new PhotoSet(5);
		curPageIndex = 0;
		curFormat = 0;
		fromMode = getIntent().getStringExtra("from");
	}

	/**
	 * Sets up the title bar and a square photo area as wide as the screen, with a 10 dp top
	 * margin. It then chooses the start path: on the first edit launched from AlbumActivity the
	 * album is fetched from the server, otherwise the pages are built at once.
	 */
	private void initViews() {
		rootView = findViewById(R.id.root);
		titleBar = (TitleBar) findViewById(R.id.title_bar_block);
		titleBar.setLeftImage(R.drawable.title_back_btn_selector);
		String title = "创建影集";
		if (fromMode.equals("AlbumActivity")) {
			title = "修改影集";
		}
		titleBar.setTitle(title);
		titleBar.setRightText("保存");
		titleBar.setLeftImage(R.drawable.titlebar_back_arrow_new);

		initPageButtons();
		inflater = getLayoutInflater();
		photoContainer = (FrameLayout) findViewById(R.id.photo_block);

		screenWidth = ScreenUtil.getScreenWidth(this);
		// Multiplying by 640/640 keeps the height equal to the width; the layout code treats this
		// square as 640x640 reference units.
		screenHeight = screenWidth * 640 / 640;
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				screenWidth, screenHeight);
		params.setMargins(0, ScreenUtil.dipToPx(this, 10.0F), 0, 0);

		photoContainer.setLayoutParams(params);

		albumPageBgBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.album_page_bg);

		isFirstIntoEdit = PreferenceUtils.getBoolean(getApplicationContext(), "KEY_IS_FIRST_INTO_ALBUMEDIT",
				true);
		// The preference is set to false before the fetch, so later launches from AlbumActivity
		// take the initPages branch and do not fetch.
		if (fromMode.equals("AlbumActivity") && isFirstIntoEdit) {
			PreferenceUtils.putBoolean(getApplicationContext(), "KEY_IS_FIRST_INTO_ALBUMEDIT", false);
			fetchAlbumForEdit();
		} else {
			initPages();
		}
	}

	/**
	 * Builds all six page views while curPageIndex is 0 and shows the front cover first. It then
	 * wires the layout chooser, the photo-source popup, the title-bar buttons, the description
	 * dialog and the progress dialog. Thumbnails are downloaded only for a first edit launched
	 * from AlbumActivity.
	 */
	final void initPages() {
		initCoverFrontPage();
		initGridPage();
		initSinglePage();
		initUdPage();
		initLrPage();
		initCoverBackPage();

		photoContainer.addView(coverFrontView);
		initFormatViews();
		popupClickListener = new CreateAlbumSourceClickListener(this);
		titleBar.setLeftOnClickListener(new CreateAlbumPublishListener(this));
		titleBar.setRightOnClickListener(new CreateAlbumStartListener(this));
		initDescDialog();
		uploadProgressDialog = new ProgressDialogHelper(this);
		if (fromMode.equals("AlbumActivity") && isFirstIntoEdit) {
			loadAlbumPages();
		}
	}

	/**
	 * Order matters: text sizes are needed when the views are built, and initPageData must set
	 * pageDatas and fromMode before initViews reads them.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.d(TAG, "CreateAlbumActivity");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.create_album);
		initTextSizes();
		initPageData();
		initViews();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * Recycles only the cached default images; in edit mode it also deletes the downloaded
	 * thumbnails.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		recycleBitmap(coverFrontDefaultBitmap);
		recycleBitmap(albumPageBgBitmap);
		recycleBitmap(lrDefaultBitmap);
		recycleBitmap(udDefaultBitmap);
		recycleBitmap(singleDefaultBitmap);
		recycleBitmap(coverBackDefaultBitmap);
		if (fromMode.equals("AlbumActivity")) {
			clearTempFiles();
		}
	}

	/**
	 * Both back and home open the discard dialog. Home also shows a debug toast and returns true,
	 * while back returns false.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			showDiscardDialog();
		}

		if (keyCode == KeyEvent.KEYCODE_HOME) {
			Toast.makeText(getApplicationContext(), "home",
					Toast.LENGTH_SHORT).show();
			showDiscardDialog();
			return true;
		}
		return false;
	}

	/**
	 * 退出对话框
	 */
	final void showDiscardDialog() {
		// 显示一个自定义的确认取消的对话框
		final Dialog dialog = new Dialog(this, R.style.ProgressDialogStyle);// style
		// Full-width, non-cancelable confirmation shifted 50 dp up; confirming runs
		// GoHomeClickListener and cancelling closes the dialog through CloseDialogClickListener,
		// each given the dialog.
		View view = View.inflate(this, R.layout.dialog_back, null);
		dialog.setContentView(view);
		dialog.setCancelable(false);
		dialog.show();
		Display d = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高度
		WindowManager.LayoutParams params = dialog.getWindow().getAttributes(); // 获取对话框当前的参数值
		params.width = d.getWidth(); // 宽度设置为屏幕
		params.y = -CommonUtils.dpToPx(this, 50.0F); // 设置Y
		dialog.getWindow().setAttributes(params);
		Button cancel = (Button) view.findViewById(R.id.btn_cancel);
		Button sure = (Button) view.findViewById(R.id.btn_sure);
		TextView textView = (TextView) view.findViewById(R.id.tv_text);
		cancel.setTypeface(defaultTypeface);
		sure.setTypeface(defaultTypeface);
		textView.setTypeface(defaultTypeface);
		textView.setText("您要放弃本次编辑吗？");
		sure.setOnClickListener(new GoHomeClickListener(this, dialog));
		cancel.setOnClickListener(new CloseDialogClickListener(this, dialog));
	}

	private void loadAlbumPages() {
		downloadAllPhotos();
	}

	/**
	 * 初始化封面正页
	 */
	private void initCoverFrontPage() {
		// The front cover uses the cover_back_* view ids from its own layout and the same reset
		// listeners as the back cover, with the larger 26-size text.
		coverFrontView = inflater.inflate(R.layout.page_cover_front2, null);
		coverFrontView.setBackgroundColor(Color.WHITE);

		coverFrontPhoto = (ImageView) coverFrontView
				.findViewById(R.id.cover_back_photo);
		coverFrontDescBlock = coverFrontView
				.findViewById(R.id.cover_back_desc_block);
		coverFrontWordToSay = (TextView) coverFrontView
				.findViewById(R.id.cover_back_word_to_say);
		coverFrontTakeDate = (TextView) coverFrontView
				.findViewById(R.id.cover_back_take_date);
		coverFrontTakePlace = (TextView) coverFrontView
				.findViewById(R.id.cover_back_take_place);
		applyTypeface(coverFrontWordToSay);
		applyTypeface(coverFrontTakeDate);
		applyTypeface(coverFrontTakePlace);
		coverFrontWordToSay
				.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize26);
		coverFrontTakeDate.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize26);
		coverFrontTakePlace.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize26);
		coverFrontPhoto.setOnClickListener(new CreateAlbumResetFirstListener(this));
		coverFrontDescBlock
				.setOnClickListener(new CreateAlbumResetSecondListener(this));

		refreshCoverFrontPage();
	}

	/**
	 * 刷新封面正页
	 */
	final void refreshCoverFrontPage() {
		// Renders slot 0 of the current page as the front cover with title "FC", fitting the image
		// to 600x450 reference units. The bottom of the image sits at 466 units and the text 12
		// units below that. On a 720-pixel screen a 506-pixel-high image gets y = 524-506 = 18 and
		// text y = 18+506+13 = 537.
		int imgWidth = 600 * screenWidth / 640;
		int imgHeight = 450 * screenHeight / 640;
		int descWidth = 570 * screenWidth / 640;
		int descHeight = 100 * screenHeight / 640;
		pageDatas[curPageIndex].setTitle("FC");
		PhotoEntry photo = pageDatas[curPageIndex].getSlot(0);
		int newWidth = 0;
		int newHeight = 0;
		if (TextUtils.isEmpty(photo.getOriginalPath())) {
			// 如果当前照片路径为空，使用默认缺省图片，并隐藏描述组件
			if (coverFrontDefaultBitmap == null) {
				coverFrontDefaultBitmap = BitmapFactory.decodeResource(
						getResources(), R.drawable.cover_back_default_img);
				coverFrontDefaultBitmap = BitmapScaler.fitBitmap(
						coverFrontDefaultBitmap, imgWidth, imgHeight);
			}
			newWidth = coverFrontDefaultBitmap.getWidth();
			newHeight = coverFrontDefaultBitmap.getHeight();
			coverFrontPhoto.setImageBitmap(coverFrontDefaultBitmap);
			coverFrontDescBlock.setVisibility(View.INVISIBLE);
		} else {
			// 如果当前照片路径不空，加载此照片，显示描述组件
			Bitmap oldBitmap = (Bitmap) bitmapCache.get("backBitmap");
			bitmapCache.remove("backBitmap");

			Bitmap curBitmap = BitmapScaler.loadScaledBitmap(photo.getOriginalPath(),
					imgWidth, imgHeight);
			bitmapCache.put("backBitmap", curBitmap);
			newWidth = curBitmap.getWidth();
			newHeight = curBitmap.getHeight();
			coverFrontPhoto.setImageBitmap(curBitmap);
			BitmapUtils.recycleBitmap(oldBitmap);

			if (coverFrontDescBlock.getVisibility() != View.VISIBLE) {
				coverFrontDescBlock.setVisibility(View.VISIBLE);
			}
			coverFrontWordToSay.setText(photo.getText());
			coverFrontTakeDate.setText(photo.getTimeLabel());

			if (TextUtils.isEmpty(photo.getLocation())) {
				coverFrontTakePlace.setVisibility(View.INVISIBLE);
			} else {
				coverFrontTakePlace.setVisibility(View.VISIBLE);
				coverFrontTakePlace.setText(photo.getLocationLabel());
			}
		}

		int photoX = (screenWidth - newWidth) / 2;
		int photoY = 466 * screenHeight / 640 - newHeight;
		int descX = 35 * screenWidth / 640;
		int descY = photoY + newHeight + 12 * screenHeight / 640;
		RelativeLayout.LayoutParams photoParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		photoParams.setMargins(photoX, photoY, 0, 0);
		RelativeLayout.LayoutParams descParams = new RelativeLayout.LayoutParams(
				descWidth, descHeight);
		descParams.setMargins(descX, descY, 0, 0);

		coverFrontPhoto.setLayoutParams(photoParams);
		coverFrontDescBlock.setLayoutParams(descParams);
	}

	/**
	 * 清除重新编辑模式下创建的临时文件
	 */
	private void clearTempFiles() {
		// Same folder that downloadThumb writes to; every file in it is deleted and the folder
		// itself is kept.
		String tempFilePath = getFilesDir()
				.getAbsolutePath() + "/re_edit_temp";

		File cacheDir = new File(tempFilePath);
		if (!cacheDir.exists()) {
			return;
		} else {
			File[] files = cacheDir.listFiles();
			for (File file : files) {
				file.delete();
			}
		}

	}

	/**
	 * 初始化四图页
	 */
	private void initGridPage() {
		// The adapter gets the four slot objects of the current page and textSize16;
		// refreshGridPage later replaces this adapter.
		gridPageView = inflater.inflate(R.layout.page_grid, null);

		ImageView imageView = (ImageView) gridPageView
				.findViewById(R.id.image);
		photoWall = (GridView) gridPageView.findViewById(R.id.photo_wall);
		imageView.setBackgroundColor(Color.WHITE);

		ArrayList<PhotoEntry> slots = new ArrayList<PhotoEntry>();
		for (int i = 0; i < 4; i++) {
			slots.add(pageDatas[curPageIndex].getSlot(i));
		}
		gridAdapter = new AlbumGridAdapter(this, slots,	textSize16);
		photoWall.setAdapter(gridAdapter);
		refreshGridPage();
	}

	/**
	 * 刷新四图页
	 */
	private void refreshGridPage() {
		// A new adapter is built on every refresh from the four slots of the current page, with
		// textSize15.
		pageDatas[curPageIndex].setTitle("FC");
		ArrayList<PhotoEntry> slots = new ArrayList<PhotoEntry>();
		for (int i = 0; i < 4; i++) {
			slots.add(pageDatas[curPageIndex].getSlot(i));
		}
		gridAdapter = new AlbumGridAdapter(this, slots, textSize15);
		photoWall.setAdapter(gridAdapter);
		gridAdapter.notifyDataSetChanged();
	}

	/**
	 * 初始化单图页
	 */
	private void initSinglePage() {
		// The description block is sized to 528x100 reference units here; refreshSinglePage later
		// moves it under the actual photo.
		singlePageView = inflater.inflate(R.layout.page_single, null);
		singlePageView.setBackgroundColor(Color.WHITE);

		singlePhoto = (ImageView) singlePageView.findViewById(R.id.photo);
		singleDescBlock = singlePageView.findViewById(R.id.single_desc_block);

		int descWidth = 528 * screenWidth / 640;
		int descHeight = 100 * screenHeight / 640;
		int descMarginX = 56 * screenWidth / 640;
		int descMarginTop = 466 * screenHeight / 640;
		LinearLayout.LayoutParams descParams = new LinearLayout.LayoutParams(
				descWidth, descHeight);
		descParams.setMargins(descMarginX, descMarginTop, 0, 0);
		singleDescBlock.setLayoutParams(descParams);

		singleWordToSay = (TextView) singlePageView
				.findViewById(R.id.word_to_say);
		singleTakeDate = (TextView) singlePageView.findViewById(R.id.take_date);
		singleTakePlace = (TextView) singlePageView
				.findViewById(R.id.take_place);
		applyTypeface(singleWordToSay);
		applyTypeface(singleTakeDate);
		applyTypeface(singleTakePlace);
		singleWordToSay
				.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize26);
		singleTakeDate.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize26);
		singleTakePlace.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize26);
		singlePhoto.setOnClickListener(new CreateAlbumFirstPageListener(this));
		singleDescBlock.setOnClickListener(new CreateAlbumSecondPageListener(this));

		refreshSinglePage();
	}

	/**
	 * 刷新单图页
	 */
	private void refreshSinglePage() {
		// Renders slot 0 of the current page as a single-photo page with title "P1A". The image is
		// fitted to 528x396 reference units, given exactly its scaled size and centred
		// horizontally 57 units from the top. The text goes 68 units plus the photo's height down,
		// leaving an 11-unit gap under the photo.
		pageDatas[curPageIndex].setTitle("P1A");
		PhotoEntry photo = pageDatas[curPageIndex].getSlot(0);

		int imgWidth = 528 * screenWidth / 640;
		int imgHeight = 396 * screenHeight / 640;
		if (photo != null) {
			int newWidth = 0;
			int newHeight = 0;
			if (TextUtils.isEmpty(photo.getOriginalPath())) {
				// 如果当前照片路径为空，使用默认缺省图片，并隐藏描述组件
				if (singleDefaultBitmap == null) {
					singleDefaultBitmap = BitmapFactory.decodeResource(
							getResources(),
							R.drawable.single_format_img_default);
					singleDefaultBitmap = BitmapScaler.fitBitmap(
							singleDefaultBitmap, imgWidth, imgHeight);
				}
				newWidth = singleDefaultBitmap.getWidth();
				newHeight = singleDefaultBitmap.getHeight();

				singlePhoto.setImageBitmap(singleDefaultBitmap);
				singleDescBlock.setVisibility(View.INVISIBLE);
			} else {
				// 如果当前照片路径不空，加载此照片，显示描述组件
				Bitmap oldBitmap = (Bitmap) bitmapCache.get("singleBitmap");
				bitmapCache.remove("singleBitmap");

				Bitmap singleBitmap = BitmapScaler.loadScaledBitmap(photo
						.getOriginalPath(), imgWidth, imgHeight);
				newWidth = singleBitmap.getWidth();
				newHeight = singleBitmap.getHeight();

				bitmapCache.put("singleBitmap", singleBitmap);
				singlePhoto.setImageBitmap(singleBitmap);
				BitmapUtils.recycleBitmap(oldBitmap);

				if (singleDescBlock.getVisibility() != View.VISIBLE) {
					singleDescBlock.setVisibility(View.VISIBLE);
				}
				singleWordToSay.setText(photo.getText());
				singleTakeDate.setText(photo.getTimeLabel());

				if (TextUtils.isEmpty(photo.getLocation())) {
					singleTakePlace.setVisibility(View.INVISIBLE);
				} else {
					singleTakePlace.setVisibility(View.VISIBLE);
					singleTakePlace.setText(photo.getLocationLabel());
				}
			}

			int photoX = (screenWidth - newWidth) / 2;
			int photoY = 57 * screenHeight / 640;
			int descX = 56 * screenWidth / 640;
			int descY = newHeight + 68 * screenHeight / 640;
			RelativeLayout.LayoutParams photoParams = new RelativeLayout.LayoutParams(
					newWidth, newHeight);
			photoParams.setMargins(photoX, photoY, 0, 0);
			RelativeLayout.LayoutParams descParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			descParams.setMargins(descX, descY, 0, 0);

			singlePhoto.setLayoutParams(photoParams);
			singleDescBlock.setLayoutParams(descParams);

		}
	}

	/**
	 * Reads the album JSON page array in order into pageDatas[i], so at most six entries fit. Each
	 * entry gives a layout code, mapped FC 0, P1A 1, P2A 2, P2B 3, P4 4, BC 5, and a
	 * comma-separated description list. It also holds a photo array whose guids become download
	 * tags. A JSONException ends parsing but keeps the pages already filled.
	 */
	private void parseAlbumData(Order2 aroData) {
		String pageData = aroData.pageData;

		try {
			JSONArray pageListJSON = new JSONArray(pageData);
			int pageNum = pageListJSON.length();

			int i, j;
			for (i = 0; i < pageNum; i++) {
				String temp = pageListJSON.getJSONObject(i).optString("layout");
				if (temp.equals("FC")) {
					pageDatas[i].setLayoutType(0);
				} else if (temp.equals("BC")) {
					pageDatas[i].setLayoutType(5);
				} else if (temp.equals("P1A")) {
					pageDatas[i].setLayoutType(1);
				} else if (temp.equals("P2A")) {
					pageDatas[i].setLayoutType(2);
				} else if (temp.equals("P2B")) {
					pageDatas[i].setLayoutType(3);
				} else if (temp.equals("P4")) {
					pageDatas[i].setLayoutType(4);
				}

				pageDatas[i].setTitle(temp);
				pageDatas[i].setState(i);
				String fullText = pageListJSON.getJSONObject(i).optString(
						"text");
				// Underscores are turned back into percent signs before URL decoding, for example
				// "a_20b" becomes "a%20b" and then "a b"; the result is split on commas into one
				// description per photo.
				String decodedFullText = fullText.replaceAll("_", "%");
				try {
					decodedFullText = URLDecoder.decode(decodedFullText,
							"utf-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
					decodedFullText = null;
				}
				pageDatas[i].setPhotoIds(decodedFullText.split(","));

				// The number of photo guids read follows the layout: one for single and cover
				// pages, two for P2A and P2B, four for anything else. A page whose photo array is
				// missing or shorter throws when it is read.
				if (temp.equals("FC") || temp.equals("BC") || temp.equals("P1A")) {
					pageDatas[i].getInfo().pageId[0] = pageListJSON
							.getJSONObject(i).optJSONArray("photo")
							.getJSONObject(0).optString("guid");
					pageDatas[i].getInfo().pageId[1] = "";
					pageDatas[i].getInfo().pageId[2] = "";
					pageDatas[i].getInfo().pageId[3] = "";
					pageDatas[i].slots[0]
							.setTag(aroData.photoDirUrl
									+ pageDatas[i].getInfo().pageId[0] + "_s.jpg");
					splitPhotoDesc(i, 0);
				} else if (temp.equals("P2A") || temp.equals("P2B")) {
					pageDatas[i].getInfo().pageId[0] = pageListJSON
							.getJSONObject(i).optJSONArray("photo")
							.getJSONObject(0).optString("guid");
					pageDatas[i].getInfo().pageId[1] = pageListJSON
							.getJSONObject(i).optJSONArray("photo")
							.getJSONObject(1).optString("guid");
					pageDatas[i].getInfo().pageId[2] = "";
					pageDatas[i].getInfo().pageId[3] = "";
					pageDatas[i].slots[0]
							.setTag(aroData.photoDirUrl
									+ pageDatas[i].getInfo().pageId[0] + "_s.jpg");
					pageDatas[i].slots[1]
							.setTag(aroData.photoDirUrl
									+ pageDatas[i].getInfo().pageId[1] + "_s.jpg");
					for (j = 0; j < 2; j++) {
						splitPhotoDesc(i, j);
					}
				} else {
					for (j = 0; j < 4; j++) {
						pageDatas[i].getInfo().pageId[j] = pageListJSON
								.getJSONObject(i).optJSONArray("photo")
								.getJSONObject(j).optString("guid");
						pageDatas[i].slots[j]
								.setTag(aroData.photoDirUrl
										+ pageDatas[i].getInfo().pageId[j]
										+ "_s.jpg");
						splitPhotoDesc(i, j);
					}
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 为编辑页指定索引和子索引的照片设置描述文字，时间及地点
	 * 
	 * @param pageIndex
	 *            页索引
	 * @param photoIndex
	 *            照片在一页的子索引，从0开始
	 */
	private void splitPhotoDesc(int pageIndex, int photoIndex) {
		// Splits one description on the character "拍". The first piece, minus one leading
		// character (two if it contains "["), gives the words up to the first newline. The second
		// and optional third pieces, with "拍" put back, give the time and place labels. For
		// example "[xhi\n拍A\n拍B\n" sets text "hi", time "拍A" and place "拍B". A piece without a
		// newline is not stored, and a description with no "拍" makes strArr[1] throw.
		String[] strArr = pageDatas[pageIndex].getPhotoIds()[photoIndex]
				.split("拍");
		String temp = "";
		if (strArr[0].contains("[")) {
			temp = strArr[0].substring(2);
		} else {
			temp = strArr[0].substring(1);
		}
		if (temp.contains("\n") && temp.length() > 0) {
			temp = temp.split("\n")[0];
			pageDatas[pageIndex].slots[photoIndex].setText(temp);
		}
		temp = "拍" + strArr[1];
		if (temp.contains("\n") && temp.length() > 0) {
			temp = temp.split("\n")[0];
			pageDatas[pageIndex].slots[photoIndex].setTimeLabel(temp);
		}
		if (strArr.length > 2) {
			temp = "拍" + strArr[2];
			if (temp.contains("\n") && temp.length() > 0) {
				temp = temp.split("\n")[0];
				pageDatas[pageIndex].slots[photoIndex].setLocationLabel(temp);
			}
		}
	}

	/**
	 * 获取指定ID的影集编辑信息，初始化来自影集界面编辑时的操作
	 */
	private void fetchAlbumForEdit() {
		// The album id comes from the intent extra "albumId", or -1 when it is absent; the
		// CreateAlbumCallback holds this activity for the result.
		albumId = getIntent().getIntExtra("albumId", -1);
		AlbumRepository.getInstance(getApplicationContext()).fetchAlbumForModify(albumId, new CreateAlbumCallback(this));
	}
	
	/**
	 * 重新编辑模式下下载影集所有页的照片，并保存到临时目录中
	 */
	private void downloadAllPhotos() {
		// Asks for one thumbnail per slot shown by each page's layout, with the same counts
		// submitAlbum uses, and passes the layout code through to the download callback.
		for (int i = 0; i < 6; i++) {
			switch (pageDatas[i].getLayoutType()) {
			case 0:
				downloadThumb(i, 0, 0);
				break;
			case 1:
				downloadThumb(i, 0, 1);
				break;
			case 2:
				downloadThumb(i, 0, 2);
				downloadThumb(i, 1, 2);
				break;
			case 3:

				downloadThumb(i, 0, 3);
				downloadThumb(i, 1, 3);
				break;
			case 5:
				downloadThumb(i, 0, 5);
				break;
			case 4:
				for (int j = 0; j < 4; j++) {
					downloadThumb(i, j, 4);
				}
				break;
			}
		}
	}

	/**
	 * 所有照片都已上传：提交影集（创建或修改）。
	 */
	final void onAllUploaded() {
		submitAlbum();
	}

	/**
	 * At 100 percent or more this ends the whole save: it dismisses the dialog, opens MainActivity
	 * and broadcasts the album update action. In edit mode it finishes at once; otherwise it calls
	 * finishDelayed with 500 ms.
	 */
	void onUploadProgress(int progress) {
		uploadProgressDialog.setProgress(progress);
		if (progress >= 100) {
			uploadProgressDialog.dismiss();
			startActivity(new Intent(this, MainActivity.class));
			CommonUtils.showToast(this, "上传成功！");
			// 发送影集更新广播
			sendBroadcast(new Intent("com.tech.mangotab.UPDATE_ALBUMS"));
			if(fromMode.equals("AlbumActivity")) {
				finish();
			}
			else{
				finishDelayed(500L);
			}
		}
	}

	/**
	 * Clearing isUploading lets uploadAlbum accept a new attempt; the null check covers failures
	 * that arrive before initPages has built the progress dialog.
	 */
	final void onUploadFailed(String msg) {
		isUploading = false;
		CommonUtils.showToast(this, msg);
		if(uploadProgressDialog != null) {
			uploadProgressDialog.dismiss();
		}
	}

	/**
	 * Restores every field under the keys written by onSaveInstanceState, redraws the page buttons
	 * and then takes curFormat from the restored page, so a saved curFormat that differs is
	 * replaced. pageButtons must already exist, which holds because onCreate runs initViews first.
	 */
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		Log.i(TAG, "onRestoreInstanceState");
		for (int i = 0; i < 6; i++) {
			pageDatas[i] = (PhotoSet) savedInstanceState
					.getSerializable("mPageDatas" + i);
		}
		lastPageIndex = savedInstanceState
				.getInt("mLastClickPageIndex", lastPageIndex);
		curPageIndex = savedInstanceState.getInt("mCurClickPageIndex",
				curPageIndex);
		photoWidth = savedInstanceState
				.getInt("mCurrPhotoWidth", photoWidth);
		photoHeight = savedInstanceState.getInt("mCurrPhotoHeight",
				photoHeight);
		curFormat = savedInstanceState.getInt("mCurrentFormat", curFormat);
		curSelectedItem = savedInstanceState.getInt(
				"mCurrentSelectedItemId", curSelectedItem);
		cameraPicturePath = savedInstanceState.getString(
				"mCurrentSelectPictureCachePath", cameraPicturePath);
		fromMode = savedInstanceState.getString("mModeSelector", fromMode);
		albumReEditData = (Order2) savedInstanceState
				.getSerializable("albumReEdit");
		modifyAlbumId = savedInstanceState.getInt(
				"mCurrentModifyAlbumID", modifyAlbumId);
		initIndex = savedInstanceState
				.getInt("mCurrentInitIndex", initIndex);

		String pkgName = getPackageName();
		int resid = getResources().getIdentifier("page_btn_" + lastPageIndex
				+ "_normal", "drawable", pkgName);
		pageButtons[lastPageIndex].setBackgroundResource(resid);
		resid = getResources().getIdentifier("page_btn_" + curPageIndex
				+ "_pressed", "drawable", pkgName);
		pageButtons[curPageIndex].setBackgroundResource(resid);

		curFormat = pageDatas[curPageIndex].getLayoutType();
		setTranslucentStatus(false);
		updateFormatSelection();
	}

	/**
	 * Saves the six PhotoSet pages as Serializable objects plus the selection, photo size, camera
	 * path, mode, album data and ids that onRestoreInstanceState reads back.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		Log.i(TAG, "onSaveInstanceState");
		for (int i = 0; i < 6; i++) {
			outState.putSerializable("mPageDatas" + i, pageDatas[i]);
		}
		outState.putInt("mLastClickPageIndex", lastPageIndex);
		outState.putInt("mCurClickPageIndex", curPageIndex);
		outState.putInt("mCurrPhotoWidth", photoWidth);
		outState.putInt("mCurrPhotoHeight", photoHeight);
		outState.putInt("mCurrentFormat", curFormat);
		outState.putInt("mCurrentSelectedItemId", curSelectedItem);
		outState.putString("mCurrentSelectPictureCachePath", cameraPicturePath);
		outState.putString("mModeSelector", fromMode);
		outState.putSerializable("albumReEdit", albumReEditData);
		outState.putInt("mCurrentModifyAlbumID", modifyAlbumId);
		outState.putInt("mCurrentInitIndex", initIndex);
	}

}
