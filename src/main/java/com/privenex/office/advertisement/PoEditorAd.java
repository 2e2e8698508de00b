/*
 * Holds process-wide static state for the editor's ads: a native banner loader, an interstitial
 * loader, an exit dialog carrying a native ad, and the progress dialog shown before an
 * interstitial. loadInterstitialAd creates the interstitial loader and requests an ad.
 * showInterstitialAdWithProgress shows a progress dialog whose callback displays that ad. When the
 * ad closes, the stored activity is finished if an exit was requested; otherwise the next ad is
 * requested. The activity, the finish request and the pause flag are shared through static fields,
 * and clearData drops them all.
 */
package com.privenex.office.advertisement;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import androidx.appcompat.R;

import com.privenex.CommonContext;
import com.privenex.advertisement.InterstitialProgress;
import com.privenex.advertisement.POAdvertisementGroupUtil;
import com.privenex.advertisement.adinterface.base.InterstitialAdInterface;
import com.privenex.advertisement.adinterface.base.POAdvertisementInterface;
import com.privenex.advertisement.info.POAdvertisementDefine;
import com.privenex.advertisement.loader.PoEditorNativeADViewLoader;
import com.privenex.advertisement.loader.PoInterstitialAdLoader;
import com.privenex.office.banner.external.EditorAdvertisementListener;
import com.privenex.util.DeviceUtil;
import com.privenex.util.PoLinkServiceUtil;
import com.privenex.util.PreferencesUtil;
import com.sysafen.service.dialog.DlgNativeADClose;
import com.veltazo.office.common.UxOfficeBaseActivity;
import com.wordoffice.common.PoLinkLifecycleListener;
import com.wordoffice.common.dialog.DlgFactory;
import com.wordoffice.common.polink.PoAdvertisementGroupInfo;
import com.wordoffice.common.util.CMLog;

public class PoEditorAd {
    private static PoEditorNativeADViewLoader mAdViewLoader;
    private static PoInterstitialAdLoader mInterstitialAdLoader;
    private static DlgNativeADClose mDlgADClose;
    private static InterstitialProgress mProgressDialog;

    private static Activity mContext;
    private static boolean mIsWillFinishAfterAdEnd;
    private static boolean misInterAdShowImmediately;
    private static boolean mIsPause;
    private static boolean mIsShouldAdFreeDialog;

    /**
     * Construction always throws; everything is used through static members.
     */
    public PoEditorAd() {
        throw new AssertionError();
    }

    /**
     * Replaces any previous banner loader and requests an ad at once. The other banner methods do
     * nothing until this has run.
     */
    public static void initBannerAdv(Context context, EditorAdvertisementListener listener) {
        mAdViewLoader = new PoEditorNativeADViewLoader(context, PoAdvertisementGroupInfo.PoAdShowLocation.EDITOR);
        mAdViewLoader.setAdViewLoadListener(listener);
        mAdViewLoader.setAdScheduleListener(listener);

        mAdViewLoader.requestAd();
    }

    public static void initScheduler() {
        if (mAdViewLoader != null) {
            mAdViewLoader.initScheduler();
        }
    }

    public static void startRefresh(boolean isRefresh) {
        if (mAdViewLoader != null) {
            mAdViewLoader.startRefresh(isRefresh);
        }
    }

    public static void cancelRefresh() {
        if (mAdViewLoader != null) {
            mAdViewLoader.cancelRefresh();
        }
    }

    public static void requestAd() {
        if (mAdViewLoader != null) {
            mAdViewLoader.requestAd();
        }
    }

    public static int getAdLayout(Context context) {
        if (DeviceUtil.isPhone(context)) {
            return R.style.Base_Widget_AppCompat_Toolbar;
        } else {
            return R.style.Platform_AppCompat_Light;
        }
    }

    /**
     * Non-phones get one fixed id. On phones the EDITOR ad group's design decides: STYLE_B and
     * STYLE_B_TEST share one id, and any other design or a missing group gets the default.
     */
    public static int getCloseButtonLayout(Context context) {
        if (!DeviceUtil.isPhone(context)) {
            return R.style.Base_Widget_AppCompat_Toolbar_Button_Navigation;
        } else {
            PoAdvertisementGroupInfo ad = POAdvertisementGroupUtil.getADGroupByLocaltion(PoAdvertisementGroupInfo.PoAdShowLocation.EDITOR);

            if (ad != null && ad.typeDesign != null) {
                switch (ad.typeDesign) {
                    case STYLE_B_TEST:
                    case STYLE_B:
                        return R.style.Base_Widget_AppCompat_TextView_SpinnerItem;
                    default:
                        return R.style.Base_Widget_AppCompat_Spinner;
                }
            } else {
                return R.style.Base_Widget_AppCompat_Spinner;
            }
        }
    }

