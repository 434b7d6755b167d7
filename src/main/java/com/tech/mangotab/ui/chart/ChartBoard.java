/*
 * Draws a temperature chart: an X axis with 26 ticks and hour labels, grid lines, and a curve of
 * up to 25 readings with dots, a gradient fill beneath and optional highlighting of the last valid
 * reading. valueToY turns readings into pixels using yMin, yMax and the mode; brief mode fits the
 * range between two horizontal grid lines, detail mode spreads it over the plot with a line every
 * 5 units. onDraw paints axis, grid, then curve. Setters only store state, so callers must request
 * a redraw, except when enabling last-data display.
 */
package com.tech.mangotab.ui.chart;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.tech.mangotab.R;
import com.tech.mangotab.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 温度趋势图绘制的view
 */
public class ChartBoard extends View {

  /**
   * 上下文对象
   */
  private Context context;

  /**
   * Default typeface from CommonUtils, applied to the axis labels.
   */
  private Typeface typeface;
  /**
   * 视图的尺寸信息
   */
  private int bottomMargin, columnWidth, labelOffsetX, topMargin, tickLength;
  /** 颜色填充渐变对象 */
  private LinearGradient fillGradient;
  /**
   * 画笔
   */
  private Paint gridPaint, labelPaint, valuePaint, curvePaint, fillPaint;
  /**
   * 存放温度测量值的列表
   */
  private List yValues;
  /**
   * Selects the mapping in valueToY and the grid drawn by drawBackground.
   */
  private ChartMode mode = ChartMode.brief;
  /**
   * 纵坐标最大最小值
   */
  private int yMax = 45;
  /**
   * yMin..yMax is the span valueToY maps onto the plot; the defaults cover -5 to 45.
   */
  private int yMin = -5;
  /**
   * 是否显示最后一个温度数据
   */
  private boolean dispLastData = false;
  /**
   * Dot radii: the outer ring is drawn first and the inner dot on top of it.
   */
  private int dotOuterRadius, dotInnerRadius;

  /**
   * 默认构造器
   * @param context 上下文对象
   */
  public ChartBoard(Context context) {
    this(context, null);
  }

  /**
   * 带属性的构造器
   * @param context 上下文对象
   * @param attrs 属性集合
   */
  public ChartBoard(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.context = context;
    typeface = CommonUtils.getDefaultTypeface(context);
    // Axis labels are shifted right and down by this offset from their tick.
    labelOffsetX = dpToPx(context, 10);
    // 距离顶部的偏移量
    topMargin = dpToPx(context, 15);
    yValues = new ArrayList();
    // These calls fill the sizes, paints and gradient that every draw method reads.
    initGridPaint(); // 视图网格线相关设置
    initLabelPaint(); // 相关标签画笔设置
    initCurvePaint(); // 相关坐标曲线画笔设置
    initFillGradient(); // 梯度填充设置
  }

  /**
   * 温度值对应的点颜色（目前为固定颜色）
   * @param value 温度值
   * @return 颜色值
   */
  private int toColor(float value) {
    // Every value gets the same colour, so the inner dot matches the outer ring.
    return 0xFFFE634F;
  }

  /**
   * 根据测量信息返回可接受的尺寸，非精确模式时为25列的宽度
   * @param measureSpec 测量信息
   * @return 可接受的尺寸
   */
  private int measureHeight(int measureSpec) {
    int height = 0;
    // 测量模式
    int mode = MeasureSpec.getMode(measureSpec);
    // 父视图的建议尺寸
    int suggestedHeight = MeasureSpec.getSize(measureSpec);
    // 精确的
    if (mode == MeasureSpec.EXACTLY) {
      height = suggestedHeight;
    } else {
      // Without an exact size the chart asks for 25 columns; with 25 dp columns at density 2 that
      // is 50 × 25 = 1250 px, cut to the parent's limit under AT_MOST.
      height = columnWidth * 25;
      if (mode == MeasureSpec.AT_MOST) {
        height = Math.min(height, suggestedHeight);
      }
    }
    return height;
  }

