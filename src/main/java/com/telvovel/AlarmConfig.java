package com.telvovel;

import android.content.Context;

import com.veltazo.office.reader.team.R;
import com.zu.io.inoty.ConfigFlurry;

/**
 * What NotifyReceiver posts, from the notification settings that ConfigFlurry stores. Until a
 * config has been fetched, notifications are shown with the app name as title and no content.
 */
public class AlarmConfig {

    /**
     * "enable" of config_noti: "1" or "true" shows notifications, anything else turns them off.
     */
    public static boolean getShowNoti(Context context) {
        String enable = ConfigFlurry.baseGetStringSharePre(context, ConfigFlurry.ENABLE, "1");
        return enable.equals("1") || enable.equals("true");
    }

    public static String getTitleNoti(Context context) {
        return ConfigFlurry.baseGetStringSharePre(context, ConfigFlurry.CONTENT_TITLE, context.getString(R.string.app_name));
    }

    public static String getContentNoti(Context context) {
        return ConfigFlurry.baseGetStringSharePre(context, ConfigFlurry.CONTENT_DES, "");
    }
}
