/*
 * Checks the repeating notification alarms and what NotifyReceiver posts. NotiAlarm in this
 * package and the one in com.zu.io.inoty each schedule an RTC_WAKEUP repeating broadcast to
 * NotifyReceiver under their own action. Firing an alarm and idling the main looper lets the
 * receiver post notification 1105. Its title and text start as fixed defaults and follow
 * config_content once ConfigFlurry.getData has read the JSON file named by the flurry.config.file
 * property. A config_noti with enable "0" stops posting.
 */
package com.telvovel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.docxsoft.exploited.eventlog.SplashActivity;
import com.zu.io.inoty.ConfigFlurry;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {
    /**
     * The two actions let the first test tell the two schedules apart inside the intervals map.
     */
    private static final String ALARM = "com.example.msi.sdkikame18.AGAIN";
    private static final String INOTY_ALARM = "com.sysafen.viewer.document.manager.pdf.excelviewer.AGAIN";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Shadow over the app's alarm service that records scheduled alarms and can fire them.
     */
    private final ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));

    @After
    public void tearDown() {
        // The config path is process-wide, so it is cleared before it can reach the next test.
        System.clearProperty("flurry.config.file");
    }

    private Notification posted() {
        // Returns null when nothing has been posted under id 1105, which the last test relies on.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1105);
    }

    private void fireAlarm() {
        NotiAlarm.setAlarmManager(app, 60_000);
        // Fires the earliest scheduled alarm without removing it from the schedule.
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        // The receiver's work is queued on the main looper; idling runs it before posted() is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void storeConfig(String config) throws Exception {
        File file = folder.newFile();
        // Single quotes become double ones, so JSON can be written inline without escapes; for
        // example {'a':'b'} is stored as {"a":"b"}.
        Files.write(file.toPath(), config.replace('\'', '"').getBytes("UTF-8"));
        System.setProperty("flurry.config.file", file.getPath());
        // getData's answers arrive on the main looper, so the idle below is needed before the
        // alarm reads the stored values.
        ConfigFlurry.getData(app);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void bothAlarmsRepeatABroadcastToTheReceiver() {
        NotiAlarm.setAlarmManager(app, 60_000);
        com.zu.io.inoty.NotiAlarm.setAlarmManager(app, 120_000);
        // Scheduling the same action again leaves one alarm for it, so the count below is 2, not
        // 3.
        NotiAlarm.setAlarmManager(app, 60_000);   // replaces its earlier schedule
        List<ScheduledAlarm> scheduled = alarms.getScheduledAlarms();
        Map<String, Long> intervals = new HashMap<>();
        for (ScheduledAlarm alarm : scheduled) {
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            assertEquals(NotifyReceiver.class.getName(), intent.getComponent().getClassName());
            assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
            // Keyed by action, so each scheduler's interval is checked against its own expected
            // value: 60000 ms and 120000 ms.
            intervals.put(intent.getAction(), alarm.getIntervalMs());
        }
        assertEquals(2, scheduled.size());
        assertEquals(Map.of(ALARM, 60_000L, INOTY_ALARM, 120_000L), intervals);
    }

    @Test
    public void alarmPostsTheConfiguredNotificationOpeningSplash() throws Exception {
        fireAlarm();
        Notification notification = posted();
        assertEquals("Document Reader", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // With no config, the default text is the empty string.
        assertEquals("", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(SplashActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

        storeConfig("{'config_content':{'urlImage':'img','urlInstall':'inst','content_Install':'Get it',"
                + "'content_Icon':'icon','content_Title':'New tools','content_Des':'Try them'}}");
        // The same alarm fired after the config is stored is expected to carry config_content's
        // title and description.
        fireAlarm();
        assertEquals("New tools", posted().extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Try them", posted().extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void nothingIsPostedWithoutAnActionOrWhenDisabled() throws Exception {
        // An intent with no action reaches the receiver directly, and nothing is expected to be
        // posted.
        new NotifyReceiver().onReceive(app, new Intent(app, NotifyReceiver.class));
        assertNull(posted());

        // With enable "0", even a real alarm firing posts nothing.
        storeConfig("{'config_noti':{'enable':'0'}}");
        fireAlarm();
        assertNull(posted());
    }
}
