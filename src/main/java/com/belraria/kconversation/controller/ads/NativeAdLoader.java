/*
 * Requests a batch of native ads as soon as it is constructed, unless the user has purchased, and
 * hands the collected ads to the listener once the ad loader stops loading. Each loaded ad is
 * appended to one shared list. Both the per-ad callback and the failure callback check isLoading,
 * so the listener is called when the last request of the batch finishes, whether it succeeded or
 * failed. The listener gets the live list itself. For purchasers no request is made and the
 * listener is never called.
 */
package com.belraria.kconversation.controller.ads;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.belraria.kconversation.R;
import com.belraria.kconversation.audio.PurchaseHelper;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class NativeAdLoader {
    private AdLoader adLoader;
    /**
     * The requested number of ads; 0 is treated as 1 when the request is made.
     */
    private int adCount;
    private Activity activity;
    private final ArrayList<NativeAd> nativeAds;
    private NativeAdsListener listener;

    public interface NativeAdsListener {
        void onAdsLoaded(ArrayList<NativeAd> list);
    }

    public NativeAdLoader(Activity activity, int adCount, NativeAdsListener nativeAdsListener) {
        Intrinsics.checkNotNullParameter(activity, "act");
        Intrinsics.checkNotNullParameter(nativeAdsListener, "listener");
        this.activity = activity;
        this.adCount = adCount;
        this.listener = nativeAdsListener;
        this.nativeAds = new ArrayList<>();
        loadAds();
    }

    /**
     * Throws UninitializedPropertyAccessException if read before loadAds assigns the loader; the
     * callbacks that read it exist only after that assignment.
     */
    public static final AdLoader getAdLoader(NativeAdLoader nativeAdLoader) {
        AdLoader loader = nativeAdLoader.adLoader;
        if (loader == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adLoader");
        }
        return loader;
    }

    public static final ArrayList getNativeAds(NativeAdLoader nativeAdLoader) {
        return nativeAdLoader.nativeAds;
    }

    private final void loadAds() {
        if (PurchaseHelper.PurchaseChecker.isPurchased(this.activity)) {
            return;
        }
        AdLoader loader = new AdLoader.Builder(this.activity, this.activity.getString(R.string.ads_native_id)).forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public final void onNativeAdLoaded(NativeAd nativeAd) {
                Intrinsics.checkNotNullParameter(nativeAd, "ad");
                NativeAdLoader.getNativeAds(NativeAdLoader.this).add(nativeAd);
                // Report once the whole batch has finished loading
                if (!NativeAdLoader.getAdLoader(NativeAdLoader.this).isLoading()) {
                    NativeAdLoader.this.getListener().onAdsLoaded(NativeAdLoader.getNativeAds(NativeAdLoader.this));
                }
            }
        }).withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                Intrinsics.checkNotNullParameter(adError, "adError");
                // The same check on failure means a batch in which every request fails still
                // reaches the listener, with an empty list.
                if (!NativeAdLoader.getAdLoader(NativeAdLoader.this).isLoading()) {
                    NativeAdLoader.this.getListener().onAdsLoaded(NativeAdLoader.getNativeAds(NativeAdLoader.this));
                }
            }
        }).withNativeAdOptions(new NativeAdOptions.Builder().build()).build();
        Intrinsics.checkNotNullExpressionValue(loader, "AdLoader.Builder(act, ac\u2026   )\n            .build()");
        this.adLoader = loader;
        if (loader == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adLoader");
        }
        AdRequest adRequest = new AdRequest.Builder().build();
        int counter = this.adCount;
        // Example: adCount 0 requests one ad, and adCount 3 requests three.
        if (counter == 0) {
            counter = 1;
        }
        loader.loadAds(adRequest, counter);
    }

    public final NativeAdsListener getListener() {
        return this.listener;
    }
}
