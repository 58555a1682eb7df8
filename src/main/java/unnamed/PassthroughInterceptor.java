/*
 * Forwards each request unchanged to the next link of the OkHttp chain and returns that link's
 * response.
 */
package unnamed;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

final class PassthroughInterceptor implements Interceptor {
    public static final PassthroughInterceptor INSTANCE = new PassthroughInterceptor();

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
