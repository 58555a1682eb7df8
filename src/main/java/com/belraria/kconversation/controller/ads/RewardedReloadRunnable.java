package com.belraria.kconversation.controller.ads;

/**
 * Delayed retry posted by RewardedLoadCallback after a failed load: when run, it asks the same
 * manager to load again with the saved context, which does nothing if an ad is already cached.
 */
final class RewardedReloadRunnable implements Runnable {
    final RewardedLoadCallback loadCallback;

    RewardedReloadRunnable(RewardedLoadCallback rewardedLoadCallback) {
        this.loadCallback = rewardedLoadCallback;
    }

    @Override
    public final void run() {
        RewardedAdManager.reloadAd(this.loadCallback.manager, this.loadCallback.context);
    }

}
