/*
 * Start screen that writes the shared "AddBtn" preferences and opens Chapter from its start
 * button. On each onCreate it sets "firstTime" to true, stores 2 under "btn_FirstTime" and AdsData
 * under "Ads", then reads "Ads" back and sets up ads with the same 0, 1, 2 scheme that Chapter
 * uses. The values are committed before the start button can be clicked, so Chapter opened from
 * here finds them set. The helper methods follow Chapter's: startAds guards interstitial loads,
 * and the Rm cache calls show their ads from their receipt callbacks.
 */
package com.gartetor.kinevideo;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.pkmmte.view.CircularImageView;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import rm.com.android.sdk.Rm;
import rm.com.android.sdk.RmListener;
import rm.com.android.sdk.ads.nativeAd.RMNativeViewStandard;

public class MainActivity extends AppCompatActivity {
    private Button btn_Start;
    private CircularImageView circle_image;
    /**
     * True when an earlier onCreate has already stored "firstTime". It is used only to choose a
     * log message.
     */
    private boolean bln_FirstTime;
    /**
     * Ad mode written to "Ads". It starts at 0 and is never changed here, so the mode read back
     * below is 0.
     */
    private int AdsData=0;
    /**
     * Button count passed to Chapter through "btn_FirstTime". Chapter's loop runs from 0 to count,
     * so 2 gives three buttons.
     */
    private int btn_AddChapter=2;
    private AdView admob_Ads_Banner;
    private Banner startapp_Banner;
    /**
     * Created only in mode 0, so it stays null otherwise.
     */
    InterstitialAd mInterstitialAd;
    private int AdsDisplay;
    private ViewGroup revmob_banner_view;
    RMNativeViewStandard rmNativeViewStandard;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        circle_image = (CircularImageView)findViewById(R.id.circle_Images);
        Toolbar mToolbar = (Toolbar)findViewById(R.id.toolbar_main);
        circle_image.setImageDrawable(getResources().getDrawable(R.mipmap.ic_launcher));
        // Same file Chapter reads.
        SharedPreferences pref = getApplicationContext().getSharedPreferences("AddBtn", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        setSupportActionBar(mToolbar);
        mToolbar.setTitle(getString(R.string.app_name));

        revmob_banner_view=(ViewGroup)findViewById(R.id.nativeStandard);
        admob_Ads_Banner = (AdView)findViewById(R.id.adView);
        startapp_Banner = (Banner)findViewById(R.id.startAppBanner);
        btn_Start = (Button)findViewById(R.id.btn_start);
        // Opens Chapter. The preferences below are committed in this same onCreate, before any
        // click can arrive.
        btn_Start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(MainActivity.this, Chapter.class);
                startActivity(i);
            }
        });
        // With false as the default, a missing key counts as the first launch. The else branch
        // then stores true, so later launches log the other message.
        bln_FirstTime = pref.getBoolean("firstTime",false);
        if(bln_FirstTime){
            Log.v("log_tag", "True FirstTime");
        }
        else{
            Log.v("log_tag", "False FirstTime");
            editor.putBoolean("firstTime",true);
            editor.commit();
        }
        // Written on every launch, replacing whatever count Chapter's AddBtn saved last.
        editor.putInt("btn_FirstTime", btn_AddChapter);
         editor.putInt("Ads", AdsData);
        editor.commit();
     // Read back after the commit. With AdsData at 0 this returns 0, so the first branch below
     // runs.
     AdsDisplay=pref.getInt("Ads",0);
        Log.v("log_tag", "Ads Tag " + AdsDisplay);

        if(AdsDisplay==0){

            admob_Ads_Banner.setVisibility(View.VISIBLE);
            startapp_Banner.hideBanner();
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId(getString(R.string.admob_interstitial));
            // Starts loading a new interstitial each time one is closed.
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    startAds();
                }});
            // Starts the first interstitial load as soon as the ad object is set up.
            startAds();
            MobileAds.initialize(getApplicationContext(), getResources().getString(R.string.admob_banner));

            AdRequest adRequest=new AdRequest.Builder().build();
            admob_Ads_Banner.loadAd(adRequest);

        } else if(AdsDisplay==1){
            startapp_Banner.setVisibility(View.VISIBLE);

            StartAppSDK.init(MainActivity.this, getResources().getString(R.string.startappID), true);
        }
        else if(AdsDisplay==2){
            revmob_banner_view.setVisibility(View.VISIBLE);
            startapp_Banner.hideBanner();
            Rm.init(this, getResources().getString(R.string.revmob_appid));
            cacheBannerDisplay();
            cacheInterstitial();
        }

    }

    /**
     * Loads only when no interstitial is loading or loaded, so repeated calls do not stack
     * requests. It needs mInterstitialAd, which exists only in mode 0.
     */
    private void startAds() {
        if (mInterstitialAd.isLoading() || mInterstitialAd.isLoaded()){

        }

        else{
            AdRequest adRequest = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);
        }
    }



    /**
     * Each known mode just finishes, and no ad is shown on leaving this screen. A mode outside 0
     * to 2 makes back do nothing.
     */
    @Override
    public void onBackPressed() {
        if(AdsDisplay==0) {
            finish();
        }
        else if(AdsDisplay==1){
            finish();
        }
        else if(AdsDisplay==2){
            finish();
        }

    }

    /**
     * Shows a loaded interstitial and finishes when it is closed. Otherwise it finishes at once
     * and starts a load.
     */
    private void showInterstitial() {
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {

                    super.onAdClosed();
                    MainActivity.this.finish();
                }
            });

        } else {
            finish();
            startAds();
        }
    }
    public void cacheBannerDisplay() {
        // Caches a 370 by 250 native standard ad and displays it through showNativeStandard as
        // soon as it is received.
        Rm.cacheNativeStandard(getResources().getString(R.string.revmob_placement_banner_id), 370, 250, new RmListener.Cache() {
            @Override
            public void onRmAdReceived() {
                Log.i("RevMob", "Native ready to be displayed");

                showNativeStandard();
            }

            @Override
            public void onRmAdNotReceived(String message) {
                Log.i("Revmob","Native NotReceived with error: "+message);
            }
        });
    }

    public void cacheInterstitial() {
        // Caches an interstitial and shows it from the receipt callback through
        // showRevmobInterstitial.
        Rm.cacheInterstitial(getResources().getString(R.string.revmob_placement_Interstitial_id), new RmListener.Cache() {
            @Override
            public void onRmAdReceived() {
                Log.i("Revmob", "Interstitial Ready to be Displayed");

                showRevmobInterstitial();
            }

            @Override
            public void onRmAdNotReceived(String message) {
                Log.i("Revmob", "Interstitial NotReceived with error: " + message);
            }
        });
    }
    public void showNativeStandard() {
        // Replaces the content of revmob_banner_view with the native view, but only once the
        // placement reports as loaded.
        if (Rm.isNativeStandardLoaded(getResources().getString(R.string.revmob_placement_banner_id))) {
            rmNativeViewStandard = (RMNativeViewStandard)Rm.getNativeStandard(this, getResources().getString(R.string.revmob_placement_banner_id), new RmListener.Get(){

                @Override
                public void onRmAdDisplayed() {
                    Log.i("Revmob","Native Displayed");
                }

                @Override
                public void onRmAdFailed(String message) {
                    Log.i("Revmob","Native Not Failed to Load");
                }

                @Override
                public void onRmAdDismissed() {
                    Log.i("Revmob","Native Dismissed");
                }

                @Override
                public void onRmAdClicked() {
                    Log.i("RevMob", "Native clicked. You earned a coin!");
                }
            });
            revmob_banner_view.removeAllViews();
            revmob_banner_view.addView(rmNativeViewStandard);

        }
    }

    public void showRevmobInterstitial() {
        // Shows the interstitial only if it is loaded. Its callbacks only write to the log.
        if (Rm.isInterstitialLoaded(getResources().getString(R.string.revmob_placement_Interstitial_id))) {
            Rm.showInterstitial(this, getResources().getString(R.string.revmob_placement_Interstitial_id), new RmListener.Show() {

                @Override
                public void onRmAdDisplayed() {
                    Log.i("Revmob", "Interstitial Displayed");
                }

                @Override
                public void onRmAdFailed(String message) {
                    Log.i("Revmob", "Interstitial Not Failed to Load");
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
