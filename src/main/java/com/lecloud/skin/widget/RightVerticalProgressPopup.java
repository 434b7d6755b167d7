/*
 * Shows a vertical progress bar in a popup at the right of the player view. The bar is inflated
 * once in initViews and reused, while each showAtPlayer builds a new non-focusable window around
 * it.
 */
package com.lecloud.skin.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.ProgressBar;

import com.lecloud.skin.BasePlayCenter;
import com.lecloud.skin.R;

public class RightVerticalProgressPopup extends BasePopup {
	private View contentView;
	private ProgressBar progressBar;

	private PopupWindow popupWindow;
	

	public RightVerticalProgressPopup(Context context) {
		super(context);
	}

	@Override
	protected void initViews() {
		contentView = createView();
		progressBar = (ProgressBar) contentView.findViewById(R.id.progressBar);
	}

	@Override
	protected void onPostInit() {
		
		
	};
	
	/**
	 * Only updates the bar; it does not show the popup.
	 */
	public void setProgress(int progress){
		progressBar.setProgress(progress);
	}
	

	public void showAtPlayer(BasePlayCenter playCenter) {
		
		popupWindow=new PopupWindow(contentView,LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,false);
		
			popupWindow.showAtLocation(playCenter.getPlayerView(), Gravity.RIGHT, 0, 0);
	}

	public View createView() {
		return inflater.inflate(R.layout.view_right_vertical_progress, null);
	}

	/**
	 * Before the first showAtPlayer there is no window, so dismiss does nothing and isShowing
	 * returns false.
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
