/*
 * Receives the result of one rewarded-ad load for a RewardedAdManager. A loaded ad is stored in
 * the manager; a failure clears the manager's ad and posts a retry on the main thread after 30
 * seconds. The fields are package-visible so that RewardedReloadRunnable can reach the manager and
 * the context.
 */
package com.belraria.kconversation.controller.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import kotlin.jvm.internal.Intrinsics;

public final class RewardedLoadCallback extends RewardedAdLoadCallback {
    final Context context;
    final RewardedAdManager manager;

    RewardedLoadCallback(RewardedAdManager rewardedAdManager, Context context) {
        this.manager = rewardedAdManager;
        this.context = context;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        Intrinsics.checkNotNullParameter(adError, "adError");
        Log.d("linden", "mRewardedAd onAdFailedToLoad");
        // With the ad cleared, the manager's null check passes, so the delayed retry actually
        // sends a request.
        RewardedAdManager.setRewardedAd(this.manager, null);
        // Retry loading after 30 seconds
        new Handler(Looper.getMainLooper()).postDelayed(new RewardedReloadRunnable(this), 30000L);
    }

    @Override
    public void onAdLoaded(RewardedAd rewardedAd) {
        Intrinsics.checkNotNullParameter(rewardedAd, "rewardedAd");
        RewardedAdManager.setRewardedAd(this.manager, rewardedAd);
    }

}
