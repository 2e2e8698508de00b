/*
 * Shows a five-star rating dialog and decides, from two stored preference values, when it should
 * appear. isShowRateBack raises a stored counter on each call while the rate flag is unset. It
 * returns true on the first call and on each even count, and returns false once the flag is set.
 * isLoadAds reads the same counter and flag without writing. Tapping one to three stars opens an
 * email chooser, and tapping four or five opens the store listing and sets the flag. Both paths
 * dismiss the dialog and finish the host activity.
 */
package com.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.utils.ModUtils;
import com.utils.SharedPreferencesUtil;
import com.utils.Utils;

public class DialogRateApp extends Dialog {
    private Activity mActivity;
    private boolean isBack = false;

    /**
     * Preference key for the counter that isShowRate writes and isShowRateAdsLoad only reads.
     */
    private static String TAG_COUNT_SHOW_RATE = "TAG_COUNT_SHOW_RATE";
    /**
     * Preference key for the flag that openRate sets to true.
     */
    private static String TAG_SHOW_RATE = "TAG_SHOW_RATE";


    // Same rule as isShowRate (first time, then every second time) but without storing the count
    private static boolean isShowRateAdsLoad(Context context) {
        // The +1 predicts the value the next isShowRate call would store: a stored 2 gives 3,
        // which is odd, so the result is false.
        int countRate = SharedPreferencesUtil.getTagValueInt(context, TAG_COUNT_SHOW_RATE, 0) + 1;
        Log.e("RATE", "isShowRate: " + SharedPreferencesUtil.getTagValueInt(context, TAG_COUNT_SHOW_RATE, 0));
        if (countRate == 1) {
            return true;
        }
        if (countRate % 2 == 0) {
            return true;
        }
        return false;
    }

    /**
     * True when the store was already opened or the next isShowRate call would return false. For
     * example, a stored count of 2 predicts 3 and returns true here.
     */
    public static boolean isLoadAds(Context context) {
        return SharedPreferencesUtil.isTagEnable(context, TAG_SHOW_RATE, false) ||
                !isShowRateAdsLoad(context);
    }

