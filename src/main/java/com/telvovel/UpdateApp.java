/*
 * Checks a remote Flurry config value for a newer app release and, if it qualifies, shows an
 * update dialog listing new features. The work is asynchronous: the listener is registered, the
 * fetch starts, activation follows a successful fetch, and the JSON is parsed once activation
 * completes. The installed version code is read from the PackageManager and compared against the
 * remote one and a whitelist.
 */
package com.telvovel;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.flurry.android.FlurryAgent;
import com.flurry.android.FlurryConfigListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UpdateApp {
    /**
     * Returns right after starting the fetch, so any dialog appears later from the listener
     * callback; setup exceptions are only printed.
     */
    public static void checkNewVersionAndShowDialog(final Activity activity) {
        try {
            new FlurryAgent.Builder().build(activity, "YOUR_FLURRY_API_KEY");
            final com.flurry.android.FlurryConfig mFlurryConfig = com.flurry.android.FlurryConfig.getInstance();
            // Registering before fetchConfig below makes sure the fetch result reaches this
            // listener.
            mFlurryConfig.registerListener(new FlurryConfigListener() {
                @Override
                public void onFetchSuccess() {
                    // Activating the fetched values is what leads to onActivateComplete, where the
                    // parsing happens.
                    mFlurryConfig.activateConfig();
                    Log.e("UPDATE_DIALOG", "onFetchSuccess");
                }

                @Override
                public void onFetchNoChange() {
                }

                @Override
                public void onFetchError(boolean isRetrying) {
                    Log.e("UPDATE_DIALOG", "onFetchError");

                }

                @Override
                public void onActivateComplete(boolean isCache) {
                    try {
                        // If the key is absent the default "-1" is not a JSON object, so the
                        // constructor throws and the catch below ends the callback without a
                        // dialog.
                        JSONObject jsonObject = new JSONObject(mFlurryConfig.getString("new_funtion_update", "-1"));
                        JSONArray jsonArray = jsonObject.getJSONArray("new_funtion");
                        ArrayList<Long> arrayListWhitelist = new ArrayList<>();
                        String isShowUpdate = jsonObject.getString("isShowUpdate");
                        String packagename = jsonObject.getString("packagename");
                        long version_code = jsonObject.getLong("version_code");
                        String version_name = jsonObject.getString("version_name");
                        Log.d("UPDATE_DIALOG", "parseJson: " + isShowUpdate + "//" + packagename + "//" + version_code + "//" + version_name + "//" );
                        // Each whitelist entry must carry a numeric "version"; a missing key
                        // throws and aborts the whole check.
                        JSONArray jsonArrayWhitelist = jsonObject.getJSONArray("whitelist");
                        for (int i = 0; i < jsonArrayWhitelist.length(); i++) {
                            Log.d("UPDATE_DIALOG", "parseJson: " + jsonArrayWhitelist.getJSONObject(i).getLong("version"));
                            arrayListWhitelist.add(jsonArrayWhitelist.getJSONObject(i).getLong("version"));

                        }

                        ArrayList<String> arrString = new ArrayList<>();
                        // Feature strings are kept in array order and passed to the dialog as its
                        // list.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            String funtion = jsonArray.getJSONObject(i).getString("funtion");
                            Log.d("UPDATE_DIALOG", "onActivateComplete: " + jsonArray.getJSONObject(i).getString("funtion"));
                            arrString.add(funtion);
                        }
                        // All four gates must pass: a real version name, isShowUpdate exactly
                        // "true", a remote code above the installed one, and a successful package
                        // lookup. For example, remote 12 and installed 10 pass, but a whitelist
                        // holding 10 still returns early.
                        if (!version_name.equals("-1")) {
                            if (isShowUpdate.equals("true")) {
                                if (version_code > getVersionCode(activity)) {
                                    if (getVersionCode(activity) != -1) {
                                        // Whitelisted version codes never get the update dialog
                                        for (int i = 0 ; i < arrayListWhitelist.size() ; i++){
                                            // The Long is unboxed, so this compares numeric
                                            // values, not object identity.
                                            if(arrayListWhitelist.get(i) == getVersionCode(activity)){
                                                return;
                                            }
                                        }
                                        // The dialog receives the remote version name and package
                                        // name, not the installed ones.
                                        DialogUpdateApp dialogUpdateApp = new DialogUpdateApp(activity, arrString, version_name, packagename);
                                        dialogUpdateApp.show();
                                    }
                                }
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                }
            });
            mFlurryConfig.fetchConfig();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns an empty string if the app's own package cannot be found.
     */
    public static String getVersionName(Activity activity) {

        String version = "";
        try {
            PackageInfo packageInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            version = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * Returns -1 when the lookup fails; the caller treats -1 as "unknown" and skips the dialog.
     */
    public static int getVersionCode(Activity activity) {
        int versionCode = -1;
        try {
            PackageInfo packageInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            Log.d("UPDATE_DIALOG", "getVersionCode: " + packageInfo.versionCode);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }
}
