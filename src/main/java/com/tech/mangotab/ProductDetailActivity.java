/*
 * Shows the product detail web page in a JavaScript-enabled WebView beneath a title bar whose back
 * arrow finishes the screen. The page address is passed through MangoIdentityManager.normalizeId
 * before loading, and ProductBriefActivity opens this screen through the static start helper.
 */
package com.tech.mangotab;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tech.mangotab.ui.TitleBar;
import com.tech.mangotab.util.MangoIdentityManager;

public class ProductDetailActivity extends BaseActivity {
	private TitleBar titleBar;
	private WebView detailWebView;
	
	/**
	 * Launches without extras, so the page loaded never depends on the caller.
	 */
	public static void start(Context context) {
		Intent intent = new Intent(context, ProductDetailActivity.class);
		context.startActivity(intent);		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.d("ProductDetailActivity", "ProductDetailActivity");
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product_detail);
		
		titleBar = (TitleBar)findViewById(R.id.titleBar);
		detailWebView = (WebView)findViewById(R.id.webView);
		titleBar.setLeftImage(R.drawable.titlebar_back_arrow_new);
		titleBar.setTitle(R.string.mangotab_detail);
		// JavaScript is enabled before any URL is loaded, so scripts run on the first page too.
		detailWebView.getSettings().setJavaScriptEnabled(true);
		
		titleBar.setLeftOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View arg0) {
				ProductDetailActivity.this.finish();				
			}			
		});
		
		// Keeps page navigation inside the WebView.
		detailWebView.setWebViewClient(new WebViewClient(){
			@Override
			public void onPageFinished(WebView view, String url) {
			}
			
		});
		
		// The detail address is first passed through normalizeId, and whatever that returns is
		// loaded as the URL.
		detailWebView.loadUrl(MangoIdentityManager.getInstance(this).normalizeId("http://app.store.example/product/detail.aspx"));
	}
}
