package com.fenvidor.advertisement.adinterface.implement;

import com.google.android.gms.ads.AdListener;

/**
 * Holds the owning instance. Every callback ignores its event, including load failures.
 */
class POAdvertisementImpADMOB$1 extends AdListener {
  final POAdvertisementImpADMOB admob;

  POAdvertisementImpADMOB$1(POAdvertisementImpADMOB admob) {
    this.admob = admob;
  }
  
  @Override
  public void onAdLoaded() {
  }

  @Override
  public void onAdFailedToLoad(int errorCode) {
  }

  @Override
  public void onAdOpened() {
  }

  @Override
  public void onAdClosed() {
  }
}
