/*
 * A LinearLayout that acts as a button: a click toggles a full-screen popup listing elders from
 * the ElderManager singleton, with a back button and an add button that can be hidden. The list is
 * read at construction, a fetch is requested when the manager has none, and it is read again on
 * every opening. The adapter and the listener helpers are built with this view and work through
 * its package fields, such as elders, chooseCallback and addClickListener. rootView chooses the
 * popup's anchor, falling back to this view's own root.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tech.mangotab.R;
import com.tech.mangotab.elder.Elder;
import com.tech.mangotab.elder.ElderManager;
import com.tech.mangotab.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/*
 * 属性和操作Button，里面包含了popup，可以显示文本，可以选择文本
 */
public class ElderCopyButton extends LinearLayout implements View.OnClickListener
{
  OnElderCopySelectListener chooseCallback;// 选择后的操作
  View.OnClickListener addClickListener;
  // 头部的三个控件
  private Button backButton;// 取消
  private Button addButton;// 添加
  private TextView titleView;// 中间提示
  private ListView listView;
  private View popupView;

  private Context context;
  List<Elder> elders;
  ElderManager elderManager;
  ElderCopyButtonAdapter adapter;
  Typeface typeface;
  LayoutInflater inflater;
  PopupWindow popupWindow;
  int popupHeight;
  private View rootView = null;

  public ElderCopyButton(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    this.context = context;
    typeface = CommonUtils.getDefaultTypeface(context);
    inflater = LayoutInflater.from(context);
    adapter = new ElderCopyButtonAdapter(this);
    // An empty placeholder until loadElders, at the end of initPopup, replaces it with whatever
    // getElders returns.
    elders = new ArrayList();
    elderManager = ElderManager.getInstance(context);
    setOnClickListener(this);
    initPopup(context);
  }

  /**
   * 加载老人信息
   */
  private void loadElders()
  {
    elders = elderManager.getElders();
    // An empty result only starts a fetch through ElderCopyButtonDataCallback; the call does not
    // wait, so elders stays empty for now.
    if (elders.size() == 0)
    {
      elderManager.fetchElderList(new ElderCopyButtonDataCallback(this));
    }
  }

  /**
   * 初始化popupmenu
   */
  private void initPopup(Context context)
  {
    // Uses the same address_popup layout as ElderCopyView, so the ids back, add, title and
    // listView must exist there.
    popupView = inflater.inflate(R.layout.address_popup, null);
    CommonUtils.applyTypeface(context, (ViewGroup) popupView);

    backButton = (Button) popupView.findViewById(R.id.back);
    addButton = (Button) popupView.findViewById(R.id.add);
    titleView = (TextView) popupView.findViewById(R.id.title);
    listView = (ListView) popupView.findViewById(R.id.listView);
    listView.setAdapter(adapter);
    titleView.setText(R.string.choose_elder_info);

    popupHeight = 1 * CommonUtils.getScreenHeight(context) / 3;
    popupWindow = new PopupWindow(popupView);
    popupWindow.setBackgroundDrawable(new ColorDrawable(0xb0000000));
    popupWindow.setAnimationStyle(R.style.popupAnimation);
    popupWindow.setHeight(LayoutParams.FILL_PARENT);
    popupWindow.setWidth(LayoutParams.FILL_PARENT);
    popupWindow.setFocusable(true);
    popupWindow.setOutsideTouchable(true);

    popupView.setOnTouchListener(new ElderCopyButtonTouchListener(this));

    backButton.setOnClickListener(new ElderCopyButtonDismissListener(this));

    addButton.setOnClickListener(new ElderCopyButtonClickListener(this));

    listView.setOnItemClickListener(new ElderCopyButtonItemClickListener(this));

    // Runs last, after the adapter and every listener are attached.
    loadElders();
  }

  /**
   * 更新数据并且隐藏键盘
   */
  private void refreshElders()
  {
    elders = elderManager.getElders();
    // Casts the context to Activity; a non-Activity context throws here.
    CommonUtils.hideSoftInput(this.context, ((Activity) this.context).getCurrentFocus());
  }

  @Override
  public void onClick(View arg0)
  {
    // Toggles: a click while open dismisses; otherwise the list is re-read before the popup is
    // shown.
    if (popupWindow.isShowing())
      popupWindow.dismiss();
    else
    {
      // 弹出更新数据并且隐藏键盘
      refreshElders();
      // With no explicit anchor, getRootView is taken at click time, once the view is attached to
      // a window.
      if (rootView == null)
      {
        popupWindow.showAtLocation(this.getRootView(), Gravity.BOTTOM, 0, 0);
      }
      else
      {
        popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
      }
    }
  }

  public void setAddOnClickListener(View.OnClickListener paramOnClickListener)
  {
    this.addClickListener = paramOnClickListener;
  }

  public void setOnChooseElderCallback(OnElderCopySelectListener callback)
  {
    this.chooseCallback = callback;
  }

  public void setRootView(View view)
  {
    rootView = view;
  }

  public void setSupportAdd(boolean enabled)
  {
    // addButton already exists because initPopup runs in the constructor; GONE also frees its
    // space in the header.
    if (enabled)
      addButton.setVisibility(View.VISIBLE);
    else
      addButton.setVisibility(View.GONE);
  }
}
