/*
 * Builds an adaptive anchored banner inside a given container as soon as it is constructed. It
 * adds a new AdView to the container, sizes the banner to the container's width in dp, sets the
 * banner unit id from resources and requests an ad. A failed load calls destroy, which removes and
 * releases the view and hides the container; callers can also call destroy themselves.
 */
package com.belraria.kconversation.controller.ads;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.belraria.kconversation.R;

import kotlin.jvm.internal.Intrinsics;

public final class BannerAdManager {
    private final Activity act;
    private AdView bannerView;
    private final FrameLayout adContainer;

    public BannerAdManager(Activity activity, FrameLayout adContainer) {
        Intrinsics.checkNotNullParameter(activity, "act");
        Intrinsics.checkNotNullParameter(adContainer, "adContainer");
        this.act = activity;
        this.adContainer = adContainer;
        this.bannerView = new AdView(activity);
        adContainer.addView(this.bannerView);
        // Size and ad unit id are set before loadAd, which the ads SDK needs before it can load.
        this.bannerView.setAdSize(computeAdSize());
        this.bannerView.setAdUnitId(activity.getString(R.string.ads_banner_id));
        this.bannerView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                Intrinsics.checkNotNullParameter(adError, "adError");
                BannerAdManager.this.destroy();
            }
        });
        this.bannerView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Converts the available width from pixels to density-independent pixels and asks the SDK for
     * an adaptive banner size for the current orientation.
     */
    private final AdSize computeAdSize() {
        WindowManager windowManager = this.act.getWindowManager();
        Intrinsics.checkNotNullExpressionValue(windowManager, "act.windowManager");
        Display displayDefaultDisplay = windowManager.getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        displayDefaultDisplay.getMetrics(outMetrics);
        float density = outMetrics.density;
        float width = this.adContainer.getWidth();
        // Before layout the container has no width yet, so fall back to the screen width
        if (width == 0.0f) {
            width = outMetrics.widthPixels;
        }
        // Example: a 1080 px wide container at density 2.75 gives (int) 392.7 = 392 dp.
        int adWidth = (int) (width / density);
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this.act, adWidth);
        Intrinsics.checkNotNullExpressionValue(adSize, "AdSize.getCurrentOrienta\u2026annerAdSize(act, adWidth)");
        return adSize;
    }

    /**
     * Afterwards the container stays GONE and the AdView is destroyed; this manager does not
     * rebuild it, so showing a banner again takes a new BannerAdManager.
     */
    public final void destroy() {
        this.adContainer.removeView(this.bannerView);
        this.bannerView.destroy();
        this.adContainer.setVisibility(View.GONE);
    }
}
