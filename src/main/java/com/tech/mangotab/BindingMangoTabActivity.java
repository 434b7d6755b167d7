/*
 * Binds a device by its SN code in two steps. First it requests a verification code by voice or
 * SMS, then it submits that code with the SN code to activate the device. Both requests go through
 * the HubSensorManager singleton after showLoading(), and BindingCallback and BindCallback2 handle
 * the replies. The SN field can be typed by hand or filled from the "result" extra of a returning
 * activity.
 */
package com.tech.mangotab;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tech.mangotab.model2.HubSensorManager;
import com.tech.mangotab.ui.ApplyVerifyCodeButton;
import com.tech.mangotab.ui.TitleBar;
import com.tech.mangotab.util.CommonUtils;

public class BindingMangoTabActivity extends BaseActivity {

    private TitleBar titleBar;
    EditText snCodeEdit;
    private Button scanButton;
    private RelativeLayout voiceVerifyLayout;
    View voiceVerifyView;
    private RelativeLayout smsVerifyLayout;
    View smsVerifyView;
    TextView verifyDetailText;
    EditText verifyCodeEdit;
    ApplyVerifyCodeButton verifyCodeButton;
    private Button submitButton;

    /**
     * Records the mode of the latest code request; each call to sendVerifyCode overwrites it.
     */
    boolean voiceMode = false;
    int verifyType = 2;

    /**
     * The mode is stored before the request goes out, so voiceMode always reflects the latest
     * request.
     */
    void sendVerifyCode(String snCode, int verifyType, boolean isVoiceMode) {
        voiceMode = isVoiceMode;
        showLoading();
        HubSensorManager.getInstance(this).applyActivation(snCode, verifyType, isVoiceMode, new BindingCallback(this, false));
    }

    /**
     * Unlike sendVerifyCode, this does not update voiceMode; the caller passes the mode in.
     */
    void bindWithCode(String snCode, String verifyPassword, boolean isVoiceMode) {
        showLoading();
        HubSensorManager.getInstance(this).activateDevice(snCode, verifyPassword, isVoiceMode, new BindCallback2(this));
    }

    /**
     * The dialog is not cancelable, so the back key does not close it. The user must press ok or
     * "放弃", and each button's listener receives the dialog.
     */
    final void showMessageDialog(String message) {
        final Dialog pd = new Dialog(this, R.style.ProgressDialogStyle);
        View pdView = View.inflate(this, R.layout.exit_dialog_layout, null);
        pd.setContentView(pdView);
        pd.setCancelable(false);
        pd.show();

        Display display = getWindowManager().getDefaultDisplay();
        // 改变dialog大小和位置
        WindowManager.LayoutParams dlgLayoutParams = pd.getWindow().getAttributes();
        // The dialog spans the full display width and is shifted 50dp upward.
        dlgLayoutParams.width = display.getWidth();
        dlgLayoutParams.y = -CommonUtils.dpToPx(this, 50.0F);
        pd.getWindow().setAttributes(dlgLayoutParams);

        TextView contentText = (TextView) pdView.findViewById(R.id.contentText);
        Button okButton = (Button) pdView.findViewById(R.id.okButton);
        Button cancelButton = (Button) pdView.findViewById(R.id.cancelButton);

        cancelButton.setText("放弃");

        contentText.setTypeface(defaultTypeface);
        okButton.setTypeface(defaultTypeface);
        cancelButton.setTypeface(defaultTypeface);

        contentText.setText(message);

        okButton.setOnClickListener(new BindingSnClickListener(this, pd));

        cancelButton.setOnClickListener(new DismissDialogListener2(this, pd));
    }

    private void initViews() {
        titleBar = (TitleBar) findViewById(R.id.titleBar);
        snCodeEdit = (EditText) findViewById(R.id.et_sncode);
        scanButton = (Button) findViewById(R.id.btn_scan_sncode);
        voiceVerifyLayout = (RelativeLayout) findViewById(R.id.rl_voiceverify);
        voiceVerifyView = findViewById(R.id.view_voiceverify);
        smsVerifyLayout = (RelativeLayout) findViewById(R.id.rl_smsverify);
        smsVerifyView = findViewById(R.id.view_smsverify);
        verifyDetailText = (TextView) findViewById(R.id.tv_verifydetailtext);
        verifyCodeEdit = (EditText) findViewById(R.id.et_verifycode);
        verifyCodeButton = (ApplyVerifyCodeButton) findViewById(R.id.btn_verifycode);
        verifyCodeButton.setTime(180);

        submitButton = (Button) findViewById(R.id.btn_submit);

        titleBar.setTitle("绑定青柠签");
        titleBar.setLeftImage(R.drawable.titlebar_back_arrow_new);
        titleBar.setLeftOnClickListener(new BackClickListener2(this));

        scanButton.setOnClickListener(new ScanClickListener(this));

        voiceVerifyLayout.setOnClickListener(new VoiceModeClickListener(this));

        smsVerifyLayout.setOnClickListener(new SmsModeClickListener(this));

        verifyCodeButton.setOnExternalClickListener(new SnSubmitClickListener(this));

        submitButton.setOnClickListener(new BindSubmitClickListener(this));
    }

    @Override
    public void finish() {
        super.finish();
        // 关闭界面的切换动画
        overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any request code is accepted. A non-OK result or null data leaves the SN field
        // unchanged, while a missing "result" extra empties it.
        if (data != null && resultCode == RESULT_OK) {
            String result = data.getStringExtra("result");
            snCodeEdit.setText(result);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d("BindingMangoTabActivity", "BindingMangoTabActivity");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binding_tab_new);

        // onPreload runs after the layout is set and before the views are looked up and wired.
        onPreload();

        initViews();
    }
}
