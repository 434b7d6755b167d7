/*
 * Shows a hub's run state. initViews binds the views, wires the handlers and fills them from
 * device details cached in preferences, then onCreate asks HubSensorManager for the running state
 * behind a progress bar. showState copies an AccountInfo onto the hub labels, the six per-sensor
 * battery and signal displays, the voice button and the two hour pickers. getTimeRange and
 * getVoiceCode encode those controls back into the string shapes showState reads. voiceOn is
 * shared by showState, initViews and getVoiceCode, and every method that touches views needs
 * initViews to have run first.
 */
package com.tech.mangotab;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tech.mangotab.model2.AccountInfo;
import com.tech.mangotab.model2.HubSensorManager;
import com.tech.mangotab.util.CommonUtils;
import com.tech.mangotab.util.PreferenceHelper;
import com.tech.mangotab.ui.SensorStateLayout;
import com.tech.mangotab.ui.TimeButton;
import com.tech.mangotab.ui.TitleBar;
import com.tech.mangotab.ui.ToggleView;

import java.util.Timer;

public class SensorStateActivity extends BaseActivity {

    private ProgressBar progressBar;
	private SensorStateLayout sensorLayout1, sensorLayout2, sensorLayout3, sensorLayout4, sensorLayout5, sensorLayout6;
	private TextView unbindingText, phoneLabel, phoneText, snLabel, snText, sensorUpdateTimeLabel, sensorUpdateTimeText, signalText, signalLabel,
	        smallTabText, batteryText, signalQuantityText;
	ToggleView unbindToggle;
	private View timeView, voiceView;
	Button voiceButton;
	/**
	 * Starts true, so before any details arrive initViews draws the high-volume background;
	 * showState later overwrites it from speakerVolume.
	 */
	boolean voiceOn = true;
	TimeButton startTimeButton, endTimeButton;
	private Button saveTimeButton;
	private TitleBar titleBar;
	/**
	 * Created with the activity and cancelled in onPause; a cancelled java.util.Timer accepts no
	 * new tasks, so later scheduling would need a new instance.
	 */
	Timer timer = new Timer();

	/**
	 * A null argument leaves the screen unchanged. Every battery and signal field must be a
	 * decimal integer string, because Integer.parseInt throws NumberFormatException otherwise, and
	 * speakerVolume must be non-null since equals is called on it.
	 */
	void showState(AccountInfo loadDeviceDetailInfo) {
	    if (loadDeviceDetailInfo != null) {
	    	snText.setText(loadDeviceDetailInfo.hubSn);
	    	sensorUpdateTimeText.setText(loadDeviceDetailInfo.hubLastSyncTime);
	    	signalText.setText(loadDeviceDetailInfo.hubGsm);
	    	phoneText.setText(loadDeviceDetailInfo.simNumber);
	    	sensorLayout1.setSensorBattery(Integer.parseInt(loadDeviceDetailInfo.sensorABat));
	    	sensorLayout2.setSensorBattery(Integer.parseInt(loadDeviceDetailInfo.sensorBBat));
	    	sensorLayout3.setSensorBattery(Integer.parseInt(loadDeviceDetailInfo.sensorCBat));
	    	sensorLayout4.setSensorBattery(Integer.parseInt(loadDeviceDetailInfo.sensorDBat));
	    	sensorLayout5.setSensorBattery(Integer.parseInt(loadDeviceDetailInfo.sensorEBat));
	    	sensorLayout6.setSensorBattery(Integer.parseInt(loadDeviceDetailInfo.sensorFBat));
	    	sensorLayout1.setSensorSignal(Integer.parseInt(loadDeviceDetailInfo.sensorASignal));
	    	sensorLayout2.setSensorSignal(Integer.parseInt(loadDeviceDetailInfo.sensorBSignal));
	    	sensorLayout3.setSensorSignal(Integer.parseInt(loadDeviceDetailInfo.sensorCSignal));
	    	sensorLayout4.setSensorSignal(Integer.parseInt(loadDeviceDetailInfo.sensorDSignal));
	    	sensorLayout5.setSensorSignal(Integer.parseInt(loadDeviceDetailInfo.sensorESignal));
	    	sensorLayout6.setSensorSignal(Integer.parseInt(loadDeviceDetailInfo.sensorFSignal));
	    	// Volume code "1" means off and any other value means on, the inverse of getVoiceCode,
	    	// so a value read here and sent back unchanged round-trips.
	    	if (loadDeviceDetailInfo.speakerVolume.equals("1")) {
				voiceOn = false;
			} else {
				voiceOn = true;
			}
	    	if (voiceOn) {
				voiceButton.setBackgroundResource(R.drawable.sensor_voice_high);
			} else {
				voiceButton.setBackgroundResource(R.drawable.sensor_voice_low);
			}
	    	// voiceTimeSpan packs the start hour in its first two characters and the end hour in
	    	// the rest, so "0822" gives start 8 and end 22; both pickers get minute 0. A null or
	    	// empty span leaves the pickers as they were.
	    	String hourString = loadDeviceDetailInfo.voiceTimeSpan;
	    	if(!TextUtils.isEmpty(hourString)) {
	    		String start = hourString.substring(0, 2);
	    		String end = hourString.substring(2);
	    		int startHour = Integer.parseInt(start);
	    		int endHour = Integer.parseInt(end);
		    	startTimeButton.setTime(startHour, 0);
		    	endTimeButton.setTime(endHour, 0);
	    	}
	    }
    }

