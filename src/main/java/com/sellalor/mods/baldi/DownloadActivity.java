/*
 * Shows the download screen: a guide button, two download buttons that only run the ad step, and
 * one button that opens a web URL in a browser chooser. onCreate sets the layout, runs initAds to
 * load the banner and create the shared interstitialAd field, then runs setupButtons to load the
 * shake animation and bind the listeners, an order the listeners rely on. Every click shows a
 * loaded interstitial first and does its action when the ad closes, or does it at once when none
 * is loaded.
 */
package com.sellalor.mods.baldi;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.sellalor.mods.mcpe.map.baldi.R;

public class DownloadActivity extends AppCompatActivity {
    private Animation shakeAnimation;
    private InterstitialAd interstitialAd;

    /**
     * Reads the app and interstitial IDs from string resources and starts the first interstitial
     * load here, before any button is bound.
     */
    private void initAds() {
        //Init MobileAds SDK
        MobileAds.initialize(this, getResources().getString(R.string.admob_id));

        //Init Banner
        AdView adView = findViewById(R.id.adView);
        adView.loadAd(new AdRequest.Builder().build());

        //Init Interstitial
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.admob_in));
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    private void setupButtons() {
        Button buttonGuide = findViewById(R.id.btnGuide);
        Button buttonDownload1 = findViewById(R.id.btnDownload1);
        Button buttonDownload2 = findViewById(R.id.btnDownload2);
        Button buttonDownload3 = findViewById(R.id.btnDownload3);

        // The animation must load before the shake calls, since shake reads this field; the same
        // Animation object runs on all four buttons.
        shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);
        shake(buttonGuide);
        shake(buttonDownload1);
        shake(buttonDownload2);
        shake(buttonDownload3);

        bindOpenActivityListener(buttonGuide, new GuideActivity());
        // With null as the target, the click shows the ad if one is loaded and reloads it, and no
        // screen opens afterwards.
        bindOpenActivityListener(buttonDownload1, null);
        setListenerBrowse(buttonDownload2);
        bindOpenActivityListener(buttonDownload3, null);
    }

    public void bindOpenActivityListener(View v, final Activity target){
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdListener afterAd = new AdListener() {
                    @Override
                    public void onAdClosed() {
                        // Reloads the interstitial each time one closes or is skipped, so the next
                        // click has a chance to show one.
                        interstitialAd.loadAd(new AdRequest.Builder().build());
                        // Required for buttonDownload1 and buttonDownload3, which pass null;
                        // without it target.getClass() would throw.
                        if (target != null) {
                            Intent intent = new Intent(DownloadActivity.this, target.getClass());
                            startActivity(intent);
                        }
                    }
                };
                if(interstitialAd.isLoaded()){
                    interstitialAd.show();
                    interstitialAd.setAdListener(afterAd);
                } else {
                    // No ad to show: go on at once, as when one closes.
                    afterAd.onAdClosed();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download);
        initAds();
        setupButtons();
    }

    /**
     * Runs the same ad step as bindOpenActivityListener, but afterwards opens the URL from
     * R.string.url instead of an activity.
     */
    public void setListenerBrowse(View v){
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdListener afterAd = new AdListener() {
                    @Override
                    public void onAdClosed() {
                        interstitialAd.loadAd(new AdRequest.Builder().build());
                        // An ACTION_VIEW intent with the parsed URL as its data lets any app that
                        // handles it open the link; createChooser shows a picker titled Choose
                        // browser even when a default app exists.
                        Intent intent = new Intent ();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(getResources().getString(R.string.url)));
                        startActivity(Intent.createChooser(intent, "Choose browser"));
                    }
                };
                if(interstitialAd.isLoaded()){
                    interstitialAd.show();
                    interstitialAd.setAdListener(afterAd);
                } else {
                    // No ad to show: go on at once, as when one closes.
                    afterAd.onAdClosed();
                }
            }
        });
    }

    public void shake(View v){
        v.startAnimation(shakeAnimation);
    }
}
