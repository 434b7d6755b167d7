/*
 * Base screen for the app's activities. On creation it makes the status bar translucent and tinted
 * on API 19 and later, and loads the shared typefaces. It gives subclasses one lazily created,
 * non-cancelable progress dialog, plus helpers to hide it, show a toast with a result and finish
 * now or after a delay. Every show, hide, close and delayed-dismiss helper works on the same
 * progressDialog field, so whichever show method runs first decides how that dialog is built.
 */
package com.tech.mangotab;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.tech.mangotab.ui.StatusBarTint;
import com.tech.mangotab.util.CommonUtils;

/**
 * Activity基类
 */
public class BaseActivity extends FragmentActivity{

    /**
     * These are static, so each onCreate of any subclass overwrites them for all instances;
     * applyTypeface reads textTypeface.
     */
    protected static Typeface defaultTypeface;
	protected static Typeface textTypeface;
	protected static Typeface typeface;
	/** 激活码状态：未使用、已过期、已使用 */
	public static final String STATE_ZERO = "0";
	public static final String STATE_ONE = "1";
	public static final String STATE_TWO = "2";
	private TextView delayedView;
    Dialog progressDialog;

	/**
	 * Sets or clears the translucent-status bit on the window's layout params; the change only
	 * takes effect once the params are written back with setAttributes.
	 */
	@TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * Finishes after the delay, through the main thread's queue.
     */
    protected void finishDelayed(long delayTime){
		// new Handler() binds to the calling thread's Looper, so this must run on a Looper thread;
		// delayTime is in milliseconds, e.g. 800 finishes about 0.8 s later.
		new Handler().postDelayed(new FinishTask(BaseActivity.this),
				delayTime);
	}
    
	public void applyTypeface(TextView tv) {
		tv.setTypeface(BaseActivity.textTypeface);
	}
	
    protected void showProgress(String tip) {
		// The dialog is created once and reused; only this path attaches BaseKeyListener, so if
		// showLoading built the dialog first, back-key handling is never added.
		if (progressDialog == null) {
			progressDialog = new Dialog(this, R.style.ProgressDialogStyle);
			progressDialog.setContentView(R.layout.progress_dialog);
			progressDialog.setCancelable(false);
			progressDialog.setOnKeyListener(new BaseKeyListener(BaseActivity.this));
		}
		progressDialog.show();
	}

	protected void onPreload(){
	}
	
	protected void showLoading() {
		// Builds the same dialog as showProgress but without a key listener; with
		// setCancelable(false), back does not close it.
		if (progressDialog == null) {
			progressDialog = new Dialog(this, R.style.ProgressDialogStyle);
			progressDialog.setContentView(R.layout.progress_dialog);
			progressDialog.setCancelable(false);
		}
		progressDialog.show();
	}
	
    protected void hideProgress() {
		// Does nothing if no dialog was ever created or it is already hidden.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	protected void hideLoading() {
		hideProgress();
	}

	protected void closeLoading() {
		hideProgress();
	}

	protected void dismissLoadingDelay() {
		// Hides the dialog 500 ms later, posted to the calling thread's Looper.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				hideProgress();
			}
		}, 500);
	}

	protected void showResult(String msg) {
		hideProgress();
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Hides the dialog and shows tips as a short toast, then closes the screen only when finish is
	 * true.
	 */
	protected void showErrorInfo(String tips, boolean finish) {
		showResult(tips);
		if (finish) {
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		    Log.d("BaseActivity","BaseActivity");
		super.onCreate(savedInstanceState);
		 // Status bar tinting relies on the translucent flag, which exists from API 19 (KITKAT);
		 // older devices keep the default bar.
		 if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
	            setTranslucentStatus(true);
	            StatusBarTint tintManager = new StatusBarTint(this);
	            tintManager.setStatusBarVisible(true);
	            tintManager.setStatusBarResource(R.color.top_bg_color);
	        }
		// Both fields get the default typeface from CommonUtils, and typeface becomes an alias of
		// textTypeface.
		BaseActivity.defaultTypeface = CommonUtils.getDefaultTypeface(this);
		BaseActivity.textTypeface = CommonUtils.getDefaultTypeface(this);
		BaseActivity.typeface = BaseActivity.textTypeface;

		delayedView = new TextView(BaseActivity.this);
	}

}
