/*
 * Custom on/off switch drawn from two bitmaps: a background and a sliding thumb. While a finger is
 * down, the thumb follows it, clamped inside the background. On release the state becomes on when
 * the finger is past the background's horizontal middle; the registered callback hears of any
 * change, and the view redraws. The view sizes itself to the background bitmap.
 */
package com.tech.mangotab.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ToggleView extends View {
	private ToggleCallback toggleListener;
	private Bitmap backgroundBitmap;
	private Bitmap slideBitmap;
	private boolean checked = false;
	private boolean dragging = false;
	private int touchX;

	/**
	 * 往父容器去添加控件
	 */
	public ToggleView(Context context) {
		// Loads no bitmaps, so both resource setters must be called before the view is measured or
		// drawn.
		super(context);
	}

	public ToggleView(Context context, AttributeSet attrs) {
		super(context, attrs);

		int switchbackground = -1;
		int slidgebackground = -1;

		String APK_NMAE_SPACE = "http://schemas.android.com/apk/res/com.tech.mangotab";
		// Reads the two drawable ids and the starting state from custom attributes in the app's
		// own namespace; a missing id is left as -1.
		switchbackground = attrs.getAttributeResourceValue(APK_NMAE_SPACE,
				"switchbackground", -1);
		slidgebackground =		attrs.getAttributeResourceValue(APK_NMAE_SPACE,
				 "slidgebackground", -1);
		checked =		attrs.getAttributeBooleanValue(APK_NMAE_SPACE,
				 "state", false);

		setToggleBackgroundResource(switchbackground);
		setToggleSlidgroundResource(slidgebackground);
	}
	public ToggleView(Context context, AttributeSet attrs, int defStyle) {
		// Like the one-argument constructor, this reads no attributes and loads no bitmaps.
		super(context, attrs, defStyle);
	}
	
	
	
	public void updateState(boolean state) {
		this.checked = state;
		invalidate();//把开关父容器背景绘制出来，刷新绘制
	}

	/**
	 * 实现开关绘制
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		// 1.绘制背景
		canvas.drawBitmap(backgroundBitmap, 0, 0, null);
		// 2.绘制开关图片 dragging:是否在拖动
		if (dragging) {
			// 拖动
			int leftEdge = touchX - slideBitmap.getWidth() / 2;
			// 限定范围
			int rightEdge = backgroundBitmap.getWidth() - slideBitmap.getWidth();
			// Example: with a 100 px background and a 40 px thumb, a finger at 90 gives 70, which
			// is clamped to 60 so the thumb sits flush right.
			if (leftEdge < 0) {
				leftEdge = 0;
			} else if (leftEdge > rightEdge) {
				leftEdge = rightEdge;
			}
			canvas.drawBitmap(slideBitmap, leftEdge, 0, null);
		} else {
			if (checked) {// 正常情况下，开关开处理
				int rightGap = backgroundBitmap.getWidth() - slideBitmap.getWidth();
				canvas.drawBitmap(slideBitmap, rightGap, 0, null);
			} else {// 正常情况下，开关关处理
				canvas.drawBitmap(slideBitmap, 0, 0, null);
			}
		}
		super.onDraw(canvas);
	}

	/**
	 * 测量控件大小
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// The measure specs are overridden by the background bitmap's size.
		setMeasuredDimension(backgroundBitmap.getWidth(), backgroundBitmap.getHeight());
	}

	/**
	 * 触摸事件
	 * 
	 * @return 拖动处理
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			dragging = true;
			touchX = (int) event.getX();
			break;

		case MotionEvent.ACTION_MOVE:
			touchX = (int) event.getX();
			break;

		case MotionEvent.ACTION_UP:
			dragging = false;
			touchX = (int) event.getX();
			// On a 100 px background, a release at x 51 turns the switch on and one at 50 or less
			// turns it off, whatever the prior state.
			boolean state = touchX > (backgroundBitmap.getWidth() / 2);
			// 监听状态发生变化
			if (checked != state && toggleListener != null) {
				// Called only on a change, and before checked is updated, so the listener can
				// still read the old state.
				toggleListener.onToggle(state);
			}
			checked = state;

			break;
		default:
			break;
		}
		invalidate();// 对应着onDraw();
		return true; // 消费事件
	}

	/**
	 * 注册开关状态改变的监听器
	 */
	public void setOnToggleStateListener(ToggleCallback toggleListener) {
		this.toggleListener = toggleListener;
	}

	/**
	 * 设置背景资源
	 */
	public void setToggleBackgroundResource(int resId) {
		backgroundBitmap = BitmapFactory.decodeResource(getResources(), resId);
	}

	/**
	 * 设置滑动的背景
	 */
	public void setToggleSlidgroundResource(int resId) {
		slideBitmap = BitmapFactory.decodeResource(getResources(), resId);
	}

	/**
	 * 设置滑动开关状态
	 */
	public void setToggleState(boolean isOpen) {
		// Unlike updateState, this does not invalidate, so the thumb moves only at the next
		// redraw.
		checked = isOpen;
	}

}
