/*
 * Loads one rewarded ad at a time and shows it with a dismissal listener that runs only if the
 * user earned the reward within the last 30 seconds. Construction starts the first load, and
 * RewardedLoadCallback stores the ad or retries after 30 seconds. During showAd, the earned-reward
 * callback records rewardTime and the full-screen callback clears the cached ad once it is shown.
 * On dismissal it checks isRewardValid before calling the listener, then loads the next ad. showAd
 * also marks the last-ad time shared through AbsAdsActivity.
 */
package com.belraria.kconversation.controller.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.belraria.kconversation.R;
import com.belraria.kconversation.activity.abs.AbsAdsActivity;

import kotlin.jvm.internal.Intrinsics;

public final class RewardedAdManager {
    private RewardedAd rewardedAd;
    /**
     * Milliseconds of the last earned reward; it is 0 until one is earned, so isRewardValid is
     * false for a new manager.
     */
    private long rewardTime;

    public interface OnRewardDismissedListener {
        void onDismissed();
    }

    public RewardedAdManager(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        loadAd(context);
    }

    public static final void reloadAd(RewardedAdManager rewardedAdManager, Context context) {
        rewardedAdManager.loadAd(context);
    }

    public static final void setRewardedAd(RewardedAdManager rewardedAdManager, RewardedAd ad) {
        rewardedAdManager.rewardedAd = ad;
    }

    public static final void setRewardTime(RewardedAdManager rewardedAdManager, long time) {
        rewardedAdManager.rewardTime = time;
    }

    private final void loadAd(Context context) {
        // A cached ad blocks a new request, so calling this while one is loaded does nothing.
        if (this.rewardedAd == null) {
            AdRequest adRequest = new AdRequest.Builder().build();
            RewardedLoadCallback rewardedLoadCallback = new RewardedLoadCallback(this, context);
            String adUnitId = context.getString(R.string.ads_rewarded_id);
            RewardedAd.load(context, adUnitId, adRequest, rewardedLoadCallback);
        }
    }

    /**
     * True only after a load has succeeded and before the ad is shown, since showing clears the
     * cached ad.
     */
    public final boolean isReady() {
        return this.rewardedAd != null;
    }

    // True when the reward was earned within the last 30 seconds
    public final boolean isRewardValid() {
        // Example: a reward earned at time t and a dismissal at t + 12,000 ms gives 12,000 <
        // 30000, so the reward is valid; a dismissal 31,000 ms after earning is not.
        return System.currentTimeMillis() - this.rewardTime < 30000;
    }

    public final void showAd(Activity activity, OnRewardDismissedListener listener) {
        Intrinsics.checkNotNullParameter(activity, "act");
        Intrinsics.checkNotNullParameter(listener, "listener");
        // When nothing is loaded the method returns without calling the listener, so callers check
        // isReady first if they need another path.
        if (!isReady()) {
            return;
        }
        RewardedAd ad = this.rewardedAd;
        if (ad != null) {
            ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    Log.d("linden", "mRewardedAd onAdDismissedFullScreenContent");
                    // Closing the ad without earning leaves rewardTime at its old value, so the
                    // listener is skipped.
                    if (RewardedAdManager.this.isRewardValid()) {
                        listener.onDismissed();
                    }
                    // The ad was already cleared when it was shown; with the field null, the
                    // reload that follows passes the null check and requests the next ad.
                    RewardedAdManager.setRewardedAd(RewardedAdManager.this, null);
                    RewardedAdManager.reloadAd(RewardedAdManager.this, activity);
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    RewardedAdManager.setRewardedAd(RewardedAdManager.this, null);
                    RewardedAdManager.reloadAd(RewardedAdManager.this, activity);
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    RewardedAdManager.setRewardedAd(RewardedAdManager.this, null);
                }
            });
        }
        // Marking the shared last-ad time keeps the app-open ad from appearing within 30 seconds
        // of this one.
        AbsAdsActivity.Companion.markAdShown();
        // The field is read again here, after the full-screen callback has been set on the same
        // ad.
        RewardedAd adToShow = this.rewardedAd;
        if (adToShow != null) {
            adToShow.show(activity, new OnUserEarnedRewardListener() {
                @Override
                public final void onUserEarnedReward(RewardItem rewardItem) {
                    Log.d("linden", "mRewardedAd onUserEarnedReward");
                    RewardedAdManager.setRewardTime(RewardedAdManager.this, System.currentTimeMillis());
                }
            });
        }
    }
}