  /**
   * dp转换像素的函数
   * @param context 上下文对象
   * @param dp dp数
   * @return 对应的像素数
   */
  private int dpToPx(Context context, float dp) {
    // Rounds to the nearest pixel: 0.8 dp at density 3 gives 2.4 + 0.5, truncated to 2.
    return (int) ((context.getResources().getDisplayMetrics().density * dp) + 0.5f);
  }

  /**
   * 将温度值转换成对应的像素坐标值的Point集合
   * @param values 温度原始数值集合
   */
  private List<Point> toPoints(List values) {
    if (values != null) {
      // 坐标点分布
      float gap = getWidth() / 25;
      List<Point> points = new ArrayList<Point>();
      for (int i = 0; i < values.size(); i++) {
        Point p = new Point();
        // gap comes from integer division, so a 1010 px wide view gives 40 and reading 3 sits at x
        // = 120 before drawCurve shifts it by a column.
        p.x = (int) (i * gap);
        // Each element must be a Float; other types fail the cast.
        p.y = (int) valueToY((float) values.get(i));
        points.add(p);
        // The break comes after adding, so at most 25 points (indices 0 to 24) are returned.
        if (i > 23) {
          break;
        }
      }
      return points;
    } else {
      // A null list yields null, which drawCurve treats as nothing to draw.
      Log.w("ChartBoard", "绘制温度数据为空！！！");
    }
    return null;
  }

  /**
   * 初始化网格线相关画笔信息
   */
  private void initGridPaint() {
    // 坐标线画笔
    gridPaint = new Paint();
    gridPaint.setAntiAlias(true);
    gridPaint.setStrokeWidth(dpToPx(context, 0.8f));
    gridPaint.setColor(0xFFEAEAEA);
    // 底部留空
    bottomMargin = dpToPx(context, 60);
    // 两个刻度值间的间距
    columnWidth = dpToPx(context, 25);
    // 小刻度的高度
    tickLength = dpToPx(context, 5);
  }

  /**
   * 绘制坐标轴
   * @param canvas 画布
   */
  private void drawAxis(Canvas canvas) {
    // 绘制X轴
    float ord = getHeight() - bottomMargin;
    // The axis runs one column past the width because the ticks start one column in.
    canvas.drawLine(0, ord, getWidth() + columnWidth, ord, gridPaint);

    // 绘制刻度和刻度说明
    for (int i = 0; i <= 25; i++) {
      float tickBottom = ord + tickLength;
      float abs = i * columnWidth + 0;
      // Tick i sits at (i + 1) columns, matching the curve points, which drawCurve also shifts by
      // one column.
      float x = abs + columnWidth;
      canvas.drawLine(x, ord, x, tickBottom, gridPaint);
      // Labels go on ticks 0, 3, …, 21 and 23; tick 24 is excluded although divisible by 3. With
      // right alignment the text ends at x + labelOffsetX.
      if ((i == 0 || i % 3 == 0 || i == 23) && i != 24) {
        drawRotatedText(canvas, i + ":00", x + labelOffsetX, tickBottom + labelOffsetX, labelPaint,
            0);
      }
    }
  }

  /**
   * 绘制文字，可设定旋转角度
   * @param canvas 画布
   * @param text 文本内容
   * @param x 文本显示x坐标
   * @param y 文本显示y坐标
   * @param paint 文本画笔
   * @param rotate 旋转的角
   */
  private void drawRotatedText(Canvas canvas, String text, float x, float y, Paint paint,
      float rotate) {
    // 如果旋转角度不为0
    if (rotate != 0) {
      // 画布旋转rotate角度，起始点为点(x,y)
      canvas.rotate(rotate, x, y);
    }
    // Rotation is about (x, y) and is undone afterwards, so later drawing is unaffected; a rotate
    // of 0 draws plainly.
    canvas.drawText(text, x, y, paint);
    // 画布旋转-rotate角，恢复原角度
    if (rotate != 0) {
      canvas.rotate(-rotate, x, y);
    }
  }