    public static int getAdFreeLayout(Context context) {
        return R.style.Base_Widget_AppCompat_SearchView_ActionBar;
    }

    public static void createADCloseDlg(Activity context) {
        mDlgADClose = new DlgNativeADClose(context);
        // A positive choice closes through the activity, so the activity passed in must be a
        // UxOfficeBaseActivity or the cast throws ClassCastException.
        mDlgADClose.setDialogListener((which, input, checkedId, result) -> {
            if (which) {
                ((UxOfficeBaseActivity) context).closedAdDlg();
            }
        });

        // Pairs with lockOrientation in showADCloseDlg. Orientation is unlocked 500 ms after
        // dismissal, on a Handler bound to the calling thread's Looper.
        mDlgADClose.setDismissListener(dialog -> new Handler().postDelayed(() -> DeviceUtil.unlockOrientation(context), 500));

        // The dialog's native ad is requested only when an EXIT ad group exists; showADCloseDlg
        // shows the dialog only after that view has loaded.
        if (POAdvertisementGroupUtil.hasADGroupByLocation(PoAdvertisementGroupInfo.PoAdShowLocation.EXIT)) {
            mDlgADClose.requestADView();
        }
    }

    protected static void showRecommendAdFreeDialog() {

    }

    /**
     * Returns true only when the dialog was actually shown. Ad-free users and a missing or
     * unloaded dialog get false.
     */
    public static boolean showADCloseDlg(Activity context) {
        if (PoLinkServiceUtil.isAdFreeUser(context)) {
            return false;
        }

        if ((mDlgADClose != null) && (mDlgADClose.isADViewLoaded())) {
                mDlgADClose.show();
                DeviceUtil.lockOrientation(context);
                return true;
        }

        return false;
    }

    /**
     * Each call replaces the loader and its listener. With isShowImmediately true, the first
     * successful load shows the ad at once.
     */
    public static void loadInterstitialAd(Activity context, boolean isShowImmediately) {
        mContext = context;
        misInterAdShowImmediately = isShowImmediately;

        mInterstitialAdLoader = new PoInterstitialAdLoader(context, PoAdvertisementGroupInfo.PoAdShowLocation.INTERSTITIAL);

        mInterstitialAdLoader.setInterstitialAdResultListener(new POAdvertisementInterface.InterstitialAdResultListener() {
            @Override
            public void onShowInterstitialAd() {
                CMLog.i("PoEditorAd", "onShowAd()");

                // 광고 시작되면 광고제거 추천 팝업 표출 가능 여부를 업데이트
                int recommendDlgShowCount = PreferencesUtil.getAppPreferencesInt(mContext, "AD_FREE_EDITOR_PREF", "PREF_KEY_RECOMMEND_AD_FREE_DIALOG_SHOW_COUNT");
                // Example: a stored count of 3 sets the flag and 4 leaves it unchanged. Once set,
                // the flag stays true until clearData.
                if(recommendDlgShowCount <= 3) {
                    mIsShouldAdFreeDialog = true;
                }
            }

            @Override
            public void onLoadInterstitialAd(InterstitialAdInterface adInterface) {
                // The flag is cleared after the show attempt, so the reload requested after a
                // close does not show an ad by itself. This path never finishes the activity and
                // counts as a relaunch.
                if (misInterAdShowImmediately) {
                    showInterstitialAdWithProgress(mContext, false, true);
                    misInterAdShowImmediately = false;
                }

                CMLog.i("PoEditorAd", "onLoadInterstitialAd()");
            }

            @Override
            public void onFailLoadInterstitialAd(POAdvertisementInterface adInterface, POAdvertisementDefine.AdErrorResult errorResult) {
                // Failures are only logged; no new request is made here.
                CMLog.e("PoEditorAd", "onLoadInterstitialAd()");
            }

            @Override
            public void onInterstitialAdClosed() {
                // After an exit show, the stored activity is finished and its reference dropped.
                // Otherwise a fresh ad is requested for the next show.
                if (mIsWillFinishAfterAdEnd) {
                    if (mContext != null) {
                        mContext.finish();
                        mContext = null;
                    }
                    mIsWillFinishAfterAdEnd = false;
                } else {
                    if (mInterstitialAdLoader != null) {
                        mInterstitialAdLoader.requestAd();

                        // 광고 종료 후 광고제거 recommend dialog 표출 체크
                        showRecommendAdFreeDialog();
                    }
                }
            }

            @Override
            public void onInterstitialAdClick() {
                CMLog.d("PoEditorAd", "onInterstitialAdClick()");
            }
        });
        mInterstitialAdLoader.requestAd();
    }

