/*
 * Shows an app-open ad each time the process as a whole comes to the foreground, unless the user
 * has purchased. The constructor registers for per-activity callbacks, which keep currentActivity
 * on the most recently started or resumed activity. It also observes the process lifecycle, and
 * ON_START calls showAdIfAvailable. A loaded ad is cached with its load time and stays usable for
 * four hours. Showing is skipped within 30 seconds of another full-screen ad, using the last-ad
 * time shared through AbsAdsActivity. Dismissal and show failure both clear the cached ad and load
 * the next one; the first load happens on the first foreground, when nothing is cached yet.
 */
package com.belraria.kconversation.controller.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.belraria.kconversation.MyApplication;
import com.belraria.kconversation.R;
import com.belraria.kconversation.activity.abs.AbsAdsActivity;
import com.belraria.kconversation.audio.PurchaseHelper;

import kotlin.jvm.internal.Intrinsics;

import java.util.Date;

import unnamed.session.AdSessionGate;

public final class AppOpenAds implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    private final MyApplication application;
    /**
     * Set to null whenever any activity is destroyed, until the next one starts or resumes;
     * showAdIfAvailable passes this field to show as it is.
     */
    private Activity currentActivity;
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;
    /**
     * Wall-clock milliseconds of the last successful load; it is 0 until then.
     */
    private long loadTime;
    private AppOpenAd appOpenAd;
    /**
     * Becomes true only once the ad is actually on screen and goes back to false on dismissal, so
     * a repeated ON_START during the ad does not show a second one.
     */
    private boolean isShowingAd;

    /**
     * The process lifecycle's ON_START fires when the app as a whole returns to the foreground,
     * not on every switch between activities.
     */
    public AppOpenAds(MyApplication myApplication) {
        Intrinsics.checkNotNullParameter(myApplication, "myApplication");
        this.application = myApplication;
        myApplication.registerActivityLifecycleCallbacks(this);
        LifecycleOwner lifecycleOwner = ProcessLifecycleOwner.get();
        Intrinsics.checkNotNullExpressionValue(lifecycleOwner, "ProcessLifecycleOwner.get()");
        lifecycleOwner.getLifecycle().addObserver(this);
    }

    /**
     * These static setters let the anonymous callbacks write the private fields.
     */
    public static final void setAppOpenAd(AppOpenAds appOpenAds, AppOpenAd ad) {
        appOpenAds.appOpenAd = ad;
    }

    public static final void setLoadTime(AppOpenAds appOpenAds, long time) {
        appOpenAds.loadTime = time;
    }

    public static final void setShowingAd(AppOpenAds appOpenAds, boolean showing) {
        appOpenAds.isShowingAd = showing;
    }

    private final AdRequest createAdRequest() {
        AdRequest adRequest = new AdRequest.Builder().build();
        Intrinsics.checkNotNullExpressionValue(adRequest, "AdRequest.Builder().build()");
        return adRequest;
    }

    private final boolean isAdAvailable() {
        // Example: an ad loaded at time t stays available while now - t is below 4 × 3,600,000 =
        // 14,400,000 ms.
        return this.appOpenAd != null && wasLoadedWithin(4L);
    }

    private final void showAdIfAvailable() {
        // Skip when another full-screen ad was shown less than 30 seconds ago
        if (System.currentTimeMillis() - AbsAdsActivity.Companion.getLastAdTime() < 30000) {
            return;
        }
        // When no fresh ad is cached, or one is already showing, a load is started instead, so an
        // ad can be ready for the next foreground.
        if (this.isShowingAd || !isAdAvailable()) {
            loadAd();
            return;
        }
        AppOpenAd ad = this.appOpenAd;
        if (ad != null) {
            // The callback is installed before show is called so that the shown, dismissed and
            // failed events all reach it.
            ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    // The shared last-ad time is refreshed again on dismissal, so the 30-second
                    // gap counts from when the ad closed rather than when it opened.
                    AbsAdsActivity.Companion.markAdShown();
                    AppOpenAds.setAppOpenAd(AppOpenAds.this, null);
                    AppOpenAds.setShowingAd(AppOpenAds.this, false);
                    AdSessionGate.onAdDismissed();
                    AppOpenAds.this.loadAd();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    Intrinsics.checkNotNullParameter(adError, "adError");
                    // The showing flag is left unchanged here because onAdShowedFullScreenContent
                    // never ran to set it.
                    AppOpenAds.setAppOpenAd(AppOpenAds.this, null);
                    AppOpenAds.this.loadAd();
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    AppOpenAds.setShowingAd(AppOpenAds.this, true);
                }
            });
        }
        // The shared last-ad time is marked before show, so other ad code that checks it holds off
        // straight away.
        AbsAdsActivity.Companion.markAdShown();
        AppOpenAd adToShow = this.appOpenAd;
        Intrinsics.checkNotNull(adToShow);
        adToShow.show(this.currentActivity);
    }

    private final boolean wasLoadedWithin(long numHours) {
        // Uses the same Date-based clock that onAdLoaded uses to store loadTime.
        return new Date().getTime() - this.loadTime < numHours * 3600000L;
    }

    public void loadAd() {
        // A cached ad that is still within four hours makes this a no-op; otherwise a new request
        // goes out.
        if (isAdAvailable()) {
            return;
        }
        this.loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Failures are ignored here; the next attempt comes from the next foreground or
                // the next dismissal.
                Intrinsics.checkNotNullParameter(loadAdError, "loadAdError");
            }

            @Override
            public void onAdLoaded(AppOpenAd ad) {
                Intrinsics.checkNotNullParameter(ad, "ad");
                AppOpenAds.setAppOpenAd(AppOpenAds.this, ad);
                // The time recorded here is what wasLoadedWithin measures the four-hour window
                // from.
                AppOpenAds.setLoadTime(AppOpenAds.this, new Date().getTime());
            }
        };
        AdRequest adRequest = createAdRequest();
        String adUnitId = this.application.getString(R.string.ads_open_id);
        AppOpenAd.load(this.application, adUnitId, adRequest, 1, this.loadCallback);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Cleared when any activity is destroyed, not only the current one.
        this.currentActivity = null;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Tracks the front activity so show has one to present over.
        this.currentActivity = activity;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(outState, "outState");
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void onStart() {
        // Purchasers get neither a shown ad nor a load request.
        if (PurchaseHelper.PurchaseChecker.isPurchased(this.application)) {
            return;
        }
        showAdIfAvailable();
    }

}
