/*
 * Blinks the text cursor of a UxSurfaceView: while the core reports a caret, a Timer toggles the
 * cursor flag every 600 ms and redraws the view. CaretOnOff starts the timer when the caret is on
 * and none runs, and stops it when the caret goes off; the constructor applies it once with the
 * current caret info, and updateCaret repeats it on demand.
 */
package com.veltazo.office.common;

import android.graphics.Paint;

import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.evengine.E;
import com.privenex.office.evengine.EV;

import java.util.Timer;
import java.util.TimerTask;

public class EvCaretTask implements E.EV_EDIT_CURSOR_MODE
{
	protected Paint                       mPaint;
    protected boolean                     mbCursor        = false;
    protected Timer                       mCaretTimer     = null;
    protected CoCoreFunctionInterface     mCoreInterface  = CoCoreFunctionInterface.getInstance();
    
    private boolean                       m_bCursorEnable = false;
    UxSurfaceView                         m_oView         = null;
    
    EvCaretTask(UxSurfaceView obj)
    {
        this.m_oView = obj;
        CaretOnOff(mCoreInterface.getCaretInfo());
    }
    
    protected void TimerOn()
    {
    	if (null == mCaretTimer) 
    	{
    		mCaretTimer = new Timer();
    	}
        
        if (null != mCaretTimer ) 
        {			
			// The first toggle comes 600 ms after scheduling; the task then runs on the Timer's
			// own thread, not the UI thread.
			mCaretTimer.schedule(new DrawCaretTask(), 600, 600);
		}
    }
    
    class DrawCaretTask extends TimerTask 
    {
		@Override
		public void run() 
		{
			EV.CARET_INFO curInfo = mCoreInterface.getCaretInfo();
			
			if( 1 == curInfo.bCaret )
            {
                mbCursor = (mbCursor == true)?false:true;
                
                // A caret of zero width or height stops blinking through TimerOff, which leaves
                // m_bCursorEnable true, unlike the setTimerOff path below.
                if ( 0 < curInfo.nWidth && 0 < curInfo.nHeight ) 
                {
                	m_oView.setCaret(mbCursor);
                	m_oView.drawAllContents();
				}
                else
	            {
	            	TimerOff();
	            }
                
            } 
			else
			{
				setTimerOff();
			}
		}
    } 
    
    public void TimerOff() 
    {
        if ( null != mCaretTimer ) 
        {
        	// The null check is repeated under the lock so two concurrent callers cannot both
        	// cancel; the cursor is hidden and redrawn first so it does not stay drawn.
        	synchronized (this) 
			{
        	  if ( null != mCaretTimer )
              {
                  mbCursor = false;
                  m_oView.setCaret(mbCursor);
                  m_oView.drawAllContents();
                  
                  mCaretTimer.cancel();
                  // A cancelled Timer cannot schedule again, so clearing the field lets TimerOn
                  // build a new one.
                  mCaretTimer = null;
              }
			}
        }
        
    }
    
    /**
     * Returns true whenever the caret is on, whether blinking just started or was already running;
     * for example, no timer and bCaret 0 returns false with no change.
     */
    public boolean CaretOnOff(EV.CARET_INFO info)
    {
        if (null == mCaretTimer) 
        {
            if (1 == info.bCaret) 
            {
                m_bCursorEnable = true;
                
                TimerOn();
                return true;
            }
        } 
        else
        {
            if (1 == info.bCaret) 
            {
                return true;
            } 
            else 
            {
                m_bCursorEnable = false;
                
                TimerOff();
            }
        }
        
        return false;
    }
    
    public boolean updateCaret()
    {
        return CaretOnOff( mCoreInterface.getCaretInfo() );
    }
    
    public void setTimerOff()
    {
        m_bCursorEnable = false;
        
        TimerOff();
    }
    
    public boolean isCaretEnable() 
    {
        return m_bCursorEnable;
    }
}
