// Stand-in for the Flurry analytics SDK, which no registry serves: it logs each call.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

public class FlurryAgent {
	static final String TAG = "FlurryAgent";
	private static AppCircle appCircle;

	public static void enableAppCircle() {
		Log.i(TAG, "enableAppCircle");
		appCircle = new AppCircle();
	}

	public static void onStartSession(Context context, String apiKey) {
		Log.i(TAG, "onStartSession");
	}

	public static AppCircle getAppCircle() {
		return appCircle;
	}

	public static void onEndSession(Context context) {
		Log.i(TAG, "onEndSession");
	}
}