    /**
     * Each early exit below still finishes the activity when willFinishAfterAdEnd is true, so a
     * requested exit happens even when no ad can be shown.
     */
    public static void showInterstitialAdWithProgress(final Activity context, final boolean willFinishAfterAdEnd, boolean isRelaunch) {
        if ((mInterstitialAdLoader != null) && (mInterstitialAdLoader.isAvailableAdShow())) {
            PoAdvertisementGroupInfo groupInfo = POAdvertisementGroupUtil.getADGroupByLocaltion(PoAdvertisementGroupInfo.PoAdShowLocation.INTERSTITIAL);

            if (groupInfo == null) {
                CMLog.e("PoEditorAd", "showInterstitialAdWithProgress() - PoAdvertisementGroupInfo IS NULL");
                if(willFinishAfterAdEnd) {
                    context.finish();
                }
                return;
            }

            // Relaunch 상태로 Exit시 광고표출되지 않는 케이스
            if (isRelaunch && groupInfo.typeDesign != null && groupInfo.typeDesign.toString().equals(PoAdvertisementGroupInfo.PoAdTypeDesign.RELAUNCH_EXPOSE_NOT.toString())) {
                CMLog.e("PoEditorAd", "showInterstitialAdWithProgress() - RELAUNCH_EXPOSE_NOT");
                if (willFinishAfterAdEnd) {
                    context.finish();
                }
                return;
            }

            // 앱이 백그라운드 인 경우 광고 표출 취소
            if(isRelaunch == true) {
                CommonContext.getLifecycleListener();
                // A relaunch show is dropped while the static lifecycle flag reports that the app
                // is sleeping.
                if(PoLinkLifecycleListener.isAppSleeping) {
                    CMLog.e("PoEditorAd", "showInterstitialAdWithProgress() - RELAUNCH_EXPOSE_NOT");
                    if (willFinishAfterAdEnd) {
                        context.finish();
                    }
                    return;
                }
            }

            // These are stored before the duplicate check. A second call while the dialog is
            // showing therefore replaces the activity and the finish request that the pending
            // callback will use.
            mContext = context;
            mIsWillFinishAfterAdEnd = willFinishAfterAdEnd;

            if ((mProgressDialog != null) && (mProgressDialog.isShowing())) {
                return;
            }

            // The callback reads the static fields when it runs, not the arguments of this call.
            mProgressDialog = new InterstitialProgress(
                    context,
                    DlgFactory.getDefaultAlertDialogStyle(context),
                    context.getString(com.veltazo.office.reader.team.R.string.string_ad_showing),
                    () -> {
                        // The ad is skipped when paused or cleared, and a requested exit then
                        // happens at once; the reference is dropped either way so a later call
                        // can create a new dialog.
                        if (mInterstitialAdLoader != null && mContext != null && !mIsPause) {
                            mInterstitialAdLoader.showAd();
                            CMLog.d("PoEditorAd", "showInterstitialAdWithProgress() - mInterstitialAdLoader.showAd() - SUCCESS");
                        } else if (mIsWillFinishAfterAdEnd && mContext != null) {
                            mContext.finish();
                        }
                        mProgressDialog = null;
                    },
                    isRelaunch);

            mProgressDialog.showADLoading();
        } else {
            CMLog.e("PoEditorAd", "showInterstitialAdWithProgress() - mInterstitialAdLoader.isAvailableAdShow() : [false]");
            if (willFinishAfterAdEnd) {
                context.finish();
            }
        }
    }

    /**
     * Read when the progress callback runs; true at that moment skips the ad.
     */
    public static void setActivityPause(boolean isPause) {
        mIsPause = isPause;
    }

    public static boolean isShouldAdFreeDialog() {
        return mIsShouldAdFreeDialog;
    }

    /**
     * Drops every loader, dialog and the activity reference and resets every flag.
     * removeInterfaceCallback is called on the progress dialog before its reference is released.
     */
    public static void clearData() {
        CMLog.e("PoEditorAd", "clearData()");

        mAdViewLoader = null;
        mInterstitialAdLoader = null;
        mDlgADClose = null;

        if (mProgressDialog != null) {
            mProgressDialog.removeInterfaceCallback();
            mProgressDialog = null;
        }

        mContext = null;
        mIsWillFinishAfterAdEnd = false;
        misInterAdShowImmediately = false;
        mIsPause = false;
        mIsShouldAdFreeDialog = false;
    }
}
