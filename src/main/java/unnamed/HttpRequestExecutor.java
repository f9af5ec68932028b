/*
 * Serves as a shared singleton that runs ad-SDK HTTP requests over HttpURLConnection and supplies
 * a value from the application holder. convert builds the connection from the request's accessors,
 * sends an optional POST body as UTF-8, reads the whole response as UTF-8 and wraps it with the
 * content type. Any IOException becomes an error result instead of propagating, and the connection
 * is always disconnected afterwards.
 */
package unnamed;

import android.view.View;

import com.google.ads.interactivemedia.v3.impl.data.zzbx;
import com.google.ads.interactivemedia.v3.impl.data.zzby;
import com.google.ads.interactivemedia.v3.impl.data.zzbz;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public class HttpRequestExecutor implements RequestAdapter, ValueSupplier {
    /**
     * Static field with no writer here; anything that sets it shares it across the whole process.
     */
    public static AnalyticsTracker tracker;

    public static final HttpRequestExecutor INSTANCE = new HttpRequestExecutor();

    /**
     * Stores the owner as a view tag under the view-tree id, so it can be looked up later from
     * that view.
     */
    public static final void setViewTreeOnBackPressedDispatcherOwner(View view, OnBackPressedHost onBackPressedDispatcherOwner) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        view.setTag(ViewTreeIds.view_tree_on_back_pressed_dispatcher_owner, onBackPressedDispatcherOwner);
    }

    @Override
    public zzbz convert(zzby request) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(request.f()).openConnection();
            connection.setRequestProperty("User-Agent", request.g());
            connection.setConnectTimeout(request.a());
            connection.setReadTimeout(request.d());
            // Output is enabled only for POST; other methods send no body.
            if (request.e() == zzbx.POST) {
                connection.setDoOutput(true);
                // A chunk length of 0 uses the default chunk size, so the body is streamed rather
                // than buffered to compute Content-Length.
                connection.setChunkedStreamingMode(0);
                String postBody = request.b();
                // A POST with a null body still opens the connection for output but writes
                // nothing.
                if (postBody != null) {
                    try (OutputStream os = connection.getOutputStream()) {
                        os.write(postBody.getBytes(StandardCharsets.UTF_8));
                    }
                }
            }
            String responseBody;
            try (InputStream inputStream = connection.getInputStream()) {
                BufferedInputStream bufferedInputStream = new BufferedInputStream(inputStream);
                StringBuilder response = new StringBuilder();
                BufferedReader reader = new BufferedReader(new InputStreamReader(bufferedInputStream, StandardCharsets.UTF_8));
                String line;
                // readLine drops line terminators, so a multi-line body is joined without
                // newlines.
                while ((line = reader.readLine()) != null) {
                    response.append(line);
                }
                responseBody = response.toString();
            }
            // The content type is read after the body is consumed and may be null if the server
            // sends none.
            String contentType = connection.getContentType();
            return zzbz.e(request.c(), responseBody, contentType);
        } catch (IOException e) {
            // A socket timeout yields code 101, and every other IOException, including connect
            // failures, yields 100.
            if (e instanceof SocketTimeoutException) {
                return zzbz.d(101, request.c());
            }
            return zzbz.d(100, request.c());
        } finally {
            // The null check covers a failure in new URL or openConnection, which happens before a
            // connection exists.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    // ValueSupplier methods
    @Override
    public Object get() {
        // Reading the field makes sure FlagRegistry is initialized first.
        List flags = FlagRegistry.FLAGS;
        // Returns whatever provide() gives on the object currently held by ApplicationHolder.
        return ApplicationHolder.INSTANCE.get().provide();
    }
}
