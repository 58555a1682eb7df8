/*
 * Holds one lazily built Retrofit FeedbackService aimed at the configured server URL. It uses an
 * OkHttp client with the pass-through interceptor and Gson conversion.
 */
package unnamed;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import app.network.gson.GsonConverterFactory;
import com.belraria.kconversation.appinfo.AppInfo;

public final class ApiClient {

    private static FeedbackService service;
    public static final ApiClient instance = new ApiClient();

    private ApiClient() {
    }

    public final FeedbackService getService() {
        // The service is built on the first call and reused afterward, because the field is
        // static.
        if (service == null) {
            OkHttpClient client = (new OkHttpClient.Builder()).addInterceptor(PassthroughInterceptor.INSTANCE).build();
            service = (new Retrofit.Builder()).baseUrl(AppInfo.getServerUrl()).client(client).addConverterFactory(GsonConverterFactory.create()).build().create(FeedbackService.class);
        }

        return service;
    }
}
