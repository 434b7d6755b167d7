/*
 * Edits one scheduled reminder message ("贴心话"), either a new one or an existing one. Mode 112
 * edits an existing message built from intent extras, and mode 111 starts a new one with default
 * values. onCreate must run loadIntent, initViews and refreshViews in that order, because
 * refreshViews reads both the model and the widgets. Each settings row opens a picker activity,
 * and onActivityResult writes the returned values into the working fields. On submit,
 * collectMessage copies those fields back into the model and HubSensorManager saves or updates it.
 * Deleting goes through a confirmation dialog. The repeat type (0 none, 1 daily, 2 weekly, 3
 * monthly, 4 yearly) controls how the date is shown and how the timestamp is computed.
 */
package com.tech.mangotab;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tech.mangotab.model2.HubSensorManager;
import com.tech.mangotab.model2.MessageInfo;
import com.tech.mangotab.ui.TitleBar;
import com.tech.mangotab.util.CommonUtils;

public class MessageActivityNew extends BaseActivity implements View.OnClickListener {

	/**
	 * Model being edited: filled by loadIntent, read by refreshViews, and rewritten in place by
	 * collectMessage on submit. A new message has id -1.
	 */
	MessageInfo message;
	/**
	 * 112 means edit and 111 means create; it comes from the "type" extra, which defaults to 111.
	 * Any other value leaves the title unset, the model empty and both submit paths inactive.
	 */
	private int mode;

	// widgets
	private TitleBar titleBar;
	private Button submitButton, deleteButton;

	private RelativeLayout typeLayout;
	private RelativeLayout elderLayout;
	private RelativeLayout repeatLayout;
	private RelativeLayout broadDateLayout;
	private RelativeLayout broadClockLayout;
	private RelativeLayout broadTimeLayout;
	private RelativeLayout broadGapLayout;
	private CheckBox notifyCheckBox;
	private EditText contentEdit;
	/**
	 * Shows the current content length as "n/30"; refreshViews and the TextWatcher in initViews
	 * keep it updated.
	 */
	TextView wordCounterText;

	// text views
	private TextView typeText;
	private TextView elderText;
	private TextView repeatText;
	private TextView broadDateText;
	private TextView broadClockText;
	private TextView broadTimesText;
	private TextView broadGapText;

	// descriptive texts
	private String typeName = "其他";
	private String elderName = "其他";
	private String repeatName = "不重复";

	// models
	private int repeatType = 0;
	private String dateText;
	/**
	 * The date and time parts that computeTimestamp combines into playDateTime.
	 */
	private int day = 0, month = 0, year = 0, hour = 0, minute = 0;
	/**
	 * Weekday bitmask: bit 0 is Monday through bit 6 is Sunday, as decoded by showWeekDays.
	 */
	private int playWeek;
	private long playDateTime;
	private int playTimes = 0;
	private int playInterval = 1;
	int notifyUser = 0;
	private String content = "";
	private String unusedText = "", unusedText2 = "";

	// bindView repeatType
	private void setRepeatText(int i) {
		if (repeatText != null) {
			switch (i) {
			case 0:
				repeatName = "不重复";
				repeatType = 0;
				repeatText.setText(repeatName);
				break;
			case 1:
				repeatName = "每天";
				repeatType = 1;
				repeatText.setText(repeatName);
				break;
			case 2:
				repeatName = "每周";
				repeatType = 2;
				repeatText.setText(repeatName);
				break;
			case 3:
				repeatName = "每月";
				repeatType = 3;
				repeatText.setText(repeatName);
				break;
			case 4:
				repeatName = "每年";
				repeatType = 4;
				repeatText.setText(repeatName);
				break;
			}
		}

	}

	// use repeat type to determine visibility of broadcast date
	private void setBroadDateVisibility(int repeat) {
		// Only daily repeat (1) hides the date row. Values outside 0–4 leave the current
		// visibility unchanged.
		switch (repeat) {
		case 0:
			broadDateLayout.setVisibility(View.VISIBLE);
			break;
		case 1:
			broadDateLayout.setVisibility(View.GONE);
			break;
		case 2:
			broadDateLayout.setVisibility(View.VISIBLE);
			break;
		case 3:
			broadDateLayout.setVisibility(View.VISIBLE);
			break;
		case 4:
			broadDateLayout.setVisibility(View.VISIBLE);
			break;
		}
	}

