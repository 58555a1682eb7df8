package unnamed.session;

import com.belraria.kconversation.activity.abs.AbsAdsActivity;

import unnamed.RatingDialog;

public final class AdSessionGate {
    private AdSessionGate() {
    }

    /** The rating dialog was closed: dismiss it and restart the shared full-screen gap. */
    public static void notifyClosed() {
        RatingDialog.Companion.dismissDialog();
        RatingDialog.Companion.markDialogDismissed();
        AbsAdsActivity.Companion.markAdShown();
    }

    public static void onAdDismissed() {
        AbsAdsActivity.Companion.markAdShown();
    }
}
