// Stand-in for the InMobi SDK, which no registry serves.
package com.inmobi.androidsdk;

public interface IMAdListener {
	void onAdRequestCompleted(IMAdView imAdView);

	void onAdRequestFailed(IMAdView imAdView, IMAdRequest.ErrorCode errorCode);

	void onShowAdScreen(IMAdView imAdView);

	void onDismissAdScreen(IMAdView imAdView);
}
