/*
 * Shows a list of chapter buttons and the ads chosen by a saved mode. onCreate reads the "AddBtn"
 * preferences that MainActivity writes. "btn_FirstTime" sets how many buttons AddBtn builds, and
 * each button opens WebView_All with its chapter index. "Ads" picks one of three setups: 0 for the
 * Google Mobile Ads banner and interstitial, 1 for the StartApp banner, and 2 for the Rm native
 * view and interstitial. The same mode decides how the screen is left, both in onBackPressed and
 * in the toolbar's back arrow.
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
import android.widget.LinearLayout;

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

public class Chapter extends AppCompatActivity {
    /**
     * Created only in mode 0, so it stays null in modes 1 and 2.
     */
    InterstitialAd mInterstitialAd;
    private AdView admob_Ads_Banner;
    private Banner startapp_Banner;
    private LinearLayout lm;
    /**
     * Loop counter that AddBtn uses. Each button's listener keeps its own copy in index, because
     * this field has moved on by the time a click happens.
     */
    private int i;
    /**
     * Ad mode from the "Ads" preference. The values 0, 1 and 2 pick a branch in onCreate and in
     * both back handlers. Any other value sets up no ads, and then both back handlers do nothing.
     */
    private int AdsDisplay;
    private ViewGroup revmob_banner_view;
    /**
     * Chapter count read from "btn_FirstTime", with 2 as the default when no value is stored.
     */
    private int shrd_Int;
    RMNativeViewStandard rmNativeViewStandard;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chapter);
        lm = (LinearLayout) findViewById(R.id.linear_btn);
        Toolbar mToolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle("All Chapter");
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        // Mirrors onBackPressed, so the toolbar arrow and the system back key leave the screen in
        // the same way for each ad mode.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if(AdsDisplay==0) {
                    showInterstitial();
                }
                else   if(AdsDisplay==1) {
                    StartAppAd.onBackPressed(Chapter.this);
                    finish();
                }
                else   if(AdsDisplay==2) {
                    cacheInterstitial();
                    finish();
                }


            }
        });
        SharedPreferences pref = getApplicationContext().getSharedPreferences("AddBtn", MODE_PRIVATE);
        pref.edit();
        // MainActivity stores 2 here each time it is created, so AddBtn(2) builds three buttons.
        // The default of 2 gives the same result if the key is missing.
        shrd_Int = pref.getInt("btn_FirstTime",2);
        AddBtn(shrd_Int);
        revmob_banner_view = (ViewGroup) findViewById(R.id.nativeStandard);
        admob_Ads_Banner = (AdView) findViewById(R.id.adView);
        startapp_Banner = (Banner)findViewById(R.id.startAppBanner);
        // MainActivity writes this value from its AdsData field, which is 0, so the Google Mobile
        // Ads branch below is the one that runs.
        AdsDisplay=pref.getInt("Ads",0);
        if(AdsDisplay==0){
            admob_Ads_Banner.setVisibility(View.VISIBLE);
            startapp_Banner.hideBanner();
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId(getString(R.string.admob_interstitial));
            // Starts loading a fresh interstitial whenever one is closed, so the next back press
            // can find one ready. showInterstitial later replaces this listener.
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    startAds();
                }});
            // Starts a load now, so an interstitial may be ready by the time the user presses
            // back.
            startAds();
            MobileAds.initialize(getApplicationContext(), getResources().getString(R.string.admob_banner));
            admob_Ads_Banner=(AdView)findViewById(R.id.adView);


            AdRequest adRequest=new AdRequest.Builder().build();
            admob_Ads_Banner.loadAd(adRequest);

        } else if(AdsDisplay==1){
            startapp_Banner.setVisibility(View.VISIBLE);

            StartAppSDK.init(Chapter.this, getResources().getString(R.string.startappID), true);
        }
        else if(AdsDisplay==2){
            revmob_banner_view.setVisibility(View.VISIBLE);
            startapp_Banner.hideBanner();
            Rm.init(this, getResources().getString(R.string.revmob_appid));
            // Both calls only request caching. Each ad is shown from its own onRmAdReceived
            // callback, so nothing appears if a request fails.
            cacheBannerDisplay();
            cacheInterstitial();
        }
    }
    /**
     * Saves count back to "btn_FirstTime", then adds count + 1 rows to lm, because the loop runs
     * from 0 to count inclusive. For count 2 the buttons get ids 1, 2 and 3, labels ending in -1,
     * -2 and -3, and they send Chapter extras 0, 1 and 2 to WebView_All. A negative count adds no
     * buttons.
     */
    private void AddBtn(int count){
        SharedPreferences pref = getApplicationContext().getSharedPreferences("AddBtn", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt("btn_FirstTime", count);
        editor.commit();
        // Every button shares this one params object: full width, with height fitted to the
        // content.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT

        );
       for(i=0;i<=count;i++) {
           // Each button gets its own horizontal row, and the row is what is added to lm.
           LinearLayout ll = new LinearLayout(this);
           ll.setOrientation(LinearLayout.HORIZONTAL);
           final Button btn = new Button(this);
           btn.setId(i + 1);
           btn.setText("how to use the app -" + (i + 1));
           btn.setLayoutParams(params);
           // Final copy of the field i for the listener. Reading the field at click time would
           // give count + 1 for every button.
           final int index=i;
           btn.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   // This local Intent named i hides the field i inside the listener.
                   Intent i = new Intent(Chapter.this, WebView_All.class);
                   i.putExtra("Chapter", index);
                   startActivity(i);

               }
           });
           ll.addView(btn);
           lm.addView(ll);
       }
    }
    /**
     * Requests a new interstitial only when none is loading or already loaded, so calls from
     * onCreate, onAdClosed and showInterstitial do not stack requests. mInterstitialAd must
     * already exist, and it is created only in mode 0.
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
     * In mode 0, showInterstitial decides when to finish. In modes 1 and 2 the activity finishes
     * right away after the mode's ad call.
     */
    @Override
    public void onBackPressed() {
        if(AdsDisplay==0) {
            showInterstitial();
        }
        else   if(AdsDisplay==1) {
            StartAppAd.onBackPressed(Chapter.this);
            finish();
        }
        else   if(AdsDisplay==2) {
            cacheInterstitial();
            finish();
        }

    }

    /**
     * If an interstitial is loaded, it is shown and the activity finishes only when the user
     * closes it. The new listener replaces the reloading one set in onCreate. Otherwise the
     * activity finishes at once and a load is started.
     */
    private void showInterstitial() {
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {

                    super.onAdClosed();
                    Chapter.this.finish();
                }
            });

        } else {
            finish();
            startAds();
        }
    }
    public void cacheBannerDisplay() {
        // Asks Rm to cache a native standard ad for the banner placement at 370 by 250. When it is
        // received, it is displayed at once through showNativeStandard. When it is not received,
        // only the message is logged.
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
        // Caches an interstitial for the interstitial placement. The ad is shown from the receipt
        // callback, not when this method returns.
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
    /**
     * Checks that the placement is loaded before asking for its view. It then empties
     * revmob_banner_view, so each received ad replaces the previous native view instead of
     * stacking on it.
     */
    public void showNativeStandard() {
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

    /**
     * Does nothing unless the interstitial placement is loaded. The listener callbacks only write
     * to the log.
     */
    public void showRevmobInterstitial() {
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
