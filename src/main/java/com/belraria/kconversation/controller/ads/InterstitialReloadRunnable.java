package com.belraria.kconversation.controller.ads;

final class InterstitialReloadRunnable implements Runnable {
    final InterstitialLoadCallback loadCallback;

    InterstitialReloadRunnable(InterstitialLoadCallback interstitialLoadCallback) {
        this.loadCallback = interstitialLoadCallback;
    }

    @Override
    public final void run() {
        InterstitialLoadCallback interstitialLoadCallback = this.loadCallback;
        InterstitialAdManager.access$reloadAd(interstitialLoadCallback.manager, interstitialLoadCallback.context);
    }

}