	/**
	 * Shows the progress bar before the asynchronous request, and the callback receives the
	 * outcome. The strings are expected in the shapes showState reads back: a packed hour span and
	 * a "1"/"2" volume code.
	 */
	final void updateSensorConfig(String timeString, String voice) {
		showProgress();
        HubSensorManager.getInstance(this).updateHubParams(timeString, voice, new ModifySuccessCallback(this));
    }

	/**
	 * The flag is only handed to the callback; the fetch request itself is the same for true and
	 * false.
	 */
	final void setPollingEnabled(boolean on) {
        showProgress();
        HubSensorManager.getInstance(this).fetchRunningState(new StateFetchCallback(this, on));
    }

	private void initViews() {
        titleBar = (TitleBar) findViewById(R.id.titleBar);
        progressBar = (ProgressBar) findViewById(R.id.progress);
        snLabel = (TextView) findViewById(R.id.snLabel);
        snText = (TextView) findViewById(R.id.snText);
        sensorUpdateTimeLabel = (TextView) findViewById(R.id.sensorUpdateTimeLabel);
        sensorUpdateTimeText = (TextView) findViewById(R.id.sensorUpdateTime);
        signalText = (TextView) findViewById(R.id.signalText);
        signalLabel = (TextView) findViewById(R.id.signalLabel);
        smallTabText = (TextView) findViewById(R.id.smallTab);
        batteryText = (TextView) findViewById(R.id.battery);
        signalQuantityText = (TextView) findViewById(R.id.signalQuitity);
        phoneLabel = (TextView) findViewById(R.id.phoneLabel);
        phoneText = (TextView) findViewById(R.id.phoneText);
        unbindingText = (TextView) findViewById(R.id.tv_unbinding);
        sensorLayout1 = (SensorStateLayout) findViewById(R.id.sensor1);
        sensorLayout2 = (SensorStateLayout) findViewById(R.id.sensor2);
        sensorLayout3 = (SensorStateLayout) findViewById(R.id.sensor3);
        sensorLayout4 = (SensorStateLayout) findViewById(R.id.sensor4);
        sensorLayout5 = (SensorStateLayout) findViewById(R.id.sensor5);
        sensorLayout6 = (SensorStateLayout) findViewById(R.id.sensor6);
        timeView = findViewById(R.id.vi_time);
        voiceView = findViewById(R.id.vi_voice);
        voiceButton = (Button) findViewById(R.id.btn_voice);
        // Applies the starting voiceOn so the button has a background even when no cached details
        // exist.
        if (voiceOn) {
			voiceButton.setBackgroundResource(R.drawable.sensor_voice_high);
		} else {
			voiceButton.setBackgroundResource(R.drawable.sensor_voice_low);
		}
        startTimeButton = (TimeButton) findViewById(R.id.tv_starttime);
        endTimeButton = (TimeButton) findViewById(R.id.tv_endtime);
        saveTimeButton = (Button) findViewById(R.id.btn_savetimeduration);
        unbindToggle = (ToggleView) findViewById(R.id.tg_unbinding);
        unbindToggle.setToggleBackgroundResource(R.drawable.switch_background);
        unbindToggle.setToggleSlidgroundResource(R.drawable.slide_button_background);
        // The unbind switch always starts off, whatever state was cached.
        unbindToggle.setToggleState(false);
        sensorUpdateTimeLabel.setTypeface(defaultTypeface);
        sensorUpdateTimeText.setTypeface(defaultTypeface);
        signalText.setTypeface(defaultTypeface);
        signalLabel.setTypeface(defaultTypeface);
        smallTabText.setTypeface(defaultTypeface);
        signalQuantityText.setTypeface(defaultTypeface);
        batteryText.setTypeface(defaultTypeface);
        snLabel.setTypeface(defaultTypeface);
        snText.setTypeface(defaultTypeface);
        unbindingText.setTypeface(defaultTypeface);
        phoneLabel.setTypeface(defaultTypeface);
        phoneText.setTypeface(defaultTypeface);

        titleBar.setLeftImage(R.drawable.titlebar_back_arrow_new);
        titleBar.setTitle(R.string.run_state);
        sensorLayout1.setSensorNum(1);
        sensorLayout2.setSensorNum(2);
        sensorLayout3.setSensorNum(3);
        sensorLayout4.setSensorNum(4);
        sensorLayout5.setSensorNum(5);
        sensorLayout6.setSensorNum(6);
        titleBar.setLeftOnClickListener(new StateCloseClickListener(this));
        saveTimeButton.setOnClickListener(new TimeRangeSaveClickListener(this));
        unbindToggle.setOnToggleStateListener(new StateToggleListener(this));
        voiceButton.setOnClickListener(new VoiceToggleClickListener(this));

        // Cached details fill the screen at once, before the fetch started in onCreate returns;
        // with nothing cached the views keep their layout values.
        AccountInfo deviceDetailInfo = PreferenceHelper.loadDeviceDetailInfo(this);
        if (deviceDetailInfo != null) {
        	showState(deviceDetailInfo);
		}

    }

