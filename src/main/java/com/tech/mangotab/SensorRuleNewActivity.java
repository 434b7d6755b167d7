/*
 * Edits one sensor's usage rule. onCreate reads the sensor id, binds the views and asks
 * HubSensorManager.fetchPlanItem for the stored rule. showRule lays out the form for a loaded
 * SensorRule in one of three modes. Child activities started with request codes 1000 to 1003
 * return the scene, repeat days, user and count rule, and onActivityResult writes each into the
 * shared sensorRule. The plan string starts with a two-character prefix: "C#" a daily count, "T#"
 * pipe-separated medicine times, "K#" five key-chain fields. submitRule sends the rule only after
 * validateRule rebuilds the plan from the form.
 */
package com.tech.mangotab;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tech.mangotab.model2.HubSensorManager;
import com.tech.mangotab.model2.SensorRule;
import com.tech.mangotab.ui.SimpleTimeButton;
import com.tech.mangotab.ui.TimeButton;
import com.tech.mangotab.ui.TitleBar;
import com.tech.mangotab.util.CommonUtils;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

public class SensorRuleNewActivity extends BaseActivity implements View.OnClickListener {

	private TitleBar titleBar;
	private View sceneView, dateView, ruleView, elderView, otherSceneView,
			keyChainTimeView;
	CheckBox notifyMeCheck, notifyElderCheck, onOffCheck,
			notifyInCheck, notifyOutCheck;
	private EditText outDurationEdit, backDurationEdit, otherSceneEdit;
	private TimeButton endTimeButton;
	private TextView sceneText, dateText, elderText, ruleText;
	private View notifyInLayout, notifyOutLayout, drugMainLayout,
			detailRuleView;
	LinearLayout drugListLayout;
	private ImageView ruleImage;
	SimpleTimeButton addDrugButton;
	Button submitButton;

	private String sensorId;
	SensorRule sensorRule;
	/**
	 * Layout mode, set by showRule and by a scene result. onClick uses it to decide which rows
	 * open a picker.
	 */
	private ItemDragMode mode = ItemDragMode.NORMAL;
	/**
	 * Stays null until a "K#" plan is parsed, or until validateRule creates it for sensor ids "E"
	 * and "F".
	 */
	private RuleKey keyChainRule = null;
	/**
	 * Times and count from a loaded "T#" plan. validateRule builds the plan again from drugList,
	 * not from these.
	 */
	private String[] drugTimes = null;
	int drugCount = 0;
	/**
	 * Medicine time strings in the order their rows were added to drugListLayout. validateRule
	 * joins them into the "T#" plan.
	 */
	List drugList = new LinkedList();

	/**
	 * Inflates one time row labelled with its 1-based position pos and appends it to
	 * drugListLayout. It also records time in drugList, so the list and the rows keep the same
	 * order. The delete button gets a RemoveItemClickListener bound to this row and time.
	 */
	void addDrugTime(int pos, String time) {

		View itemView = View.inflate(SensorRuleNewActivity.this,
				R.layout.item_drag_time, null);
		TextView timeText = (TextView) itemView.findViewById(R.id.tv_time);
		Button deleteButton = (Button) itemView.findViewById(R.id.btn_delete);
		if (drugList == null)
			drugList = new LinkedList();
		drugList.add(time);
		// renumberDrugItems depends on this label starting with "第" followed by the position.
		timeText.setText("第" + pos + "次吃药时间：" + time);
		drugListLayout.addView(itemView);
		deleteButton.setOnClickListener(new RemoveItemClickListener(this,
				itemView, time));
	}

