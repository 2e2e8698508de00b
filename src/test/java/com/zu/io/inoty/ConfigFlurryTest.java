/*
 * Checks that ConfigFlurry.getData copies the remote config into the APP_NOTI shared preferences,
 * and how TimeUser decides when the daily notification may show. Three config_noti fields are
 * stored under other names: time_show_dialy as TIME_USER_CONFIG, count_max_show as
 * COUNT_MAX_SHOW_NOTI, and time_between_2_show as TIME_BETWEEN_2_TIMES. Other fields keep their
 * own names. The results are read only after idling the main looper, where getData's answers
 * arrive. For the daily check, the tests expect TimeUser to compare the hours set by
 * setTimeUserShowBeforeConfig with the hours since the start stored under
 * TIME_SHOW_TIME_USER_DIALY_FIRST.
 */
package com.zu.io.inoty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ConfigFlurryTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        // The config path is process-wide and is cleared so it cannot reach later tests.
        System.clearProperty("flurry.config.file");
    }

    /** Serves the remote config (single quotes stand for double ones), runs getData and returns what APP_NOTI holds. */
    private Map<String, ?> getData(String config) throws Exception {
        File file = folder.newFile();
        Files.write(file.toPath(), config.replace('\'', '"').getBytes("UTF-8"));
        System.setProperty("flurry.config.file", file.getPath());
        ConfigFlurry.getData(context);
        shadowOf(Looper.getMainLooper()).idle();
        // getAll returns every stored key, so an extra or missing key fails the map comparison.
        return context.getSharedPreferences("APP_NOTI", Context.MODE_PRIVATE).getAll();
    }

    private static Map<String, Object> map(Object... entries) {
        Map<String, Object> map = new HashMap<>();
        // Arguments alternate key and value; for example, map("a", 1, "b", "x") gives {a=1, b=x}.
        for (int i = 0; i < entries.length; i += 2) {
            map.put((String) entries[i], entries[i + 1]);
        }
        return map;
    }

    @Test
    public void fetchedConfigIsStored() throws Exception {
        Map<String, ?> stored = getData("{'config_noti':{'enable':'1','type_noti':2,'btn_X':1,'swipe_Noti':0,'btn_Ok':1,"
                + "'btn_Cancle':0,'time_show_dialy':5,'count_max_show':3,'time_between_2_show':4},"
                + "'config_content':{'urlImage':'img','urlInstall':'inst','content_Install':'Get it','content_Icon':'icon',"
                + "'content_Title':'New tools','content_Des':'Try them'},'config_page':{'urlPage':'page'},"
                + "'white_list':'1,2','country_list':'vn,us','id_ads_full_fb':'fb-full','type_load_ads':'1','show_btn_close':'0'}");
        // Types matter in the comparison: type_noti is stored as the Integer 2, while enable stays
        // the String "1".
        assertEquals(map("enable", "1", "type_noti", 2, "btn_X", 1, "swipe_Noti", 0, "btn_Ok", 1, "btn_Cancle", 0,
                "TIME_USER_CONFIG", 5, "COUNT_MAX_SHOW_NOTI", 3, "TIME_BETWEEN_2_TIMES", 4,
                "urlImage", "img", "urlInstall", "inst", "content_Install", "Get it", "content_Icon", "icon",
                "content_Title", "New tools", "content_Des", "Try them", "urlPage", "page",
                "white_list", "1,2", "country_list", "vn,us", "id_ads_full_fb", "fb-full", "type_load_ads", "1",
                "show_btn_close", "0"), stored);
    }

    @Test
    public void eachGroupIsStoredOnItsOwnAndAPartialOneUpToItsFirstBadField() throws Exception {
        // btn_X is no number: config_noti stops there; config_content is missing; the ad settings lack their type;
        // the lists are stored as "-1" when absent.
        Map<String, ?> stored = getData("{'config_noti':{'enable':'0','type_noti':2,'btn_X':'x','time_show_dialy':5},"
                + "'config_page':{'urlPage':'page'},'id_ads_full_fb':'fb-full'}");
        // enable and type_noti come before btn_X and are kept; time_show_dialy, after it, is not.
        // id_ads_full_fb is not stored either.
        assertEquals(map("enable", "0", "type_noti", 2, "urlPage", "page", "white_list", "-1", "country_list", "-1"), stored);
    }

    private void startedHoursAgo(int hours) {
        // Writes a start the given hours back in yyyy/MM/dd HH:mm:ss form; the long literal makes
        // the product a long. commit writes synchronously, so the next check reads the new start.
        String start = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date(new Date().getTime() - hours * 3600_000L));
        context.getSharedPreferences("APP_NOTI", Context.MODE_PRIVATE).edit().putString("TIME_SHOW_TIME_USER_DIALY_FIRST", start).commit();
    }

    @Test
    public void dailyNotificationWaitsTheConfiguredHoursFromTheStart() {
        TimeUser.setTimeUserShowBeforeConfig(context, 0);
        assertFalse(TimeUser.isShowDailyNoti(context));   // no start recorded
        TimeUser.setTimeUserShowDaily(context);
        // setTimeUserShowDaily records the start that the earlier check lacked.
        assertTrue(TimeUser.isShowDailyNoti(context));    // 0 hours: at once

        TimeUser.setTimeUserShowBeforeConfig(context, 2);
        // 2 configured hours against a start just recorded is not yet enough.
        assertFalse(TimeUser.isShowDailyNoti(context));
        startedHoursAgo(3);
        assertTrue(TimeUser.isShowDailyNoti(context));
        startedHoursAgo(25);   // a day later still counts all 25 hours
        assertTrue(TimeUser.isShowDailyNoti(context));

        TimeUser.setTimeUserShowBeforeConfig(context, 26);  // a day and 2 hours
        startedHoursAgo(25);
        // 25 hours since the start is below the 26 configured, so not yet; 27 hours below reaches
        // it.
        assertFalse(TimeUser.isShowDailyNoti(context));
        startedHoursAgo(27);
        assertTrue(TimeUser.isShowDailyNoti(context));
        TimeUser.setTimeUserShowBeforeConfig(context, 30);
        startedHoursAgo(48);
        // 48 hours since the start is past the 30 configured.
        assertTrue(TimeUser.isShowDailyNoti(context));
    }
}
