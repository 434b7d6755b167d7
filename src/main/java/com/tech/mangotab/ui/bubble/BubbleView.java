/*
 * Draws a red numbered bubble that follows the finger, with a neck stretching back to an anchor
 * circle that shrinks as the bubble moves away. initPosition sets the anchor from raw touch
 * coordinates. Moves update bubblePoint, and going past BREAK_FACTOR radii marks the bubble
 * broken, after which the neck is no longer drawn. Released past the limit after breaking, the
 * bubble sets bubbleVisible false and reports its screen position to popAt; otherwise an animator
 * brings it back to the anchor.
 */
package com.tech.mangotab.ui.bubble;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

import com.nineoldandroids.animation.ValueAnimator;

/**
 * 可拖动的未读数气泡：拖出一定距离后松手气泡爆炸消失，否则弹回原位。
 * Positions are raw screen coordinates less the status bar height, as the bubble window is
 * full screen below it.
 */
public class BubbleView extends View {
  /** 拖动超过此距离（半径的倍数）后松手即爆炸 */
  private static final float BREAK_FACTOR = 6f;
  private final Paint circlePaint;
  private final Paint textPaint;
  private final float radius;
  private int number;
  private int statusBarHeight;
  private PointF anchorPoint = new PointF();
  private PointF bubblePoint = new PointF();
  /** 拉断后不再画连接部分 */
  private boolean broken = false;
  boolean bubbleVisible = true;
  BubbleCallback onDisappearListener;

  public BubbleView(Context context) {
    super(context);
    float density = context.getResources().getDisplayMetrics().density;
    // A 10dp radius makes the break distance 60dp, which is 180px at density 3.
    radius = 10 * density;
    circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    circlePaint.setColor(0xFFFF3B30);
    textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    textPaint.setColor(0xFFFFFFFF);
    textPaint.setTextSize(12 * density);
    textPaint.setTextAlign(Paint.Align.CENTER);
  }

  public void setNumber(int number) {
    this.number = number;
  }

  public void setStatusBarHeight(int statusBarHeight) {
    this.statusBarHeight = statusBarHeight;
  }

  public void setOnDisappearListener(BubbleCallback listener) {
    this.onDisappearListener = listener;
  }

  public void initPosition(float rawX, float rawY) {
    // Subtracting the status bar height moves the anchor into the bubble window's coordinates, so
    // setStatusBarHeight has to be called first.
    anchorPoint = new PointF(rawX, rawY - statusBarHeight);
    bubblePoint = new PointF(anchorPoint.x, anchorPoint.y);
    broken = false;
    bubbleVisible = true;
    invalidate();
  }

  public void updatePosition(float x, float y) {
    bubblePoint = new PointF(x, y);
    invalidate();
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    switch (event.getAction()) {
    case MotionEvent.ACTION_MOVE:
      updatePosition(event.getRawX(), event.getRawY() - statusBarHeight);
      // Once set, broken stays true until initPosition, even if the finger comes back.
      if (GeometryUtils.distance(anchorPoint, bubblePoint) > radius * BREAK_FACTOR) {
        broken = true;
      }
      break;
    case MotionEvent.ACTION_UP:
    case MotionEvent.ACTION_CANCEL:
      // Both conditions must hold: a bubble pulled past the limit and brought back inside springs
      // back, but without its neck, since broken stays set.
      if (broken && GeometryUtils.distance(anchorPoint, bubblePoint) > radius * BREAK_FACTOR) {
        bubbleVisible = false;
        if (onDisappearListener != null) {
          // Adds the status bar height back, so the listener receives raw screen coordinates.
          onDisappearListener.popAt(new PointF(bubblePoint.x, bubblePoint.y + statusBarHeight));
        }
      } else {
        // 弹回原位，动画结束后恢复锚点
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        // Animates over 200 ms from a copy of the release point to the anchor.
        animator.addUpdateListener(new AnimationUpdateListener(this, new PointF(bubblePoint.x, bubblePoint.y),
            anchorPoint));
        animator.addListener(new AnimationEndListener(this));
        animator.setDuration(200).start();
      }
      break;
    }
    return true;
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    float distance = GeometryUtils.distance(anchorPoint, bubblePoint);
    // At distance 0, at rest, only the bubble is drawn.
    if (!broken && distance > 0) {
      // 锚点圆随距离变小，与气泡之间画一段颈部
      float anchorRadius = GeometryUtils.lerp(distance / (radius * BREAK_FACTOR), radius, radius / 3);
      // A vertical line has no finite slope, so null is passed instead of dividing by zero.
      Double slope = bubblePoint.x == anchorPoint.x ? null
          : Double.valueOf((bubblePoint.y - anchorPoint.y) / (bubblePoint.x - anchorPoint.x));
      PointF[] anchorSide = GeometryUtils.pointsAtAngle(anchorPoint, anchorRadius, slope);
      PointF[] bubbleSide = GeometryUtils.pointsAtAngle(bubblePoint, radius, slope);
      // The midpoint is the control point for both curves, which pulls the two sides of the neck
      // in toward the centre.
      PointF middle = GeometryUtils.interpolate(anchorPoint, bubblePoint, 0.5f);
      Path neck = new Path();
      neck.moveTo(anchorSide[0].x, anchorSide[0].y);
      neck.quadTo(middle.x, middle.y, bubbleSide[0].x, bubbleSide[0].y);
      neck.lineTo(bubbleSide[1].x, bubbleSide[1].y);
      neck.quadTo(middle.x, middle.y, anchorSide[1].x, anchorSide[1].y);
      neck.close();
      canvas.drawPath(neck, circlePaint);
      canvas.drawCircle(anchorPoint.x, anchorPoint.y, anchorRadius, circlePaint);
    }
    canvas.drawCircle(bubblePoint.x, bubblePoint.y, radius, circlePaint);
    // Moving the baseline a third of the text size down places the digits near the bubble's
    // vertical centre.
    canvas.drawText(String.valueOf(number), bubblePoint.x, bubblePoint.y + textPaint.getTextSize() / 3, textPaint);
  }
}
