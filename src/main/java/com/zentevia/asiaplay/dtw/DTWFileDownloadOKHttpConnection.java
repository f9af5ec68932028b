/*
 * Adapts OkHttp to FileDownloader's FileDownloadConnection, so downloads run through an
 * OkHttpClient whose calls are timed by Firebase Performance's OkHttp wrapper. Headers and the
 * method collect on the builder. execute() builds the request, sends it synchronously and keeps
 * the response, which the header, code and stream accessors then read. ending() clears both, so
 * the next execute() rebuilds from the builder. The nested Creator builds one client lazily and
 * gives that same client to every connection it creates.
 */
package com.zentevia.asiaplay.dtw;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.liulishuo.filedownloader.connection.FileDownloadConnection;
import com.liulishuo.filedownloader.util.FileDownloadHelper;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DTWFileDownloadOKHttpConnection implements FileDownloadConnection {

    public final Request.Builder requestBuilder;
    public final OkHttpClient client;
    public Response response;
    public Request request;

    public DTWFileDownloadOKHttpConnection(String url, OkHttpClient client) {
        this(new Request.Builder().url(url), client);
    }

    public DTWFileDownloadOKHttpConnection(Request.Builder builder, OkHttpClient client) {
        this.requestBuilder = builder;
        this.client = client;
    }

    @Override
    public void execute() throws IOException {
        // The request is built once and cached, so headers added after the first build are not
        // sent until ending() resets request to null.
        if (this.request == null) {
            this.request = this.requestBuilder.build();
        }
        // The call is synchronous. If it throws IOException, the assignment is skipped and
        // response keeps its earlier value.
        this.response = FirebasePerfOkHttpClient.execute(this.client.newCall(this.request));
    }

    @Override
    public boolean dispatchAddResumeOffset(String url, long offset) {
        // Always reports that no resume offset was applied by this connection.
        return false;
    }

    @Override
    public void addHeader(String name, String value) {
        this.requestBuilder.addHeader(name, value);
    }

    @Override
    public boolean setRequestMethod(String method) {
        // The method is set on the builder, so it applies from the next build of the request.
        this.requestBuilder.method(method, null);
        return true;
    }

    @Override
    public String getResponseHeaderField(String name) {
        // Returns null before execute() or after ending().
        return this.response == null ? null : response.header(name);
    }

    @Override
    public void ending() {
        this.request = null;
        this.response = null;
    }

    @Override
    public Map<String, List<String>> getRequestHeaderFields() {
        // Building here also caches the request, so a header added after this call is not sent by
        // the following execute().
        if (this.request == null) {
            this.request = this.requestBuilder.build();
        }

        return this.request.headers().toMultimap();
    }

    @Override
    public InputStream getInputStream() throws IOException {
        // Unlike the header accessors, which return null, this fails fast when there is no
        // response.
        if (this.response == null) {
            throw new IllegalStateException("Please invoke #execute first!");
        }

        ResponseBody body = this.response.body();
        return body.byteStream();
    }

    @Override
    public Map<String, List<String>> getResponseHeaderFields() {
        return this.response == null ? null : this.response.headers().toMultimap();
    }

    @Override
    public int getResponseCode() throws IOException {
        if (this.response == null) {
            throw new IllegalStateException("Please invoke #execute first!");
        }

        return this.response.code();
    }

    public static class Creator implements FileDownloadHelper.ConnectionCreator {

        /**
         * volatile, for the double-checked lazy build in create().
         */
        public volatile OkHttpClient client;
        /**
         * Used only until the first client is built; create() then sets it to null, so later
         * changes to a builder have no effect.
         */
        public OkHttpClient.Builder clientBuilder;

        @Override
        public FileDownloadConnection create(String url) throws IOException {
            if (this.client == null) {
                // The lock is taken only while client is still null; after that, create() reads
                // the volatile field without locking.
                synchronized (Creator.class) {
                    if (this.client == null) {
                        if (clientBuilder == null) {
                            clientBuilder = getClientBuilder();
                        }
                        this.client = clientBuilder.build();
                        clientBuilder = null;
                    }
                }
            }
            return new DTWFileDownloadOKHttpConnection(url, this.client);
        }

        /**
         * Defaults are 15-minute read, write and connect timeouts plus retry on connection
         * failure. An existing builder is returned as is, so a caller can customise it before the
         * first create().
         */
        public OkHttpClient.Builder getClientBuilder() {
            if (clientBuilder == null) {
                clientBuilder = new OkHttpClient.Builder();
                clientBuilder.readTimeout(15, TimeUnit.MINUTES)
                        .writeTimeout(15, TimeUnit.MINUTES)
                        .connectTimeout(15, TimeUnit.MINUTES)
                        .retryOnConnectionFailure(true);
            }
            return clientBuilder;
        }
    }
}
