/*
 * Lists the top/bottom rule choices for sheet conditional formatting, each row with an image, a
 * sub-text and a description, and applies the row the user taps. onCreate registers three parallel
 * resource arrays under key 2. onCreateView reads them through createCFItemList to build the list
 * adapter. A tap stores the row view and item, and setCFValue then commits immediately or opens a
 * numeric keypad starting from 10. The keypad listener copies the entered number into the stored
 * item and commits. Committing sends the item to the sheet editor activity and dismisses the
 * popup.
 */
package com.veltazo.office.uxcontrol.fragment.sheet.conditionalformat;

import android.app.Activity;
import android.content.res.Resources;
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

public class UiConditionalFormatTopBottomFragment extends UiCommonBaseFragment 
	implements AdapterView.OnItemClickListener, CFRuleTypeGroup
{
	public static final String TAG = "UiConditionalFormatTopBottomFragment";
	private View mView = null;
	/**
	 * Resource ids keyed by rule group. Only key 2 is set, by setTopBottomResource.
	 */
	private SparseArray<ConditionalFormatResouceIds> mArrRes = new SparseArray<ConditionalFormatResouceIds>();
	private ListView m_oListViewTopBottomCells = null;
	/**
	 * Item from the latest tap, read again by the keypad listener when the user confirms a number.
	 */
	private CFItem m_oCFitem;
	/**
	 * View of the latest tapped row, used only to position the keypad popup.
	 */
	private View m_oSelectedView;
	
	@Override
	public String getTitleString(Activity a) 
	{
		return a.getResources().getString(R.string.conditional_formatting_top_bottom_title);
	}
	
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// Must run before onCreateView, since createCFItemList looks up key 2.
		setTopBottomResource();
	}
	
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) 
	{
		mView = inflater.inflate(R.layout.frame_conditional_format_list, container, false);
		m_oListViewTopBottomCells = mView.findViewById(R.id.lv_conditional_formatting_list_view);
		
        setAdapters();
        setListeners();
        
		return mView;
	}
	
	private void setAdapters() 
    {
		// Key 2 must equal the key appended in setTopBottomResource. Otherwise mArrRes.get yields
		// null and createCFItemList throws.
		ConditionalformatAdapter adapter = new ConditionalformatAdapter(getActivity(),
		    		R.layout.item_conditional_format_list, createCFItemList(2));
    	m_oListViewTopBottomCells.setAdapter(adapter);
    }
    private void setListeners() 
    {
    	m_oListViewTopBottomCells.setOnItemClickListener(this);
    }
    
    private void setTopBottomResource()
    {
    	// The three arrays are read by index together, so the sub-text and description arrays must
    	// line up entry for entry with the image array.
    	ConditionalFormatResouceIds resIds = new ConditionalFormatResouceIds(R.array.conditional_formatting_icon_top_bottom, 
    		R.array.conditional_formatting_icon_sub_text_top_bottom, 
    		R.array.conditional_formatting_description_text_top_bottom);
    	
    	mArrRes.append(2, resIds);
    }
    
    private ArrayList<CFItem> createCFItemList(int id)
    {
    	ArrayList<CFItem> aList = new ArrayList<CFItem>();
    	Resources res = getResources();
    	TypedArray imgs = res.obtainTypedArray(mArrRes.get(id).mImg);
    	TypedArray texts = res.obtainTypedArray(mArrRes.get(id).mText);
    	TypedArray descs = res.obtainTypedArray(mArrRes.get(id).mDesc);
    	int ruleType = 0;
    	
    	// The loop length comes from the image array alone. Entry i of texts and descs is paired
    	// with image i, and any entry that is not a resource reads as id 0.
    	for(int i=0;i<imgs.length();i++)
    	{
    		// The rule type comes from key and row index. The second row (i = 1), for example,
    		// gets getConditionalFormatType(2, 1).
    		ruleType = CFItem.getConditionalFormatType(id, i);
    		aList.add(new CFItem(imgs.getResourceId(i, 0), 
    			texts.getResourceId(i, 0), 
    			descs.getResourceId(i, 0), ruleType, id));
    	}
    	
    	// All three arrays are recycled only after the loop has copied every id, because none may
    	// be read after recycling.
    	imgs.recycle();
    	texts.recycle();
    	descs.recycle();
    	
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
		// The cast is valid because the adapter holds only CFItems from createCFItemList.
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
            // Drops any fraction toward zero, so 10.8 shows as "10".
            return Integer.toString((int) value);
        }
    };
    
    protected UiCustomInputKeypadDialogFragment.UiCustomInputKeypadDialogListener m_oUiCustomInputKeypadDialogListener = new UiCustomInputKeypadDialogFragment.UiCustomInputKeypadDialogListener() 
    {
        @Override
        public void onValueChanged(float fOutput) 
        {
            // Writes the confirmed value as an integer string (e.g. 5.5 becomes "5"), then commits
            // and closes the popup.
            m_oCFitem.setRuleValue(Integer.toString((int) fOutput));
            commitConditonalFormatting();
        }
    };
    
	protected void setCFValue(CFItem item) 
	{
		// NONE commits with no prompt. PERCENT, SIGNED_FLOATING_NUMBER and COUNTING_NUMBER all
		// open the keypad.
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
                    
                    // Turns the row's screen rectangle into holder-relative coordinates. For
                    // example, a holder at (0, 150) and a 320x56 row at (0, 410) give Rect(0, 260,
                    // 320, 316).
                    Rect rect = new Rect(cellPos[0] - pos[0], cellPos[1] - pos[1], cellPos[0] - pos[0] + m_oSelectedView.getWidth(), cellPos[1] - pos[1] + m_oSelectedView.getHeight());       
                    UxPopupPositionHelper.getInstance().setSelectedObjectArea(rect);
                }
		    // Use default value 10
                UiCustomInputKeypadDialogFragment.newInstance (
                        (item.nIconSubTextResId == R.string.conditional_formatting_top_bottom_top_10_percent) ? item.nIconSubTextResId : item.nIconSubTextResId,
                            item.nIconDescriptionResId, 
                                m_oUiCustomInputKeypadDialogListener, 10f, 0f, 0f, UiHorizontalNumberPicker.UniversialButtonType.None, m_oFormatter).show(getActivity().getSupportFragmentManager(), "UiCustomInputKeypadDialogFragment");
			}
			break;

		default:
			// Other input types are only logged. Nothing is committed and the popup stays.
			CoLog.e(TAG, "Unrecognized input type in setCFValue()");
		}
	}
	
	/**
	 * Calls onEditConditionalFormat before onConditionalFormatting(false). Dismissal runs whatever
	 * the host activity is, so the item is applied only under UxSheetEditorActivity.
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
