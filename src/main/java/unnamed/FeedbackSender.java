/*
 * Submits feedback asynchronously through the shared service. It sends the app's package name, a
 * fixed "android" platform, the rating, the message and the device details, and enqueues a
 * callback that only logs failures.
 */
package unnamed;

import android.content.Context;

import com.belraria.kconversation.audio.DeviceInfo;

import com.google.gson.JsonObject;

import retrofit2.Call;

public final class FeedbackSender {
    public static final FeedbackSender INSTANCE = new FeedbackSender();
    public final void sendFeedback(Context context, int rating, String feedback) {
        FeedbackService feedbackService = ApiClient.instance.getService();
        String packageName = context.getPackageName();
        Call<JsonObject> call = feedbackService.submitFeedback(packageName, "android", rating, feedback, DeviceInfo.Companion.getDeviceDetails());
        call.enqueue(new FeedbackCallback());
    }

    private FeedbackSender() {
    }
}