  /**
   * 根据坐标轴值获取对应点实际高度
   * @param value 坐标轴值
   * @return 实际高度
   */
  private float valueToY(float value) {
    // Fraction of the range: with yMin -5 and yMax 45, 20 gives 0.5 and 45 gives 1; readings
    // outside the range give fractions below 0 or above 1.
    float height = (value - yMin) / (yMax - yMin);
    if (mode == ChartMode.detail) {
      // Detail mode: fraction 0 lands on the X axis (height - bottomMargin) and 1 on topMargin.
      return getHeight() - bottomMargin - height * (getHeight() - bottomMargin - topMargin);
    } else {
      // Brief mode: fraction 0 lands at 0.75 and 1 at 0.25 of the plot height, the two lines of
      // drawHorizontalGrid; plot height 400 and fraction 0.5 give y = 200.
      return (float) (0.75 * (getHeight() - bottomMargin) - 0.5 * (getHeight() - bottomMargin)
          * height);
    }
  }

  /**
   * 标签画笔设置
   */
  private void initLabelPaint() {
    labelPaint = new Paint();
    labelPaint.setAntiAlias(true);
    labelPaint.setTextSize(15);
    labelPaint.setColor(0xFF000000);
    // Alpha is set after the colour, so the black labels draw at 168/255 opacity.
    labelPaint.setAlpha(168);
    labelPaint.setTextSize(dpToPx(context, 12.0f));
    labelPaint.setTextAlign(Paint.Align.RIGHT);
    labelPaint.setTypeface(typeface);
  }

  /**
   * 绘制背景图
   * @param canvas 画布
   */
  private void drawBackground(Canvas canvas) {
    if (mode == ChartMode.detail) {
      drawYGrid(canvas);
    } else {
      drawHorizontalGrid(canvas);
    }
  }

  /**
   * 温度曲线画笔设置
   */
  private void initCurvePaint() {
    curvePaint = new Paint();
    curvePaint.setAntiAlias(true);
    curvePaint.setStrokeWidth(dpToPx(context, 2));
    curvePaint.setColor(0xFFFE634F);
    dotInnerRadius = dpToPx(context, 2.6f);
    dotOuterRadius = dpToPx(context, 3.6f);
    valuePaint = new Paint();
    valuePaint.setColor(0xFFFE634F);
    valuePaint.setTypeface(Typeface.DEFAULT);
    valuePaint.setTextSize(dpToPx(context, 10.0f));
  }

  /**
   * 绘制横线格网
   * @param canvas 画布
   */
  private void drawHorizontalGrid(Canvas canvas) {
    double y1 = 0.75 * (getHeight() - bottomMargin);
    canvas.drawLine(0, (float) y1, getWidth(), (float) y1, gridPaint);
    double y2 = 0.25 * (getHeight() - bottomMargin);
    canvas.drawLine(0, (float) y2, getWidth(), (float) y2, gridPaint);
  }

  /**
   * 初始化温度曲线填充渐变设置
   */
  private void initFillGradient() {
    // With null positions the four colours spread evenly over 0..400 px and the last has alpha 0,
    // so the fill fades downward and repeats past 400 px.
    int[] ints = new int[] { 0x60FF0000, 0x30FF0000, 0x03FF0000, 0xff0000 };
    fillGradient = new LinearGradient(0, 0, 0, 400, ints, null, Shader.TileMode.REPEAT);
    fillPaint = new Paint();
  }

  /**
   * 绘制Y轴格网
   * @param canvas 画布
   */
  private void drawYGrid(Canvas canvas) {
    // One line every 5 units from yMin; if yMax - yMin is not a multiple of 5 the top line falls
    // below yMax, e.g. -5..42 ends at 40.
    for (int i = yMin; i <= yMax; i += 5) {
      float y = valueToY(i);
      canvas.drawLine(0, y, getWidth(), y, gridPaint);
    }
  }

