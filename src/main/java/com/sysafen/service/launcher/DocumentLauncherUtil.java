/*
 * Three lookups keyed by a file extension including its dot, all compared without regard to case:
 * which activity opens it, which numeric type code goes into the launch intent, and whether it may
 * be opened at all. The tables do not fully match, so an extension can pass one lookup and fail
 * another. DocumentLauncher checks the type code first, then support, then the activity.
 */
package com.sysafen.service.launcher;

import com.document.office.hwp.UxHwpEditorActivity;
import com.document.office.texteditor.UxTextEditorActivity;
import com.document.office.viewer.UxPdfViewerActivity;
import com.document.office.word.UxWordEditorActivity;
import com.veltazo.office.sheet.UxSheetEditorActivity;
import com.veltazo.office.slide.UxSlideEditorActivity;
import com.veltazo.office.slide.UxSlideShowActivity;
import com.wordoffice.common.util.CMLog;

public class DocumentLauncherUtil {

	/**
	 * Returns null for any extension not listed, including one passed without its dot such as
	 * "pdf".
	 */
	public static Class<?> getActivityClassByExtension(String a_strExtension) {
		CMLog.w("LC", "FmLauncherActivity - getActivityClassByExtension() - a_strExtension : ["+ a_strExtension+"]");
		
		//PDF Format
		if (a_strExtension.equalsIgnoreCase(".pdf")) {
			return UxPdfViewerActivity.class;
		}
		// HWP, CSV, RTF Format
		else if (a_strExtension.equalsIgnoreCase(".hwp")
				|| a_strExtension.equalsIgnoreCase(".csv") 
				|| a_strExtension.equalsIgnoreCase(".rtf")) {
			// CSV and RTF files open in the same activity as HWP files.
			return UxHwpEditorActivity.class;
		}
		// DOC, DOCX Format
		else if (a_strExtension.equalsIgnoreCase(".doc")
				|| a_strExtension.equalsIgnoreCase(".docx")
				|| a_strExtension.equalsIgnoreCase(".dot")
				|| a_strExtension.equalsIgnoreCase(".dotx")
				|| a_strExtension.equalsIgnoreCase(".odt")) {
			return UxWordEditorActivity.class;
		}
		// XLS, XLSX Format
		else if (a_strExtension.equalsIgnoreCase(".xls")
				|| a_strExtension.equalsIgnoreCase(".xlsx")
				|| a_strExtension.equalsIgnoreCase(".xlt")
				|| a_strExtension.equalsIgnoreCase(".xltx")) {
			return UxSheetEditorActivity.class;
		}
		// PPT, PPTX Format
		else if (a_strExtension.equalsIgnoreCase(".ppt")
				|| a_strExtension.equalsIgnoreCase(".pptx")
				|| a_strExtension.equalsIgnoreCase(".pot")
				|| a_strExtension.equalsIgnoreCase(".potx")) {
			// Templates open in the same activities as their documents, while .pps and .ppsx go to
			// the slide show activity below instead of the editor.
			return UxSlideEditorActivity.class;
		}
		// PPS, PPSX Format
		else if (a_strExtension.equalsIgnoreCase(".pps")
				|| a_strExtension .equalsIgnoreCase(".ppsx")) {
			return UxSlideShowActivity.class;
		}
	
		// TXT Format
		else if (a_strExtension.equalsIgnoreCase(".txt")) {
			return UxTextEditorActivity.class;
		}
		return null;
	}
	
	/**
	 * 확장자로부터 문서의 타입을 결정한다.
	 * 
	 * @param a_strExtension
	 *            문서의 확장자
	 * @return 결정 된 문서의 타입 인덱스
	 */
	public static int getFileTypeByExtension(String a_strExtension) {
		// Old and new formats of a family get different codes, for example .doc gives 2 and .docx
		// gives 18, and each template shares the code of its document. DocumentLauncher stores the
		// code as the file_type extra.
		CMLog.w("LC", "FmLauncherActivity - getFileTypeByExtension() - a_strExtension : ["+ a_strExtension+"]");
		
		if (a_strExtension.equalsIgnoreCase(".pdf")) {
			return 6;
		} else if (a_strExtension.equalsIgnoreCase(".hwp")) {
			return 3;
		} else if (a_strExtension.equalsIgnoreCase(".txt")) {
			return 12;
		} else if (a_strExtension.equalsIgnoreCase(".doc")
				|| a_strExtension.equalsIgnoreCase(".dot")) {
			return 2;
		} else if (a_strExtension.equalsIgnoreCase(".docx")
				|| a_strExtension.equalsIgnoreCase(".dotx")) {
			return 18;
		} else if (a_strExtension.equalsIgnoreCase(".xls")
				|| a_strExtension.equalsIgnoreCase(".xlt")) {
			return 5;
		} else if (a_strExtension.equalsIgnoreCase(".xlsx")
				|| a_strExtension.equalsIgnoreCase(".xltx")) {
			return 20;
		} else if (a_strExtension.equalsIgnoreCase(".ppt")
				|| a_strExtension.equalsIgnoreCase(".pot")) {
			return 1;
		} else if (a_strExtension.equalsIgnoreCase(".pptx")
				|| a_strExtension.equalsIgnoreCase(".potx")) {
			return 19;
		} else if (a_strExtension.equalsIgnoreCase(".pps")) {
			return 39;
		} else if (a_strExtension.equalsIgnoreCase(".ppsx")) {
			return 40;
		} else if (a_strExtension.equalsIgnoreCase(".csv")) {
			return 38;
		} else if (a_strExtension.equalsIgnoreCase(".rtf")) {
			return 37;
		} else if (a_strExtension.equalsIgnoreCase(".dot")
				|| a_strExtension.equalsIgnoreCase(".dotx")
				|| a_strExtension.equalsIgnoreCase(".xlt")
				|| a_strExtension.equalsIgnoreCase(".xltx")
				|| a_strExtension.equalsIgnoreCase(".pot")
				|| a_strExtension.equalsIgnoreCase(".potx")
				|| a_strExtension.equalsIgnoreCase(".odt")) {
			return 0;
		}
		
		// unknown extension
		return -1;
	}

	
	/** 
	 * Editor 로 실행되는 확장자인지 확인간다.
	 * 
	 * @param a_strExtension
	 * @return boolean
	 */
	public static boolean isSupportFileTypeEv(String a_strExtension) {
		// Templates and .rtf are not accepted here, although the other two lookups handle them.
		// For example ".dotx" gets code 18 and an activity class, yet returns false.
		if (a_strExtension.equalsIgnoreCase(".pdf")
				|| a_strExtension.equalsIgnoreCase(".hwp")
				|| a_strExtension.equalsIgnoreCase(".txt")
				|| a_strExtension.equalsIgnoreCase(".doc")
				|| a_strExtension.equalsIgnoreCase(".docx")
				|| a_strExtension.equalsIgnoreCase(".xls")
				|| a_strExtension.equalsIgnoreCase(".xlsx")
				|| a_strExtension.equalsIgnoreCase(".ppt")
				|| a_strExtension.equalsIgnoreCase(".pptx")
				|| a_strExtension.equalsIgnoreCase(".pps")
				|| a_strExtension.equalsIgnoreCase(".ppsx")
				|| a_strExtension.equalsIgnoreCase(".odt")
				|| a_strExtension.equalsIgnoreCase(".csv")
				) {
			return true;
		}
		
		return false;
	}
	
	
	
}
