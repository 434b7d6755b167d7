/*
 * Base popup that holds a context and an inflater. Its constructor calls the subclass hooks, so
 * they run before the subclass's own field initializers.
 */
package com.lecloud.skin.widget;

import android.content.Context;
import android.view.LayoutInflater;

/**
 * 播放器上的弹出控件：构造时先 initViews 再 onPostInit
 */
public abstract class BasePopup {
	protected Context context;
	protected LayoutInflater inflater;

	public BasePopup(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		initViews();
		onPostInit();
	}

	protected abstract void initViews();

	protected abstract void onPostInit();
}
