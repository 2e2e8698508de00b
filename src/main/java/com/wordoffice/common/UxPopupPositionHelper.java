package com.wordoffice.common;

import android.graphics.Rect;

/**
 * Remembers the area of the selected object in the document view, so a popup can open next to it.
 */
public class UxPopupPositionHelper {
    private static UxPopupPositionHelper mInstance = null;
    private Rect mSelectedObjectArea = null;

    public static UxPopupPositionHelper getInstance() {
        if (mInstance == null)
            mInstance = new UxPopupPositionHelper();
        return mInstance;
    }

    public void setSelectedObjectArea(Rect rect) {
        mSelectedObjectArea = rect;
    }

    public Rect getSelectedObjectArea() {
        return mSelectedObjectArea;
    }
}
