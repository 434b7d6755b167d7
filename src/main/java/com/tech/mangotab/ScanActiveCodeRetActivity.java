/*
 * Shows the outcome of an activation attempt passed in as extras and offers to activate the same
 * code again or go back to scanning. onCreate prepares the inflater and binds the views, then
 * showResult reads the code and result text. The use-now button sends the stored code to
 * HubSensorManager.enterActivity and shows any non-null reply in a custom dialog that cannot be
 * cancelled. The rescan button brings ScanActiveCodeActivity back to the top of the task and
 * finishes this screen.
 */
package com.tech.mangotab;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.tech.mangotab.elder.TextCallback;
import com.tech.mangotab.model2.HubSensorManager;
import com.tech.mangotab.ui.TitleBar;
import com.tech.mangotab.util.CommonUtils;

public class ScanActiveCodeRetActivity extends BaseActivity {
	private TitleBar titleBar;
	private TextView joinTipText;
	private TextView codeInfoText;
	private Button useNowButton;
	private Button reScanButton;
	private LayoutInflater inflater;
	/**
	 * Empty until showResult runs, after which it holds the code extra, or null if that extra is
	 * missing.
	 */
	String code = "";
	final void activateCode(final String code){
		showLoading();
        HubSensorManager.getInstance(this).enterActivity(code, new TextCallback() {

			@Override
			public void onSuccess(String data) {
				if(data!=null){
						showDialog(data);
				}
			}

			@Override
			public void onFailure(Throwable throwable, String errorMsg) {
				CommonUtils.showToast(ScanActiveCodeRetActivity.this, errorMsg);
					
			}

			@Override
			public void onFinish() {					
					hideLoading();
			}
        	
        });
        
	}
	final void showDialog(String message){
		// With setCancelable(false), neither the back key nor a tap outside closes the dialog;
		// only its OK button dismisses it.
		final Dialog alertDialog = new Dialog(this,R.style.ProgressDialogStyle);
		// Relies on the inflater created in onCreate.
		View dialogView = inflater.inflate(R.layout.dialog_layout, null);
		alertDialog.setContentView(dialogView);
		alertDialog.setCancelable(false);
		
		alertDialog.show();
		
		WindowManager windowManager = getWindowManager();
		Display display = windowManager.getDefaultDisplay();
		WindowManager.LayoutParams lp = alertDialog.getWindow().getAttributes();
		// Width and offset are set on the window of the already shown dialog: full display width,
		// and lp.y of minus 50 dp converted to pixels.
		lp.width = display.getWidth();
		
		lp.y = -CommonUtils.dpToPx(this,50.0f);
		alertDialog.getWindow().setAttributes(lp);		
		
		
		TextView contentText = (TextView)dialogView.findViewById(R.id.contentText);
		Button okButton = (Button)dialogView.findViewById(R.id.okButton);
		
		
		contentText.setTypeface(defaultTypeface);				
		okButton.setTypeface(defaultTypeface);			
		contentText.setText(message);
		okButton.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0) {					
				alertDialog.dismiss();
			}			
		});	
		
	}
	
	
	private void initViews() {
		titleBar = (TitleBar)findViewById(R.id.titleBar);
		joinTipText = (TextView) findViewById(R.id.joinTip);
		codeInfoText = (TextView) findViewById(R.id.codeInfoText);
		useNowButton = (Button) findViewById(R.id.useNowButton);
		reScanButton = (Button) findViewById(R.id.reScanButton);

		titleBar.setLeftImage(R.drawable.title_back_btn_selector);
		titleBar.setTitle(R.string.scan_active_code);
		titleBar.setLeftText(R.string.title_back);

		joinTipText.setTypeface(defaultTypeface);
		codeInfoText.setTypeface(defaultTypeface);
		useNowButton.setTypeface(defaultTypeface);
		reScanButton.setTypeface(defaultTypeface);
		
		useNowButton.setOnClickListener(clickListener);		
		reScanButton.setOnClickListener(clickListener);	
		
		titleBar.setLeftOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ScanActiveCodeRetActivity.this.finish();
			}

		});

	}
	private View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.useNowButton:
				// Activates the code taken from the extras, not text read from the screen.
				activateCode(code);
				break;
			case R.id.reScanButton:
				Intent intent = new Intent();
				intent.setClass(ScanActiveCodeRetActivity.this, ScanActiveCodeActivity.class);
				// With FLAG_ACTIVITY_CLEAR_TOP, if a ScanActiveCodeActivity is already in the
				// task, the activities above it are removed instead of a new copy being stacked.
				// In standard launch mode that instance is itself recreated.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
				ScanActiveCodeRetActivity.this.finish();
				break;

			default:
				break;
			}
		}
	};

	private void showResult(){
		Intent intent = getIntent();
		code = intent.getStringExtra("code");
		String result = intent.getStringExtra("result");
		codeInfoText.setText(result);
	}
	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.slide_in_from_left,
				R.anim.slide_out_to_right);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.d("ScanActiveCideRetActivity", "ScanActiveCideRetActivity");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_active_ret);
		// Created before initViews and showResult, so showDialog can inflate its layout when an
		// activation reply arrives.
		inflater = LayoutInflater.from(this);
		initViews();
		// Must follow initViews because it writes to codeInfoText.
		showResult();
	}
}
