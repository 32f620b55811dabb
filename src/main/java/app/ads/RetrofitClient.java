package app.ads;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds one Retrofit instance, built on the first getRetrofit call, with a Gson converter and a
 * logging HTTP client.
 */
public class RetrofitClient {
    public static Retrofit retrofit = null;
    public static Gson gson;
    public static OkHttpClient.Builder httpClientBuilder;

    static {
        // Lenient Gson with otherwise default settings.
        gson = new GsonBuilder().setLenient().create();
        httpClientBuilder = new OkHttpClient.Builder();
    }

    public static Retrofit getRetrofit() throws KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // BODY logs full request and response headers and bodies.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        httpClientBuilder.interceptors().add(loggingInterceptor);

        // Built once. Later calls return the cached instance and ignore the URL and converter
        // setup below.
        if (retrofit == null) {
            // The base URL comes from the "backend.url" setting (a system property), so a run can
            // point it at a server on this machine. It must end in "/", or Retrofit refuses it.
            return retrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("backend.url", "https://apps-backend.example/admin-app/"))
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .client(httpClientBuilder.build())
                    .build();
        }
        return retrofit;
    }
}
