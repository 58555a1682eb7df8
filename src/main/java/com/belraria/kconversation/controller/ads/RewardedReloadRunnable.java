package com.belraria.kconversation.controller.ads;

final class RewardedReloadRunnable implements Runnable {
    final RewardedLoadCallback loadCallback;

    RewardedReloadRunnable(RewardedLoadCallback rewardedLoadCallback) {
        this.loadCallback = rewardedLoadCallback;
    }

    @Override
    public final void run() {
        RewardedLoadCallback rewardedLoadCallback = this.loadCallback;
        RewardedAdManager.access$reloadAd(rewardedLoadCallback.manager, rewardedLoadCallback.context);
    }

}
