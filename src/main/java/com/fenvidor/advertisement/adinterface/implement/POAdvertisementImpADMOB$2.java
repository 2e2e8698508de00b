package com.fenvidor.advertisement.adinterface.implement;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

/**
 * Relays rewarded-video events to the owner's mRewardedAdResultListener. Each event is skipped
 * while no listener is registered. Opened, completed and left-application events are not passed
 * on.
 */
class POAdvertisementImpADMOB$2 implements RewardedVideoAdListener {
  final POAdvertisementImpADMOB admob;

  POAdvertisementImpADMOB$2(POAdvertisementImpADMOB admob) {
    this.admob = admob;
  }

  @Override
  public void onRewardedVideoAdLoaded() {
    if (admob.mRewardedAdResultListener != null) {
      admob.mRewardedAdResultListener.onLoadRewardedAd(admob);
    }
  }

  @Override
  public void onRewardedVideoStarted() {
    if (admob.mRewardedAdResultListener != null) {
      admob.mRewardedAdResultListener.onRewardedAdStarted();
    }
  }

  @Override
  public void onRewardedVideoAdOpened() {

  }

  @Override
  public void onRewardedVideoCompleted() {

  }

  @Override
  public void onRewardedVideoAdClosed() {
    if (admob.mRewardedAdResultListener != null) {
      admob.mRewardedAdResultListener.onRewardedAdClosed();
    }
  }

  @Override
  public void onRewardedVideoAdLeftApplication() {

  }

  @Override
  public void onRewarded(RewardItem rewardItem) {
    // The reward's type and amount are not passed on. The listener only learns that a reward was
    // earned.
    if (admob.mRewardedAdResultListener != null) {
      admob.mRewardedAdResultListener.onRewarded();
    }
  }

  @Override
  public void onRewardedVideoAdFailedToLoad(int errorCode) {
    if (admob.mRewardedAdResultListener != null) {
      // Uses the same error mapping as native load failures, so unlisted codes become
      // UNKNOWN_ERROR.
      admob.mRewardedAdResultListener.onFailLoadRewardedAd(admob, admob.convertAdResultCode(errorCode));
    }
  }
}
