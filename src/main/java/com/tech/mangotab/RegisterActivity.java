/*
 * Collects an account name, a password entered twice, a phone number and a nickname, checks them
 * locally, and sends an AccountInfo to AccountManager.register. registerCallback handles the
 * reply, and only the exact success text counts as success. It then opens LoginActivity with the
 * entered credentials, auto-login set and this screen's own launching intent attached, and
 * finishes this screen. Other replies and failures are shown as toasts, and onFinish dismisses the
 * loading indicator that submitRegister started.
 */
package com.tech.mangotab;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.tech.mangotab.elder.AccountInfo;
import com.tech.mangotab.elder.AccountManager;
import com.tech.mangotab.elder.TextCallback;
import com.tech.mangotab.ui.TitleBar;
import com.tech.mangotab.util.CommonUtils;

public class RegisterActivity extends BaseActivity {
	private TitleBar titleBar;
	private EditText usernameEdit;
	private EditText passwordEdit;
	private EditText confirmPasswordEdit;
	private EditText phoneEdit;
	private EditText nicknameEdit;
	private TextView privacyLink;
	private Button registerButton;
	/**
	 * Starts with no extras; the launching intent is still forwarded to login after a successful
	 * registration.
	 */
	public static void start(Context context) {
		Intent intent = new Intent(context, RegisterActivity.class);
		context.startActivity(intent);
	}

	private void initViews() {
		titleBar = (TitleBar) findViewById(R.id.titleBar);
		usernameEdit = (EditText) findViewById(R.id.username);
		passwordEdit = (EditText) findViewById(R.id.pwd);
		confirmPasswordEdit = (EditText) findViewById(R.id.surePwd);
		nicknameEdit = (EditText) findViewById(R.id.nickname);
		phoneEdit = (EditText) findViewById(R.id.phone);
		registerButton = (Button) findViewById(R.id.register_btn);
		privacyLink = (TextView)findViewById(R.id.userPrivacy);

		titleBar.setLeftImage(R.drawable.titlebar_back_arrow_new);
		titleBar.setTitle("注册");
		titleBar.setLeftOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				RegisterActivity.this.finish();
			}

		});

		registerButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {				
				submitRegister();
			}

		});

		// Opens the privacy policy without finishing, so going back returns to the form as filled
		// in.
		privacyLink.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(RegisterActivity.this, PrivacyActivity.class);
				startActivity(intent);				
			}
		});

	}

	/**
	 * The checks run in a fixed order and only the first failure is shown. For example, an empty
	 * name with mismatched passwords reports only the empty name. Input is not trimmed, so a name
	 * of only spaces passes.
	 */
	final void submitRegister() {
		String userName = usernameEdit.getText().toString();
		String pwd = passwordEdit.getText().toString();
		String nickname = nicknameEdit.getText().toString();
		String surePwd = confirmPasswordEdit.getText().toString();
		String phone = phoneEdit.getText().toString();

		if (TextUtils.isEmpty(userName)) {
			CommonUtils.showToast(this, "账户名不能为空");
		} else if (TextUtils.isEmpty(pwd)) {
			CommonUtils.showToast(this, "密码不能为空");
		}  else if (!pwd.equals(surePwd)) {
			CommonUtils.showToast(this, "两次密码输入不一致");
		} else if (TextUtils.isEmpty(phone)) {
			CommonUtils.showToast(this, "手机号不能为空");
		}  else if (TextUtils.isEmpty(nickname)) {
			CommonUtils.showToast(this, "昵称不能为空");
		} else {

			AccountInfo accountInfo = new AccountInfo();
			// The account name is stored in the email field of AccountInfo.
			accountInfo.setEmail(userName);
			accountInfo.setPwd(pwd);
			accountInfo.setNickname(nickname);		
			accountInfo.setMobile(phone);
			showLoading();

			AccountManager.getInstance(this).register(accountInfo,
					registerCallback);
		}
	}

	/**
	 * Field initializers run at construction, so the callback exists before any click can reach
	 * submitRegister.
	 */
	private TextCallback registerCallback = new TextCallback() {
		public void onSuccess(String data) {
			// A null reply, or any other text, is reported as a registration failure.
			if (data != null && "注册成功".equals(data)) {
				Context context = RegisterActivity.this;
				CommonUtils.showToast(context, "注册成功");
				Intent intent = new Intent(context, LoginActivity.class);
				// The credentials are read from the fields again when the reply arrives, so text
				// edited while the request was pending is what login receives.
				intent.putExtra(LoginActivity.KEY_USERNAME, usernameEdit
						.getText().toString());
				intent.putExtra(LoginActivity.KEY_PASSWORD, passwordEdit
						.getText().toString());
				intent.putExtra(LoginActivity.KEY_AUTO_LOGIN, true);
				
				// The intent that started this screen is nested whole under KEY_ORDER_INTENT, so
				// LoginActivity receives it.
				Intent orderIntent = getIntent();
				if (orderIntent != null) {
					intent.putExtra(LoginActivity.KEY_ORDER_INTENT,
							orderIntent);				
				}
				
				startActivity(intent);
				// Finishing here means going back from login does not return to the completed
				// form.
				RegisterActivity.this.finish();
			} else {
				CommonUtils.showToast(RegisterActivity.this, "注册失败");
			}
		}

		public void onFailure(Throwable throwable, String errorMsg) {
			CommonUtils.showToast(RegisterActivity.this, errorMsg);
		}

		public void onFinish() {
			dismissLoadingDelay();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.d("RegisterActivity", "RegisterActivity");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register);
		
		initViews();
		onPreload();
	}	
}
