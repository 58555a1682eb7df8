/*
 * Base activity that runs every screen in the saved language and ties ads and the lifetime
 * purchase to the lifecycle. attachBaseContext builds a locale from the saved code before the
 * activity gets its resources, and onCreate then prepares the full-screen ad managers. The resumed
 * and wasPaused flags let an interstitial show on return only after an earlier pause, and only for
 * subclasses that opt in. A purchase through the popup ends in onPurchased, which rebuilds the
 * banner.
 */
package com.belraria.kconversation.activity.abs

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import billing.BillingStore
import com.belraria.kconversation.audio.PurchaseHelper
import com.belraria.kconversation.language.LanguageStore
import com.belraria.kconversation.layout.PurchasePopup
import java.util.Locale

open class AbsActivity : AbsAdsActivity() {
    private var resumed = false
    private var wasPaused = false
    private var purchaseDialog: AlertDialog? = null

    // Every screen runs in the saved language ("zh_CN" -> language zh, country CN)
    override fun attachBaseContext(newBase: Context) {
        LanguageStore.companion.applySavedLanguage(newBase)
        // A code without "_", such as "en", splits into one part and gives a language-only Locale;
        // parts after the second are ignored.
        val code = LanguageStore.companion.getSavedLanguage(newBase).code.split("_")
        val configuration = Configuration(newBase.resources.configuration)
        configuration.setLocale(if (code.size > 1) Locale(code[0], code[1]) else Locale(code[0]))
        // The activity is attached to a new context that carries the changed configuration, and
        // newBase itself keeps its own.
        super.attachBaseContext(newBase.createConfigurationContext(configuration))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initFullScreenAds()
    }

    override fun onResume() {
        super.onResume()
        resumed = true
        // wasPaused is still false on the first resume, so no ad shows when the screen first
        // opens; passing true applies the 30 s gap.
        if (wasPaused && shouldShowAdOnResume()) showInterstitialAd(true)
    }

    override fun onPause() {
        resumed = false
        wasPaused = true
        super.onPause()
    }

    override fun onDestroy() {
        // Offered before super.onDestroy, while the activity can still show an ad.
        if (shouldShowAdOnDestroy()) showInterstitialAd(true)
        super.onDestroy()
    }

    fun isActivityResumed(): Boolean = resumed

    open fun initIapConnector() {
        // Only users who already own the product get onPurchased here; otherwise nothing happens.
        if (isPurchased()) onPurchased()
    }

    open fun onPurchased() {
        // Removes the current banner and calls initBannerAds, which creates no new one once
        // isPurchased reports true.
        refreshBannerAds()
    }

    open fun onPurchase() {
        // The dialog is kept in a field so the popup's dismiss callback can close it.
        purchaseDialog = AlertDialog.Builder(this).setView(PurchasePopup(this, object : PurchasePopup.PurchasePopupListener {
            override fun onConfirm() {
                // onPurchased runs only when the callback reports paid as true.
                BillingStore.purchase(this@AbsActivity, PurchaseHelper.VIP_PRODUCT_ID) { paid -> if (paid) onPurchased() }
            }

            override fun onClose() {}

            override fun dismiss() {
                purchaseDialog?.dismiss()
            }
        })).create()
        // A transparent window background leaves only the popup's own view visible.
        purchaseDialog!!.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        purchaseDialog!!.show()
    }
}
