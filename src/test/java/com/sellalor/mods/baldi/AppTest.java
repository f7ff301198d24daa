/*
 * Drives the app under Robolectric from its manifest launch intent and checks each screen: the
 * consent dialog on first launch, the shaking buttons and loaded banner, and which activity each
 * tap opens. An interstitial closes through a callback posted to the main looper, so a check made
 * before idling the looper sees nothing opened, and a check made after it sees the target.
 * tapWithoutAd puts a fresh, unloaded interstitial in place by reflection, which reaches the
 * branch taken when no ad is ready. The consent tests rely on preferences lasting across launches
 * within one test.
 */
package com.sellalor.mods.baldi;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.reflect.Field;

import com.google.android.gms.ads.InterstitialAd;
import com.sellalor.mods.mcpe.map.baldi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The jobs of shared/JOBS.md, from MainActivity as the manifest launches it. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * The Robolectric application; its package manager supplies the launch intent, and its
     * resources give the expected policy and download URLs.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Builds the activity named by the intent's component, so the intent must be explicit; setup
     * drives it through create, start and resume so its views, dialog and ads exist before any
     * check.
     */
    private static Activity open(Intent intent) throws ClassNotFoundException {
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
    }

    private Activity launch() throws ClassNotFoundException {
        // Each call builds a new MainActivity from the manifest's launcher entry, while
        // preferences written by an earlier launch in the same test remain.
        return open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    private static AlertDialog dialog() {
        // The most recently shown dialog, even if it is dismissed by now, so callers check
        // isShowing rather than null.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private Activity launchAgreed() throws ClassNotFoundException {
        Activity main = launch();
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets any work the positive button posts to the main looper finish before the activity is
        // handed back.
        shadowOf(getMainLooper()).idle();
        return main;
    }

    /** Taps the view, lets the ad close, and returns the intent started, if any. */
    private static Intent tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling runs the posted onAdClosed, so an intent started after the ad is already queued
        // when it is read below; the read pops it, and returns null if nothing started.
        shadowOf(getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void assertScreen(Activity activity, int... buttons) {
        for (int id : buttons) {
            // A non-empty animation list means the activity attached an animation to that button.
            assertFalse("shaking", shadowOf(activity.<View>findViewById(id)).getAnimations().isEmpty());
        }
        // The banner's loadAd sets a gray background, so a non-null background shows that loadAd
        // ran.
        assertNotNull("banner loaded", activity.findViewById(R.id.adView).getBackground());
    }

    /** Nothing opens while the ad shows; the target opens once it closes. */
    private static void assertOpensAfterAd(Activity activity, int id, Class<?> target) {
        activity.findViewById(id).performClick();
        // show only posts the close, so before idling the target must not have started yet.
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(getMainLooper()).idle();
        assertEquals(target.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** Taps the view while its screen's interstitial has not loaded yet; returns what opened. */
    private static Intent tapWithoutAd(Activity activity, int id) throws Exception {
        // getDeclaredField looks only at the activity's own class, so each screen tested this way
        // must declare its own interstitialAd field.
        Field field = activity.getClass().getDeclaredField("interstitialAd");
        field.setAccessible(true);
        InterstitialAd ad = new InterstitialAd(activity);
        field.set(activity, ad);
        activity.findViewById(id).performClick();
        // The fresh ad starts unloaded, so isLoaded becoming true proves the tap called loadAd on
        // it; the looper is not idled, so any intent returned was started during the click itself.
        assertTrue("ad requested again", ad.isLoaded());
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void launchShowsShakingButtonsAndBanner() throws Exception {
        Activity main = launch();
        assertTrue(main instanceof MainActivity);
        assertScreen(main, R.id.btnAbout, R.id.btnGuide, R.id.btnDownload);
    }

    @Test
    public void firstLaunchDialogCannotBeCancelledAndLinksThePolicy() throws Exception {
        launch();
        AlertDialog dialog = dialog();
        assertTrue(dialog.isShowing());
        assertEquals("Important message", shadowOf(dialog).getTitle().toString());
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals(R.drawable.ic_warning_black_16dp, shadowOf(((ImageView) dialog
                .findViewById(android.R.id.icon)).getDrawable()).getCreatedFromResId());
        TextView message = dialog.findViewById(android.R.id.message);
        assertTrue(message.getMovementMethod() instanceof LinkMovementMethod);
        URLSpan[] links = ((Spanned) message.getText()).getSpans(0, message.length(), URLSpan.class);
        assertEquals(app.getString(R.string.url_privacy_policy), links[0].getURL());
    }

    @Test
    public void agreeingStoresFirstBootAndIsNotAskedAgain() throws Exception {
        Activity main = launchAgreed();
        assertFalse(dialog().isShowing());
        // Activity.getPreferences uses a file named after the activity class; the default true
        // means a missing key reads as not yet agreed.
        assertFalse(main.getPreferences(Context.MODE_PRIVATE).getBoolean("FIRST BOOT", true));
        launch();
        // No new dialog was shown, so dialog() still returns the first, dismissed one.
        assertFalse(dialog().isShowing());
    }

    @Test
    public void disagreeingClosesTheAppAndAsksAgainNextLaunch() throws Exception {
        Activity main = launch();
        dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("Application was closed.", ShadowToast.getTextOfLatestToast());
        assertTrue(main.isFinishing());
        // Disagreeing stored nothing, so the new launch shows the dialog again.
        launch();
        assertTrue(dialog().isShowing());
    }

    @Test
    public void aboutAndGuideOpenAtOnce() throws Exception {
        Activity main = launchAgreed();
        // No looper idle between clicks: these two screens start synchronously, with no
        // interstitial in between.
        main.findViewById(R.id.btnAbout).performClick();
        assertEquals(AboutActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.btnGuide).performClick();
        assertEquals(GuideActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void downloadOpensOnceAfterTheInterstitialOrAtOnceWithoutOne() throws Exception {
        Activity main = launchAgreed();
        assertOpensAfterAd(main, R.id.btnDownload, DownloadActivity.class);
        // One ad cycle queues exactly one start, so nothing is left behind after the first.
        assertNull(shadowOf(main).getNextStartedActivity());
        // The ad reloaded on closing, so the next tap shows it again.
        assertOpensAfterAd(main, R.id.btnDownload, DownloadActivity.class);
        assertEquals(DownloadActivity.class.getName(),
                tapWithoutAd(main, R.id.btnDownload).getComponent().getClassName());
    }

    @Test
    public void aboutScreenOpensGuideAndDownloadAfterTheInterstitial() throws Exception {
        // Reaches About through Main, so About's interstitial was loaded in setup before it is
        // tapped.
        Activity about = open(tap(launchAgreed(), R.id.btnAbout));
        assertScreen(about, R.id.btnGuide, R.id.btnDownload);
        assertOpensAfterAd(about, R.id.btnGuide, GuideActivity.class);
        assertOpensAfterAd(about, R.id.btnDownload, DownloadActivity.class);
        assertEquals(GuideActivity.class.getName(),
                tapWithoutAd(about, R.id.btnGuide).getComponent().getClassName());
    }

    @Test
    public void guideScreenOpensAboutAndDownloadAfterTheInterstitial() throws Exception {
        Activity guide = open(tap(launchAgreed(), R.id.btnGuide));
        assertScreen(guide, R.id.btnAbout, R.id.btnDownload);
        assertOpensAfterAd(guide, R.id.btnAbout, AboutActivity.class);
        assertOpensAfterAd(guide, R.id.btnDownload, DownloadActivity.class);
        assertEquals(AboutActivity.class.getName(),
                tapWithoutAd(guide, R.id.btnAbout).getComponent().getClassName());
    }

    @Test
    public void downloadScreenStaysOnOneAndThreeAndBrowsesOnTwo() throws Exception {
        Activity download = open(tap(launchAgreed(), R.id.btnDownload));
        assertScreen(download, R.id.btnGuide, R.id.btnDownload1, R.id.btnDownload2,
                R.id.btnDownload3);
        // Both are read after idling, so even a closed ad starts nothing for Download 1 or 3.
        assertNull(tap(download, R.id.btnDownload1));
        assertNull(tap(download, R.id.btnDownload3));
        assertFalse(download.isFinishing());

        // Download 2 leaves the app, so the intent started is a chooser around a VIEW intent for
        // the download URL.
        Intent chooser = tap(download, R.id.btnDownload2);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Choose browser", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(app.getString(R.string.url), view.getDataString());
        // Each ad reloaded on closing, so Guide still gets one.
        assertOpensAfterAd(download, R.id.btnGuide, GuideActivity.class);

        // Without a loaded ad: Download 1 only requests one, Download 2 and Guide open at once.
        assertNull(tapWithoutAd(download, R.id.btnDownload1));
        // Without an ad, Download 2 still opens a chooser, wrapping the same URL as the one opened
        // after the ad.
        assertEquals(view.getDataString(), ((Intent) tapWithoutAd(download, R.id.btnDownload2)
                .getParcelableExtra(Intent.EXTRA_INTENT)).getDataString());
        assertEquals(GuideActivity.class.getName(),
                tapWithoutAd(download, R.id.btnGuide).getComponent().getClassName());
    }
}
