package com.belraria.kconversation.controller.ads;

/**
 * Delayed retry posted by InterstitialLoadCallback after a failed load: when run, it asks the same
 * manager to load again with the saved context, which does nothing if an ad has arrived in the
 * meantime.
 */
final class InterstitialReloadRunnable implements Runnable {
    final InterstitialLoadCallback loadCallback;

    InterstitialReloadRunnable(InterstitialLoadCallback interstitialLoadCallback) {
        this.loadCallback = interstitialLoadCallback;
    }

    @Override
    public final void run() {
        InterstitialAdManager.reloadAd(this.loadCallback.manager, this.loadCallback.context);
    }

}
