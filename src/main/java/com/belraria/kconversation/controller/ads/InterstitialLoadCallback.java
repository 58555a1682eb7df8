/*
 * Receives the result of one interstitial load for an InterstitialAdManager. A loaded ad is stored
 * in the manager; a failure clears the manager's ad and posts a retry on the main thread after 30
 * seconds. The fields are package-visible so that InterstitialReloadRunnable can reach the manager
 * and the context.
 */
package com.belraria.kconversation.controller.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import kotlin.jvm.internal.Intrinsics;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    final Context context;
    final InterstitialAdManager manager;

    InterstitialLoadCallback(InterstitialAdManager interstitialAdManager, Context context) {
        this.manager = interstitialAdManager;
        this.context = context;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        Intrinsics.checkNotNullParameter(adError, "adError");
        // With the ad cleared, the manager's null check passes, so the delayed retry actually
        // sends a request.
        InterstitialAdManager.setInterstitialAd(this.manager, null);
        // Retry loading after 30 seconds
        new Handler(Looper.getMainLooper()).postDelayed(new InterstitialReloadRunnable(this), 30000L);
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        Intrinsics.checkNotNullParameter(interstitialAd, "interstitialAd");
        InterstitialAdManager.setInterstitialAd(this.manager, interstitialAd);
    }

}
