/*
 * Entry activity that opens the app or a document handed over by another app. After setting its
 * layout it locks orientation and starts a view pool task in the background. Half a second later
 * it decides where to go: the passcode screen when a passcode is set, otherwise straight to the
 * home activity, carrying the document path when the intent holds a file, content or app-scheme
 * link. Results from the passcode screen and from a multiple-document request arrive in
 * onActivityResult and continue to home, reopen the passcode screen, or finish.
 */
package com.sysafen.service.launcher;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.FragmentActivity;
import android.text.TextUtils;

import com.veltazo.office.reader.team.R;

import com.dialog.DialogRateApp;
import com.privenex.CommonContext;
import com.privenex.filemanager.polink.apppasscode.PoPasscodeDefine;
import com.privenex.payment.PaymentCheckService;
import com.privenex.util.DeviceUtil;
import com.privenex.util.PreferencesUtil;
import com.loopj.App;
import com.sysafen.service.activity.ActNHome;
import com.sysafen.service.activity.ActPOPasscode;
import com.sysafen.word.WordText;
import com.wordoffice.common.PermissionManager;
import com.wordoffice.common.polink.UIOuterAppData;
import com.wordoffice.common.util.CMLog;

/**
 * 문서 파일을 열기 위해 Launcher Activity로 실행한다.
 */
public class OfficeLauncher extends FragmentActivity
{
    public static final int REQUEST_APPPASSCODE = 0;
    public static final int REQUEST_MULTIDOC = 1;
    
    /**
     * Extracts the document path from an incoming intent.
     */
    private LauncherIntentParser mLauncherIntentParser;
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
    	App.onResume();
		WordText.loadAdBefore( this, "read_activity" );
		
        super.onCreate(savedInstanceState);
        
        CommonContext.setFmActivity( this );
        // The background-state listener stays off while the launcher runs, and startLauncher sets
        // it again right before home starts.
        CommonContext.getAppPassManager().removeApplicationBackgoundStateListener();

        setContentView( R.layout.activity_launcher );
        
        mLauncherIntentParser = new LauncherIntentParser( this );
        
