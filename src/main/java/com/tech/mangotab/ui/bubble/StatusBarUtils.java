/*
 * Takes the top edge of the view's window visible display frame as the status bar height.
 */
package com.tech.mangotab.ui.bubble;

import android.graphics.Rect;
import android.view.View;

/**
 * 状态栏高度：窗口可见区域的顶部位置。
 */
class StatusBarUtils {

  static int getStatusBarHeight(View view) {
    Rect frame = new Rect();
    view.getWindowVisibleDisplayFrame(frame);
    return frame.top;
  }
}