    final void fetchSensorState() {
	    // Sends an unbind request for the hub through the manager obtained with the application
	    // context.
	    HubSensorManager.getInstance(getApplicationContext()).unbindHub(new DeviceUnbindCallback(this));
    }

    /**
     * Keeps only the text before the first colon of each picker, so "08:00" and "22:00" give
     * "0822", the same packing showState parses.
     */
    final String getTimeRange() {
		String startTimeText = startTimeButton.getTimeString();
		String endTimeText = endTimeButton.getTimeString();
		final String[] startTime = startTimeText.split(":");
		final String[] endTime = endTimeText.split(":");
		return startTime[0]+endTime[0];
	}

	/**
	 * true maps to "2" and false to "1", matching how showState decodes speakerVolume.
	 */
	final String getVoiceCode() {
		return voiceOn ? "2" : "1";
	}

	private void showProgress() {
		progressBar.setVisibility(View.VISIBLE);
	}
	
	final void hideProgressBar() {
		progressBar.setVisibility(View.GONE);
	}

	/**
	 * This method and disableControls change the same set together (timeView, voiceView, the voice
	 * button, both pickers and the save button), so the time and voice editors are always locked
	 * or unlocked as a group.
	 */
	final void enableControls() {
		timeView.setVisibility(View.GONE);
		voiceView.setVisibility(View.GONE);
		voiceButton.setEnabled(true);
        startTimeButton.setEnabled(true);
        endTimeButton.setEnabled(true);
        saveTimeButton.setEnabled(true);
        startTimeButton.setClickable(true);
        endTimeButton.setClickable(true);
	}

	final void disableControls() {
		timeView.setVisibility(View.VISIBLE);
		voiceView.setVisibility(View.VISIBLE);
		voiceButton.setEnabled(false);
		startTimeButton.setEnabled(false);
        endTimeButton.setEnabled(false);
        saveTimeButton.setEnabled(false);
        startTimeButton.setClickable(false);
        endTimeButton.setClickable(false);
	}
	
	public void showUnbindDialog() {
	    // Skipped while the activity is finishing, so no dialog is attached to a window that is
	    // going away.
	    if (!isFinishing()) {
	        Dialog dialog = new Dialog(this, R.style.ProgressDialogStyle);
	        View contentView = LayoutInflater.from(this).inflate(R.layout.update_dialog, null);
	        CommonUtils.applyTypeface(this, (ViewGroup) contentView);
	        dialog.setContentView(contentView);
	        dialog.setCanceledOnTouchOutside(false);
	        dialog.show();

	        // Attributes are changed after show() so the dialog window exists; it spans the full
	        // display width and is shifted by 50dp converted to pixels, the negative y moving it
	        // up from its gravity position.
	        Display d = getWindowManager().getDefaultDisplay();
	        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
	        lp.width = d.getWidth();
	        lp.y = -CommonUtils.dpToPx(this, 50.0F);
	        dialog.getWindow().setAttributes(lp);

	        TextView titleText = (TextView) contentView.findViewById(R.id.title);
	        TextView contentText = (TextView) contentView.findViewById(R.id.content);
	        Button okButton = (Button) contentView.findViewById(R.id.okButton);
	        Button cancelButton = (Button) contentView.findViewById(R.id.cancelButton);
	        titleText.setText("解除绑定");
	        contentText.setText("确定要解除与此设备的绑定吗？");
	        okButton.setOnClickListener(new ConfirmEnableClickListener(this));
	        // Only the cancel handler is given the dialog; the confirm handler gets just the
	        // activity.
	        cancelButton.setOnClickListener(new CancelDisableClickListener(this, dialog));
	    }
    }
	
	@Override
	public void finish() {
	    super.finish();
	    // Called right after super.finish so the slide pair replaces the default exit animation.
	    overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
	}
  
  @Override 
  protected void onCreate(Bundle savedInstanceState) { 
      Log.d("SendsorStateActivity", "SendsorStateActivity");
      super.onCreate(savedInstanceState); 
      // The layout must be set before initViews, whose findViewById calls need it, and initViews
      // must run before setPollingEnabled because showProgress uses progressBar.
      setContentView(R.layout.activity_sensor_state); 
      initViews(); 
      setPollingEnabled(false); 
  }
  
  @Override
  protected void onDestroy() {
      super.onDestroy();
      // Static call that releases the icons held by SensorStateLayout once this screen is
      // destroyed.
      SensorStateLayout.recycleIcons();
  }
  
  @Override
  protected void onPause() {
      if (timer != null) {
          timer.cancel();
      }
      super.onPause();
  }
}
