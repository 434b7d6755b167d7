package com.tech.mangotab.ui.bubble;

import android.graphics.PointF;

/**
 * 气泡消失事件回调
 */
interface BubbleCallback {
  /**
   * 气泡爆炸！
   */
  void popAt(PointF point);

  /**
   * 销毁气泡
   * @param visible 气泡是否可见
   */
  void setBubbleVisible(boolean visible);
}
