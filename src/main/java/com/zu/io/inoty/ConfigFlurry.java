/*
 * Loads remote settings from Flurry Config and copies them into the "APP_NOTI" SharedPreferences
 * file, where the rest of the package reads them. getData starts the Flurry agent, registers a
 * listener and then requests a fetch. When a fetch succeeds the listener activates it, and
 * onActivateComplete reads six entries: three JSON objects (config_noti, config_content,
 * config_page), two raw strings (white_list, country_list) and three plain ad values. Each entry
 * is handled in its own try block, so a bad or missing entry leaves only that entry's stored
 * values unchanged. The static base* helpers are the read and write path into the shared
 * preferences file.
 */
package com.zu.io.inoty;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.flurry.android.FlurryAgent;
import com.flurry.android.FlurryConfig;
import com.flurry.android.FlurryConfigListener;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigFlurry {

    //config_content
    public final static String URL_IMAGE = "urlImage";
    public final static String URL_ISTALL = "urlInstall";
    public final static String CONTENT_INSTALL = "content_Install";

    public final static String CONTENT_ICON = "content_Icon";
    public final static String CONTENT_TITLE = "content_Title";
    public final static String CONTENT_DES = "content_Des";


    //config_noti
    public final static String TYPE_NOTI = "type_noti";
    public final static String BTN_X = "btn_X";
    public final static String SWIPE_NOTI = "swipe_Noti";
    public final static String BTN_OK = "btn_Ok";
    public final static String BTN_CANCLE = "btn_Cancle";
    public final static String TIME_BETWEEN_2_SHOW = "time_between_2_show";
    /**
     * This key is read from config_noti but is not stored under this name; it goes to TimeUser's
     * threshold instead.
     */
    public final static String TIME_SHOW_DAILY = "time_show_dialy";
    public final static String COUNT_MAX_SHOW = "count_max_show";
    public final static String ENABLE = "enable";


    //config_page
    public final static String URL_PAGE = "urlPage";

    /**
     * Both lists are saved as the raw config string and are never parsed as JSON here.
     */
    public final static String WHITE_LIST = "white_list";
    public final static String COUNTRY_LIST = "country_list";


    /**
     * Starts the config fetch and returns without waiting; preferences are updated later, on the
     * listener callbacks, and only if a fetch succeeds and activates.
     */
    public static void getData(final Context activity) {
        try {
            new FlurryAgent.Builder().build(activity, "YOUR_FLURRY_API_KEY");

            final FlurryConfig mFlurryConfig = FlurryConfig.getInstance();
            mFlurryConfig.registerListener(new FlurryConfigListener() {

                @Override
                public void onFetchSuccess() {
                    // Activating the fetched values leads to onActivateComplete, where they are
                    // parsed and written to preferences.
                    mFlurryConfig.activateConfig();
                    Log.e("Flurry_Ringtone", "onFetchSuccess");
                }

                // Nothing changed remotely, so the values already in preferences stay as they are.
                @Override
                public void onFetchNoChange() {
                }

                // isRetrying is ignored; a failed fetch only logs and leaves stored values
                // untouched.
                @Override
                public void onFetchError(boolean isRetrying) {
                    Log.e("Flurry_Ringtone", "onFetchError");

                }

                // isCache is not checked, so cached and freshly fetched configs go through the
                // same parsing.
                @Override
                public void onActivateComplete(boolean isCache) {

////////////////////////////////////////////////////////////////////////////////////////////////////
/// config_noti
///////////////////////////////////////////////////////////////////////////////////////////////////
                    try {
                        // The "-1" default is not a JSON object, so a missing config_noti makes
                        // the constructor below throw and nothing in this block is stored.
                        String response = mFlurryConfig.getString("config_noti", "-1");

                        JSONObject jObj = new JSONObject(response);

                        // Values are written one by one as they are parsed; if a later key is
                        // missing, getInt throws, and the earlier keys keep their new values while
                        // the rest keep their old ones.
                        String ENABLE_CLOSE =  jObj.getString(ENABLE);
                        baseSetStringSharePre(activity, ENABLE, ENABLE_CLOSE);

                        int TYPE_NOTI_VALUE =  jObj.getInt(TYPE_NOTI);
                        baseSetIntSharePre(activity, TYPE_NOTI, TYPE_NOTI_VALUE);

                        int BTN_X_VALUE =  jObj.getInt(BTN_X);
                        baseSetIntSharePre(activity, BTN_X, BTN_X_VALUE);

                        int SWIPE_NOTI_VALUE =  jObj.getInt(SWIPE_NOTI);
                        baseSetIntSharePre(activity, SWIPE_NOTI, SWIPE_NOTI_VALUE);

                        int BTN_OK_VALUE =  jObj.getInt(BTN_OK);
                        baseSetIntSharePre(activity, BTN_OK, BTN_OK_VALUE);

                        int BTN_CANCLE_VALUE =  jObj.getInt(BTN_CANCLE);
                        baseSetIntSharePre(activity, BTN_CANCLE, BTN_CANCLE_VALUE);

                        int TIME_SHOW_DAILY_VALUE =  jObj.getInt(TIME_SHOW_DAILY);
                        // Stored as TimeUser's hour threshold, which isShowDailyNoti compares
                        // against elapsed time.
                        TimeUser.setTimeUserShowBeforeConfig(activity, TIME_SHOW_DAILY_VALUE);

                        int count_number =  jObj.getInt(COUNT_MAX_SHOW);
                        CalculatorTotalShowAndTimeShow.setCountMaxShowNoti(activity,count_number);


                        int times_show =  jObj.getInt(TIME_BETWEEN_2_SHOW);
                        CalculatorTotalShowAndTimeShow.setTimeBetween2Times(activity,times_show);

                        LogNoti.logD("onActivateComplete4: config_number_and_times_show:"
                                +count_number + "///" + times_show);


                        LogNoti.logD("onActivateComplete1: ENABLE:"+ENABLE_CLOSE
                                +"//TYPE_NOTI:"+TYPE_NOTI_VALUE
                                + "// BTN_X:"+BTN_X_VALUE
                                + "//SWIPE_NOTI:"+SWIPE_NOTI_VALUE
                                + "// BTN_OK:"+BTN_OK_VALUE
                                + "// BTN_CANCLE:"+BTN_CANCLE_VALUE
                                + "// TIME_SHOW_DAILY:"+TIME_SHOW_DAILY_VALUE);

                    } catch (JSONException ex) {
                        // Each block has its own catch, so a JSON error here does not stop the
                        // content, page, list and ad blocks that follow.
                        ex.printStackTrace();
                        LogNoti.logD("Error1:" + ex.toString());
                    }

                    try {
                        // The same pattern applies: all six fields are strings, and a missing
                        // config_content throws before anything is written.
                        String response = mFlurryConfig.getString("config_content", "-1");

                        JSONObject jObj = new JSONObject(response);

                        String URL_IMAGE_CONFIG =  jObj.getString(URL_IMAGE);
                        baseSetStringSharePre(activity, URL_IMAGE, URL_IMAGE_CONFIG);

                        String URL_ISTALL_CONFIG =  jObj.getString(URL_ISTALL);
                        baseSetStringSharePre(activity, URL_ISTALL, URL_ISTALL_CONFIG);

                        String CONTENT_INSTALL_CONFIG =  jObj.getString(CONTENT_INSTALL);
                        baseSetStringSharePre(activity, CONTENT_INSTALL, CONTENT_INSTALL_CONFIG);

                        String CONTENT_ICON_CONFIG =  jObj.getString(CONTENT_ICON);
                        baseSetStringSharePre(activity, CONTENT_ICON, CONTENT_ICON_CONFIG);

                        String CONTENT_TITLE_CONFIG =  jObj.getString(CONTENT_TITLE);
                        baseSetStringSharePre(activity, CONTENT_TITLE, CONTENT_TITLE_CONFIG);

                        String CONTENT_DES_CONFIG =  jObj.getString(CONTENT_DES);
                        baseSetStringSharePre(activity, CONTENT_DES, CONTENT_DES_CONFIG);


                        LogNoti.logD("onActivateComplete2: URL_IMAGE:"+URL_IMAGE_CONFIG
                                +"//URL_ISTALL:"+URL_ISTALL_CONFIG
                                + "// CONTENT_INSTALL:"+CONTENT_INSTALL_CONFIG
                                + "//CONTENT_ICON:"+CONTENT_ICON_CONFIG
                                + "// CONTENT_TITLE:"+CONTENT_TITLE_CONFIG
                                + "// CONTENT_DES:"+CONTENT_DES_CONFIG);


                    } catch (JSONException ex) {
                        ex.printStackTrace();
                        LogNoti.logD("Error2:" + ex.toString());
                    }


////////////////////////////////////////////////////////////////////////////////////////////////////
/// config_page
///////////////////////////////////////////////////////////////////////////////////////////////////


                    try {
                        // Only urlPage is read from config_page.
                        String response = mFlurryConfig.getString("config_page", "-1");
                        JSONObject jObj = new JSONObject(response);
                        String URL_PAGE_CONFIG =  jObj.getString(URL_PAGE);
                        baseSetStringSharePre(activity, URL_PAGE, URL_PAGE_CONFIG);
                        LogNoti.logD("onActivateComplete3: URL_PAGE:"+URL_PAGE_CONFIG);
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                        LogNoti.logD("Error2:" + ex.toString());
                    }

////////////////////////////////////////////////////////////////////////////////////////////////////
/// white_list
///////////////////////////////////////////////////////////////////////////////////////////////////


                    try {
                        // No JSON parsing happens here, so an absent entry is stored as the
                        // literal "-1", and readers see "-1" rather than their own default.
                        String response = mFlurryConfig.getString("white_list", "-1");
                        baseSetStringSharePre(activity, WHITE_LIST, response);
                        LogNoti.logD("onActivateComplete3: URL_PAGE:"+response);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        LogNoti.logD("Error3:" + ex.toString());
                    }


////////////////////////////////////////////////////////////////////////////////////////////////////
/// country_list
///////////////////////////////////////////////////////////////////////////////////////////////////


                    try {
                        // The same handling as white_list applies: a missing entry stores "-1".
                        String response = mFlurryConfig.getString("country_list", "-1");
                        baseSetStringSharePre(activity, COUNTRY_LIST, response);
                        LogNoti.logD("onActivateComplete3: country_list:"+response);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        LogNoti.logD("Error3:" + ex.toString());
                    }

////////////////////////////////////////////////////////////////////////////////////////////////////
    /// config Load_Flurry
    ///////////////////////////////////////////////////////////////////////////////////////////////////
                    try {
                        String id_ads_full_fb = mFlurryConfig.getString("id_ads_full_fb", "-1");
                        String type_load_ads = mFlurryConfig.getString("type_load_ads", "-1");
                        String show_btn_close = mFlurryConfig.getString("show_btn_close", "-1");
                        // The ad values are stored only when both id_ads_full_fb and type_load_ads
                        // are present; otherwise all three keep their previous values.
                        // show_btn_close is copied along even if it is "-1".
                        if (!id_ads_full_fb.equals("-1") && !type_load_ads.equals("-1")) {
                            baseSetStringSharePre(activity, "id_ads_full_fb", id_ads_full_fb);
                            baseSetStringSharePre(activity, "type_load_ads", type_load_ads);
                            baseSetStringSharePre(activity, "show_btn_close", show_btn_close);
                        }
                        LogNoti.logD("load_flurry 4:" + id_ads_full_fb + " // " + type_load_ads);

                    } catch (Exception ex) {
                        ex.printStackTrace();
                        LogNoti.logD("Error4:" + ex.toString());
                    }

                }
            });

            // The listener is registered before this call so it is in place for the fetch's
            // callbacks.
            mFlurryConfig.fetchConfig();
        } catch (Exception ex) {
            // Setup failures are only printed; getData still returns normally and previously
            // stored values remain.
            ex.printStackTrace();
        }
    }



    ////////////////////
    /// BASE
    /////////////////

    public static void baseSetStringSharePre(Context context, String param, String value) {
        // Writes one string into the shared APP_NOTI file, overwriting any earlier value under the
        // same key.
        SharedPreferences prefs;
        // Every class in this package shares the "APP_NOTI" file, so keys must stay distinct
        // across them.
        prefs = context.getSharedPreferences("APP_NOTI", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(param, value);
        // commit() writes synchronously on the calling thread; its boolean success result is not
        // checked.
        editor.commit();
    }

    /**
     * Returns sDefault when the key is absent. SharedPreferences throws ClassCastException if the
     * key holds a non-string value, such as the ints written below.
     */
    public static String baseGetStringSharePre(Context context, String param, String sDefault) {
        SharedPreferences prefs;
        prefs = context.getSharedPreferences("APP_NOTI", Context.MODE_PRIVATE);
        return prefs.getString(param, sDefault);
    }


    /**
     * This is the int counterpart of the string setter; config_noti's numeric flags are written
     * through it.
     */
    public static void baseSetIntSharePre(Context context, String param, int value) {
        SharedPreferences prefs;
        prefs = context.getSharedPreferences("APP_NOTI", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(param, value);
        // This also commits synchronously and ignores the result.
        editor.commit();
    }

    /**
     * Returns sDefault when the key is absent; the key must have been stored as an int.
     */
    public static int baseGetIntSharePre(Context context, String param, int sDefault) {
        SharedPreferences prefs;
        prefs = context.getSharedPreferences("APP_NOTI", Context.MODE_PRIVATE);
        return prefs.getInt(param, sDefault);
    }

}
