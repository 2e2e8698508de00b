/*
 * Walks the chain of screens one at a time instead of asserting anything. For each screen it
 * prints the class name and the text of every non-empty text view, then advances the main looper
 * clock by one second so delayed starts run. It prints the latest toast and then sets up the next
 * started activity from its intent. The walk ends when a screen starts nothing.
 */
package com.sysafen.service.launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

/**
 * Starts the app under Robolectric (README): boots OfficeLauncher, as "open with" of the file named
 * by -Dopen=PATH when given, lets its delayed start run and prints each screen it reaches. Its name
 * keeps it out of the default test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        String path = System.getProperty("open");
        // Without the open property the launcher gets a plain MAIN intent; a given path is made
        // absolute, so a relative path given with -Dopen still forms a full file URI.
        Intent intent = path == null ? new Intent(Intent.ACTION_MAIN)
                : new Intent(Intent.ACTION_VIEW, Uri.fromFile(new File(path).getAbsoluteFile()));
        Activity screen = Robolectric.buildActivity(OfficeLauncher.class, intent).setup().get();
        while (screen != null) {
            StringBuilder texts = new StringBuilder();
            collectTexts(screen.getWindow().getDecorView(), texts);
            System.out.println("screen: " + screen.getClass().getSimpleName() + texts);
            // One second is longer than the 500 ms the launcher tests wait, so each screen's
            // delayed start has had time to run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // The latest toast is kept across screens, so the same toast text can print again
            // under later screens.
            if (ShadowToast.getTextOfLatestToast() != null) {
                System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
            }
            Intent next = shadowOf(screen).getNextStartedActivity();
            // The next screen's class comes from the intent's component name, so only explicit
            // intents can be followed, and the cast assumes the class is an Activity.
            screen = next == null ? null : Robolectric.buildActivity(
                    (Class<Activity>) Class.forName(next.getComponent().getClassName()), next).setup().get();
        }
    }

    /**
     * Goes through the view tree depth first. A TextView with text adds its text and is not
     * searched further, while a ViewGroup passes the search on to each child in order.
     */
    private static void collectTexts(View view, StringBuilder texts) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" | ").append(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
