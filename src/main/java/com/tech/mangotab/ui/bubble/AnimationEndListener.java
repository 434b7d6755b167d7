/*
 * Forwards the end of a bubble animation to the owner's disappear listener, passing the owner's
 * current bubbleVisible flag.
 */
package com.tech.mangotab.ui.bubble;

/**
 * 动画结束时的回调监听
 */
class AnimationEndListener extends com.nineoldandroids.animation.AnimatorListenerAdapter {

  final BubbleView owner;

  AnimationEndListener(BubbleView owner) {
    this.owner = owner;
  }

  @Override public void onAnimationEnd(com.nineoldandroids.animation.Animator anim) {
    // 通知气泡消失监听
    if (owner.onDisappearListener != null) {
      owner.onDisappearListener.setBubbleVisible(owner.bubbleVisible);
    }
  }
}
