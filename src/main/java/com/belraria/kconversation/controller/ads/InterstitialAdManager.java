/*
 * Keeps at most one loaded interstitial ad and shows it on request. Construction starts the first
 * load, and InterstitialLoadCallback stores the result or, on failure, schedules a retry after 30
 * seconds through InterstitialReloadRunnable. showAd returns false when nothing is loaded.
 * Otherwise it installs a callback that clears the cached ad once it is shown and loads the next
 * one after dismissal or failure, then shows the ad and returns true.
 */
package com.belraria.kconversation.controller.ads;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.belraria.kconversation.R;

import kotlin.jvm.internal.Intrinsics;

public final class InterstitialAdManager {
    private InterstitialAd interstitialAd;

    public InterstitialAdManager(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        loadAd(context);
    }

    /**
     * Static bridges that let the callbacks and the retry runnable in this package load again or
     * set the cached ad.
     */
    public static final void reloadAd(InterstitialAdManager interstitialAdManager, Context context) {
        interstitialAdManager.loadAd(context);
    }

    public static final void setInterstitialAd(InterstitialAdManager interstitialAdManager, InterstitialAd ad) {
        interstitialAdManager.interstitialAd = ad;
    }

    private final void loadAd(Context context) {
        // A cached ad blocks a new request; while a request is still pending the field is null, so
        // another call at that time issues another request.
        if (this.interstitialAd == null) {
            AdRequest adRequest = new AdRequest.Builder().build();
            // The callback keeps the context so that a failed load can retry with it.
            InterstitialLoadCallback loadCallback = new InterstitialLoadCallback(this, context);
            String adUnitId = context.getString(R.string.ads_popup_id);
            InterstitialAd.load(context, adUnitId, adRequest, loadCallback);
        }
    }

    /**
     * true means an ad was handed to show; false means no ad was loaded and the caller goes on
     * without one.
     */
    public final boolean showAd(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        InterstitialAd ad = this.interstitialAd;
        if (ad == null) {
            return false;
        }
        if (ad != null) {
            ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    // The cached reference was already cleared when the ad was shown, so this
                    // reload passes the null check and requests a new ad.
                    InterstitialAdManager.reloadAd(InterstitialAdManager.this, activity);
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    InterstitialAdManager.setInterstitialAd(InterstitialAdManager.this, null);
                    InterstitialAdManager.reloadAd(InterstitialAdManager.this, activity);
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    // Clearing the ad as soon as it is shown makes a second showAd call during the
                    // ad return false instead of reusing it.
                    InterstitialAdManager.setInterstitialAd(InterstitialAdManager.this, null);
                }
            });
        }
        // Reads the field again after the callback is installed; nothing between the earlier null
        // check and this line clears it.
        InterstitialAd adToShow = this.interstitialAd;
        Intrinsics.checkNotNull(adToShow);
        adToShow.show(activity);
        return true;
    }
}