  /**
   * 绘制温度曲线
   * @param canvas 画布
   */
  private void drawCurve(Canvas canvas) {
    // 绘制点时会修改curvePaint的颜色，在这里复原设置
    curvePaint.setStrokeWidth(dpToPx(context, 2));
    // The dot drawing below changes curvePaint's colour, so it is reset before the lines are
    // drawn.
    curvePaint.setColor(0xFFFE634F);
    // 将温度值转换成对应的像素坐标值的集合
    List points = toPoints(yValues);
    // Fewer than two readings draw nothing. points keeps yValues' order, so index i is the same
    // reading in both; point0 is the list's own element, so the one-column shift moves it too.
    if (points != null && points.size() >= 2) {
      // 将point0作为初始出发点
      Point point0 = (Point) points.get(0);
      // 所有点整体右移一列
      for (int i = 0; i < points.size(); i++) {
        ((Point) points.get(i)).x += columnWidth;
      }

      // 绘制各个数据之间的连线
      for (int i = 1; i < points.size(); i++) {
        Point point1 = (Point) points.get(i);
        // 如果当前点或者前一个点的值为无效值（-2.1474836E9F），则不绘制该连线
        if (Math.abs(((Float) yValues.get(i - 1)).floatValue() - -2.1474836E9F) > 0.01
            && Math.abs(((Float) yValues.get(i)).floatValue() - -2.1474836E9F) > 0.01) {
          canvas.drawLine(point0.x, point0.y, point1.x, point1.y, curvePaint);
        }
        point0 = point1;
      }

      // 设置填充颜色区域的范围和设定的梯度填充
      Point pointStart = new Point();
      Path path = new Path();
      // 底部曲线颜色填充
      for (int i = 0; i < points.size() - 1; i++) {
        // The fill path starts at the first point, among all but the last, whose y is within ±1000
        // px; if none qualifies pointStart stays at (0, 0).
        if (((Point) points.get(i)).y < 1000 && ((Point) points.get(i)).y > -1000) {
          path.moveTo((((Point) points.get(i)).x), (((Point) points.get(i)).y));
          pointStart = (Point) points.get(i);
          break;
        }
      }
      boolean isOk = false;
      // 画点
      Point lastPoint = null;
      // Each valid reading draws a two-colour dot and extends the fill path; a valid reading whose
      // y lies outside ±1000 px still sets isOk but leaves lastPoint unchanged.
      for (int i = 0; i < points.size(); i++) {
        if (Math.abs(((Float) yValues.get(i)).floatValue() - -2.1474836E9F) < 0.01) {
          continue;
        }
        isOk = true;
        if (((Point) points.get(i)).y < 1000 && ((Point) points.get(i)).y > -1000) {
          lastPoint = (Point) points.get(i);
          // 画温度外存点
          curvePaint.setColor(0xFFFE634F);
          canvas.drawCircle(lastPoint.x, lastPoint.y, dotOuterRadius, curvePaint);
          // 画温度内在点
          curvePaint.setColor(toColor(((Float) yValues.get(i)).floatValue()));
          canvas.drawCircle(lastPoint.x, lastPoint.y, dotInnerRadius, curvePaint);
          path.lineTo(lastPoint.x, lastPoint.y);

        }
        // 每3个显示刻度数和温度文字
        if ((i == 0 || i % 3 == 0 || i == 23) && i != 24) {
          // Labels follow the axis rule and sit above lastPoint, the latest dot drawn. With
          // last-data display on, the label is skipped at the last reading within ±100, which gets
          // the icon below instead; with 10 valid readings index 9 is skipped. If no reading lies
          // within ±100, no label is drawn.
          if (dispLastData) {
            boolean ok = false;
            for (int j = yValues.size() - 1; j >= 0; j--) {
              if ((Float) yValues.get(j) < 100 && (Float) yValues.get(j) > -100) {
                if (i == j) {
                  ok = true;
                  break;
                }
                canvas.drawText(((Float) yValues.get(i)).intValue() + "℃",
                    lastPoint.x - dpToPx(context, 11), lastPoint.y - dpToPx(context, 8), valuePaint);
                break;
              }
            }
            if (ok)
              continue;
          } else {
            canvas.drawText(((Float) yValues.get(i)).intValue() + "℃",
                lastPoint.x - dpToPx(context, 11), lastPoint.y - dpToPx(context, 8), valuePaint);
          }

        }
      }

      // 如果存在至少一个有效温度值，则进行颜色模式填充
      if (isOk) {
        // 曲线下方背景颜色
        path.lineTo(lastPoint.x, dpToPx(context, 80));
        // With the previous line this drops the path to y = 80 dp under the last dot and back
        // under pointStart, so close() seals the area the gradient fills.
        path.lineTo(pointStart.x, dpToPx(context, 80));
        path.close();
        fillPaint.setShader(fillGradient);
        canvas.drawPath(path, fillPaint);
      }

      // 显示最后一个点的图标和对应温度值
      if (dispLastData) {
        int tmpv = -1;
        int i;
        // Finds the last reading strictly between -100 and 100; i ends at -1 when none exists,
        // which skips the icon.
        for (i = yValues.size() - 1; i >= 0; i--) {
          if ((Float) yValues.get(i) < 100 && (Float) yValues.get(i) > -100) {
            tmpv = ((Float) yValues.get(i)).intValue();
            break;
          }
        }
        if (i >= 0) {
          // The container bitmap and the bold value are drawn at lastPoint, the last dot drawn by
          // the loop above.
          canvas.drawBitmap(BitmapFactory.decodeResource(getContext().getResources(),
              R.drawable.chart_data_container), lastPoint.x - dpToPx(context, 15), lastPoint.y
              - dpToPx(context, 20), new Paint());
          Paint tempPaint = new Paint();
          tempPaint.setColor(context.getResources().getColor(R.color.normal_bg_white));
          tempPaint.setTypeface(Typeface.DEFAULT_BOLD);
          tempPaint.setTextSize(dpToPx(context, 10.0f));
          canvas.drawText(tmpv + "℃", lastPoint.x - dpToPx(context, 11), lastPoint.y
              - dpToPx(context, 8), tempPaint);
        }

      }
    }
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // 坐标轴
    drawAxis(canvas);
    // 格子
    drawBackground(canvas);
    // 温度曲线
    drawCurve(canvas);
  }

