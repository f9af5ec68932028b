/*
 * Downloads one image for a BitmapRequest over HttpURLConnection and reports the outcome as a
 * BitmapResult status: NO_IMAGE, NO_NETWORK, SIZE_LIMIT_EXCEEDED or DOWNLOAD_FAILED, or otherwise
 * whatever the HttpConnector's ContentReader builds from the body. The connector is shared state:
 * it opens the connection, supplies the size limit and reader, and receives this call's start time
 * and open connection, which are read back later to disconnect. Concurrent calls on one downloader
 * therefore overwrite each other's timestamp and connection.
 */
package unnamed;

import android.content.Context;
import android.net.TrafficStats;

import com.clevertap.android.sdk.Logger;
import com.clevertap.android.sdk.Utils;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Pattern;
import kotlin.jvm.internal.Intrinsics;

public final class BitmapDownloader {

    public final HttpConnector downloadState;

    public BitmapDownloader(HttpConnector httpConnector) {
        this.downloadState = httpConnector;
    }

    public final BitmapResult downloadBitmap(BitmapRequest bitmapRequest) {
        BitmapResult bitmapResult;
        Logger.v("handling bitmap download request in BitmapDownloadRequestHandler....");
        String str2 = bitmapRequest.url;
        Context context = bitmapRequest.context;
        // A null or blank URL returns before any network check or change to the connector's state.
        if (str2 == null || StringChecks.isBlank(str2)) {
            BitmapResult.Status status = BitmapResult.Status.NO_IMAGE;
            Intrinsics.checkNotNullParameter(status, "status");
            return new BitmapResult(null, status, -1L, null);
        }
        String normalizedUrl = StringUtils.replace(StringUtils.replace(StringUtils.replace(StringUtils.replace(str2, "///", "/"), "//", "/"), "http:/", "http://"), "https:/", "https://");
        // Connectivity is only checked when a context is supplied; a null context goes straight to
        // the download.
        if (context != null && !ConnectivityUtils.isNetworkOnline(context)) {
            Logger.v("Network connectivity unavailable. Not downloading bitmap. URL was: ".concat(normalizedUrl));
            BitmapResult.Status status = BitmapResult.Status.NO_NETWORK;
            Intrinsics.checkNotNullParameter(status, "status");
            return new BitmapResult(null, status, -1L, null);
        }
        Logger.v("initiating bitmap download in BitmapDownloader....");
        Pattern pattern = Utils.a_4;
        this.downloadState.timestamp = System.currentTimeMillis();
        try {
            // Tags this thread's socket traffic for TrafficStats; the tag is cleared right after
            // the connection is disconnected.
            TrafficStats.setThreadStatsTag(21);
            HttpURLConnection connection = this.downloadState.openConnection(new URL(normalizedUrl));
            // Stored on the connector before connect() so the cleanup paths can reach it even when
            // connect() or reading throws.
            this.downloadState.connection = connection;
            connection.connect();
            // Any status other than 200, other 2xx codes included, gives DOWNLOAD_FAILED without
            // reading the body.
            if (connection.getResponseCode() == 200) {
                Logger.v("Downloading " + normalizedUrl + "....");
                int contentLength = connection.getContentLength();
                ColorPair sizeLimit = this.downloadState.sizeLimit;
                boolean limitEnabled = (Boolean) sizeLimit.first;
                int maxBytes = ((Number) sizeLimit.second).intValue();
                // Relies on the declared length: getContentLength() returns -1 when it is unknown,
                // which never exceeds the limit, so such bodies are read. Example: limit enabled
                // at 500000 with a declared 600000 gives SIZE_LIMIT_EXCEEDED.
                if (limitEnabled && contentLength > maxBytes) {
                    Logger.v("Image size is larger than " + maxBytes + " bytes. Cancelling download!");
                    BitmapResult.Status status = BitmapResult.Status.SIZE_LIMIT_EXCEEDED;
                    Intrinsics.checkNotNullParameter(status, "status");
                    bitmapResult = new BitmapResult(null, status, -1L, null);
                } else {
                    ContentReader reader = this.downloadState.reader;
                    InputStream inputStream = connection.getInputStream();
                    Intrinsics.checkNotNullExpressionValue(inputStream, "getInputStream(...)");
                    bitmapResult = reader.read(inputStream, connection, this.downloadState.timestamp);
                }
            } else {
                Logger.d("File not loaded completely not going forward. URL was: ".concat(normalizedUrl));
                BitmapResult.Status status = BitmapResult.Status.DOWNLOAD_FAILED;
                Intrinsics.checkNotNullParameter(status, "status");
                bitmapResult = new BitmapResult(null, status, -1L, null);
            }
        } catch (Throwable th) {
            // Any failure after the start time is recorded, such as a malformed URL, an I/O error
            // or a reader exception, becomes DOWNLOAD_FAILED.
            try {
                Logger.v("Couldn't download the notification icon. URL was: ".concat(normalizedUrl));
                th.printStackTrace();
                BitmapResult.Status status = BitmapResult.Status.DOWNLOAD_FAILED;
                Intrinsics.checkNotNullParameter(status, "status");
                return new BitmapResult(null, status, -1L, null);
            } finally {
                // If reading the stored connection throws here, that exception is caught and only
                // logged, so the DOWNLOAD_FAILED result is still returned.
                try {
                    HttpURLConnection connection = this.downloadState.connection;
                    if (connection == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("connection");
                        throw null;
                    }
                    connection.disconnect();
                    TrafficStats.clearThreadStatsTag();
                } catch (Throwable th2) {
                    Logger.v("Couldn't close connection!", th2);
                }
            }
        }
        // Reached only when the try block completed, so the field holds this call's connection; it
        // is disconnected after the reader has returned.
        HttpURLConnection connection = this.downloadState.connection;
        if (connection == null) {
            Intrinsics.throwUninitializedPropertyAccessException("connection");
            throw null;
        }
        connection.disconnect();
        TrafficStats.clearThreadStatsTag();
        return bitmapResult;
    }
}
