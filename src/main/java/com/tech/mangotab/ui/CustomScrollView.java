/*
 * A HorizontalScrollView that passes every scroll change to an optional listener and runs a
 * separate action when a horizontal overscroll is clamped at the right end. Either listener may be
 * null, and then that notification is skipped.
 */
package com.tech.mangotab.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

@TargetApi(9)
public class CustomScrollView extends HorizontalScrollView
{
  private OnScrollChangedListener scrollViewListener;
  private OnActionListener scrollToRightListener;

  public CustomScrollView(Context context)
  {
    this(context, null);
  }

  public CustomScrollView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  protected void onOverScrolled(int paramInt1, int paramInt2, boolean paramBoolean1, boolean paramBoolean2)
  {
    super.onOverScrolled(paramInt1, paramInt2, paramBoolean1, paramBoolean2);
    // The arguments are scrollX, scrollY, clampedX and clampedY. A clamp at the left end has
    // scrollX 0 and is ignored. The action fires on every such call, not once per gesture.
    if (paramBoolean1 && paramInt1 > 0 && this.scrollToRightListener != null)
    {
      this.scrollToRightListener.onAction();
    }
  }

  protected void onScrollChanged(int paramInt1, int paramInt2, int paramInt3, int paramInt4)
  {
    super.onScrollChanged(paramInt1, paramInt2, paramInt3, paramInt4);
    // Arguments are new x, new y, old x and old y, forwarded unchanged along with this view.
    if (this.scrollViewListener != null)
      this.scrollViewListener.onScrollChanged(this, paramInt1, paramInt2, paramInt3, paramInt4);
  }

  public boolean onTouchEvent(MotionEvent motionEvent)
  {
    return super.onTouchEvent(motionEvent);
  }

  public void setOnScrollToRightListener(OnActionListener listener)
  {
    this.scrollToRightListener = listener;
  }

  public void setScrollViewListener(OnScrollChangedListener listener)
  {
    this.scrollViewListener = listener;
  }
}
