/*
 * Shows the guide screen with two shaking buttons that open the about and download screens after
 * an interstitial ad step. onCreate sets the layout, then initAds sets up the banner and the
 * shared interstitialAd field, then setupButtons binds the listeners that read that field, so this
 * order must hold.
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

public class GuideActivity extends AppCompatActivity {
    private Animation shakeAnimation;
    private InterstitialAd interstitialAd;

    /**
     * The IDs come from string resources; the interstitial starts loading here so that isLoaded()
     * may already be true by the first click.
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
        Button buttonAbout = findViewById(R.id.btnAbout);
        Button buttonDownload = findViewById(R.id.btnDownload);

        // shake reads this field, so the animation has to load before the two shake calls.
        shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);
        shake(buttonAbout);
        shake(buttonDownload);

        // Only the classes of these new instances are used, to build each Intent.
        bindOpenActivityListener(buttonAbout, new AboutActivity());
        bindOpenActivityListener(buttonDownload, new DownloadActivity());
    }

    public void bindOpenActivityListener(View v, final Activity target){
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdListener afterAd = new AdListener() {
                    @Override
                    public void onAdClosed() {
                        // Starts a new load on every close or skip, so a later click can offer
                        // another ad.
                        interstitialAd.loadAd(new AdRequest.Builder().build());
                        Intent intent = new Intent(GuideActivity.this, target.getClass());
                        startActivity(intent);
                    }
                };
                // A loaded ad is shown, and the screen change waits in afterAd until the user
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
        setContentView(R.layout.activity_guide);
        initAds();
        setupButtons();
    }

    public void shake(View v){
        v.startAnimation(shakeAnimation);
    }
}
