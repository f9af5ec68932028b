package com.zentevia.asiaplay.cloud;

import com.zentevia.asiaplay.cloud.constants.ApiHostEnvironment;

import java.util.Locale;

import okhttp3.OkHttpClient;

/**
 * Builds the services of the newer API family (apiservice2 programs and videos, CMS watch logs)
 * on the hp2 API host of the same environment, with the same headers and bearer token as
 * ServiceGenerator but its own territory override.
 */
public class NewServiceApiGenerator {
    /**
     * Sent as ASIAPLAY-TERRITORY when set.
     */
    public static String territory;

    private static OkHttpClient client;

    private static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = ServiceGenerator.newClientBuilder(new ServiceGenerator.HeaderInterceptor(true) {
                @Override
                String territory() {
                    return territory;
                }
            }).build();
            synchronized (ServiceGenerator.class) {
                ServiceGenerator.activeClients.add(client);
            }
        }
        return client;
    }

    public static <S> S createService(Class<S> serviceClass) {
        String locale = ApiHostEnvironment.resolveLocale(Locale.getDefault(), territory);
        String baseUrl = ApiHostEnvironment.createHp2HostInfo(ServiceGenerator.hostEnvironment(), locale).apiUrl;
        return ServiceGenerator.retrofit(baseUrl, getClient()).create(serviceClass);
    }
}
