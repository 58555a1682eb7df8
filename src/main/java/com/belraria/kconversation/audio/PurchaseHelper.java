/*
 * Keeps the lifetime product id in one place: PurchaseManager asks BillingStore for its price and
 * PurchaseChecker asks whether it is owned. PurchaseChecker also builds the path of the sound
 * folder.
 */
package com.belraria.kconversation.audio;

import android.content.Context;

import billing.BillingStore;

public final class PurchaseHelper {
    public static final String VIP_PRODUCT_ID = "vip_lifetime";
    public static final PurchaseManager Companion = new PurchaseManager();

    public static final class PurchaseManager {
        private PurchaseManager() {
        }

        public final String getLocalPrice(Context context) {
            return BillingStore.getPrice(VIP_PRODUCT_ID);
        }
    }

    public static final class PurchaseChecker {
        private PurchaseChecker() {
        }

        public static boolean isPurchased(Context context) {
            return BillingStore.isOwned(context, VIP_PRODUCT_ID);
        }

        public static String getSoundDirectory(Context context) {
            // Example: a files directory of /data/files gives /data/files/sound; DownloadTest
            // checks downloaded mp3s in this same folder.
            return context.getFilesDir().getPath() + "/sound";
        }
    }
}
