// Stand-in for the store's billing service (not the real one): one fixed price, nothing owned, every purchase unpaid.
package billing;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class BillingStore {
    // Only test code adds product ids here (by reflection) to make them owned.
    private static final Set<String> owned = ConcurrentHashMap.newKeySet();

    public interface PurchaseListener {
        void onPurchaseResult(boolean paid);
    }

    private BillingStore() {
    }

    public static String getPrice(String productId) {
        return "$2.99";
    }

    public static boolean isOwned(Context ctx, String productId) {
        return owned.contains(productId);
    }

    public static void purchase(Activity activity, String productId, PurchaseListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onPurchaseResult(false));
    }
}
