// Stand-in: the document editor is not rebuilt here; this plain screen shows the opened file (see README).
package com.veltazo.office.slide;

import com.veltazo.office.common.UxDocViewerBase;

public class UxSlideShowActivity extends UxDocViewerBase {
}
