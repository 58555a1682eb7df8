// Stand-in for Google's ad SDK (not the real SDK): a rewarded test ad that loads at once, shows, rewards and dismisses itself.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public final class RewardedAd {
    private FullScreenContentCallback callback;

    private RewardedAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest adRequest, RewardedAdLoadCallback loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.onAdLoaded(new RewardedAd()));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity, OnUserEarnedRewardListener rewardListener) {
        FullScreenContentCallback shown = callback;
        Handler handler = new Handler(Looper.getMainLooper());
        if (shown != null) {
            handler.post(shown::onAdShowedFullScreenContent);
        }
        // The reward is always granted, callback or not, before dismissal; the SDK grants it only
        // when the user earns it.
        handler.post(() -> rewardListener.onUserEarnedReward(new RewardItem()));
        if (shown != null) {
            handler.post(shown::onAdDismissedFullScreenContent);
        }
    }
}
