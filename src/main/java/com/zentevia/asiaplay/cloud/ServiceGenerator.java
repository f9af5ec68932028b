package com.zentevia.asiaplay.cloud;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zentevia.asiaplay.BackEndEvn;
import com.zentevia.asiaplay.cloud.apiservice.AccountApiService;
import com.zentevia.asiaplay.cloud.apiservice.BasicAuthApiService;
import com.zentevia.asiaplay.cloud.apiservice.OAuthApiService;
import com.zentevia.asiaplay.cloud.apiservice.ProfileInfoApiService;
import com.zentevia.asiaplay.cloud.apiservice3.GqlMembershipEntryApiService;
import com.zentevia.asiaplay.cloud.apiservice3.GqlMiscAPIService;
import com.zentevia.asiaplay.cloud.constants.ApiHostEnvironment;
import com.zentevia.asiaplay.cloud.factory.LocalAutoValueAdapterFactory;
import com.zentevia.asiaplay.cloud.gsonadapter.ArticleRelatedArticleDeserializer;
import com.zentevia.asiaplay.cloud.interceptor.CPHttpLoggingInterceptor;
import com.zentevia.asiaplay.cloud.interceptor.CPHttpTrackingInterceptor;
import com.zentevia.asiaplay.cloud.model.AccessToken;
import com.zentevia.asiaplay.cloud.model.ArticleRelatedArticle;
import com.zentevia.asiaplay.cloud.token.TokenHelperInterface;
import com.zentevia.asiaplay.commonlib.util.CPLog;
import com.zentevia.asiaplayplayerkit.env.VcmsSiteProvider;
import com.zentevia.asiaplayplayerkit.env.ProdVcmsSiteProvider;
import com.zentevia.asiaplayplayerkit.env.VcmsSiteProviderHolder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Authenticator;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import unnamed.ApiHeaderProvider;

/**
 * Builds the Retrofit services of the app's backend. The accounts host serves OAuth, accounts and
 * the profile; the API host serves the REST and GraphQL services. Both come from ApiHostEnvironment
 * for the environment BackEndEvn holds, or from the local backend property. Every request carries
 * the platform headers, Accept-Language, the territory override and, on the authorised client, the
 * access token.
 */
public class ServiceGenerator {
    public static final String HEADER_AUTHORIZATION = "Authorization";
    public static final String HEADER_TERRITORY = "ASIAPLAY-TERRITORY";

    /**
     * Sent as ASIAPLAY-TERRITORY when set (DeveloperHelper sets a fake region here).
     */
    public static String territory;

    public static GqlMiscAPIService miscService;
    public static GqlMembershipEntryApiService membershipService;

    /**
     * The clients that services were built on.
     */
    public static final List<OkHttpClient> activeClients = new ArrayList<>();

    private static TokenHelperInterface tokenHelper;
    private static OkHttpClient authClient;
    private static OkHttpClient basicClient;
    private static OAuthApiService oAuthService;
    private static BasicAuthApiService apiService;
    private static final Map<String, Retrofit> retrofits = new HashMap<>();

    static {
        // With the local backend set, the video CMS sites resolve to its /vcms as well. The setting
        // is read at each call: it may be set after this class has loaded.
        VcmsSiteProviderHolder.set(new VcmsSiteProvider() {
            @Override public String uatSite() { return localVcmsSite(ProdVcmsSiteProvider.INSTANCE.uatSite()); }
            @Override public String uatRcSite() { return localVcmsSite(ProdVcmsSiteProvider.INSTANCE.uatRcSite()); }
            @Override public String prodSite() { return localVcmsSite(ProdVcmsSiteProvider.INSTANCE.prodSite()); }
            @Override public String vipSite() { return localVcmsSite(ProdVcmsSiteProvider.INSTANCE.vipSite()); }
        });
    }

    private static String localVcmsSite(String site) {
        String base = ApiHostEnvironment.getLocalBackendUrl();
        return base == null ? site : (base.endsWith("/") ? base : base + "/") + "vcms";
    }

    public static void setTokenHelper(TokenHelperInterface helper) {
        tokenHelper = helper;
    }

    public static boolean isLogEnabled() {
        return CPLog.enabled;
    }

