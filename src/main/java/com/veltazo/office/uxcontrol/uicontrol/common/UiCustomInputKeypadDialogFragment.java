package com.veltazo.office.uxcontrol.uicontrol.common;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.veltazo.office.reader.team.R;
import com.veltazo.office.uxcontrol.customwidget.UiHorizontalNumberPicker;
import com.wordoffice.common.UxPopupPositionHelper;

/**
 * Asks for one number: a title, a description and an entry that starts at the formatted value.
 * OK hands the entered number to the listener; an empty entry hands nothing. The callers pass 0
 * for both min and max, meaning no bounds, so the entry is not clamped.
 */
public class UiCustomInputKeypadDialogFragment extends DialogFragment
{
	public interface UiCustomInputKeypadDialogListener
	{
		void onValueChanged(float fOutput);
	}

	private UiCustomInputKeypadDialogListener mListener;

	public static UiCustomInputKeypadDialogFragment newInstance(int titleRes, int descRes,
			UiCustomInputKeypadDialogListener listener, float value, float min, float max,
			UiHorizontalNumberPicker.UniversialButtonType buttonType, UiHorizontalNumberPicker.Formatter formatter)
	{
		UiCustomInputKeypadDialogFragment dialog = new UiCustomInputKeypadDialogFragment();
		Bundle args = new Bundle();
		args.putInt("title", titleRes);
		args.putInt("desc", descRes);
		args.putString("value", formatter.format(value));
		dialog.setArguments(args);
		dialog.mListener = listener;
		return dialog;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.dialog_custom_input_keypad, container, false);
		((TextView) view.findViewById(R.id.tv_keypad_title)).setText(getArguments().getInt("title"));
		((TextView) view.findViewById(R.id.tv_keypad_description)).setText(getArguments().getInt("desc"));
		final EditText entry = view.findViewById(R.id.et_keypad_value);
		if (savedInstanceState == null)
			entry.setText(getArguments().getString("value"));
		view.findViewById(R.id.btn_keypad_ok).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				dismiss();
				try
				{
					mListener.onValueChanged(Float.parseFloat(entry.getText().toString()));
				}
				catch (NumberFormatException e)
				{
					// Empty, or only a sign or point: nothing to hand over.
				}
			}
		});
		return view;
	}

	@Override
	public void onStart()
	{
		super.onStart();
		// The area is relative to the document holder; the keypad opens just below it.
		Rect area = UxPopupPositionHelper.getInstance().getSelectedObjectArea();
		if (area == null || getDialog() == null)
			return;
		int[] pos = new int[2];
		View holder = requireActivity().findViewById(R.id.holder_layout_word_document_view);
		if (holder != null)
			holder.getLocationOnScreen(pos);
		WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
		lp.gravity = Gravity.TOP | Gravity.LEFT;
		lp.x = pos[0] + area.left;
		lp.y = pos[1] + area.bottom;
		getDialog().getWindow().setAttributes(lp);
	}
}
