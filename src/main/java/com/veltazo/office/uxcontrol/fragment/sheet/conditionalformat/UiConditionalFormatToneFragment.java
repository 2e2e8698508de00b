/*
 * Offers the color-scale choices for sheet conditional formatting as a grid of image cells and
 * applies the cell the user taps. The resource ids are registered under key 3 in onCreate, and
 * onCreateView reads them back under that key to build the adapter, so registration has to come
 * first. A tap records the cell view and its CFItem. setCFValue then commits directly or shows a
 * numeric keypad. The keypad's listener sets the rule value on the recorded item and commits it.
 * Committing reports the item to the sheet editor activity and dismisses the popup.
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
import android.widget.GridView;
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

public class UiConditionalFormatToneFragment extends UiCommonBaseFragment 
	implements AdapterView.OnItemClickListener, CFRuleTypeGroup
{
	public static final String TAG = "UiConditionalFormatToneFragment";
	private View mView = null;
	/**
	 * Holds resource ids per rule-group key. This fragment fills only key 3.
	 */
	private SparseArray<ConditionalFormatResouceIds> mArrRes = new SparseArray<ConditionalFormatResouceIds>();
	private GridView m_oGridViewToneCells = null;
	/**
	 * Item of the most recent tap, shared between onItemClick and the keypad listener that
	 * finishes the edit later.
	 */
	private CFItem m_oCFitem;
	/**
	 * Cell view of the most recent tap, kept only to anchor the keypad popup.
	 */
	private View m_oSelectedView;
	
	@Override
	public String getTitleString(Activity a) 
	{
		return a.getResources().getString(R.string.conditional_formatting_color_scales_title);
	}
	
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// Has to precede onCreateView, since createCFItemList expects key 3 to be present.
		setToneResource();
	}
	
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) 
	{
		mView = inflater.inflate(R.layout.frame_conditional_format_grid, container, false);
		m_oGridViewToneCells = mView.findViewById(R.id.conditional_formatting_grid_view);
		
        setAdapters();
        setListeners();
        
		return mView;
	}
	
	private void setAdapters() 
    {
		// Key 3 has to agree with setToneResource. A missing key makes mArrRes.get return null,
		// and dereferencing it in createCFItemList throws.
		ConditionalformatAdapter adapter = new ConditionalformatAdapter(getActivity(),
		    		R.layout.item_conditional_format_grid, createCFItemList(3));
		m_oGridViewToneCells.setAdapter(adapter);
    }
    private void setListeners() 
    {
    	m_oGridViewToneCells.setOnItemClickListener(this);
    }
    
    private void setToneResource()
    {
    	// Text and description ids are given as -1, and createCFItemList reads only the image
    	// array.
    	ConditionalFormatResouceIds resIds = new ConditionalFormatResouceIds(R.array.conditional_formatting_icon_color_scales, -1, -1);
    	mArrRes.append(3, resIds);
    }
    
    private ArrayList<CFItem> createCFItemList(int id)
    {
    	ArrayList<CFItem> aList = new ArrayList<CFItem>();
    	TypedArray imgs = getResources().obtainTypedArray(mArrRes.get(id).mImg);
    	int ruleType = 0;
    	
    	// Produces one grid item per entry in the color-scale image array, with -1 for text and
    	// description. getResourceId falls back to 0 for a non-resource entry.
    	for(int i=0;i<imgs.length();i++)
    	{
    		// The rule type follows from the key and the index. The first cell (i = 0), for
    		// example, asks getConditionalFormatType(3, 0).
    		ruleType = CFItem.getConditionalFormatType(id, i);
    		aList.add(new CFItem(imgs.getResourceId(i, 0), -1, -1, ruleType, id));
    	}
    	
    	// Freed once all ids have been read into the items. The TypedArray must not be used after
    	// recycling.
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
		private int mDesc;
		private int mText;
		
		public ConditionalFormatResouceIds(int img, int text, int desc)
		{
			this.mImg = img;
			this.mText = text;
			this.mDesc = desc;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
	{
		m_oSelectedView = view;
		// Safe to cast because every adapter entry comes from createCFItemList.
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
            // The keypad display drops the fraction toward zero: 3.7 reads "3", and -0.9 reads
            // "0".
            return Integer.toString((int) value);
        }
    };
    
    protected UiCustomInputKeypadDialogFragment.UiCustomInputKeypadDialogListener m_oUiCustomInputKeypadDialogListener = new UiCustomInputKeypadDialogFragment.UiCustomInputKeypadDialogListener() 
    {
        @Override
        public void onValueChanged(float fOutput) 
        {
            // Saves the keypad value as an integer string (e.g. 25.4 becomes "25") and then
            // commits, which closes the popup.
            m_oCFitem.setRuleValue(Integer.toString((int) fOutput));
            commitConditonalFormatting();
        }
    };

	protected void setCFValue(CFItem item) 
	{
		// Items needing no input are committed immediately. Percent and number inputs go through
		// the keypad.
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
                    
                    // Makes the cell's bounds relative to the document holder. For example, a
                    // holder at (0, 120) and a 100x100 cell at (210, 400) give Rect(210, 280, 310,
                    // 380).
                    Rect rect = new Rect(cellPos[0] - pos[0], cellPos[1] - pos[1], cellPos[0] - pos[0] + m_oSelectedView.getWidth(), cellPos[1] - pos[1] + m_oSelectedView.getHeight());       
                    UxPopupPositionHelper.getInstance().setSelectedObjectArea(rect);
                }
                
			// The entered value arrives later through m_oUiCustomInputKeypadDialogListener. The
			// label ids come from the item and are -1 for every cell this fragment builds.
			UiCustomInputKeypadDialogFragment.newInstance(item.nIconSubTextResId, item.nIconDescriptionResId, m_oUiCustomInputKeypadDialogListener,
				0f, 0f, 0f, UiHorizontalNumberPicker.UniversialButtonType.None, m_oFormatter)
				.show(getActivity().getSupportFragmentManager(), "UiCustomInputKeypadDialogFragment");
			}
			break;

		default:
			// An unknown input type is logged only. No commit happens and the popup stays open.
			CoLog.e(TAG, "Unrecognized input type in setCFValue()");
		}
	}
	
	/**
	 * Reports the edit first, then calls onConditionalFormatting(false). The dismiss happens for
	 * any host activity, so outside UxSheetEditorActivity the choice is silently dropped.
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
