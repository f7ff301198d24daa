/*
 * Walks through the app on a script given on the command line: main passes the tap texts to one
 * JUnit test through a system property, and run starts the launcher activity, then for each text
 * clicks the first visible view that shows exactly that text. After each click it drains the main
 * looper and reports any new toast, a finishing activity, or the intent that was started. An
 * intent for an activity in this package moves the walk to that activity, and other intents are
 * only described. Screens print as indented visible texts, link URLs and loaded banners, with a
 * showing dialog printed after the activity beneath it.
 */
package com.sellalor.mods.baldi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: launches the app's launcher activity under Robolectric, prints each screen, and taps
 * the visible view with each argument's text in order.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    public static void main(String[] args) {
        // JUnitCore creates the test class itself, so the taps go through a system property;
        // joining with newlines means an argument that contains a newline becomes several taps.
        System.setProperty("launcher.taps", String.join("\n", args));
        Result result = new JUnitCore().run(Launcher.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        // Robolectric's looper threads would keep the JVM alive.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        String packageName = RuntimeEnvironment.getApplication().getPackageName();
        Activity activity = start(RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(packageName));
        // With no arguments the property is empty and split gives one empty string, which the
        // check below skips.
        for (String tap : System.getProperty("launcher.taps", "").split("\n")) {
            if (tap.isEmpty()) {
                continue;
            }
            System.out.println("> tap \"" + tap + "\"");
            View view = find(screen(activity), tap);
            if (view == null) {
                System.out.println("no visible view shows \"" + tap + "\"");
                continue;
            }
            // Counting before the click tells a toast from this tap apart from one shown earlier.
            int toasts = ShadowToast.shownToastCount();
            view.performClick();
            // Lets posted work such as an interstitial's close run, so an activity opened after
            // the ad is seen on this tap.
            shadowOf(Looper.getMainLooper()).idle();
            if (ShadowToast.shownToastCount() > toasts) {
                System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
            }
            if (activity.isFinishing()) {
                System.out.println(activity.getClass().getSimpleName() + " finished");
            }
            // Pops only the first started intent, so at most one start is followed for each tap.
            Intent next = shadowOf(activity).getNextStartedActivity();
            // Only an explicit intent for this package can be built in-process; a chooser has no
            // component and falls to the next branch.
            if (next != null && next.getComponent() != null
                    && next.getComponent().getPackageName().equals(packageName)) {
                activity = start(next);
            } else if (next != null) {
                System.out.println("intent for another app: " + describe(next));
            } else if (!activity.isFinishing()) {
                print(activity);
            }
        }
    }

    /**
     * Same steps as the tests' open: the class comes from the intent's component, setup runs the
     * lifecycle, and the new screen is printed at once.
     */
    private static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        print(activity);
        return activity;
    }

    private static View screen(Activity activity) {
        // A dialog that is still showing takes the taps and printing ahead of the activity's own
        // views.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing()
                ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName() + " ==");
        View screen = screen(activity);
        // The screen differs from the activity's decor only when a dialog is showing; then both
        // are printed, the dialog last.
        if (screen != activity.getWindow().getDecorView()) {
            print(activity.getWindow().getDecorView(), "  ");
            System.out.println("-- dialog --");
        }
        print(screen, "  ");
    }

    private static void print(View view, String indent) {
        // A hidden view hides its whole subtree, so returning here skips all of its children.
        if (!view.isShown()) {
            return;
        }
        // Buttons are TextViews, so their labels print here; newlines are flattened to keep one
        // line per view.
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            CharSequence text = ((TextView) view).getText();
            System.out.print(indent + text.toString().replace("\n", " "));
            if (text instanceof Spanned) {
                for (URLSpan link : ((Spanned) text).getSpans(0, text.length(), URLSpan.class)) {
                    System.out.print(" [link " + link.getURL() + "]");
                }
            }
            System.out.println();
        } else if (view instanceof AdView && view.getBackground() != null) {
            System.out.println(indent + "[banner]");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }

    private static View find(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        // The whole text must match exactly, so a tap of "Download" does not match "Download 1";
        // the search is depth-first and returns the first match in child order.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String describe(Intent intent) {
        if (Intent.ACTION_CHOOSER.equals(intent.getAction())) {
            // A chooser is printed with its title, then the intent it wraps, described by the same
            // method.
            return "chooser \"" + intent.getStringExtra(Intent.EXTRA_TITLE) + "\" around "
                    + describe(intent.getParcelableExtra(Intent.EXTRA_INTENT));
        }
        return intent.getAction() + " " + intent.getData();
    }
}
