/*
 * Edits one monitoring rule in one of three panels and converts it to and from a prefixed string.
 * setRuleType chooses which panel is visible and which format getRule produces. "C#" carries a
 * once/twice choice. "K#" carries five '|'-separated fields taken from two number inputs, a time
 * button and two checkboxes. "T#" carries a '|'-separated list of times. setRule parses the same
 * prefixes back into the widgets. All child views are looked up in onFinishInflate, so the control
 * must be inflated from a layout with those ids before other methods run. The time panel keeps
 * timeList in step with its item rows, which addTimeItem and refreshTimeItemTitles rely on.
 */
package com.tech.mangotab.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.tech.mangotab.R;
import com.tech.mangotab.util.CommonUtils;

import java.util.LinkedList;
import java.util.List;

/**
 * 监测规则控件
 * 
 *
 */
public class RuleSettingView extends FrameLayout {

	private Typeface typeface;
	private LayoutInflater inflater;
	private Context context;
	
	private RadioGroup ruleLayout1;
	private RadioButton onceButton;
	private RadioButton twiceButton;
	/**
	 * Decides both which panel setRuleType shows and which format getRule returns; it stays
	 * ItemCount.one until setRuleType is called, and setRule never changes it.
	 */
	private ItemCount ruleType = ItemCount.one;
	
	private LinearLayout ruleLayout2;
	EditText outMaxTimeEdit;
	EditText inMaxTimeEdit;
	AddTimeButton goHomeTimeButton;
	private CheckBox goHomeNotifyBox;
	private CheckBox goOutNotifyBox;
	
	LinearLayout ruleLayout3;
	AddTimeButton addButton;
	
	/**
	 * Holds the time strings of the time panel in the same order as its item rows, and
	 * refreshTimeItemTitles reads it by row position.
	 */
	List timeList;
	
	public RuleSettingView(Context context) {
		this(context, null);
	}

	public RuleSettingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		this.context = context;
		
