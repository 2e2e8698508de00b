/*
 * Serves native ads from the Google Mobile Ads SDK into layouts described by POAdvertisementInfo,
 * and reports results through listener fields inherited from POAdvertisementInterface.
 * requestNativeAD looks up the unit ID for the ad type, builds an AdLoader in getAdLoaderType, and
 * starts the load. When an app-install or content ad arrives, the matching callback inflates the
 * info's layout and wraps it in the SDK's ad view. It then binds the assets with either the
 * exit-dialog binder or the banner binder, and hands the view to mADViewResultListener.
 * MyAdListener reports load failures and opens, with SDK error codes mapped by
 * convertAdResultCode, and RewardedVideoListener forwards rewarded-video events to
 * mRewardedAdResultListener.
 */
package com.fenvidor.advertisement.adinterface.implement;

import android.content.Context;
import android.os.Build;
import androidx.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.R;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.privenex.advertisement.PoAdLogUtils;
import com.privenex.advertisement.adinterface.base.POAdvertisementInterface;
import com.privenex.advertisement.adinterface.base.RewardedAdInterface;
import com.privenex.advertisement.info.POAdvertisementDefine;
import com.privenex.advertisement.info.POAdvertisementInfo;
import com.privenex.util.DeviceUtil;

import java.util.List;

public class POAdvertisementImpADMOB extends POAdvertisementInterface implements RewardedAdInterface {
    /**
     * Log tag for this class; it is public, static and not final, so any code can reassign it.
     */
    public static String TAG = POAdvertisementImpADMOB.class.getSimpleName();

    /**
     * Interstitial ad object; isInterstitialAdLoaded reports false while it is null.
     */
    @Nullable
    private InterstitialAd mInterstitial;
    /**
     * Rewarded video object; isRewardedAdLoaded reports false while it is null.
     */
    @Nullable
    private RewardedVideoAd mRewardedAd;

    /**
     * The context goes to the base class and is read back as mContext for inflating layouts and
     * building SDK views.
     */
    public POAdvertisementImpADMOB(Context context) {
        super(context);
    }

    @Override
    public POAdvertisementDefine.AdVendor getAdVendor() {
        return POAdvertisementDefine.AdVendor.ADMOB;
    }

    /**
     * Fills the base class's ad-type-to-unit-ID table that requestNativeAD reads; a type with no
     * entry here gets no unit ID from that lookup.
     */
    @Override
    protected void registerADUnitId() {
        mAdUnitIDMap.put(POAdvertisementDefine.AdType.NATIVE_MY_POLARIS_DRIVE, "ca-app-pub-/");
        mAdUnitIDMap.put(POAdvertisementDefine.AdType.NATIVE_EDITOR_ALLTIME, "ca-app-pub-/");
        mAdUnitIDMap.put(POAdvertisementDefine.AdType.NATIVE_CLOSE_DIALOG, "ca-app-pub-/");
        mAdUnitIDMap.put(POAdvertisementDefine.AdType.INTERSTITIAL, "ca-app-pub-/");
        mAdUnitIDMap.put(POAdvertisementDefine.AdType.REWARDED_VIDEO, "ca-app-pub-XXXXXXXXXXXXXXXX/");
    }

    /**
     * Maps an SDK load error code to the shared AdErrorResult enum for both MyAdListener and
     * RewardedVideoListener; for example ERROR_CODE_NO_FILL becomes NO_FILLED_AD, and any code
     * other than the four listed becomes UNKNOWN_ERROR.
     */
    @Override
    protected POAdvertisementDefine.AdErrorResult convertAdResultCode(int admobErrorCode) {
        switch (admobErrorCode) {
            case AdRequest.ERROR_CODE_NO_FILL:
                return POAdvertisementDefine.AdErrorResult.NO_FILLED_AD;
            case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                return POAdvertisementDefine.AdErrorResult.INTERNAL_ERROR;
            case AdRequest.ERROR_CODE_INVALID_REQUEST:
                return POAdvertisementDefine.AdErrorResult.INVALID_REQUEST;
            case AdRequest.ERROR_CODE_NETWORK_ERROR:
                return POAdvertisementDefine.AdErrorResult.NETWORK_ERROR;
            default:
                return POAdvertisementDefine.AdErrorResult.UNKNOWN_ERROR;
        }
    }

