package com.cyrizo.haditsarbain;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Shows the commentary page whose address ActivitySelectHadis hands on in the "link" extra.
 */
public class webViewSharh extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webview_sharh);
		WebView webView = (WebView) findViewById(R.id.webview);
		webView.loadUrl(getIntent().getStringExtra("link"));
	}
}
