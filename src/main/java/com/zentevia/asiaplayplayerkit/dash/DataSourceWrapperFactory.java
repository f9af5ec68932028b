/*
 * Wraps each data source from an upstream factory so that a failed open is logged in detail and
 * then rethrown unchanged. Opening, reading, closing, listener registration and URI lookup go
 * straight to the upstream source, while response headers are always reported as an empty map. For
 * an HTTP failure the log shows the request method, URI and headers. When the failure is a bad
 * status code, it also shows the code, the message and the response body.
 */
package com.zentevia.asiaplayplayerkit.dash;

import android.net.Uri;

import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.HttpDataSource;

import com.zentevia.asiaplayplayerkit.log.PlayerLogger;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.TransferListener;

public class DataSourceWrapperFactory implements DataSource.Factory {
    public final DataSource.Factory upstreamFactory;

    public DataSourceWrapperFactory(DataSource.Factory upstreamFactory) {
        super();

        this.upstreamFactory = upstreamFactory;
    }

    public void log(String message) {
        PlayerLogger.d("DataSourceWrapper", message);
    }

    /**
     * Each call wraps a fresh upstream source, so every wrapper owns exactly one upstream
     * instance.
     */
    @Override
    public DataSource createDataSource() {
        return new DataSourceWrapper(upstreamFactory.createDataSource());
    }

    /**
     * The class is inner rather than static so it can reach the enclosing factory's log method,
     * which ties each instance to the factory that created it.
     */
    public class DataSourceWrapper implements DataSource {

        public final DataSource upstream;

        public DataSourceWrapper(DataSource upstream) {
            super();
            this.upstream = upstream;
        }

        @Override
        public void close() throws IOException {
            upstream.close();
        }

        @Override
        public void addTransferListener(TransferListener transferListener) {
            upstream.addTransferListener(transferListener);
        }

        /**
         * This returns an empty map whatever the upstream source received, so callers of this
         * wrapper see no headers.
         */
        @Override
        public Map<String, List<String>> getResponseHeaders() {
            return Collections.emptyMap();
        }

        @Override
        public Uri getUri() {
            return upstream.getUri();
        }

        /**
         * The same exception object is rethrown after logging, so callers still get the upstream
         * failure type and handle it as before.
         */
        @Override
        public long open(DataSpec dataSpec) throws IOException {
            try {
                return upstream.open(dataSpec);
            } catch (IOException ioexp) {
                dumpHttpException(ioexp);
                throw ioexp;
            }
        }

        @Override
        public int read(byte[] buffer, int offset, int readLength) throws IOException {
            return upstream.read(buffer, offset, readLength);
        }

        /**
         * Exceptions that are not HTTP failures produce no output. Example: a 404
         * InvalidResponseCodeException logs the E marker, the request, the code and message, the
         * body if it is non-empty, and then the X marker.
         */
        public void dumpHttpException(Exception exp) {
            if (exp instanceof HttpDataSource.HttpDataSourceException) {
                HttpDataSource.HttpDataSourceException httpExp = (HttpDataSource.HttpDataSourceException) exp;
                log("dumpHttpException -------- E ");

                dumpDataSpec(httpExp.dataSpec);
                if (httpExp instanceof HttpDataSource.InvalidResponseCodeException) {
                    HttpDataSource.InvalidResponseCodeException invalidRespExp = (HttpDataSource.InvalidResponseCodeException) httpExp;
                    byte[] responseBody = invalidRespExp.responseBody;
                    log("dumpHttpException: " + invalidRespExp.responseCode + " " + invalidRespExp.responseMessage);
                    if (responseBody.length > 0) {
                        try {
                            log("dumpHttpException " + new String(responseBody, StandardCharsets.UTF_8));
                        } catch (Exception value_exp) {
                            log("dumpHttpException non-UTF8 body size" + responseBody.length);
                        }
                    }
                }
                log("dumpHttpException -------- X ");
            }
        }

        public void dumpDataSpec(DataSpec dataSpec) {
            if (null != dataSpec) {
                log("dataSpec -------- E ");
                // The DataSpec helper turns the numeric httpMethod into its name, such as GET or
                // POST.
                PlayerLogger.d("DataSourceWrapper", "uri: " + DataSpec.getStringForHttpMethod(dataSpec.httpMethod) + " " + dataSpec.uri);
                Map<String, String> headers = dataSpec.httpRequestHeaders;
                for (Map.Entry<String, String> headeritem : headers.entrySet()) {
                    PlayerLogger.d("DataSourceWrapper", "header (" + headeritem.getKey() + ": " + headeritem.getValue());
                }
                PlayerLogger.d("DataSourceWrapper", "dataSpec -------- X ");
            }
        }
    }
}
