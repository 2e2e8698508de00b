/*
 * Shows the icon-set choices for sheet conditional formatting as a list, with one row per image in
 * a resource array, and applies the row the user taps. onCreate stores the image array under key 4
 * in mArrRes. onCreateView then builds the adapter from that same key, so the two must run in that
 * order. A tap saves the row view and its CFItem in fields. setCFValue then either commits at once
 * or opens a numeric keypad, whose listener writes the typed value into the saved item before
 * committing. Committing passes the item to the sheet editor activity and closes the popup.
 */
package com.veltazo.office.uxcontrol.fragment.sheet.conditionalformat;

import android.app.Activity;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.veltazo.office.reader.team.R;
import com.veltazo.office.sheet.UxSheetEditorActivity;
import com.veltazo.office.uxcontrol.customwidget.UiHorizontalNumberPicker;
import com.veltazo.office.uxcontrol.fragment.UiCommonBaseFragment;
import com.veltazo.office.uxcontrol.fragment.UiNavigationController;
import com.veltazo.office.uxcontrol.uicontrol.common.UiCustomInputKeypadDialogFragment;
import com.wordoffice.common.CoLog;
import com.wordoffice.common.UxPopupPositionHelper;

import java.util.ArrayList;

public class UiConditionalFormatIconSetFragment extends UiCommonBaseFragment 
	implements AdapterView.OnItemClickListener, CFRuleTypeGroup
{
	public static final String TAG = "UiConditionalFormatIconSetFragment";
	private View mView = null;
	/**
	 * Maps a rule-group key to its resource ids. Only key 4 is ever filled, by
	 * setTopBottomResource.
	 */
	private SparseArray<ConditionalFormatResouceIds> mArrRes = new SparseArray<ConditionalFormatResouceIds>();
	private ListView m_oListViewIconSetCells = null;
	/**
	 * Item from the last tap. The keypad listener reads it later, so it must be set before the
	 * dialog returns a value.
	 */
	private CFItem m_oCFitem;
	/**
	 * Row view from the last tap, used only to place the keypad popup next to it.
	 */
	private View m_oSelectedView;
	
	@Override
	public String getTitleString(Activity a) 
	{
		return a.getResources().getString(R.string.string_conditional_formatting_icon_set);
	}
	
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// Must run before onCreateView, because createCFItemList reads the entry added here.
		setTopBottomResource();
	}
	
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) 
	{
		mView = inflater.inflate(R.layout.frame_conditional_format_list, container, false);
		m_oListViewIconSetCells = mView.findViewById(R.id.lv_conditional_formatting_list_view);
		
        setAdapters();
        setListeners();
        
		return mView;
	}
	
	private void setAdapters() 
    {
		// Key 4 must match the key appended in setTopBottomResource. With any other key,
		// mArrRes.get returns null and createCFItemList throws.
		ConditionalformatAdapter adapter = new ConditionalformatAdapter(getActivity(),
		    		R.layout.item_conditional_format_list, createCFItemList(4));
    	m_oListViewIconSetCells.setAdapter(adapter);
    }
    private void setListeners() 
    {
    	m_oListViewIconSetCells.setOnItemClickListener(this);
    }
    
    private void setTopBottomResource()
    {
    	ConditionalFormatResouceIds resIds = new ConditionalFormatResouceIds(R.array.conditional_formatting_icon_set);
    	mArrRes.append(4, resIds);
    }
    
    private ArrayList<CFItem> createCFItemList(int id)
    {
    	ArrayList<CFItem> aList = new ArrayList<CFItem>();
    	TypedArray imgs = getResources().obtainTypedArray(mArrRes.get(id).mImg);
    	int ruleType = 0;
    	
    	// Builds one item per image entry. Text and description ids are passed as -1 because this
    	// group supplies only images, and getResourceId returns 0 for an entry that is not a
    	// resource.
    	for(int i=0;i<imgs.length();i++)
    	{
    		// The rule type depends on the group key and the position. For example, the third
    		// image (i = 2) takes getConditionalFormatType(4, 2).
    		ruleType = CFItem.getConditionalFormatType(id, i);
    		aList.add(new CFItem(imgs.getResourceId(i, 0), -1, -1, ruleType, id));
    	}
    	
    	// Recycled only after every id has been copied into the items, because the TypedArray must
    	// not be read after this call.
    	imgs.recycle();
    	return aList;
    }

	@Override
	protected int getPopupFragmentWidthFromChild() 
	{
		return -1;
	}
	
	class ConditionalFormatResouceIds
	{
		private int mImg;
		
		public ConditionalFormatResouceIds(int img)
		{
			this.mImg = img;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
	{
		m_oSelectedView = view;
		// The cast holds because the adapter is filled only with CFItem objects from
		// createCFItemList.
		m_oCFitem = (CFItem) (parent.getItemAtPosition(position));
		setCFValue(m_oCFitem);
	}
	
	public interface ConditionalFormatListener
    {
    	public void onEditConditionalFormat(CFItem item);
    	
    	public void onConditionalFormatting(final boolean startConditionalFormat);
    }
	
	protected UiHorizontalNumberPicker.Formatter m_oFormatter = new UiHorizontalNumberPicker.Formatter() 
    {
        @Override
        public String format(float value) 
        {
            // The cast truncates toward zero, so 7.9 shows as "7" and -2.5 shows as "-2".
            return Integer.toString((int) value);
        }
    };
    
    protected UiCustomInputKeypadDialogFragment.UiCustomInputKeypadDialogListener m_oUiCustomInputKeypadDialogListener = new UiCustomInputKeypadDialogFragment.UiCustomInputKeypadDialogListener() 
    {
        @Override
        public void onValueChanged(float fOutput) 
        {
            // Stores the keypad result as a whole-number string (12.6 becomes "12"), then commits,
            // which also closes this popup.
            m_oCFitem.setRuleValue(Integer.toString((int) fOutput));
            commitConditonalFormatting();
        }
    };
    
	protected void setCFValue(CFItem item) 
	{
		// NONE commits without asking for a value. The three numeric types all share the keypad
		// path.
		switch (item.getUserInputType()) 
		{
		case NONE:
			commitConditonalFormatting();
			break;

		case PERCENT: //fall-throughs
		case SIGNED_FLOATING_NUMBER:
		case COUNTING_NUMBER:
			{
                // Set the rectangle area of selected object in the document view
                RelativeLayout v = getActivity().findViewById(R.id.holder_layout_word_document_view);
                if ((v != null) && (m_oSelectedView != null))
                {
                    int[] pos = new int[2];
                    v.getLocationOnScreen(pos);
                    int[] cellPos = new int[2];
                    m_oSelectedView.getLocationOnScreen(cellPos);
                    
                    // Converts the row's screen position into coordinates relative to the document
                    // holder. For example, a holder at (0, 200) and a 300x60 row at (40, 350) give
                    // Rect(40, 150, 340, 210).
                    Rect rect = new Rect(cellPos[0] - pos[0], cellPos[1] - pos[1], cellPos[0] - pos[0] + m_oSelectedView.getWidth(), cellPos[1] - pos[1] + m_oSelectedView.getHeight());       
                    UxPopupPositionHelper.getInstance().setSelectedObjectArea(rect);
                }
                
			// The result comes back through onValueChanged on
			// m_oUiCustomInputKeypadDialogListener. The labels are the item's sub-text and
			// description ids, which are -1 for items built in this fragment.
			UiCustomInputKeypadDialogFragment.newInstance(item.nIconSubTextResId, item.nIconDescriptionResId, m_oUiCustomInputKeypadDialogListener,
			        0f, 0f, 0f,
			        UiHorizontalNumberPicker.UniversialButtonType.None, m_oFormatter)
			        .show(getActivity().getSupportFragmentManager(), "UiCustomInputKeypadDialogFragment");
			}
			break;

		default:
			// Any other input type is only logged. Nothing is committed and the popup stays open.
			CoLog.e(TAG, "Unrecognized input type in setCFValue()");
		}
	}
	
	/**
	 * Notifies the editor of the edit before calling onConditionalFormatting(false). The popup is
	 * dismissed even when the host is not a UxSheetEditorActivity, and in that case the chosen
	 * item goes nowhere.
	 */
	protected void commitConditonalFormatting() 
	{
        if (getActivity() instanceof UxSheetEditorActivity) 
        {
        	((UxSheetEditorActivity) getActivity()).onEditConditionalFormat(m_oCFitem);
			((UxSheetEditorActivity) getActivity()).onConditionalFormatting(false);
        }
        
        // Dismiss itself
        UiNavigationController.getInstance().dismiss();
    }
}
