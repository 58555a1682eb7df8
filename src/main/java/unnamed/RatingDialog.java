/*
 * Keeps a single app-wide dialog in static fields and shows it through the nested helper. Each
 * show first dismisses any held dialog, wraps a view in a new AlertDialog with a transparent
 * window background, and stores it in the shared slot. Rating prompts are gated by a stored
 * preference, the shown flag, usage time and spacing from the last ad, unless the caller marks
 * them voluntary. The shown flag stays true until markDialogDismissed runs, because dismissDialog
 * does not reset it.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;

import com.belraria.kconversation.MyApplication;
import com.belraria.kconversation.activity.abs.AbsAdsActivity;
import com.belraria.kconversation.audio.PreferenceHelper;
import com.belraria.kconversation.layout.RatingView;

public final class RatingDialog {
    /**
     * Reassigned on every show and still held after the dialog is dismissed.
     */
    private static AlertDialog dialog;
    private static boolean reminderShown;
    /**
     * While this is true, non-voluntary rating prompts are refused.
     */
    private static boolean dialogShown;

    public static final RatingDialogHelper Companion = new RatingDialogHelper();

    public static final AlertDialog getDialog() {
        return dialog;
    }

    public static final boolean isReminderShown() {
        return reminderShown;
    }

    public static final boolean isDialogShown() {
        return dialogShown;
    }

    public static final void setDialog(AlertDialog newDialog) {
        dialog = newDialog;
    }

    public static final void setReminderShown(boolean shown) {
        reminderShown = shown;
    }

    public static final void setDialogShown(boolean shown) {
        dialogShown = shown;
    }

    public static final class RatingDialogHelper {

        // Default-argument entry points: bit 4 of the mask means the trailing flag was omitted (false).
        public static boolean showDialog$default(RatingDialogHelper helper, Context context, View view, boolean canceledOnTouchOutside, int mask, Object marker) {
            return helper.showDialog(context, view, (mask & 4) != 0 ? false : canceledOnTouchOutside);
        }

        /**
         * Same mask rule as above: when bit 4 is set, isVoluntary is forced to false.
         */
        public static boolean showRatingDialog$default(RatingDialogHelper helper, Context context, boolean closeOnDone, boolean isVoluntary, int mask, Object marker) {
            return helper.showRatingDialog(context, closeOnDone, (mask & 4) != 0 ? false : isVoluntary);
        }

        /**
         * Dismisses the held dialog only if it is showing; any exception is printed and swallowed.
         */
        public final void dismissDialog() {
            try {
                if (RatingDialog.getDialog() != null) {
                    Dialog current = RatingDialog.getDialog();
                    if (current.isShowing()) {
                        current.dismiss();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        public final boolean isReminderShown() {
            return RatingDialog.isReminderShown();
        }

        /**
         * True if either the shown flag or the preference under that key is set.
         */
        public final boolean shouldShowRating(Context context) {
            return RatingDialog.isDialogShown() || PreferenceHelper.getBoolean$default(PreferenceHelper.INSTANCE, context, "_PREF_NAME_NERVER_RATING_", false, 4, null);
        }

        public final void markDialogDismissed() {
            RatingDialog.setDialogShown(false);
        }

        public final void setReminderShown(boolean shown) {
            RatingDialog.setReminderShown(shown);
        }

        /**
         * Always returns true and, unlike showRatingDialog, neither checks nor sets the shown
         * flag.
         */
        public final boolean showDialog(Context context, View view, boolean canceledOnTouchOutside) {
            this.dismissDialog();
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setView(view);
            RatingDialog.setDialog(builder.create());
            Dialog current = RatingDialog.getDialog();
            current.setCanceledOnTouchOutside(canceledOnTouchOutside);

            // The transparent window background means only the supplied view is drawn, without the
            // default dialog background behind it.
            Window window = current.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }

            current.show();
            return true;
        }

        public final boolean showRatingDialog(Context context, boolean closeOnDone, boolean isVoluntary) {
            // Because && binds tighter than ||, a voluntary call skips every check here. Otherwise
            // the preference must be false, no rating dialog may be marked shown, and usage must
            // be at least 45000, so usage of 30000 returns false.
            if (!PreferenceHelper.getBoolean$default(PreferenceHelper.INSTANCE, context, "_PREF_NAME_NERVER_RATING_", false, 4, null) && !RatingDialog.isDialogShown() && MyApplication.Companion.getUsageTime() >= 45000L || isVoluntary) {
                long now = System.currentTimeMillis();
                AbsAdsActivity.AdsCompanion adsCompanion = AbsAdsActivity.Companion;
                // A non-voluntary prompt is also refused within 45000 ms of the last ad time; for
                // example, an ad shown 10000 ms ago makes this return false.
                if (now - adsCompanion.getLastAdTime() < 45000L && !isVoluntary) {
                    return false;
                }

                this.dismissDialog();
                adsCompanion.markAdShown();
                if (!isVoluntary) {
                    // Only automatic prompts set the reminder flag.
                    RatingDialog.Companion.setReminderShown(true);
                }

                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                RatingView ratingView = new RatingView(context, closeOnDone);
                builder.setView(ratingView);
                RatingDialog.setDialog(builder.create());
                Dialog current = RatingDialog.getDialog();

                Window window = current.getWindow();
                if (window != null) {
                    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                }

                current.show();
                // Set after show, so later automatic prompts fail until markDialogDismissed clears
                // it.
                RatingDialog.setDialogShown(true);
                return true;
            } else {
                return false;
            }
        }

        private RatingDialogHelper() {
        }
    }
}