	/**
	 * Builds the weekly label from the bitmask. Example: weeks=5 (bits 0 and 2) gives "每周 一 三
	 * 播放". An empty mask gives "每周  播放".
	 */
	private void showWeekDays(int weeks) {
		StringBuilder sb = new StringBuilder();
		sb.append("每周 ");
		if ((weeks & 1) != 0) {
			sb.append("一 ");
		}
		if ((weeks & (1 << 1)) != 0) {
			sb.append("二 ");
		}
		if ((weeks & (1 << 2)) != 0) {
			sb.append("三 ");
		}
		if ((weeks & (1 << 3)) != 0) {
			sb.append("四 ");
		}
		if ((weeks & (1 << 4)) != 0) {
			sb.append("五 ");
		}
		if ((weeks & (1 << 5)) != 0) {
			sb.append("六 ");
		}
		if ((weeks & (1 << 6)) != 0) {
			sb.append("日 ");
		}
		sb.append(" 播放");
		broadDateText.setText(sb.toString());
	}

	// bindView broadcast date
	// use repeat type to decide how broadcast date displays
	private void showBroadDate(int type) {
		// For a one-time message, a playDateTime below the fixed threshold falls back to the
		// current time for display only; the field itself is left unchanged.
		if (type == 0) {
			if (playDateTime >= 1262275200L) {
				dateText = CommonUtils.formatDate(playDateTime);
			} else {
				dateText = CommonUtils.formatDate(System.currentTimeMillis());
			}
			broadDateText.setText(dateText);
		} else if (type == 1) {

		} else if (type == 2) {
			// Takes the mask from the loaded model, not from playWeek. Switching the repeat type
			// to weekly therefore brings back the stored weekdays and discards any earlier picker
			// choice.
			playWeek = message.playWeeks;
			showWeekDays(playWeek);

		} else if (type == 3) {
			// Monthly and yearly labels parse the day (and month) out of playDateTime through
			// CommonUtils' formatters. These also update the day/month fields used by
			// computeTimestamp.
			day = Integer.parseInt(CommonUtils.formatDay(playDateTime));
			broadDateText.setText("每月 " + day + "日");
		} else if (type == 4) {
			day = Integer.parseInt(CommonUtils.formatDay(playDateTime));
			month = Integer.parseInt(CommonUtils.formatMonth(playDateTime));
			broadDateText.setText("每年 " + month + "月" + day + "日");
		}

	}

	// delete a message
	final void deleteMessage(final int id) {
		// Shows the loading indicator before the asynchronous removal; the activity is passed to
		// the callback.
		showLoading();
		HubSensorManager hubSensorManager = HubSensorManager
				.getInstance(MessageActivityNew.this);

		hubSensorManager.removeRemind(id, new NewDeleteCallback(this));

	}

	private void loadIntent() {
		Intent intent = getIntent();
		message = new MessageInfo();
		// A missing "type" extra means create mode.
		mode = intent.getIntExtra("type", 111);
		if (mode == 112) {
			message.id = intent.getIntExtra("id", 0);
			message.playWeeks = intent.getIntExtra("playWeeks", 0);
			message.playContent = intent.getStringExtra("playContent");
			message.repeatCycle = intent.getIntExtra("repeat", 0);
			message.playDateTime = intent.getLongExtra("playDateTime", 0);
			message.playTimes = intent.getIntExtra("playTimes", 1);
			// Reads the interval from the extra key "playInveral", defaulting to 0.
			message.playInterval = intent.getIntExtra("playInveral", 0);
			message.notifyToUser = intent.getIntExtra("notifyUser", 0);
			message.createTime = intent.getLongExtra("createTime", 0);
		} else if (mode == 111) {
			// Defaults for a new message: id -1, weekday mask 1 (Monday bit), current time, one
			// play and a 1-minute interval.
			message.id = -1;
			message.playWeeks = 1;
			message.playContent = "";
			message.repeatCycle = 0;
			message.playDateTime = System.currentTimeMillis();
			message.playTimes = 1;
			message.playInterval = 1;
			message.notifyToUser = 0;
			message.createTime = 0;
		}
	}

