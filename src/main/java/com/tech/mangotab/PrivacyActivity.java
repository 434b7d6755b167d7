/*
 * Displays the privacy policy page bundled in the app's assets in a WebView, under a title bar
 * whose back arrow closes the screen with a reverse slide animation.
 */
package com.tech.mangotab;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;

import com.tech.mangotab.ui.TitleBar;

public class PrivacyActivity extends BaseActivity {
	private TitleBar titleBar;
	private WebView privacyWebView;
	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.slide_in_from_left,
				R.anim.slide_out_to_right);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.d("PrivacyActivity", "PrivacyActivity");

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_privacy);

		titleBar = (TitleBar) findViewById(R.id.titleBar);
		privacyWebView = (WebView) findViewById(R.id.webView);
		titleBar.setLeftImage(R.drawable.titlebar_back_arrow_new);
		titleBar.setTitle(R.string.server_privacy);
		titleBar.setLeftOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PrivacyActivity.this.finish();
			}
		});

		// A transparent background lets the layout's own background show behind the page instead
		// of the WebView's default fill.
		int color = this.getResources().getColor(android.R.color.transparent);
		privacyWebView.setBackgroundColor(color);
		// The page comes from the assets folder, so it loads without network access.
		privacyWebView.loadUrl("file:///android_asset/privacy.html");

	}

}
