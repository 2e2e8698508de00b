/*
 * Lets home screen parts query the current UI state and ask the controller to update the toolbar,
 * reload the current storage, manage action mode and panels, and run file items.
 */
package com.sysafen.service.inf;

import androidx.appcompat.widget.Toolbar;

import com.privenex.filemanager.FmFileItem;
import com.sysafen.service.data.UIHomeStatus;
import com.wordoffice.common.constants.EStorageType;

public interface UIHomeControllerChannel {

	public UIHomeStatus getUIStatus();	// 현재 UI의 상태 값 
	public boolean isRightPanelShow();  // right panel 표시 체크
	public boolean isNavigationShow();  // navigation 표시 체크
	public boolean isActionMode();  // action mode 체크
	public boolean isTutorialShow(); // tutorial 표시 체크
	public Toolbar getToolbar();
	
	public void updateToolbar();
	public void refreshCurrentStorage(boolean isForceLoad);
	
	public void closeRightPanel();
	public void onActionModeAttached();
	public void onActionModeDetached(); 
	public void makeFolderChooserList(EStorageType object);
	public void getShareInfoProperty( FmFileItem item );
	/**
	 * Takes the calling fragment as a plain Object alongside the item to run.
	 */
	public void excuteFileItem( Object FragmentObj, FmFileItem item );
	public void showQueuedDialogs();
	
	public void onFloatingMenu();
	public boolean willTutorialShow();
}
