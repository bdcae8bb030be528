/*
 * A WebView that enables JavaScript, disables zoom and fits pages to the screen width. It shows a
 * progress dialog while a page loads and loads a bundled error page if loading fails. The view
 * client opens the shared dialog when a page starts, and the chrome client rewrites its message
 * with the load percentage and dismisses it at 100.
 */
package com.lk2.android.custom.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lk2.anod.maritalcompatibility.util.Lk2Util;

public class Lk2WebView extends WebView {
	/**
	 * onReceivedError loads this in place of the failing page. It is a public, non-final field, so
	 * assigning it before an error changes where the view goes.
	 */
	public String EXCEPTION_URL = "file:///android_asset/error.html";
	private ProgressDialog mProgressDialog;

	public Lk2WebView(Context context) {
		super(context);
		init(context);
	}

	public Lk2WebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public void init(final Context context) {
		mProgressDialog = new ProgressDialog(context);
		getSettings().setJavaScriptEnabled(true);
		getSettings().setSupportZoom(false);
		getSettings().setLoadWithOverviewMode(true);
		getSettings().setUseWideViewPort(true);
		this.setWebViewClient(new WebViewClient() {
			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				Lk2Util.showRedLog(context.getClass().getName(), "error 처리");
				loadUrl(EXCEPTION_URL);
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				// The isShowing check keeps a redirect, or the follow-up error-page load, from
				// calling show on a dialog that is already open.
				if (!mProgressDialog.isShowing())
					mProgressDialog.show();
			}
		});

		this.setWebChromeClient(new ProgressChromeClient());

	}

	private class ProgressChromeClient extends WebChromeClient {
		@Override
		public void onProgressChanged(WebView view, int progress) {
			if (view == null)
				return;
			// Below 100 the message is only updated if the dialog is already open, so progress
			// reported before onPageStarted is not shown.
			if (progress < 100) {
				if (mProgressDialog.isShowing())
					mProgressDialog.setMessage("페이지를 읽어오고 있습니다. (" + String.valueOf(progress) + "%)");
			} else if (progress == 100) {
				if (mProgressDialog.isShowing())
					mProgressDialog.dismiss();
			}
		}
	}
}
