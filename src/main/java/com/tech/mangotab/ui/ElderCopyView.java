/*
 * A Button that toggles a full-screen popup listing elders from the ElderManager singleton, with
 * back and optional add buttons. The list is loaded at construction, a fetch is requested when it
 * is empty, and it is read again from the manager on each opening. The adapter and the listener
 * helpers take this view and use its package fields. Unlike ElderCopyButton, the popup is always
 * anchored to this view's root view, and refreshAdapter lets callers redraw the list.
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
public class ElderCopyView extends Button implements View.OnClickListener
{
  OnElderViewSelectListener chooseCallback;// 选择后的操作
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
  private ElderCopyViewAdapter adapter;
  Typeface typeface;
  LayoutInflater inflater;
  PopupWindow popupWindow;
  int popupHeight;

  public ElderCopyView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    this.context = context;
    typeface = CommonUtils.getDefaultTypeface(context);
    inflater = LayoutInflater.from(context);
    adapter = new ElderCopyViewAdapter(this);
    // An empty placeholder until loadElders, at the end of initPopup, assigns the manager's list.
    elders = new ArrayList();
    elderManager = ElderManager.getInstance(context);
    setOnClickListener(this);
    initPopup(context);
  }

  /**
   * 初始化popupmenu
   */
  private void initPopup(Context context)
  {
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
    popupWindow.setHeight(ViewGroup.LayoutParams.FILL_PARENT);
    popupWindow.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
    popupWindow.setFocusable(true);
    popupWindow.setOutsideTouchable(true);

    popupView.setOnTouchListener(new ElderCopyViewTouchListener(this));

    backButton.setOnClickListener(new ElderCopyViewDismissListener(this));

    addButton.setOnClickListener(new ElderCopyViewClickListener(this));

    listView.setOnItemClickListener(new ElderCopyViewItemClickListener(this));

    loadElders();
  }

  /**
   * 加载老人信息
   */
  private void loadElders()
  {
    this.elders = this.elderManager.getElders();
    // When the manager has no elders, this only starts a fetch through ElderCopyViewDataCallback;
    // elders stays empty until that callback acts.
    if (this.elders.size() == 0)
    {
      this.elderManager.fetchElderList(new ElderCopyViewDataCallback(this));
    }
  }

  private void refreshAndHideKeyboard()
  {
    this.elders = this.elderManager.getElders();
    // The context must be an Activity, or this cast throws ClassCastException.
    CommonUtils.hideSoftInput(this.context, ((Activity) this.context).getCurrentFocus());

  }

  /**
   * Re-reads the list and notifies the adapter, whereas refreshAndHideKeyboard re-reads it without
   * notifying.
   */
  public void refreshAdapter()
  {
    elders = this.elderManager.getElders();
    adapter.notifyDataSetChanged();
  }

  @Override
  public void onClick(View arg0)
  {
    // A click while the popup is open dismisses it; otherwise the list is re-read and the keyboard
    // hidden before it is shown.
    if (this.popupWindow.isShowing())
    {
      this.popupWindow.dismiss();
    }
    else
    {
      // 更新数据并且隐藏键盘
      refreshAndHideKeyboard();
      // getRootView is taken at click time, when the view is attached, so the popup is placed at
      // the bottom of the whole window.
      popupWindow.showAtLocation(this.getRootView(), Gravity.BOTTOM, 0, 0);
    }
  }

  public void setAddOnClickListener(View.OnClickListener paramOnClickListener)
  {
    this.addClickListener = paramOnClickListener;
  }

  public void setOnChooseElderCallback(OnElderViewSelectListener listener)
  {
    this.chooseCallback = listener;
  }

  public void setSupportAdd(boolean enabled)
  {
    // Safe to call any time after construction because initPopup has already created addButton.
    if (enabled)
      addButton.setVisibility(View.VISIBLE);
    else
      addButton.setVisibility(View.GONE);
  }
}
