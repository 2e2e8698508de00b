/*
 * Fetches a remote JSON setting through Flurry Config and caches its fields in the private
 * "KEY_EXIT_DIALOG" preferences, which the getters read back with defaults. getShowNativeExit
 * builds the Flurry agent, registers a listener and starts an asynchronous fetch. On success the
 * listener activates the config, and on activation it parses "show_dialog_exit_ads" and writes the
 * show flag, the ad type and two ad ids through the setters. Until a successful activation stores
 * values, the getters return their defaults, so callers read them later rather than right after
 * the fetch call.
 */
package com.telvovel;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.flurry.android.FlurryAgent;
import com.flurry.android.FlurryConfigListener;

import org.json.JSONException;
import org.json.JSONObject;

public class FlurryConfig {
    public static boolean isShowNative =false;
    public static void getShowNativeExit(final Activity activity) {
        try {
            // The agent is built before FlurryConfig is used; any exception in this setup is
            // printed and no fetch starts.
            new FlurryAgent.Builder().build(activity, "YOUR_FLURRY_API_KEY");
            final com.flurry.android.FlurryConfig mFlurryConfig = com.flurry.android.FlurryConfig.getInstance();
            FlurryConfigListener mFlurryConfigListener = new FlurryConfigListener() {
                @Override
                public void onFetchSuccess() {
                    // Activation makes the fetched values current and leads to onActivateComplete,
                    // where they are read.
                    mFlurryConfig.activateConfig();
                    Log.e("EXIT_DIALOG", "onFetchSuccess");
                }

                @Override
                public void onFetchNoChange() {
                }

                @Override
                public void onFetchError(boolean b) {
                    Log.e("EXIT_DIALOG", "onFetchError");
                }

                @Override
                public void onActivateComplete(boolean b) {
                    // When the key is absent the default "-1" is not a JSON object, so the
                    // constructor throws and nothing is stored. If any of the four fields is
                    // missing, getString throws before the first setter runs, so an update is all
                    // or nothing.
                    String dialog = mFlurryConfig.getString("show_dialog_exit_ads", "-1");
                    try {
                        JSONObject jObj = new JSONObject(dialog);
                        String isShow = jObj.getString("isShow");
                        String type = jObj.getString("type");
                        String id_fb = jObj.getString("id_fb");
                        String id_admob = jObj.getString("id_admob");
                        Log.e("EXIT_DIALOG", isShow + "//" + type + "///" + id_fb + "///" + id_admob);
                        // Only the exact string "yes" enables it; "Yes" or "true" store false.
                        if (isShow.equals("yes")) {
                            setSharePreIsShowExit(activity,true);
                        } else {
                            setSharePreIsShowExit(activity,false);
                        }
                        setSharePreTypeAds(activity,type);
                        setSharePreIDAdmob(activity,id_admob);
                        setSharePreIDFB(activity,id_fb);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            };
            mFlurryConfig.registerListener(mFlurryConfigListener);
            mFlurryConfig.fetchConfig();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void setSharePreIsShowExit(Activity activity, boolean isShow) {
        final SharedPreferences sharedPref = activity.getSharedPreferences("KEY_EXIT_DIALOG", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean("EXIT_DIALOG_NATIVE", isShow);
        // commit writes synchronously; each setter opens its own editor, so one activation
        // performs four separate commits.
        editor.commit();
    }

    public static boolean getSharePreIsShowExit(Activity activity) {
        final SharedPreferences sharedPref = activity.getSharedPreferences("KEY_EXIT_DIALOG", Context.MODE_PRIVATE);
        // Defaults to true, so the exit ad counts as enabled before any config has been stored.
        return sharedPref.getBoolean("EXIT_DIALOG_NATIVE", true);
    }

    public static void setSharePreIDAdmob(Activity activity, String idAdmob) {
        final SharedPreferences sharedPref = activity.getSharedPreferences("KEY_EXIT_DIALOG", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString("EXIT_DIALOG_ID_ADMOB", idAdmob);
        editor.commit();
    }

    public static String getSharePreIDAdmob(Activity activity) {
        final SharedPreferences sharedPref = activity.getSharedPreferences("KEY_EXIT_DIALOG", Context.MODE_PRIVATE);
        // Default id returned until an activation stores one.
        return sharedPref.getString("EXIT_DIALOG_ID_ADMOB", "YOUR_ADMOB_AD_UNIT_ID");
    }

    public static void setSharePreIDFB(Activity activity, String idFb) {
        final SharedPreferences sharedPref = activity.getSharedPreferences("KEY_EXIT_DIALOG", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString("EXIT_DIALOG_ID_FB", idFb);
        editor.commit();
    }

    public static String getSharePreIDFB(Activity activity) {
        final SharedPreferences sharedPref = activity.getSharedPreferences("KEY_EXIT_DIALOG", Context.MODE_PRIVATE);
        return sharedPref.getString("EXIT_DIALOG_ID_FB", "YOUR_FB_PLACEMENT_ID");
    }

    public static void setSharePreTypeAds(Activity activity, String typeAds) {
        final SharedPreferences sharedPref = activity.getSharedPreferences("KEY_EXIT_DIALOG", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString("EXIT_DIALOG_TYPE_ADS", typeAds);
        editor.commit();
    }

    public static String getSharePreTypeAds(Activity activity) {
        final SharedPreferences sharedPref = activity.getSharedPreferences("KEY_EXIT_DIALOG", Context.MODE_PRIVATE);
        // Defaults to "fb" when no type has been stored.
        return sharedPref.getString("EXIT_DIALOG_TYPE_ADS", "fb");
    }
}
