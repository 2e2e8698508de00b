// Stand-in: the document editor is not rebuilt here; this plain screen shows the opened file (see README).
package com.document.office.texteditor;

import com.veltazo.office.common.UxDocViewerBase;

public class UxTextEditorActivity extends UxDocViewerBase {
}
