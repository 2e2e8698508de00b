/*
 * Checks DocSelectObcjectItem, which holds the current and previous selection and reports whether
 * it changed: the selected rectangle, the object type, and the caret's place. The tests expect
 * each setter to compare against the value before it. A first call has only the empty start to
 * compare with and so reports a change. A caret and a selected object exclude each other: setting
 * a caret resets the rectangle to (-1,-1,-1,-1), and setting an object type turns the caret off.
 */
package com.veltazo.office.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DocSelectObcjectItemTest {

    @Test
    public void tellsWhetherTheSelectedObjectMoved() {
        DocSelectObcjectItem item = new DocSelectObcjectItem();
        item.setObjectRectInfo(new Rect(10, 10, 50, 50));
        // The first rectangle has only the empty start before it, so it counts as moved.
        assertFalse(item.isEqaulObject());
        item.setObjectRectInfo(new Rect(10, 10, 50, 50));
        assertTrue(item.isEqaulObject());
        item.setObjectRectInfo(new Rect(12, 10, 52, 50));
        // Shifting the rectangle 2 pixels to the right is enough to count as moved.
        assertFalse(item.isEqaulObject());
        item.setObjectRectInfo(null);
        // Null is stored as the (-1,-1,-1,-1) rectangle, not kept as null.
        assertEquals(new Rect(-1, -1, -1, -1), item.getCurrentObjectRect());
    }

    @Test
    public void tellsWhetherTheObjectTypeChanged() {
        DocSelectObcjectItem item = new DocSelectObcjectItem();
        item.setObjcetType(3);
        assertFalse(item.isEqualObjectType());
        item.setObjcetType(3);
        assertTrue(item.isEqualObjectType());
        // After two calls with 3, the previous type is 3 as well.
        assertEquals(3, item.getBeforeObjcetType());
        assertFalse(item.isCaret());
    }

    @Test
    public void tellsWhetherTheCaretMovedOrChangedFrame() {
        DocSelectObcjectItem item = new DocSelectObcjectItem();
        item.setObjectRectInfo(new Rect(10, 10, 50, 50));
        item.setCaretInfo(5, 7, 1);
        assertTrue(item.isCaret());
        // A caret replaces the selected rectangle; the first caret has only the zeroed one before it.
        assertEquals(new Rect(-1, -1, -1, -1), item.getCurrentObjectRect());
        // The first caret has nothing before it, so it is not at the same location and its type
        // differs.
        assertFalse(item.isCaretSameLoacation());
        assertFalse(item.isEqualObjectType());

        item.setCaretInfo(5, 7, 1);
        assertTrue(item.isCaretSameLoacation());
        assertTrue(item.isEqualObjectType());
        // Changing the first argument moves the caret; changing the third argument below also
        // changes the object type.
        item.setCaretInfo(6, 7, 1);
        assertFalse(item.isCaretSameLoacation());
        item.setCaretInfo(6, 7, 2);
        assertFalse(item.isCaretSameLoacation());
        assertFalse(item.isEqualObjectType());

        // Selecting an object drops the caret.
        item.setObjcetType(4);
        assertFalse(item.isCaret());
        // Once the caret is dropped, no caret location can match.
        assertFalse(item.isCaretSameLoacation());
    }
}
