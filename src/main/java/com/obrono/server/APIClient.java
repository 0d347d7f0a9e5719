/*
 * Builds the networking clients the app uses to reach its backend. A static block fixes BASE_URL
 * at class load from the production flag, and the obrono.baseUrl system property can replace it.
 * Each public getter then lazily builds and caches one Retrofit instance per ClientType, and
 * getClient pairs a Gson setup with an OkHttp client from getUnsafeOkHttpClient. That client's
 * interceptor adds to every request the content headers chosen by type, device and app headers,
 * and a bearer token read at request time, and it passes any 401 to SessionInvalidationHandler.
 * Images go through a separate Picasso loader with its own OkHttp client, and postLogin swaps the
 * base used to build image and voice URLs.
 */
package com.obrono.server;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.obrono.ObronoApplication;
import com.obrono.config.LVConfig;
import com.obrono.constant.BinaryName;
import com.obrono.server.data.auth.AuthCredential;
import com.obrono.server.data.auth.AuthCredentialJsonSerializer;
import com.obrono.util.AppUtil;
import com.obrono.util.StringUtil;
import com.obrono.util.UserOperation;
import com.obrono.util.operation.FileOperation;
import com.squareup.picasso.LruCache;
import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class APIClient {
    /**
     * Header names that the request interceptor in getUnsafeOkHttpClient writes on every API call.
     */
    public static final String BINARY_NAME_KEY = "Binary-Name";
    public static final String AUTHORIZATION_KEY = "Authorization";
    public static final String DEVICE_ID_KEY = "Device-Id";
    public static final String DEVICE_TYPE_KEY = "Device-Type";

    public static final String APP_VERSION_KEY = "App-Version";
    public static final String AUTH_ID_KEY = "authID";

    /**
     * Both fields are static and shared by every client. BASE_URL is fixed by the static block,
     * while IMAGE_BASE_URL starts equal to it and is later changed only by postLogin.
     */
    private static String BASE_URL;
    private static String IMAGE_BASE_URL;

    static {
        // The production flag is read once here, so the base URL cannot follow a later change of
        // environment.
        if (LVConfig.isProductionEnv()) {
            BASE_URL = "https://www.app.example";
        } else {
            BASE_URL = "https://203.0.113.10";
        }
        // The obrono.baseUrl setting points the app at another backend, e.g. the stand-in on this machine.
        BASE_URL = System.getProperty("obrono.baseUrl", BASE_URL);
        // This copy is made after the property override, so an overridden backend also serves
        // images until postLogin supplies another base.
        IMAGE_BASE_URL = BASE_URL;
    }

    /**
     * Selects both the Gson setup in getClient and the headers the interceptor adds; the get type
     * adds no content headers at all.
     */
    enum ClientType {
        form,
        json,
        get,
        upload,
        download,
    }

    /**
     * Each field is filled on the first call of its getter and then reused, so all later calls
     * share one client and its settings.
     */
    private static Retrofit retrofitMultiPartForm = null;
    private static Retrofit retrofitForm = null;
    private static Retrofit retrofitJson = null;
    private static Retrofit retrofitGet = null;
    private static Retrofit retrofitDownload = null;
    private static Picasso picasso;


    /**
     * A value that StringUtil.isEmpty treats as empty restores BASE_URL, so a login without a
     * custom image host undoes an earlier one.
     */
    public static void postLogin(String customImageBaseUrl) {
        if (StringUtil.isEmpty(customImageBaseUrl)) {
            IMAGE_BASE_URL = BASE_URL;
        } else {
            IMAGE_BASE_URL = customImageBaseUrl;
        }
    }

    public static String getImageURL(String url) {
        return IMAGE_BASE_URL + url;
    }

    /**
     * Voice files share the image base, so postLogin redirects them as well.
     */
    public static String getVoiceURL(String url) {
        return IMAGE_BASE_URL + url;
    }


    /**
     * With no ActivityManager, the fallback is the 100 MB cap itself.
     */
    private static int getBestCacheSizeForPicasso(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) {
            return 100 * 1024 * 1024;
        }
        int memoryClass = activityManager.getMemoryClass();
        // 1/6th of the memory class in MB, but at most 100 MB.
        int cacheSize = 1024 * 1024 * Math.min(memoryClass / 6, 100);
        return cacheSize;
    }

    /**
     * Builds the loader only once per process, and later calls with another context are ignored.
     * RGB_565 stores two bytes per pixel instead of four and has no alpha channel.
     */
    public static void initImageDownloadClient(Context context) {
        if (picasso == null) {
            int cacheSizeToUse = getBestCacheSizeForPicasso(context);
            picasso = new Picasso.Builder(context)
                    .defaultBitmapConfig(Bitmap.Config.RGB_565)
                    .downloader(new OkHttp3Downloader(buildImageClient()))
                    .memoryCache(new LruCache(cacheSizeToUse))
                    .build();
            // Picasso throws IllegalStateException when a singleton is already installed. That
            // case is ignored, which leaves this instance in the picasso field while Picasso's own
            // singleton stays the earlier one.
            try {
                Picasso.setSingletonInstance(picasso);
            } catch (IllegalStateException ignored) {
            }
        }
    }

    /**
     * Lazy getter; the other four getters follow the same pattern for their own ClientType.
     */
    public static Retrofit getGetClient() {
        if (retrofitGet == null) {
            retrofitGet = getClient(ClientType.get);
        }
        return retrofitGet;
    }

    public static Retrofit getJsonClient() {
        if (retrofitJson == null) {
            retrofitJson = getClient(ClientType.json);
        }
        return retrofitJson;
    }

    public static Retrofit getFormClient() {
        if (retrofitForm == null) {
            retrofitForm = getClient(ClientType.form);
        }
        return retrofitForm;
    }

    public static Retrofit getMultiPartFormClient() {
        if (retrofitMultiPartForm == null) {
            retrofitMultiPartForm = getClient(ClientType.upload);
        }
        return retrofitMultiPartForm;
    }

    public static Retrofit getDownloadClient() {
        if (retrofitDownload == null) {
            retrofitDownload = getClient(ClientType.download);
        }
        return retrofitDownload;
    }

    /**
     * Creates a fresh Gson per client. Only the json client registers
     * AuthCredentialJsonSerializer, and as a hierarchy adapter it also covers subclasses of
     * AuthCredential. AuthCredential bodies sent through any other client therefore use Gson's
     * default field serialization.
     */
    private static Retrofit getClient(ClientType clientType) {
        Gson gson;
        if (clientType == ClientType.json) {
            gson = new GsonBuilder()
                    .registerTypeHierarchyAdapter(AuthCredential.class, new AuthCredentialJsonSerializer())
                    .create();
        } else {
            gson = new GsonBuilder()
                    .create();
        }

        // The base URL is read when the client is built, so a client built once keeps it for the
        // life of the process.
        return new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(APIClient.getUnsafeOkHttpClient(clientType))
                .build();
    }

    /**
     * Only the two client builders below call this, and only outside production. It replaces the
     * builder's trust manager; if the SSL context cannot be created, the exception is dropped and
     * the builder keeps its default.
     */
    private static void bypassSSLValidation(final OkHttpClient.Builder builder) {
        try {
            // Create a trust manager that does not validate certificate chains
            final TrustManager[] trustAllCerts = new TrustManager[]{
                    new X509TrustManager() {
                        @Override
                        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                        }

                        @Override
                        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                            try {
                                if (chain != null && chain.length > 0) {
                                    chain[0].checkValidity();
                                }
                            } catch (Exception e) {
                                throw new CertificateException("Certificate not valid or trusted.");
                            }
                        }

                        @Override
                        public X509Certificate[] getAcceptedIssuers() {
                            return new X509Certificate[0];
                        }
                    }
            };

            // Install the all-trusting trust manager
            final X509TrustManager trustManager = (X509TrustManager) trustAllCerts[0];
            final SSLContext context = SSLContext.getInstance("SSL");
            context.init(null, trustAllCerts, new SecureRandom());
            builder.sslSocketFactory(context.getSocketFactory(), trustManager);

        } catch (NoSuchAlgorithmException | KeyManagementException ignored) {
        }
    }

    /**
     * This client is separate from the API clients. It adds no auth or device headers, uses
     * 30-second timeouts and keeps a 200 MB disk cache in the image cache directory.
     */
    private static OkHttpClient buildImageClient() {
        File directory = FileOperation.getImageCacheDir(ObronoApplication.getContext());
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        // Outside production, this installs the same trust manager as the API clients and accepts
        // every host name.
        if (!LVConfig.isProductionEnv()) {
            bypassSSLValidation(builder);
            builder.hostnameVerifier(new HostnameVerifier() {
                @Override
                public boolean verify(String s, SSLSession sslSession) {
                    return true;
                }
            });
        }

        builder.connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .cache(new Cache(directory, 200 * 1024 * 1024))
                .addInterceptor(chain -> {
                    Request original = chain.request();
                    Request.Builder requestBuilder = original.newBuilder()
                            .header("Accept", "image/*,*/*;q=0.8");
                    Request request = requestBuilder.build();
                    return chain.proceed(request);
                });

        return builder.build();
    }

    /**
     * Builds the OkHttp client for one ClientType. The interceptor captures type, so the header
     * choice is fixed per client.
     */
    private static OkHttpClient getUnsafeOkHttpClient(ClientType type) {
        try {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();

            if (!LVConfig.isProductionEnv()) {
                bypassSSLValidation(builder);
                builder.hostnameVerifier(new HostnameVerifier() {
                    @Override
                    public boolean verify(String s, SSLSession sslSession) {
                        return true;
                    }
                });
            }

            // These timeouts are twice those of the image client, giving each phase of a request
            // up to a minute.
            builder.connectTimeout(60, TimeUnit.SECONDS);
            builder.readTimeout(60, TimeUnit.SECONDS);
            builder.writeTimeout(60, TimeUnit.SECONDS);

            // Runs for every request, so the device id, version and token are read at call time. A
            // token stored after login is sent without rebuilding any client.
            builder.addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request request = chain.request();
                    Request.Builder requestBuilder = request.newBuilder();


                    // The download type only asks for audio/amr and sets no Content-Type.
                    switch (type) {
                        case json: {
                            requestBuilder.addHeader("Content-Type", "application/json");
                            requestBuilder.addHeader("Accept", "application/json");
                            break;
                        }
                        case form: {
                            requestBuilder.addHeader("Content-Type", "application/x-www-form-urlencoded");
                            requestBuilder.addHeader("Accept", "application/json");
                            break;
                        }
                        case get: {
                            break;
                        }
                        case upload: {
                            requestBuilder.addHeader("Content-Type", "multipart/form-data");
                            requestBuilder.addHeader("Accept", "application/json");
                            break;
                        }
                        case download: {
                            requestBuilder.addHeader("Accept", "audio/amr");
                            break;
                        }
                    }


                    requestBuilder.addHeader(DEVICE_ID_KEY, UserOperation.getDeviceId(ObronoApplication.getContext()));
                    requestBuilder.addHeader(DEVICE_TYPE_KEY, "android");
                    requestBuilder.addHeader(APP_VERSION_KEY, AppUtil.getVersionName(ObronoApplication.getContext()));
                    requestBuilder.addHeader(BINARY_NAME_KEY, BinaryName.current().getName());

                    // With no stored token, for example before login, the request goes out with no
                    // Authorization header.
                    String sessionToken = UserOperation.getSessionToken(ObronoApplication.getContext());
                    if (!StringUtil.isEmpty(sessionToken)) {
                        requestBuilder.addHeader(AUTHORIZATION_KEY, "Bearer " + sessionToken);
                    }

                    Response response = chain.proceed(
                            requestBuilder.method(request.method(), request.body())
                                    .build()
                    );
                    // Every client built here reports a 401 from any endpoint, login calls
                    // included, and the response is still returned unchanged to the caller.
                    if (response.code() == 401) {
                        SessionInvalidationHandler.notifyUnauthorized();
                    }
                    return response;
                }
            });

            File directory = FileOperation.getImageCacheDir(ObronoApplication.getContext());
            // The cast makes the 500 MB limit a long product, and the cache lives in the same
            // image cache directory the image client uses.
            builder.cache(new Cache(directory, ((long) 500 * 1024 * 1024)));

            return builder.build();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
