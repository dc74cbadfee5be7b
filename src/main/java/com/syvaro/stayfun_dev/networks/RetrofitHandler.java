package com.syvaro.stayfun_dev.networks;

import com.syvaro.stayfun.option.apidata.ApiUrl;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit of the app: the backend at ApiUrl.getBaseUrl(), Gson bodies, RxJava 2
 * Observables, and the signed-in access token on every request (the same headers the web views send).
 */
public class RetrofitHandler {

    private static RetrofitHandler instance;

    private Retrofit retrofit;
    private String baseUrl;

    public static synchronized RetrofitHandler getInstance() {
        if (instance == null) {
            instance = new RetrofitHandler();
        }
        return instance;
    }

    /** The Retrofit for the current base URL; it is built again when the setting changes. */
    public synchronized Retrofit getRetrofit() {
        String url = ApiUrl.getBaseUrl();
        if (retrofit == null || !url.equals(baseUrl)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(new TokenInterceptor())
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create(ApiUrl.getGson()))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            baseUrl = url;
        }
        return retrofit;
    }

    public <T> T create(Class<T> service) {
        return getRetrofit().create(service);
    }

    public <T> T createService(Class<T> service) {
        return create(service);
    }

    /** Adds AccessToken and AuthorizedKey, read at the time of each request. */
    static class TokenInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request.Builder builder = chain.request().newBuilder();
            String token = ApiUrl.getInstance().getAccessToken();
            if (token != null && !token.isEmpty()) {
                builder.header("AccessToken", token);
            }
            builder.header("AuthorizedKey", ApiUrl.getInstance().getAuthorizedKey());
            return chain.proceed(builder.build());
        }
    }
}