    /**
     * The Authorization header's value: the access token itself, the form the app's own calls give
     * it in (LoginTool.logOut's device deletion, the device page's log-out).
     */
    public static String buildAuthorization(String accessToken) {
        return accessToken;
    }

    /**
     * The environment BackEndEvn holds: production unless the start put the engineer mode's saved
     * one there (a build that forces production, DeveloperHelper.isProdEnvironmentForced, does not).
     */
    public static ApiHostEnvironment.HostEnvironment hostEnvironment() {
        return BackEndEvn.toHostEnvironment(BackEndEvn.currentEnv);
    }

    public static ApiHostEnvironment.HostInfo hostInfo() {
        String locale = ApiHostEnvironment.resolveLocale(Locale.getDefault(), territory);
        return ApiHostEnvironment.createSunHostInfo(hostEnvironment(), locale);
    }

    public static Gson createGson() {
        return new GsonBuilder()
                .registerTypeAdapterFactory(LocalAutoValueAdapterFactory.createFactory())
                .registerTypeAdapter(ArticleRelatedArticle.class, new ArticleRelatedArticleDeserializer())
                .create();
    }

    /**
     * The client that adds the access token of the signed-in or guest user.
     */
    public static synchronized OkHttpClient getAuthClient() {
        if (authClient == null) {
            authClient = newClientBuilder(new HeaderInterceptor(true)).build();
            activeClients.add(authClient);
        }
        return authClient;
    }

    private static synchronized OkHttpClient getBasicClient() {
        if (basicClient == null) {
            basicClient = newClientBuilder(new HeaderInterceptor(false)).build();
            activeClients.add(basicClient);
        }
        return basicClient;
    }

