/*
 * Dismisses the PayMoneyView popup when a touch lands above popupHeight in the touched view's
 * coordinates, and consumes that touch; other touches pass through.
 */
package com.tech.mangotab.ui;

import android.view.MotionEvent;
import android.view.View;

class PayPopupTouchListener
  implements View.OnTouchListener
{
  final PayMoneyView payView;

  PayPopupTouchListener(PayMoneyView paramPayMoneyView)
  {
    this.payView = paramPayMoneyView;
  }

  @Override
  public boolean onTouch(View paramView, MotionEvent paramMotionEvent)
  {
    if ((paramMotionEvent.getY() < this.payView.popupHeight) && (this.payView.popupWindow.isShowing())) {
      this.payView.popupWindow.dismiss();
      return true;
    }
    return false;
  }
}
