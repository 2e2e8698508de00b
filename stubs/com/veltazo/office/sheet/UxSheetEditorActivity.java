// Stand-in: the sheet editor is not rebuilt here; this plain screen shows the opened file and keeps
// the conditional-formatting rule it is handed (see README).
package com.veltazo.office.sheet;

import com.veltazo.office.common.UxDocViewerBase;
import com.veltazo.office.uxcontrol.fragment.sheet.conditionalformat.CFItem;

public class UxSheetEditorActivity extends UxDocViewerBase {
    public CFItem mConditionalFormat;
    public boolean mConditionalFormatting;

    public void onEditConditionalFormat(CFItem item) {
        mConditionalFormat = item;
    }

    public void onConditionalFormatting(boolean startConditionalFormat) {
        mConditionalFormatting = startConditionalFormat;
    }
}
