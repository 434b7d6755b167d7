/*
 * A RelativeLayout that sees key events before the input method does. While the input method
 * manager reports itself active, a back key calls backListener, at most once per 1000 ms. Every
 * event still goes on to the superclass, so normal back handling is not blocked.
 */
package com.tech.mangotab.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

/*
 * 输入法激活时拦截返回键，通知返回监听（1秒内只通知一次）
 */
public class KeyboardKitLayout extends RelativeLayout
{
  private Context context;
  private ActionCallback backListener;
  private long lastBackTime = 0l;

  public KeyboardKitLayout(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    context = paramContext;
  }

  public boolean dispatchKeyEventPreIme(KeyEvent event)
  {
    if (context != null)
    {
      InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
      // isActive() with no view argument reports whether any view in this process is active for
      // input.
      if (imm.isActive())
      {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK)
        {
          long currentTime = System.currentTimeMillis();
          // The key action is not checked, so down and up both count; a press at 0 ms and its
          // release at 80 ms notify once, and the next notice needs over 1000 ms after the first.
          if (backListener != null&&(currentTime - lastBackTime>1000))
          {
            backListener.actionDone();
            lastBackTime = currentTime;
          }
        }
      }
    }
    return super.dispatchKeyEventPreIme(event);
  }

  public void setOnBackListener(ActionCallback listener)
  {
    this.backListener = listener;
  }
}
