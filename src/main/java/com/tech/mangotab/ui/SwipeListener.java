/*
 * Receives open, close, start-of-open, start-of-close and dragging events from a SwipeLayout.
 */
package com.tech.mangotab.ui;

/** 滑动显示菜单的回调 */
public interface SwipeListener{

	void onOpen(SwipeLayout layout);

	void onClose(SwipeLayout layout);

	void onStartOpen(SwipeLayout layout);

	void onStartClose(SwipeLayout layout);

	void onDragging(SwipeLayout layout);
}
