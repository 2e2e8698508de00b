/*
 * Callbacks the file list UI uses to report item clicks, commands on one or several items,
 * floating menu actions and swipe-to-refresh.
 */
package com.sysafen.service.inf;

import com.privenex.filemanager.FmFileItem;
import com.wordoffice.common.constants.EFileCommand;

import java.util.ArrayList;

public interface FileUiListener {
	
	public void onClickCmd( ArrayList<FmFileItem> fileList, EFileCommand eCmdID );
	public void onClickCmd( FmFileItem item, EFileCommand eCmdID );
	public void onClickFileItem( FmFileItem item );
	public void showFloatingMenu();
	public void collapseFloatingBtn();
	public boolean isExpandedFloating();
	public void onSwipeRefresh();
}
