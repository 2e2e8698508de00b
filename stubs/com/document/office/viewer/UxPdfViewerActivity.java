// Stand-in: the document editor is not rebuilt here; this plain screen shows the opened file (see README).
package com.document.office.viewer;

import com.veltazo.office.common.UxDocViewerBase;

public class UxPdfViewerActivity extends UxDocViewerBase {
}
