package unnamed;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import app.network.gson.GsonConverterFactory;

public final class ApiClient {

    private static FeedbackService service;
    public static final ApiClient instance = new ApiClient();

    private ApiClient() {
    }

    public final FeedbackService getService() {
        if (service == null) {
            OkHttpClient client = (new OkHttpClient.Builder()).a(PassthroughInterceptor.INSTANCE).build();
            service = (new Retrofit.Builder()).baseUrl("http://203.0.113.10:3000").client(client).addConverterFactory(GsonConverterFactory.create()).build().create(FeedbackService.class);
        }

        return service;
    }
}
