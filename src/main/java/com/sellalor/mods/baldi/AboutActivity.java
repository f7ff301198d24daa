/*
 * Shows a screen with two shaking buttons that lead to the guide and download screens, and each
 * click first offers an interstitial ad. onCreate sets the layout, then initAds loads the banner
 * and creates the shared interstitialAd field, then setupButtons loads the shake animation and
 * binds the listeners. The order matters because findViewById needs the layout and the click
 * handlers read interstitialAd.
 */
package com.sellalor.mods.baldi;

import android.app.Activity;
import android.content.Intent;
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

public class AboutActivity extends AppCompatActivity {
    private Animation shakeAnimation;
    private InterstitialAd interstitialAd;

    /**
     * Uses the app ID and the interstitial unit ID from string resources, and starts the first
     * interstitial load here so one may be ready by the first click.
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
        Button buttonDownload = findViewById(R.id.btnDownload);

        shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);
        shake(buttonGuide);
        shake(buttonDownload);

        // Only the class of each new activity instance is used, when the Intent is built.
        bindOpenActivityListener(buttonGuide, new GuideActivity());
        bindOpenActivityListener(buttonDownload, new DownloadActivity());
    }

    public void bindOpenActivityListener(View v, final Activity target){
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdListener afterAd = new AdListener() {
                    @Override
                    public void onAdClosed() {
                        // Starts loading the next interstitial before leaving, so a later click
                        // can show one again.
                        interstitialAd.loadAd(new AdRequest.Builder().build());
                        Intent intent = new Intent(AboutActivity.this, target.getClass());
                        startActivity(intent);
                    }
                };
                // isLoaded() decides the path: a ready ad is shown, and afterAd runs when the user
                // closes it.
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
        setContentView(R.layout.activity_about);
        initAds();
        setupButtons();
    }

    public void shake(View v){
        v.startAnimation(shakeAnimation);
    }
}