		typeface = CommonUtils.getDefaultTypeface(context);
		inflater = LayoutInflater.from(context);
		timeList = new LinkedList();
	}
	
	private void setLayoutVisibility(int layout1Visibility, int layout2Visibility, int layout3Visibility)
	{
		this.ruleLayout1.setVisibility(layout1Visibility);
		this.ruleLayout2.setVisibility(layout2Visibility);
		this.ruleLayout3.setVisibility(layout3Visibility);
	}
	
	/**
	 * Inserts the new row at index childCount - 1 so the panel's existing last child stays at the
	 * end, then records the time in timeList. Example: with only that last child present,
	 * childCount is 1, the row goes to index 0 and addButton is told 2. Once an insertion leaves
	 * six or more children, addButton is hidden.
	 */
	final void addTimeItem(String title, final String time)
	{
		final View itemView = this.inflater.inflate(R.layout.rule3_item, null);
		TextView timeText = (TextView)itemView.findViewById(R.id.medicineTime);
		Button deleteButton = (Button)itemView.findViewById(R.id.deleteButton);
		timeText.setText(title);
		timeText.setTypeface(this.typeface);
		deleteButton.setTypeface(this.typeface);
		deleteButton.setOnClickListener(new RuleItemRemoveListener(this, itemView, time));
		int childCount = this.ruleLayout3.getChildCount();
		this.ruleLayout3.addView(itemView, childCount - 1);
		this.timeList.add(time);
		this.addButton.setTimeItemNum(childCount + 1);
		if (childCount + 1 > 5)
			this.addButton.setVisibility(View.GONE);
	}
	
	private void initViews()
	{
		this.initRuleLayout1Views();
		this.initRuleLayout2Views();
		this.initRuleLayout3Views();
	}
	
	private void initRuleLayout1Views()
	{
		this.ruleLayout1 = ((RadioGroup)findViewById(R.id.ruleLayout1));
		this.onceButton = ((RadioButton)findViewById(R.id.once));
		this.twiceButton = ((RadioButton)findViewById(R.id.twice));
	}
	
	private void initRuleLayout2Views()
	{
		this.ruleLayout2 = ((LinearLayout)findViewById(R.id.ruleLayout2));
		this.outMaxTimeEdit = ((EditText)findViewById(R.id.outMaxTime));
		this.inMaxTimeEdit = ((EditText)findViewById(R.id.inMaxTime));
		this.goHomeTimeButton = ((AddTimeButton)findViewById(R.id.goHomeTime));
		this.goHomeNotifyBox = ((CheckBox)findViewById(R.id.goHomeNotify));
		this.goOutNotifyBox = ((CheckBox)findViewById(R.id.goOutNotify));
		this.goHomeTimeButton.setTip("最晚回家时间：");
		this.outMaxTimeEdit.addTextChangedListener(new OutMaxTimeWatcher(this));
		this.inMaxTimeEdit.addTextChangedListener(new InMaxTimeWatcher(this));
		this.goHomeTimeButton.setOnSelectedResultListener(new RuleTextCallback(this));
	}
	
	private void initRuleLayout3Views()
	{
		this.ruleLayout3 = ((LinearLayout)findViewById(R.id.ruleLayout3));
		this.addButton = ((AddTimeButton)findViewById(R.id.addButton));
		this.addButton.setOnSelectedResultListener(new RuleDelegateCallback(this));
	}

	/**
	 * Renumbers every row except the last from timeList, so row 0 becomes "第1次应吃药时间：08:00".
	 * timeList must hold at least childCount - 1 entries. With five children left, addButton is
	 * shown again, which undoes the hide that addTimeItem does at six.
	 */
	final void refreshTimeItemTitles()
	{
		int childCount = this.ruleLayout3.getChildCount();
		if (childCount > 1)
		{
			int index = 0;
			while (true)
			{
				if (index >= childCount - 1)
				{
					if (childCount == 5)
						this.addButton.setVisibility(View.VISIBLE);
					return;
				}
				((TextView)this.ruleLayout3.getChildAt(index).findViewById(R.id.medicineTime)).setText("第" + (index + 1) + "次应吃药时间：" + (String)this.timeList.get(index));
				index += 1;
			}
		}
	}
	
	private String getRuleLayout1Rule()
	{
		// Yields "C#1" or "C#2"; with neither button checked the result is just "C#".
		String rule = "C#";
		int checkedId = this.ruleLayout1.getCheckedRadioButtonId();
		if (checkedId == R.id.twice)
			rule = rule + "2";
		else if (checkedId == R.id.once)
			rule = rule + "1";
		return rule;
	}
	
	private String getRuleLayout2Rule()
	{
		// Builds five '|'-separated fields: out time, in time, go-home time text, then '1' or '0'
		// for each checkbox, e.g. "K#3|5|<time>|1|0".
		StringBuilder builder = new StringBuilder("K#");
		builder.append(this.outMaxTimeEdit.getText().toString());
		builder.append("|");
		builder.append(this.inMaxTimeEdit.getText().toString());
		builder.append("|");
		builder.append(this.goHomeTimeButton.getText().toString());
		builder.append("|");
		if (this.goHomeNotifyBox.isChecked())
			builder.append('1');
		else
			builder.append('0');
		builder.append("|");
		if (this.goOutNotifyBox.isChecked())
			builder.append('1');
		else
			builder.append('0');
		String rule = builder.toString();
		Log.e("test", rule);
		return rule;
	}
	
	private String getRuleLayout3Rule()
	{
		// Joins the times with '|', e.g. "T#08:00|12:30"; an empty list gives "T#".
		StringBuilder str = new StringBuilder("T#");
		int size = this.timeList.size();
		int index = 0;
		
		while (true)
		{
			if (index >= size)
				return str.toString();
			
			str.append((String)this.timeList.get(index));
			if (index != size - 1)
				str.append("|");
			index += 1;
		}
	}
	
	private void setRuleLayout1Rule(String rule)
	{
		String subRule = rule.substring(2, rule.length());
		if ("1".equals(subRule))
			this.onceButton.setChecked(true);
		else if ("2".equals(subRule))
			this.twiceButton.setChecked(true);
	}
	
	private void setRuleLayout2Rule(String rule)
	{
		String subRule = rule.substring(2, rule.length());
		if (subRule == null)
			return;
		String[] parts = subRule.split("\\|");
		// Anything but exactly five fields is ignored as a whole. String.split drops trailing
		// empty fields but keeps inner ones, so a blank number field still counts as a field.
		if ((parts == null) || (parts.length != 5))
			return;
		this.outMaxTimeEdit.setText(parts[0]);
		this.inMaxTimeEdit.setText(parts[1]);
		this.goHomeTimeButton.setText(parts[2]);
		this.goHomeNotifyBox.setChecked(parts[3].equals("1"));
		this.goOutNotifyBox.setChecked(parts[4].equals("1"));
	}
	
	private void setRuleLayout3Rule(String rule)
	{
		String subRule = rule.substring(2, rule.length());
		if (subRule == null)
			return;
		String[] strArray = subRule.split("\\|");
		// Items are appended after the rows already present; nothing is removed first.
		setRule3Times(strArray);
	}
	
	public int getInMaxTime()
	{
		// Falls back to 3 when the field is empty or not an integer.
		int i = 3;
		String str = this.inMaxTimeEdit.getText().toString();
		try
		{
			i = Integer.parseInt(str);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		return i;
	}
	
	public int getOutMaxTime()
	{
		// Same fallback of 3 as getInMaxTime.
		int i = 3;
		String str = this.outMaxTimeEdit.getText().toString();
		try
		{
			i = Integer.parseInt(str);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		return i;
	}
	
	public String getRule()
	{
		String str = getRuleLayout1Rule();
		
		// Only the format chosen by setRuleType is returned; the contents of the other panels are
		// ignored.
		switch (ruleType)
		{
		case one:
			str = getRuleLayout1Rule();
			break;
		case two:
			str = getRuleLayout2Rule();
			break;
		case three:
			str = getRuleLayout3Rule();
			break;
		}
		
		return str;
	}
	
	public ItemCount getRuleType()
	{
		return this.ruleType;
	}
	
	@Override
	protected void onFinishInflate()
	{
		super.onFinishInflate();
		// Child views exist only once inflation has finished, so every field lookup happens here;
		// methods called before this point hit null fields.
		initViews();
		CommonUtils.applyTypeface(this.context, this);
	}

	public void setRule(String rule)
	{
		// Dispatches on the prefix; null, empty or unknown rules are ignored, and ruleType is left
		// unchanged.
		if (TextUtils.isEmpty(rule))
			return;
		
		if (rule.startsWith("C#"))
		{
			setRuleLayout1Rule(rule);
		} else if (rule.startsWith("K#"))
		{
			setRuleLayout2Rule(rule);
		} else if (rule.startsWith("T#"))
		{
			setRuleLayout3Rule(rule);
		}
	}

	public void setRule3Times(String[] exp_arr)
	{
		if (exp_arr == null)
			return;
		
		String exp = "";
		String[] exp_item = null;
		int i = 0;
		
		while (true)
		{	
			if (i >= exp_arr.length)
				return;
			
			exp = exp_arr[i];
			exp_item = exp.split(":");
			// Pads one-digit parts, so "8:5" becomes "08:05"; entries that don't split into
			// exactly two parts are used unchanged.
			if ((exp_item != null) && (exp_item.length == 2))
			{
				if (exp_item[0].length() == 1)
					exp_item[0] = "0" + exp_item[0];
				
				if (exp_item[1].length() == 1)
					exp_item[1] = "0" + exp_item[1];
				exp = exp_item[0] + ":" + exp_item[1];
			}
			
			// Titles are numbered from 1 by array position, not by how many rows already exist.
			addTimeItem("第" + (i + 1) + "次应吃药时间：" + exp, exp);
			
			++i;
		}
	}

	public void setRuleType(ItemCount type)
	{
		switch (type)
		{
		case one:
			// 0 is View.VISIBLE and 8 is View.GONE, so exactly one panel shows.
			setLayoutVisibility(0, 8, 8);
			break;
		case two:
			setLayoutVisibility(8, 0, 8);
			break;
		case three:
			setLayoutVisibility(8, 8, 0);
			break;
		default:
			setLayoutVisibility(0, 8, 8);
			break;
		}
		
		ruleType = type;
	}
}
