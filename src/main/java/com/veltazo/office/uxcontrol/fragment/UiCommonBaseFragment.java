package com.veltazo.office.uxcontrol.fragment;

import android.app.Activity;

import androidx.fragment.app.Fragment;

/**
 * A page shown in a popup by UiNavigationController: it names its title and the popup width it
 * wants (-1 for the default width).
 */
public abstract class UiCommonBaseFragment extends Fragment
{
	public abstract String getTitleString(Activity a);

	protected abstract int getPopupFragmentWidthFromChild();
}
