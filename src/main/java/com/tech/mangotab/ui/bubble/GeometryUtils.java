/*
 * Plane geometry helpers for the bubble: linear interpolation of numbers and points, distance
 * between points, and the two points at a given distance on either side of a line through a
 * centre.
 */
package com.tech.mangotab.ui.bubble;

import android.graphics.PointF;

public class GeometryUtils {

  /**
   * 返回指定因子下，以及数值下限、上限，线性插值得到的结果。
   */
  public static float lerp(float factor, Number min, Number max) {
    return min.floatValue() + (max.floatValue() - min.floatValue()) * factor;
  }

  public static float distance(PointF p1, PointF p2) {
    return (float) Math.sqrt(Math.pow(p1.y - p2.y, 2) + Math.pow(p1.x - p2.x, 2));
  }

  public static PointF interpolate(PointF p1, PointF p2, float factor) {
    return new PointF(lerp(factor, p1.x, p2.x), lerp(factor, p1.y, p2.y));
  }

  /**
   * 返回与输入的斜率所在直线垂直方向上的两个点
   */
  public static PointF[] pointsAtAngle(PointF center, float distance, Double angle) {
    // 斜率为空时，两点沿x轴方向偏移
    float xq = distance, yq = 0;
    if (angle != null) {
      // 由斜率求角度
      float tan = (float) Math.atan(angle);
      // 真实的差值
      xq = (float) (distance * Math.sin(tan));
      // With slope s and t = atan(s), the offset (d·sin t, d·cos t) is perpendicular to the line;
      // slope 0 gives points straight above and below the centre.
      yq = (float) (distance * Math.cos(tan));
    }
    return new PointF[] {
        // 右侧点
        new PointF(center.x + xq, center.y - yq),
        // 左侧点
        new PointF(center.x - xq, center.y + yq) };
  }
}
