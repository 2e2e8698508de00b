/*
 * Gates a PDF export reward behind a rewarded ad and limits how many rewards can be earned per
 * calendar day. The constructor builds the rewarded loader for the PDF export location and reads
 * its group info, whose count becomes the daily cap. Callers poll getRewardedAdForPdfExportStatus,
 * then call loadPdfExportRewardAd, which also starts a 30 second timeout, and call showRewardedAd
 * after the load callback. A completed view raises the stored daily count. In-memory request flags
 * sit beside a private SharedPreferences file that holds the daily count, the last reward time and
 * an obtained-reward flag.
 */
package com.privenex.office.advertisement;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.privenex.advertisement.adinterface.base.POAdvertisementInterface;
import com.privenex.advertisement.info.POAdvertisementDefine;
import com.privenex.advertisement.loader.PoADViewLoader;
import com.privenex.advertisement.loader.PoRewardedAdLoader;
import com.privenex.util.DeviceUtil;
import com.wordoffice.common.polink.PoAdvertisementGroupInfo;
import com.wordoffice.common.util.CMLog;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class PdfExportRewardedAdController {

    public enum PdfExportRewardStatus {
        AVAILABLE_LOAD_REWARD_AD,   // 광고 로드가 가능한 상태
        CURRENT_LOADING_REWARD_AD,  // 현재 로딩 중
        AD_NO_FILL_REWARD_ERROR,    // 광고 로드 오류
        EXCEED_AD_SHOW_COUNT,       // 하루 표출 수 초과
        NOT_NETWORK_AVAILABLE,      // 사용가능한 네트워크 환경이 아님
        AVAILABLE_SHOW_REWARD_AD,   // 광고 표출 가능 상태
    }

    /**
     * Every callback is null-checked before it is called, so the controller also works with no
     * listener.
     */
    public interface OnPdfExportRewardedAdListener {
        void OnPdfExportRewardedAvailable();                                        // 사용 가능한 광고(요청 광고 정보)
        void OnPdfExportRewardedLoad();                                             // 요청 광고 로드
        void OnPdfExportRewardedLoadFail(POAdvertisementDefine.AdErrorResult error);// 요청 광고 로드 실패
        void OnPdfExportRewardedSuccess();                                          // 요청 광고 시청 완료
    }

    private static final String LOG_TAG = "PdfExportRewardedAdController";

    OnPdfExportRewardedAdListener mOnPdfExportRewardedAdListener;
    private PoADViewLoader mRewardedAdLoader;               // 리워드 형 광고 로더


    Context mContext;
    /**
     * True from loadPdfExportRewardAd until a load result, the timeout or cancelRewardedAd; while
     * it is true the status reports loading.
     */
    boolean mISRequestingAD;             // 요청 중 여부
    /**
     * Set by cancelRewardedAd so that a later load failure is not passed to the listener; each new
     * load clears it.
     */
    boolean mIsRequestAdCanceled;        // 광고 캔슬 여부
    private PoAdvertisementGroupInfo mAdvertisementGroupInfo;
    private SharedPreferences mPref;

    private static final int AD_LOAD_TIMEOUT_MILLIE_SEC = 30 * 1000;
    private Subscription mTimeoutSubscription;

    /**
     * Daily reward cap taken from the group info. It stays 0 when there is no group info, and then
     * isExceedAdShowCount reports true for every stored count, including 0.
     */
    private int mRewardedAdMaxShowCount;

    public PdfExportRewardedAdController(Context context, OnPdfExportRewardedAdListener adListener) {
        mContext = context;
        mPref = mContext.getSharedPreferences("ad_rewarded_pdf_export_pref", Context.MODE_PRIVATE);
        mOnPdfExportRewardedAdListener = adListener;

        instanceRewardedAdLoader();

        // The loader must exist first because the group info comes from it. Without group info the
        // available callback is not sent and isAvailableRequestRewardedAd returns false.
        mAdvertisementGroupInfo = mRewardedAdLoader.getADGroupInfo();
        if(mAdvertisementGroupInfo != null) {
            mRewardedAdMaxShowCount = mAdvertisementGroupInfo.count;

            if(mOnPdfExportRewardedAdListener != null) {
                // This fires during construction, so only the listener passed to the constructor
                // receives it, not one set later.
                mOnPdfExportRewardedAdListener.OnPdfExportRewardedAvailable();
            }
        }
    }

    public void setOnPdfExportRewardedAdListener(OnPdfExportRewardedAdListener listener) {
        mOnPdfExportRewardedAdListener = listener;
    }

    /**
     * The checks run in a fixed priority: no network comes before the daily cap, and both come
     * before the loading state. So a request in flight still reports EXCEED_AD_SHOW_COUNT once the
     * cap is reached. The cap check also resets the stored count when the day has changed.
     */
    public PdfExportRewardStatus getRewardedAdForPdfExportStatus() {
        if(DeviceUtil.isNetworkEnable(mContext) == false) {
            return PdfExportRewardStatus.NOT_NETWORK_AVAILABLE;
        }

        if(isExceedAdShowCount()) {
            return PdfExportRewardStatus.EXCEED_AD_SHOW_COUNT;
        }

        // Example: not requesting and no loaded ad gives AVAILABLE_LOAD_REWARD_AD. A request in
        // flight gives CURRENT_LOADING_REWARD_AD, even if the loader already holds an ad.
        if((mISRequestingAD == false) && (mRewardedAdLoader.isAvailableAdShow() == false)) {
            return PdfExportRewardStatus.AVAILABLE_LOAD_REWARD_AD;
        } else if(mISRequestingAD == true) {
            return PdfExportRewardStatus.CURRENT_LOADING_REWARD_AD;
        } else  if(mRewardedAdLoader.isAvailableAdShow() == true) {
            return PdfExportRewardStatus.AVAILABLE_SHOW_REWARD_AD;
        }

        return  PdfExportRewardStatus.AVAILABLE_SHOW_REWARD_AD;
    }

    public boolean isAvailableRequestRewardedAd() {
        if(mAdvertisementGroupInfo == null) {
            return false;
        }

        return true;
    }

    // Rewarded Ad Loader 객체 생성
    private void instanceRewardedAdLoader()
    {
        mRewardedAdLoader = new PoRewardedAdLoader(
                mContext,
                PoAdvertisementGroupInfo.PoAdShowLocation.REWARDED_PDF_EXPORT);
        // Each load result cancels the timeout, so the timer cannot later send a second
        // NETWORK_ERROR after a real result has arrived.
        mRewardedAdLoader.setRewardedAdResultListener(new POAdvertisementInterface.RewardedAdResultListener() {
            @Override
            public void onShowRewardedAd() {
                CMLog.i(LOG_TAG, "onShowRewardedAd()");

                // 광고 시청 보상 처리
                PdfExportRewardedAdController.this.increasePdfExportSuccessCount();
                // 광고 시청 성공 알림
                if(mOnPdfExportRewardedAdListener != null) {
                    mOnPdfExportRewardedAdListener.OnPdfExportRewardedSuccess();
                }
            }

            @Override
            public void onLoadRewardedAd() {
                CMLog.i(LOG_TAG, "onLoadRewardedAd()");

                // Stores true in the obtained flag. A load failure and a counted reward set it
                // back to false.
                PdfExportRewardedAdController.this.setIsObtainADRewarded(true);

                // 광고 요청 성공
                cancelAdLoadTimeout();

                if(mOnPdfExportRewardedAdListener != null) {
                    mOnPdfExportRewardedAdListener.OnPdfExportRewardedLoad();
                }

                // The flag is cleared after the listener call, so a status query made inside
                // OnPdfExportRewardedLoad still sees CURRENT_LOADING_REWARD_AD.
                mISRequestingAD = false;
            }

            @Override
            public void onFailLoadRewardedAd(POAdvertisementInterface adInterface, POAdvertisementDefine.AdErrorResult errorResult) {
                CMLog.e(LOG_TAG, "onFailLoadRewardedAd(), [" + errorResult + ']');
                PdfExportRewardedAdController.this.setIsObtainADRewarded(false);

                // 광고 요청 실패
                cancelAdLoadTimeout();

                // After cancelRewardedAd the failure is swallowed; the cancel has already cleared
                // the requesting flag.
                if(mIsRequestAdCanceled == true) {
                    CMLog.i(LOG_TAG, "mIsRequestAdCanceled == true");
                    return;
                }

                if(mOnPdfExportRewardedAdListener != null) {
                    mOnPdfExportRewardedAdListener.OnPdfExportRewardedLoadFail(errorResult);
                }

                mISRequestingAD = false;
            }

            @Override
            public void onRewardedAdClick() {
            }

            @Override
            public void onRewardedAdClosed() {
                CMLog.i(LOG_TAG, "onRewardedAdClosed()");

            }
        });
    }

    /**
     * Clearing the cancel flag lets failures of this new request reach the listener. Both flags
     * are set only after requestAd and the timer have started.
     */
    public void loadPdfExportRewardAd() {
        mRewardedAdLoader.requestAd();

        // 광고 요청 타임아웃 설정
        setAdLoadTimeout();

        mIsRequestAdCanceled = false;
        mISRequestingAD = true;
    }

    public void showRewardedAd() {
        // With no loaded ad this does nothing and sends no callback.
        if((mRewardedAdLoader != null) && (mRewardedAdLoader.isAvailableAdShow())) {
            mRewardedAdLoader.showAd();
        }
    }

    /**
     * Only the timeout and the local flags change; the loader's request keeps running. A later
     * load success still notifies the listener, while a later failure does not.
     */
    public void cancelRewardedAd() {
        cancelAdLoadTimeout();

        mIsRequestAdCanceled = true;
        mISRequestingAD = false;
    }

    /**
     * Runs from onShowRewardedAd. It reads the stored count and writes count + 1 with the current
     * time, so 2 becomes 3. apply writes to disk asynchronously.
     */
    public void increasePdfExportSuccessCount() {
        setIsObtainADRewarded(false);

        // 광고시청 완료한 경우 PDF Export 보상 준다.
        int adRewardedShowCount = mPref.getInt("ad_rewarded_current_daily_show_count", 0);
        long curTime = System.currentTimeMillis();

        SharedPreferences.Editor editor = mPref.edit();
        editor.putInt("ad_rewarded_current_daily_show_count", ++adRewardedShowCount);
        editor.putLong("ad_rewarded_last_show_time", curTime);
        editor.apply();
    }

    public boolean isObtainAdRewarded() {
        return mPref.getBoolean("ad_is_obtain_rewarded_pdf_export", false);
    }

    @SuppressLint("CommitPrefEdits")
    final void setIsObtainADRewarded(boolean isObtain) {
        SharedPreferences.Editor editor = mPref.edit();

        editor.putBoolean("ad_is_obtain_rewarded_pdf_export", isObtain);
        editor.commit();
    }

    // 광고요청 타임아웃 설정
    private void setAdLoadTimeout() {
        // After 30 000 ms the listener gets NETWORK_ERROR on the main thread and the request
        // counts as finished, so a new one can be made.
        mTimeoutSubscription = getTimerObservable(AD_LOAD_TIMEOUT_MILLIE_SEC)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    mISRequestingAD = false;
                    if(mOnPdfExportRewardedAdListener != null) {
                        mOnPdfExportRewardedAdListener.OnPdfExportRewardedLoadFail(POAdvertisementDefine.AdErrorResult.NETWORK_ERROR);
                    }
                });
    }

    // 광고요청 타임아웃 취소
    final void cancelAdLoadTimeout() {
        // Accepts a null or already finished subscription, so every load callback and
        // cancelRewardedAd can call it without checking first.
        if ( mTimeoutSubscription != null && !mTimeoutSubscription.isUnsubscribed() ) {
            mTimeoutSubscription.unsubscribe();
        }
        mTimeoutSubscription = null;
    }

    // 광고요청 타임 Observer 반환
    final Observable<Long> getTimerObservable(int timeoutMilliSec) {
        // Emits a single value after the delay on RxJava's computation scheduler; setAdLoadTimeout
        // moves it to the main thread.
        return Observable.timer(timeoutMilliSec, TimeUnit.MILLISECONDS);
    }

    private boolean isExceedAdShowCount() {
        // 날짜가 바뀌었으면 표출 수를 초기화한 뒤 하루 최대 표출 수와 비교
        resetAdShowCountIfSpendDays();

        int adRewardedShowCount = mPref.getInt("ad_rewarded_current_daily_show_count", 0);
        // Example: with a cap of 3, a stored count of 3 gives true and a count of 2 gives false.
        return (adRewardedShowCount >= mRewardedAdMaxShowCount);
    }

    @SuppressLint("CommitPrefEdits")
    private void resetAdShowCountIfSpendDays() {

        // Defaults to 0 when nothing is stored. That maps to the epoch day, which differs from
        // today, so an already-zero count is written as zero again.
        long lastShownTime = mPref.getLong("ad_rewarded_last_show_time", 0L);
        long curTime = System.currentTimeMillis();

        Calendar lastCalendar = Calendar.getInstance();
        Calendar curCalendar = Calendar.getInstance();

        lastCalendar.setTimeInMillis(lastShownTime);
        curCalendar.setTimeInMillis(curTime);

        // Both the day of year and the year are compared, so the same day number in a different
        // year still resets. Calendar.getInstance uses the default time zone, so the day boundary
        // is local midnight.
        if(lastCalendar.get(Calendar.DAY_OF_YEAR) != curCalendar.get(Calendar.DAY_OF_YEAR)
                || lastCalendar.get(Calendar.YEAR) != curCalendar.get(Calendar.YEAR)) {
            SharedPreferences.Editor editor = mPref.edit();
            editor.putInt("ad_rewarded_current_daily_show_count", 0);
            editor.commit();
        }
    }
}
