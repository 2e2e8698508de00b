package com.privenex;

import android.app.Activity;

import com.privenex.filemanager.polink.apppasscode.AppPassManager;

/**
 * Application-wide references: the launcher activity, the open document editor and the passcode
 * manager.
 */
public class CommonContext {
    private static Activity mFmActivity;
    private static Activity mEditViewer;
    private static final AppPassManager mAppPassManager = new AppPassManager();

    public static void setFmActivity(Activity activity) {
        mFmActivity = activity;
    }

    public static Activity getFmActivity() {
        return mFmActivity;
    }

    /**
     * The open document editor, or null.
     */
    public static Activity getEditViewer() {
        return mEditViewer;
    }

    public static void setEditViewer(Activity activity) {
        mEditViewer = activity;
    }

    public static AppPassManager getAppPassManager() {
        return mAppPassManager;
    }
}
