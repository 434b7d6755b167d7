/*
 * Form that resets the password for the email passed in its arguments: the user enters a
 * verification code and the new password twice, and submit validates these before calling
 * AccountManager. The resend button stays disabled during a 60-second countdown. A Timer runs
 * CountdownTask, which posts to CountdownHandler, and the handler writes to resendButton and
 * cancels the timer when the count runs out. The countdown starts as soon as the views are bound
 * and again after a successful resend. onDestroyView stops both the timer and any pending handler
 * messages.
 */
package com.tech.mangotab;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.tech.mangotab.elder.AccountManager;
import com.tech.mangotab.ui.TitleBar;
import com.tech.mangotab.util.CommonUtils;

import java.util.Timer;
import java.util.TimerTask;

public class ResetPwdFragment extends BaseFragment {
	private EditText verifyCodeEdit;  // 验证码
	private EditText newPwdEdit; // 新密码
	private EditText oldPwdEdit; // 再次输入
	private TitleBar titleBar;
	private Button submitButton;
	private TimerTask countdownTask;

	/**
	 * Read from the "email" argument in onCreate; it stays null when no arguments are given and is
	 * sent unchanged to both reset requests.
	 */
	String email;
	Timer timer;
	Button resendButton;
	
	/**
	 * Built when the fragment is constructed and bound to that thread's Looper, so ticks posted
	 * from the Timer thread update the button on that thread.
	 */
	Handler handler = new CountdownHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Log.d("ResetPwdFragment", "ResetPwdFragment");
		super.onCreate(savedInstanceState);
		timer = new Timer();

		Bundle bd = getArguments();
		if (bd != null)
			email = bd.getString("email");
	}

	final void startCountdown() {
		resendButton.setEnabled(false);
		// Cancels any running timer first, since a cancelled java.util.Timer cannot be scheduled
		// again and two live timers would both post ticks.
		if (timer != null)
			timer.cancel();
		timer = new Timer();
		countdownTask = new CountdownTask(this);
		timer.schedule(countdownTask, 0, 1000);
	}

	private void bindViews(View view) {
		verifyCodeEdit = (EditText) view.findViewById(R.id.verfyCode);
		resendButton = (Button) view.findViewById(R.id.resendButton);
		newPwdEdit = (EditText) view.findViewById(R.id.newPwd);
		oldPwdEdit = (EditText) view.findViewById(R.id.oldPwd);
		submitButton = (Button) view.findViewById(R.id.sub_btn);
		submitButton.setOnClickListener(new ResetPwdSubmitListener(this));
		resendButton.setOnClickListener(new ResetPwdResendListener(this));
		// Counting down starts as soon as the views exist, so the resend button begins disabled.
		startCountdown();
	}
	
	final void submit() {
		String code = verifyCodeEdit.getText().toString();
		String newPwd = newPwdEdit.getText().toString();
		String confirmPwd = oldPwdEdit.getText().toString();
		// The checks run in order and stop at the first failure: an empty code, then an empty new
		// or confirmation password, then a mismatch.
		if (TextUtils.isEmpty(code)) {
			CommonUtils.showToast(getActivity(), "验证码不能为空！");
			return;
		}
		if (TextUtils.isEmpty(newPwd) || TextUtils.isEmpty(confirmPwd)) {
			CommonUtils.showToast(getActivity(), "密码不能为空！");
			return;
		}
		// Only the new password is sent; the confirmation just has to match it exactly, including
		// case and spaces.
		if (!confirmPwd.equals(newPwd)) {
			CommonUtils.showToast(getActivity(), "两次输入密码不一致！");
			return;
		}
		AccountManager.getInstance(getActivity()).submitPasswordReset(email, code, newPwd, new ResetPwdCallback(this));
	}


	@Override
	public void onDestroyView() {
		if (timer != null)
			timer.cancel();
		// Clearing pending messages after cancelling the timer keeps an already queued tick from
		// touching the button once the view is gone.
		handler.removeCallbacksAndMessages(null);
		super.onDestroyView();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_reset_pwd, container, false);
		titleBar = (TitleBar) view.findViewById(R.id.titleBar);
		titleBar.setLeftImage(R.drawable.titlebar_back_arrow_new);
		titleBar.setTitle(R.string.modify_pwd);
		CommonUtils.applyTypeface(getActivity(), (ViewGroup)view);

		titleBar.setLeftOnClickListener(new ResetPwdBackListener(this));

		bindViews(view);
		return view;
	}
}
