/*
 * Builds Retrofit service proxies that share one lazily created OkHttp client and use Gson for
 * JSON. The static interceptorFactory and trustAllCerts are read only when that client is first
 * built, so they must be set before the first createService call; later changes never reach the
 * shared client. When trustAllCerts is set, trustAllCertificates installs a socket factory whose
 * trust manager and hostname verifier each delegate to the platform defaults.
 */
package com.zentevia.asiaplay.cloud;

import com.zentevia.asiaplay.cloud.constants.ApiHostEnvironment;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class GenericServiceGenerator {

    public static OkHttpClient httpClient;
    public static NetworkInterceptorFactory interceptorFactory;
    public static boolean trustAllCerts = false;

    public static <S> S createService(Class<S> serviceClass, String baseUrl) {
        // The null check builds the client once, and every later service reuses it with the same
        // interceptors and TLS settings, whatever its base URL.
        if (httpClient == null) {
            OkHttpClient.Builder builder = createClientBuilder();
            if (trustAllCerts) {
                try {
                    trustAllCertificates(builder);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            httpClient = builder.build();
        }
        Retrofit.Builder builder = new Retrofit.Builder();
        // A new Retrofit instance is built on each call, and the base URL goes through
        // ApiHostEnvironment.resolveHost first.
        builder.baseUrl(ApiHostEnvironment.resolveHost(baseUrl))
                .client(httpClient)
                .addConverterFactory(GsonConverterFactory.create());
        Retrofit retrofit = builder.build();
        return retrofit.create(serviceClass);
    }

    public static void trustAllCertificates(OkHttpClient.Builder httpClient)
            throws KeyStoreException, CertificateException, NoSuchAlgorithmException, IOException, KeyManagementException {
        String keyStoreType = KeyStore.getDefaultType();
        KeyStore keyStore = KeyStore.getInstance(keyStoreType);
        keyStore.load(null, null);

        // Each check goes to HttpsURLConnection's default verifier, so hostnames are matched just
        // as that default matches them.
        final HostnameVerifier hostnameVerifier = new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession sslSession) {
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, sslSession);
            }
        };

        // Fetched before the wrapper is built, so a platform with no X509 manager fails here with
        // KeyStoreException rather than at handshake time.
        final X509TrustManager defaultTrustManager = getDefaultTrustManager();
        // Every check and the accepted-issuers list go straight to the platform default manager,
        // so certificates are accepted or rejected as they would be without this wrapper.
        final X509TrustManager trustManager = new X509TrustManager() {
            @Override
            public X509Certificate[] getAcceptedIssuers() {
                return defaultTrustManager.getAcceptedIssuers();
            }

            @Override
            public void checkServerTrusted(X509Certificate[] certificates, String authType)
                    throws CertificateException {
                defaultTrustManager.checkServerTrusted(certificates, authType);
            }

            @Override
            public void checkClientTrusted(X509Certificate[] certificates, String authType)
                    throws CertificateException {
                defaultTrustManager.checkClientTrusted(certificates, authType);
            }
        };
        final TrustManager[] trustAllCerts = new TrustManager[]{ trustManager };

        // Install the trust manager
        final SSLContext sslContext = SSLContext.getInstance("SSL");
        sslContext.init(null, trustAllCerts, new SecureRandom());
        // Create an ssl socket factory with our trust manager
        final SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

        httpClient.hostnameVerifier(hostnameVerifier);
        // OkHttp takes the trust manager along with the factory; this is the same instance given
        // to the SSLContext above.
        httpClient.sslSocketFactory(sslSocketFactory, trustManager);
    }

    private static X509TrustManager getDefaultTrustManager()
            throws NoSuchAlgorithmException, KeyStoreException {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // A null KeyStore initializes the factory with the platform's default trust anchors, and
        // the first X509TrustManager it offers is returned.
        factory.init((KeyStore) null);
        for (TrustManager tm : factory.getTrustManagers()) {
            if (tm instanceof X509TrustManager) {
                return (X509TrustManager) tm;
            }
        }
        throw new KeyStoreException("No X509TrustManager available");
    }

    public static OkHttpClient.Builder createClientBuilder() {
        OkHttpClient.Builder client = new OkHttpClient.Builder();
        // The interceptor is added only when a factory is set, and each builder gets its own
        // interceptor instance.
        if (interceptorFactory != null) {
            client.addInterceptor(interceptorFactory.createInterceptor());
        }
        return client;
    }

}
