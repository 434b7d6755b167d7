/*
 * A row of indicator dots, one ImageView per page, in which one dot is marked selected by swapping
 * its background. Subclasses supply the two drawable resources. setIndicatorCount rebuilds the row
 * and reapplies the stored selection, and setMarginDip rebuilds it with new spacing.
 */
package com.tech.mangotab.ui;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

public abstract class PageIndicatorView extends LinearLayout
{
  private int marginPx;
  private int selectedIndex;
  private Context context;
  private int indexBackgroundResId;
  private int indexSelectedResId;

  /**
   * Rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5, plus 0.5 makes 5.
   */
  private int dipToPx(Context paramContext, float paramFloat)
  {
    return (int)(0.5F + paramFloat * paramContext.getResources().getDisplayMetrics().density);
  }

  /**
   * selectedIndex is kept across the rebuild; if it falls outside the new count, no dot is marked.
   */
  public final void setIndicatorCount(int paramInt)
  {
    if (getChildCount() > 0)
      removeAllViews();
    addIndicators(paramInt);
    setSelectedIndex(this.selectedIndex);
  }

  public void addIndicators(int paramInt)
  {
    if (paramInt <= 0)
      return;
    for (int i = 0; ; i++)
    {
      if (i >= paramInt)
        return;
      ImageView localImageView = new ImageView(this.context);
      localImageView.setImageResource(this.indexBackgroundResId);
      // Each dot wraps its content (-2) and gets the stored margin on its left and right.
      LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(-2, -2);
      localLayoutParams.setMargins(this.marginPx, 0, this.marginPx, 0);
      localImageView.setLayoutParams(localLayoutParams);
      addView(localImageView);
    }
  }

  protected abstract int getIndexBackgroundResId();

  protected abstract int getIndexSelectedBackgroundResId();

  public void setMarginDip(float paramFloat)
  {
    // Zero or negative margins are ignored; otherwise the existing dots are rebuilt with the new
    // spacing.
    if (paramFloat <= 0.0F)
      return;
    this.marginPx = dipToPx(this.context, paramFloat);
    setIndicatorCount(getChildCount());
  }

  /**
   * Out-of-range indexes are ignored; the previously selected dot gets the normal background back
   * before the new one is marked.
   */
  public void setSelectedIndex(int paramInt)
  {
    if ((paramInt >= getChildCount()) || (paramInt < 0))
      return;
    getChildAt(this.selectedIndex).setBackgroundResource(this.indexBackgroundResId);
    getChildAt(paramInt).setBackgroundResource(this.indexSelectedResId);
    this.selectedIndex = paramInt;
  }

  /**
   * The two abstract getters run here, before any subclass field initializers.
   */
  protected PageIndicatorView(Context paramContext)
  {
    super(paramContext);
    this.context = paramContext;
    this.indexBackgroundResId = getIndexBackgroundResId();
    this.indexSelectedResId = getIndexSelectedBackgroundResId();
  }
}
