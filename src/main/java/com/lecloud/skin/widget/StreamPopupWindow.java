/*
 * Lists a stream's quality choices in a popup above an anchor view. The keys go through
 * RateNameCache.groupByRate, and each named slot becomes a row tagged with its key, with the
 * current key highlighted. A new window is created on each show. Rows use the click listener set
 * beforehand, and showing relies on rateNames and the item sizes read in onPostInit.
 */
package com.lecloud.skin.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lecloud.skin.R;
import com.lecloud.skin.cache.RateNameCache;

public class StreamPopupWindow extends BasePopup {

	private View contentView;

	private int itemWidth;
	private int itemHeight;
	private LinearLayout streamLayout;
	private String[] streamKeys;
	private RateNameCache rateNames;
	private PopupWindow popupWindow;
	private View.OnClickListener clickListener;
	private int totalHeight;

	private static StreamPopupWindow instance;

	public StreamPopupWindow(Context context) {
		super(context);
	}

	/**
	 * The instance is rebuilt whenever a different context is passed, so its views belong to that context.
	 */
	public static StreamPopupWindow getInstance(Context context) {
		if ((instance == null) || (instance.context != context)) {
			instance = new StreamPopupWindow(context);
		}
		return instance;
	}

	@Override
	protected void initViews() {
		contentView = createView();
		streamLayout = (LinearLayout) contentView.findViewById(R.id.streamLayout);
	}

	@Override
	protected void onPostInit() {
		rateNames = RateNameCache.getInstance();
		itemWidth = (int) context.getResources().getDimension(R.dimen.streams_item_width);
		itemHeight = (int) context.getResources().getDimension(R.dimen.streams_item_height);
	}

	public void setClickListener(View.OnClickListener clickListener) {
		this.clickListener = clickListener;
	}

	public void showAsDropDown(View anchor, String currentStreamKey, String[] streamKeys, boolean isExtraRate) {
		// Null or empty keys show nothing and leave any earlier window as it was.
		if ((streamKeys != null) && (streamKeys.length != 0)) {
			String[] streams = rateNames.groupByRate(streamKeys, isExtraRate);
			String[] streamNames = new String[streams.length];
			this.streamKeys = new String[streams.length];
			// Each slot is split on ";" into a key and a name stored at the same index; null slots
			// stay null in both arrays.
			for (int i = 0; i < streams.length; i++) {
				if (streams[i] == null) {
					continue;
				}
				String[] values = streams[i].split(";");
				this.streamKeys[i] = values[0];
				streamNames[i] = values[1];
			}
			// The height uses the number of keys passed in, because the parameter shadows the
			// field, not the number of rows actually added.
			totalHeight = (itemHeight * streamKeys.length);
			streamLayout.removeAllViews();
			for (int i = 0; i < this.streamKeys.length; i++) {
				// Empty slots are skipped, so an empty array from groupByRate shows an empty
				// popup.
				if ((this.streamKeys[i] == null) || (this.streamKeys[i].equals("")))
					continue;
				LinearLayout itemStreamVeiw = (LinearLayout) inflater.inflate(R.layout.item_streams, null);
				// The row carries its stream key as its tag, which the shared click listener can
				// read to learn which choice was made.
				itemStreamVeiw.setTag(this.streamKeys[i]);
				TextView itemStream = (TextView) itemStreamVeiw.findViewById(R.id.item_stream);
				String rateName = streamNames[i];
				Log.d("StreamPopWindow", "RateName:" + rateName);

				itemStream.setText(rateName);
				itemStream.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.letv_dimens_text_5));
				if (TextUtils.equals(currentStreamKey, this.streamKeys[i])) {
					itemStream.setTextColor(context.getResources().getColor(R.color.letv_color_ff00a0e9));
				}

				itemStreamVeiw.setVisibility(View.VISIBLE);
				itemStreamVeiw.setOnClickListener(clickListener);

				streamLayout.addView(itemStreamVeiw);
			}
			popupWindow = new PopupWindow(contentView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
					false);

			// Centres the popup over the anchor and lifts it above. For example, item width 200,
			// an anchor of 100x50 and three keys of height 40 give offsets of -50 and -(120+50+10)
			// = -180.
			int offsetX = (itemWidth - anchor.getWidth()) / 2;
			popupWindow.showAsDropDown(anchor, -offsetX, -(totalHeight + anchor.getHeight() + 10));
		}
	}

	public View createView() {
		return inflater.inflate(R.layout.view_streams_layout, null);
	}

	public boolean isShowing() {
		return popupWindow == null ? false : popupWindow.isShowing();
	}

	public void dismiss() {
		if ((popupWindow != null) && (popupWindow.isShowing())) {
			popupWindow.dismiss();
		}
	}
}
