/*
 * Draws a vertical 24-row day timeline for one sensor: a grid of row lines, silent ranges as
 * centered blocks, and per-row motion dots. The constructor measures the screen to choose the row
 * height, then builds the paints that onDraw uses. setSilentList and setMotionList replace the
 * data and request a redraw. The icon resource and the sensor position are read at the next draw.
 * getRealHeight and getRealWidth give the size a container should reserve.
 */
package com.tech.mangotab.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import com.tech.mangotab.R;
import com.tech.mangotab.model2.MotionEntry;
import com.tech.mangotab.model2.SilentRange;
import com.tech.mangotab.util.CommonUtils;

import java.util.Iterator;
import java.util.List;

public class SensorTimelineView extends View {
	
	private Context context;
	/**
	 * Static, so the value chosen by the most recently constructed instance is shared by all
	 * instances.
	 */
	private static int rowHeightDp = 0;// 控制间距

	private Paint majorLinePaint;
	private Paint minorLinePaint;
	private Paint dotPaint;
	/**
	 * Pixel height of one timeline row, derived from rowHeightDp. Row lines, silent blocks and dot
	 * rows are all positioned in multiples of it.
	 */
	private int rowHeight;

	private Paint iconPaint;
	private float iconSize;
	private int strokeWidth;
	/**
	 * Raw list of SilentRange items, each cast when drawn; null means no blocks are drawn.
	 */
	private List silentList;
	private Paint silentStrokePaint;
	private Paint silentFillPaint;
	private int silentWidth;
	/**
	 * Each MotionEntry's code selects the row, and its value is how many dots to draw.
	 */
	private List motionList;// 依次封装 position,count
	private int sensorPosition;// 标识是哪个传感器
	// 详情按钮资源图片id，默认
	private int sceneIconResId = R.drawable.fun_7_s;
	// 更多按钮资源图片id
	private int moreIconResId = R.drawable.senser_icon_fun_more;
	
	/**
	 * The starting value of 5 is replaced during construction by initDotRadius with 8dp in pixels.
	 */
	private int dotRadius = 5;

	public SensorTimelineView(Context context) {
		this(context, null);
	}

