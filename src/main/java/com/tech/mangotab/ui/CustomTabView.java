/*
 * Builds tab views from the tab_item3 layout and restyles them on selection. createTabView gives
 * each tab the default typeface, its label and an equal weight. onTabChanged swaps text colour and
 * background between the old and new tab. The colours and the inflater are loaded once in the
 * constructor.
 */
package com.tech.mangotab.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tech.mangotab.R;
import com.tech.mangotab.util.CommonUtils;

/**
 * 自定义的{@link TabStripView}，用于显示Tab
 */
public class CustomTabView extends TabStripView
{
  protected Typeface typeface;
  private LayoutInflater inflater;
  private int normalTextColor;
  private int selectedTextColor;

  public CustomTabView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    normalTextColor = context.getResources().getColor(R.color.tab_text_coror);
    selectedTextColor = context.getResources().getColor(R.color.tab_text_coror_selected);
    typeface = CommonUtils.getDefaultTypeface(context);
    inflater = LayoutInflater.from(context);
  }

  /**
   * Either view may be null, for example when there is no previous tab, and that side is skipped.
   * Each tab must contain a TextView with id tv_text, otherwise setTextColor is called on null.
   */
  protected void onTabChanged(View oldTabView, View newTabView)
  {
    if (oldTabView != null)
    {
      TextView text = ((TextView) oldTabView.findViewById(R.id.tv_text));
      text.setTextColor(normalTextColor);
      oldTabView.setBackgroundResource(R.drawable.sensor_tab_normal);
    }
    if (newTabView != null)
    {
      TextView text = (TextView) newTabView.findViewById(R.id.tv_text);
      text.setTextColor(selectedTextColor);
      newTabView.setBackgroundResource(R.drawable.sensor_tab_press);
    }
  }

  @Override
  protected View createTabView(String label)
  {
    // Inflated with a null parent, so no layout params from the XML root are applied; they are set
    // explicitly below.
    final RelativeLayout tabIndicator = (RelativeLayout) inflater.inflate(R.layout.tab_item3, null);
    TextView textView = (TextView) tabIndicator.findViewById(R.id.tv_text);
    textView.setTypeface(typeface);

    // Weight 1 on every tab gives each one an equal share of the leftover space in a LinearLayout
    // parent.
    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
    tabIndicator.setLayoutParams(layoutParams);

    textView.setText(label);

    return tabIndicator;
  }
}
