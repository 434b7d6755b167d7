/*
 * Password change screen. It shows the stored user id, checks the entered fields locally, then
 * sends the old and new passwords with the session token to AccountManager.changePassword. A
 * loading indicator appears while the request runs; the listener shows the outcome and closes the
 * screen only on success. Every exit slides out to the right.
 */
package com.tech.mangotab;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.tech.mangotab.elder.AccountInfo;
import com.tech.mangotab.elder.AccountManager;
import com.tech.mangotab.ui.TitleBar;

public class ModifyPwdActivity extends BaseActivity implements View.OnClickListener {
	AccountManager accountManager;
	private TitleBar titleBar;
	private EditText usernameEdit, oldPwdEdit, newPwdEdit, confirmPwdEdit;
	private Button submitButton;

	private void initViews() {
		titleBar = (TitleBar) findViewById(R.id.titlebar);
		titleBar.setLeftImage(R.drawable.titlebar_back_arrow_new);
		titleBar.setTitle(R.string.modify_pwd);
		usernameEdit = (EditText) findViewById(R.id.username);
		oldPwdEdit = (EditText) findViewById(R.id.oldPwd);
		newPwdEdit = (EditText) findViewById(R.id.newPwd);
		confirmPwdEdit = (EditText) findViewById(R.id.newPwd2);
		submitButton = (Button) findViewById(R.id.submit_btn);
		usernameEdit.setText(accountManager.getUserId());
		submitButton.setOnClickListener(this);

		titleBar.setLeftOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * All four inputs are trimmed. Only an empty user id or a mismatched confirmation is rejected;
	 * empty passwords pass, because two empty strings are equal.
	 */
	private void submitPassword() {
		String uid = usernameEdit.getText().toString().trim();
		String oldPwd = oldPwdEdit.getText().toString().trim();
		String newPwd = newPwdEdit.getText().toString().trim();
		String confirmPwd = confirmPwdEdit.getText().toString().trim();
		if (TextUtils.isEmpty(uid)) {
			Toast.makeText(ModifyPwdActivity.this, "用户名不能为空！",
					Toast.LENGTH_SHORT).show();

		} else if (newPwd.equals(confirmPwd) == false) {
			Toast.makeText(ModifyPwdActivity.this, "前后输入两次新密码不一致！",
					Toast.LENGTH_SHORT).show();
		} else {
			AccountInfo accountInfo = new AccountInfo();
			accountInfo.setUid(uid);
			accountInfo.setOldPwd(oldPwd);
			accountInfo.setNewPwd(newPwd);
			// The current session token is attached as "uc".
			accountInfo.setUc(accountManager.getToken());
			showLoading();
			accountManager
					.changePassword(accountInfo, new ChangePasswordListener() {

						@Override
						public void onChangeSuccess(String msg) {
							showResult("修改密码成功！");
							finish();
						}

						@Override
						public void onChangeFailed(String msg) {
							showResult(msg);
						}

					});
		}
	}

	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.slide_in_from_left,
				R.anim.slide_out_to_right);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_left:
			finish();
			break;
		case R.id.submit_btn:
			submitPassword();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.d("ModifyPwdActivity", "ModifyPwdActivity");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modify_pwd);
		// accountManager must be set before initViews, which reads the user id from it.
		accountManager = AccountManager.getInstance(getApplicationContext());
		initViews();

		onPreload();

	}
}
