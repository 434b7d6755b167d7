/*
 * A Button that toggles a full-screen popup holding a CustomDatePicker under a cancel/ok header.
 * datePickerModel chooses which picker columns show and which parts formatDate and
 * formatDateChinese emit. playDate holds the current date string. The popup and its listeners are
 * built once in the constructor, and each opening reapplies the mode and hides the soft keyboard.
 * The helper listener classes receive this button and work through its package-private fields.
 */
package com.tech.mangotab.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tech.mangotab.R;
import com.tech.mangotab.ui.timepicker.CustomDatePicker;
import com.tech.mangotab.ui.timepicker.PickerMode;
import com.tech.mangotab.util.CommonUtils;

/*
 * 属性和操作Button，里面包含了popup，可以显示时间，可以选择时间
 */
public class DateTimeButton extends Button implements View.OnClickListener
{
  View.OnClickListener okClickListener;
  // 头部的三个控件
  private Button cancelBtn;// 取消
  private Button okBtn;// 确定
  TextView tipView;// 中间提示
  TextView dateTextView;// 显示时间

  private Context context;
  /**
   * Default is in year-month-day form; setPlayDate stores any string without checking it.
   */
  String playDate = "1900-01-01";
  String playDateText = "";
  protected Typeface typeface;
  private LayoutInflater inflater;
  private View popupMenu;

  PopupWindow daysPopupWindow;
  int popupHeight;
  private CustomDatePicker calendar;
  PickerMode datePickerModel = PickerMode.yearModel;
  /**
   * Evaluated during construction while the button has no parent, so getRootView returns the
   * button itself until setRootView supplies another view.
   */
  private View rootView = getRootView();

  public DateTimeButton(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    this.context = paramContext;
    typeface = CommonUtils.getDefaultTypeface(paramContext);
    inflater = LayoutInflater.from(paramContext);
    setOnClickListener(this);
    initPopup(paramContext);
  }

  /**
   * yearModel gives year-MM-dd, monthModel gives MM-dd and dayModel gives dd; month 3 with day 7
   * yields "03-07" in monthModel and "07" in dayModel.
   */
  final String formatDate(int year, int month, int day)
  {
    StringBuilder builder = new StringBuilder();
    if (datePickerModel == PickerMode.yearModel)
    {
      builder.append(year).append("-");
    }

    if ((datePickerModel == PickerMode.yearModel) || (datePickerModel == PickerMode.monthModel))
    {
      // Values below 10 get a leading zero; nothing checks the upper range, and the year is never
      // padded.
      if (month < 10)
      {
        builder.append("0");
      }
      builder.append(month).append("-");
    }

    if (day < 10)
    {
      builder.append("0");
    }
    builder.append(day);
    return builder.toString();
  }

  private void updatePickerAndHideKeyboard()
  {
    updatePickerView();
    // Assumes the context is an Activity; any other Context makes this cast throw
    // ClassCastException.
    CommonUtils.hideSoftInput(this.context, ((Activity) this.context).getCurrentFocus());
  }

  private void initPopup(Context context)
  {
    popupMenu = inflater.inflate(R.layout.date_popup, null);
    applyTypeface((ViewGroup) popupMenu);

    cancelBtn = (Button) popupMenu.findViewById(R.id.back);
    okBtn = (Button) popupMenu.findViewById(R.id.ok);
    tipView = (TextView) popupMenu.findViewById(R.id.textTip);
    dateTextView = (TextView) popupMenu.findViewById(R.id.dateText);
    calendar = (CustomDatePicker) popupMenu.findViewById(R.id.datePicker);

    // Integer division truncates: a screen height of 1920 gives 640.
    popupHeight = 1 * CommonUtils.getScreenHeight(context) / 3;
    daysPopupWindow = new PopupWindow(popupMenu);
    // A semi-transparent black backdrop; a non-null background is also what lets PopupWindow
    // handle outside touches and the back key.
    daysPopupWindow.setBackgroundDrawable(new ColorDrawable(0xb0000000));
    daysPopupWindow.setAnimationStyle(R.style.popupAnimation);
    // FILL_PARENT in both directions makes the popup cover the whole screen, so the touch listener
    // on popupMenu sees touches over that full area.
    daysPopupWindow.setHeight(ViewGroup.LayoutParams.FILL_PARENT);
    daysPopupWindow.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
    daysPopupWindow.setFocusable(true);
    daysPopupWindow.setOutsideTouchable(true);

    calendar.setOnSelectedDateListener(new DateTimeButtonPickerListener(this));

    popupMenu.setOnTouchListener(new DateTimeButtonTouchListener(this));

    cancelBtn.setOnClickListener(new DateTimeButtonDismissListener(this));
    okBtn.setOnClickListener(new DateTimeButtonConfirmListener(this));
  }

