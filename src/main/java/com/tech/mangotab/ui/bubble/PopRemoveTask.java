/*
 * Removes the pop animation's layout from the owner's WindowManager when run after its delay.
 */
package com.tech.mangotab.ui.bubble;

/**
 * 移除样式Runnable实现
 */
class PopRemoveTask implements Runnable {

  final BubbleTouchListener owner;
  private final PositionedLayout bubble;

  /**
   * 构造函数
   * @param owner 持有者
   * @param bubble 弹出view
   */
  PopRemoveTask(BubbleTouchListener owner, PositionedLayout bubble) {
    this.owner = owner;
    this.bubble = bubble;
  }

  @Override public void run() {
    // Expects the layout to still be attached.
    owner.windowManager.removeView(bubble);
  }
}
