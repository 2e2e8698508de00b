/*
 * Keeps the current and previous editor selection, which is either a caret (x, y and frame type)
 * or an object (type and bounding rectangle), so callers can test whether a new selection repeats
 * the last one. Each setter moves the current value into its before slot and then stores the new
 * one, resetting the other kind of data to -1. The is... methods compare current against before.
 */
package com.veltazo.office.common;

import android.graphics.Rect;

public class DocSelectObcjectItem implements Cloneable{



    /**
     * clear() resets all three fields to -1.
     */
    class CaretInfo
    {
        public int nX;
        public int nY;
        public int nFrameType;

        public void clear()
        {
            nX = -1;
            nY = -1;
            nFrameType = -1;
        }
    }

    private static DocSelectObcjectItem mObjectItem = null;


    /**
     * Stays null until the first setCaretInfo and is nulled again when a nonzero object type is
     * set, which makes isEqualObjectType skip its caret check.
     */
    private CaretInfo mCurrentCaretInfo = null;
    private CaretInfo mBeforeCaretInfo = new CaretInfo();

    private int mCurrentObjectType = 0;
    private int mBeforeObjectType = 0;


    private Rect mCurrentObjectRect = new Rect();
    private Rect mBeforeObjectRect = new Rect();

    private boolean mIsCaret = false;

    public DocSelectObcjectItem(){
    }

    private void clearCurrentObjectRect(){
        mCurrentObjectRect.set(-1, -1, -1, -1 );
    }

    private void clearBeforeObjectRect(){
        mBeforeObjectRect.set(-1, -1, -1, -1 );
    }

    public static DocSelectObcjectItem getInstance(){
        if( mObjectItem == null )
            mObjectItem = new DocSelectObcjectItem();
        return mObjectItem;
    }


    /**
     * mIsCaret goes false even for type 0; only setCaretInfo turns it back on.
     */
    public void setObjcetType( int nSelectObjectType){
        setBeforeObjectType(mCurrentObjectType);

        mCurrentObjectType = nSelectObjectType;
        mIsCaret = false;

        if( mCurrentObjectType != 0 )
            mCurrentCaretInfo = null;  //만약 오브젝트가 존재 할 경우 캐럿 정보 clear
    }

    public void setCaretInfo( int nX, int nY, int nFrameType ){
        mIsCaret = true;

        // With no current caret to save, the before caret keeps whatever it held.
        if( mCurrentCaretInfo == null )
            mCurrentCaretInfo = new CaretInfo();
        else
            setBeforeCaretInfo();

        // Also resets the current rectangle to -1, so a caret selection leaves no stale object
        // bounds.
        clearCurrentItem();
        mCurrentCaretInfo.nX = nX;
        mCurrentCaretInfo.nY = nY;
        mCurrentCaretInfo.nFrameType = nFrameType;

    }

    private void setBeforeCaretInfo(){
        clearBeforeItem();

        mBeforeCaretInfo.nX = mCurrentCaretInfo.nX;
        mBeforeCaretInfo.nY = mCurrentCaretInfo.nY;
        mBeforeCaretInfo.nFrameType = mCurrentCaretInfo.nFrameType;

    }

    /**
     * The before caret is reset as well, and a null rectangle leaves the current one at (-1, -1,
     * -1, -1).
     */
    public void setObjectRectInfo( Rect rcSelectObjectRect ){
        clearBeforeItem();

        mBeforeObjectRect.set(mCurrentObjectRect);
        clearCurrentItem();
        if( rcSelectObjectRect != null )
            mCurrentObjectRect.set(rcSelectObjectRect);
    }

    private void clearCurrentItem(){
        clearCurrentObjectRect();

        if( mCurrentCaretInfo != null )
            mCurrentCaretInfo.clear();
    }

    private void clearBeforeItem(){
        clearBeforeObjectRect();

        if( mBeforeCaretInfo != null )
            mBeforeCaretInfo.clear();
    }

    /**
     * Example: both types 0 with a current caret of frame type 2 and a before frame type 2 gives
     * true; both types 3 with a current caret gives false.
     */
    public boolean isEqualObjectType(){
        if( mCurrentObjectType == mBeforeObjectType ){
            if( mCurrentCaretInfo != null ){
                if( mCurrentObjectType == 0
                        && mCurrentCaretInfo.nFrameType == mBeforeCaretInfo.nFrameType )
                    return true;
                else
                    return false;
            }
            else{
                return true;
            }
        }
        else
            return false;
    }

    /**
     * Rect.equals compares all four edges, so two reset rectangles at -1 count as equal.
     */
    public boolean isEqaulObject(){
        if( this.mCurrentObjectRect == null )
            return false;
        else
            return this.mCurrentObjectRect.equals( mBeforeObjectRect);
    }

    public boolean isCaretSameLoacation(){
        if( mCurrentCaretInfo == null
                || mBeforeCaretInfo == null )
            return false;

        if( mCurrentCaretInfo.nFrameType != mBeforeCaretInfo.nFrameType )
            return false;

        if( mCurrentCaretInfo.nX == mBeforeCaretInfo.nX
                && mCurrentCaretInfo.nY == mBeforeCaretInfo.nY )
            return true;
        else
            return false;
    }


    public boolean isCaret(){
        return mIsCaret;
    }

    private void setBeforeObjectType( int nBeforeObjectType ){
        mBeforeObjectType = nBeforeObjectType;
    }

    public int getCurrentObjcetType(){
        return mCurrentObjectType;
    }

    public int getBeforeObjcetType(){
        return mBeforeObjectType;
    }

    /**
     * Returns the live field, not a copy, so changes by the caller alter this object's state.
     */
    public Rect getCurrentObjectRect(){
        return mCurrentObjectRect;
    }

}