	/**
	 * The init calls depend on their order. chooseRowHeight must set rowHeightDp before the line
	 * paints compute rowHeight. initSilentPaints must create silentStrokePaint before
	 * initIconPaints touches it, or construction throws a NullPointerException.
	 */
	public SensorTimelineView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		chooseRowHeight();
		initMajorLinePaint();
		initMinorLinePaint();
		initSilentPaints();
		initIconPaints();
		initDotRadius();
	}

	/** 根据分辨率判断Dp值 */
	private void chooseRowHeight() {
		// The context is cast to Activity to reach the window manager, so this view must be
		// created with an Activity context or construction throws ClassCastException.
		DisplayMetrics dm = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay()
				.getMetrics(dm);
		int screenWidth = dm.widthPixels;
		int screenHeight = dm.heightPixels;
		// Either pixel dimension below its threshold picks the smaller row. For example, 720x1280
		// gives 18dp and 480x854 gives 15dp.
		if (screenWidth < 700 || screenHeight < 910) {
			rowHeightDp = 15;
		} else {
			rowHeightDp = 18;
		}
	}

	private void drawGrid(Canvas canvas) {
		// 宽度
		int timelineWidth = getWidth();
		// 创建画笔
		Paint rootPaint = new Paint();
		rootPaint.setColor(Color.BLACK);
		rootPaint.setStrokeWidth(dpToPx(context, 1));
		// 画顶部的横线和右侧的短竖线
		canvas.drawLine(0, 10, timelineWidth, 10, rootPaint);
		canvas.drawLine(timelineWidth - 3, 10, timelineWidth - 3,
				rowHeight / 2 + 10, rootPaint);
		// Row lines start 30px down, and each loop step first advances by one rowHeight. With
		// rowHeight 36 the lines fall at 66, 102, ..., 894.
		int pointer = 30;
		// 每行间隔rowHeight
		for (int i = 0; i < 24; i++) {
			pointer = pointer + rowHeight;
			// 首行、末行和每3行画主线,其余画次线
			if ((i == 0) || (i == 23) || (i % 3 == 0)) {
				canvas.drawLine(0, pointer, timelineWidth, pointer, majorLinePaint);
			} else {
				canvas.drawLine(0, pointer, timelineWidth, pointer, minorLinePaint);
			}
		}
	}

	private void initMajorLinePaint() {
		// rowHeight and strokeWidth are computed here and again, identically, in
		// initMinorLinePaint.
		rowHeight = dpToPx(context, rowHeightDp);
		// 初始化strokeWidth
		strokeWidth = dpToPx(context, 0.8f);
		majorLinePaint = new Paint();
		majorLinePaint.setColor(0XffE9E9E9);
		majorLinePaint.setStrokeWidth(strokeWidth);
		majorLinePaint.setAntiAlias(true);
	}
	
	private void drawSilentBlocks(Canvas canvas){
		if (silentList==null) {
			return;
		}
		Iterator iterator=silentList.iterator();
		while (iterator.hasNext()) {
			SilentRange range = (SilentRange) iterator.next();
			Log.e("test", range.start+"--"+range.end);
			// Blocks are silentWidth wide and centered horizontally. For example, a 200px view
			// with a 50px block spans 75 to 125.
			float left=(getWidth()-silentWidth)/2;
			float right=(getWidth()+silentWidth)/2;
			// Edges sit half a row above rows start+1 and end+1, using integer rowHeight/2. With
			// rowHeight 36, start 2 and end 5, top is 90 and bottom is 198.
			float top=rowHeight*(range.start+1.0f)-rowHeight/2;
			float bottom=rowHeight*(range.end+1.0f)-rowHeight/2;
			// The fill is drawn before the outline so the stroke stays visible on top.
			canvas.drawRect(left, top, right, bottom, silentFillPaint);
			canvas.drawRect(left, top, right, bottom, silentStrokePaint);
		}
		
	}

	private void initMinorLinePaint() {
		rowHeight = dpToPx(context, rowHeightDp);
		// 初始化strokeWidth
		strokeWidth = dpToPx(context, 0.8f);
		minorLinePaint = new Paint();
		minorLinePaint.setColor(0X88E9E9E9);
		minorLinePaint.setStrokeWidth(strokeWidth);
		minorLinePaint.setAntiAlias(true);
	}

	private void drawMotionIcons(Canvas canvas) {
		if (motionList == null||motionList.size()==0) 
			return; 
		// The scene icon is decoded on each draw; if it fails to decode, no dots are drawn at all.
		Bitmap icon = BitmapFactory.decodeResource(context.getResources(),
				sceneIconResId);
		if (icon!=null) {
			float realHeight = icon.getHeight();
			int destHeight = (int) iconSize;
			float realWidth = icon.getWidth();
			// The icon is scaled to height iconSize and keeps its aspect ratio. For example, a
			// bitmap 80 wide and 60 high with iconSize 40 gives scale 1.5 and destWidth 53.
			float scale = realHeight / iconSize;
			int destWidth = (int) (realWidth / scale);
			
			Rect srcRect = new Rect(0, 0, icon.getWidth(), icon.getHeight());//源图的区域
			
			Iterator iterator = motionList.iterator();
			while (iterator.hasNext()) {
				MotionEntry motionEntry = (MotionEntry) iterator.next();
				
				int ro =0;
				// Sets the entry's row from code: the row's bottom minus 5px and one icon height,
				// with dots centered half an icon lower. For example, rowHeight 36, code 2 and
				// destHeight 40 give ro = 63 and a dot center y of 83.
				ro=rowHeight * (motionEntry.code+1)-5 - destHeight ;
				// Horizontal cursor in pixels. Each dot is drawn 18dp to its right, and the cursor
				// then advances 18dp.
				int st=40;
				//画每个点
				for (int i = 0; i < motionEntry.value; i++) {
					// At most three dots are drawn per entry. A fourth and later dots are replaced
					// by one plus sign, and the loop stops. The plus is drawn only if the
					// more-icon resource decodes.
					if (i>=3 && BitmapFactory.decodeResource(context.getResources(),
							moreIconResId)!=null) {
						//画更多
						int len=CommonUtils.dpToPx(context, 10);
						// The plus runs horizontally from 13dp to 23dp right of the cursor, and
						// its 10dp upright sits at the cursor plus 18dp, a dot's center. At
						// density 2 after three dots (cursor 148), it runs from 174 to 194 with
						// its upright at 184.
						int s=st+CommonUtils.dpToPx(context, 13);
						int e=st+CommonUtils.dpToPx(context, 23);
						canvas.drawLine(s, ro+ destHeight / 2-3+1, e, ro+ destHeight / 2 -3+1, iconPaint);
						canvas.drawLine(st+CommonUtils.dpToPx(context, 18), ro+ destHeight / 2 -len/2 , st+CommonUtils.dpToPx(context, 18), ro+ destHeight / 2 +len/2, iconPaint);
						break;
					}
					int color=0XFF9E9E9E;
					// Dot color is fixed for each sensorPosition from 0 to 5; any other position
					// keeps the grey default.
					switch (sensorPosition) {
					case 0:
						color=0XFF7DD5C9;
						break;
					case 1:
						color=0XFFF8C255;
						break;
					case 2:
						color=0XFFBFE79E;
						break;
					case 3:
						color=0XFFFF9B6D;
						break;
					case 4:
						color=0XFFC9A1F7;
						break;
					case 5:
						color=0XFF9597FB;
						break;
					default:
						break;
					}
					dotPaint.setColor(color);
					canvas.drawCircle(st+CommonUtils.dpToPx(context, 18), ro+ destHeight / 2,dotRadius, dotPaint);
					st+=CommonUtils.dpToPx(context, 18);
				}
				
			}
		}
	}

	private void initSilentPaints() {
		silentWidth = dpToPx(context, 25);

		silentFillPaint = new Paint();
		silentFillPaint.setColor(0X00999999);
		silentFillPaint.setAntiAlias(true);
		silentFillPaint.setAlpha(180);
		
		silentStrokePaint = new Paint();
		silentStrokePaint.setColor(0XA6FFFFFF);
		silentStrokePaint.setAntiAlias(true);
		silentStrokePaint.setStrokeWidth(dpToPx(context, 0.8f));
		silentStrokePaint.setStyle(Paint.Style.STROKE);
		silentStrokePaint.setAlpha(180);
	}
	
	private void initDotRadius(){
		// 8dp in pixels, for example 16 at density 2.0.
		dotRadius=dpToPx(context, 8.0f);
	}

	private void initIconPaints() {
		iconSize = dpToPx(context, 20);

		dotPaint = new Paint();
		silentStrokePaint.setAntiAlias(true);
		
		iconPaint = new Paint();
		iconPaint.setColor(0XFF9E9E9E);
		iconPaint.setStrokeWidth(5);
	}

	/** 将dp转换为与之相等的px */
	public int dpToPx(Context context, float dp) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds to the nearest pixel; for example, 20dp at density
		// 1.5 gives (int)(30.5) = 30.
		int px = (int) (dp * scale + 0.5f);
		return px;
	}

	public int getRealHeight() {
		// Height needed for 24 rows plus 20dp of margin; for example, rowHeight 36 at density 2
		// gives 864 + 40 = 904.
		return rowHeight * 24 + dpToPx(context, 20);
	}

	public int getRealWidth() {
		return dpToPx(context, 100);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// The drawing order sets the layering: grid first, then silent blocks, then dots on top.
		drawGrid(canvas);
		drawSilentBlocks(canvas);
		drawMotionIcons(canvas);
	}
	
	public void setMotionList(List motionList) {
		this.motionList = motionList;
		// invalidate requests a redraw so the new list appears without waiting for another
		// trigger.
		invalidate();
	}

	/**
	 * This does not invalidate, so the new icon is used only at the next draw.
	 */
	public void setSencePicResId(int resId) {
		this.sceneIconResId = resId;
	}

	public void setSensorPosition(int position) {
		this.sensorPosition = position;
	}

	public void setSilentList(List list) {
		this.silentList = list;
		invalidate();
	}
	
	 
}