    static OkHttpClient.Builder newClientBuilder(HeaderInterceptor headers) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder().addInterceptor(headers);
        if (headers.withToken) {
            builder.authenticator(TokenAuthenticator.INSTANCE);
        }
        if (isLogEnabled()) {
            builder.addInterceptor(new CPHttpTrackingInterceptor());
            builder.addInterceptor(new CPHttpLoggingInterceptor("API", HttpLoggingInterceptor.Level.BODY));
        }
        return builder;
    }

    /**
     * Callbacks run on the main thread, as Retrofit runs them on a device; named here because Retrofit
     * tells Android by the VM's name and so misses it on the Robolectric host.
     */
    private static final java.util.concurrent.Executor MAIN_THREAD =
            command -> new Handler(Looper.getMainLooper()).post(command);

    static synchronized Retrofit retrofit(String baseUrl, OkHttpClient client) {
        String key = baseUrl + "#" + System.identityHashCode(client);
        Retrofit retrofit = retrofits.get(key);
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create(createGson()))
                    .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                    .callbackExecutor(MAIN_THREAD)
                    .build();
            retrofits.put(key, retrofit);
        }
        return retrofit;
    }

    private static boolean onAccountsHost(Class<?> serviceClass) {
        return serviceClass == OAuthApiService.class || serviceClass == AccountApiService.class
                || serviceClass == ProfileInfoApiService.class || serviceClass == GqlMembershipEntryApiService.class;
    }

    /**
     * A service on the authorised client, on the accounts or the API host as its interface
     * belongs.
     */
    public static <S> S createService(Class<S> serviceClass) {
        ApiHostEnvironment.HostInfo hosts = hostInfo();
        String baseUrl = onAccountsHost(serviceClass) ? hosts.accountsUrl : hosts.apiUrl;
        return retrofit(baseUrl, getAuthClient()).create(serviceClass);
    }

    public static <S> S create(Class<S> serviceClass) {
        return createService(serviceClass);
    }

    public static <S> S getService(Class<S> serviceClass) {
        return createService(serviceClass);
    }

    /**
     * OAuth requests carry no access token.
     */
    public static synchronized OAuthApiService getOAuthService() {
        if (oAuthService == null) {
            oAuthService = retrofit(hostInfo().accountsUrl, getBasicClient()).create(OAuthApiService.class);
        }
        return oAuthService;
    }

    public static OAuthApiService getOAuthApiService() {
        return getOAuthService();
    }

    public static OAuthApiService getTokenService() {
        return getOAuthService();
    }

    public static synchronized BasicAuthApiService getApiService() {
        if (apiService == null) {
            apiService = retrofit(hostInfo().apiUrl, getBasicClient()).create(BasicAuthApiService.class);
        }
        return apiService;
    }

    public static synchronized GqlMiscAPIService getGqlApiService() {
        if (miscService == null) {
            miscService = createService(GqlMiscAPIService.class);
        }
        return miscService;
    }

    public static synchronized GqlMembershipEntryApiService getGqlMembershipEntryApiService() {
        if (membershipService == null) {
            membershipService = retrofit(hostInfo().accountsUrl, getAuthClient()).create(GqlMembershipEntryApiService.class);
        }
        return membershipService;
    }

    /**
     * The access token for the Authorization header: the stored token of the signed-in user, else
     * the one ApiHeaderProvider holds (a guest or a freshly obtained token).
     */
    static String currentAccessToken() {
        String token = tokenHelper != null ? tokenHelper.getAccessToken() : null;
        if (TextUtils.isEmpty(token)) {
            token = ApiHeaderProvider.INSTANCE.getAccessToken();
        }
        return TextUtils.isEmpty(token) ? null : token;
    }

    /**
     * Adds the headers every backend request carries. A header the request already has (an
     * explicit Authorization or Accept-Language parameter) is kept.
     */
    static class HeaderInterceptor implements Interceptor {
        final boolean withToken;

        HeaderInterceptor(boolean withToken) {
            this.withToken = withToken;
        }

        String territory() {
            return territory;
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            Request.Builder builder = request.newBuilder()
                    .header("ASIAPLAY-PLATFORM", "mobile")
                    .header("ASIAPLAY-DEVICE-TYPE", "android")
                    .header("ASIAPLAY-DEVICE-MODEL", String.valueOf(Build.MODEL))
                    .header("ASIAPLAY-OS-TYPE", ApiHostEnvironment.ApiOsType.ANDROID.getOsName())
                    .header("ASIAPLAY-OS-VERSION", String.valueOf(Build.VERSION.RELEASE));
            String region = territory();
            if (!TextUtils.isEmpty(region)) {
                builder.header(HEADER_TERRITORY, region);
            }
            if (request.header("Accept-Language") == null) {
                builder.header("Accept-Language", ApiHostEnvironment.resolveLocale(Locale.getDefault(), region));
            }
            if (withToken && request.header(HEADER_AUTHORIZATION) == null) {
                String token = currentAccessToken();
                if (token != null) {
                    builder.header(HEADER_AUTHORIZATION, buildAuthorization(token));
                }
            }
            return chain.proceed(builder.build());
        }
    }

    /**
     * Answers a 401 to a request that carried the access token: retries with a token saved since
     * the request was sent, or, for a signed-in user, refreshes the token once and retries. One
     * instance serves every client and refreshes one at a time: the refresh token rotates, so a
     * request that waited retries with the token the refresh before it saved.
     */
    static class TokenAuthenticator implements Authenticator {
        static final TokenAuthenticator INSTANCE = new TokenAuthenticator();

        @Override
        public synchronized Request authenticate(Route route, Response response) throws IOException {
            Request request = response.request();
            String sent = request.header(HEADER_AUTHORIZATION);
            if (tokenHelper == null || sent == null || response.priorResponse() != null) {
                return null;
            }
            AccessToken saved = tokenHelper.loadAccessToken(response.sentRequestAtMillis());
            if (saved == null || TextUtils.isEmpty(saved.accessToken)
                    || sent.equals(buildAuthorization(saved.accessToken))) {
                if (!tokenHelper.isLoggedIn() || TextUtils.isEmpty(tokenHelper.getRefreshToken())) {
                    return null;
                }
                retrofit2.Response<AccessToken> refreshed = getOAuthService()
                        .refreshToken(OAuthApiService.GRANT_TYPE_REFRESH_TOKEN, tokenHelper.getRefreshToken()).execute();
                saved = refreshed.isSuccessful() ? refreshed.body() : null;
                if (saved == null || TextUtils.isEmpty(saved.accessToken)) {
                    return null;
                }
                tokenHelper.saveAccessToken(saved);
            }
            return request.newBuilder().header(HEADER_AUTHORIZATION, buildAuthorization(saved.accessToken)).build();
        }
    }
}
