/*
 * Robolectric tests for DocumentLauncher, which routes an open request either to an editor in this
 * app or to one chosen by file extension. Opening in the app finishes an editor that is already
 * open and starts the new intent from the same activity. A path under the engine's temp folder
 * only produces a toast. launchDocumentByOtherApp returns 2 in the shown cases where nothing
 * starts and 0 when the slide show opens.
 */
package com.sysafen.service.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.document.office.word.UxWordEditorActivity;
import com.privenex.CommonContext;
import com.veltazo.office.reader.team.R;
import com.veltazo.office.slide.UxSlideShowActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DocumentLauncherTest {
    private Activity activity;
    private DocumentLauncher launcher;

    @Before
    public void setUp() {
        // The open editor is held in static CommonContext state, so it is cleared before each
        // test; otherwise an editor from an earlier test would look open.
        CommonContext.setEditViewer(null);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        launcher = new DocumentLauncher(activity);
    }

    @Test
    public void launchInAppClosesTheOpenEditorFirst() {
        // Setting up an editor activity registers it as the open editor, which the next line
        // confirms.
        UxWordEditorActivity open = Robolectric.buildActivity(UxWordEditorActivity.class,
                new Intent().putExtra("key_filename", "/sdcard/a.docx")).setup().get();
        assertEquals(open, CommonContext.getEditViewer());

        Intent next = new Intent(activity, UxWordEditorActivity.class).putExtra("key_filename", "/sdcard/b.docx");
        launcher.launchDocumentInApp(next);
        assertTrue(open.isFinishing());
        assertEquals(next, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void launchInAppOfAnEngineTempFileOnlyToasts() {
        // The path contains ENGINE_TEMP_PATH, so the launcher treats the file as already open and
        // starts nothing.
        launcher.launchDocumentInApp(new Intent(activity, UxWordEditorActivity.class)
                .putExtra("key_filename", "/data/app" + LauncherDefine.ENGINE_TEMP_PATH + "a.docx"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(activity.getString(R.string.po_already_open), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void launchByOtherAppRules() {
        // Unknown or missing extensions open nothing, silently.
        assertEquals(2, launcher.launchDocumentByOtherApp("/sdcard/notes.abc"));
        // The dot belongs to a folder name and the file itself has none, so this counts as having
        // no extension.
        assertEquals(2, launcher.launchDocumentByOtherApp("/sdcard/a.b/notes"));
        assertEquals(2, launcher.launchDocumentByOtherApp("/sdcard/notes"));
        assertNull(ShadowToast.getLatestToast());
        // A known type that no editor opens says so.
        assertEquals(2, launcher.launchDocumentByOtherApp("/sdcard/letter.dotx"));
        assertEquals(activity.getString(R.string.po_msg_not_support_app), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // A ppsx file starts the slide show with file_type 40 and the key_pps flag set, and the
        // call returns 0.
        assertEquals(0, launcher.launchDocumentByOtherApp("/sdcard/deck.ppsx"));
        Intent show = shadowOf(activity).getNextStartedActivity();
        assertEquals(UxSlideShowActivity.class.getName(), show.getComponent().getClassName());
        assertEquals(40, show.getIntExtra("file_type", -1));
        assertTrue(show.getBooleanExtra("key_pps", false));
    }
}
