package com.example.haitr.volumebooster;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.adsCommon.StartAppAd;

public class InfoActivity extends AppCompatActivity {
    /**
     * Set to this in onCreate. share reaches the activity through this field, so share must not
     * run before onCreate.
     */
    InfoActivity _activity;
    InterstitialAd mInterstitialAd;
    StartAppAd startAppAd;

    /**
     * Builds a default AdRequest and starts loading the interstitial. isLoaded stays false until
     * loading finishes, which is why both back paths check it.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }
    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
        _activity = this;
        TextView appName = (TextView) findViewById(R.id.textView2);
        appName.setText(getString(R.string.app_name));

        TextView version = (TextView) findViewById(R.id.textView3);
        version.setText("Version:1.1");
        TextView copyright = (TextView) findViewById(R.id.textView5);
        copyright.setText("\u00a9 Demo Soft");

        ImageButton i_btn_back = (ImageButton) findViewById(R.id.imageButton);
        i_btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returns to the tab screen below first; an interstitial, if ready, then shows over
                // it, otherwise a StartApp ad is loaded and shown.
                startActivity(new Intent(InfoActivity.this,TabActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                // The interstitial is requested only once, in onCreate, so it is not reloaded
                // after being shown.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else if (startAppAd != null) {
                    startAppAd.loadAd();
                    startAppAd.showAd();
                }
                finish();
            }
        });

        RelativeLayout re_rate = (RelativeLayout) findViewById(R.id.re_rate);
        RelativeLayout re_share = (RelativeLayout)findViewById(R.id.re_share);
        RelativeLayout re_more = (RelativeLayout)findViewById(R.id.re_more);

        re_rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rateapp();
            }
        });
        re_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareapp();
            }
        });
        re_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MoreApp();
            }
        });

        // Both back paths call isLoaded on this object, so it must be created here before any back
        // press.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");

        requestNewInterstitial();
        // StartApp is initialised before the StartAppAd instance is created. The splash ad is
        // disabled afterwards.
        StartAppAd.init(this, "YOUR_STARTAPP_DEVELOPER_ID", "YOUR_STARTAPP_APP_ID");
        startAppAd = new StartAppAd(this);
        StartAppAd.disableSplash();
        // The banner is built in code and added to re_ads only from onAdLoaded, so the slot stays
        // empty if no ad loads. removeAllViews clears the slot first, so a later load does not add
        // the same view twice.
        adView = new AdView(this);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                RelativeLayout layout = (RelativeLayout) findViewById(R.id.re_ads);
                if(layout!=null) {
                    layout.removeAllViews();
                    layout.addView(adView);
                }
            }
        });
    }


    /**
     * Opens the URL with ACTION_VIEW, which needs an installed app that can handle it.
     */
    private void goToUrl(String url) {
        Uri uriUrl = Uri.parse(url);
        Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
        startActivity(launchBrowser);
    }

    public void share() {
        // Builds a plain-text ACTION_SEND of the app name and a store link made from this app's
        // package name, and shows it through a chooser. Posting to the UI thread lets share be
        // called from any thread.
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                String sharingLink = "http://play.google.com/store/apps/details?id=" + _activity.getApplicationContext().getPackageName();
                String text = getResources().getString(
                        R.string.app_name)
                        + " : "
                        + sharingLink;
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                // With this flag, the share target is cleared from the task when the task is
                // reset.
                share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                share.putExtra(Intent.EXTRA_SUBJECT, "Share");
                share.putExtra(Intent.EXTRA_TEXT, text);
                _activity.startActivity(Intent.createChooser(share, "Share link!"));
            }
        });
    }

    public void shareapp() {
        share();
    }

    public void rateapp() {
        goToUrl("https://play.google.com/store/apps/details?id=com.maxmin.volume.equalizer.booster");
    }

    public void MoreApp() {
        goToUrl("https://play.google.com/store/apps/developer?id=Demo+Soft");
    }

    @Override
    public void onResume(){
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
        // startAppAd is created in onCreate, which is why there is no null check here, unlike for
        // the banner.
        startAppAd.onResume();
    }
    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
        startAppAd.onPause();
    }
    @Override
    public void onDestroy() {
        // Only the banner is destroyed here. The interstitial and the StartApp ad get no destroy
        // call.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back brings the tab screen below back to the front and finishes this activity.
        startActivity(new Intent(InfoActivity.this,TabActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else if (startAppAd != null) {
            startAppAd.loadAd();
            startAppAd.showAd();
        }
        finish();
    }
}
