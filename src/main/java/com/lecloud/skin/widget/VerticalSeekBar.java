/*
 * An AbsSeekBar drawn and touched as a vertical bar whose progress rises upward. Measuring and
 * sizing swap width and height, and onDraw rotates the canvas. Touch handling turns the vertical
 * position into a fraction, then uses reflection on the platform's private members to set
 * progress, read the thumb and claim the drag. A failed lookup is printed, and that step falls
 * back to a default or is skipped.
 */
package com.lecloud.skin.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AbsSeekBar;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class VerticalSeekBar extends AbsSeekBar {

	public VerticalSeekBar(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.seekBarStyle);
	}

	public VerticalSeekBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Receives start, progress and stop callbacks; each callback is skipped while this is null.
	 */
	private OnVerticalSeekBarChangeListener listener;

	/**
	 * Moves the thumb along the rotated track.
	 */
	private void positionThumb(int width, Drawable thumb, float fraction, int gap) {
		try {
			int paddingTop = getPaddingTop();
			int paddingBottom = getPaddingBottom();
			// The rotated track runs along the view's height, so the thumb moves over the height
			// minus the vertical padding.
			int available = getHeight() - paddingTop - paddingBottom;
			int thumbWidth = thumb.getIntrinsicWidth();
			int thumbHeight = thumb.getIntrinsicHeight();
			int thumbPos = (int) ((available - thumbWidth + getThumbOffset() * 2) * fraction);
			int bottom;
			// Integer.MIN_VALUE keeps the thumb's current top and bottom; any other gap sets the
			// top, and the drawable's height sets the bottom.
			if (gap == Integer.MIN_VALUE) {
				Rect oldBounds = thumb.getBounds();
				gap = oldBounds.top;
				bottom = oldBounds.bottom;
			} else {
				bottom = gap + thumbHeight;
			}
			thumb.setBounds(thumbPos, gap, thumbWidth + thumbPos, bottom);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * This is called when the user has started touching this widget.
	 */
	void onDragStarted() {
		if (listener != null) {
			listener.onStartTrackingTouch(this);
		}
	}

	/**
	 * Positions the thumb and notifies the listener.
	 * 
	 * @param fraction
	 *            value used to position the thumb
	 * @param fromUser
	 *            true if the request comes from the user.
	 */
	void setProgressFraction(float fraction, boolean fromUser) {
		final int thisWith = getWidth();
		Drawable thumb = null;
		try {
			// The field is read from the parent of the runtime class, which is AbsSeekBar only for
			// an exact VerticalSeekBar.
			Class clz = getClass();
			Class superClz = clz.getSuperclass();
			Field mThumbField = superClz.getDeclaredField("mThumb");
			mThumbField.setAccessible(true);
			thumb = (Drawable) mThumbField.get(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		positionThumb(thisWith, thumb, fraction, Integer.MIN_VALUE);
		invalidate();
		if (listener != null) {
			listener.onProgressChanged(this, getProgress(), fromUser);
		}
	}

	/**
	 * This is called when the user has stopped touching this widget.
	 */
	void onDragEnded() {

		if (listener != null) {
			listener.onStopTrackingTouch(this);
		}
	}

	/**
	 * Sets a listener to receive notifications of changes to the VerticalSeekBar's progress level. Also
	 * provides notifications of when the user starts and stops a touch gesture
	 * within the VerticalSeekBar.
	 * 
	 * @param listener
	 *            the OnVerticalSeekBarChangeListener to set.
	 */
	public void setOnProgressChangeListener(OnVerticalSeekBarChangeListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onDraw(Canvas c) {
		c.rotate(-90);// 整个画布逆时针旋转90度
		// 画布逆时针旋转之后，会发现原点已经不在原来的位置上，所以在这里把原点移到左下角，移动之前，会发现左下角的坐标为
		// (0 , 控件的高) ，由此得到新原点的 x、y坐标。至于为什么要在旋转画布之后再移动原点，当你自己调试一下就知道了
		c.translate(-getHeight(), 0);

		super.onDraw(c);
	}

	@Override
	protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(heightMeasureSpec, widthMeasureSpec);
		// 在上一句代码中，宽高交换形成的正好就是原来的高和宽
		setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(h, w, oldw, oldh);
	}

	/**
	 * Updates the progress from the touch position.
	 * 
	 * @param event
	 */
	protected void updateProgressFromTouch(MotionEvent event) {
		final int height = getHeight();
		// Horizontal paddings are used because they lie along the vertical axis after rotation; y
		// is counted from the bottom.
		final int available = height - getPaddingLeft() - getPaddingRight();
		int y = (int) (height - event.getY());
		float scale;
		float progress = 0;
		// Touches in the padding clamp to 0 or 1. For example, height 200 with paddings of 10 and
		// a touch 50 from the top give y 150 and a scale of (150-10)/180 ≈ 0.78, so a max of 100
		// gives progress 77 plus the touch offset.
		if (y < getPaddingLeft()) {
			scale = 0.0f;
		} else if (y > height - getPaddingRight()) {
			scale = 1.0f;
		} else {
			scale = (float) (y - getPaddingLeft()) / (float) available;
			try {
				Class clz = getClass();
				Class superClz = clz.getSuperclass();

				Field mTouchProgressOffsetField = superClz.getDeclaredField("mTouchProgressOffset");// 反射获得父类的私有变量
				mTouchProgressOffsetField.setAccessible(true);
				progress = mTouchProgressOffsetField.getFloat(this);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		final int max = getMax();
		progress += scale * max;
		try {
			Class clz = getClass();
			Class superClz = clz.getSuperclass();
			Class superSuperClz = superClz.getSuperclass();

			// setProgress(int, boolean) is looked up two levels above the runtime class and called
			// with true. If the lookup fails, progress stays unchanged, though the thumb still
			// moves.
			Method mProgress = superSuperClz.getDeclaredMethod("setProgress", int.class, boolean.class);// 反射父类的私有方法
			mProgress.setAccessible(true);
			mProgress.invoke(this, (int) progress, true);
		} catch (Exception e) {
			e.printStackTrace();
		}

		setProgressFraction(scale, true);
	}

	 @Override
	 public boolean onTouchEvent(MotionEvent event) {
		// Defaults to seekable when the private flag cannot be read.
		boolean mIsUserSeekable = true;
		try {
			Class clz = getClass();
			Class superClz = clz.getSuperclass();
			Field mSeekbarField = superClz.getDeclaredField("mIsUserSeekable");// 反射获得父类的私有变量
			mSeekbarField.setAccessible(true);
			mIsUserSeekable = mSeekbarField.getBoolean(this);
		} catch (Exception e) {
			e.printStackTrace();
		}

	if (!mIsUserSeekable || !isEnabled()) {
	return false;
	}

	// Every event is consumed once the bar is seekable and enabled. DOWN presses and starts the
	// drag before the first update, so the listener hears the start first. MOVE also calls the
	// parent's private attemptClaimDrag. UP updates before ending the drag, and CANCEL ends it
	// without a final update.
	switch (event.getAction()) {
	case MotionEvent.ACTION_DOWN:
	setPressed(true);
	onDragStarted();
	updateProgressFromTouch(event);
	break;

	case MotionEvent.ACTION_MOVE:
	updateProgressFromTouch(event);
	try {
		Class clz = getClass();
		Class superClz = clz.getSuperclass();
		Method attemptClaimDragMethod = superClz.getDeclaredMethod("attemptClaimDrag");// 反射获得父类的私有method
		attemptClaimDragMethod.setAccessible(true);
		attemptClaimDragMethod.invoke(this);
	} catch (Exception e) {
		e.printStackTrace();
	}
	break;

	case MotionEvent.ACTION_UP:
	updateProgressFromTouch(event);
	onDragEnded();

	setPressed(false);
	invalidate();
	break;

	case MotionEvent.ACTION_CANCEL:
	onDragEnded();

	setPressed(false);
	invalidate();
	break;
	}

	 return true;

	 }

}
