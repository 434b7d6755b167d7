/*
 * Popup offering take photo, pick photo and cancel. The caller's listener handles both photo
 * buttons, so it must tell them apart by the clicked view. Cancel is wired to a
 * DismissClickListener on this popup instead of the caller's listener.
 */
package com.tech.mangotab.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.tech.mangotab.R;
import com.tech.mangotab.util.CommonUtils;

public class PhotoSelectPopup extends PopupWindow{

	View contentView;
	private Button takePhotoButton;
	private Button pickPhotoButton;
	private Button cancelButton;
	private View.OnClickListener itemClickListener;
	
	public PhotoSelectPopup(Context context,View.OnClickListener itemClickListener) {
		super(context);
		this.itemClickListener = itemClickListener;
		// The listener is stored before initView runs because initView attaches it to the two
		// photo buttons.
		initView(context);
	}

	private void initView(Context context) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = inflater.inflate(R.layout.photo_select_pop_window, null);
		CommonUtils.applyTypeface(context, (ViewGroup)contentView);
		takePhotoButton = (Button) contentView.findViewById(R.id.take_photo_btn);
		pickPhotoButton = (Button) contentView.findViewById(R.id.pick_photo_btn);
		cancelButton = (Button) contentView.findViewById(R.id.cancel_btn);
		takePhotoButton.setOnClickListener(itemClickListener);
		pickPhotoButton.setOnClickListener(itemClickListener);
		cancelButton.setOnClickListener(new DismissClickListener(this));
		setContentView(contentView);
		
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setAnimationStyle(R.style.PopupAnimation);
		
		// A background drawable, here a transparent one, lets a focusable PopupWindow react to
		// outside touches and the back key on older platform versions without drawing a visible
		// background.
		setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		contentView.setOnTouchListener(new OutsideTouchListener(this));
	}

}
