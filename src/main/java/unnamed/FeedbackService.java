/*
 * Declares the form-encoded POST that submits the feedback fields and parses the server's reply as
 * a Gson JsonObject.
 */
package unnamed;

import com.google.gson.JsonObject;

import retrofit2.http.POST;

import retrofit2.Call;

public interface FeedbackService {
    @retrofit2.http.FormUrlEncoded
    @POST("/api/v1/mobile/feedback/add")
    Call<JsonObject> submitFeedback(@retrofit2.http.Field("app") String app, @retrofit2.http.Field("platform") String platform, @retrofit2.http.Field("rating") int rating, @retrofit2.http.Field("message") String message, @retrofit2.http.Field("info") String info);
}