    @Override
    public void requestNativeAD(POAdvertisementInfo poAdvertisementInfo) {
        String adUnitID = mAdUnitIDMap.get(poAdvertisementInfo.getAdType());
        PoAdLogUtils.LOGD(TAG, " requestNativeAD unit ID : " + adUnitID);
        AdLoader loader = getAdLoaderType(poAdvertisementInfo, adUnitID);
        // Each call builds a new loader and a new default AdRequest, so two calls with the same
        // info start two independent loads, each of which may deliver its own view to the
        // listener.
        loader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Chooses the loader setup from the ad type. The two banner-style native types accept
     * app-install and content formats with default options, and the close-dialog type adds video
     * options. Any other type gets a fixed unit ID, a content callback with an empty body and no
     * AdListener, so its ads and failures reach no listener.
     */
    AdLoader getAdLoaderType(POAdvertisementInfo poAdvertisementInfo, String adUnitID) {
        switch (poAdvertisementInfo.getAdType()) {
            case NATIVE_MY_POLARIS_DRIVE :
            case NATIVE_EDITOR_ALLTIME : {
                // The SDK calls whichever of the two format callbacks matches the ad it served,
                // while MyAdListener receives the failure and open events for the same request.
                return new AdLoader.Builder(mContext, adUnitID)
                        .forAppInstallAd(buildAppInstallAdLoadedListener(poAdvertisementInfo))
                        .forContentAd(buildContentAdLoadedListener(poAdvertisementInfo))
                        .withAdListener(new MyAdListener(poAdvertisementInfo))
                        .build();
            }
            case NATIVE_CLOSE_DIALOG: {
                // Video assets in the close-dialog ad begin with their sound off.
                VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
                NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
                return new AdLoader.Builder(mContext, adUnitID)
                        .forAppInstallAd(buildAppInstallAdLoadedListener(poAdvertisementInfo))
                        .forContentAd(buildContentAdLoadedListener(poAdvertisementInfo))
                        .withAdListener(new MyAdListener(poAdvertisementInfo))
                        .withNativeAdOptions(adOptions)
                        .build();
            }
            default: {
                return new AdLoader.Builder(mContext,  "ca-app-pub-/")
                        .forContentAd(nativeContentAd -> {

                        }).build();
            }
        }
    }
    
    /**
     * Returns the callback run when an app-install ad is served. It inflates a fresh copy of the
     * info's layout and nests it in a new NativeAppInstallAdView. It binds the ad with the
     * exit-dialog binder for NATIVE_CLOSE_DIALOG and with the banner binder otherwise, then passes
     * the wrapper to the listener.
     */
    private NativeAppInstallAd.OnAppInstallAdLoadedListener buildAppInstallAdLoadedListener(POAdvertisementInfo poAdvertisementInfo) {
        return ad -> {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with no parent, so the root's XML layout parameters are not applied; the
            // root must be a RelativeLayout or the next cast throws ClassCastException.
            View parentView = inflater.inflate(poAdvertisementInfo.getLayoutID(), null);
            RelativeLayout rl = (RelativeLayout) parentView;

            NativeAppInstallAdView appInstallView = new NativeAppInstallAdView(mContext);
            appInstallView.addView(rl);

            if (poAdvertisementInfo.getAdType() == POAdvertisementDefine.AdType.NATIVE_CLOSE_DIALOG)
                bindAppInstallForExitDlg(appInstallView, ad, poAdvertisementInfo);
            else
                bindAppInstallAdForNativeBanner(appInstallView, ad, poAdvertisementInfo);

            // With no registered listener the bound view is dropped and nothing else keeps the ad.
            if (mADViewResultListener != null) {
                mADViewResultListener.onSuccessLoadAd(this, appInstallView);
            }
        };
    }

    /**
     * Same flow as the app-install callback, but it wraps the layout in a NativeContentAdView and
     * uses the content-ad binders.
     */
    private NativeContentAd.OnContentAdLoadedListener buildContentAdLoadedListener(POAdvertisementInfo poAdvertisementInfo) {
        return ad -> {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View parentView = inflater.inflate(poAdvertisementInfo.getLayoutID(), null);

            RelativeLayout rl = (RelativeLayout) parentView;

            NativeContentAdView nativeContentAdView = new NativeContentAdView(mContext);
            nativeContentAdView.addView(rl);

            if (poAdvertisementInfo.getAdType() == POAdvertisementDefine.AdType.NATIVE_CLOSE_DIALOG)
                bindContentAdViewForExitDlg(nativeContentAdView, ad, poAdvertisementInfo);
            else
                bindServiceContentAdForNativeBanner(nativeContentAdView, ad, poAdvertisementInfo);
            if (mADViewResultListener != null) {
                mADViewResultListener.onSuccessLoadAd(this, nativeContentAdView);
            }
        };
    }

    //Dynamic Element Resize
    private void bindAppInstallAdForNativeBanner(NativeAppInstallAdView adView, NativeAppInstallAd ad, POAdvertisementInfo poAdvertisementInfo) {
        // Binds an app-install ad into a banner layout using view IDs from the info. The title and
        // subtitle views must exist, while the icon, call-to-action and rating bar may be absent.
        // An empty call-to-action text hides the button rather than showing it blank.
        TextView titleView = adView.findViewById(poAdvertisementInfo.getTitleID());
        TextView bodyView = adView.findViewById(poAdvertisementInfo.getSubtitleID());
        ImageView iconView = adView.findViewById(poAdvertisementInfo.getIconImageID());
        TextView ctaView = adView.findViewById(poAdvertisementInfo.getCallToActionBtnID());
        RatingBar ratingBarView = adView.findViewById(poAdvertisementInfo.getRatingBarID());
        if (ctaView != null) {
            if (!TextUtils.isEmpty(ad.getCallToAction()))
                ctaView.setText(ad.getCallToAction());
            else
                ctaView.setVisibility(View.GONE);

            // Made clickable and registered with the ad view so that taps on it are handled by the
            // SDK as ad clicks.
            ctaView.setClickable(true);
            adView.setCallToActionView(ctaView);
        }
        titleView.setText(ad.getHeadline());
        bodyView.setText(ad.getBody());
        if ((iconView != null) && (ad.getIcon() != null))
            iconView.setImageDrawable(ad.getIcon().getDrawable());
        
        if (iconView != null) {
            adView.setIconView(iconView);
        }

        // Asset views are registered before setNativeAd so the SDK links the ad to the final set
        // of views.
        adView.setHeadlineView(titleView);
        adView.setBodyView(bodyView);
        adView.setIconView(iconView);
        adView.setCallToActionView(ctaView);
        adView.setNativeAd(ad);
        adView.setVisibility(View.VISIBLE);

        // A star rating is handled only for NATIVE_EDITOR_ALLTIME layouts that contain a rating
        // bar.
        if ((poAdvertisementInfo.getAdType() == POAdvertisementDefine.AdType.NATIVE_EDITOR_ALLTIME) && (ratingBarView != null)) {
            Double startRating = ad.getStarRating();
            // Only a rating above 0.5 is shown; null, 0.5 or lower takes the else branch. The
            // double is converted through its decimal string, so 4.5 becomes "4.5" and then 4.5f.
            if (startRating != null && startRating > 0.50) {
                ratingBarView.setRating(Float.valueOf(Double.toString(startRating)));
            } else {
                // The layout ID is compared with a style constant from the AppCompat R class; on a
                // match the rating bar is removed and the call-to-action button is moved.
                if (poAdvertisementInfo.getLayoutID() == R.style.Base_Widget_AppCompat_Toolbar) {
                    ratingBarView.setVisibility(View.GONE);
                    // Precondition: the call-to-action view exists and its parent is a
                    // RelativeLayout, or this line fails.
                    RelativeLayout.LayoutParams ctaParams = (RelativeLayout.LayoutParams)  ctaView.getLayoutParams();
                    // removeRule exists only from API 17, so on older devices the right alignment
                    // stays and only the left rule is added.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        ctaParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    }
                    ctaParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    ctaView.setLayoutParams(ctaParams);
                } else {
                    if (poAdvertisementInfo.getLayoutID() == R.style.Base_Widget_AppCompat_Toolbar) {
                        ratingBarView.setVisibility(View.GONE);
                    }
                }
            }
            // Logged at verbose level for every editor ad that has a rating bar, whether or not
            // the rating was shown.
            Log.v(TAG, "DFP Title : " + ad.getHeadline() + " Rating : " + ad.getStarRating());
        }
    }

    /**
     * Binds an app-install ad for the close dialog. Every asset view here is required: title, main
     * image, body, call to action, icon, stars and store are read back through the ad view and
     * cast to TextView, ImageView or RatingBar with no null check.
     */
    private void bindAppInstallForExitDlg(NativeAppInstallAdView adView, NativeAppInstallAd ad, POAdvertisementInfo poAdvertisementInfo) {
        TextView titleView = adView.findViewById(poAdvertisementInfo.getTitleID());
        adView.setImageView(adView.findViewById(poAdvertisementInfo.getMainImageID()));
        adView.setBodyView(adView.findViewById(poAdvertisementInfo.getBodyTextID()));
        adView.setCallToActionView(adView.findViewById(poAdvertisementInfo.getCallToActionBtnID()));
        adView.setIconView(adView.findViewById(poAdvertisementInfo.getIconImageID()));
        adView.setStarRatingView(adView.findViewById(poAdvertisementInfo.getInstallStarsID()));
        adView.setStoreView(adView.findViewById(poAdvertisementInfo.getStoreID()));

        titleView.setText(ad.getHeadline());
        adView.setHeadlineView(titleView);

        ((TextView) adView.getBodyView()).setText(ad.getBody());
        ((TextView) adView.getCallToActionView()).setText(ad.getCallToAction());
        adView.getCallToActionView().setClickable(true);

        // With no icon in the ad, the icon view keeps whatever the layout set.
        if (ad.getIcon() != null) {
            ((ImageView) adView.getIconView()).setImageDrawable(ad.getIcon().getDrawable());
        }

        List<NativeAd.Image> images = ad.getImages();
        // When the ad carries video, a new MediaView fills the container found by
        // getMediaViewContainerID, and the still image view is hidden so only the video shows.
        if (ad.getVideoController().hasVideoContent()) {
            final FrameLayout frameLayout = adView.findViewById(poAdvertisementInfo.getMediaViewContainerID());
            frameLayout.setVisibility(View.VISIBLE);
            MediaView mediaView = new MediaView(mContext);
            frameLayout.addView(mediaView, new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            adView.setMediaView(mediaView);
            adView.getImageView().setVisibility(View.GONE);
        } else {
            // Still images are shown unless DeviceUtil reports a phone that is not in portrait,
            // and only when the ad has at least one image. For example, one image goes into the
            // main image view, while three images hide that view and add three new ImageViews to
            // the multi-image holder.
            if (((DeviceUtil.isPhone(mContext) && DeviceUtil.isPortrait(mContext)) || !DeviceUtil.isPhone(mContext)) && (images.size() != 0)) {
                if (images.size() == 1) {
                    ((ImageView) adView.getImageView()).setImageDrawable(images.get(0).getDrawable());
                    adView.getImageView().setVisibility(View.VISIBLE);
                } else {
                    adView.getImageView().setVisibility(View.GONE);
                    ViewGroup mulitImageLayout = adView.findViewById(poAdvertisementInfo.getMultiImageHolderID());
                    mulitImageLayout.setVisibility(View.VISIBLE);
                    // The holder is filled by appending; since the layout is inflated fresh for
                    // each ad, it holds only this ad's images.
                    for (NativeAd.Image image : images) {
                        ImageView imageView = new ImageView(mContext);
                        imageView.setImageDrawable(image.getDrawable());
                        mulitImageLayout.addView(imageView);
                    }
                }
            } else {
                adView.getImageView().setVisibility(View.GONE);
            }
        }

        // INVISIBLE rather than GONE keeps the store view's space, so neighbouring views stay in
        // place when the ad has no store name.
        if (ad.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(ad.getStore());
        }

        // A missing rating hides the stars the same way; a present one is converted with
        // floatValue, so 4.5 becomes 4.5f.
        if (ad.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(ad.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }
        // setNativeAd runs last, after every asset view has been set and filled.
        adView.setNativeAd(ad);
    }

    /**
     * Binds a content ad for the close dialog. Content ads carry a logo instead of an icon, so the
     * icon slot is registered as the logo view. The headline, image, body and call-to-action views
     * must exist because they are cast with no null check.
     */
    private void bindContentAdViewForExitDlg(NativeContentAdView adView, NativeContentAd ad, POAdvertisementInfo poAdvertisementInfo) {
        adView.setHeadlineView(adView.findViewById(poAdvertisementInfo.getTitleID()));
        adView.setImageView(adView.findViewById(poAdvertisementInfo.getMainImageID()));
        adView.setBodyView(adView.findViewById(poAdvertisementInfo.getBodyTextID()));
        adView.setCallToActionView(adView.findViewById(poAdvertisementInfo.getCallToActionBtnID()));
        adView.setLogoView(adView.findViewById(poAdvertisementInfo.getIconImageID()));

        ((TextView) adView.getHeadlineView()).setText(ad.getHeadline());
        ((TextView) adView.getBodyView()).setText(ad.getBody());
        ((TextView) adView.getCallToActionView()).setText(ad.getCallToAction());
        adView.getCallToActionView().setClickable(true);

        if (ad.getLogo() != null) {
            ((ImageView) adView.getLogoView()).setImageDrawable(ad.getLogo().getDrawable());
        }

        List<NativeAd.Image> images = ad.getImages();
        // The image view is hidden when the list is null or empty or the device is a phone not in
        // portrait; the other cases follow the same one-image and many-image split as the
        // app-install binder.
        if ((images == null) || (images.size() == 0) || ((DeviceUtil.isPhone(mContext) && !DeviceUtil.isPortrait(mContext)))) {
            adView.getImageView().setVisibility(View.GONE);
        } else {
	    	if (images.size() > 0) {
	    		if (images.size() == 1) {
	    			((ImageView) adView.getImageView()).setImageDrawable(images.get(0).getDrawable());
	    			adView.getImageView().setVisibility(View.VISIBLE);
	    		} else {
	    			adView.getImageView().setVisibility(View.GONE);
	    			ViewGroup multiImage = adView.findViewById(poAdvertisementInfo.getMultiImageHolderID());
	    			multiImage.setVisibility(View.VISIBLE);
	    			for (NativeAd.Image image : images) {
	    				ImageView im = new ImageView(mContext);
	    				im.setImageDrawable(image.getDrawable());
	    				multiImage.addView(im);
	    			}
	    		}
	    	}
        }

        // A content ad has no store or star rating here, so both views are made INVISIBLE to keep
        // the dialog's spacing; both IDs must resolve to views in the layout.
        adView.findViewById(poAdvertisementInfo.getStoreID()).setVisibility(View.INVISIBLE);
        adView.findViewById(poAdvertisementInfo.getInstallStarsID()).setVisibility(View.INVISIBLE);
        adView.setNativeAd(ad);

    }

    /**
     * Binds a content ad into a banner layout. The headline and body go through Html.fromHtml, so
     * markup in them is shown as styled text, and an empty headline or body leaves the layout's
     * text unchanged. The title, subtitle, call-to-action and icon views must exist, while the
     * badge and rating bar may be missing.
     */
    private void bindServiceContentAdForNativeBanner(NativeContentAdView adView, NativeContentAd ad, POAdvertisementInfo poAdvertisementInfo) {
        TextView titleView = adView.findViewById(poAdvertisementInfo.getTitleID());
        TextView bodyView = adView.findViewById(poAdvertisementInfo.getSubtitleID());
        ImageView iconView = adView.findViewById(poAdvertisementInfo.getIconImageID());
        TextView ctaView = adView.findViewById(poAdvertisementInfo.getCallToActionBtnID());
        ImageView iconAdBadge = adView.findViewById(poAdvertisementInfo.getIconPlaceAdBadgeID());
        RatingBar ratingBarView = adView.findViewById(poAdvertisementInfo.getRatingBarID());

        // For NATIVE_MY_POLARIS_DRIVE the layout must contain the close button, and a tap on it
        // reports onAdClosed to the listener without changing any view here.
        if (poAdvertisementInfo.getAdType() == POAdvertisementDefine.AdType.NATIVE_MY_POLARIS_DRIVE) {
            ImageButton closeButton = adView.findViewById(poAdvertisementInfo.getADCloseID());
            closeButton.setOnClickListener(v -> {
                if (mADViewResultListener != null)
                    mADViewResultListener.onAdClosed();
            });
        }

        if (!TextUtils.isEmpty(ad.getHeadline()))
            titleView.setText(Html.fromHtml(ad.getHeadline().toString()));



        if (!TextUtils.isEmpty(ad.getBody()))
            bodyView.setText(Html.fromHtml(ad.getBody().toString()));

        if (!TextUtils.isEmpty(ad.getCallToAction()))
            ctaView.setText(ad.getCallToAction());
        else
            ctaView.setVisibility(View.GONE);

        ctaView.setClickable(true);

        // The logo is drawn and the badge is shown only when the ad supplies a logo; without one,
        // both keep their layout defaults.
        NativeAd.Image logo = ad.getLogo();
        if (logo != null) {
            iconView.setImageDrawable(logo.getDrawable());

            if (iconAdBadge != null)
                iconAdBadge.setVisibility(View.VISIBLE);
        }
        adView.setLogoView(iconView);
        adView.setHeadlineView(titleView);
        // The subtitle view, which holds the body text, is registered as the advertiser view
        // rather than the body view.
        adView.setAdvertiserView(bodyView);
        adView.setCallToActionView(ctaView);
        adView.setNativeAd(ad);
        adView.setVisibility(View.VISIBLE);

        // Unlike the app-install binder, no rating value is read; a matching layout ID only hides
        // the bar and moves the button as there.
        if ((poAdvertisementInfo.getAdType() == POAdvertisementDefine.AdType.NATIVE_EDITOR_ALLTIME) && (ratingBarView != null)) {

            if (poAdvertisementInfo.getLayoutID() == R.style.Base_Widget_AppCompat_Toolbar) {
                ratingBarView.setVisibility(View.GONE);
                RelativeLayout.LayoutParams ctaParams = (RelativeLayout.LayoutParams)  ctaView.getLayoutParams();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    ctaParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                }
                ctaParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                ctaView.setLayoutParams(ctaParams);
            } else {
                if (poAdvertisementInfo.getLayoutID() == R.style.Base_Widget_AppCompat_Toolbar) {
                    ratingBarView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Per-request AdListener bound to one POAdvertisementInfo, so its log lines name the ad type.
     * Only failures and opens reach mADViewResultListener; successful loads are reported by the
     * format callbacks, and close and leave-application events are only logged.
     */
    class MyAdListener extends AdListener {
        private POAdvertisementInfo poAdvertisementInfo;
        MyAdListener(POAdvertisementInfo poAdvertisementInfo) {
            this.poAdvertisementInfo = poAdvertisementInfo;
        }
        @Override
        public void onAdLoaded() {
            PoAdLogUtils.LOGD(TAG, poAdvertisementInfo.getAdType().toString() + ": Ad loaded.");
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            // The raw SDK code is logged before being converted for the listener.
            PoAdLogUtils.LOGD(TAG, poAdvertisementInfo.getAdType().toString() + " => onAdFailedToLoad :" + errorCode);
            if (mADViewResultListener != null) {
                mADViewResultListener.onFailLoadNativeAd(POAdvertisementImpADMOB.this, convertAdResultCode(errorCode));
            }
        }

        /**
         * An ad open is reported to the listener as onAdClicked.
         */
        @Override
        public void onAdOpened() {
            if (mADViewResultListener != null) {
                mADViewResultListener.onAdClicked();
            }
            PoAdLogUtils.LOGD(TAG, poAdvertisementInfo.getAdType().toString() + " : Ad Opended.");
        }

        @Override
        public void onAdClosed() {
            PoAdLogUtils.LOGD(TAG, poAdvertisementInfo.getAdType().toString() + " : Ad Closed.");
        }

        @Override
        public void onAdLeftApplication() {
            // Here the ad type string is passed as the log tag and the message is fixed text.
            PoAdLogUtils.LOGD(poAdvertisementInfo.getAdType().toString(), " : Ad Left Application");
        }
    }

    /**
     * AdListener whose callbacks all have empty bodies; it holds a reference to the owning
     * instance.
     */
    static class EmptyAdListener extends AdListener {
        final POAdvertisementImpADMOB admob;

        EmptyAdListener(POAdvertisementImpADMOB admob) {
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

    /**
     * Static rewarded-video listener that reaches the owning instance through admob. It forwards
     * loaded, started, closed, rewarded and failed events to mRewardedAdResultListener, each
     * guarded against a null listener. Opened, completed and left-application events are ignored.
     */
    static class RewardedVideoListener implements RewardedVideoAdListener {
        final POAdvertisementImpADMOB admob;

        RewardedVideoListener(POAdvertisementImpADMOB admob) {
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

        /**
         * The reward item's type and amount are not passed on; the listener only learns that a
         * reward was earned.
         */
        @Override
        public void onRewarded(RewardItem rewardItem) {
            if (admob.mRewardedAdResultListener != null) {
                admob.mRewardedAdResultListener.onRewarded();
            }
        }

        @Override
        public void onRewardedVideoAdFailedToLoad(int errorCode) {
            // The SDK error code goes through the same mapping as native-ad failures, so for
            // example a network error arrives as NETWORK_ERROR.
            if (admob.mRewardedAdResultListener != null) {
                admob.mRewardedAdResultListener.onFailLoadRewardedAd(admob, admob.convertAdResultCode(errorCode));
            }
        }
    }


    /**
     * True only when a rewarded ad object exists and the SDK reports it as loaded.
     */
    @Override
    public boolean isRewardedAdLoaded() {
        return ((mRewardedAd != null) && (mRewardedAd.isLoaded()));
    }

    @Override
    public void requestRewardedAd(POAdvertisementInfo poAdvertisementInfo) {

    }

    @Override
    public void showRewardedAd() {

    }

    /**
     * True only when an interstitial object exists and the SDK reports it as loaded.
     */
    @Override
    public boolean isInterstitialAdLoaded() {
        return ((mInterstitial != null) && (mInterstitial.isLoaded()));
    }

    @Override
    public void showInterstitialAd() {

    }

    @Override
    public void requestInterstitialAd(POAdvertisementInfo poAdvertisementInfo) {
    }

    /**
     * Banner requests are answered at once with NOT_IMPLEMENT_ERROR through the banner listener,
     * with no SDK call made.
     */
    @Override
    public void requestBannerAD(POAdvertisementInfo poAdvertisementInfo) {
                if (mBannerAdViewLoadResultListener != null) {
                    mBannerAdViewLoadResultListener.onFailLoadAd(this, POAdvertisementDefine.AdErrorResult.NOT_IMPLEMENT_ERROR);
                }
    }

    /**
     * The registration overrides only delegate to the base class; the listeners are read back here
     * through inherited fields such as mADViewResultListener.
     */
    @Override
    public void registerAdViewLoadResultListener(NativeAdViewLoadResultListener listener) {
        super.registerAdViewLoadResultListener(listener);
    }

    @Override
    public void registerInterstitialAdResultListener(InterstitialAdResultListener listener) {
        super.registerInterstitialAdResultListener(listener);
    }

    @Override
    public void registerRewardedAdResultListener(RewardedAdResultListener listener) {
        super.registerRewardedAdResultListener(listener);
    }

    @Override
    public void registerBannerAdResultListener(BannerAdViewLoadResultListener listener) {
        super.registerBannerAdResultListener(listener);
    }

    /**
     * The lifecycle hooks have empty bodies, so no field of this class is released, paused or
     * resumed by them.
     */
    @Override
    public void onDestroy() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }
}
