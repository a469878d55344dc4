/*
 * Stand-in for the fluct interstitial ad SDK, which no registry serves: it has only the members
 * that ActivityResultPrint calls, and it loads and shows no ad.
 */
package jp.co.voyagegroup.android.fluct.jar;

import android.content.Context;

public class FluctInterstitial {

	public interface FluctInterstitialCallback {
		void onReceiveAdInfo(int adInfoCode);
	}

	public FluctInterstitial(Context context, String mediaId) {
	}

	/**
	 * Keeps no callback, so onReceiveAdInfo never fires, unlike the SDK.
	 */
	public void setFluctInterstitialCallback(FluctInterstitialCallback callback) {
	}

	public void showIntersitialAd() {
	}
}
