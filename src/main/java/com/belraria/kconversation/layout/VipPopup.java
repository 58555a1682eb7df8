/*
 * A popup that offers two choices, watching an ad or making a purchase. The constructor inflates
 * the layout, greys out the ad card when ads are disabled, and then wires the close, watch-ad and
 * purchase controls to a VipPopupListener. Purchase, and watch-ad while ads are enabled, call
 * dismiss first and then onPurchase or onWatchAd with the stored reward listener. With ads off,
 * the watch-ad control only shows a short toast and the popup stays open.
 */
package com.belraria.kconversation.layout;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.belraria.kconversation.R;
import com.belraria.kconversation.controller.ads.RewardedAdManager.OnRewardDismissedListener;
import com.belraria.kconversation.widget.AutoResizeWithFontTextView;
import com.belraria.kconversation.widget.CircularCardView;

import java.util.HashMap;

public final class VipPopup extends LinearLayout {
    private final Context context;
    private final VipPopupListener handler;
    private final boolean adsEnabled;
    /**
     * Not used by the popup itself; it is handed unchanged to onWatchAd.
     */
    private final OnRewardDismissedListener adListener;
    private View rootView;
    private HashMap viewCache;

    public interface VipPopupListener {
        void dismiss();
        void onWatchAd(OnRewardDismissedListener listener);
        void onPurchase();
    }

    public VipPopup(@NonNull Context context,
                    @NonNull VipPopupListener handler,
                    boolean adsEnabled,
                    @NonNull OnRewardDismissedListener adListener) {
        super(context);
        this.context = context;
        this.handler = handler;
        this.adsEnabled = adsEnabled;
        this.adListener = adListener;

        // The order matters: initAdsCard inflates the children that setupClickListeners then looks
        // up.
        initAdsCard();
        setupClickListeners();
    }

    /**
     * 使用 LayoutInflater 正常加载布局
     */
    public final void initAdsCard() {
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_vip_popup, this);

        if (!this.adsEnabled) {
            CircularCardView cdvAds = (CircularCardView) findCachedView(R.id.cdvAds);
            // This greying is only visual; the watch-ad click handler checks adsEnabled again on
            // its own.
            cdvAds.setCardBackgroundColor(Color.GRAY);
            cdvAds.setCardElevation(0);
        }
    }

    /**
     * 绑定点击事件
     */
    private void setupClickListeners() {
        ImageView btnClose = (ImageView) findCachedView(R.id.imgClose);
        // Close only dismisses; the listener gets no other callback.
        btnClose.setOnClickListener(view -> handler.dismiss());

        AutoResizeWithFontTextView txtWatchAd = (AutoResizeWithFontTextView) findCachedView(R.id.tvWatchAds);
        txtWatchAd.setOnClickListener(view -> {
            // adsEnabled was fixed in the constructor, so each tap takes the same branch.
            if (adsEnabled) {
                handler.dismiss();
                handler.onWatchAd(adListener);
            } else {
                Toast.makeText(getContext(), R.string.text_hint_no_ads, Toast.LENGTH_SHORT).show();
            }
        });

        AutoResizeWithFontTextView txtPurchase = (AutoResizeWithFontTextView) findCachedView(R.id.tvPurchase);
        txtPurchase.setOnClickListener(view -> {
            handler.dismiss();
            handler.onPurchase();
        });
    }

    /**
     * Looks a view up once and keeps it for later calls
     */
    public View findCachedView(int viewId) {
        if (this.viewCache == null) this.viewCache = new HashMap();
        View view = (View) this.viewCache.get(viewId);
        if (view == null) {
            view = this.findViewById(viewId);
            this.viewCache.put(viewId, view);
        }
        return view;
    }
}
