// Stand-in for Google's ad SDK (not the real SDK): loads `count` plain native test ads.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public final class AdLoader {
    private final NativeAd.OnNativeAdLoadedListener listener;
    private int pending;

    private AdLoader(NativeAd.OnNativeAdLoadedListener listener) {
        this.listener = listener;
    }

    public boolean isLoading() {
        return pending > 0;
    }

    // Each ad arrives in its own main-looper message; isLoading() is false when the last one arrives.
    public void loadAds(AdRequest adRequest, int count) {
        pending += count;
        for (int i = 1; i <= count; i++) {
            NativeAd ad = new NativeAd("Test ad " + i, "Test ad body " + i, "Open");
            new Handler(Looper.getMainLooper()).post(() -> {
                pending--;
                listener.onNativeAdLoaded(ad);
            });
        }
    }

    public static final class Builder {
        private NativeAd.OnNativeAdLoadedListener listener;

        public Builder(Context context, String adUnitId) {
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            this.listener = listener;
            return this;
        }

        // Loads never fail here, so the listener is not called.
        public Builder withAdListener(AdListener adListener) {
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(listener);
        }
    }
}
