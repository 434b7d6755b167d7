/*
 * Moves a bubble along a straight line during an animation: each update turns the animator's value
 * into a point between the stored start and end, then moves the owner there.
 */
package com.tech.mangotab.ui.bubble;

import android.graphics.PointF;

import com.nineoldandroids.animation.ValueAnimator;

/**
 * 动画点更新时的回调
 */
class AnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {

  final BubbleView owner;
  /**
   * 起始位置坐标
   */
  private final PointF startPoint;
  /**
   * 目标位置坐标
   */
  private final PointF endPoint;

  /**
   * 构造函数
   * @param owner 持有者
   * @param startPoint 起始位置
   * @param endPoint 结束位置
   */
  AnimationUpdateListener(BubbleView owner, PointF startPoint, PointF endPoint) {
    this.owner = owner;
    this.startPoint = startPoint;
    this.endPoint = endPoint;
  }

  @Override public void onAnimationUpdate(ValueAnimator anim) {
    // The animator must produce Float values; 0 gives startPoint, 1 gives endPoint and 0.5 the
    // midpoint.
    float val = (Float) anim.getAnimatedValue();
    PointF p = GeometryUtils.interpolate(startPoint, endPoint, val);
    owner.updatePosition(p.x, p.y);
  }
}