  /**
   * Same layout rules as formatDate with 年, 月 and 日 as separators; the day always ends in 日, so
   * month 3 with day 7 in monthModel gives "03月07日".
   */
  final String formatDateChinese(int year, int month, int day)
  {
    StringBuilder builder = new StringBuilder();
    if (datePickerModel == PickerMode.yearModel)
    {
      builder.append(year).append("年");
    }

    if ((datePickerModel == PickerMode.yearModel) || (datePickerModel == PickerMode.monthModel))
    {
      if (month < 10)
      {
        builder.append("0");
      }
      builder.append(month).append("月");
    }

    if (day < 10)
    {
      builder.append("0");
    }
    builder.append(day).append("日");
    return builder.toString();
  }

  private void updatePickerView()
  {
    // Any mode other than month or day, yearModel included, shows all three columns.
    if (datePickerModel == PickerMode.monthModel)
    {
      calendar.showMonthModel();
    }
    else if (datePickerModel == PickerMode.dayModel)
    {
      calendar.showDayOnly();
    }
    else
    {
      calendar.showYearMonthDay();
    }
  }

  protected void applyTypeface(ViewGroup parent)
  {
    // A Button or EditText is also a TextView, so it takes the first branch; only non-text
    // ViewGroups are recursed into.
    final Typeface typeface = this.typeface;
    for (int i = 0; i < parent.getChildCount(); i++)
    {
      final View child = parent.getChildAt(i);
      if (child instanceof TextView)
      {
        ((TextView) child).setTypeface(typeface);
      }
      else if (child instanceof Button)
      {
        ((Button) child).setTypeface(typeface);
      }
      else if (child instanceof EditText)
      {
        ((EditText) child).setTypeface(typeface);
      }
      else if (child instanceof ViewGroup)
      {
        applyTypeface((ViewGroup) child);
      }
    }
  }

  public String getPlayDate()
  {
    return playDate;
  }

  public String getPlayDateText()
  {
    return playDateText;
  }

  public void onClick(View paramView)
  {
    // A click while the popup is open closes it; otherwise the picker is refreshed for the current
    // mode before the popup appears at the bottom of rootView.
    if (daysPopupWindow.isShowing())
    {
      daysPopupWindow.dismiss();
    }
    else
    {
      updatePickerAndHideKeyboard();
      daysPopupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }
  }

  public void setDatePickerModel(PickerMode model)
  {
    // Takes effect on the picker at once, with the same mapping as updatePickerView; later calls
    // to the format methods use the new mode.
    datePickerModel = model;
    if (datePickerModel == PickerMode.monthModel)
    {
      calendar.showMonthModel();
    }
    else if (datePickerModel == PickerMode.dayModel)
    {
      calendar.showDayOnly();
    }
    else
    {
      calendar.showYearMonthDay();
    }
  }

  public void setOnOkClickListener(View.OnClickListener paramOnClickListener)
  {
    this.okClickListener = paramOnClickListener;
  }

  public void setPlayDate(String paramString)
  {
    this.playDate = paramString;
  }

  public void setRootView(View rootView)
  {
    this.rootView = rootView;
  }
}
