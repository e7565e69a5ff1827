// Stand-in for the InMobi SDK's banner, which no registry serves: it keeps its listener and
// request and makes no calls of its own.
package com.inmobi.androidsdk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class IMAdView extends View {
	private IMAdListener listener;
	private IMAdRequest request;

	public IMAdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setIMAdListener(IMAdListener listener) {
		this.listener = listener;
	}

	public void setIMAdRequest(IMAdRequest request) {
		this.request = request;
	}
}
