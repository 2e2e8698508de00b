/*
 * Robolectric tests for OfficeLauncher, the entry activity. With no extra data it waits briefly,
 * then clears the task and starts ActNHome. A back press before that wait shows the rating dialog.
 * Files from other apps, given as file or content URIs, travel to ActNHome as UIOuterAppData, and
 * ActNHome opens the matching editor. A stored passcode puts ActPOPasscode in front of everything
 * and asks again each time the app returns from the background. SplashActivity starts the
 * launcher.
 */
package com.sysafen.service.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.widget.EditText;

import com.dialog.DialogRateApp;
import com.docxsoft.exploited.eventlog.SplashActivity;
import com.privenex.CommonContext;
import com.privenex.filemanager.polink.apppasscode.AppPassManager;
import com.privenex.filemanager.polink.apppasscode.PoPasscodeDefine;
import com.sysafen.service.activity.ActNHome;
import com.sysafen.service.activity.ActPOPasscode;
import com.veltazo.office.reader.team.R;
import com.veltazo.office.sheet.UxSheetEditorActivity;
import com.document.office.word.UxWordEditorActivity;
import com.wordoffice.common.polink.UIOuterAppData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class OfficeLauncherTest {

    @Before
    public void setUp() {
        // Clears the static open-editor reference so one test's editor cannot block another's home
        // start.
        CommonContext.setEditViewer(null);
    }

    /**
     * Sets up the launcher, then advances the main looper clock by 500 ms. The delayed start runs
     * after 100 ms and by 500 ms, as startOpensHomeAfterTheDelay shows.
     */
    private static ActivityController<OfficeLauncher> launch(Intent intent) {
        ActivityController<OfficeLauncher> launcher = Robolectric.buildActivity(OfficeLauncher.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return launcher;
    }

    /**
     * Writing through commit stores the passcode at once, before the next launch reads it.
     */
    private static void setPasscode(String passcode) {
        RuntimeEnvironment.getApplication().getSharedPreferences(AppPassManager.PREF_PASSCODE, Context.MODE_PRIVATE)
                .edit().putString(AppPassManager.KEY_PASSCODE, passcode).commit();
    }

    @Test
    public void startOpensHomeAfterTheDelay() {
        ActivityController<OfficeLauncher> launcher = Robolectric.buildActivity(OfficeLauncher.class).setup();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LOCKED, launcher.get().getRequestedOrientation());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertNull(shadowOf(launcher.get()).getNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        Intent home = shadowOf(launcher.get()).getNextStartedActivity();
        assertEquals(ActNHome.class.getName(), home.getComponent().getClassName());
        // The flags must be exactly NEW_TASK and CLEAR_TASK, so the home screen replaces the
        // existing task.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getFlags());
        assertFalse(home.hasExtra("KEY_OUTER_APP_DATA"));
        assertTrue(launcher.get().isFinishing());
    }

    @Test
    public void backBeforeTheDelayShowsTheRateDialog() {
        ActivityController<OfficeLauncher> launcher = Robolectric.buildActivity(OfficeLauncher.class).setup();
        // The back press comes before the looper is advanced, so the delayed start has not run
        // yet.
        launcher.get().onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog() instanceof DialogRateApp);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void fileFromAnotherAppOpensInItsEditor() {
        // The upper-case extension must still reach the word editor, and the path is passed on
        // unchanged, case and all.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.fromFile(new File("/sdcard/Docs/Report.DOCX")));
        Intent home = shadowOf(launch(view).get()).getNextStartedActivity();
        UIOuterAppData outer = home.getParcelableExtra("KEY_OUTER_APP_DATA");
        assertEquals(1, outer.getAction());
        assertEquals("/sdcard/Docs/Report.DOCX", outer.getDocumentPath());

        // Setting up ActNHome with the forwarded intent makes it read UIOuterAppData and start the
        // editor.
        ActNHome homeScreen = Robolectric.buildActivity(ActNHome.class, home).setup().get();
        Intent editor = shadowOf(homeScreen).getNextStartedActivity();
        assertEquals(UxWordEditorActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals("/sdcard/Docs/Report.DOCX", editor.getStringExtra("key_filename"));
        // Word files arrive with file_type 18, open mode 0 and by_other_app set. key_pps is absent
        // here but set for slide-show files.
        assertEquals(18, editor.getIntExtra("file_type", -1));
        assertEquals(0, editor.getIntExtra("Doc_open_mode", -1));
        assertTrue(editor.getBooleanExtra("by_other_app", false));
        assertFalse(editor.hasExtra("key_pps"));
    }

    @Test
    public void contentUriIsCopiedUnderItsDisplayName() throws Exception {
        // The fake resolver returns a cursor with only the display name column and the bytes
        // "sheet" for the stream. The launcher is expected to copy those bytes into a file named
        // Budget.xlsx.
        Uri uri = Uri.parse("content://mail.attachments/42");
        RoboCursor cursor = new RoboCursor();
        cursor.setColumnNames(Collections.singletonList(OpenableColumns.DISPLAY_NAME));
        cursor.setResults(new Object[][]{{"Budget.xlsx"}});
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).setCursor(uri, cursor);
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStream(uri, new ByteArrayInputStream("sheet".getBytes()));

        Intent home = shadowOf(launch(new Intent(Intent.ACTION_VIEW, uri)).get()).getNextStartedActivity();
        String path = ((UIOuterAppData) home.getParcelableExtra("KEY_OUTER_APP_DATA")).getDocumentPath();
        assertTrue(path.endsWith("/Budget.xlsx"));
        // The copy must hold the same bytes the content URI served.
        assertEquals("sheet", new String(Files.readAllBytes(new File(path).toPath())));

        ActNHome homeScreen = Robolectric.buildActivity(ActNHome.class, home).setup().get();
        // The copied xlsx routes to the sheet editor.
        assertEquals(UxSheetEditorActivity.class.getName(),
                shadowOf(homeScreen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void passcodeGuardsTheLauncher() {
        setPasscode("1234");
        OfficeLauncher launcher = launch(new Intent()).get();
        Intent ask = shadowOf(launcher).getNextStartedActivity();
        assertEquals(ActPOPasscode.class.getName(), ask.getComponent().getClassName());
        // STATE_ACTION carries the ordinal of STATE_PASS_LOCK, not its name.
        assertEquals(PoPasscodeDefine.PoPasscodeState.STATE_PASS_LOCK.ordinal(), ask.getIntExtra("STATE_ACTION", -1));

        ActPOPasscode passcode = Robolectric.buildActivity(ActPOPasscode.class, ask).setup().get();
        EditText entry = passcode.findViewById(R.id.et_passcode);
        // An empty entry and a wrong code both keep the passcode screen open.
        passcode.findViewById(R.id.btn_passcode_ok).performClick();
        assertFalse(passcode.isFinishing());
        entry.setText("4321");
        passcode.findViewById(R.id.btn_passcode_ok).performClick();
        assertFalse(passcode.isFinishing());

        entry.setText("1234");
        passcode.findViewById(R.id.btn_passcode_ok).performClick();
        assertTrue(passcode.isFinishing());
        // On success the screen finishes with the ordinal of RESULT_PASS_SUCCESS as its result
        // code; the launcher checks that code.
        assertEquals(PoPasscodeDefine.PoPasscodeResult.RESULT_PASS_SUCCESS.ordinal(), shadowOf(passcode).getResultCode());

        // A cancel (result 0) is no success: nothing opens.
        shadowOf(launcher).receiveResult(ask, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(launcher).getNextStartedActivity());
        // While an editor is open the home screen is not started.
        CommonContext.setEditViewer(passcode);
        shadowOf(launcher).receiveResult(ask, shadowOf(passcode).getResultCode(), shadowOf(passcode).getResultIntent());
        assertNull(shadowOf(launcher).getNextStartedActivity());
        CommonContext.setEditViewer(null);
        // The same success result, sent again once no editor is open, now starts the home screen.
        shadowOf(launcher).receiveResult(ask, shadowOf(passcode).getResultCode(), shadowOf(passcode).getResultIntent());
        assertEquals(ActNHome.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());

        // A document another app opens waits behind the passcode and reaches the home screen after it.
        OfficeLauncher opener = launch(new Intent(Intent.ACTION_VIEW, Uri.fromFile(new File("/sdcard/Report.docx")))).get();
        // With a passcode set, a file opened from another app first starts the passcode screen
        // instead of the home screen.
        Intent askForDocument = shadowOf(opener).getNextStartedActivity();
        ActPOPasscode unlocked = enter(askForDocument, "1234").get();
        shadowOf(opener).receiveResult(askForDocument, shadowOf(unlocked).getResultCode(), shadowOf(unlocked).getResultIntent());
        UIOuterAppData outer = shadowOf(opener).getNextStartedActivity().getParcelableExtra("KEY_OUTER_APP_DATA");
        assertEquals("/sdcard/Report.docx", outer.getDocumentPath());
    }

    /**
     * Sets up the passcode screen from the launcher's request, types the given code and presses
     * OK. The controller is returned so callers can drive the screen's lifecycle afterwards.
     */
    private static ActivityController<ActPOPasscode> enter(Intent ask, String passcode) {
        ActivityController<ActPOPasscode> screen = Robolectric.buildActivity(ActPOPasscode.class, ask).setup();
        ((EditText) screen.get().findViewById(R.id.et_passcode)).setText(passcode);
        screen.get().findViewById(R.id.btn_passcode_ok).performClick();
        return screen;
    }

    @Test
    public void passcodeIsAskedOnceEachTimeTheAppComesBack() {
        setPasscode("40917");
        // The run is repeated with the passcode screen torn down before and after the launcher, so
        // asking again must not depend on which one stops first.
        for (boolean passcodeStopsFirst : new boolean[]{true, false}) {
            // Pausing the launcher mimics the passcode screen covering it.
            ActivityController<OfficeLauncher> launcher = launch(new Intent()).pause();
            Intent ask = shadowOf(launcher.get()).getNextStartedActivity();
            ActivityController<ActPOPasscode> unlock = enter(ask, "40917");
            // The unlock result is delivered only after the launcher restarts, as when a result
            // comes back to a screen that returns to the front.
            launcher.stop().restart();
            shadowOf(launcher.get()).receiveResult(ask, shadowOf(unlock.get()).getResultCode(),
                    shadowOf(unlock.get()).getResultIntent());
            if (passcodeStopsFirst) {
                unlock.pause().stop().destroy();
            }
            ActivityController<ActNHome> home = Robolectric.buildActivity(ActNHome.class,
                    shadowOf(launcher.get()).getNextStartedActivity()).setup();
            launcher.pause().stop().destroy();
            if (!passcodeStopsFirst) {
                unlock.pause().stop().destroy();
            }
            // A home screen reached right after unlocking must not ask for the passcode again.
            assertNull(shadowOf(home.get()).getNextStartedActivity());

            // Sending home to the background and bringing it back asks exactly once, and no second
            // passcode screen follows.
            home.pause().stop().restart();
            Intent lock = shadowOf(home.get()).getNextStartedActivity();
            assertEquals(ActPOPasscode.class.getName(), lock.getComponent().getClassName());
            assertNull(shadowOf(home.get()).getNextStartedActivity());
            // An empty code leaves the lock screen up while home stops behind it.
            ActivityController<ActPOPasscode> lockScreen = enter(lock, "");
            home.stop();
            // Back keeps the lock; coming back shows the same screen and no second one.
            lockScreen.get().onBackPressed();
            assertFalse(lockScreen.get().isFinishing());
            lockScreen.pause().stop().restart().resume();
            assertNull(shadowOf(lockScreen.get()).getNextStartedActivity());

            ((EditText) lockScreen.get().findViewById(R.id.et_passcode)).setText("40917");
            // The right code finishes the lock screen, and home returning to the front afterwards
            // asks nothing more.
            lockScreen.get().findViewById(R.id.btn_passcode_ok).performClick();
            assertTrue(lockScreen.get().isFinishing());
            home.restart().resume();
            lockScreen.pause().stop().destroy();
            assertNull(shadowOf(home.get()).getNextStartedActivity());
            home.pause().stop().destroy();
        }
    }

    @Test
    public void splashGoesOnToTheLauncher() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash screen hands off to OfficeLauncher and finishes itself.
        assertEquals(OfficeLauncher.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
