/*
 * Builds the three storage lists shown in the home navigator and tells the presenter after each
 * one is filled. The constructor creates the lists and loads all three in a fixed order: primary,
 * secondary, then cloud. Each load method can be called again later to rebuild its list in place.
 * The primary list is fixed, the secondary list depends on which removable storage FmFileUtil
 * reports, and the cloud list is built from the accounts the presenter supplies.
 */
package com.sysafen.service.fragment;

import com.privenex.filemanager.FmFileUtil;
import com.privenex.filemanager.webstorage.Account;
import com.privenex.filemanager.webstorage.define.WSDefine;
import com.wordoffice.common.constants.EStorageType;
import com.wordoffice.common.polink.UIStorageInfo;

import java.util.ArrayList;
import java.util.List;

public class FmtHomeNavigatorStorageListModel {

	/**
	 * Receives the onLoad callbacks and supplies the accounts. The constructor already calls it,
	 * so it must be usable before construction ends.
	 */
	private FmtHomeNavigatorStorageListPresenter mPresenter;
	
	private ArrayList<UIStorageInfo>	mPrimaryStorageList;	// 탐색기의 object 리스트 ( Recent , Favorite )
	private ArrayList<UIStorageInfo>	mSecondaryStorageList;	// 탐색기의 object 리스트 ( Local Storage, External Stroage )
	private ArrayList<UIStorageInfo>	mThirdStorageList;	// 탐색기의 object 리스트 ( Cloud Storage )

	public FmtHomeNavigatorStorageListModel(FmtHomeNavigatorStorageListPresenter presenter)
	{
		mPresenter = presenter;
		initListData();
	}

	/**
	 * The getters hand out the live lists, not copies. Each load clears and refills the same
	 * object, so a caller holding a reference sees later reloads.
	 */
	public ArrayList<UIStorageInfo> getPrimaryStorageList() {
		return mPrimaryStorageList;
	}

	public ArrayList<UIStorageInfo> getSecondaryStorageList() {
		return mSecondaryStorageList;
	}
	
	public ArrayList<UIStorageInfo> getThirdStorageList() {
		return mThirdStorageList;
	}
	
	/**
	 * 탐색기 리스트의 데이타 리스트를 생성한다.
	 * */
	private void initListData()
	{
		mPrimaryStorageList		= new ArrayList<UIStorageInfo>();
		mSecondaryStorageList	= new ArrayList<UIStorageInfo>();
		mThirdStorageList		= new ArrayList<UIStorageInfo>();
		
		loadPrimaryStorageData();
		loadSecondaryStorageData();
		loadThirdStorageData();
	}
	
	public void loadPrimaryStorageData()
	{
		mPrimaryStorageList.clear();
		mPrimaryStorageList.add(new UIStorageInfo( EStorageType.Recent ) );
		mPrimaryStorageList.add(new UIStorageInfo( EStorageType.Favorite ) );
		
		mPresenter.onLoadPrimaryStorageList();
	}
	
	public void loadSecondaryStorageData()
	{
		mSecondaryStorageList.clear();
		mSecondaryStorageList.add(new UIStorageInfo( EStorageType.AllDocuments ) );
		// AllDocuments and SDCard are always present, and the next two depend on detected
		// hardware. With an external card and no USB drive, for example, the list holds three
		// entries.
		mSecondaryStorageList.add(new UIStorageInfo( EStorageType.SDCard ) );

		if( FmFileUtil.isExistSDCard() )
		{
			mSecondaryStorageList.add(new UIStorageInfo( EStorageType.ExtSdcard ) );
		}

		if( FmFileUtil.isExistUSB() )
		{
			mSecondaryStorageList.add(new UIStorageInfo( EStorageType.USB ) );
		}
		
		mPresenter.onLoadSecondaryStorageList();
	}
	
	public void loadThirdStorageData()
	{
		mThirdStorageList.clear();
		addCloudStorage();
		
		mPresenter.onLoadThirdStorageList();
	}
	
	/**
	 * 탐색기 리스트에 로그인된 클라우드 타입을 계정 등록 순서대로 추가 한다.
	 * */
	private void addCloudStorage()
	{
		// Entries follow the order of this list, one per account, so two accounts of the same
		// service produce two entries of the same storage type.
		List< Account > list = mPresenter.loadAccount();
		
		int nSize = list.size();
		for( int i = 0; i < nSize; i++ ){
			Account account = list.get( i );

			UIStorageInfo storage = null;
			if( account.getType() == WSDefine.ServiceType.WS_GOOGLE ){
				storage = new UIStorageInfo( EStorageType.GoogleDrive );		
			} else if( account.getType() == WSDefine.ServiceType.WS_DROPBOX ){
				storage = new UIStorageInfo( EStorageType.DropBox );
			} else if( account.getType() == WSDefine.ServiceType.WS_BOXNET ){
				storage = new UIStorageInfo( EStorageType.Box );
			} else if( account.getType() == WSDefine.ServiceType.WS_UCLOUD ) {
				storage = new UIStorageInfo( EStorageType.ucloud );
			}else if( account.getType() == WSDefine.ServiceType.WS_WEBDAV ){
				storage = new UIStorageInfo( EStorageType.WebDAV );
			}else if( account.getType() == WSDefine.ServiceType.WS_ONEDRIVE ){
				storage = new UIStorageInfo( EStorageType.OneDrive );
			}else if( account.getType() == WSDefine.ServiceType.WS_SUGARSYNC ){
				storage = new UIStorageInfo( EStorageType.SugarSync );
			}else if( account.getType() == WSDefine.ServiceType.WS_FRONTIA ){
				storage = new UIStorageInfo( EStorageType.Frontia );
			}else if( account.getType() == WSDefine.ServiceType.WS_VDISK ){
				storage = new UIStorageInfo( EStorageType.Vdisk );
			} else if (account.getType() == WSDefine.ServiceType.WS_AMAZON_CLOUD) {
				storage = new UIStorageInfo(EStorageType.AmazonCloud);
			}

			// Each entry carries its own account object, which is what tells apart two entries of
			// the same service.
			storage.setAccount( account );
			mThirdStorageList.add( storage );
		}
	}
}
