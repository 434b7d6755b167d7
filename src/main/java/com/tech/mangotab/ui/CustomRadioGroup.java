/*
 * A vertical LinearLayout that groups RadioButtons, both its direct children and those one level
 * down inside child LinearLayouts, and tracks one checked id. Each RadioButton gets a touch
 * listener bound to this group as it is added, and uncheckOthers clears every button at both
 * levels except one. checkedId is written only through setCheckedId and read back by
 * getCheckedRadioButtonId. The hierarchy listener is installed once at construction, and the
 * public setter only changes its delegate. After inflation, a preset checkedId is pushed to its
 * button while restoringChecked is raised.
 */
package com.tech.mangotab.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

public class CustomRadioGroup extends LinearLayout
{
  OnRadioGroupCheckedIdListener checkedListener;
  // holds the checked id; default is -1
  int checkedId = -1;
  // tracks children radio button checked state
  CompoundButton.OnCheckedChangeListener checkedChangeListener;
  // set while the checked state is restored after inflation
  boolean restoringChecked = false;

  private RadioGroupHierarchyChangeListener hierarchyListener;

  public CustomRadioGroup(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    // -1 is the "nothing checked" value; onFinishInflate skips its restore step when it sees it.
    checkedId = -1;
    setOrientation(VERTICAL);
    initListeners();
  }

  public CustomRadioGroup(Context context)
  {
    super(context);
    setOrientation(VERTICAL);
    initListeners();
  }
  
  private void initListeners()
  {
    checkedChangeListener = new RadioGroupCheckedChangeListener(this);
    hierarchyListener = new RadioGroupHierarchyChangeListener(this);
    // Calls the superclass method because this class's own setOnHierarchyChangeListener only
    // changes hierarchyListener's delegate and never registers anything with the framework.
    super.setOnHierarchyChangeListener(hierarchyListener);
    
  }

  final void setCheckedById(int id, boolean checked)
  {
    // findViewById searches this view and all of its descendants, so a nested button is found too;
    // an id that is missing or belongs to a view that is not a RadioButton makes the call a silent
    // no-op.
    View v = findViewById(id);
    if (v == null || !(v instanceof RadioButton))
    {
      return;
    }
    ((RadioButton) v).setChecked(checked);
  }

  /**
   * Goes only two levels deep and compares by reference; RadioButtons nested deeper are left
   * alone, and passing null unchecks every button it reaches.
   */
  void uncheckOthers(RadioButton except)
  {
    for (int i = 0, count = getChildCount(); i < count; i++)
    {
      View v = getChildAt(i);
      if (v instanceof RadioButton)
      {
        if(v!=except){
          ((RadioButton) v).setChecked(false);
        }
      }
      else if (v instanceof LinearLayout)
      {
        for (int j = 0, count1 = ((LinearLayout) v).getChildCount(); j < count1; j++)
        {
          View v1 = ((LinearLayout) v).getChildAt(j);
          if (v1 instanceof RadioButton)
          {
            RadioButton btn = ((RadioButton) v1);
            if(btn!=except)
            {
              btn.setChecked(false);
            }
          }
        }
      }
    }
  }

  final void setCheckedId(int id)
  {
    // Only records the id; no button's checked state changes here.
    checkedId = id;
  }

  public CustomLinearLayoutParams newLayoutParams(AttributeSet attrs)
  {
    return new CustomLinearLayoutParams(getContext(), attrs);
  }

  public void addView(View child, int index, ViewGroup.LayoutParams params)
  {
    // Direct RadioButtons get a RadioGroupViewTouchListener and nested ones a
    // RadioGroupButtonTouchListener, each replacing any touch listener set on the button earlier.
    if (child instanceof RadioButton)
    {
      RadioButton btn = (RadioButton) child;
      btn.setOnTouchListener(new RadioGroupViewTouchListener(this,btn));
    }else if(child instanceof LinearLayout)
    {
      // Only the children the LinearLayout already holds at the moment it is added are scanned;
      // buttons added to it later get no listener.
      int childcount = ((LinearLayout) child).getChildCount();
      for (int i = 0; i < childcount; i++)
      {
        View subchild = ((LinearLayout) child).getChildAt(i);
        if (subchild instanceof RadioButton)
        {
          RadioButton subbtn = (RadioButton) subchild;
          subbtn.setOnTouchListener(new RadioGroupButtonTouchListener(this,subbtn));

        }
      }
    }
    super.addView(child, index, params);
  }

  protected boolean checkLayoutParams(ViewGroup.LayoutParams p)
  {
    // Params of any other type fail this check, so ViewGroup regenerates them before the child is
    // attached.
    return p instanceof CustomLinearLayoutParams;
  }

  protected LinearLayout.LayoutParams generateDefaultLayoutParams()
  {
    return new CustomLinearLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
  }

  public LinearLayout.LayoutParams generateLayoutParams(AttributeSet attrs)
  {
    // Routes XML attributes through newLayoutParams so inflated children carry
    // CustomLinearLayoutParams and pass checkLayoutParams.
    return newLayoutParams(attrs);
  }

  public int getCheckedRadioButtonId()
  {
    return this.checkedId;
  }

  protected void onFinishInflate()
  {
    super.onFinishInflate();
    if (this.checkedId != -1)
    {
      // restoringChecked is true exactly for the duration of this setChecked call, so code that
      // reads it can tell a restore from a user tap.
      restoringChecked = true;
      setCheckedById(this.checkedId, true);
      restoringChecked = false;
      setCheckedId(this.checkedId);
    }
  }

  public void onInitializeAccessibilityEvent(AccessibilityEvent paramAccessibilityEvent)
  {
    super.onInitializeAccessibilityEvent(paramAccessibilityEvent);
    // Reports this class's name to accessibility services instead of LinearLayout's.
    paramAccessibilityEvent.setClassName(CustomRadioGroup.class.getName());
  }

  public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo paramAccessibilityNodeInfo)
  {
    super.onInitializeAccessibilityNodeInfo(paramAccessibilityNodeInfo);
    paramAccessibilityNodeInfo.setClassName(CustomRadioGroup.class.getName());
  }

  public void setOnCheckedChangeListener(OnRadioGroupCheckedIdListener checkedIdListener)
  {
    this.checkedListener = checkedIdListener;
  }

  public void setOnHierarchyChangeListener(ViewGroup.OnHierarchyChangeListener listener)
  {
    // The registered listener stays hierarchyListener; the caller's listener is only stored in its
    // delegateListener field.
    this.hierarchyListener.delegateListener = listener;
  }
}
