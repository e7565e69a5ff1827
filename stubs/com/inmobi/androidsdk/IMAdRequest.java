// Stand-in for the InMobi SDK, which no registry serves.
package com.inmobi.androidsdk;

public class IMAdRequest {
	private boolean testMode;

	public enum ErrorCode {
		INVALID_REQUEST, NO_FILL, NETWORK_ERROR, INTERNAL_ERROR
	}

	public void setTestMode(boolean testMode) {
		this.testMode = testMode;
	}
}
