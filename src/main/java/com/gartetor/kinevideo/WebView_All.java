/*
 * Shows one bundled HTML chapter in a WebView and surrounds it with ads from one of three
 * networks, chosen by a stored preference. onCreate reads the chapter index from the intent
 * extras, loads the matching asset page and titles the toolbar. It then reads the "Ads" value into
 * AdsDisplay, which picks AdMob (0), StartApp (1) or RevMob (2) and shows only that network's
 * banner. The toolbar arrow and the device back button go through the same AdsDisplay switch, so
 * leaving may first show an interstitial. startAds is only reached on AdMob paths, where
 * mInterstitialAd has been created.
 */
package com.gartetor.kinevideo;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import rm.com.android.sdk.Rm;
import rm.com.android.sdk.RmListener;
import rm.com.android.sdk.ads.nativeAd.RMNativeViewStandard;

public class WebView_All extends AppCompatActivity{
    private WebView myWebView;
	private AdView admob_Ads_Banner;
	private ViewGroup revmob_banner_view;
	InterstitialAd mInterstitialAd;
    private Banner startapp_Banner;
	/**
	 * Zero-based chapter index; it stays 0 when the intent has no extras, so part1.html loads.
	 */
	private int Chapter;
	/**
	 * Ad mode read once in onCreate from the "AddBtn" preferences; 0 is AdMob, 1 is StartApp, 2 is
	 * RevMob.
	 */
	private int AdsDisplay;
	
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webview);
		myWebView = (WebView) findViewById(R.id.web_view);
		
		Bundle bData = getIntent().getExtras();
		if(bData != null) {
			Chapter = bData.getInt("Chapter");
		}

        Log.v("log_tag", "Chapter Name "+ Chapter);
		
		myWebView.setWebViewClient(new WebViewClient());
		myWebView.getSettings().setUseWideViewPort(true);
		myWebView.getSettings().setLoadWithOverviewMode(true);
		myWebView.getSettings().setSupportZoom(true);
		myWebView.getSettings().setBuiltInZoomControls(true);
		myWebView.getSettings().setDisplayZoomControls(false);
		// Indices 0 to 5 map to part1.html through part6.html; any other index loads no page,
		// though the toolbar still gets a title.
		if(Chapter == 0) {
			myWebView.loadUrl("file:///android_asset/part1.html");
		} else if(Chapter == 1) {
			myWebView.loadUrl("file:///android_asset/part2.html");
		} else if(Chapter == 2) {
			myWebView.loadUrl("file:///android_asset/part3.html");
		} else if(Chapter == 3) {
			myWebView.loadUrl("file:///android_asset/part4.html");
		} else if(Chapter == 4) {
			myWebView.loadUrl("file:///android_asset/part5.html");
		} else if(Chapter == 5) {
			myWebView.loadUrl("file:///android_asset/part6.html");
		}
		
		Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(mToolbar);
		// The title is one-based: a Chapter of 2 gives "Chapter 3".
		getSupportActionBar().setTitle("Chapter " + (Chapter + 1));
		mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
		mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
				// Same exit logic as onBackPressed, so the arrow and the back key behave alike.
				if (AdsDisplay == 0) {
					showInterstitial();
				} else if (AdsDisplay == 1) {
					StartAppAd.onBackPressed(WebView_All.this);
					finish();
				} else if (AdsDisplay == 2) {
					cacheInterstitial();
					finish();
				}
            }
        });

		revmob_banner_view = ((ViewGroup) findViewById(R.id.nativeStandard));
		admob_Ads_Banner = (AdView)findViewById(R.id.adView);
        startapp_Banner = (Banner) findViewById(R.id.startAppBanner);

		SharedPreferences pref = getApplicationContext().getSharedPreferences("AddBtn", MODE_PRIVATE);
		pref.edit();
		// An unset preference gives 0, so AdMob is the default mode.
		AdsDisplay = pref.getInt("Ads", 0);
		if (AdsDisplay == 0) {
			admob_Ads_Banner.setVisibility(View.VISIBLE);
			startapp_Banner.hideBanner();
			mInterstitialAd = new InterstitialAd(this);
			mInterstitialAd.setAdUnitId(getString(R.string.admob_interstitial));
			// Reloads after each close so a later exit has an ad ready; showInterstitial swaps
			// this listener out when it shows an ad.
			mInterstitialAd.setAdListener(new AdListener() {
				@Override
				public void onAdClosed() {
					startAds();
				}
			});
			// Starts loading at once so an interstitial may be ready by the time the reader
			// leaves.
			startAds();
			MobileAds.initialize(getApplicationContext(), getResources().getString(R.string.admob_banner));
			AdRequest adRequest = new AdRequest.Builder().build();
			admob_Ads_Banner.loadAd(adRequest);
		} else if (AdsDisplay == 1) {
			startapp_Banner.setVisibility(View.VISIBLE);
			StartAppSDK.init( this, getResources().getString(R.string.startappID), true);
		} else if (AdsDisplay == 2) {
			revmob_banner_view.setVisibility(View.VISIBLE);
			startapp_Banner.hideBanner();
			Rm.init(this, getResources().getString(R.string.revmob_appid));
			// The banner is requested here and placed from the cache callback in
			// cacheBannerDisplay, not synchronously.
			cacheBannerDisplay();
			// The cache callback shows the interstitial as soon as it arrives, so it can appear
			// while the chapter is being read.
			cacheInterstitial();
		}
	}
	
    /**
     * Reloads the current page; the View argument is not used.
     */
    public void refreshWebView(View v){
        myWebView.reload();
    }

	private void startAds() {
		// Skips the request while one is in flight or an ad is already loaded, so repeated calls
		// do not stack requests.
		if (!mInterstitialAd.isLoading() && !mInterstitialAd.isLoaded()) {
			AdRequest adRequest = new AdRequest.Builder().build();
			mInterstitialAd.loadAd(adRequest);
		}
	}

	@Override
	public void onBackPressed() {
		if (AdsDisplay == 0) {
			showInterstitial();
		} else if (AdsDisplay == 1) {
			StartAppAd.onBackPressed(this);
			finish();
		} else if (AdsDisplay == 2) {
			// Requests another RevMob interstitial before finishing; its callback shows it if it
			// arrives.
			cacheInterstitial();
			finish();
		}
	}

	private void showInterstitial() {
		if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();
			// Replacing the listener after show makes closing the ad end the activity instead of
			// reloading another ad.
			mInterstitialAd.setAdListener(new AdListener() {
				@Override
				public void onAdClosed() {
					super.onAdClosed();
					finish();
				}
			});
		} else {
			// With no ad ready the activity closes at once, and a load is still requested.
			finish();
			startAds();
		}
	}

	RMNativeViewStandard rmNativeViewStandard;

	public void cacheBannerDisplay() {
		// Requests a native ad at 370 by 250; on success the callback moves it into the banner
		// container.
		Rm.cacheNativeStandard(getResources().getString(R.string.revmob_placement_banner_id), 370, 250, new RmListener.Cache() {

			@Override
			public void onRmAdReceived() {
				Log.i("RevMob", "Native ready to be displayed");
				showNativeStandard();
			}

			@Override
			public void onRmAdNotReceived(String message) {
				Log.i("Revmob", "Native NotReceived with error: " + message);
			}
		});
	}

	public void cacheInterstitial() {
		Rm.cacheInterstitial(getResources().getString(R.string.revmob_placement_Interstitial_id), new RmListener.Cache() {

			@Override
			public void onRmAdReceived() {
				Log.i("Revmob", "Interstitial Ready to be Displayed");
				showRevmobInterstitial();
			}

			@Override
			public void onRmAdNotReceived(String message) {
				Log.i("Revmob", "Interstitial NotReceived with error: "+ message);
			}
		});
	}

	public void showNativeStandard() {
		if (Rm.isNativeStandardLoaded(getResources().getString(R.string.revmob_placement_banner_id))) {
			rmNativeViewStandard = (RMNativeViewStandard) Rm.getNativeStandard(
					WebView_All.this,
					getResources().getString(R.string.revmob_placement_banner_id),
					new RmListener.Get() {

						@Override
						public void onRmAdFailed(String message) {
							Log.i("Revmob", "Native Not Failed to Load");
						}

						@Override
						public void onRmAdDisplayed() {
							Log.i("Revmob", "Native Displayed");
						}

						@Override
						public void onRmAdDismissed() {
							Log.i("Revmob", "Native Dismissed");
						}

						@Override
						public void onRmAdClicked() {
							Log.i("RevMob", "Native clicked. You earned a coin!");
						}
					});

			// Clearing the container first keeps a single ad view if this runs more than once.
			revmob_banner_view.removeAllViews();
			revmob_banner_view.addView(rmNativeViewStandard);
		}
	}

	public void showRevmobInterstitial() {
		// Shows only when the placement is cached; otherwise the call does nothing.
		if (Rm.isInterstitialLoaded(getResources().getString(R.string.revmob_placement_Interstitial_id))) {
			Rm.showInterstitial(this,
					getResources().getString(R.string.revmob_placement_Interstitial_id), new RmListener.Show() {

						@Override
						public void onRmAdFailed(String message) {
							Log.i("Revmob", "Interstitial Not Failed to Load");
						}

						@Override
						public void onRmAdDisplayed() {
							Log.i("Revmob", "Interstitial Displayed");
						}

						@Override
						public void onRmAdDismissed() {
							Log.i("Revmob", "Interstitial Dismissed");
						}

						@Override
						public void onRmAdClicked() {
							Log.i("Revmob", "Interstitial Clicked");
						}
					});
		}
	}
}
