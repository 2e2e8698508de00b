/*
 * Starts the editor or viewer activity for a document. launchDocumentInApp sends a prepared intent
 * after closing any open editor. launchDocumentByOtherApp builds the intent itself from the
 * extension through DocumentLauncherUtil and returns 0 when it starts, 1 when no activity matches,
 * and 2 for a missing, unknown or unsupported extension.
 */
package com.sysafen.service.launcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.privenex.CommonContext;
import com.privenex.util.PoLinkServiceUtil;
import com.veltazo.office.reader.team.R;
import com.wordoffice.common.CoLog;

public class DocumentLauncher {
	Context mContext;
	
	public DocumentLauncher(Context context){
		this.mContext = context;
	}
	
	public void launchDocumentInApp(Intent intent){
		String strIntentPath = intent.getStringExtra("key_filename");

		// check already document is opened.
		if(strIntentPath != null) {
			// A path inside the engine's temporary folder is treated as already open, so only a
			// toast is shown.
			if(strIntentPath.contains(LauncherDefine.ENGINE_TEMP_PATH)) {
				Toast.makeText(mContext, mContext.getText(R.string.po_already_open), Toast.LENGTH_SHORT).show();
				return; 
			}
		}
		
		// checkMultipleDoc finishes any open editor and returns false, so the intent is always
		// started here.
		if(!checkMultipleDoc())
		{
			mContext.startActivity(intent);
		}
	}
	
	public int launchDocumentByOtherApp(String documentPath){
		int result = -1;
		
		int extPos = documentPath.lastIndexOf(".");

		if (extPos < 0)
			return 2;

		// The extension keeps its dot and is lowercased. For example "Report.RTF" gives ".rtf",
		// which gets type 37 but fails the support check, so a toast is shown and 2 is returned.
		String extension = documentPath.substring(extPos);
		extension = extension.toLowerCase();

		int a_nFileType = DocumentLauncherUtil.getFileTypeByExtension(extension);

		if (a_nFileType < 0)
			return 2;

		CoLog.d("POLAUNCHER", String.valueOf(a_nFileType));

		if (!DocumentLauncherUtil.isSupportFileTypeEv(extension)) {
			Toast.makeText(mContext, mContext.getString(R.string.po_msg_not_support_app), Toast.LENGTH_SHORT).show();
			result = 2;
			return result;
		}

		Class<?> activityClass = DocumentLauncherUtil.getActivityClassByExtension(extension);
		if (activityClass == null) {
			return 1;
		}

		CoLog.d("POLAUNCHER", activityClass.getName());
		Intent intent = new Intent(mContext, activityClass); 
		intent.putExtra("key_filename",	documentPath);
		intent.putExtra("file_type",	a_nFileType);
		intent.putExtra("Doc_open_mode", 		0);

		if (extension == null) 
		{
			intent.putExtra("key_pps", false);
		} 
		else if (extension.equals(".pps") || extension.equals(".ppsx"))
		{
			intent.putExtra("key_pps", true);
		}

		intent.putExtra("by_other_app", true);

		result = 0;
		// This branch casts the context to Activity, so the launcher must be built with an
		// Activity when this flag is set.
		if (PoLinkServiceUtil.mOneTimeAdfree == true) {
			((Activity)mContext).startActivityForResult(intent, 16000);
		} 
		else {
			mContext.startActivity(intent);
		}
		
		return result;
	}
	
	/** 
	 * 기존에 열린 문서 액티비티를 종료한다.
	 * @return boolean
	 */
	private boolean checkMultipleDoc()
	{
		// 현재 실행 중인 문서가 있으면 종료한다.
		Activity activity = CommonContext.getEditViewer();
		if( activity != null )
		{
			activity.finish();
		}
		return false;
	}
	
}
