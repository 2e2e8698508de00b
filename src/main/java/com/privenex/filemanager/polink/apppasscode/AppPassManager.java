/*
 * Reads the app passcode from private preferences and, while registered as lifecycle callbacks on
 * the application, puts the passcode screen in front when an activity starts after every tracked
 * activity has stopped. settingApplicationBackgoundStateListener must run after CommonContext has
 * a launcher activity; it drops any earlier registration and resets the tracking state.
 * onActivityStopped raises the background flag and the next onActivityStarted consumes it.
 */
package com.privenex.filemanager.polink.apppasscode;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.privenex.CommonContext;
import com.sysafen.service.activity.ActPOPasscode;

import java.util.HashSet;
import java.util.Set;

/**
 * The app passcode, as the settings screen stores it, and the lock shown when the app comes back
 * from the background.
 */
public class AppPassManager implements Application.ActivityLifecycleCallbacks {
    public static final String PREF_PASSCODE = "APP_PASSCODE_PREF";
    public static final String KEY_PASSCODE = "KEY_APP_PASSCODE";

    private Application mApplication;
    // Activities whose start these callbacks saw; the app is in the background once the last of them stops.
    private final Set<Activity> mStarted = new HashSet<>();
    private boolean mInBackground = false;

    /**
     * An empty string means no passcode has been stored, and callers treat it that way.
     */
    public static String getPasscode(Context context) {
        return context.getSharedPreferences(PREF_PASSCODE, Context.MODE_PRIVATE).getString(KEY_PASSCODE, "");
    }

    /**
     * True when a passcode is set.
     */
    public boolean checkPoPasscodeSetting() {
        Activity activity = CommonContext.getFmActivity();
        return activity != null && !TextUtils.isEmpty(getPasscode(activity));
    }

    public void settingApplicationBackgoundStateListener() {
        // Unregistering first keeps a repeated call from registering these callbacks twice.
        removeApplicationBackgoundStateListener();
        // The launcher activity must already be set in CommonContext; a null one fails here with a
        // NullPointerException.
        mApplication = CommonContext.getFmActivity().getApplication();
        mStarted.clear();
        mInBackground = false;
        mApplication.registerActivityLifecycleCallbacks(this);
    }

    public void removeApplicationBackgoundStateListener() {
        if (mApplication != null) {
            mApplication.unregisterActivityLifecycleCallbacks(this);
            mApplication = null;
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        mStarted.add(activity);
        // The flag is consumed on the first start, so only that start can show the lock. Example:
        // the last activity stops, the flag is set, and the same activity starts again. The lock
        // screen opens and the flag is cleared, so the lock's own start does not open a second
        // lock.
        boolean comingBack = mInBackground;
        mInBackground = false;
        if (comingBack && !(activity instanceof ActPOPasscode) && !TextUtils.isEmpty(getPasscode(activity))) {
            Intent intent = new Intent(activity, ActPOPasscode.class);
            intent.putExtra("STATE_ACTION", PoPasscodeDefine.PoPasscodeState.STATE_PASS_LOCK.ordinal());
            activity.startActivity(intent);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // remove is false for activities started before registration, so their stops never mark
        // the app as in the background.
        if (mStarted.remove(activity) && mStarted.isEmpty()) {
            mInBackground = true;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
