/*
 * Defines the contract between the storage-list model and its screen. The nested view interface
 * lists what the screen must provide, and the presenter methods mirror those callbacks and expose
 * the model's three lists. The model calls the presenter's onLoad methods after each list is
 * rebuilt, and asks it for accounts.
 */
package com.sysafen.service.fragment;

import com.privenex.filemanager.webstorage.Account;
import com.wordoffice.common.polink.UIStorageInfo;

import java.util.ArrayList;
import java.util.List;

public interface FmtHomeNavigatorStorageListPresenter {

	//=============================================================================================================
	//		View
	//=============================================================================================================
	
	interface FmtHomeNavigatorStorageListView
	{
		void onLoadPrimaryStorageList();
		void onLoadSecondaryStorageList();
		void onLoadThirdStorageList();
		public List<Account> loadAccount();
		public boolean isFirstFavorite();
	}
	
	//=============================================================================================================
	//		Presenter
	//=============================================================================================================
	
	public void updateUI();
	public void onLoadPrimaryStorageList();
	public void onLoadSecondaryStorageList();
	public void onLoadThirdStorageList();
	public ArrayList<UIStorageInfo> getPrimaryStorageList();
	public ArrayList<UIStorageInfo> getSecondaryStorageList();
	public ArrayList<UIStorageInfo> getThirdStorageList();
	/**
	 * Source of the cloud accounts that the model turns into list entries.
	 */
	public List<Account> loadAccount();
	public boolean isFirstFavorite();
}
