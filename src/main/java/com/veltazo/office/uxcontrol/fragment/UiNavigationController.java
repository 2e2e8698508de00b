/*
 * A lazily created shared instance keeps at most one PopupFragment. show closes the previous
 * popup, puts the page's title and wanted width into the new popup's arguments, and hands the page
 * object over directly. The popup inflates the title layout, adds the page as a child fragment
 * when first created, and sizes its window when it starts.
 */
package com.veltazo.office.uxcontrol.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.veltazo.office.reader.team.R;

/**
 * Shows one page at a time in a popup over the editor, with the page's title above it.
 */
public class UiNavigationController
{
	public static final String TAG = "UiNavigationController";
	private static UiNavigationController mInstance = null;
	private PopupFragment mPopup = null;

	public static UiNavigationController getInstance()
	{
		if (mInstance == null)
			mInstance = new UiNavigationController();
		return mInstance;
	}

	public void show(FragmentActivity activity, UiCommonBaseFragment page)
	{
		// Closing the old popup first keeps at most one page on screen.
		dismiss();
		Bundle args = new Bundle();
		args.putString("title", page.getTitleString(activity));
		// For example, 600 makes the window 600 pixels wide with its height wrapping the content,
		// and -1 keeps the dialog's own width.
		args.putInt("width", page.getPopupFragmentWidthFromChild());
		mPopup = new PopupFragment();
		mPopup.setArguments(args);
		// The page sits in a plain field, not in the arguments, so after a re-creation it is null
		// and only the child fragment manager restores it.
		mPopup.mPage = page;
		mPopup.show(activity.getSupportFragmentManager(), TAG);
	}

	public void dismiss()
	{
		// Allowing state loss avoids an IllegalStateException when the activity has already saved
		// its state.
		if (mPopup != null)
			mPopup.dismissAllowingStateLoss();
		mPopup = null;
	}

	public static class PopupFragment extends DialogFragment
	{
		private UiCommonBaseFragment mPage;

		@Nullable
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
		{
			View view = inflater.inflate(R.layout.popup_navigation, container, false);
			((TextView) view.findViewById(R.id.tv_popup_title)).setText(getArguments().getString("title"));
			return view;
		}

		@Override
		public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
		{
			// After a re-creation the child fragment manager brings the page back by itself.
			if (savedInstanceState == null)
				getChildFragmentManager().beginTransaction().add(R.id.popup_page_container, mPage).commit();
		}

		@Override
		public void onStart()
		{
			super.onStart();
			int width = getArguments().getInt("width");
			Dialog dialog = getDialog();
			if (width != -1 && dialog != null)
				dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
		}
	}
}
