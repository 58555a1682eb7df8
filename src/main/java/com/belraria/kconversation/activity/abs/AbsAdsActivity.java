/*
 * Holds one activity's banner, interstitial and rewarded ad managers, plus a single static
 * lastAdTime that all activities share. Each manager is created only while isPurchased is false:
 * initFullScreenAds makes the interstitial and rewarded ones, and initBannerAds makes the banner
 * once a subclass supplies a container. showInterstitialAd checks the purchase, the manager and
 * the gap against lastAdTime, and it stamps the time only when an ad really shows. Subclasses
 * override the hook methods to turn ads on for resume, destroy, banners and native rows.
 */
package com.belraria.kconversation.activity.abs;

import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.belraria.kconversation.audio.PurchaseHelper;
import com.belraria.kconversation.controller.ads.BannerAdManager;
import com.belraria.kconversation.controller.ads.InterstitialAdManager;
import com.belraria.kconversation.controller.ads.NativeAdLoader;
import com.belraria.kconversation.controller.ads.RewardedAdManager;
import com.google.android.gms.ads.nativead.NativeAd;

import java.util.ArrayList;

public class AbsAdsActivity extends AppCompatActivity implements NativeAdLoader.NativeAdsListener {
    public static final AdsCompanion Companion = new AdsCompanion();
    /**
     * Static, so it is one value for the whole process; it starts at 0, so the first gap check
     * always passes.
     */
    private static long lastAdTime;
    private BannerAdManager bannerAdManager;
    private InterstitialAdManager interstitialAdManager;
    private RewardedAdManager rewardedAdManager;

    public static final class AdsCompanion {
        private AdsCompanion() {
        }

        public final long getLastAdTime() {
            return lastAdTime;
        }

        /**
         * AdSessionGate calls this too, so closing the rating dialog or dismissing an ad restarts
         * the same gap.
         */
        public final void markAdShown() {
            lastAdTime = System.currentTimeMillis();
        }
    }

    /**
     * These hooks default to no ad on resume or destroy and no banner container, until a subclass
     * overrides them.
     */
    public boolean shouldShowAdOnResume() {
        return false;
    }

    public boolean shouldShowAdOnDestroy() {
        return false;
    }

    public FrameLayout getAdContainer() {
        return null;
    }

    @Override
    public void onAdsLoaded(ArrayList<NativeAd> list) {
    }

    public boolean isPurchased() {
        return PurchaseHelper.PurchaseChecker.isPurchased(this);
    }

    /**
     * For buyers both managers stay null, so showInterstitialAd returns false and the rewarded
     * calls do nothing; the null checks keep existing managers on repeated calls.
     */
    protected void initFullScreenAds() {
        if (isPurchased()) {
            return;
        }
        if (interstitialAdManager == null) {
            interstitialAdManager = new InterstitialAdManager(this);
        }
        if (rewardedAdManager == null) {
            rewardedAdManager = new RewardedAdManager(this);
        }
    }

    public void initBannerAds() {
        FrameLayout container = getAdContainer();
        // The last guard stops a second call from adding another banner on top of the first.
        if (isPurchased() || container == null || bannerAdManager != null) {
            return;
        }
        bannerAdManager = new BannerAdManager(this, container);
    }

    public void refreshBannerAds() {
        if (bannerAdManager != null) {
            // The old banner is destroyed before the field is cleared, and initBannerAds then
            // checks the purchase again.
            bannerAdManager.destroy();
            bannerAdManager = null;
        }
        initBannerAds();
    }

    public void initNativeAds(int count) {
        if (!isPurchased()) {
            // The loader is not kept; its results come back to this activity through onAdsLoaded.
            new NativeAdLoader(this, count, this);
        }
    }

    // Full-screen ads keep a 30 second gap between each other (app-open, rewarded, interstitial)
    public boolean showInterstitialAd(boolean checkGap) {
        if (isPurchased() || interstitialAdManager == null) {
            return false;
        }
        // Example: lastAdTime 100000 and now 120000 gives 20000 < 30000, so nothing shows;
        // checkGap false skips this test.
        if (checkGap && System.currentTimeMillis() - lastAdTime < 30000) {
            return false;
        }
        // When showAd reports false, lastAdTime stays as it was and the next call can try again.
        if (!interstitialAdManager.showAd(this)) {
            return false;
        }
        Companion.markAdShown();
        return true;
    }

    public boolean isRewardedAdAvailable() {
        return rewardedAdManager != null && rewardedAdManager.isRewardValid();
    }

    public boolean isRewardedAdReady() {
        return rewardedAdManager != null && rewardedAdManager.isReady();
    }

    public void showRewardedAd(RewardedAdManager.OnRewardDismissedListener listener) {
        if (rewardedAdManager != null) {
            // With no manager, nothing shows and the listener is never called.
            rewardedAdManager.showAd(this, listener);
        }
    }
}