	/**
	 * Sensor ids "E" and "F" give key-chain mode whatever the scene; scene "药盒" gives the
	 * medicine-time list; anything else gives the normal count rule. State 1 checks the switch and
	 * shows the detail section, and 0 unchecks and hides it. Other state values leave both
	 * untouched, and required and remind treat their checkboxes the same way. Last, the plan
	 * string fills the fields of the chosen mode.
	 */
	void showRule(SensorRule rule) {
		if ((rule.sensorId.equals("E")) || (rule.sensorId.equals("F"))) {
			mode = ItemDragMode.KEYCHAIN;
			showKeyChainLayout();
		} else if (rule.scene.equals("药盒")) {
			mode = ItemDragMode.DRAG;
			showDragLayout();
		} else {
			mode = ItemDragMode.NORMAL;
			showNormalLayout();
		}
		if (rule.state == 0) {
			onOffCheck.setChecked(false);
			hideDetailRule();
		} else if (rule.state == 1) {
			onOffCheck.setChecked(true);
			showDetailRule();
		}
		sceneText.setText(rule.scene);
		dateText.setText(formatRepeatDays(rule.cycle));
		elderText.setText(rule.user);

		if (rule.required == 1) {
			notifyMeCheck.setChecked(true);
		} else if (rule.required == 0) {
			notifyMeCheck.setChecked(false);
		}

		if (rule.remind == 1) {
			notifyElderCheck.setChecked(true);
		} else if (rule.remind == 0) {
			notifyElderCheck.setChecked(false);
		}
		applyRuleString(rule.plan);
	}

	/**
	 * Copies the key-chain parts into the two duration edits, the end-time button and the two
	 * notify checkboxes. A null key leaves the form as it is.
	 */
	private void fillKeyChainRule(RuleKey key) {
		if (key != null) {
			outDurationEdit.setText(key.firstPart);
			backDurationEdit.setText(key.secondPart);
			endTimeButton.setText(key.thirdPart);
			endTimeButton.showMinWheel();
			notifyInCheck.setChecked(key.firstFlag);
			notifyOutCheck.setChecked(key.secondFlag);
		}
	}

	/**
	 * Sends the flag for this sensor through updatePlanItemState. SensorToggleCallback is built
	 * with this activity and the same flag.
	 */
	void saveNotify(boolean notify, CheckBox checkBox) {
		HubSensorManager.getInstance(getApplicationContext()).updatePlanItemState(
				sensorId, notify, new SensorToggleCallback(this, notify));
	}

	/**
	 * Rows are numbered from 1, so times {"08:00", "20:00"} become rows 1 and 2. A null array adds
	 * nothing.
	 */
	private void addDrugTimes(String[] times) {
		if (times != null)
			for (int i = 0; i < times.length; ++i)
				addDrugTime(i + 1, times[i]);
	}

	/**
	 * Keeps the switch and sensorRule.state in step: true maps to 1, false maps to 0.
	 */
	void setOnOffState(boolean check) {
		onOffCheck.setChecked(check);

		if (true == check) {
			sensorRule.state = 1;
		} else
			sensorRule.state = 0;
	}

	/**
	 * Dispatches on the first two characters. "C#" updates the count text, "T#" turns the rest
	 * into medicine rows, and "K#" fills the five key-chain fields. For example,
	 * "K#30|60|22:00|1|0" gives parts "30", "60" and "22:00", first flag true and second flag
	 * false, because only "1" counts as true. Any other prefix changes nothing.
	 */
	private void applyRuleString(String ruleString) {
		String prefix = ruleString.substring(0, 2);
		if (prefix.equals("C#"))
			showRuleCount(ruleString);
		else if (prefix.equals("T#")) {
			// split takes a regular expression, so '|' sits in a character class to be matched
			// literally rather than as alternation.
			drugTimes = ruleString.substring(2).split("[|]");
			drugCount = drugTimes.length;
			addDrugTimes(drugTimes);
		} else if (prefix.equals("K#")) {
			keyChainRule = new RuleKey(this);
			String[] parts = ruleString.substring(2).split("[|]");
			keyChainRule.firstPart = parts[0];
			keyChainRule.secondPart = parts[1];
			keyChainRule.thirdPart = parts[2];
			keyChainRule.firstFlag = parts[3].equals("1");
			keyChainRule.secondFlag = parts[4].equals("1");
			fillKeyChainRule(keyChainRule);
		}
	}

