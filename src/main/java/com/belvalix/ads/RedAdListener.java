/*
 * Keeps one ad slot filled from three ad views in a fixed order of preference: the Google AdView
 * first, MMAdView second and IMAdView third. Each load or failure callback shows or hides views so
 * that a lower-priority view appears only when the ones above it are not shown. Click-through and
 * leave events are sent to MobclickAgent with one event name per network. All views are read from
 * static fields on Dinosaur, which must be assigned before any callback arrives.
 */
package com.belvalix.ads;

import android.util.Log;
import android.view.View;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.inmobi.androidsdk.IMAdListener;
import com.inmobi.androidsdk.IMAdRequest;
import com.inmobi.androidsdk.IMAdView;
import com.millennialmedia.android.MMAdView;
import com.mobclick.android.MobclickAgent;
import com.belvalix.dinosaur.Dinosaur;

public class RedAdListener implements MMAdView.MMAdListener, AdListener, IMAdListener {

	@Override
	public void onDismissScreen(Ad ad) {
	}

	@Override
	public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode errorCode) {
		// A failed AdView load passes the slot to MMAdView; IMAdView keeps whatever visibility it
		// had.
		Dinosaur.adMobView.setVisibility(View.INVISIBLE);
		Dinosaur.adMMView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onLeaveApplication(Ad ad) {
		MobclickAgent.onEvent(Dinosaur.context, "admob");
	}

	@Override
	public void onPresentScreen(Ad ad) {
	}

	@Override
	public void onReceiveAd(Ad ad) {
		// A successful AdView load takes precedence, so both fallback views are hidden.
		Dinosaur.adMobView.setVisibility(View.VISIBLE);
		Dinosaur.adMMView.setVisibility(View.INVISIBLE);
		Dinosaur.adIMView.setVisibility(View.INVISIBLE);
	}
	
	@Override
	public void MMAdFailed(MMAdView adview) {
		Log.i("SampleApp", "Millennial Ad View Failed");
		// A Millennial failure hands the slot on to the last fallback, IMAdView.
		Dinosaur.adMMView.setVisibility(View.INVISIBLE);
		Dinosaur.adIMView.setVisibility(View.VISIBLE);

	}

	@Override
	public void MMAdReturned(MMAdView adview) {
			// isShown is false when this view or any ancestor is not visible, so MMAdView takes
			// the slot only while AdView is not on screen.
			if(!Dinosaur.adMobView.isShown()){
				Dinosaur.adIMView.setVisibility(View.INVISIBLE);
				Dinosaur.adMMView.setVisibility(View.VISIBLE);
			}
	}

	@Override
	public void MMAdClickedToOverlay(MMAdView adview) {
	}

	@Override
	public void MMAdClickedToNewBrowser(MMAdView adview) {
		MobclickAgent.onEvent(Dinosaur.context, "Millenial Media");
	}

	@Override
	public void MMAdOverlayLaunched(MMAdView adview) {
	}

	@Override
	public void MMAdRequestIsCaching(MMAdView adview) {
	}

	@Override
	public void MMAdCachingCompleted(MMAdView adview, boolean success) {
	}

	@Override
	public void onAdRequestCompleted(IMAdView imAdView) {
		// IMAdView appears only when neither higher-priority view is on screen, even after its own
		// request succeeds.
		if(!Dinosaur.adMobView.isShown() && !Dinosaur.adMMView.isShown()){
			Dinosaur.adIMView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onAdRequestFailed(IMAdView imAdView, IMAdRequest.ErrorCode errorCode) {
		Dinosaur.adIMView.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onDismissAdScreen(IMAdView imAdView) {
	}

	@Override
	public void onShowAdScreen(IMAdView imAdView) {
		MobclickAgent.onEvent(Dinosaur.context, "inmobi");
	}

}
