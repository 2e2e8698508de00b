/*
 * Connects a view to a newly created model. List queries go to the model, while load notifications
 * and account or favorite queries are passed on to the view.
 */
package com.sysafen.service.fragment;

import com.privenex.filemanager.webstorage.Account;
import com.wordoffice.common.polink.UIStorageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 전반적인 Home Folder 탐색기(Navigator) 중 Storage 리스트 All documents, Cloud Storage 부분에 대한 구현부
 *
 */
public class FmtHomeNavigatorStorageListPresenterImpl implements FmtHomeNavigatorStorageListPresenter{

	private FmtHomeNavigatorStorageListView mView;
	private FmtHomeNavigatorStorageListModel mModel;
	
	/**
	 * mView must be assigned before the model is created, because the model's constructor loads
	 * all three lists and at once calls onLoad and loadAccount, which reach the view. mModel is
	 * still null during those calls, so the lists cannot be read through the getters yet.
	 */
	public FmtHomeNavigatorStorageListPresenterImpl(FmtHomeNavigatorStorageListView view) {
		mView = view;
		mModel = new FmtHomeNavigatorStorageListModel(this);
	}

	@Override
	public void updateUI() {
		mModel.loadPrimaryStorageData();
		mModel.loadSecondaryStorageData();
		mModel.loadThirdStorageData();
	}

	@Override
	public ArrayList<UIStorageInfo> getPrimaryStorageList() {
		return mModel.getPrimaryStorageList();
	}

	@Override
	public ArrayList<UIStorageInfo> getSecondaryStorageList() {
		return mModel.getSecondaryStorageList();
	}

	@Override
	public ArrayList<UIStorageInfo> getThirdStorageList() {
		return mModel.getThirdStorageList();
	}

	@Override
	public List<Account> loadAccount() {
		return mView.loadAccount();
	}

	@Override
	public boolean isFirstFavorite() {
		return mView.isFirstFavorite();
	}

	@Override
	public void onLoadPrimaryStorageList() {
		mView.onLoadPrimaryStorageList();
	}

	@Override
	public void onLoadSecondaryStorageList() {
		mView.onLoadSecondaryStorageList();
	}

	@Override
	public void onLoadThirdStorageList() {
		mView.onLoadThirdStorageList();
	}
}
