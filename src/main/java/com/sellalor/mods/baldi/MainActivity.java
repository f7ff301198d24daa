/*
 * Runs the start screen: three shaking buttons open the about, guide and download screens, and
 * only the download button passes through an interstitial ad first. On launch it also shows a
 * privacy dialog until the user agrees, and keeps that choice in activity-private preferences
 * under firstBootKey. onCreate sets the layout, then initAds creates the banner and the shared
 * interstitialAd field, then setupButtons binds the listeners and checks the stored flag, so the
 * ad field exists before any ad-gated click.
 */
package com.sellalor.mods.baldi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.sellalor.mods.mcpe.map.baldi.R;

public class MainActivity extends AppCompatActivity {
    private Animation shakeAnimation;
    private InterstitialAd interstitialAd;
    /**
     * Assigned in setupButtons; markFirstBootDone reads it, which works because the dialog that
     * calls it only appears after that assignment.
     */
    SharedPreferences preferences;

    /**
     * Preference key whose absence or true value means the privacy dialog has not been accepted
     * yet.
     */
    final String firstBootKey = "FIRST BOOT";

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
        Button buttonGuide = findViewById(R.id.btnGuide);
        Button buttonDownload = findViewById(R.id.btnDownload);

        shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);
        shake(buttonAbout);
        shake(buttonGuide);
        shake(buttonDownload);

        //Buttons' listeners
        bindOpenActivityListener(buttonAbout, new AboutActivity());
        bindOpenActivityListener(buttonGuide, new GuideActivity());
        bindAdGatedOpenListener(buttonDownload, new DownloadActivity());

        //Checking for first boot
        preferences = getPreferences(MODE_PRIVATE);

        if(preferences.getBoolean(firstBootKey, true)){
            showPrivacyDialog();
        }
    }

    /**
     * setCancelable(false) keeps back presses and outside taps from closing the dialog, so the
     * user must pick one of the two buttons.
     */
    private void showPrivacyDialog(){
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setTitle("Important message")
                .setMessage(Html.fromHtml("Check our Privacy Policy and agree it if you wish to continue: <a href=\"" + getResources().getString(R.string.url_privacy_policy) + "\">Privacy Policy</a>"))
                .setIcon(R.drawable.ic_warning_black_16dp)
                .setCancelable(false)
                .setNegativeButton("Disagrees.", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Toast.makeText(MainActivity.this, "Application was closed.", Toast.LENGTH_SHORT).show();
                        // Only this activity finishes, and the flag stays unset.
                        finish();
                    }
                })
                .setPositiveButton("I agree!", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        markFirstBootDone();
                        dialog.cancel();
                    }
                })
                .create();

        // The message view is looked up after show(), once the dialog has built its views;
        // LinkMovementMethod then makes the link from Html.fromHtml tappable.
        alertDialog.show();
        ((TextView)alertDialog.findViewById(android.R.id.message)).setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Opens the target's class directly, with no ad step, unlike bindAdGatedOpenListener.
     */
    public void bindOpenActivityListener(View v, final Activity target){
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, target.getClass());
                startActivity(intent);
            }
        });
    }

    public void bindAdGatedOpenListener(View v, final Activity target){
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdListener afterAd = new AdListener() {
                    @Override
                    public void onAdClosed() {
                        // Starts loading the next interstitial on every close or skip, so a later
                        // download click can show one.
                        interstitialAd.loadAd(new AdRequest.Builder().build());
                        Intent intent = new Intent(MainActivity.this, target.getClass());
                        startActivity(intent);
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

    /**
     * apply() writes the flag in the background, but the in-memory value changes at once, so a
     * getBoolean in the same process sees false.
     */
    public void markFirstBootDone() {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(firstBootKey, false);
        editor.apply();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initAds();
        setupButtons();
    }

    public void shake(View v){
        v.startAnimation(shakeAnimation);
    }
}
