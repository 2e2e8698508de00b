/*
 * Checks the sheet editor's conditional formatting popup. Each page (Top/Bottom, Color Scales,
 * Icon Sets) is shown through UiNavigationController in one dialog tagged
 * UiNavigationController.TAG, and each lists CFItem rules. A rule of input type NONE goes straight
 * to sheet.mConditionalFormat and closes the popup. A count or percent rule first opens
 * UiCustomInputKeypadDialogFragment just below the clicked row. The keypad's OK commits the
 * whole-number part of the entry, while an empty entry closes only the keypad. Rule types are the
 * page number times 100 plus the item index: page 2, item 3 gives 203, and Icon Sets position 1
 * gives 401.
 */
package com.veltazo.office.uxcontrol.fragment.sheet.conditionalformat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.veltazo.office.reader.team.R;
import com.veltazo.office.sheet.UxSheetEditorActivity;
import com.veltazo.office.uxcontrol.fragment.UiCommonBaseFragment;
import com.veltazo.office.uxcontrol.fragment.UiNavigationController;
import com.wordoffice.common.UxPopupPositionHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics lays text and views out with real sizes, which the keypad test's line-height and
 * position checks depend on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ConditionalFormatTest {
    private UxSheetEditorActivity sheet;

    @Before
    public void setUp() {
        sheet = Robolectric.buildActivity(UxSheetEditorActivity.class).setup().get();
        // Turns formatting mode on, because committing a rule turns it off.
        sheet.onConditionalFormatting(true);
        // The helper is one shared instance, so any area left by an earlier test is cleared; the
        // keypad test then checks only the area its own click set.
        UxPopupPositionHelper.getInstance().setSelectedObjectArea(null);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private AdapterView<?> open(UiCommonBaseFragment page, int listId) {
        UiNavigationController.getInstance().show(sheet, page);
        // Idling runs the fragment transaction so the page's view exists before its list is looked
        // up.
        idle();
        return page.getView().findViewById(listId);
    }

    private DialogFragment shown(String tag) {
        return (DialogFragment) sheet.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void click(AdapterView<?> list, int position) {
        // The row view, its position, and the position again as the id; idling lets any dialog
        // opened by the click be added.
        list.performItemClick(list.getChildAt(position), position, position);
        idle();
    }

    @Test
    public void pagesOpenWithTitleAndListTheirRules() {
        AdapterView<?> list = open(new UiConditionalFormatTopBottomFragment(), R.id.lv_conditional_formatting_list_view);
        assertEquals("Top/Bottom Rules", text(shown(UiNavigationController.TAG).getView(), R.id.tv_popup_title));
        // Top/Bottom lists 6 rules, typed 200 to 205.
        assertEquals(6, list.getCount());
        View row = list.getChildAt(1);
        assertEquals("Top 10%", text(row, R.id.tv_conditional_format_sub_text));
        assertEquals("Format the cells that rank in the top percent", text(row, R.id.tv_conditional_format_description));
        assertEquals(R.drawable.ic_cf_top_10_percent, ((CFItem) list.getItemAtPosition(1)).nIconImageResId);
        assertEquals(205, ((CFItem) list.getItemAtPosition(5)).nRuleType);

        list = open(new UiConditionalFormatToneFragment(), R.id.conditional_formatting_grid_view);
        assertEquals("Color Scales", text(shown(UiNavigationController.TAG).getView(), R.id.tv_popup_title));
        assertEquals(6, list.getCount());
        // Color Scales uses a grid whose cells are plain image views with no text.
        assertTrue(list.getChildAt(0) instanceof ImageView);
        assertEquals(305, ((CFItem) list.getItemAtPosition(5)).nRuleType);

        list = open(new UiConditionalFormatIconSetFragment(), R.id.lv_conditional_formatting_list_view);
        assertEquals("Icon Sets", text(shown(UiNavigationController.TAG).getView(), R.id.tv_popup_title));
        assertEquals(5, list.getCount());
        // Icon Sets rows hide the sub text line.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.tv_conditional_format_sub_text).getVisibility());
        assertEquals(R.drawable.ic_cf_icons_5_quarters, ((CFItem) list.getItemAtPosition(4)).nIconImageResId);
    }

    @Test
    public void ruleWithoutValueGoesToSheetAndClosesPopup() {
        Object[][] pages = {
                {new UiConditionalFormatTopBottomFragment(), R.id.lv_conditional_formatting_list_view, 4, 204},
                {new UiConditionalFormatToneFragment(), R.id.conditional_formatting_grid_view, 2, 302},
                {new UiConditionalFormatIconSetFragment(), R.id.lv_conditional_formatting_list_view, 1, 401}};
        for (Object[] p : pages) {
            sheet.onConditionalFormatting(true);
            // Each row of pages holds the page, its list id, the position clicked and the expected
            // rule type.
            click(open((UiCommonBaseFragment) p[0], (Integer) p[1]), (Integer) p[2]);
            assertEquals(p[3], sheet.mConditionalFormat.nRuleType);
            // Committing a rule ends formatting mode; neither the popup nor a keypad remains.
            assertFalse(sheet.mConditionalFormatting);
            assertNull(shown(UiNavigationController.TAG));
            assertNull(shown("UiCustomInputKeypadDialogFragment"));
        }
    }

    @Test
    public void countRuleAsksThroughKeypadNearTheRowThenCommitsWholeNumber() {
        AdapterView<?> list = open(new UiConditionalFormatTopBottomFragment(), R.id.lv_conditional_formatting_list_view);
        // The row is taken before the click so its screen area can be compared with the helper's
        // area.
        View row = list.getChildAt(0);
        click(list, 0);

        DialogFragment keypad = shown("UiCustomInputKeypadDialogFragment");
        assertTrue(keypad.getDialog().isShowing());
        View pad = keypad.getView();
        assertEquals("Top 10 Items", text(pad, R.id.tv_keypad_title));
        assertEquals("Format the cells that rank in the top number of items", text(pad, R.id.tv_keypad_description));
        assertEquals("10", text(pad, R.id.et_keypad_value));
        for (int id : new int[]{R.id.tv_keypad_title, R.id.tv_keypad_description}) {
            TextView line = pad.findViewById(id);
            // Each view must be at least as tall as its text layout, so no line is cut off.
            assertTrue("all lines show", line.getHeight() >= line.getLayout().getHeight());
        }
        // Nothing is committed until OK is pressed.
        assertNull(sheet.mConditionalFormat);

        int[] holder = new int[2], cell = new int[2];
        sheet.findViewById(R.id.holder_layout_word_document_view).getLocationOnScreen(holder);
        row.getLocationOnScreen(cell);
        Rect area = UxPopupPositionHelper.getInstance().getSelectedObjectArea();
        // The area is the row's box relative to the document holder; for example, a row at
        // (40,300) on screen with the holder at (0,100) gives a top-left of (40,200).
        assertEquals(new Rect(cell[0] - holder[0], cell[1] - holder[1],
                cell[0] - holder[0] + row.getWidth(), cell[1] - holder[1] + row.getHeight()), area);
        assertTrue(row.getHeight() > 0);
        // The keypad window's y is the area's bottom turned back into screen coordinates, which
        // places it just below the row.
        assertEquals(holder[1] + area.bottom, keypad.getDialog().getWindow().getAttributes().y);

        ((EditText) pad.findViewById(R.id.et_keypad_value)).setText("7.9");
        pad.findViewById(R.id.btn_keypad_ok).performClick();
        idle();
        assertEquals(CFItem.RULE_TOP_ITEMS, sheet.mConditionalFormat.nRuleType);
        // "7.9" is committed as "7": the fraction is dropped, not rounded to 8.
        assertEquals("7", sheet.mConditionalFormat.strRuleValue);
        assertFalse(sheet.mConditionalFormatting);
        assertNull(shown("UiCustomInputKeypadDialogFragment"));
        assertNull(shown(UiNavigationController.TAG));
    }

    @Test
    public void emptyKeypadEntryCommitsNothing() {
        click(open(new UiConditionalFormatTopBottomFragment(), R.id.lv_conditional_formatting_list_view), 1);
        View pad = shown("UiCustomInputKeypadDialogFragment").getView();
        assertEquals("Top 10%", text(pad, R.id.tv_keypad_title));
        ((EditText) pad.findViewById(R.id.et_keypad_value)).setText("");
        pad.findViewById(R.id.btn_keypad_ok).performClick();
        idle();
        // An empty entry commits nothing, leaves formatting mode on, and keeps the rule popup
        // showing.
        assertNull(sheet.mConditionalFormat);
        assertTrue(sheet.mConditionalFormatting);
        assertNull(shown("UiCustomInputKeypadDialogFragment"));
        assertTrue(shown(UiNavigationController.TAG).getDialog().isShowing());
    }

    @Test
    public void ruleTypeDecidesWhatIsAsked() {
        assertEquals(203, CFItem.getConditionalFormatType(2, 3));
        CFItem.UserInputType[] expected = {CFItem.UserInputType.COUNTING_NUMBER, CFItem.UserInputType.PERCENT,
                CFItem.UserInputType.COUNTING_NUMBER, CFItem.UserInputType.PERCENT,
                CFItem.UserInputType.NONE, CFItem.UserInputType.NONE};
        for (int i = 0; i < expected.length; i++) {
            // Only the type argument varies: for page 2, indexes 0 and 2 ask for a count, 1 and 3
            // for a percent, and 4 and 5 for nothing.
            assertEquals(expected[i], new CFItem(0, 0, 0, CFItem.getConditionalFormatType(2, i), 2).getUserInputType());
        }
        // The first Color Scales and Icon Sets types, 300 and 400, ask for nothing.
        assertEquals(CFItem.UserInputType.NONE, new CFItem(0, -1, -1, 300, 3).getUserInputType());
        assertEquals(CFItem.UserInputType.NONE, new CFItem(0, -1, -1, 400, 4).getUserInputType());
    }
}