	// bindView all component models
	private void refreshViews() {
		// model repeatType-->repeatName,repeatType
		repeatType = message.repeatCycle;
		setRepeatText(message.repeatCycle);

		// model repeatType-->broaddate visibility
		setBroadDateVisibility(message.repeatCycle);

		// model playDateTime-->broaddatetext
		playDateTime = message.playDateTime;
		showBroadDate(message.repeatCycle);

		// model playDateTime-->broadtime
		hour = Integer.parseInt(CommonUtils.formatHour(playDateTime));
		minute = Integer.parseInt(CommonUtils.formatMinute(playDateTime));
		broadClockText.setText(CommonUtils.padTwoDigits(hour) + ": "
				+ CommonUtils.padTwoDigits(minute));

		// model playTimes
		playTimes = message.playTimes;
		broadTimesText.setText(String.valueOf(playTimes) + "次");
		// The interval row only matters when the message plays more than once, so it is hidden for
		// 1 or fewer plays.
		if (playTimes <= 1) {
			broadGapLayout.setVisibility(View.GONE);
		} else {
			broadGapLayout.setVisibility(View.VISIBLE);
		}

		// model playInterval
		playInterval = message.playInterval;
		broadGapText.setText(String.valueOf(playInterval) + "分钟");

		// model notifyuser
		notifyUser = message.notifyToUser;
		// Values other than 0 and 1 leave the checkbox unchecked (as initViews set it) but keep
		// notifyUser as loaded.
		if (notifyUser == 0x01) {
			notifyCheckBox.setChecked(true);
		} else if (notifyUser == 0x00) {
			notifyCheckBox.setChecked(false);
		}

		// model content
		content = message.playContent;
		contentEdit.setText(content);
		// content must be non-null here; in mode 112 this depends on the "playContent" extra being
		// present.
		wordCounterText.setText(content.length() + "/30");

		// In edit mode the submit button is hidden for non-repeating messages, and delete is
		// available. In create mode delete is hidden.
		if (mode == 112) {
			if (repeatType == 0) {
				submitButton.setVisibility(View.GONE);
			} else {
				submitButton.setVisibility(View.VISIBLE);
			}
			deleteButton.setVisibility(View.VISIBLE);

		} else if (mode == 111) {
			deleteButton.setVisibility(View.GONE);
		}

	}