  /**
   * 规划视图宽度，高度沿用测量信息
   */
  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // measureHeight is applied to the width spec: an exact width is kept, otherwise the width is
    // 25 columns, capped under AT_MOST.
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    // 根据宽度测量信息计算宽度
    setMeasuredDimension(measureHeight(widthMeasureSpec), heightMeasureSpec);
  }

  /**
   * 设置是否展示最后一个温度采集数据
   * @param dispLastData true:展示图标，false：不展示
   */
  public void setDispLastData(boolean dispLastData) {
    this.dispLastData = dispLastData;
    // Only enabling the flag triggers a redraw; disabling it takes effect on the next draw.
    if (this.dispLastData) {
      invalidate();
    }
  }

  /**
   * 设置当前展示模式
   * @param mode 展示模式
   */
  public void setModel(ChartMode mode) {
    // No redraw is requested; the new mode shows on the next draw.
    this.mode = mode;
  }

  /**
   * 坐标系最大值
   */
  public void setYMaxValue(int yMaxValue) {
    this.yMax = yMaxValue;
  }

  /**
   * 坐标系最小值
   */
  public void setYMinValue(int yMinValue) {
    this.yMin = yMinValue;
  }

  /**
   * Y坐标值
   *
   * @param yValues 坐标值集合
   */
  public void setYValues(List yValues) {
    // The readings are copied into the view's own list; the argument must not be null.
    this.yValues.clear();
    this.yValues.addAll(yValues);
  }
}
