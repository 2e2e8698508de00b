package com.veltazo.office.uxcontrol.fragment.sheet.conditionalformat;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltazo.office.reader.team.R;

import java.util.ArrayList;

/**
 * Binds each CFItem into the given row layout: its icon, and its sub-text and description where
 * the row has them and the item names them (ids of -1 or 0 leave them hidden).
 */
public class ConditionalformatAdapter extends ArrayAdapter<CFItem>
{
	private final int mRowLayout;

	public ConditionalformatAdapter(Activity activity, int rowLayout, ArrayList<CFItem> items)
	{
		super(activity, rowLayout, items);
		mRowLayout = rowLayout;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		View row = convertView != null ? convertView
				: LayoutInflater.from(getContext()).inflate(mRowLayout, parent, false);
		CFItem item = getItem(position);
		((ImageView) row.findViewById(R.id.iv_conditional_format_icon)).setImageResource(item.nIconImageResId);
		setText(row.findViewById(R.id.tv_conditional_format_sub_text), item.nIconSubTextResId);
		setText(row.findViewById(R.id.tv_conditional_format_description), item.nIconDescriptionResId);
		return row;
	}

	private void setText(TextView view, int resId)
	{
		if (view == null)
			return;
		view.setVisibility(resId > 0 ? View.VISIBLE : View.GONE);
		if (resId > 0)
			view.setText(resId);
	}
}
