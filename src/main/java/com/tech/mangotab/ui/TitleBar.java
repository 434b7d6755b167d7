/*
 * Builds its three TextViews in code: the left and right ones pinned to the edges and the title
 * centred, all white with centred text, 12dp side padding and full height. Images are set as left
 * compound drawables, so a button can show an image, text or both. The right button starts GONE;
 * every right image or text setter makes it visible, but setRightBackgroud and the right listener
 * setter do not.
 */
package com.tech.mangotab.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 标题栏：左边按钮（图片或文字）、中间标题、右边按钮（图片或文字）。
 * The right button stays hidden until setRightImage or setRightText is called.
 */
public class TitleBar extends RelativeLayout {
	private TextView leftButton;
	private TextView titleText;
	private TextView rightButton;

	public TitleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		leftButton = addItem(RelativeLayout.ALIGN_PARENT_LEFT);
		titleText = addItem(RelativeLayout.CENTER_IN_PARENT);
		// The title is 18sp by default; setTitleTextSize overrides it, also in sp.
		titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		rightButton = addItem(RelativeLayout.ALIGN_PARENT_RIGHT);
		// Hidden until content is set, so screens without a right action show nothing there.
		rightButton.setVisibility(View.GONE);
	}

	private TextView addItem(int rule) {
		TextView view = new TextView(getContext());
		view.setGravity(Gravity.CENTER);
		view.setTextColor(Color.WHITE);
		// 12dp converted to pixels, for example 36px at density 3.0.
		int padding = (int) (12 * getResources().getDisplayMetrics().density);
		view.setPadding(padding, 0, padding, 0);
		// Full height makes each button's touch area span the whole bar.
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		params.addRule(rule);
		addView(view, params);
		return view;
	}

	public void setTitle(String title) {
		titleText.setText(title);
	}

	public void setTitle(int resId) {
		titleText.setText(resId);
	}

	public void setTitleTextSize(int size) {
		titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
	}

	public void setLeftImage(int resId) {
		// Only the left drawable slot is set, so any text stays beside the image.
		leftButton.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
	}

	public void setLeftText(String text) {
		leftButton.setText(text);
	}

	public void setLeftText(int resId) {
		leftButton.setText(resId);
	}

	public void setLeftOnClickListener(View.OnClickListener listener) {
		leftButton.setOnClickListener(listener);
	}

	public void setRightImage(int resId) {
		rightButton.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
		rightButton.setVisibility(View.VISIBLE);
	}

	public void setRightText(String text) {
		rightButton.setText(text);
		rightButton.setVisibility(View.VISIBLE);
	}

	public void setRightText(int resId) {
		rightButton.setText(resId);
		rightButton.setVisibility(View.VISIBLE);
	}

	public void setRightBackgroud(int resId) {
		rightButton.setBackgroundResource(resId);
	}

	public void setRightOnClickListener(View.OnClickListener listener) {
		rightButton.setOnClickListener(listener);
	}
}
