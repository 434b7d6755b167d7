/*
 * Lets the user get an activation code by scanning or typing, check its state and then activate
 * it. The scan button launches MipcaActivityCapture for a result, and onActivityResult puts the
 * scanned text into codeInput, stripping the activity-page prefix when present. The query button
 * sends codeInput to queryCode, whose success swaps the scan panel for a result panel showing the
 * code and its state. From there the use button calls activateCode, which opens
 * ScanActiveCodeRetActivity with the code and the server reply. The rescan button returns to the
 * scan panel and scans again.
 */
package com.tech.mangotab;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.tech.mangotab.barcode.MipcaActivityCapture;
import com.tech.mangotab.elder.TextCallback;
import com.tech.mangotab.model2.HubSensorManager;
import com.tech.mangotab.ui.TitleBar;
import com.tech.mangotab.util.CommonUtils;

public class ScanActiveCodeActivity extends BaseActivity {
	private TitleBar titleBar;
	private TextView scanTipText;
	private Button scanButton;
	private Button queryButton;

	private Button useButton;
	private Button rescanButton;

	View scanLayout;
	View resultLayout;

	TextView codeTextView;
	TextView resultTextView;
	ImageView codeStateImage;

	EditText codeInput;

	/**
	 * Holds the code last sent for activation, recorded when activation finishes; the scan button
	 * clears it but the rescan button does not.
	 */
	String lastCode = "";
	
	/**
	 * code is final so the callback can show it in the result panel.
	 */
	final void queryCode(final String code){
		showLoading();		
		HubSensorManager.getInstance(this).queryActivity(code, new TextCallback() {

			@Override
			public void onSuccess(String data) {			 	
				if (data != null) {
					// The three BaseActivity state constants map to fixed messages; any other
					// non-null reply is shown word for word as the result.
					if (BaseActivity.STATE_ZERO.equals(data)) {// 解析未被使用过
						resultTextView.setText("序列号未被使用");
					} else if (BaseActivity.STATE_ONE.equals(data)) {// 解析已经过期
						resultTextView.setText("序列号已经过期");
					} else if (BaseActivity.STATE_TWO.equals(data)) {// 解析已被使用
						resultTextView.setText("序列号已被使用");
					} else {// 解析失败
						resultTextView.setText(data);
					}
					
					// The panel switch happens for every non-null reply, including replies that
					// match none of the state constants.
					scanLayout.setVisibility(View.GONE);
					codeTextView.setText(code);
					resultLayout.setVisibility(View.VISIBLE);
				} else {				
					CommonUtils.showToast(ScanActiveCodeActivity.this,  "查询失败");		
				}
			}

			@Override
			public void onFailure(Throwable throwable, String errorMsg) {				
				CommonUtils.showToast(ScanActiveCodeActivity.this,  errorMsg);
			}

			@Override
			public void onFinish() {
				hideLoading();
			}			
		});
	}
	
	/**
	 * Returns true only when the text starts with the prefix and is strictly longer. A bare prefix
	 * with nothing after it is therefore rejected and copied into the input as plain text.
	 */
	private boolean isActivityUrl(String code){
		boolean ret = false;
		if (code != null) {
			if (code.length() > "http://app.store.example/activity.aspx?code=".length()) {
				if (code.startsWith("http://app.store.example/activity.aspx?code=")) {
					ret = true;
				}
			}
		}
		return ret;
	}
	/**
	 * The activity opened on success reads the code back from codeTextView rather than from the
	 * parameter; the use button passes that same text.
	 */
	final void activateCode(String code) {
		showLoading();
		HubSensorManager.getInstance(this).enterActivity(code, new TextCallback() {

			@Override
			public void onSuccess(String data) {
				if (data != null) {
					Intent intent = new Intent(ScanActiveCodeActivity.this,
							ScanActiveCodeRetActivity.class);
					intent.putExtra("code", codeTextView.getText().toString());
					intent.putExtra("result", data);
					startActivity(intent);

					overridePendingTransition(R.anim.slide_in_from_right,
							R.anim.slide_out_to_left);						
				}
			}

			@Override
			public void onFailure(Throwable throwable, String errorMsg) {
				CommonUtils.showToast(ScanActiveCodeActivity.this,  errorMsg);					
			}

			@Override
			public void onFinish() {
				hideLoading();
				// Recorded in onFinish, so lastCode is set after success and failure alike.
				lastCode = codeTextView.getText().toString();
			}

		});
	}

