/*
 * Tracks a gesture on the form's scroll area through coordinate and time fields shared with
 * ElderDetailView. A down event records the start point and time, each move records the latest
 * point, and the up event decides whether to dismiss.
 */
package com.tech.mangotab.ui;

import android.view.MotionEvent;
import android.view.View;

// Dismisses the detail popup on a quick rightward swipe.
class SwipeDismissTouchListener
  implements View.OnTouchListener
{
  final ElderDetailView detailView;

  SwipeDismissTouchListener(ElderDetailView elderDetailView)
  {
    this.detailView = elderDetailView;
  }

  @Override
  public boolean onTouch(View view, MotionEvent event)
  {
    boolean handled = false;
    switch (event.getAction())
    {
    case MotionEvent.ACTION_DOWN:
      this.detailView.downX = ((int)event.getX());
      this.detailView.downY = ((int)event.getY());
      this.detailView.downTime = System.currentTimeMillis();
      break;
    case MotionEvent.ACTION_UP:
    {
      this.detailView.upTime = System.currentTimeMillis();
      int distanceX = Math.abs(this.detailView.upX - this.detailView.downX);
      // Dismisses only if the gesture took under 500 ms, moved further horizontally than
      // vertically, ended to the right of where it started, and its x distance in pixels, run
      // through dipToPx as if it were dp, exceeds 200. At density 2.0, a 101 px move passes.
      if ((this.detailView.upTime - this.detailView.downTime < 500L) && (ElderDetailView.dipToPx(this.detailView.context, distanceX) > 200.0F) && (distanceX > Math.abs(this.detailView.upY - this.detailView.downY)) && (this.detailView.upX > this.detailView.downX))
      {
        this.detailView.dismiss();
        handled = true;
        break;
      }
      // A gesture that does not dismiss resets the coordinates to 0, so a later tap with no move
      // has upX 0 and fails the rightward check.
      this.detailView.downX = (this.detailView.downY = 0);
      this.detailView.upX = (this.detailView.upY = 0);
      break;
    }
    case MotionEvent.ACTION_MOVE:
      this.detailView.upX = ((int)event.getX());
      this.detailView.upY = ((int)event.getY());
      break;
    default:
      break;
    }
    // True only for the up event that dismisses.
    return handled;
  }
}
