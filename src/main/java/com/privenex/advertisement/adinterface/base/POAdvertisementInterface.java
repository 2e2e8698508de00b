/*
 * Declares the common base for vendor ad adapters. The constructor stores the Context and at once
 * calls the subclass's registerADUnitId, so unit ids are in mAdUnitIDMap before any request method
 * can run. Callers set one listener per ad format (native, banner, interstitial, rewarded) through
 * the register methods and then call the matching request method; the listener fields are where a
 * subclass finds whom to notify. Each register call replaces the previous listener, and any field
 * may still be null, so a subclass must check it before calling back. onResume, onPause and
 * onDestroy carry the host's lifecycle to the vendor code.
 */
package com.privenex.advertisement.adinterface.base;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

import com.privenex.advertisement.info.POAdvertisementDefine;
import com.privenex.advertisement.info.POAdvertisementInfo;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import rx.Observable;

public abstract class POAdvertisementInterface implements InterstitialAdInterface {

    @Nullable
    public RewardedAdResultListener mRewardedAdResultListener;
    @NonNull
    protected Context mContext;
    /**
     * Keyed by placement, so an adapter holds one unit id per AdType; a second put for the same
     * type replaces the first.
     */
    @NonNull
    protected HashMap<POAdvertisementDefine.AdType, String> mAdUnitIDMap = new HashMap<>();
    @Nullable
    protected InterstitialAdResultListener mInterstitialAdResultListener;
    @Nullable
    protected NativeAdViewLoadResultListener mADViewResultListener;
    @Nullable
    protected BannerAdViewLoadResultListener mBannerAdViewLoadResultListener;

    /**
     * registerADUnitId runs inside this constructor, before the subclass's own field initializers
     * and constructor body. At that point only mContext and the already-initialized mAdUnitIDMap
     * can be relied on.
     */
    public POAdvertisementInterface(@NonNull Context context){
        mContext = context;
        registerADUnitId();
    }

    public interface NativeAdViewLoadResultListener {
        void onSuccessLoadAd(POAdvertisementInterface adInterface, View adView);

        void onFailLoadNativeAd(POAdvertisementInterface adInterface, POAdvertisementDefine.AdErrorResult result);

        void onAdClosed();

        void onAdClicked();

    }

    public interface BannerAdViewLoadResultListener {
        void onSuccessLoadAd(POAdvertisementInterface adInterface, View adView);

        void onAdClicked(POAdvertisementInterface adInterface);

        void onFailLoadAd(POAdvertisementInterface adInterface, POAdvertisementDefine.AdErrorResult result);
    }

    public interface InterstitialAdResultListener {
        void onLoadInterstitialAd(InterstitialAdInterface object);
        void onFailLoadInterstitialAd(POAdvertisementInterface object, POAdvertisementDefine.AdErrorResult result);
        void onShowInterstitialAd();
        void onInterstitialAdClick();
        void onInterstitialAdClosed();
    }

    public interface RewardedAdResultListener {
        void onLoadRewardedAd(RewardedAdInterface object);
        void onFailLoadRewardedAd(POAdvertisementInterface object, POAdvertisementDefine.AdErrorResult result);
        void onRewarded();
        void onRewardedAdStarted();
        void onRewardedAdClosed();
    }

    @Override
    public abstract POAdvertisementDefine.AdVendor getAdVendor();

    public void registerAdViewLoadResultListener(NativeAdViewLoadResultListener resultListener) {
        mADViewResultListener = resultListener;
    }

    public void registerInterstitialAdResultListener(InterstitialAdResultListener resultListener) {
        mInterstitialAdResultListener = resultListener;
    }

    public void registerRewardedAdResultListener(RewardedAdResultListener resultListener) {
        mRewardedAdResultListener = resultListener;
    }

    public void registerBannerAdResultListener(BannerAdViewLoadResultListener resultListener) {
        mBannerAdViewLoadResultListener = resultListener;
    }

    protected abstract void registerADUnitId();

    public abstract void requestNativeAD(POAdvertisementInfo poAdvertisementInfo);

    @Override
    public abstract void requestInterstitialAd(POAdvertisementInfo poAdvertisementInfo);

    public abstract void requestRewardedAd(POAdvertisementInfo poAdvertisementInfo);

    public abstract void requestBannerAD(POAdvertisementInfo poAdvertisementInfo);
    public abstract void onResume();

    public abstract void onPause();

    public abstract void onDestroy();

    /**
     * Maps a vendor SDK's integer result code onto the shared AdErrorResult values, so listeners
     * see one error vocabulary whatever the vendor.
     */
    protected abstract POAdvertisementDefine.AdErrorResult convertAdResultCode(int result);

    /**
     * Emits a single value after 1 ms on RxJava's default computation scheduler, so work chained
     * onto it runs asynchronously instead of in the caller's frame.
     */
    protected Observable<Long> getTimerObserable() {
        return Observable.timer(1, TimeUnit.MILLISECONDS);
    }
}
