package com.tech.mangotab.ui;

/**
 * 拖拽的内部状态
 *
 */
public enum DragState {
	/**
	 * 关闭状态; 打开状态; 拖拽状态
	 */
	Close,Open,Draging;
}
