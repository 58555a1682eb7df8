/*
 * Ignores any response, including HTTP error statuses, and prints the stack trace of network or
 * conversion failures.
 */
package unnamed;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class FeedbackCallback implements Callback<JsonObject> {

    FeedbackCallback() {
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable throwable) {
        throwable.printStackTrace();
    }
}