	// Asks the user to confirm switching the sensor off.
	void showCloseDialog(boolean check) {
		Dialog dialog = new Dialog(this, R.style.ProgressDialogStyle);
		View dialogView = View.inflate(this, R.layout.dialog_back, null);
		dialog.setContentView(dialogView);
		// Back presses do not dismiss the dialog; only its buttons respond.
		dialog.setCancelable(false);
		dialog.show();
		// Stretches the dialog to the display width and lifts it 50 dp from its default position.
		Display display = getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		params.width = display.getWidth();
		params.y = -CommonUtils.dpToPx(this, 50.0F);
		dialog.getWindow().setAttributes(params);
		Button cancelButton = (Button) dialogView.findViewById(R.id.btn_cancel);
		Button sureButton = (Button) dialogView.findViewById(R.id.btn_sure);
		TextView messageText = (TextView) dialogView.findViewById(R.id.tv_text);
		cancelButton.setTypeface(typeface);
		sureButton.setTypeface(typeface);
		messageText.setTypeface(typeface);
		messageText.setText("您确定要关闭当前传感器吗？");
		// Both listeners get the switch value that opened this dialog, plus the dialog itself.
		sureButton.setOnClickListener(new ConfirmDialogClickListener(this, check,
				dialog));
		cancelButton.setOnClickListener(new ConfirmDeleteClickListener2(this,
				check, dialog));
	}

	/**
	 * One bit per weekday, indexed 1 to 7: index i holds 1 << (i - 1). Index 0 stays 0, so the
	 * loops count from 1.
	 */
	private static final int[] weekdayBits;

	static {
		weekdayBits = new int[8];
		weekdayBits[1] = 1;
		weekdayBits[2] = 2;
		weekdayBits[3] = 4;
		weekdayBits[4] = 8;
		weekdayBits[5] = 0x10;
		weekdayBits[6] = 0x20;
		weekdayBits[7] = 0x40;
	}

	/**
	 * Indexed the same way as weekdayBits, from 1 ("一") to 7 ("日").
	 */
	private static final String[] weekdayNames;

	static {
		weekdayNames = new String[8];
		weekdayNames[0] = "";
		weekdayNames[1] = "一";
		weekdayNames[2] = "二";
		weekdayNames[3] = "三";
		weekdayNames[4] = "四";
		weekdayNames[5] = "五";
		weekdayNames[6] = "六";
		weekdayNames[7] = "日";
	}

	/**
	 * A mask of 0 means every day. Otherwise each set bit appends its day name after "每周 ", in
	 * index order. For example, 5 = 1 + 4 sets indexes 1 and 3 and gives "每周 一三".
	 */
	public String formatRepeatDays(int weekdays) {
		if (weekdays == 0)
			return "每天";

		StringBuilder buffer = new StringBuilder();
		buffer.append("每周 ");
		for (int i = 1; i <= 7; ++i) {
			if ((weekdays & weekdayBits[i]) == weekdayBits[i])
				buffer.append(weekdayNames[i]);
		}
		return buffer.toString();
	}

	/**
	 * Built-in scene names. onActivityResult treats a returned scene outside this set as a custom
	 * name and pre-fills the editable field with it. The set holds the same entries as
	 * SensorRuleSceneActivity's list, except "其他".
	 */
	private static HashSet sceneSet = new HashSet();
	static {
		sceneSet.add("血压计");
		sceneSet.add("血糖计");
		sceneSet.add("药盒");
		sceneSet.add("冰箱");
		sceneSet.add("电视遥控");
		sceneSet.add("厨房");
		sceneSet.add("洗手间");
		sceneSet.add("浴室");
		sceneSet.add("摇椅");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A picker that closes without a result intent leaves the rule unchanged. The result code
		// is not read.
		if (data == null)
			return;
		// Request codes match the ones started in onClick: 1000 scene, 1001 repeat days, 1002
		// user, 1003 count rule.
		switch (requestCode) {
		case 1000:
			sensorRule.scene = data.getStringExtra("scene");
			sceneText.setText(sensorRule.scene);
			// The medicine-box scene switches to the time-list mode and leaves the switch here,
			// hiding the custom-scene row itself.
			if (sensorRule.scene.equals("药盒")) {
				mode = ItemDragMode.DRAG;
				drugMainLayout.setVisibility(View.VISIBLE);
				elderView.setVisibility(View.VISIBLE);
				ruleText.setVisibility(View.GONE);
				ruleImage.setVisibility(View.GONE);
				ruleText.setVisibility(View.GONE);
				otherSceneView.setVisibility(View.GONE);
				break;
			} else {
				// Any other scene falls back to normal mode with the default plan "C#1". It clears
				// the user and every medicine row so none carry into the new rule.
				mode = ItemDragMode.NORMAL;

				drugMainLayout.setVisibility(View.GONE);
				elderView.setVisibility(View.GONE);
				ruleText.setVisibility(View.VISIBLE);
				ruleImage.setVisibility(View.VISIBLE);
				ruleText.setVisibility(View.VISIBLE);
				ruleText.setText("一天至少使用一次");
				sensorRule.plan = "C#1";
				sensorRule.user = "";
				drugList.clear();
				drugListLayout.removeAllViews();
				drugCount = 0;
			}
			// For "其他" the custom-scene row is shown empty, a name missing from sceneSet is shown
			// there pre-filled, and a built-in name hides the row.
			if (sensorRule.scene.equals("其他"))
				otherSceneView.setVisibility(View.VISIBLE);
			else if (false == sceneSet.contains(sensorRule.scene)) {
				otherSceneView.setVisibility(View.VISIBLE);
				otherSceneEdit.setText(sensorRule.scene);

			} else
				otherSceneView.setVisibility(View.GONE);
			break;
		case 1001:
			// A missing extra defaults to 0, which formatRepeatDays shows as every day.
			sensorRule.cycle = data.getIntExtra("date", 0);
			dateText.setText(formatRepeatDays(sensorRule.cycle));
			break;
		case 1002:
			String elder = data.getStringExtra("elder");
			sensorRule.user = elder;
			elderText.setText(sensorRule.user);
			break;
		case 1003:
			String rule = data.getStringExtra("rule");
			sensorRule.plan = rule;
			showRuleCount(rule);
			break;
		default:
		}
	}

