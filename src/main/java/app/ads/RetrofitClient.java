package app.ads;

import c.d.d.i;
import c.d.d.w;
import c.d.d.y.r;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.LongSerializationPolicy;
import com.google.gson.ToNumberPolicy;

import f.d0;
import f.h0;

import h.b0;
import h.t;
import h.x;

import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Holds one Retrofit instance, built on the first getRetrofit call, with a Gson converter and a
 * logging HTTP client.
 */
public class RetrofitClient {
    public static b0 retrofit = null;
    public static i gson;
    public static h0.a_2 httpClientBuilder;

    static {
        // Lenient Gson with otherwise default settings.
        r excluder = r.e;
        LongSerializationPolicy longSerializationPolicy = LongSerializationPolicy.DEFAULT;
        FieldNamingPolicy fieldNamingPolicy = FieldNamingPolicy.IDENTITY;
        HashMap instanceCreators = new HashMap<>();
        List<w> factories = new ArrayList<>();
        List hierarchyFactories = new ArrayList<>();
        c.d.d.z.a_2<?> defaultTypeToken = i.a;
        ToNumberPolicy objectToNumberPolicy = ToNumberPolicy.DOUBLE;
        ToNumberPolicy numberToNumberPolicy = ToNumberPolicy.LAZILY_PARSED_NUMBER;
        int size = factories.size();
        // Capacity is custom plus hierarchy factories plus 3 spare slots. Both lists are empty
        // here, so it is 3.
        int capacity = hierarchyFactories.size() + size + 3;
        ArrayList allFactories = new ArrayList<>(capacity);
        allFactories.addAll(factories);
        // Reversed so later-registered factories are consulted first, matching GsonBuilder's
        // ordering.
        Collections.reverse(allFactories);
        ArrayList reversedHierarchyFactories = new ArrayList<>(hierarchyFactories);
        Collections.reverse(reversedHierarchyFactories);
        allFactories.addAll(reversedHierarchyFactories);
        boolean supportFlag = c.d.d.y.b0.d_2.a;
        gson = new i(excluder, fieldNamingPolicy, instanceCreators, false, false, false, true, false, true, false, true, longSerializationPolicy, null, 2, 2, factories,
                hierarchyFactories, allFactories, objectToNumberPolicy, numberToNumberPolicy);
        httpClientBuilder = new h0.a_2();
    }

    public static b0 getRetrofit() throws KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // BODY logs full request and response headers and bodies.
        loggingInterceptor.b = HttpLoggingInterceptor.Level.BODY;

        httpClientBuilder.c.add(loggingInterceptor);

        // Built once. Later calls return the cached instance and ignore the URL and converter
        // setup below.
        if (retrofit == null) {
            x platform = x.a;

            List converterFactories = new ArrayList<>();
            ArrayList adapterFactories = new ArrayList<>();

            Objects.requireNonNull("https://apps-backend.example/admin-app/", "baseUrl == null");
            d0.a_2 urlBuilder = new d0.a_2();
            urlBuilder.d(null, "https://apps-backend.example/admin-app/");
            d0 baseUrl = urlBuilder.a();
            Objects.requireNonNull(baseUrl, "baseUrl == null");
            List<String> pathSegments = baseUrl.i;
            // A base path ending in "/" leaves an empty last segment. Without the slash, the last
            // segment is the folder name and construction fails here.
            if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
                throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
            }
            i gsonInstance = gson;
            Objects.requireNonNull(gsonInstance, "gson == null");
            h.g0.a.a_2 gsonConverterFactory = new h.g0.a.a_2(gsonInstance);
            Objects.requireNonNull(gsonConverterFactory, "factory == null");
            converterFactories.add(gsonConverterFactory);

            h0 client = new h0(httpClientBuilder);
            Objects.requireNonNull(client, "client == null");
            Objects.requireNonNull(client, "factory == null");
            Executor executor = platform.a();
            ArrayList callAdapterFactories = new ArrayList(adapterFactories);
            h.i defaultCallAdapterFactory = new h.i(executor);
            // When platform.b is set, h.g_2.a is added ahead of the default call adapter.
            // Otherwise only the default is used.
            callAdapterFactories.addAll(platform.b ? Arrays.asList(new h.e_2.a_2[]{h.g_2.a, defaultCallAdapterFactory}) : Collections.singletonList(defaultCallAdapterFactory));
            // Sized as custom converters + built-in + optional platform one, e.g. 1 + 1 + 1 = 3
            // when platform.b is set.
            ArrayList allConverterFactories = new ArrayList<>(converterFactories.size() + 1 + (platform.b ? 1 : 0));
            // The built-in converter goes first so it is consulted before Gson. t.a is appended
            // last only when platform.b is set.
            allConverterFactories.add(new h.c_2());
            allConverterFactories.addAll(converterFactories);
            allConverterFactories.addAll(platform.b ? Collections.singletonList(t.a) : Collections.emptyList());
            // Unmodifiable lists keep the built instance's factories fixed after creation.
            return retrofit = new b0(client, baseUrl, Collections.unmodifiableList(allConverterFactories), Collections.unmodifiableList(callAdapterFactories), executor, false);
        }
        return retrofit;
    }
}
