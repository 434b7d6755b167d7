/*
 * Shows a horizontally scrolling row of per-day sensor timelines above a matching row of date
 * headers, newest day first. setCurrentPosition creates columnCount empty columns. setSensorData
 * then fills them in order starting at filledCount and appends further columns once those are used
 * up, labelling column n with the date n days before baseTime. The header and body scroll views
 * mirror each other through onScrollChanged. The drag-distance methods keep the Y position of a
 * touch's first event so that vertical pulls can be measured from it.
 */
package com.tech.mangotab.ui;

import android.graphics.Color;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tech.mangotab.R;
import com.tech.mangotab.model2.Motion;
import com.tech.mangotab.util.CommonUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 显示多天传感器监测状态数据的控件
 */
public class SensorDaysView extends RelativeLayout implements OnScrollChangedListener{

    ViewClickCallback clickCallback;
    private TextView nullHeader;
    ScrollView totalScrollView;
    private CustomScrollView headScrollView;
    private CustomScrollView bodyScrollView;
    private LinearLayout headContainer;
    private LinearLayout bodyContainer;
    private LinearLayout innerContainer;
    private int sensorPosition;
    private LayoutInflater inflater;
    private List<SensorTimelineView> sensorViews;
    private List<TextView> headerViews;
    /**
     * Number of columns that setCurrentPosition creates up front; setSensorData reuses that many
     * before it starts appending.
     */
    private static int columnCount = 6;
    /**
     * Next column index for setSensorData; it keeps counting across calls, so each call continues
     * with older days instead of starting over.
     */
    private int filledCount;
    private Context context;
    private int senceImageResId;
    /**
     * Timestamp in milliseconds of the newest column; column n is labelled with baseTime - n *
     * 86400000, that is n days earlier.
     */
    private long baseTime;
    PullListener scrollToTBListener;
    
    long lastTimestamp;
    int lastPosition;
    boolean touchStarted;
    int headStartY;
    int headCurrentY;
    boolean bodyTouchStarted;
    int bodyStartY;
    int bodyCurrentY;
    int scrollOffset;
    