    public DialogRateApp(Activity context) {
        super(context);
        mActivity = context;
        // The layout is looked up by name, and findViews must run after this line or findViewById
        // has no content to search.
        setContentView(ModUtils.getIdLayout(context, "dialog_5_star"));

        findViews();
        // A transparent window background lets only the layout's own shapes show.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    private TextView txvContentText;
    private ImageView star1;
    private ImageView star2;
    private ImageView star3;
    private ImageView star4;
    private ImageView star5;
    private LinearLayout llListStar;

    private void findViews() {
        star1 = findViewById(ModUtils.findViewId(mActivity, "star_1"));
        star2 = findViewById(ModUtils.findViewId(mActivity, "star_2"));
        star3 = findViewById(ModUtils.findViewId(mActivity, "star_3"));
        star4 = findViewById(ModUtils.findViewId(mActivity, "star_4"));
        star5 = findViewById(ModUtils.findViewId(mActivity, "star_5"));

        // Each star listener first starts the email or store path, then marks the stars up to the
        // tapped one as selected, after dismiss and finish have already been requested.
        star1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                exitRate();

                star1.setImageResource(ModUtils.getIdDrawable(mActivity, "ic_star_select"));
                star2.setImageResource(ModUtils.getIdDrawable(mActivity, "ic_star_unselect"));
                star3.setImageResource(ModUtils.getIdDrawable(mActivity, "ic_star_unselect"));
                star4.setImageResource(ModUtils.getIdDrawable(mActivity, "ic_star_unselect"));
                star5.setImageResource(ModUtils.getIdDrawable(mActivity, "ic_star_unselect"));
            }
        });

        star2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitRate();
                star1.setImageResource(ModUtils.getIdDrawable(mActivity, "ic_star_select"));
                star2.setImageResource(ModUtils.getIdDrawable(mActivity, "ic_star_select"));
                star3.setImageResource(ModUtils.getIdDrawable(mActivity, "ic_star_unselect"));
                star4.setImageResource(ModUtils.getIdDrawable(mActivity, "ic_star_unselect"));
                star5.setImageResource(ModUtils.getIdDrawable(mActivity, "ic_star_unselect"));
            }
        });
        star3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitRate();
                star1.setImageResource(ModUtils.getIdDrawable(mActivity, "ic_star_select"));
                star2.setImageResource(ModUtils.getIdDrawable(mActivity, "ic_star_select"));
                star3.setImageResource(ModUtils.getIdDrawable(mActivity, "ic_star_select"));
                star4.setImageResource(ModUtils.getIdDrawable(mActivity, "ic_star_unselect"));
                star5.setImageResource(ModUtils.getIdDrawable(mActivity, "ic_star_unselect"));
            }
        });
        // Four or five stars lead to the store page instead of the email chooser.
        star4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openRate();
                star1.setImageResource(ModUtils.getIdDrawable(mActivity, "ic_star_select"));
                star2.setImageResource(ModUtils.getIdDrawable(mActivity, "ic_star_select"));
                star3.setImageResource(ModUtils.getIdDrawable(mActivity, "ic_star_select"));
                star4.setImageResource(ModUtils.getIdDrawable(mActivity, "ic_star_select"));
                star5.setImageResource(ModUtils.getIdDrawable(mActivity, "ic_star_unselect"));
            }
        });
        star5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openRate();
                star1.setImageResource(ModUtils.getIdDrawable(mActivity, "ic_star_select"));
                star2.setImageResource(ModUtils.getIdDrawable(mActivity, "ic_star_select"));
                star3.setImageResource(ModUtils.getIdDrawable(mActivity, "ic_star_select"));
                star4.setImageResource(ModUtils.getIdDrawable(mActivity, "ic_star_select"));
                star5.setImageResource(ModUtils.getIdDrawable(mActivity, "ic_star_select"));
            }
        });


    }


    /**
     * The chooser is started and this dialog dismissed before the host activity finishes.
     */
    public void exitRate() {
        // ACTION_SENDTO with a mailto URI limits the chooser to apps that handle that scheme.
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                "mailto", "feedback@mail.example", null));
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Review For Word Office");
        // With a null title, the chooser uses its default heading.
        mActivity.startActivity(Intent.createChooser(emailIntent, null));
        dismiss();
        mActivity.finish();
    }

    public void openRate() {
        Utils.launcherMarket(getContext(), getContext().getPackageName());
        // Once this flag is set, isShowRateBack returns false and isLoadAds returns true.
        SharedPreferencesUtil.setTagEnable(getContext(), TAG_SHOW_RATE, true);
        dismiss();
        // The dialog is dismissed before the activity is finished, so its window is closed first.
        mActivity.finish();
    }

    public static void showRate(Activity context) {
        // Shows the dialog without checking the counter or the flag. Callers gate this through
        // isShowRateBack.
        new DialogRateApp(context).show();
    }


    private static boolean isShowRate(Context context) {
        // Counts from a default of 0, so the first call stores 1.
        int countRate = SharedPreferencesUtil.getTagValueInt(context, TAG_COUNT_SHOW_RATE, 0) + 1;

        // The count is written even when the method returns false. Calls one to four store 1, 2, 3
        // and 4 and return true, true, false and true.
        SharedPreferencesUtil.setTagValueInt(context, TAG_COUNT_SHOW_RATE, countRate);

        Log.e("RATE", "isShowRate: " + SharedPreferencesUtil.getTagValueInt(context, TAG_COUNT_SHOW_RATE, 0));
        if (countRate == 1) {
            return true;
        } else {
            if (countRate % 2 == 0) {
                return true;
            } else {
                return false;
            }
        }
    }

    public static boolean isShowRateBack(Context context) {
        // Because of short-circuit evaluation, isShowRate is skipped once the flag is set, so the
        // counter stops advancing from then on.
        return !SharedPreferencesUtil.isTagEnable(context, TAG_SHOW_RATE, false) &&
                isShowRate(context);
    }
}
