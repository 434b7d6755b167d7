/*
 * A form for writing a message to an elder, in create or edit mode as chosen by the intent's type
 * extra. onCreate sets the layout, builds the views and listeners in initViews, and then lets
 * readIntent fill the form, so the views exist before they are filled. Saving goes through
 * createMessage or updateMessage. Both read the widgets via buildMessage and require a selected
 * user name and, for weekly repeat, a weekday. They then disable the save button, show loading and
 * hand the message to HubSensorManager with a callback that holds this activity.
 */
package com.tech.mangotab;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.tech.mangotab.elder.ElderManager;
import com.tech.mangotab.model2.HubSensorManager;
import com.tech.mangotab.model2.MessageInfo;
import com.tech.mangotab.ui.CustomGridView;
import com.tech.mangotab.ui.PlayTimeSettingView;
import com.tech.mangotab.ui.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends BaseActivity {
	
    private TitleBar titleBar;
    private RadioGroup typeRadioGroup;
    EditText contentEdit;
    CustomGridView usersView;
    List users;
    private RadioGroup repeatRadioGroup;
    PlayTimeSettingView playTimeSetting;
    private CheckBox notifyMeCheckBox;
    private Button deleteButton;
    Button saveButton;
    /**
     * type is 111 in create mode and 112 in edit mode; readIntent sets it from the type extra.
     */
    String defaultType = "其它";
    String content = "";
    int type = 111;
    /**
     * Stays -1 in create mode. In edit mode it holds the "id" extra, which updateMessage copies
     * into message.id.
     */
    int id = -1;
    /**
     * Holds the opened message's repeat cycle in edit mode, and 0 otherwise.
     */
    int repeatType = 0;
    
    //根据指定的repeat来选中repeatRadioGroup的哪一个
    private void selectRepeatRadio(int repeat) {
        // Falls back to the once radio for any value outside 1 to 4, so repeat 0 or 7 both check
        // once.
        int checkedId = R.id.onceRadio;
        if (repeat > 0 && repeat <= 4) {
            if (repeat == 1) {
                checkedId = R.id.everyDayRadio;
            } else if (repeat == 2) {
                checkedId = R.id.everyWeekRadio;
            } else if (repeat == 3) {
                checkedId = R.id.everyMonthRadio;
            } else if (repeat == 4) {
                checkedId = R.id.everyYearRadio;
            }
        }

        // initViews registers RepeatTypeListener before readIntent calls this, so checking the
        // button also notifies that listener.
        RadioButton button = (RadioButton) repeatRadioGroup.findViewById(checkedId);
        button.setChecked(true);
    }
    
    private void fillForm(final MessageInfo message) {

        if (message != null) {
            contentEdit.setText(message.playContent);
            selectRepeatRadio(message.repeatCycle);
            playTimeSetting.setPlayDate(message);
            playTimeSetting.setPlayTimes(message.playTimes);
            playTimeSetting.setPlayInterval(message.playInterval);
            // Only the value 1 checks the box; 0 or any other value leaves it unchecked.
            notifyMeCheckBox.setChecked(message.notifyToUser == 1);
            // When a play-once message (repeat 0) is opened for editing, its save button is
            // hidden.
            if (message.repeatCycle == 0) {
                saveButton.setVisibility(View.GONE);
            }
        }
    }
    
    /**
     * Shows loading, then asks HubSensorManager to remove the remind with this id; the outcome
     * arrives in MessageDeleteCallback.
     */
    void loadMessage(int id) {
        showLoading();
        HubSensorManager manager = HubSensorManager.getInstance(this);
        manager.removeRemind(id, new MessageDeleteCallback(this));
    }
    
    /**
     * The inverse of selectRepeatRadio: it maps the checked radio id to a repeat value, for
     * example everyWeekRadio to 2. The once radio, or -1 when nothing is checked, gives 0.
     */
    int radioIdToRepeat(int id) {
        switch (id) {
            case R.id.everyDayRadio:
                return 1;
            case R.id.everyWeekRadio:
                return 2;
            case R.id.everyMonthRadio:
                return 3;
            case R.id.everyYearRadio:
                return 4;
        }
        return 0;
    }
    
    private void searchUsers(String query) {
        // The query is handed to the callback together with this activity, for when the elder list
        // arrives.
        ElderManager.getInstance(this).fetchElderList(
                new MessageListCallback2(this, query));
    }
    
    private void readIntent() {
        Intent intent = getIntent();

        // A missing type extra counts as 111, so a plain launch opens in create mode with delete
        // hidden.
        if (intent.getIntExtra("type", 111) == 111) {
            type = 111;
            deleteButton.setVisibility(View.GONE);
            // This local shadows the content field, which this method leaves unchanged.
            String content = intent.getStringExtra("playContent");
            if (!TextUtils.isEmpty(content)) {
                contentEdit.setText(content);
            }
        } else {
            type = 112;
            // Without an id extra, id stays -1 and updateMessage sends -1.
            id = intent.getIntExtra("id", -1);
            MessageInfo message = new MessageInfo();
            message.playContent = intent.getStringExtra("playContent");
            message.repeatCycle = intent.getIntExtra("repeat", 0);
            message.playWeeks = intent.getIntExtra("playWeeks", 0);
            // Absent extras fall back to these defaults, for example playDateTime -1 and playTimes
            // 1.
            message.playDateTime = intent.getLongExtra("playDateTime", -1);
            message.playTimes = intent.getIntExtra("playTimes", 1);
            message.playInterval = intent.getIntExtra("playInveral", 0);
            message.notifyToUser = intent.getIntExtra("notifyUser", 1);
            message.createTime = intent.getLongExtra("createTime", 0);

            // Delete is offered only in edit mode.
            deleteButton.setVisibility(View.VISIBLE);
            repeatType = message.repeatCycle;
            fillForm(message);
        }
    }
    
    private void initViews() {
        titleBar = (TitleBar) findViewById(R.id.titleBar);
        typeRadioGroup = (RadioGroup) findViewById(R.id.typeRadioGroup);
        contentEdit = (EditText) findViewById(R.id.contentEdit);
        usersView = (CustomGridView) findViewById(R.id.usersView);

        repeatRadioGroup = (RadioGroup) findViewById(R.id.repeatRadioGroup);
        playTimeSetting = (PlayTimeSettingView) findViewById(R.id.timeSettingView);
        notifyMeCheckBox = (CheckBox) findViewById(R.id.notifyMeCheckBox);

        deleteButton = (Button) findViewById(R.id.deleteButton);
        saveButton = (Button) findViewById(R.id.saveButton);

        titleBar.setLeftImage(R.drawable.title_back_btn_selector);
        titleBar.setTitle(R.string.eidt_heart_msg);
        titleBar.setLeftText(R.string.title_back);

        // The time view starts with repeat type 0 before readIntent fills in any message.
        playTimeSetting.setRepeatType(0);

        titleBar.setLeftOnClickListener(new FinishClickListener2(this));
        typeRadioGroup.setOnCheckedChangeListener(new MessageRadioListener(this));
        usersView.setOnItemClickListener(new MessageItemClickListener(this));
        repeatRadioGroup.setOnCheckedChangeListener(new RepeatTypeListener(this));
        deleteButton.setOnClickListener(new MessageOptionClickListener(this));
        saveButton.setOnClickListener(new SendClickListener(this));

        ContentLengthWatcher watcher = new ContentLengthWatcher(this);
        contentEdit.addTextChangedListener(watcher);
        // Starts the elder list fetch once every listener above is attached.
        searchUsers("");
    }
    
    /**
     * Reads each form widget into a fresh MessageInfo. id is not set here, so updateMessage copies
     * it in afterwards and createMessage leaves it at MessageInfo's default.
     */
    private MessageInfo buildMessage() {
        MessageInfo message = new MessageInfo();
        message.repeatCycle = radioIdToRepeat(repeatRadioGroup.getCheckedRadioButtonId());
        message.playDateTime = playTimeSetting.getPlayDateTime();
        message.playWeeks = playTimeSetting.getWeekDayValue();
        message.playTimes = playTimeSetting.getPlayTimes();
        message.playInterval = playTimeSetting.getPlayInterval();
        message.playContent = contentEdit.getText().toString();
        // A checked box becomes 1 and an unchecked box 0, the same encoding fillForm reads.
        message.notifyToUser = (notifyMeCheckBox.isChecked() ? 1 : 0);
        return message;
    }

    final void updateMessage() {
        String userName = usersView.getSelectedName();
        // With no selected elder name, the update stops with a toast before anything is built or
        // sent.
        if (TextUtils.isEmpty(userName)) {
            Toast.makeText(this, R.string.no_elders, Toast.LENGTH_SHORT).show();
            return;
        }

        MessageInfo message = buildMessage();
        message.id = id;
        // weekly repeat needs at least one weekday selected
        if (message.repeatCycle == 2 
                && message.playWeeks == 0) {
            Toast.makeText(this, "请选中每周几", Toast.LENGTH_SHORT).show();
            return;
        }
        // Disabling save before the request keeps a second tap from sending a duplicate; nothing
        // in this class enables it again.
        saveButton.setEnabled(false);
        showLoading();
        HubSensorManager manager = HubSensorManager.getInstance(getApplicationContext());
        // Unlike createMessage, this message carries the id from the intent.
        manager.updateRemind(message, new MessageUpdateCallback(this));
    }

    /**
     * Uses the same checks in the same order as updateMessage, but the message has no id and the
     * save callback also receives the message itself.
     */
    final void createMessage() {
        String userName = usersView.getSelectedName();
        if (TextUtils.isEmpty(userName)) {
            Toast.makeText(this, R.string.no_elders, Toast.LENGTH_SHORT).show();
            return;
        }

        MessageInfo message = buildMessage();
        // weekly repeat needs at least one weekday selected
        if (message.repeatCycle == 2 
                && message.playWeeks == 0) {
            Toast.makeText(this, "请选择每周几", Toast.LENGTH_SHORT).show();
            return;
        }

        saveButton.setEnabled(false);
        showLoading();
        HubSensorManager manager = HubSensorManager.getInstance(this);
        manager.saveRemind(message, new MessageSaveCallback(this, message));
    }
    
    @Override
    public void finish() {
        super.finish();
        //参数1传入进入的Activity的进入动画，参数2传入的是当前Activity的退出动画；在finish()之后，或者startActivity之后调用
        overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d("MessageActivity", "MessageActivity");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_heart_msg);
        onPreload();
        users = new ArrayList();
        initViews();
        // readIntent runs last because it writes into views and buttons found in initViews; before
        // that call, those fields are null.
        readIntent();
    }
	
}