    public SensorDaysView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.filledCount = 0;
        this.senceImageResId = R.drawable.fun_7_s;
        this.baseTime = 0L;
        this.lastTimestamp = 0L;
        this.lastPosition = 0;
        this.touchStarted = false;
        this.headStartY = 0;
        this.headCurrentY = 0;
        this.bodyTouchStarted = false;
        this.bodyStartY = 0;
        this.bodyCurrentY = 0;
        this.scrollOffset = 0;
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.sensorViews = new ArrayList();
        this.headerViews = new ArrayList();
    }
    
    /**
     * Returns the Y distance from the first event seen since touchStarted was last false. That
     * first event is recorded as the start, so its own result is 0.
     */
    int headDragDistance(MotionEvent event)
    {
        if (!this.touchStarted)
        {
            this.headStartY = ((int)event.getY());
            this.touchStarted = true;
        }
        this.headCurrentY = ((int)event.getY());
        return this.headCurrentY - this.headStartY;
    }
    
    /**
     * Appends columnCount blank timelines with matching headers, each header as wide as its
     * timeline so the two rows line up; each call appends another full set.
     */
    private void createSensorViews()
    {
        int i = 0;
        while (true)
        {
            if (i >= columnCount)
                return;
            SensorTimelineView sensorTimelineView = new SensorTimelineView(this.context);
            sensorTimelineView.setSensorPosition(this.sensorPosition);
            sensorTimelineView.setLayoutParams(new LayoutParams(sensorTimelineView.getRealWidth(), sensorTimelineView.getRealHeight()));
            sensorTimelineView.setSencePicResId(this.senceImageResId);
            this.bodyContainer.addView(sensorTimelineView);
            this.sensorViews.add(sensorTimelineView);
            TextView txtHeader = (TextView)this.inflater.inflate(R.layout.header, null);
            txtHeader.setTypeface(CommonUtils.getDefaultTypeface(this.context));
            txtHeader.setLayoutParams(new LayoutParams(sensorTimelineView.getRealWidth(), -2));
            this.headContainer.addView(txtHeader);
            this.headerViews.add(txtHeader);
            i += 1;
        }
    }
    
    /**
     * Dividing milliseconds by 86400000 gives whole days since the epoch in UTC, so this compares
     * UTC calendar days.
     */
    private boolean isToday(long time)
    {
        boolean bool = false;
        time /= 86400000L;
        long now = System.currentTimeMillis();
        Log.e("test", "baseDay: " + time + "   today: " + now / 86400000L);
        if (now / 86400000L == time)
            bool = true;
        return bool;
    }
    
    /**
     * Works like headDragDistance, tracked separately for the body through bodyTouchStarted.
     */
    final int bodyDragDistance(MotionEvent event)
    {
        if (!this.bodyTouchStarted)
        {
            this.bodyStartY = ((int)event.getY());
            this.bodyTouchStarted = true;
        }
        this.bodyCurrentY = ((int)event.getY());
        return this.bodyCurrentY - this.bodyStartY;
    }
    
    /**
     * Copies each scroll view's position onto the other. View.scrollTo reports a change only when
     * the position actually moves, so the echo from the mirrored view stops after one round.
     */
    @Override
    public void onScrollChanged(CustomScrollView customSV, int l, int t, int oldl, int oldt)
    {
        if (customSV == this.headScrollView)
        {
            this.bodyScrollView.scrollTo(l, t);
            return;
        }
        
        if (customSV == this.bodyScrollView)
        	this.headScrollView.scrollTo(l, t);
    }
    
    /**
     * Takes one Motion per column in order: the first columnCount fill the prebuilt columns and
     * later ones create new columns. Example with baseTime today and eight entries: columns 0–5
     * are reused and column 0 reads "今天", while columns 6 and 7 are created and dated six and
     * seven days back. setCurrentPosition must have run first, because the reuse branch indexes
     * sensorViews by filledCount.
     */
    public void setSensorData(List sensorTimelines)
    {
        if (sensorTimelines == null)
            return;
        Iterator iterator = sensorTimelines.iterator();
        while (true)
        {
            if (!iterator.hasNext())
                return;
            Motion timeline = (Motion)iterator.next();
            SensorTimelineView sensorTimelineView;
            TextView txtHeader;
            if ((this.sensorViews.size() > columnCount) || (this.filledCount >= columnCount))
            {
                sensorTimelineView = new SensorTimelineView(this.context);
                sensorTimelineView.setSensorPosition(this.sensorPosition);
                sensorTimelineView.setLayoutParams(new LayoutParams(sensorTimelineView.getRealWidth(), sensorTimelineView.getRealHeight()));
                sensorTimelineView.setSencePicResId(this.senceImageResId);
                sensorTimelineView.setSilentList(timeline.silentRanges);
                sensorTimelineView.setMotionList(timeline.entries);
                this.bodyContainer.addView(sensorTimelineView);
                this.sensorViews.add(sensorTimelineView);
                txtHeader = (TextView)this.inflater.inflate(R.layout.header, null);
                txtHeader.setTypeface(CommonUtils.getDefaultTypeface(this.context));
                txtHeader.setLayoutParams(new LayoutParams(sensorTimelineView.getRealWidth(), -2));
                txtHeader.setTextColor(-8091249);
                // Dates are counted back from baseTime, so setBaseTime must be called before the
                // data arrives.
                txtHeader.setText(CommonUtils.formatMonthDay(this.baseTime - this.filledCount * 86400000L));
                this.headContainer.addView(txtHeader);
                this.headerViews.add(txtHeader);
                this.filledCount += 1;
            } else
            {
                txtHeader = this.headerViews.get(this.filledCount);
                txtHeader.setTypeface(CommonUtils.getDefaultTypeface(this.context));
                sensorTimelineView = this.sensorViews.get(this.filledCount);
                sensorTimelineView.setSencePicResId(this.senceImageResId);
                sensorTimelineView.setSilentList(timeline.silentRanges);
                sensorTimelineView.setMotionList(timeline.entries);
                // Only the first column is labelled "今天" in red, and only
                // when baseTime falls on the current day.
                if ((this.filledCount == 0) && (isToday(this.baseTime)))
                {
                    txtHeader.setTextColor(Color.RED);
                    txtHeader.setText("今天\n");
                } else
                {
                    txtHeader.setTextColor(-8091249);
                    txtHeader.setText(CommonUtils.formatMonthDay(this.baseTime - this.filledCount * 86400000L));
                }
                this.filledCount += 1;
            }
        }
    }
    
    /**
     * Counts every column, prebuilt or appended, whether or not it has been filled.
     */
    public int getSensorViewCount()
    {
        return this.sensorViews.size();
    }
    
    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();
        this.nullHeader = ((TextView)findViewById(R.id.nullHeader));
        this.totalScrollView = ((ScrollView)findViewById(R.id.totalLinearView));
        this.headScrollView = ((CustomScrollView)findViewById(R.id.headScrollView));
        this.bodyScrollView = ((CustomScrollView)findViewById(R.id.bodyScrollView));
        this.headContainer = ((LinearLayout)findViewById(R.id.headContainer));
        this.bodyContainer = ((LinearLayout)findViewById(R.id.bodyContainer));
        this.innerContainer = ((LinearLayout)findViewById(R.id.ll_inner));
        // Both scroll views report to onScrollChanged, which keeps the header and body aligned.
        this.headScrollView.setScrollViewListener(this);
        this.bodyScrollView.setScrollViewListener(this);
        this.nullHeader.setTypeface(CommonUtils.getDefaultTypeface(this.context));
        this.totalScrollView.postDelayed(new NoOpRunnable(this), 50L);
        this.totalScrollView.setOnTouchListener(new SensorTouchListener(this));
    }
    
    public void setBaseTime(long baseTime)
    {
        this.baseTime = baseTime;
    }
    
    /**
     * Needs onFinishInflate to have run, because it adds views to bodyContainer and headContainer;
     * each further call appends another set of blank columns.
     */
    public void setCurrentPosition(int position)
    {
        this.sensorPosition = position;
        createSensorViews();
    }
    
    public void setOnScrollToRightListener(OnActionListener listener)
    {
        this.bodyScrollView.setOnScrollToRightListener(listener);
    }
    
    public void setOnScrollToTBListener(PullListener listener)
    {
        this.scrollToTBListener = listener;
    }
    
    public void setOnStartHorizantalPullListener(ViewClickCallback callback)
    {
        this.clickCallback = callback;
    }
    
    /**
     * Affects only columns created or filled after this call.
     */
    public void setSenceImageResId(int resId)
    {
        this.senceImageResId = resId;
    }
}
