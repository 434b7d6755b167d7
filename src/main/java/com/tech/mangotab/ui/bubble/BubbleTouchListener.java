/*
 * Turns a touched anchor view into a draggable bubble drawn in its own window, then removes that
 * bubble with a pop animation or by restoring the anchor. A press hides the anchor, sets up the
 * BubbleView with the anchor's number and the screen position, registers this object as its
 * disappear listener and adds it to the WindowManager. Every event is then passed to the bubble,
 * which calls back popAt or setBubbleVisible; both remove the bubble only while it is attached, so
 * a second callback does nothing.
 */
package com.tech.mangotab.ui.bubble;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.support.v4.view.MotionEventCompat;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.tech.mangotab.R;

/**
 * 触摸气泡弹出消除气泡功能，含动画效果
 */
public class BubbleTouchListener implements View.OnTouchListener, BubbleCallback {
    /**
     * 上下文对象
     */
    private final Context context;
    /**
     * 气泡绘制自定义view
     */
    private BubbleView bubbleView;
    /**
     * view管理器
     */
    WindowManager windowManager;
    /**
     * WindowManager的布局参数对象
     */
    private WindowManager.LayoutParams layoutParams;
    /**
     * 锚点数字
     */
    private int anchorNumber;
    /**
     * 锚点view
     */
    private View anchorView;
    /**
     * handler对象
     */
    private Handler handler;

    public BubbleTouchListener(Context context, View anchorView) {
        this.context = context;
        this.anchorView = anchorView;
        // The anchor's tag must hold an Integer; it is the number the bubble shows.
        this.anchorNumber = (int) anchorView.getTag();
        bubbleView = new BubbleView(context);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        layoutParams = new WindowManager.LayoutParams();
        // A translucent pixel format lets the bubble's window show what lies beneath it.
        layoutParams.format = PixelFormat.TRANSLUCENT;
        handler = new Handler(context.getMainLooper());
    }


    /**
     * 气泡爆炸时的操作详情，弹出点动画
     *
     * @param point 爆炸点的坐标
     */
    @Override
    public void popAt(PointF point) {
        // Unlike setBubbleVisible, this leaves the anchor hidden; PopRemoveTask removes the pop
        // layout 501 ms after the animation starts, on the main-looper handler.
        if (windowManager != null && bubbleView.getParent() != null) {
            windowManager.removeView(bubbleView);
            ImageView popView = new ImageView(context);
            popView.setImageResource(R.drawable.anim_bubble_pop);
            AnimationDrawable popDrawable = (AnimationDrawable) popView.getDrawable();
            PositionedLayout layout = new PositionedLayout(context);
            // The pop image is centred on the burst point, raised by the status bar height.
            layout.setPosition((int)point.x, (int)point.y - StatusBarUtils.getStatusBarHeight(bubbleView));
            layout.addView(popView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT));
            // 弹出气泡view添加到窗口管理器
            windowManager.addView(layout, layoutParams);
            // 开始气泡弹出动画
            popDrawable.start();
            // 到时移除动画
            handler.postDelayed(new PopRemoveTask(this, layout), 501);
        }
    }

    /**
     * 移除气泡并恢复锚点view的显示
     *
     * @param visible 气泡是否可见（未使用）
     */
    @Override
    public void setBubbleVisible(boolean visible) {
        if (windowManager != null && bubbleView.getParent() != null) {
            windowManager.removeView(bubbleView);
            anchorView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 控制气泡爆炸出现
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // 按下动作
        if (MotionEventCompat.getActionMasked(motionEvent) == MotionEvent.ACTION_DOWN) {
            // Stops scrolling parents from taking over the gesture while the bubble is dragged.
            view.getParent().requestDisallowInterceptTouchEvent(true);
            anchorView.setVisibility(View.INVISIBLE);
            bubbleView.setStatusBarHeight(StatusBarUtils.getStatusBarHeight(view));
            bubbleView.setNumber(anchorNumber);
            bubbleView.initPosition(motionEvent.getRawX(), motionEvent.getRawY());
            bubbleView.setOnDisappearListener(this);
            windowManager.addView(bubbleView, layoutParams);
        }
        bubbleView.onTouchEvent(motionEvent);
        // Returning true consumes every event, so this listener receives the whole gesture.
        return true;
    }
}
