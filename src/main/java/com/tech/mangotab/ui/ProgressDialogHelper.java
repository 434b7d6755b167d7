/*
 * Wraps one horizontal ProgressDialog running from 0 to 100. show replaces any open dialog with a
 * fresh, non-cancelable one at 0, setProgress only moves it forward, and dismiss closes it and
 * drops it.
 */
package com.tech.mangotab.ui;

import android.app.ProgressDialog;
import android.content.Context;

public class ProgressDialogHelper {
	public final int max=100;
	private int progress;
	private Context context;
	private ProgressDialog dialog ;
	public ProgressDialogHelper(Context context){
		this.context=context;
	}

	private void dismissDialog(){
		if (dialog!=null) {
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
			dialog=null;
		}
	}
	
	public void dismiss() {
		dismissDialog();
	}
	
	public void setProgress(int progress){
		// Only increases inside 0..max are applied, and only while a dialog exists. For example,
		// after 40 a call with 30 or with 101 is ignored.
		if (dialog!=null&&progress>=0&&progress<=max&&progress>this.progress) {
			dialog.setProgress(progress);
			this.progress=progress;
		}
	}
	
	public void show(String title) {
		if (dialog!=null) {
			dismissDialog();
		}
		dialog = new ProgressDialog(context);
		dialog.setMax(max);
		dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		dialog.setTitle(title);
		dialog.setCancelable(false);
		dialog.setProgress(0);
		progress=0;
		dialog.show();
	}
}
