/*
 * doGet keeps the listener before execute(), so it is in place when the main-thread callback
 * fires. As with any AsyncTask, one instance runs only once, so each request needs a new
 * SdkHttpTask.
 */
package com.lanvelor.fnsdk.platform;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * One HTTP GET off the main thread. The body, or null on a failed request, goes to
 * SdkHttpListener.onResponse on the main thread; a cancelled task calls onCancelled instead.
 */
public class SdkHttpTask extends AsyncTask<String, Void, String> {

	private static final String TAG = "SdkHttpTask";

	private SdkHttpListener mListener;

	/**
	 * A plain GET needs no context; the parameter is taken as callers pass it.
	 */
	public SdkHttpTask(Context context) {
	}

	public void doGet(SdkHttpListener listener, String url) {
		mListener = listener;
		execute(url);
	}

	@Override
	protected String doInBackground(String... urls) {
		HttpURLConnection connection = null;
		try {
			// A connect that stalls, or a read that waits past 10 seconds, lands in the catch and
			// so yields null.
			connection = (HttpURLConnection) new URL(urls[0]).openConnection();
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			// HttpURLConnection throws here for HTTP error statuses, so a 4xx or 5xx answer also
			// yields null rather than its body. The body is decoded as UTF-8 whatever charset the
			// server names.
			try (InputStream in = connection.getInputStream()) {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buffer = new byte[4096];
				int len;
				while ((len = in.read(buffer)) != -1) {
					out.write(buffer, 0, len);
				}
				return out.toString("UTF-8");
			}
		} catch (Exception e) {
			Log.w(TAG, "GET failed: " + e);
			return null;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	@Override
	protected void onPostExecute(String response) {
		mListener.onResponse(response);
	}

	@Override
	protected void onCancelled() {
		mListener.onCancelled();
	}
}
