/*
 * Checks the update offer that UpdateApp.checkNewVersionAndShowDialog builds from the
 * new_funtion_update entry of the remote config. The cases below show no dialog when isShowUpdate
 * is not "true", version_code is not above 1, version_name is "-1", the whitelist holds version 1
 * or is missing, or there is no config. When the offer does show, it displays version_name, lists
 * each funtion in order and sends its update button to the store, or to a browser when no store
 * app is found. Each check reads the config file, runs the check and idles the main looper before
 * reading the latest dialog.
 */
package com.telvovel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.veltazo.office.reader.team.R;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class UpdateAppTest {
    /**
     * Offer shared by both tests: version_code 2, a whitelist holding only version 5, and two
     * functions.
     */
    private static final String UPDATE = "{\"isShowUpdate\":\"true\",\"packagename\":\"com.example.reader\","
            + "\"version_code\":2,\"version_name\":\"2.0\",\"whitelist\":[{\"version\":5}],"
            + "\"new_funtion\":[{\"funtion\":\"Dark mode\"},{\"funtion\":\"Faster search\"}]}";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void tearDown() {
        System.clearProperty("flurry.config.file");
    }

    /** Serves {"new_funtion_update": update} as remote config (no config when update is null) and runs the check. */
    private Dialog check(Activity activity, String update) throws Exception {
        File config = folder.newFile();
        Files.write(config.toPath(), ("{\"new_funtion_update\":" + update + "}").getBytes("UTF-8"));
        // With null the property stays unset, so the fetch fails just as with no remote config.
        if (update != null) {
            System.setProperty("flurry.config.file", config.getPath());
        }
        UpdateApp.checkNewVersionAndShowDialog(activity);
        shadowOf(Looper.getMainLooper()).idle();
        // Null when no dialog has been shown; because no case in the loop may show one, it stays
        // null through every case.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void newerVersionShowsItsFunctionsAndOpensTheStore() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Dialog dialog = check(activity, UPDATE);
        assertTrue(dialog.isShowing());
        assertEquals("2.0", ((TextView) dialog.findViewById(R.id.tv_version_app)).getText().toString());
        ListView functions = dialog.findViewById(R.id.lv_new_funtion);
        assertEquals(2, functions.getAdapter().getCount());
        // Item 1 is the second funtion, so the list keeps the config's order.
        assertEquals("Faster search", functions.getAdapter().getItem(1));

        dialog.findViewById(R.id.btn_update_app).performClick();
        // The first click opens the market: link for the offered package name.
        assertEquals(Uri.parse("market://details?id=com.example.reader"), shadowOf(activity).getNextStartedActivity().getData());

        // Without a store app the page opens in a browser.
        shadowOf(activity.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.example.reader"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "Browser";
        // Only the web link gets a handler, so the fallback start succeeds.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, browser);
        dialog.findViewById(R.id.btn_update_app).performClick();
        assertEquals(web.getData(), shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void noDialogWithoutANewerOfferedVersion() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String[] updates = {
                null,                                                         // no remote config
                UPDATE.replace("\"version\":5", "\"version\":1"),             // this version is whitelisted
                UPDATE.replace("\"isShowUpdate\":\"true\"", "\"isShowUpdate\":\"false\""),
                UPDATE.replace("\"version_code\":2", "\"version_code\":1"),   // not newer than versionCode 1
                UPDATE.replace("\"version_name\":\"2.0\"", "\"version_name\":\"-1\""),
                UPDATE.replace("\"whitelist\":[{\"version\":5}],", ""),       // missing field
        };
        for (String update : updates) {
            // The update string is the failure message, so a failure names its case (the first one
            // prints as null).
            assertNull(update, check(activity, update));
        }
    }
}