        DeviceUtil.lockOrientation( this );
        RibbonViewPoolTask pool = new RibbonViewPoolTask( this );
        // Runs on the shared thread pool instead of the default serial executor, so it does not
        // wait behind other AsyncTasks.
        pool.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        
        // The handler is bound to the main thread's looper, so processAppInitialize runs on the UI
        // thread 500 ms after onCreate.
        new Handler().postDelayed(()-> {
        	processAppInitialize();
        }, 500);
    }
    
    @Override
	protected void onPause() {
		super.onPause();
    	App.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		App.onResume();
	}
    
    @Override
    public void finish() {
        super.finish();
    }
    
    @Override
    protected void onDestroy(){
    	super.onDestroy();
    	
    	DeviceUtil.unlockOrientation( this );
    }
    
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        CMLog.v("LC", "ActLauncher() - onSaveInstanceState() - outState : ["+outState+"]");
        outState.putBoolean("KEY_RECREATE", true);
        super.onSaveInstanceState(outState);
    }
    
    private void validateLastPurchase()
    {
        long lastCheckTime = PreferencesUtil.getAppPreferencesLong( this, "PURCHASE_PREF", "LAST_CHECK_PURCHASE_TIME", 0);
        long currentTime = System.currentTimeMillis();
        if( currentTime - lastCheckTime > 10080000L ) {
        	Intent intent = new Intent(this, PaymentCheckService.class);
        	startService(intent);
        }
    }
    
    private void processAppInitialize()
    {
        CMLog.v("LC", "ActLauncher() - processAppInitialize()");
        Intent intent = getIntent();
        
        // With a passcode set the passcode screen comes first; an open request from another app
        // is handed to it below as outer data.
        if( checkPassCodeSetting() == true && !checkOtherAppExecute() ) 
        {
            startAppPasscodeActivity(null);
        } 
        else if( checkOtherAppExecute() ) 
        {
            // Action 1 with the document path is forwarded to the home screen as outer app data,
            // through the passcode screen when a passcode is set.
            String desPath = mLauncherIntentParser.getPathFromIntent( intent );
            
            UIOuterAppData outerData = new UIOuterAppData();
            outerData.setAction( 1 );
            outerData.setDocuemtPath( desPath );
            if( checkPassCodeSetting() == true )
            {
                startAppPasscodeActivity( outerData );
            }
            else
            {
                startLinkService( outerData );
            }
        } 
        else 
        {
            // A plain launch with no link goes to home without outer data.
            startLinkService( null );
        }
    }
    
    @Override
    public void onBackPressed()
    {
    	// super.onBackPressed is not called, so back shows the rating dialog instead of closing
    	// the launcher.
    	DialogRateApp.showRate( this );
    }
    
    private void startLinkService( UIOuterAppData outerData ) 
    {
        CMLog.f("LC");
        startLauncher( outerData );
    }
    
    private boolean checkMultipleLaunch() 
    {
        // An open editor or viewer activity counts as a document already running.
        return (CommonContext.getEditViewer() != null);
    }
    
    private boolean checkPassCodeSetting()
    {
        if( CommonContext.getAppPassManager().checkPoPasscodeSetting() == true ) 
        {
            return true;
        } 
        else
        {
            return false;
        }
    }
    
    private boolean checkOtherAppExecute() 
    {
        Intent intent = getIntent();
        Uri uri = intent.getData();
        if( uri == null )
        {
        	return false;
        }
        
        String scheme = uri.getScheme();
        if( TextUtils.isEmpty(scheme) )
        {
        	return false;
        }
        
        // Only these three schemes count, with the third read from the app's string resources. An
        // http link, or an intent with no data, is handled as a normal launch.
        if( scheme.equals( "file" ) || scheme.equals( "content" ) || scheme.equals( this.getString(R.string.polarisviewer_app_scheme)))
        {
        	return true;
        }
    	return false;
    }
    
    private void startAppPasscodeActivity( UIOuterAppData outerData )
    {
        CMLog.v("LC", "ActLauncher() - startAppPasscodeActivity()");
        Intent intent = new Intent( this, ActPOPasscode.class );
        // The screen opens in lock state, passed as the enum's ordinal. Outer data, when given,
        // goes under KEY_OUTER_DATA, the key handlePassCodeResult later reads from the result.
        intent.putExtra("STATE_ACTION", PoPasscodeDefine.PoPasscodeState.STATE_PASS_LOCK.ordinal());        
        if( null != outerData )
        {
            intent.putExtra( "KEY_OUTER_DATA", outerData);            
        }
        startActivityForResult(intent, REQUEST_APPPASSCODE);
    }
    
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults)
    {
    	super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    	// Permission results are forwarded to the shared PermissionManager instance.
    	PermissionManager.getInstance().onRequestPermissionsResult(permissions, grantResults);
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // RequestCode
        if( REQUEST_APPPASSCODE  == requestCode) {
            handlePassCodeResult( resultCode, data );
        } else if( REQUEST_MULTIDOC == requestCode) {
            handleMultDocResult( resultCode, data );
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    
    private void handlePassCodeResult( int resultCode, Intent data) 
    {
    
        // resultCode is used as an index into PoPasscodeResult, so the passcode screen must return
        // one of its ordinals; any other value, such as -1, throws.
        if( PoPasscodeDefine.PoPasscodeResult.values()[resultCode] == PoPasscodeDefine.PoPasscodeResult.RESULT_PASS_SUCCESS)
        {
            if( data != null )
            {
                UIOuterAppData outer = data.getParcelableExtra( "KEY_OUTER_DATA" );
                // On success, home starts only when no editor or viewer is open. A null result
                // intent starts nothing, even on success.
                if( !checkMultipleLaunch() )
                {
                    startLinkService( outer );
                }
            }
        }
        else
        {
            if( data != null )
            {
                UIOuterAppData outer = data.getParcelableExtra( "KEY_OUTER_DATA" );
                // Any non-success result that has an intent reopens the passcode screen, carrying
                // its outer data along.
                startAppPasscodeActivity( outer );
            }
        }
    }
    
    private void handleMultDocResult( int resultCode, Intent data) 
    {
        switch(resultCode) 
        {
            // 100 and 200 both continue to home with the returned outer data, 300 closes the
            // launcher, and any other code is ignored.
            case 100 :
            case 200:
            {
                if( data != null )
                {
                    UIOuterAppData outer = data.getParcelableExtra( "KEY_OUTER_DATA" );
                    startLinkService( outer );
                }
                break;
            }
                
            case 300 : finish(); break;
        }
    }
    
    private void startLauncher( UIOuterAppData redirectData )
    {
    	// Turns the background-state listener back on, reversing the removal done in onCreate.
    	CommonContext.getAppPassManager().settingApplicationBackgoundStateListener();
        Intent intent = new Intent( this, ActNHome.class );
        if( redirectData != null )
        {
            // Outer data is passed on under KEY_OUTER_APP_DATA, not the KEY_OUTER_DATA key used
            // with the passcode screen.
            intent.putExtra( "KEY_OUTER_APP_DATA", redirectData ); //Intent parameter parsing
        }

        // 홈 화면을 새 task로 실행한다.
        intent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK );
        startActivity(intent);
        // The launcher finishes itself once home has been started.
        finish();
    }
}