	// initialize all components
	private void initViews() {
		// Must run after loadIntent, because the title depends on mode.
		titleBar = (TitleBar) findViewById(R.id.titleBar);
		titleBar.setLeftImage(R.drawable.titlebar_back_arrow_new);
		if (mode == 112) {
			titleBar.setTitle("修改贴心话");
		} else if (mode == 111) {
			titleBar.setTitle("编写贴心话");
		}
		submitButton = (Button) findViewById(R.id.btn_submit);
		deleteButton = (Button) findViewById(R.id.btn_delete);
		contentEdit = (EditText) findViewById(R.id.et_content);
		typeLayout = (RelativeLayout) findViewById(R.id.rl_msg_type);
		elderLayout = (RelativeLayout) findViewById(R.id.rl_msg_elder);
		repeatLayout = (RelativeLayout) findViewById(R.id.rl_msg_repeat);
		broadDateLayout = (RelativeLayout) findViewById(R.id.rl_msg_broaddate);
		broadClockLayout = (RelativeLayout) findViewById(R.id.rl_msg_broadclock);
		broadTimeLayout = (RelativeLayout) findViewById(R.id.rl_msg_broadtime);
		broadGapLayout = (RelativeLayout) findViewById(R.id.rl_msg_broadgap);
		notifyCheckBox = (CheckBox) findViewById(R.id.notifyMeCheckBox);
		notifyCheckBox.setChecked(false);

		typeText = (TextView) findViewById(R.id.tv_msg_type);
		typeText.setText(typeName);
		elderText = (TextView) findViewById(R.id.tv_msg_elder);
		elderText.setText(elderName);
		repeatText = (TextView) findViewById(R.id.tv_msg_repeat);
		repeatText.setText(repeatName);
		broadDateText = (TextView) findViewById(R.id.tv_msg_broaddate);
		broadClockText = (TextView) findViewById(R.id.tv_msg_broadclock);
		broadTimesText = (TextView) findViewById(R.id.tv_msg_broadtime);
		broadGapText = (TextView) findViewById(R.id.tv_msg_broadgap);

		typeLayout.setOnClickListener(this);
		elderLayout.setOnClickListener(this);
		repeatLayout.setOnClickListener(this);
		broadDateLayout.setOnClickListener(this);
		broadClockLayout.setOnClickListener(this);
		broadTimeLayout.setOnClickListener(this);
		broadGapLayout.setOnClickListener(this);

		wordCounterText = (TextView) findViewById(R.id.tv_wordscounter);

		ViewGroup parentRoot = (ViewGroup) findViewById(R.id.ll_main);

		// event listeners

		titleBar.setLeftOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		submitButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				submit();
			}
		});

		deleteButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				showDeleteDialog();
			}
		});

		notifyCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// Stores the checkbox state as 1 or 0, matching the values refreshViews reads.
				notifyUser = isChecked ? 0x01 : 0x00;
			}
		});

		contentEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Also fires for programmatic setText calls, so the counter stays correct after
				// refreshViews and after the description is generated.
				wordCounterText.setText(s.length() + "/30");
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	/**
	 * Builds "<elder><type>快乐" only when both names are non-empty and not "其他". Example: elder
	 * "A", type "B" gives "AB快乐". Any other case gives "", which then replaces the content text.
	 */
	private String buildDescription() {
		StringBuilder sb = new StringBuilder();
		String desc;
		if (!TextUtils.isEmpty(elderName) && !elderName.equals("其他")) {
			sb.append(elderName);
			if (!TextUtils.isEmpty(typeName) && !typeName.equals("其他")) {
				sb.append(typeName + "快乐");
				desc = sb.toString();
			} else {
				desc = "";
			}
		} else {
			desc = "";
		}
		return desc;
	}

	/**
	 * Only for one-time messages: reads year, month and day back from the displayed "y-m-d" text.
	 * The text must have three numeric parts separated by '-', or parsing throws.
	 */
	private void parseDateFromText() {
		if (repeatType == 0) {
			String[] dates = broadDateText.getText().toString().split("-");
			year = Integer.parseInt(dates[0]);
			month = Integer.parseInt(dates[1]);
			day = Integer.parseInt(dates[2]);
		} else if (repeatType == 1) {

		} else if (repeatType == 2) {

		} else if (repeatType == 3) {

		}
	}

	/**
	 * Repeating types pin unused parts to a fixed reference date in 2010: daily and weekly use 1
	 * Jan, monthly keeps the day, yearly keeps day and month. Example: yearly, day 5, month 3
	 * gives dateTimeToMillis(5, 3, 2010, hour, minute). Unknown types return 0.
	 */
	private long computeTimestamp() {
		long ret = 0L;
		if (repeatType == 0) {
			ret = CommonUtils.dateTimeToMillis(day, month, year, hour, minute);
		} else if (repeatType == 1) {
			ret = CommonUtils.dateTimeToMillis(1, 1, 2010, hour, minute);
		} else if (repeatType == 2) {
			ret = CommonUtils.dateTimeToMillis(1, 1, 2010, hour, minute);
		} else if (repeatType == 3) {
			ret = CommonUtils.dateTimeToMillis(day, 1, 2010, hour, minute);
		} else if (repeatType == 4) {
			ret = CommonUtils.dateTimeToMillis(day, month, 2010, hour, minute);
		}
		return ret;
	}

	/**
	 * Writes into and returns the same message instance, so the submit methods edit the model
	 * directly.
	 */
	private MessageInfo collectMessage() {
		message.playWeeks = 0;
		message.repeatCycle = repeatType;
		message.playWeeks = playWeek;
		message.playDateTime = playDateTime;
		message.playTimes = playTimes;
		message.playInterval = playInterval;
		message.notifyToUser = notifyUser;
		message.playContent = contentEdit.getText().toString();
		return message;
	}

	// submit a new message
	private void submitNewMessage() {
		MessageInfo m = collectMessage();
		// Weekly messages with no weekday selected, and empty content, are rejected with a toast
		// before any network call.
		if (m.repeatCycle == 2) {
			if (m.playWeeks == 0) {
				Toast.makeText(MessageActivityNew.this, "请选择每周几",
						Toast.LENGTH_SHORT).show();
				return;
			}
		}
		if (TextUtils.isEmpty(m.playContent)) {
			Toast.makeText(MessageActivityNew.this, "请输入贴心话内容",
					Toast.LENGTH_SHORT).show();
			return;
		}
		// The loading indicator is shown only after validation passes; NewSaveCallback receives
		// the activity.
		showLoading();
		HubSensorManager hubSensorManager = HubSensorManager
				.getInstance(MessageActivityNew.this);
		hubSensorManager.saveRemind(m, new NewSaveCallback(this));
	}

	// submit updated message
	private void submitUpdatedMessage() {
		MessageInfo m = collectMessage();
		m.id = message.id;
		if (m.repeatCycle == 2) {
			if (m.playWeeks == 0) {
				Toast.makeText(MessageActivityNew.this, "请选中每周几",
						Toast.LENGTH_SHORT).show();
				return;
			}
		}
		if (TextUtils.isEmpty(m.playContent)) {
			Toast.makeText(MessageActivityNew.this, "请输入贴心话内容",
					Toast.LENGTH_SHORT).show();
			return;
		}
		showLoading();
		HubSensorManager hubSensorManager = HubSensorManager
				.getInstance(getApplicationContext());
		// NewUpdateCallback receives the activity; the request uses the id loaded from the intent.
		hubSensorManager.updateRemind(m, new NewUpdateCallback(this));
	}

	/**
	 * Sends both the once-play and repeat-play change actions, whatever the message's repeat type.
	 */
	final void sendChangeBroadcasts() {
		sendBroadcast(new Intent("com.tech.mangotab.ONCE_PLAY_MSG_CHANGE"));
		sendBroadcast(new Intent("com.tech.mangotab.REPEAT_PLAY_MSG_CHANGE"));
	}

	/**
	 * Dispatches by mode; any other mode does nothing.
	 */
	final void submit() {
		if (mode == 112) {
			submitUpdatedMessage();
		} else if (mode == 111) {
			submitNewMessage();
		}
	}

	/**
	 * The confirmation dialog can't be dismissed by touching outside it.
	 */
	public void showDeleteDialog() {
		final Dialog dialog = new Dialog(this, R.style.ProgressDialogStyle);

		View view = View.inflate(this, R.layout.update_dialog, null);
		CommonUtils.applyTypeface(this, (ViewGroup) view);
		dialog.setContentView(view);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		Display display = getWindowManager().getDefaultDisplay();
		// Window attributes are changed after show(): full display width, shifted up by 50dp.
		WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		params.width = display.getWidth();
		params.y = -CommonUtils.dpToPx(this, 50.0F);
		dialog.getWindow().setAttributes(params);

		TextView dialogTitleText, dialogContentText;
		Button okButton, cancelButton;
		dialogTitleText = (TextView) view.findViewById(R.id.title);
		dialogContentText = (TextView) view.findViewById(R.id.content);
		okButton = (Button) view.findViewById(R.id.okButton);
		cancelButton = (Button) view.findViewById(R.id.cancelButton);
		dialogTitleText.setText("删除贴心话");
		dialogContentText.setText("确定要删除这条贴心话吗?");
		okButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// Deletes the id loaded by loadIntent.
				deleteMessage(message.id);
				dialog.dismiss();
			}

		});

		cancelButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Any result that carries data is applied, whatever the resultCode; a picker closed
		// without data is ignored. The request codes match those set in onClick.
		if (data != null) {
			if (requestCode == 1110) {
				typeName = data.getStringExtra("type");
				typeText.setText(typeName);
				// Choosing a type or an elder overwrites the content with the generated
				// description, which can clear text the user typed.
				contentEdit.setText(buildDescription());
			} else if (requestCode == 1111) {
				elderName = data.getStringExtra("elder");
				elderText.setText(elderName);
				contentEdit.setText(buildDescription());
			} else if (requestCode == 1112) {
				// Changing the repeat type redraws the date label, the repeat text and the date
				// row, but does not recompute playDateTime.
				repeatType = data.getIntExtra("repeat", 0);

				showBroadDate(repeatType);// bindView broad date
				setRepeatText(repeatType);// bindView repeat
				setBroadDateVisibility(repeatType);
			} else if (requestCode == 1113) {
				// How the picked date is read depends on the current repeat type. playDateTime is
				// then rebuilt through computeTimestamp.
				if (repeatType == 0) {
					dateText = data.getStringExtra("year_month_day_info");
					year = data.getIntExtra("year", 0);
					month = data.getIntExtra("month", 0);
					day = data.getIntExtra("day", 0);
					broadDateText.setText(dateText);
				} else if (repeatType == 1) {

				} else if (repeatType == 2) {
					playWeek = data.getIntExtra("week_info", 0);
					showWeekDays(playWeek);
				} else if (repeatType == 3) {

					day = data.getIntExtra("day_info", 1);
					broadDateText.setText("每月 " + day + "日");

				} else if (repeatType == 4) {
					day = data.getIntExtra("daymonth_day_info", 1);
					month = data.getIntExtra("daymonth_month_info", 1);
					broadDateText.setText("每年 " + month + "月" + day + "日");
				}
				playDateTime = computeTimestamp();
			} else if (requestCode == 1114) {
				// For one-time messages, this first reloads year/month/day from the shown date, so
				// changing the time keeps the displayed date.
				parseDateFromText();
				hour = data.getIntExtra("hour", 0);
				minute = data.getIntExtra("min", 0);
				broadClockText.setText(CommonUtils.padTwoDigits(hour) + ": "
						+ CommonUtils.padTwoDigits(minute));
				playDateTime = computeTimestamp();

			} else if (requestCode == 1115) {
				// Also toggles the interval row, using the same "more than one play" rule as
				// refreshViews.
				playTimes = data.getIntExtra("time", 1);
				if (playTimes <= 1) {
					broadGapLayout.setVisibility(View.GONE);
				} else {
					broadGapLayout.setVisibility(View.VISIBLE);
				}
				broadTimesText.setText(String.valueOf(playTimes) + "次");

			} else if (requestCode == 1116) {
				playInterval = data.getIntExtra("gap", 1);
				broadGapText.setText(String.valueOf(playInterval) + "分钟");

			}
		}

	}

	@Override
	public void onClick(View v) {
		Intent i;
		// Each row opens its picker with a request code from 1110 to 1116, passing the current
		// values so the picker can start from them.
		switch (v.getId()) {
		case R.id.rl_msg_type:
			i = new Intent(MessageActivityNew.this, MsgTypeActivity.class);
			i.putExtra("type", "");
			startActivityForResult(i, 1110);
			break;
		case R.id.rl_msg_elder:
			i = new Intent(MessageActivityNew.this, MsgElderActivity.class);
			i.putExtra("elder", elderText.getText().toString());
			startActivityForResult(i, 1111);
			break;

		case R.id.rl_msg_repeat:
			i = new Intent(MessageActivityNew.this, MsgRepeatActivity.class);
			i.putExtra("repeat", repeatType);
			startActivityForResult(i, 1112);
			break;
		case R.id.rl_msg_broaddate:
			i = new Intent(MessageActivityNew.this, MsgDateActivity.class);
			i.putExtra("date", playDateTime);
			i.putExtra("week", playWeek);
			i.putExtra("repeat", repeatType);
			startActivityForResult(i, 1113);
			break;
		case R.id.rl_msg_broadclock:
			i = new Intent(MessageActivityNew.this, MsgClockActivity.class);
			i.putExtra("hour", hour);
			i.putExtra("min", minute);
			i.putExtra("date", playDateTime);
			startActivityForResult(i, 1114);
			break;
		case R.id.rl_msg_broadtime:
			i = new Intent(MessageActivityNew.this, MsgTimeActivity.class);
			i.putExtra("time", playTimes);
			startActivityForResult(i, 1115);
			break;
		case R.id.rl_msg_broadgap:
			i = new Intent(MessageActivityNew.this, MsgGapActivity.class);
			i.putExtra("gap", playInterval);
			startActivityForResult(i, 1116);
			break;

		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_heart_msg_new);
		loadIntent(); // load user input to model 'message'
		initViews(); // view componets initiation
		refreshViews(); // bindView widgets to latest models

	}

	/**
	 * Reapplies the date row visibility each time the activity starts, before the superclass runs.
	 */
	@Override
	protected void onStart() {
		setBroadDateVisibility(repeatType);
		super.onStart();
	}

}