	private void initViews() {
		titleBar = (TitleBar) findViewById(R.id.titleBar);
		scanTipText = (TextView) findViewById(R.id.scanCodeTip);
		codeInput = (EditText) findViewById(R.id.codeEdit);
		scanButton = (Button) findViewById(R.id.scanButton);
		queryButton = (Button) findViewById(R.id.queryButton);

		titleBar.setTitle(R.string.scan_active_code);
		titleBar.setLeftImage(R.drawable.titlebar_back_arrow_new);

		scanButton.setOnClickListener(clickListener);
		queryButton.setOnClickListener(clickListener);

		useButton = (Button) findViewById(R.id.btn_use);
		rescanButton = (Button) findViewById(R.id.btn_rescan);
		scanLayout = findViewById(R.id.ll_scancode);
		resultLayout = findViewById(R.id.ll_scanresult);
		codeTextView = (TextView) findViewById(R.id.tv_code);
		resultTextView = (TextView) findViewById(R.id.tv_result);

		// The screen starts on the scan panel; resultLayout appears only after a query returns a
		// non-null reply.
		scanLayout.setVisibility(View.VISIBLE);
		resultLayout.setVisibility(View.GONE);
		codeStateImage = (ImageView) findViewById(R.id.code_sate);

		scanTipText.setTypeface(defaultTypeface);
		codeInput.setTypeface(defaultTypeface);
		scanButton.setTypeface(defaultTypeface);
		queryButton.setTypeface(defaultTypeface);

		codeTextView.setTypeface(defaultTypeface);
		resultTextView.setTypeface(defaultTypeface);
		// The scan panel is restored before the scanner launches, so it is showing if the scan is
		// cancelled.
		rescanButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				scanLayout.setVisibility(View.VISIBLE);
				resultLayout.setVisibility(View.GONE);
				launchScanner();
			}
		});
		useButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {					
				activateCode(codeTextView.getText().toString());
			}
		});

		titleBar.setLeftOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ScanActiveCodeActivity.this.finish();
			}

		});

	}

	final void launchScanner() {
		Intent intent = new Intent(this, MipcaActivityCapture.class);
		// Uses request code 0, which onActivityResult does not check.
		startActivityForResult(intent, 0);
		overridePendingTransition(R.anim.slide_in_from_right,
				R.anim.slide_out_to_left);			
	}

	private View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.scanButton:
				lastCode = "";
				launchScanner();

				break;
			case R.id.queryButton:
				String code = codeInput.getText().toString();
				// An empty code is rejected with a toast before any request is sent.
				if (code == null || code.isEmpty()) {					
					CommonUtils.showToast(ScanActiveCodeActivity.this,  "激活码为空");
					return;
				}
				
				queryCode(code);
				break;

			default:
				break;
			}
		}
	};

	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.slide_in_from_left,
				R.anim.slide_out_to_right);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only RESULT_OK fills the input; a cancelled scan leaves it unchanged.
		if (resultCode == RESULT_OK) {
			String result = data.getStringExtra("result");
			if(isActivityUrl(result)){
				// For example, the prefix followed by AB12 puts AB12 in the input. Text without
				// the prefix is copied unchanged, and the user still has to press query.
				String activeCode = result.substring("http://app.store.example/activity.aspx?code=".length());
				codeInput.setText(activeCode);
			}else{
				codeInput.setText(result);
			}			
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.d("ScanActiveCodeActivity", "ScanActiveCodeActivity");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_scan_code);
		initViews();

	}
}
