/*
 * Keeps link navigation inside the given WebView: each requested URL is loaded into that same
 * view, and true is returned so the system does not handle it.
 */
package com.tech.mangotab;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class ProductDetailWebViewClient extends WebViewClient {
    final ProductDetailActivity activity;


    ProductDetailWebViewClient(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webview, String url) {
        webview.loadUrl(url);
        return true;
    }
}
