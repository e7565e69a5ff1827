// Stand-in for Flurry's AppCircle promotions, which no registry serves: it logs each call.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

public class AppCircle {
	public void openCatalog(Context context, String hook) {
		Log.i(FlurryAgent.TAG, "openCatalog " + hook);
	}
}
