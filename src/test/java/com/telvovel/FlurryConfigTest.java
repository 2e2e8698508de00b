/*
 * Robolectric tests for FlurryConfig's exit-dialog settings. getShowNativeExit fetches the config,
 * read here from the JSON file named by the flurry.config.file property. Once the main looper
 * idles, it stores whether to show the exit dialog, the ad type and both ad ids in storage read by
 * the four getters. A failed fetch stores defaults, and a config missing a field leaves the stored
 * values as they were.
 */
package com.telvovel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class FlurryConfigTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        System.clearProperty("flurry.config.file");
    }

    /**
     * Wraps the given raw JSON text as the value of show_dialog_exit_ads, points the property at
     * the file, fetches and idles so the result is stored before the getters run.
     */
    private void fetch(String exitAds) throws Exception {
        File config = folder.newFile();
        Files.write(config.toPath(), ("{\"show_dialog_exit_ads\":" + exitAds + "}").getBytes("UTF-8"));
        System.setProperty("flurry.config.file", config.getPath());
        FlurryConfig.getShowNativeExit(activity);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void assertStored(boolean show, String type, String idAdmob, String idFb) {
        assertEquals(show, FlurryConfig.getSharePreIsShowExit(activity));
        assertEquals(type, FlurryConfig.getSharePreTypeAds(activity));
        assertEquals(idAdmob, FlurryConfig.getSharePreIDAdmob(activity));
        assertEquals(idFb, FlurryConfig.getSharePreIDFB(activity));
    }

    @Test
    public void fetchedExitDialogSettingsAreStored() throws Exception {
        FlurryConfig.getShowNativeExit(activity);   // no remote config: the fetch fails
        shadowOf(Looper.getMainLooper()).idle();
        // After the failed fetch, the show flag is true, the type is "fb" and both ids are the
        // placeholder values.
        assertStored(true, "fb", "YOUR_ADMOB_AD_UNIT_ID", "YOUR_FB_PLACEMENT_ID");

        fetch("{\"isShow\":\"yes\",\"type\":\"admob\",\"id_fb\":\"fb-1\",\"id_admob\":\"am-1\"}");
        assertStored(true, "admob", "am-1", "fb-1");
    }

    @Test
    public void onlyYesShowsAndAMissingFieldStoresNothing() throws Exception {
        fetch("{\"isShow\":\"Yes\",\"type\":\"fb\",\"id_fb\":\"fb-2\",\"id_admob\":\"am-2\"}");
        // Only the exact lower-case "yes" turns the dialog on, so "Yes" is stored as false.
        assertFalse(FlurryConfig.getSharePreIsShowExit(activity));

        // With id_admob missing nothing is stored: the type stays "fb" instead of "admob", and the
        // values from the previous fetch, including the false show flag, remain.
        fetch("{\"isShow\":\"yes\",\"type\":\"admob\",\"id_fb\":\"fb-3\"}");
        assertStored(false, "fb", "am-2", "fb-2");
    }
}