	private void showRuleCount(String ruleString) {
		// Parses the digits after the prefix, so "C#2" gives 2 and the twice-a-day text. Counts
		// other than 1 and 2 leave the text as it was.
		int ruleCount = Integer.parseInt(ruleString.substring(2));
		if (ruleCount == 1)
			ruleText.setText("一天至少使用一次");
		else if (ruleCount == 2)
			ruleText.setText("一天至少使用两次");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_sensor_scene:
			// Key-chain sensor ids "E" and "F" ignore taps on the scene row.
			if ((sensorRule.sensorId.equals("E")) || (sensorRule.sensorId.equals("F")))
				return;
			Intent i = new Intent(this, SensorRuleSceneActivity.class);
			i.putExtra("scene", sensorRule.scene);
			startActivityForResult(i, 1000);
			break;
		case R.id.rl_sensor_date:
			i = new Intent(this, SensorRuleDateActivity.class);
			i.putExtra("date", sensorRule.cycle);
			startActivityForResult(i, 1001);
			break;
		case R.id.rl_sensor_elder:
			// The user picker opens only in key-chain or medicine-time mode, the two modes in
			// which validateRule requires a user.
			if ((mode != ItemDragMode.KEYCHAIN) && (mode != ItemDragMode.DRAG))
				return;
			i = new Intent(this, SensorRuleElderActivity.class);
			i.putExtra("elder", sensorRule.user);
			startActivityForResult(i, 1002);
			break;
		case R.id.rl_sensor_rule:
			// The count picker applies only in normal mode, since the other modes build their plan
			// from their own fields.
			if (mode == ItemDragMode.NORMAL) {
				i = new Intent(this, SensorRuleRuleActivity.class);
				i.putExtra("rule", sensorRule.plan);
				startActivityForResult(i, 1003);
			}
			break;
		}
	}

	private void readSensorId() {
		sensorId = getIntent().getStringExtra("sensorId");
	}

	private void initViews() {
		ViewGroup root = (ViewGroup) findViewById(R.id.root);
		titleBar = (TitleBar) findViewById(R.id.titleBar);
		titleBar.setLeftImage(R.drawable.titlebar_back_arrow_new);
		titleBar.setTitle("传感器使用规则设置");
		sceneView = findViewById(R.id.rl_sensor_scene);
		dateView = findViewById(R.id.rl_sensor_date);
		ruleView = findViewById(R.id.rl_sensor_rule);
		elderView = findViewById(R.id.rl_sensor_elder);
		sceneView.setOnClickListener(this);
		dateView.setOnClickListener(this);
		ruleView.setOnClickListener(this);
		elderView.setOnClickListener(this);
		notifyMeCheck = (CheckBox) findViewById(R.id.cb_sensor_notifyme);
		notifyElderCheck = (CheckBox) findViewById(R.id.cb_sensor_notifyelder);
		onOffCheck = (CheckBox) findViewById(R.id.cb_sensor_onoff);

		keyChainTimeView = findViewById(R.id.ll_key_chain_settime);
		outDurationEdit = (EditText) findViewById(R.id.et_out_duration);
		backDurationEdit = (EditText) findViewById(R.id.et_back_duration);
		endTimeButton = (TimeButton) findViewById(R.id.tb_endtime);
		endTimeButton.showMinWheel();
		ruleImage = (ImageView) findViewById(R.id.iv_rule);
		notifyInCheck = (CheckBox) findViewById(R.id.cb_sensor_notify_in);
		notifyOutCheck = (CheckBox) findViewById(R.id.cb_sensor_notify_out);
		notifyInLayout = findViewById(R.id.rl_sensor_notify_in);
		notifyOutLayout = findViewById(R.id.rl_sensor_notify_out);

		drugMainLayout = findViewById(R.id.ll_add_have_drug_main);
		drugListLayout = (LinearLayout) findViewById(R.id.ll_add_have_drug);
		addDrugButton = (SimpleTimeButton) findViewById(R.id.btn_add_have_drug);

		sceneText = (TextView) findViewById(R.id.tv_sensor_scene);
		dateText = (TextView) findViewById(R.id.tv_sensor_date);
		elderText = (TextView) findViewById(R.id.tv_sensor_elder);
		ruleText = (TextView) findViewById(R.id.tv_sensor_rule);
		otherSceneView = findViewById(R.id.rl_sensor_scene_other);
		otherSceneEdit = (EditText) findViewById(R.id.et_scene_other);
		detailRuleView = findViewById(R.id.sv_detailrule);
		submitButton = (Button) findViewById(R.id.btn_submit);
		submitButton.setOnClickListener(new NewRuleSaveClickListener(this));
		addDrugButton
				.setOnSelectTimeListener(new RuleTimeSelectListener(this));

		titleBar.setLeftOnClickListener(new NewRuleCloseListener(this));

		onOffCheck.setOnClickListener(new RuleSwitchClickListener(this));
	}

	private void loadSensor() {
		requestSensor();
	}

	private void requestSensor() {
		// Shows the loading indicator, then asks for this sensor's plan item with a
		// RuleLoadCallback bound to this activity.
		showLoading();
		HubSensorManager.getInstance(this).fetchPlanItem(sensorId,
				new RuleLoadCallback(this));
	}

	/**
	 * Each of the three layout methods sets the same six views, so switching mode leaves nothing
	 * from the previous mode visible.
	 */
	private void showDragLayout() {
		elderView.setVisibility(View.VISIBLE);
		drugMainLayout.setVisibility(View.VISIBLE);
		ruleImage.setVisibility(View.GONE);
		keyChainTimeView.setVisibility(View.GONE);
		notifyInLayout.setVisibility(View.GONE);
		notifyOutLayout.setVisibility(View.GONE);
	}

	private void showKeyChainLayout() {
		elderView.setVisibility(View.VISIBLE);
		ruleImage.setVisibility(View.GONE);
		drugMainLayout.setVisibility(View.GONE);
		keyChainTimeView.setVisibility(View.VISIBLE);
		notifyInLayout.setVisibility(View.VISIBLE);
		notifyOutLayout.setVisibility(View.VISIBLE);
	}

	private void showNormalLayout() {
		elderView.setVisibility(View.GONE);
		ruleImage.setVisibility(View.VISIBLE);
		drugMainLayout.setVisibility(View.GONE);
		keyChainTimeView.setVisibility(View.GONE);
		notifyInLayout.setVisibility(View.GONE);
		notifyOutLayout.setVisibility(View.GONE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sensor_rule_new);

		// requestSensor sends sensorId, so the id is read first, and the views are bound before
		// loading begins.
		readSensorId();
		initViews();
		loadSensor();
	}

	/**
	 * Replaces the first two characters of each label with "第" and the row's current 1-based
	 * position. For example, after the first of three rows is deleted, the row at index 2 labelled
	 * "第3次吃药时间：20:00" becomes "第2次吃药时间：20:00".
	 */
	final void renumberDrugItems() {
		int i = 1;
		int count = drugListLayout.getChildCount();
		while (i <= count) {
			View itemView = drugListLayout.getChildAt(i - 1);
			TextView timeText = (TextView) itemView.findViewById(R.id.tv_time);
			String text = timeText.getText().toString();
			String prefix = "第" + i;
			String rightPart = text.substring(2);
			timeText.setText(prefix + rightPart);
			++i;
		}
	}

	/**
	 * validateRule has already written the plan, scene and flags into sensorRule by the time
	 * updatePlanItem runs.
	 */
	final void submitRule() {
		if (validateRule() == true)
			HubSensorManager.getInstance(this).updatePlanItem(sensorRule,
					new RuleSaveCallback2(this));
	}

	/**
	 * Copies the form into sensorRule and returns false at the first problem, after a toast naming
	 * it. Sensor ids "E" and "F" need all three key-chain fields and a user. The medicine-box
	 * scene needs at least one time and a user. "其他" needs a typed name, which then replaces the
	 * scene. The notify flags are stored only when every check passes.
	 */
	private boolean validateRule() {
		boolean valid = false;
		if (TextUtils.isEmpty(this.sensorRule.scene)) {
			Toast.makeText(SensorRuleNewActivity.this, "请选择场景",
					Toast.LENGTH_SHORT).show();
			return valid;
		}
		// keyChainRule is created here if no "K#" rule was loaded earlier.
		if ((this.sensorRule.sensorId.equals("E")) || (sensorRule.sensorId.equals("F"))) {
			if (keyChainRule == null)
				keyChainRule = new RuleKey(this);
			// The fields are read from the form on each call, so edits made after loading are
			// included.
			keyChainRule.firstPart = outDurationEdit.getText().toString();
			keyChainRule.secondPart = backDurationEdit.getText().toString();
			keyChainRule.thirdPart = endTimeButton.getText().toString();
			if ((false == TextUtils.isEmpty(keyChainRule.firstPart))
					&& (false == TextUtils.isEmpty(keyChainRule.secondPart))
					&& (false == TextUtils.isEmpty(keyChainRule.thirdPart)))
				;
			else {
				Toast.makeText(SensorRuleNewActivity.this, "填写完整使用规则",
						Toast.LENGTH_SHORT).show();
				return valid;
			}
			keyChainRule.firstFlag = (notifyInCheck.isChecked());
			keyChainRule.secondFlag = (notifyOutCheck.isChecked());
			sensorRule.plan = keyChainRule.toKeyString();
			if (TextUtils.isEmpty(sensorRule.user)) {
				Toast.makeText(SensorRuleNewActivity.this, "请选择使用人",
						Toast.LENGTH_SHORT).show();
				return valid;
			}
		} else if (sensorRule.scene.equals("药盒")) {
			if (drugList.size() < 1) {
				Toast.makeText(SensorRuleNewActivity.this, "请添加吃药提醒",
						Toast.LENGTH_SHORT).show();
				return valid;
			}
			// Joins drugList in row order with '|' after "T#". Times "08:00" and "20:00" give
			// "T#08:00|20:00", the form applyRuleString parses.
			StringBuilder builder = new StringBuilder();
			builder.append("T#");
			for (int i = 0; i < drugList.size(); ++i) {
				builder.append((String) drugList.get(i));
				if (i < drugList.size() - 1)
					builder.append("|");
			}
			sensorRule.plan = builder.toString();
			if (TextUtils.isEmpty(sensorRule.user)) {
				Toast.makeText(SensorRuleNewActivity.this, "请选择使用人",
						Toast.LENGTH_SHORT).show();
				return valid;
			}

		} else if (sensorRule.scene.equals("其他")) {
			if (TextUtils.isEmpty(otherSceneEdit.getText().toString())) {
				Toast.makeText(SensorRuleNewActivity.this, "请填写使用场景",
						Toast.LENGTH_SHORT).show();
				return valid;
			} else
				sensorRule.scene = otherSceneEdit.getText().toString();

		}
		// Stored as 1 or 0, the values showRule reads back into the checkboxes.
		sensorRule.required = (notifyMeCheck.isChecked() ? 1 : 0);
		sensorRule.remind = (notifyElderCheck.isChecked() ? 1 : 0);

		valid = true;
		return valid;
	}

	final void showDetailRule() {
		detailRuleView.setVisibility(View.VISIBLE);
	}

	final void hideDetailRule() {
		detailRuleView.setVisibility(View.GONE);
	}
}
