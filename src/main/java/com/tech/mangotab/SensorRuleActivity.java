/*
 * Shows and edits the rule for one sensor. onCreate reads the sensor id from the intent, binds the
 * views, and asks HubSensorManager for the stored rule, which comes back through
 * RuleDetailCallback. showRule and bindRuleState copy the rule's fields into the widgets, and they
 * show the user and time sections only for certain scene strings. Saving builds a fresh SensorRule
 * from the widgets, checks it in a fixed order and sends it with updatePlanItem, while the enable
 * button calls updatePlanItemState. The field sensorRule is the shared working copy: readIntent
 * creates it, toggleUseState flips its state, and saveRule copies its id and state.
 */
package com.tech.mangotab;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tech.mangotab.elder.ElderManager;
import com.tech.mangotab.model2.HubSensorManager;
import com.tech.mangotab.model2.SensorRule;
import com.tech.mangotab.ui.CustomGridView;
import com.tech.mangotab.ui.ItemCount;
import com.tech.mangotab.ui.RuleSettingView;
import com.tech.mangotab.ui.ScenceView;
import com.tech.mangotab.ui.TitleBar;
import com.tech.mangotab.ui.WeekDaysView;

import java.util.HashSet;
import java.util.Set;

public class SensorRuleActivity extends BaseActivity implements
		View.OnClickListener {

	private String sensorId;
	private String sensorTitle;
	private TextView sensorName;
	private TitleBar titleBar;
	private ImageView useButton;
	private View userButtonLayout;

	private ScenceView scenceView;
	private TextView buttonText;
	private TextView useableTip;
	private View userTimeLayout;
	private CheckBox notifyCheckBox;

	private View userLayout;
	CustomGridView usersView;
	private CheckBox mustCheckBox;
	View notifyLayout;
	private WeekDaysView weekDaysView;
	RuleSettingView ruleSettingView;
	Button saveButton;

	/**
	 * Scene names that the custom scene text may not reuse; saveRule rejects the rule when
	 * scenceView.getOtherScence() matches any entry.
	 */
	private static Set uniqueScenes;

	SensorRule sensorRule;

	static {
		uniqueScenes = new HashSet();
		uniqueScenes.add("血压计");
		uniqueScenes.add("血糖计");
		uniqueScenes.add("药盒");
		uniqueScenes.add("冰箱");
		uniqueScenes.add("电视遥控");
		uniqueScenes.add("厨房");
		uniqueScenes.add("洗手间");
		uniqueScenes.add("浴室");
		uniqueScenes.add("摇椅");
	}

	/**
	 * Sets the enable button, its label and the tip from state: 0 gets the enable look and any
	 * other value the disable look. It passes false to updateUserLayout, so no elder fetch starts
	 * here; showRule does that itself. The time section is updated only when required is non-zero.
	 * Otherwise notifyLayout is hidden and userTimeLayout keeps its previous visibility.
	 */
	void bindRuleState(SensorRule sensorRule) {
		if (sensorRule.state == 0) {
			useButton.setImageResource(R.drawable.use_btn_selector);
			buttonText.setText("启用");
			useableTip.setVisibility(View.VISIBLE);
		}else {
			useButton.setImageResource(R.drawable.stop_btn_selector);
			buttonText.setText("停用");
			useableTip.setVisibility(View.GONE);
		}
		updateUserLayout(sensorRule.scene, false);
		if (sensorRule.required == 0) {
			mustCheckBox.setChecked(false);
			notifyLayout.setVisibility(View.GONE);
		} else {
			notifyLayout.setVisibility(View.VISIBLE);
			mustCheckBox.setChecked(true);
			updateTimeLayout(sensorRule.scene);
		}
	}

	@Override
	public void finish() {
		super.finish();
		this.overridePendingTransition(R.anim.slide_in_from_left,
				R.anim.slide_out_to_right);
	}

	/**
	 * Does nothing for null. bindRuleState must run first, because the visibility it sets on
	 * userLayout and userTimeLayout decides below whether the elder list is fetched and whether
	 * cycle is pushed into weekDaysView.
	 */
	private void showRule(SensorRule sensorRule) {
		if (sensorRule != null) {
			bindRuleState(sensorRule);

			scenceView.setSensorId(sensorRule.sensorId);
			scenceView.setSensorScence(sensorRule.scene);
			if (userLayout.getVisibility() == View.VISIBLE) {
				loadElder(sensorRule.user);
			}
			if (userTimeLayout.getVisibility() == View.VISIBLE) {
				weekDaysView.setCheckedValue(sensorRule.cycle);
			}
			// The rule type comes from the scene before the plan text is applied; for example "药盒"
			// gives ItemCount.three.
			ItemCount ruleType = getRuleType(sensorRule.scene);
			ruleSettingView.setRuleType(ruleType);
			ruleSettingView.setRule(sensorRule.plan);

			// Only remind == 1 ticks the box; 0 or any other value clears it.
			if (sensorRule.remind == 1) {
				notifyCheckBox.setChecked(true);
			} else {
				notifyCheckBox.setChecked(false);
			}
		}
	}

	/**
	 * Starts an elder list fetch, passing this activity and the given user value to the callback.
	 */
	private void loadElder(String elder) {
		ElderManager.getInstance(this).fetchElderList(
				new ElderListCallback2(this, elder));
	}

	/**
	 * Only the "钥匙链" scene hides the usage-time section; every other scene, null included, shows
	 * it.
	 */
	private void updateTimeLayout(String scence) {
		if ("钥匙链".equals(scence)) {
			userTimeLayout.setVisibility(View.GONE);
		} else {
			userTimeLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * The user section appears only for "钥匙链" and "药盒". With loadElder true, the list is fetched
	 * only while usersView is still empty, so repeated scene changes do not refetch it. The fetch
	 * reads sensorRule.user, which readIntent has already created.
	 */
	final void updateUserLayout(String scence, boolean loadElder) {
		if ("钥匙链".equals(scence) || "药盒".equals(scence)) {
			userLayout.setVisibility(View.VISIBLE);
			if (loadElder && usersView.getDataCount() == 0) {
				loadElder(sensorRule.user);
			}
		} else {
			userLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Maps a scene to a rule type: "药盒" gives three, "钥匙链" gives two, and any other value,
	 * including null, gives one.
	 */
	final ItemCount getRuleType(String scence) {
		ItemCount ruleType = ItemCount.one;
		if ("药盒".equals(scence)) {
			ruleType = ItemCount.three;
		} else if ("钥匙链".equals(scence)) {
			ruleType = ItemCount.two;
		}
		return ruleType;
	}

	/**
	 * sensorRule is created here even when there is no id, so later code can read it. The title
	 * number counts from the first character, with 'A' as 1: an id starting with 'C' gives 67 - 65
	 * + 1 = 3. A null or empty id leaves sensorTitle null.
	 */
	private void readIntent() {
		sensorId = getIntent().getStringExtra("sensorId");
		sensorRule = new SensorRule();
		sensorRule.sensorId = sensorId;
		if (sensorId != null && sensorId.length() > 0) {
			sensorTitle = (sensorId.charAt(0) - 65 + 1) + "号芒果贴";
		}
	}

	/**
	 * 初始化控件及赋值
	 */
	private void initViews() {
		titleBar = (TitleBar) findViewById(R.id.titleBar);
		sensorName = (TextView) findViewById(R.id.sensorName);
		useableTip = (TextView) findViewById(R.id.useableTip);
		buttonText = (TextView) findViewById(R.id.buttonText);
		useButton = (ImageView) findViewById(R.id.useButton);
		scenceView = (ScenceView) findViewById(R.id.scenceView);
		userLayout = findViewById(R.id.userLayout);
		usersView = (CustomGridView) findViewById(R.id.usersView);
		mustCheckBox = (CheckBox) findViewById(R.id.mustCheckBox);
		notifyLayout = findViewById(R.id.nofityLayout);
		userTimeLayout = findViewById(R.id.userTimeLayout);
		weekDaysView = (WeekDaysView) findViewById(R.id.weekDaysView);
		ruleSettingView = (RuleSettingView) findViewById(R.id.ruleLayout);
		notifyCheckBox = (CheckBox) findViewById(R.id.notifyCheckBox);
		saveButton = (Button) findViewById(R.id.saveButton);
		userButtonLayout = findViewById(R.id.userButtonLayout);

		// Depends on readIntent having run first, since sensorTitle is set there.
		sensorName.setText(sensorTitle);

		titleBar.setLeftImage(R.drawable.title_back_btn_selector);
		titleBar.setTitle(R.string.sensor_rule_setting);
		titleBar.setLeftText(R.string.title_back);

		userButtonLayout.setOnClickListener(this);
		saveButton.setOnClickListener(this);

		// Scene changes, the required box and the back button each go to a separate listener class
		// that holds this activity.
		scenceView
				.setOnSelectedChangeListener(new RuleTypeSelectListener(this));
		mustCheckBox
				.setOnCheckedChangeListener(new RuleEnabledChangeListener(this));
		titleBar.setLeftOnClickListener(new RuleCloseListener(this));
		// Loading starts last, after every view and listener is bound, so the reply finds the
		// widgets ready.
		loadRule();
	}

	private void loadRule() {
		showLoading();
		HubSensorManager.getInstance(this).fetchPlanItem(sensorId,
				new RuleDetailCallback(this));
	}

	/**
	 * Flips state between 1 and 0 and updates the button image, label and tip. Any state other
	 * than 1 becomes 1. Does nothing when sensorRule is null.
	 */
	final void toggleUseState() {
		if (sensorRule != null) {
			if (sensorRule.state == 1) {
				useButton.setImageResource(R.drawable.stop_btn_selector);
				useableTip.setVisibility(View.VISIBLE);
				buttonText.setText("启用");
				sensorRule.state = 0;
			} else {
				useButton.setImageResource(R.drawable.use_btn_selector);
				useableTip.setVisibility(View.GONE);
				buttonText.setText("停用");
				sensorRule.state = 1;
			}
		}
	}

	/**
	 * Builds a new rule instead of editing sensorRule, so a failed check leaves the working copy
	 * unchanged. Checks run in this order: custom scene name, empty scene, elder, cycle, time
	 * range, plan. The first failure shows a toast and returns before anything is sent.
	 */
	private void saveRule() {
		SensorRule sensorRule = new SensorRule();
		sensorRule.sensorId = this.sensorRule.sensorId;
		sensorRule.state = this.sensorRule.state;
		sensorRule.scene = scenceView.getScence();
		if (uniqueScenes.contains(scenceView.getOtherScence())) {
			Toast.makeText(getApplicationContext(), "其它场景不能与已有场景相同。",
					Toast.LENGTH_SHORT).show();
			return;
		}
		if (TextUtils.isEmpty(sensorRule.scene)) {
			Toast.makeText(getApplicationContext(), "场景设置不能为空。",
					Toast.LENGTH_SHORT).show();
			return;
		}
		// An elder is required only while the user section is shown. The message differs for an
		// empty list and for a list where nothing is picked.
		if (userLayout.getVisibility() == View.VISIBLE) {
			sensorRule.user = usersView.getSelectedName();
			if (TextUtils.isEmpty(sensorRule.user)) {
				Toast.makeText(
						this,
						usersView.getDataCount() > 0 ? R.string.no_elders_choose
								: R.string.no_elders, Toast.LENGTH_LONG).show();
				return;
			}
		}
		sensorRule.required = mustCheckBox.isChecked() ? 1 : 0;
		// cycle is read only when the time section is visible; otherwise it keeps the value a new
		// SensorRule starts with. A value of -1 is rejected.
		if (userTimeLayout.getVisibility() == View.VISIBLE) {
			sensorRule.cycle = weekDaysView.getCheckedValue();
		}
		if (sensorRule.cycle == -1) {
			Toast.makeText(getApplicationContext(), "请选择使用时间", Toast.LENGTH_SHORT)
					.show();
			return;
		}
		sensorRule.plan = ruleSettingView.getRule();
		// For ItemCount.two, both times must lie in 3 to 999 inclusive: 2 or 1000 is rejected,
		// while 3 and 999 pass.
		if (ruleSettingView.getRuleType() == ItemCount.two) {
			int inMaxTime = ruleSettingView.getInMaxTime();
			int outMaxTime = ruleSettingView.getOutMaxTime();
			if (inMaxTime < 3 || inMaxTime > 999) {
				Toast.makeText(this, "居家时间设置范围为3-999", Toast.LENGTH_SHORT)
						.show();
				return;
			}
			if (outMaxTime < 3 || outMaxTime > 999) {
				Toast.makeText(this, "外出时间设置范围为3-999", Toast.LENGTH_SHORT)
						.show();
				return;
			}
		}
		// A plan equal to "T#" counts as empty.
		if (TextUtils.isEmpty(sensorRule.plan) || sensorRule.plan.equals("T#")) {
			Toast.makeText(getApplicationContext(), "请设置使用规则", Toast.LENGTH_SHORT)
					.show();
			return;
		}
		// remind is set only when the checkbox itself is visible; otherwise the new rule keeps its
		// starting value.
		if (notifyCheckBox.getVisibility() == View.VISIBLE) {
			sensorRule.remind = notifyCheckBox.isChecked() ? 1 : 0;
		}
		// Disabled before the request is sent, so further taps cannot send a second update while
		// this one is pending.
		saveButton.setEnabled(false);
		HubSensorManager.getInstance(this).updatePlanItem(sensorRule,
				new RuleSaveCallback(this));
	}

	/**
	 * Requests the opposite of the current state: state 1 asks to disable (open false), and any
	 * other value asks to enable. sensorRule.state is not changed here; the outcome goes to
	 * RuleUpdateCallback.
	 */
	private void switchUse() {
		boolean open = sensorRule.state != 1;
		HubSensorManager.getInstance(getApplicationContext())
				.updatePlanItemState(sensorId, open, new RuleUpdateCallback(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.userButtonLayout:
			switchUse();
			break;
		case R.id.saveButton:
			saveRule();
			break;
		default:
			break;
		}
	}

	/**
	 * readIntent must come before initViews, which shows sensorTitle and starts loadRule with
	 * sensorId.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.d("SendsorRuleActivity", "SendsorRuleActivity");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sensor_rule);
		readIntent();
		initViews();
		onPreload();
	}

}
