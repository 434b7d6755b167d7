/*
 * A shared popup holding a VerticalSeekBar for volume, sized by dimensions read in onPostInit.
 * Each show builds a new window, sets the bar's progress and places the window above the anchor.
 */
package com.lecloud.skin.widget;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import com.lecloud.skin.R;

public class VolumeSeekBarPopup extends BasePopup {

	private View contentView;

	private VerticalSeekBar seekBar;

	private PopupWindow popupWindow;

	private int popupWidth;
	private int popupHeight;

	private static VolumeSeekBarPopup instance;

	public VolumeSeekBarPopup(Context context) {
		super(context);
	}
	
	/**
	 * The instance is rebuilt whenever a different context is passed, so its views belong to that context.
	 */
	public static VolumeSeekBarPopup getInstance(Context context) {
		if ((instance == null) || (instance.context != context)) {
			instance = new VolumeSeekBarPopup(context);
		}
		return instance;
	}

	@Override
	protected void initViews() {
		contentView = createView();
		seekBar = (VerticalSeekBar) contentView.findViewById(R.id.vertical_Seekbar);
	}

	@Override
	protected void onPostInit() {
		popupWidth = (int) context.getResources().getDimension(R.dimen.volume_seekbar_width);
		popupHeight = (int) context.getResources().getDimension(R.dimen.volume_seekbar_height);

	}
	
	/**
	 * Does nothing when the bar was not found.
	 */
	public void setProgress(int progress){
		if(seekBar != null){
			seekBar.setProgress(progress);
		}
	}

	public void showAsDropDown(View anchor, int progress) {
		popupWindow = new PopupWindow(contentView, popupWidth, popupHeight, false);
		popupWindow.setBackgroundDrawable(null);
		if (popupWindow != null) {
			seekBar.setProgress(progress);
			// Centres the popup horizontally and lifts it so its bottom overlaps the top quarter
			// of the anchor. For example, a height of 300 and an anchor of 80 give 80*3/4 = 60 and
			// a y offset of -360.
			int offsetX = (popupWidth - anchor.getWidth()) / 2;
			popupWindow.showAsDropDown(anchor, -offsetX, -(popupHeight + anchor.getHeight() * 3/4));
		}
	}

	/**
	 * Needs initViews to have run, because the bar is used without a null check.
	 */
	public void setOnProgressChangeListener(OnVerticalSeekBarChangeListener onProgressChangeListener) {
		seekBar.setOnProgressChangeListener(onProgressChangeListener);
	}

	public View createView() {
		return inflater.inflate(R.layout.view_volume_seekbar, null);
	}

	/**
	 * Only the most recently created window is dismissed.
	 */
	public void dismiss() {
		if (popupWindow != null) {
			popupWindow.dismiss();
		}

	}

	public boolean isShowing() {
		return popupWindow == null ? false : popupWindow.isShowing();
	}

}
